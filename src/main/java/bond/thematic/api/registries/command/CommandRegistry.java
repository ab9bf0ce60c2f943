/*
 * Registers the mod's server commands through the Fabric command registration callback, and
 * implements each command's handler as a static method in the same class. Handlers read the
 * executing player, their equipped or held armor, the armor and ability registries, or an
 * ability-options component kept on the server scoreboard. They then change that state and report
 * back through chat messages and log entries. Most subcommands share the single thematic literal,
 * which Brigadier merges into one tree even though it is registered many times. Suggestion
 * providers feed ids into the arguments, and getRecipe and commandAddress are public helpers.
 */
package bond.thematic.api.registries.command;

import bond.thematic.api.ability.AbilityOptions;
import bond.thematic.api.ability.DefaultOptions;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.network.ThematicNetwork;
import bond.thematic.api.network.packet.S2CChooseStarter;
import bond.thematic.api.registries.armors.armor.ArmorRegistry;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.armor.ThematicArmorAlt;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.data.ScoreboardComponents;
import bond.thematic.api.registries.data.ability.AbilityDataComponent;
import bond.thematic.api.registries.data.ability.AbilityOptionsComponent;
import bond.thematic.api.registries.data.ability.ArmorCaptureComponent;
import bond.thematic.api.registries.data.ability.ShapeShiftComponent;
import bond.thematic.api.registries.recipe.SuitRecipe;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.Constants;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.abilities.AbilityRegistry;
import bond.thematic.mod.abilities.PowerChargeAbility;
import bond.thematic.mod.item.currency.ItemWallet;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.io.BufferedWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.NumberFormat;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1863;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2172;
import net.minecraft.class_2186;
import net.minecraft.class_2232;
import net.minecraft.class_2300;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_2995;
import net.minecraft.class_3222;
import net.minecraft.class_3956;
import net.minecraft.class_5250;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Holds only static members. None of its commands exist until init has registered the callback,
 * before the server fires the command registration event.
 */
public class CommandRegistry {

    /**
     * Registers one callback. Each time the event fires, it first hands the dispatcher to the
     * other command classes and then adds this class's own literals. Handler return values become
     * the Brigadier command result: 1 marks success here, while 0 and -1 are both used for
     * failures or no-ops, depending on the handler.
     */
    public static void init() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            // The other registrars get only the callback arguments their register methods accept;
            // this class never uses registryAccess or environment itself.
            ThematicArmorDupeCheckCommand.registerCommand(dispatcher);
            UserDataCommands.registerCommands(dispatcher);
            AnimationCommand.registerCommand(dispatcher);
            ThematicWaveCommands.register(dispatcher, registryAccess, environment);
            EntityConstructCommand.register(dispatcher, registryAccess);

            // Each thematic literal below is registered on its own, but Brigadier merges literal
            // nodes with the same name, so all of them end up as children of one /thematic. The
            // requires check sits on the subcommand node, so only that branch is hidden from
            // sources below permission level 4.
            dispatcher.register(class_2170.method_9247("thematic")
                    .then(class_2170.method_9247("viewer")
                    .requires(source -> source.method_9259(4))
                    .executes(context -> executeView(context.getSource()))));

            // The charge argument accepts any integer; no bounds are applied before it reaches
            // executeRingSet.
            dispatcher.register(class_2170.method_9247("thematic")
                    .then(class_2170.method_9247("ring")
                    .requires(source -> source.method_9259(4))
                    .then(class_2170.method_9247("set").then(class_2170.method_9244("charge", IntegerArgumentType.integer())
                    .executes(context -> executeRingSet(context.getSource(), IntegerArgumentType.getInteger(context, "charge")))))));

            // Level 4 only. It acts on the executing player's own armor and does nothing when run
            // from the console.
            dispatcher.register(class_2170.method_9247("thematic")
                    .then(class_2170.method_9247("shiny")
                    .requires(source -> source.method_9259(4))
                    .executes(context -> executeShiny(context.getSource()))));

            // Has no requires clause, so any source may run it. The handler only sends something
            // when the source is a player.
            dispatcher.register(class_2170.method_9247("thematic")
                    .then(class_2170.method_9247("starter")
                    .executes(context -> executeStarter(context.getSource()))));

            // The iv argument has no range at parse time; whatever integer is typed is written to
            // the armor by setIV.
            dispatcher.register(class_2170.method_9247("thematic")
                    .then(class_2170.method_9247("rarity")
                    .requires(source -> source.method_9259(4))
                    .then(class_2170.method_9244("iv", IntegerArgumentType.integer())
                    .executes(ctx -> executeRarity(ctx.getSource(), IntegerArgumentType.getInteger(ctx, "iv"))))));

            // Level 4 only; the handler sets a fixed IV on the executing player's own armor.
            dispatcher.register(class_2170.method_9247("thematic")
                    .then(class_2170.method_9247("unknown")
                    .requires(source -> source.method_9259(4))
                    .executes(context -> executeUnknown(context.getSource()))));

            // Level 4 only; it replaces the executing player's chest armor and resets their
            // ability data.
            dispatcher.register(class_2170.method_9247("thematic")
                    .then(class_2170.method_9247("reset")
                    .requires(source -> source.method_9259(4))
                    .executes(context -> executeReset(context.getSource()))));

            // Only the path of the suitId identifier is passed on, so the namespace is dropped.
            // For example, thematic:example reaches the handler as example. The time argument must
            // be at least 1.
            dispatcher.register(class_2170.method_9247("thematic")
                    .then(class_2170.method_9247("shapeshift")
                    .requires(source -> source.method_9259(4))
                    .then(class_2170.method_9247("suit")
                    .then(class_2170.method_9244("target", class_2186.method_9309())
                    .then(class_2170.method_9244("suitId", class_2232.method_9441())
                    .suggests(suitNameSuggestions())
                    .then(class_2170.method_9244("time", IntegerArgumentType.integer(1))
                    .executes(ctx -> executeRenderCapture(
                    ctx.getSource(),
                    class_2186.method_9313(ctx, "target"),
                    class_2232.method_9443(ctx, "suitId").method_12832(),
                    IntegerArgumentType.getInteger(ctx, "time")
                    ))))))));

            // Health is limited to 1..20 and time to at least 1 by the argument types, so the
            // handler never sees values outside those ranges. As with shapeshift, only the path of
            // the suit identifier is forwarded.
            dispatcher.register(class_2170.method_9247("thematic")
                    .then(class_2170.method_9247("capture")
                    .requires(source -> source.method_9259(4))
                    .then(class_2170.method_9247("suit")
                    .then(class_2170.method_9244("target", class_2186.method_9309())
                    .then(class_2170.method_9244("suitId", class_2232.method_9441())
                    .suggests(suitNameSuggestions())
                    .then(class_2170.method_9244("health", IntegerArgumentType.integer(1, 20))
                    .then(class_2170.method_9244("time", IntegerArgumentType.integer(1))
                    .executes(ctx -> executeSuitCapture(
                    ctx.getSource(),
                    class_2186.method_9313(ctx, "target"),
                    class_2232.method_9443(ctx, "suitId").method_12832(),
                    IntegerArgumentType.getInteger(ctx, "health"),
                    IntegerArgumentType.getInteger(ctx, "time")
                    )))))))));

            // There are two execution points: without a target, null is passed and the handler
            // only logs a warning; with a target, the selected entity is passed. The full
            // identifier, namespace included, is kept because getRecipe compares whole recipe ids.
            dispatcher.register(class_2170.method_9247("thematic")
                    .then(class_2170.method_9247("give").requires(cs -> cs.method_9259(4))
                    .then(class_2170.method_9247("recipe")
                    .then(class_2170.method_9244("suitId", class_2232.method_9441())
                    .suggests(suitIdSuggestions())
                    .executes(ctx -> executeGiveRecipe(ctx.getSource(),
                    class_2232.method_9443(ctx, "suitId"), null))
                    .then(class_2170.method_9244("target", class_2186.method_9309())
                    .executes(ctx -> executeGiveRecipe(ctx.getSource(),
                    class_2232.method_9443(ctx, "suitId"), class_2186.method_9313(ctx, "target")))))))
            );

            // Top-level command with no permission check. The amount is passed through unchanged,
            // and what the wallet accepts is decided by withdrawalBalance.
            dispatcher.register(class_2170.method_9247("withdrawal")
                    .then(class_2170.method_9244("amount", IntegerArgumentType.integer())
                    .executes(ctx -> executeWithdrawal(ctx.getSource(), IntegerArgumentType.getInteger(ctx, "amount"))))
            );

            // This top-level /save needs only level 2 and runs executeSaveToSheets. It is distinct
            // from /thematic save, which runs executeThematicSave.
            dispatcher.register(class_2170.method_9247("save")
                    .requires(source -> source.method_9259(2))
                    .executes(ctx -> executeSaveToSheets(ctx.getSource()))
            );

            // /thematic save command
            dispatcher.register(class_2170.method_9247("thematic")
                    .then(class_2170.method_9247("save")
                    .requires(source -> source.method_9259(2))
                    .executes(ctx -> executeThematicSave(ctx.getSource()))
                    )
            );

            // /thematic load command
            dispatcher.register(class_2170.method_9247("thematic")
                    .then(class_2170.method_9247("load")
                    .requires(source -> source.method_9259(2))
                    .executes(ctx -> executeThematicLoad(ctx.getSource()))
                    )
            );

            // The enable node requires level 4. The abilityId is looked up as a full namespaced
            // identifier in the scoreboard component.
            dispatcher.register(
                class_2170.method_9247("thematic")
                    .then(class_2170.method_9247("ability")
                        .then(class_2170.method_9247("enable")
                            .requires(cs -> cs.method_9259(4))
                            .then(class_2170.method_9244("abilityId", class_2232.method_9441())
                                .suggests(abilityIdSuggestions())
                                .executes(ctx -> executeEnableAbility(ctx.getSource(),
                                    class_2232.method_9443(ctx, "abilityId")))))));

            // Needs level 2 rather than 4, unlike the other ability subcommands.
            dispatcher.register(
                class_2170.method_9247("thematic")
                    .then(class_2170.method_9247("ability")
                        .then(class_2170.method_9247("dump_abilities_csv")
                            .requires(source -> source.method_9259(2))
                            .executes(context -> executeDumpAbilitiesToCsv(context.getSource())))));

            // Level 4. It finds the first suit that carries the named ability and gives the
            // executor a copy of it.
            dispatcher.register(
                class_2170.method_9247("thematic")
                    .then(class_2170.method_9247("ability")
                        .then(class_2170.method_9247("lookup")
                            .requires(cs -> cs.method_9259(4))
                            .then(class_2170.method_9244("abilityId", class_2232.method_9441())
                                .suggests(abilityIdSuggestions())
                                .executes(ctx -> executeSendSuitId(ctx.getSource(),
                                    class_2232.method_9443(ctx, "abilityId")))))));

            // Level 4. The handler receives only the source, so the report covers every registered
            // suit whatever abilityId is typed.
            dispatcher.register(
                class_2170.method_9247("thematic")
                    .then(class_2170.method_9247("ability")
                        .then(class_2170.method_9247("map")
                            .requires(cs -> cs.method_9259(4))
                            .then(class_2170.method_9244("abilityId", class_2232.method_9441())
                                .suggests(abilityIdSuggestions())
                                .executes(ctx -> explainMinimumSuitCover(ctx.getSource()))))));

            // Mirrors enable and flips the same scoreboard-held flag the other way.
            dispatcher.register(
                class_2170.method_9247("thematic")
                    .then(class_2170.method_9247("ability")
                        .then(class_2170.method_9247("disable")
                            .requires(cs -> cs.method_9259(4))
                            .then(class_2170.method_9244("abilityId", class_2232.method_9441())
                                .suggests(abilityIdSuggestions())
                                .executes(ctx -> executeDisableAbility(ctx.getSource(),
                                    class_2232.method_9443(ctx, "abilityId")))))));

            // One registration builds three nodes. view sits under ability and has no permission
            // check. set sits under ability, needs level 4 and takes a single-word option plus a
            // double value. dump is attached directly to thematic, not to ability, so it is run as
            // /thematic dump and needs level 4.
            dispatcher.register(
                    class_2170.method_9247("thematic")
                            .then(class_2170.method_9247("ability")
                                    .then(class_2170.method_9247("view")
                                            .then(class_2170.method_9244("abilityId", class_2232.method_9441())
                                                    .suggests(abilityIdSuggestions())
                                                    .executes(ctx -> executeViewAbilityOptions(ctx.getSource(),
                                                            class_2232.method_9443(ctx, "abilityId")))))
                                    .then(class_2170.method_9247("set")
                                            .requires(cs -> cs.method_9259(4))
                                            .then(class_2170.method_9244("abilityId", class_2232.method_9441())
                                                    .suggests(abilityIdSuggestions())
                                                    .then(class_2170.method_9244("option", StringArgumentType.word())
                                                            .suggests(optionSuggestions())
                                                            .then(class_2170.method_9244("value", DoubleArgumentType.doubleArg())
                                                                    .executes(ctx -> executeSetAbilityOption(ctx.getSource(),
                                                                            class_2232.method_9443(ctx, "abilityId"),
                                                                            StringArgumentType.getString(ctx, "option"),
                                                                            DoubleArgumentType.getDouble(ctx, "value"))))))))
                            .then(class_2170.method_9247("dump")
                                    .requires(cs -> cs.method_9259(4))
                                    .executes(ctx -> executeDumpAbilityOptionsLegacy(ctx.getSource()))));
        });
    }

    /**
     * Builds the whole CSV in memory from the armor registry and then writes it in one go. Because
     * rows come from each suit's ability list, an ability carried by several suits appears once
     * per suit.
     */
    private static int executeDumpAbilitiesToCsv(class_2168 source) {
        // The header order must match the order of the row array below, since columns are matched
        // only by position.
        String[] headers = {
            "ability_id", "current_issues", "level", "name", "is_visible", "color",
            "ignore_stun", "amplifier", "animation", "particle_type", "sound",
            "sound_offset", "volume", "pitch", "entity", "applied_stats",
            "available_constructs", "excluded_constructs"
        };

        StringBuilder csvBuilder = new StringBuilder();
        csvBuilder.append(String.join(",", headers)).append("\n");

        // Sent before the loop, so the caller sees this message even if writing later fails.
        source.method_45068(class_2561.method_43470("Starting ability data dump..."));

        for (ThematicArmor armor : ArmorRegistry.getArmors()) {
            for (ThematicAbility ability : armor.getAbilities()) {
                AbilityOptions options = ability.options();
                // Abilities without options produce no row at all, rather than a row of blanks.
                if (options == null) {
                    continue;
                }

                // The current_issues column is always written empty, leaving a blank cell to be
                // filled in by hand.
                String[] row = {
                    formatForCsv(ability.getId()),
                    formatForCsv(""),
                    formatForCsv(options.level()),
                    formatForCsv(options.name()),
                    formatForCsv(options.isVisible()),
                    formatForCsv(options.color()),
                    formatForCsv(options.ignoreStun()),
                    formatForCsv(options.amplifier()),
                    formatForCsv(options.animation()),
                    formatForCsv(options.particleType().map(class_7923.field_41180::method_10221)),
                    formatForCsv(options.sound().map(class_7923.field_41172::method_10221)),
                    formatForCsv(options.soundOffset()),
                    formatForCsv(options.volume()),
                    formatForCsv(options.pitch()),
                    formatForCsv(class_7923.field_41177.method_10221(options.entity())),
                    formatForCsv(options.appliedStats()),
                    formatForCsv(options.availableConstructs()),
                    formatForCsv(options.excludedConstructs())
                };

                csvBuilder.append(String.join(",", row)).append("\n");
            }
        }

        // The path is relative to the server process's working directory. The default write
        // options create the file or truncate an existing one, so each dump replaces the last.
        try (BufferedWriter writer = Files.newBufferedWriter(Paths.get("thematic_abilities_dump.csv"))) {
            writer.write(csvBuilder.toString());
            // The count is the number of newline-separated pieces minus the header. For example, a
            // header and three rows give four pieces, reported as 3.
            source.method_45068(class_2561.method_43470("Successfully dumped " + (csvBuilder.toString().split("\n").length - 1) + " abilities to thematic_abilities_dump.csv"));
            return 1;
        } catch (IOException e) {
            source.method_45068(class_2561.method_43470("Failed to write CSV file. Check server logs."));
            return -1;
        }
    }

    /**
     * Turns one value into a CSV field. Null and empty Optionals become an empty field, and a
     * present Optional is unwrapped first. Sets are joined with semicolons, and maps become
     * key:value pairs joined with semicolons, so neither adds commas of its own. Element order
     * follows the collection's iteration order.
     */
    private static String formatForCsv(Object data) {
        if (data == null) {
            return "";
        }

        if (data instanceof Optional) {
            data = ((Optional<?>) data).orElse(null);
            if (data == null) {
                return "";
            }
        }

        String text;
        if (data instanceof Set) {
            text = ((Set<?>) data).stream().map(Object::toString).collect(Collectors.joining(";"));
        } else if (data instanceof Map) {
            text = ((Map<?, ?>) data).entrySet().stream().map(entry -> entry.getKey().toString() + ":" + entry.getValue().toString()).collect(Collectors.joining(";"));
        } else {
            // Any other type relies on its own toString, so the cell text is whatever that class
            // prints.
            text = data.toString();
        }

        // Enclose in double quotes if the text contains a comma, quote, or newline character.
        if (text.contains(",") || text.contains("\"") || text.contains("\n")) {
            // Escape any existing double quotes by doubling them.
            text = "\"" + text.replace("\"", "\"\"") + "\"";
        }
        // After quoting, say "hi", now becomes "say ""hi"", now", which a CSV reader turns back
        // into the original text.
        return text;
    }

    /**
     * Compares each ability's id string with only the path of the typed identifier, so the
     * namespace typed does not matter. It stops at the first suit found, in registry order, and
     * later suits with the same ability are not reported.
     */
    private static int executeSendSuitId(class_2168 source, class_2960 abilityId) {
        for (ThematicArmor armor : ArmorRegistry.getArmors()) {
            for (ThematicAbility ability : armor.getAbilities()) {
                if (ability.getId().equals(abilityId.method_12832())) {
                    source.method_45068(class_2561.method_43470("Found '" + armor.getIdentifier() + "' with " + ability.getId() + "."));
                    // Alternate armors are listed under an extra alt folder. The printed path is
                    // built from the suit's collection name and identifier path, and it is not
                    // checked against actual files.
                    if (armor instanceof ThematicArmorAlt) {
                        source.method_45068(class_2561.method_43470("resources/data/thematic/armors/" + armor.getCollection().getString() + "/alt/" + armor.getIdentifier().method_12832() + ".json"));
                    } else {
                        source.method_45068(class_2561.method_43470("resources/data/thematic/armors/" + armor.getCollection().getString() + "/" + armor.getIdentifier().method_12832() + ".json"));
                    }

                    // Hands the executing player a new stack of the matched suit. The stack is
                    // built from the item alone, so it carries none of the NBT that a crafted suit
                    // would have.
                    source.method_44023().method_7270(new class_1799(armor));
                    return 1;
                }
            }
        }
        source.method_45068(class_2561.method_43470("Could not find '" + abilityId.method_12832() + "'"));
        return -1;
    }

    /**
     * Greedy set cover over all registered suits. Each round picks the suit that adds the most
     * still-uncovered abilities. For example, with A={x,y,z}, B={x} and C={w}, step 1 picks A (3
     * new) and step 2 picks C (1 new); B is never listed because x is already covered.
     */
    public static int explainMinimumSuitCover(class_2168 source) {
        Set<class_2960> universeOfAbilities = new HashSet<>();
        Map<ThematicArmor, Set<class_2960>> suitToAbilitiesMap = new HashMap<>();

        for (ThematicArmor armor : ArmorRegistry.getArmors()) {
            // Ability ids are strings and are turned into identifiers here, so an id with no
            // namespace gets the identifier class's default namespace.
            Set<class_2960> abilitiesInSuit = armor.getAbilities().stream()
                    .map(ThematicAbility::getId)
                    .map(class_2960::new)
                    .collect(Collectors.toSet());

            // Suits with no abilities are left out of both the universe and the candidate map, so
            // they can never be suggested.
            if (!abilitiesInSuit.isEmpty()) {
                universeOfAbilities.addAll(abilitiesInSuit);
                suitToAbilitiesMap.put(armor, abilitiesInSuit);
            }
        }

        // An empty registry counts as success, since there is nothing to cover.
        if (universeOfAbilities.isEmpty()) {
            source.method_45068(class_2561.method_43470("No abilities were found to cover.").method_27692(class_124.field_1054));
            return 1;
        }

        // These working copies shrink as the loop runs: covered abilities leave
        // uncoveredAbilities, and each chosen suit leaves availableSuits.
        Set<class_2960> uncoveredAbilities = new HashSet<>(universeOfAbilities);
        Map<ThematicArmor, Set<class_2960>> availableSuits = new HashMap<>(suitToAbilitiesMap);

        int step = 1;
        source.method_45068(class_2561.method_43470("--- Calculating Optimal Suit Coverage ---").method_27692(class_124.field_1075));

        while (!uncoveredAbilities.isEmpty()) {
            ThematicArmor bestSuit = null;
            Set<class_2960> bestCoverage = Collections.emptySet();

            // Every remaining suit is scored by intersecting its abilities with the
            // still-uncovered ones; only newly covered abilities count.
            for (Map.Entry<ThematicArmor, Set<class_2960>> entry : availableSuits.entrySet()) {
                Set<class_2960> intersection = new HashSet<>(entry.getValue());
                intersection.retainAll(uncoveredAbilities);

                // The comparison is strict, so on a tie the suit met first in HashMap iteration
                // wins. That order is unspecified, so equal-scoring suits may be reported in a
                // different order between runs. Because bestCoverage starts empty, a suit adding
                // nothing is never picked.
                if (intersection.size() > bestCoverage.size()) {
                    bestSuit = entry.getKey();
                    bestCoverage = intersection;
                }
            }

            // Stops once no remaining suit adds any uncovered ability, which prevents an endless
            // loop.
            if (bestSuit == null) {
                break;
            }

            source.method_45068(class_2561.method_43470("Step " + step + ": Equip '")
                    .method_10852(class_2561.method_43470(bestSuit.getIdentifier().method_12832()).method_27692(class_124.field_1065))
                    .method_27693("'."));

            String coveredAbilitiesString = bestCoverage.stream()
                    .map(class_2960::method_12832)
                    .collect(Collectors.joining(", "));

            source.method_45068(class_2561.method_43470("   Reason: ")
                    .method_10852(class_2561.method_43470("Covers " + bestCoverage.size() + " new abilit" + (bestCoverage.size() == 1 ? "y" : "ies") + ": ").method_27692(class_124.field_1080))
                    .method_10852(class_2561.method_43470(coveredAbilitiesString).method_27692(class_124.field_1060))
            );

            // Removing the chosen suit and its coverage guarantees progress: each round either
            // shrinks the uncovered set or breaks.
            uncoveredAbilities.removeAll(bestCoverage);
            availableSuits.remove(bestSuit);
            step++;
        }

        source.method_45068(class_2561.method_43470("---------------------------------------").method_27692(class_124.field_1075));

        // Returns 1 only when every ability ended up covered, and -1 if the loop broke with some
        // left over.
        if (uncoveredAbilities.isEmpty()) {
            return 1;
        } else {
            return -1;
        }
    }

    /**
     * Refuses to enable an id that has no options entry, so typos are reported instead of creating
     * new entries. The flag lives in the scoreboard component, so it affects the whole server, not
     * just the caller.
     */
    private static int executeEnableAbility(class_2168 source, class_2960 abilityId) {
        String playerName = source.method_44023() != null ? source.method_44023().method_5477().getString() : "Server";
        Thematic.LOGGER.debug("Admin {} enabled ability: {}", playerName, abilityId);

        AbilityOptionsComponent component = getAbilityOptionsComponent(source);
        if (component == null) {
            source.method_9213(class_2561.method_43470("Unable to access Ability Options Component."));
            return 0;
        }

        // The lookup uses the full namespaced identifier, as typed or suggested.
        DefaultOptions options = component.getOptions(abilityId);
        if (options == null) {
            source.method_9213(class_2561.method_43470("Ability '" + abilityId + "' not found."));
            return 0;
        }

        component.setEnabled(abilityId);
        source.method_45068(class_2561.method_43470("Ability '" + abilityId + "' has been enabled."));
        return 1;
    }

    /**
     * Same checks as executeEnableAbility, in the same order; only the final call differs.
     */
    private static int executeDisableAbility(class_2168 source, class_2960 abilityId) {
        String playerName = source.method_44023() != null ? source.method_44023().method_5477().getString() : "Server";
        Thematic.LOGGER.debug("Admin {} disabled ability: {}", playerName, abilityId);

        AbilityOptionsComponent component = getAbilityOptionsComponent(source);
        if (component == null) {
            source.method_9213(class_2561.method_43470("Unable to access Ability Options Component."));
            return 0;
        }

        DefaultOptions options = component.getOptions(abilityId);
        if (options == null) {
            source.method_9213(class_2561.method_43470("Ability '" + abilityId + "' not found."));
            return 0;
        }

        component.setDisabled(abilityId);
        source.method_45068(class_2561.method_43470("Ability '" + abilityId + "' has been disabled."));
        return 1;
    }

    /**
     * Sends a packet to the executing player's own client, with true as its flag. It returns 0
     * whether or not anything was sent, and from the console it does nothing.
     */
    private static int executeStarter(class_2168 source) {
        String playerName = source.method_44023() != null ? source.method_44023().method_5477().getString() : "Server";
        Thematic.LOGGER.debug("Player {} executed starter command", playerName);

        if (source.method_44023() != null) {
            ThematicNetwork.THEMATIC_NETWORK.serverHandle(source.method_44023()).send(new S2CChooseStarter(true));
        }
        return 0;
    }

    /**
     * Only acts when a player ran the command. The stack and the armor are both read from
     * ThematicHelper, and setIV writes the new value into that stack. It returns -1 when no suit
     * is equipped and 0 in every other case, including success.
     */
    private static int executeRarity(class_2168 source, int rarity) {
        if (source.method_43737()) {
            class_3222 player = source.method_44023();
            Thematic.LOGGER.debug("Admin {} set rarity to {} for their armor", player.method_5477().getString(), rarity);
            class_1799 armorStack = ThematicHelper.getArmorStack(player);
            ThematicArmor armor = ThematicHelper.getArmor(player);
            if (armor == null) {
                Thematic.LOGGER.warn("Admin {} attempted to set rarity but no valid armor was equipped", player.method_5477().getString());
                return -1;
            }
            armor.setIV(armorStack, rarity);
        }

        return 0;
    }

    /**
     * Inspects both the main-hand item and the chest slot. If both hold Thematic armor, two
     * separate detail messages are sent. Returns 1 when at least one was shown and 0 when neither
     * slot qualified.
     */
    private static int executeView(class_2168 source) {
        class_3222 serverPlayerEntity = source.method_44023();
        if (serverPlayerEntity == null) {
            return -1;
        }

        Thematic.LOGGER.debug("Player {} used the viewer command", serverPlayerEntity.method_5477().getString());

        class_1799 heldItem = serverPlayerEntity.method_6118(class_1304.field_6173);
        class_1799 chestItem = serverPlayerEntity.method_6118(class_1304.field_6174);

        boolean messageFound = false;

        if (!heldItem.method_7960() && heldItem.method_7909() instanceof ThematicArmor) {
            sendSuitData(source, heldItem);
            messageFound = true;
        }

        if (!chestItem.method_7960() && chestItem.method_7909() instanceof ThematicArmor) {
            sendSuitData(source, chestItem);
            messageFound = true;
        }

        if (!messageFound) {
            source.method_9226(() -> class_2561.method_43470("No Thematic Armor found.").method_27692(class_124.field_1080), false);
        }

        return messageFound ? 1 : 0;
    }

    // Sends the stored details of a Thematic armor stack to the command source
    private static void sendSuitData(class_2168 source, class_1799 itemStack) {
        class_3222 serverPlayerEntity = source.method_44023();
        // Quietly sends nothing if there is no player, server or user cache, because the crafter
        // lookup below needs all three.
        if (serverPlayerEntity == null || serverPlayerEntity.method_5682() == null || serverPlayerEntity.method_5682().method_3793() == null) {
            return;
        }

        // The get-or-create call adds an empty compound to a stack that has none. Missing keys
        // then read as defaults: Time and IV come back as 0.
        class_2487 nbtCompound = itemStack.method_7948();

        // UUIDs are read only when stored as UUIDs; otherwise the line is left out of the message
        // rather than shown with a default.
        UUID armorUUID = nbtCompound.method_25928("ArmorUUID") ? nbtCompound.method_25926("ArmorUUID") : null;
        UUID playerUUID = nbtCompound.method_25928("PlayerUUID") ? nbtCompound.method_25926("PlayerUUID") : null;
        long time = nbtCompound.method_10537("Time");
        boolean shiny = ThematicArmor.isShiny(itemStack);
        int level = nbtCompound.method_10550("IV");

        class_5250 message = class_2561.method_43470("Thematic Armor Details:").method_27692(class_124.field_1080);
        message.method_27693("\n")
                .method_10852(class_2561.method_43470("Item: ").method_27692(class_124.field_1080)
                .method_10852(itemStack.method_7964().method_27661().method_27692(class_124.field_1075)));

        if (armorUUID != null) {
            message.method_27693("\n")
                    .method_10852(class_2561.method_43470("Armor UUID: ").method_27692(class_124.field_1080)
                    .method_10852(class_2561.method_43470(armorUUID.toString()).method_27692(class_124.field_1060)));
        }

        if (playerUUID != null) {
            // The crafter's name comes from the server's profile cache. If the UUID is not cached,
            // the Crafted By line is simply omitted.
            Optional<GameProfile> profile = serverPlayerEntity.method_5682().method_3793().method_14512(playerUUID);
            profile.ifPresent(playerProfile -> message.method_27693("\n")
                    .method_10852(class_2561.method_43470("Crafted By: ").method_27692(class_124.field_1080)
                    .method_10852(class_2561.method_43470(playerProfile.getName()).method_27692(class_124.field_1054))));
        }

        // The timestamp is shown as the raw stored long, with no date formatting.
        message.method_27693("\n")
                .method_10852(class_2561.method_43470("Timestamp: ").method_27692(class_124.field_1080)
                .method_10852(class_2561.method_43470(String.valueOf(time)).method_27692(class_124.field_1078)));

        message.method_27693("\n")
                .method_10852(class_2561.method_43470("Shiny: ").method_27692(class_124.field_1080)
                .method_10852(class_2561.method_43470(String.valueOf(shiny)).method_27692(class_124.field_1076)));

        message.method_27693("\n")
                .method_10852(class_2561.method_43470("Level (IV): ").method_27692(class_124.field_1080)
                .method_10852(class_2561.method_43470(String.valueOf(level)).method_27692(class_124.field_1061)));

        // The feedback is not broadcast to other operators.
        source.method_9226(() -> message, false);
    }

    /**
     * Reads the power-charge ability through ThematicHelper for the executing player. It returns 0
     * if there is none. The confirmation reports the charge read back from the ability after
     * setting it, not the raw argument.
     */
    private static int executeRingSet(class_2168 source, int charge) {
        String playerName = source.method_44023() != null ? source.method_44023().method_5477().getString() : "Server";
        Thematic.LOGGER.debug("Admin {} set ring charge to {}", playerName, charge);
        PowerChargeAbility powerCharge = ThematicHelper.getPowerChargeAbility(source.method_44023());
        if (powerCharge == null) return 0;
        powerCharge.setCharge(source.method_44023(), charge);
        source.method_9226(() -> class_2561.method_43470("Set ring charge to " + powerCharge.getCharge(source.method_44023())), false);
        return 1;
    }

    /**
     * Sorts all balances from highest to lowest into a LinkedHashMap so the order survives. It
     * then shows ten entries per page. Page 1 covers indexes 0–9, and page 3 starts at index 20
     * with rank 21. Amounts are shown in US currency style with no decimals, so 1500 prints as
     * $1,500.
     */
    private static int executeBalTop(class_2168 source, int page) {
        String playerName = source.method_44023() != null ? source.method_44023().method_5477().getString() : "Server";
        Thematic.LOGGER.debug("Player {} checked baltop page {}", playerName, page);

        if (source.method_9211() != null) {
            MinecraftServer server = source.method_9211();
            Map<String, Integer> balances = server.playerBalances();

            LinkedHashMap<String, Integer> sortedBalances = balances.entrySet().stream()
                    .sorted(Map.Entry.<String, Integer>comparingByValue().reversed())
                    .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue, (e1, e2) -> e1, LinkedHashMap::new));

            int startIndex = (page - 1) * 10;

            // A page that starts past the last entry gets a message and returns 0, instead of an
            // empty listing.
            if (startIndex >= sortedBalances.size()) {
                source.method_45068(class_2561.method_30163("There is no page " + page + "."));
                return 0;
            }

            source.method_45068(class_2561.method_30163("Top Balances (Page #" + page + "):"));

            int rank = startIndex + 1;
            NumberFormat currencyFormat = NumberFormat.getCurrencyInstance(Locale.US);
            currencyFormat.setMaximumFractionDigits(0);
            currencyFormat.setMinimumFractionDigits(0);

            for (Map.Entry<String, Integer> entry : sortedBalances.entrySet().stream()
                    .skip(startIndex)
                    .limit(10)
                    .toList()) {
                String formattedValue = currencyFormat.format(entry.getValue());
                source.method_45068(class_2561.method_30163(rank + ". " + entry.getKey() + " - " + formattedValue));
                rank++;
            }

            return 1;
        }

        return -1;
    }

    /**
     * Returns a reusable argument node named Player that resolves to one player and passes them to
     * the consumer. Any exception, including a failed resolution, is only printed to standard
     * error, and the node always returns 0.
     */
    public static ArgumentBuilder<class_2168, ?> commandAddress(Consumer<class_3222> consumer) {
        return class_2170.method_9244("Player", class_2186.method_9305()).executes(cs -> {
            try {
                var player = (class_2300) cs.getArgument("Player", class_2300.class);
                var p = player.method_9811(cs.getSource());
                consumer.accept(p);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return 0;
        });
    }

    /**
     * Same flow as executeRarity, but calls makeShiny on the equipped stack. It returns 0 on
     * success and on failure alike; only the log shows which happened.
     */
    private static int executeShiny(class_2168 source) {
        if (source.method_43737()) {
            class_3222 player = source.method_44023();
            Thematic.LOGGER.debug("Admin {} made their armor shiny", player.method_5477().getString());
            class_1799 armorStack = ThematicHelper.getArmorStack(player);
            ThematicArmor armor = ThematicHelper.getArmor(player);
            if (armor == null) {
                Thematic.LOGGER.warn("Admin {} attempted to make armor shiny but no valid armor was equipped", player.method_5477().getString());
                return 0;
            }
            armor.makeShiny(armorStack);
        }

        return 0;
    }

    /**
     * Writes the fixed IV value 6 through setIV; the log message calls this the unknown state.
     */
    private static int executeUnknown(class_2168 source) {
        if (source.method_43737()) {
            class_3222 player = source.method_44023();
            Thematic.LOGGER.debug("Admin {} set their armor to unknown state (IV=6)", player.method_5477().getString());
            class_1799 armorStack = ThematicHelper.getArmorStack(player);
            ThematicArmor armor = ThematicHelper.getArmor(player);
            if (armor == null) {
                Thematic.LOGGER.warn("Admin {} attempted to set armor to unknown state but no valid armor was equipped", player.method_5477().getString());
                return 0;
            }
            armor.setIV(armorStack, 6);
        }

        return 0;
    }

    /**
     * Looks up the armor before replacing the chest slot, so the fresh stack is of the same suit
     * item. The new stack has no NBT, so stored IV, shiny state and UUIDs are lost. The player's
     * ability data is then reset for that suit.
     */
    private static int executeReset(class_2168 source) {
        if (source.method_43737()) {
            class_3222 player = source.method_44023();
            Thematic.LOGGER.debug("Admin {} reset their armor", player.method_5477().getString());
            ThematicArmor armor = ThematicHelper.getArmor(player);
            if (armor == null) {
                Thematic.LOGGER.warn("Admin {} attempted to reset armor but no valid armor was equipped", player.method_5477().getString());
                return 0;
            }
            player.method_5673(class_1304.field_6174, new class_1799(armor));

            ((AbilityDataComponent)EntityComponents.ABILITY_DATA.get(player)).reset(armor);
            Thematic.LOGGER.debug("Reset ability data for player {}", player.method_5477().getString());
        }

        return 0;
    }

    /**
     * Works only when the main-hand stack is a wallet item. The wallet receives both the player
     * and the exact stack, so the balance is changed on the held wallet. When no wallet is held,
     * only a log warning is written.
     */
    private static int executeWithdrawal(class_2168 source, int amount) {
        if (source.method_43737()) {
            class_3222 player = source.method_44023();
            Thematic.LOGGER.debug("Player {} executed withdrawal command for {} currency", player.method_5477().getString(), amount);
            class_1799 mainHand = player.method_6118(class_1304.field_6173);
            if (mainHand.method_7909() instanceof ItemWallet wallet) {
                wallet.withdrawalBalance(player, mainHand, amount);
                Thematic.LOGGER.debug("Player {} withdrew {} currency using wallet", player.method_5477().getString(), amount);
            } else {
                Thematic.LOGGER.warn("Player {} attempted to withdraw {} currency but not holding a wallet", player.method_5477().getString(), amount);
            }
        }

        return 0;
    }

    /**
     * A null username means the executing player; otherwise the named player is looked up among
     * those online. An unknown or offline name gives no message, and every path returns 0.
     */
    private static int executeGiveSuit(class_2168 source, String suitName, @Nullable String username) {
        String adminName = source.method_44023() != null ? source.method_44023().method_5477().getString() : "Server";
        class_3222 player = getPlayer(source, username);

        if (player != null) {
            Thematic.LOGGER.debug("Admin {} gave suit {} to player {}", adminName, suitName, player.method_5477().getString());
            ThematicArmor armor = ArmorRegistry.getArmor(suitName);

            if (armor != null) {
                class_1799 armorStack = new class_1799(armor);
                player.method_7270(armorStack);
                source.method_45068(class_2561.method_30163("Gave " + suitName + " suit to " + player.method_5477().getString()));
            } else {
                Thematic.LOGGER.warn("Admin {} attempted to give invalid suit {} to player {}", adminName, suitName, player.method_5477().getString());
                source.method_45068(class_2561.method_30163("Suit " + suitName + " not found"));
            }
        }

        return 0;
    }

    /**
     * Offers the names the command source reports as online players.
     */
    private static SuggestionProvider<class_2168> usernameSuggestions() {
        return (context, builder) -> class_2172.method_9265(context.getSource().method_9262(), builder);
    }

    /**
     * Shares the provider that suitIdSuggestions also returns, so both argument kinds get the same
     * list of armor ids.
     */
    private static SuggestionProvider<class_2168> suitNameSuggestions() {
        return getServerCommandSourceSuggestionProvider();
    }

    /**
     * Accepts any entity but acts only on players. For a player with a known suit, it builds a
     * fresh stack and hands it, with the health and time values, to that player's armor capture
     * component. Non-players get -1; known players get 0 whether or not the suit id resolved.
     */
    private static int executeSuitCapture(class_2168 source, class_1297 target, String suitId, int health, int time) {
        String adminName = source.method_44023() != null ? source.method_44023().method_5477().getString() : "Server";

        if (target instanceof class_1657 playerEntity) {
            Thematic.LOGGER.debug("Admin {} gave capture suit {} to player {} with health {} for {} seconds",
                    adminName, suitId, playerEntity.method_5477().getString(), health, time);

            ThematicArmor armor = ArmorRegistry.getArmor(suitId);
            if (armor != null) {
                class_1799 armorStack = new class_1799(armor);
                ArmorCaptureComponent armorCaptureComponent = EntityComponents.ARMOR_CAPTURE.get(playerEntity);
                armorCaptureComponent.createCapture(armorStack, health, time);
                source.method_45068(class_2561.method_30163("Gave " + suitId + " suit to " + playerEntity.method_5477().getString()));
            } else {
                Thematic.LOGGER.warn("Admin {} attempted to give invalid capture suit {} to player {}", adminName, suitId, playerEntity.method_5477().getString());
                source.method_45068(class_2561.method_30163("Suit " + suitId + " not found"));
            }
            return 0;
        }

        Thematic.LOGGER.warn("Admin {} attempted to give capture suit {} to non-player entity", adminName, suitId);
        source.method_45068(class_2561.method_30163("Target is not a player"));
        return -1;
    }

    /**
     * Same shape as executeSuitCapture, but uses the shape-shift component and takes no health
     * value.
     */
    private static int executeRenderCapture(class_2168 source, class_1297 target, String suitId, int time) {
        String adminName = source.method_44023() != null ? source.method_44023().method_5477().getString() : "Server";

        if (target instanceof class_1657 playerEntity) {
            Thematic.LOGGER.debug("Admin {} applied shapeshift of suit {} to player {} for {} seconds",
                    adminName, suitId, playerEntity.method_5477().getString(), time);

            ThematicArmor armor = ArmorRegistry.getArmor(suitId);
            if (armor != null) {
                class_1799 armorStack = new class_1799(armor);
                ShapeShiftComponent shapeShiftComponent = EntityComponents.SHAPE_SHIFT.get(playerEntity);
                shapeShiftComponent.createCapture(armorStack, time);
                source.method_45068(class_2561.method_30163("Rendered " + suitId + " on " + playerEntity.method_5477().getString()));
            } else {
                Thematic.LOGGER.warn("Admin {} attempted to render invalid suit {} on player {}", adminName, suitId, playerEntity.method_5477().getString());
                source.method_45068(class_2561.method_30163("Suit " + suitId + " not found"));
            }
            return 0;
        }

        Thematic.LOGGER.warn("Admin {} attempted to render suit on non-player entity", adminName);
        source.method_45068(class_2561.method_30163("Target is not a player"));
        return -1;
    }

    /**
     * Does nothing but log when no target is given. With a target, it gives a player every
     * requirement stack of the matching suit-bench recipe. A missing recipe and a non-player
     * target get the same not-found message.
     */
    private static int executeGiveRecipe(class_2168 source, class_2960 suitId, @Nullable class_1297 target) {
        String adminName = source.method_44023() != null ? source.method_44023().method_5477().getString() : "Server";

        if (target != null) {
            SuitRecipe suitRecipe = getRecipe(source.method_9211(), suitId);

            if (suitRecipe != null && target instanceof class_1657 player) {
                Thematic.LOGGER.debug("Admin {} gave recipe items for suit {} to player {}", adminName, suitId, player.method_5477().getString());
                for (class_1799 itemStack : suitRecipe.getRequirements()) {
                    // Each requirement is copied before giving, so the player's inventory never
                    // holds the recipe's own stacks, which would otherwise be changed as they are
                    // used.
                    player.method_7270(itemStack.method_7972());
                }

                source.method_45068(class_2561.method_30163("Gave items for " + suitId + " to " + player.method_5477().getString()));
            } else {
                Thematic.LOGGER.warn("Admin {} attempted to give invalid suit recipe {} to player", adminName, suitId);
                source.method_45068(class_2561.method_30163("Suit " + suitId + " not found"));
            }
        } else {
            Thematic.LOGGER.warn("Admin {} attempted to give recipe {} but no target specified", adminName, suitId);
        }

        return 0;
    }

    @Nullable
    public static SuitRecipe getRecipe(MinecraftServer server, @Nullable class_2960 recipeId) {
        if (server == null || recipeId == null) {
            return null;
        }

        class_1863 recipeManager = server.method_3772();
        // The registry returns a wildcard recipe type, so the unchecked cast is what lets the
        // recipe manager return SuitRecipe instances directly.
        class_3956<?> untyped = class_7923.field_41188.method_10223(Constants.SUIT_BENCH_RECIPES);
        @SuppressWarnings("unchecked")
        class_3956<SuitRecipe> typedSuitBench = (class_3956<SuitRecipe>) untyped;

        List<SuitRecipe> allSuitRecipes = recipeManager.method_30027(typedSuitBench);

        for (SuitRecipe suitRecipe : allSuitRecipes) {
            if (suitRecipe.method_8114().equals(recipeId)) {
                return suitRecipe;
            }
        }
        return null;
    }

    /**
     * With no name, returns the executing player, or null for non-player sources. With a name, it
     * asks the player manager, which returns null when that player is not online.
     */
    private static class_3222 getPlayer(class_2168 source, String username) {
        if (username == null) {
            return source.method_43737() ? source.method_44023() : null;
        }
        return source.method_9211().method_3760().method_14566(username);
    }

    private static SuggestionProvider<class_2168> suitIdSuggestions() {
        return getServerCommandSourceSuggestionProvider();
    }

    @NotNull
    private static SuggestionProvider<class_2168> getServerCommandSourceSuggestionProvider() {
        return (context, builder) -> {
            AbilityOptionsComponent component = getAbilityOptionsComponent(context.getSource());
            if (component != null) {
                List<String> abilityIds = ArmorRegistry.getArmorsStrings().stream()
                        .map(class_2960::toString)
                        .collect(Collectors.toList());
                return class_2172.method_9265(abilityIds, builder);
            }

            return builder.buildFuture();
        };
    }

    /**
     * Lists every id from AbilityRegistry in full namespace:path form, gated on the component the
     * same way as the armor suggestions.
     */
    private static SuggestionProvider<class_2168> abilityIdSuggestions() {
        return (context, builder) -> {
            AbilityOptionsComponent component = getAbilityOptionsComponent(context.getSource());
            if (component != null) {
                List<String> abilityIds = AbilityRegistry.getAllIdentifiers().stream()
                        .map(class_2960::toString)
                        .collect(Collectors.toList());
                return class_2172.method_9265(abilityIds, builder);
            }
            return builder.buildFuture();
        };
    }

    /**
     * These five names match the case labels in executeSetAbilityOption. Any other word typed is
     * still accepted by the parser and then rejected by the handler.
     */
    private static SuggestionProvider<class_2168> optionSuggestions() {
        return (context, builder) -> {
            List<String> options = List.of("cooldown", "damage", "range", "duration", "amplifier");
            return class_2172.method_9265(options, builder);
        };
    }

    /**
     * The option name is lower-cased first, so Cooldown and COOLDOWN both work. Cooldown, duration
     * and amplifier are truncated to int by the cast, so 2.9 stores 2 and -1.5 stores -1; damage
     * and range keep the double. Unknown options log a warning, show an error and return 0.
     */
    private static int executeSetAbilityOption(class_2168 source, class_2960 abilityId, String option, double value) {
        String adminName = source.method_44023() != null ? source.method_44023().method_5477().getString() : "Server";
        Thematic.LOGGER.debug("Admin {} set ability option {} for {} to {}", adminName, option, abilityId, value);

        AbilityOptionsComponent component = getAbilityOptionsComponent(source);
        if (component == null) {
            Thematic.LOGGER.warn("Admin {} failed to set ability option: component not found", adminName);
            source.method_9213(class_2561.method_43470("Unable to access Ability Options Component."));
            return 0;
        }

        switch (option.toLowerCase()) {
            case "cooldown" -> {
                component.setCooldown(abilityId, (int) value);
                source.method_45068(class_2561.method_43470("Set cooldown of ability '" + abilityId + "' to " + (int) value + "."));
            }
            case "duration" -> {
                component.setDuration(abilityId, (int) value);
                source.method_45068(class_2561.method_43470("Set duration of ability '" + abilityId + "' to " + (int) value + "."));
            }
            case "damage" -> {
                component.setDamage(abilityId, value);
                source.method_45068(class_2561.method_43470("Set damage of ability '" + abilityId + "' to " + value + "."));
            }
            case "range" -> {
                component.setRange(abilityId, value);
                source.method_45068(class_2561.method_43470("Set range of ability '" + abilityId + "' to " + value + "."));
            }
            case "amplifier" -> {
                component.setAmplifier(abilityId, (int) value);
                source.method_45068(class_2561.method_43470("Set amplifier of ability '" + abilityId + "' to " + value + "."));
            }
            default -> {
                Thematic.LOGGER.warn("Admin {} attempted to set unknown ability option: {}", adminName, option);
                source.method_9213(class_2561.method_43470("Unknown option '" + option + "'."));
                return 0;
            }
        }

        return 1;
    }

    /**
     * Unlike set, this has no permission check. It prints each stored option for an existing
     * ability, and the Enabled line is the negation of the stored disabled flag.
     */
    private static int executeViewAbilityOptions(class_2168 source, class_2960 abilityId) {
        String playerName = source.method_44023() != null ? source.method_44023().method_5477().getString() : "Server";
        Thematic.LOGGER.debug("Player {} viewed ability options for {}", playerName, abilityId);

        AbilityOptionsComponent component = getAbilityOptionsComponent(source);
        if (component == null) {
            Thematic.LOGGER.warn("Player {} failed to view ability options: component not found", playerName);
            source.method_9213(class_2561.method_43470("Unable to access Ability Options Component."));
            return 0;
        }

        DefaultOptions options = component.getOptions(abilityId);
        if (options == null) {
            Thematic.LOGGER.warn("Player {} attempted to view options for non-existent ability: {}", playerName, abilityId);
            source.method_9213(class_2561.method_43470("Ability '" + abilityId + "' not found."));
            return 0;
        }

        source.method_45068(class_2561.method_43470("Options for ability '" + abilityId + "':"));
        source.method_45068(class_2561.method_43470("Cooldown: " + options.cooldown()));
        source.method_45068(class_2561.method_43470("Duration: " + options.duration()));
        source.method_45068(class_2561.method_43470("Damage: " + options.damage()));
        source.method_45068(class_2561.method_43470("Range: " + options.range()));
        source.method_45068(class_2561.method_43470("Amplifier: " + options.amplifier()));
        source.method_45068(class_2561.method_43470("Enabled?: " + !options.disabled()));
        return 1;
    }

    /**
     * The component is attached to the server scoreboard, so every command works on one
     * server-wide copy rather than per-player data. Returns null when the source has no server.
     */
    private static AbilityOptionsComponent getAbilityOptionsComponent(class_2168 source) {
        if (source.method_9211() != null) {
            class_2995 scoreboard = source.method_9211().method_3845();
            return ScoreboardComponents.ABILITY_VALUES.get(scoreboard);
        }
        return null;
    }

    /**
     * Persists through the component first, then asks its persistence manager for the primary
     * backend's name to report where the data went. Any exception is logged with its stack trace,
     * shown to the caller, and gives 0.
     */
    private static int executeThematicSave(class_2168 source) {
        String playerName = source.method_44023() != null ? source.method_44023().method_5477().getString() : "Server";
        Thematic.LOGGER.debug("Player {} executed /thematic save command", playerName);

        AbilityOptionsComponent component = getAbilityOptionsComponent(source);
        if (component == null) {
            source.method_9213(class_2561.method_43470("Unable to access Ability Options Component."));
            return 0;
        }

        try {
            component.saveToPersistence();
            source.method_45068(class_2561.method_43470("✓ Saved ability options to server data"));

            // Report the name of the primary persistence backend
            String persistenceInfo = component.getPersistenceManager().getPrimaryPersistence().getName();
            source.method_45068(class_2561.method_43470("  → Saved to: " + persistenceInfo));

            return 1;
        } catch (Exception e) {
            Thematic.LOGGER.error("Player {} encountered error during save: {}", playerName, e.getMessage(), e);
            source.method_9213(class_2561.method_43470("Error during save: " + e.getMessage()));
            return 0;
        }
    }

    /**
     * Reloads through the component. The priority line only reflects the config flag and does not
     * change how the reload ran.
     */
    private static int executeThematicLoad(class_2168 source) {
        String playerName = source.method_44023() != null ? source.method_44023().method_5477().getString() : "Server";
        Thematic.LOGGER.debug("Player {} executed /thematic load command", playerName);

        AbilityOptionsComponent component = getAbilityOptionsComponent(source);
        if (component == null) {
            source.method_9213(class_2561.method_43470("Unable to access Ability Options Component."));
            return 0;
        }

        try {
            component.reloadFromLiveData();
            source.method_45068(class_2561.method_43470("✓ Reloaded ability data from server"));

            if (Thematic.config.googleSheetsEnabled()) {
                source.method_45068(class_2561.method_43470("  Priority: Google Sheets → CSV fallbacks"));
            } else {
                source.method_45068(class_2561.method_43470("  Priority: CSV defaults → Built-in fallbacks"));
            }
            return 1;
        } catch (Exception e) {
            Thematic.LOGGER.error("Player {} encountered error during load: {}", playerName, e.getMessage(), e);
            source.method_9213(class_2561.method_43470("Error during load: " + e.getMessage()));
            return 0;
        }
    }

    /**
     * Writes the dump file before persisting, so a failure during persistence still leaves the
     * file written. Both steps share one catch that reports the error and returns 0.
     */
    private static int executeDumpAbilityOptionsLegacy(class_2168 source) {
        String adminName = source.method_44023() != null ? source.method_44023().method_5477().getString() : "Server";
        Thematic.LOGGER.debug("Admin {} executed ability options dump command", adminName);

        AbilityOptionsComponent component = getAbilityOptionsComponent(source);
        if (component == null) {
            Thematic.LOGGER.warn("Admin {} failed to dump ability options: component not found", adminName);
            source.method_9213(class_2561.method_43470("Unable to access Ability Options Component."));
            return 0;
        }

        try {
            component.dumpAbilityOptionsToFile();
            source.method_45068(class_2561.method_43470("Ability options have been dumped to the file."));
            component.saveToPersistence();
            source.method_45068(class_2561.method_43470("Attempting to sync ability options to Google Sheets..."));
            return 1;
        } catch (Exception e) {
            Thematic.LOGGER.error("Admin {} encountered error while dumping ability options: {}", adminName, e.getMessage(), e);
            source.method_9213(class_2561.method_43470("An error occurred while dumping ability options: " + e.getMessage()));
            return 0;
        }
    }

    /**
     * Persists through the component, then reports whether the primary backend's name contains
     * Google Sheets. This is only a name check, used to choose which message to show.
     */
    private static int executeSaveToSheets(class_2168 source) {
        String playerName = source.method_44023() != null ? source.method_44023().method_5477().getString() : "Server";
        Thematic.LOGGER.debug("Player {} executed save command for Google Sheets sync", playerName);

        AbilityOptionsComponent component = getAbilityOptionsComponent(source);
        if (component == null) {
            source.method_9213(class_2561.method_43470("Unable to access Ability Options Component."));
            return 0;
        }

        try {
            component.saveToPersistence();

            source.method_45068(class_2561.method_43470("Saving ability options to Google Sheets..."));

            if (component.getPersistenceManager().getPrimaryPersistence().getName().contains("Google Sheets")) {
                source.method_45068(class_2561.method_43470("✓ Google Sheets integration is active"));
            } else {
                source.method_45068(class_2561.method_43470("ℹ Google Sheets integration is disabled, data saved to scoreboard"));
            }

            Thematic.LOGGER.debug("Player {} successfully triggered save to persistence", playerName);
            return 1;
        } catch (Exception e) {
            Thematic.LOGGER.error("Player {} encountered error during save: {}", playerName, e.getMessage(), e);
            source.method_9213(class_2561.method_43470("An error occurred while saving: " + e.getMessage()));
            return 0;
        }
    }
}
