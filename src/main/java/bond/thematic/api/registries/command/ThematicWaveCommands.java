/*
 * Builds the "thematic" command tree and runs its handlers: preset and boss wave spawners can be
 * given to players as item stacks or placed as blocks, tracked mobs can be listed or removed, the
 * nearest spawner can be cleaned up or reset, and two static protection flags can be toggled. The
 * static initializer fills PRESET_CONFIGS once, and the preset suggestions and the give and create
 * handlers all read that map. The give handlers configure a WaveSpawnerBuilder and give each
 * target its own copy of one stack. The create handler sets the block first and then configures
 * its block entity in place. The cleanupnear and reset commands share findNearestSpawner, which
 * scans a fixed box around the command source.
 */
package bond.thematic.api.registries.command;

import bond.thematic.api.registries.block.BlockRegistry;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.data.WaveSpawnerAdventureComponent;
import bond.thematic.api.registries.data.WaveSpawnerEntityComponent;
import bond.thematic.api.registries.item.construct.ConstructItem;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.block.entity.BlockEntityWaveSpawner;
import bond.thematic.mod.block.entity.WaveSpawnerBuilder;
import bond.thematic.mod.block.entity.WaveSpawnerLogic;
import bond.thematic.mod.entity.ThematicEntities;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1799;
import net.minecraft.class_1952;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2172;
import net.minecraft.class_2186;
import net.minecraft.class_2232;
import net.minecraft.class_2262;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7157;
import net.minecraft.class_7923;

/**
 * Registers the /thematic wave spawner commands.
 */
public class ThematicWaveCommands {

    // ==================== SUGGESTION PROVIDERS ====================
    
    private static final SuggestionProvider<class_2168> MOB_TYPE_SUGGESTIONS = (context, builder) -> {
        // Offers every entity-type id in the registry except those whose lookup gives null or
        // whose method_5891().method_6136() check is true. The stream is rebuilt on each request,
        // so types registered later still appear.
        return class_2172.method_9257(
            class_7923.field_41177.method_10235().stream()
                .filter(id -> {
                    // Each id from the key set is looked up again so its type can be tested, and a
                    // null result is dropped rather than dereferenced.
                    class_1299<?> type = class_7923.field_41177.method_10223(id);
                    return type != null && !type.method_5891().method_6136();
                }),
            builder
        );
    };

    /**
     * These two ids are only suggestions for the completionLoot and lootTable arguments. The
     * identifier argument still accepts any id the user types.
     */
    private static final SuggestionProvider<class_2168> LOOT_TABLE_SUGGESTIONS = (context, builder) -> {
        List<String> lootTables = Arrays.asList(
            "thematic:spawners/spaceship",
            "thematic:spawners/arkillos_arena"
        );
        
        // The fixed strings are matched against the text already typed into the builder, so a
        // partial prefix narrows the list.
        return class_2172.method_9265(lootTables, builder);
    };

    // ==================== PRESET CONFIGURATIONS ====================
    
    private static final Map<String, PresetConfig> PRESET_CONFIGS = new HashMap<>();
    
    static {
        // Easy Preset
        List<WaveSpawnerLogic.WaveData> easyWaves = Arrays.asList(
            createWaveWithLoot(
                WaveSpawnerBuilder.MinecraftLootTables.VILLAGE_WEAPONSMITH,
                class_1299.field_6051, class_1299.field_6051, class_1299.field_6051
            ),
            createWaveWithLoot(
                WaveSpawnerBuilder.MinecraftLootTables.VILLAGE_TOOLSMITH,
                class_1299.field_6137, class_1299.field_6051, class_1299.field_6137
            )
        );
        // The easy preset has two waves with three mobs each. Each wave's own loot table is
        // separate from the preset's completion loot given here, which applies unless the command
        // supplies one. Repeated types such as field_6051 three times become three separate
        // entries.
        PRESET_CONFIGS.put("easy", new PresetConfig(easyWaves, 
            WaveSpawnerBuilder.MinecraftLootTables.VILLAGE_ARMORER));

        // Medium Preset
        List<WaveSpawnerLogic.WaveData> mediumWaves = Arrays.asList(
            createWaveWithLoot(
                WaveSpawnerBuilder.MinecraftLootTables.SHIPWRECK_TREASURE,
                class_1299.field_6051, class_1299.field_6051, class_1299.field_6137, class_1299.field_6137
            ),
            createWaveWithLoot(
                WaveSpawnerBuilder.MinecraftLootTables.DUNGEON,
                class_1299.field_6071, class_1299.field_6098, class_1299.field_6084
            ),
            createWaveWithLoot(
                WaveSpawnerBuilder.MinecraftLootTables.STRONGHOLD_CORRIDOR,
                class_1299.field_6145, class_1299.field_6046, class_1299.field_6079, class_1299.field_6137
            )
        );
        // The medium preset has three waves with 4, 3 and 4 entries. Its completion loot is
        // STRONGHOLD_LIBRARY unless it is overridden.
        PRESET_CONFIGS.put("medium", new PresetConfig(mediumWaves, 
            WaveSpawnerBuilder.MinecraftLootTables.STRONGHOLD_LIBRARY));

        // Hard Preset
        List<WaveSpawnerLogic.WaveData> hardWaves = Arrays.asList(
            createWaveWithLoot(
                WaveSpawnerBuilder.MinecraftLootTables.STRONGHOLD_CORRIDOR,
                class_1299.field_6071, class_1299.field_6098, class_1299.field_6098, class_1299.field_6071
            ),
            createWaveWithLoot(
                WaveSpawnerBuilder.MinecraftLootTables.ABANDONED_MINESHAFT,
                class_1299.field_6145, class_1299.field_6046, class_1299.field_6046
            ),
            createWaveWithLoot(
                WaveSpawnerBuilder.MinecraftLootTables.WOODLAND_MANSION,
                class_1299.field_6117, class_1299.field_6105, class_1299.field_6145
            ),
            createWaveWithLoot(
                WaveSpawnerBuilder.MinecraftLootTables.NETHER_BRIDGE,
                class_1299.field_6134, class_1299.field_6117, class_1299.field_6090
            )
        );
        // The hard preset has four waves of 4, 3, 3 and 3 entries, each with its own wave loot,
        // and END_CITY_TREASURE as completion loot.
        PRESET_CONFIGS.put("hard", new PresetConfig(hardWaves, 
            WaveSpawnerBuilder.MinecraftLootTables.END_CITY_TREASURE));

        // Boss presets
        List<WaveSpawnerLogic.WaveData> sentinelWaves = Collections.singletonList(
            createBossWaveWithLoot(
                WaveSpawnerBuilder.MinecraftLootTables.ANCIENT_CITY,
                ThematicEntities.SENTINEL_ENTITY_TYPE, 2.0f, 1.5f
            )
        );
        // The sentinel preset is a single boss wave with the health multiplier 2.0 and the damage
        // multiplier 1.5. These are the same values the boss command uses as defaults.
        PRESET_CONFIGS.put("sentinel", new PresetConfig(sentinelWaves, 
            WaveSpawnerBuilder.MinecraftLootTables.ANCIENT_CITY_ICE_BOX));

        // The manhunters preset uses the normal wave helper, not the boss helper. It gives three
        // plain entries of one type with no boss flag or multipliers.
        List<WaveSpawnerLogic.WaveData> manhunterWaves = Collections.singletonList(
            createWaveWithLoot(
                WaveSpawnerBuilder.MinecraftLootTables.BASTION_TREASURE,
                ThematicEntities.MANHUNTER_ENTITY_TYPE,
                ThematicEntities.MANHUNTER_ENTITY_TYPE,
                ThematicEntities.MANHUNTER_ENTITY_TYPE
            )
        );
        PRESET_CONFIGS.put("manhunters", new PresetConfig(manhunterWaves, 
            WaveSpawnerBuilder.MinecraftLootTables.END_CITY_TREASURE));

        // The arkillo preset is added only if the entity type is non-null when this static block
        // runs. The block runs once, on the class's first use, so a null here leaves "arkillo" out
        // of the map, the suggestions and every lookup for the rest of the run.
        if (ThematicEntities.ARKILLO_ENTITY_TYPE != null) {
            List<WaveSpawnerLogic.WaveData> arkilloWaves = Collections.singletonList(
                createBossWaveWithLoot(
                    WaveSpawnerBuilder.MinecraftLootTables.ANCIENT_CITY,
                    ThematicEntities.ARKILLO_ENTITY_TYPE, 1.5f, 1.5f
                )
            );
            PRESET_CONFIGS.put("arkillo", new PresetConfig(arkilloWaves, 
                WaveSpawnerBuilder.MinecraftLootTables.ANCIENT_CITY_ICE_BOX));
        }
    }

    // ==================== COMMAND REGISTRATION ====================

    public static void register(CommandDispatcher<class_2168> dispatcher, class_7157 registryAccess, class_2170.class_5364 environment) {
        // The requires predicate sits on the root literal, so permission level 2 gates every
        // subcommand below it. Optional trailing arguments are modelled as nested nodes, each with
        // its own executes. When an argument is absent, the handler receives null loot, which
        // means the preset default, and a range of 64. Range is bounded to 1 to 512. The two boss
        // multipliers must be given together, each between 1.0 and 10.0, and a loot table or range
        // can only follow them.
        dispatcher.register(
            class_2170.method_9247("thematic")
                .requires(source -> source.method_9259(2))
                
                // /thematic wave commands
                .then(class_2170.method_9247("wave")
                    
                    // /thematic wave give <players> <preset> [completionLoot] [playerRange]
                    .then(class_2170.method_9247("give")
                        .then(class_2170.method_9244("target", class_2186.method_9308())
                            .then(class_2170.method_9244("preset", StringArgumentType.word())
                                .suggests((context, builder) -> class_2172.method_9265(PRESET_CONFIGS.keySet(), builder))
                                
                                // /thematic wave give <players> <preset> (default loot, default range)
                                .executes(context -> executeGivePresetSpawner(context, 
                                    class_2186.method_9312(context, "target"), 
                                    StringArgumentType.getString(context, "preset"), 
                                    null, 
                                    64))
                                
                                // /thematic wave give <players> <preset> <playerRange> (default loot, custom range)
                                .then(class_2170.method_9244("range", IntegerArgumentType.integer(1, 512))
                                    .executes(context -> executeGivePresetSpawner(context, 
                                        class_2186.method_9312(context, "target"), 
                                        StringArgumentType.getString(context, "preset"), 
                                        null, 
                                        IntegerArgumentType.getInteger(context, "range")))
                                )
                                
                                // /thematic wave give <players> <preset> <completionLoot> (custom loot, default range)
                                .then(class_2170.method_9244("completionLoot", class_2232.method_9441())
                                    .suggests(LOOT_TABLE_SUGGESTIONS)
                                    .executes(context -> executeGivePresetSpawner(context, 
                                        class_2186.method_9312(context, "target"), 
                                        StringArgumentType.getString(context, "preset"), 
                                        class_2232.method_9443(context, "completionLoot"), 
                                        64))
                                    
                                    // /thematic wave give <players> <preset> <completionLoot> <playerRange> (full control)
                                    .then(class_2170.method_9244("range", IntegerArgumentType.integer(1, 512))
                                        .executes(context -> executeGivePresetSpawner(context, 
                                            class_2186.method_9312(context, "target"), 
                                            StringArgumentType.getString(context, "preset"), 
                                            class_2232.method_9443(context, "completionLoot"), 
                                            IntegerArgumentType.getInteger(context, "range")))
                                    )
                                )
                            )
                        )
                    )

                    // /thematic wave boss <players> <bossEntity> [healthMult] [damageMult] [lootTable] [playerRange]
                    .then(class_2170.method_9247("boss")
                        .then(class_2170.method_9244("target", class_2186.method_9308())
                            .then(class_2170.method_9244("bossEntity", class_2232.method_9441())
                                .suggests(MOB_TYPE_SUGGESTIONS)
                                
                                // /thematic wave boss <players> <bossEntity> (defaults)
                                .executes(context -> executeGiveBossSpawner(context, 
                                    class_2186.method_9312(context, "target"),
                                    context.getArgument("bossEntity", class_2960.class),
                                    2.0f, 1.5f, 
                                    WaveSpawnerBuilder.MinecraftLootTables.ANCIENT_CITY, 64))
                                
                                // /thematic wave boss <players> <bossEntity> <healthMult> <damageMult> (default loot, default range)
                                .then(class_2170.method_9244("healthMultiplier", FloatArgumentType.floatArg(1.0f, 10.0f))
                                    .then(class_2170.method_9244("damageMultiplier", FloatArgumentType.floatArg(1.0f, 10.0f))
                                        .executes(context -> executeGiveBossSpawner(context, 
                                            class_2186.method_9312(context, "target"),
                                            context.getArgument("bossEntity", class_2960.class),
                                            FloatArgumentType.getFloat(context, "healthMultiplier"),
                                            FloatArgumentType.getFloat(context, "damageMultiplier"),
                                            WaveSpawnerBuilder.MinecraftLootTables.ANCIENT_CITY, 64))
                                        
                                        // /thematic wave boss <players> <bossEntity> <healthMult> <damageMult> <lootTable> (custom loot, default range)
                                        .then(class_2170.method_9244("lootTable", class_2232.method_9441())
                                            .suggests(LOOT_TABLE_SUGGESTIONS)
                                            .executes(context -> executeGiveBossSpawner(context, 
                                                class_2186.method_9312(context, "target"),
                                                context.getArgument("bossEntity", class_2960.class),
                                                FloatArgumentType.getFloat(context, "healthMultiplier"),
                                                FloatArgumentType.getFloat(context, "damageMultiplier"),
                                                class_2232.method_9443(context, "lootTable"), 64))
                                            
                                            // /thematic wave boss <players> <bossEntity> <healthMult> <damageMult> <lootTable> <playerRange> (full control)
                                            .then(class_2170.method_9244("range", IntegerArgumentType.integer(1, 512))
                                                .executes(context -> executeGiveBossSpawner(context, 
                                                    class_2186.method_9312(context, "target"),
                                                    context.getArgument("bossEntity", class_2960.class),
                                                    FloatArgumentType.getFloat(context, "healthMultiplier"),
                                                    FloatArgumentType.getFloat(context, "damageMultiplier"),
                                                    class_2232.method_9443(context, "lootTable"), 
                                                    IntegerArgumentType.getInteger(context, "range")))
                                            )
                                        )
                                    )
                                )
                            )
                        )
                    )

                    // /thematic wave create <pos> <preset> [completionLoot] [playerRange]
                    .then(class_2170.method_9247("create")
                        .then(class_2170.method_9244("pos", class_2262.method_9698())
                            .then(class_2170.method_9244("preset", StringArgumentType.word())
                                .suggests((context, builder) -> class_2172.method_9265(PRESET_CONFIGS.keySet(), builder))
                                
                                // /thematic wave create <pos> <preset> (default loot, default range)  
                                .executes(context -> executeCreateSpawner(context, 
                                    class_2262.method_48299(context, "pos"), 
                                    StringArgumentType.getString(context, "preset"), 
                                    null, 
                                    64))
                                
                                // /thematic wave create <pos> <preset> <playerRange> (default loot, custom range)
                                .then(class_2170.method_9244("range", IntegerArgumentType.integer(1, 512))
                                    .executes(context -> executeCreateSpawner(context, 
                                        class_2262.method_48299(context, "pos"), 
                                        StringArgumentType.getString(context, "preset"), 
                                        null, 
                                        IntegerArgumentType.getInteger(context, "range")))
                                )
                                
                                // /thematic wave create <pos> <preset> <completionLoot> (custom loot, default range)
                                .then(class_2170.method_9244("completionLoot", class_2232.method_9441())
                                    .suggests(LOOT_TABLE_SUGGESTIONS)
                                    .executes(context -> executeCreateSpawner(context, 
                                        class_2262.method_48299(context, "pos"), 
                                        StringArgumentType.getString(context, "preset"), 
                                        class_2232.method_9443(context, "completionLoot"), 
                                        64))
                                    
                                    // /thematic wave create <pos> <preset> <completionLoot> <playerRange> (full control)
                                    .then(class_2170.method_9244("range", IntegerArgumentType.integer(1, 512))
                                        .executes(context -> executeCreateSpawner(context, 
                                            class_2262.method_48299(context, "pos"), 
                                            StringArgumentType.getString(context, "preset"), 
                                            class_2232.method_9443(context, "completionLoot"), 
                                            IntegerArgumentType.getInteger(context, "range")))
                                    )
                                )
                            )
                        )
                    )
                )

                // /thematic cleanup - Force cleanup all wave spawner entities
                .then(class_2170.method_9247("cleanup")
                    .executes(ThematicWaveCommands::cleanupAll))

                // /thematic list - List all tracked entities and their spawners
                .then(class_2170.method_9247("list")
                    .executes(ThematicWaveCommands::listTrackedEntities))

                // /thematic cleanupnear - Cleanup entities from the nearest spawner
                .then(class_2170.method_9247("cleanupnear")
                    .executes(ThematicWaveCommands::cleanupNearby))

                // /thematic reset - Reset the nearest wave spawner
                .then(class_2170.method_9247("reset")
                    .executes(ThematicWaveCommands::resetNearbySpawner))

                // /thematic protection - Spawner protection settings
                .then(class_2170.method_9247("protection")
                    .then(class_2170.method_9247("enable")
                        .then(class_2170.method_9244("enabled", BoolArgumentType.bool())
                            .executes(ThematicWaveCommands::setProtectionEnabled)))
                    .then(class_2170.method_9247("creative")
                        .then(class_2170.method_9244("allow", BoolArgumentType.bool())
                            .executes(ThematicWaveCommands::setCreativeBypass)))
                )
        );
    }

    // ==================== EXECUTION METHODS ====================

    private static int executeGivePresetSpawner(CommandContext<class_2168> context, 
                                               Collection<class_3222> players, 
                                               String preset, 
                                               class_2960 customCompletionLoot, 
                                               int playerRange) throws CommandSyntaxException {
        // The preset argument is a free word, so any string can arrive here. An unknown one sends
        // an error and returns 0 before anything is built.
        if (!PRESET_CONFIGS.containsKey(preset)) {
            context.getSource().method_9213(class_2561.method_43470("Unknown preset: " + preset));
            return 0;
        }

        PresetConfig config = PRESET_CONFIGS.get(preset);
        
        // The builder gets a fixed position constant and the wave spawner block's default state.
        // Only the item stack it produces is used afterwards.
        WaveSpawnerBuilder builder = new WaveSpawnerBuilder(class_2338.field_10980, BlockRegistry.WAVE_SPAWNER.method_9564());
        
        // Waves are added in preset list order, which becomes the order the spawner holds them in.
        for (WaveSpawnerLogic.WaveData wave : config.waves) {
            builder.addWave(wave);
        }
        
        // A loot id given on the command line replaces the preset default. For example, "give @a
        // easy" with no loot uses VILLAGE_ARMORER, while "give @a easy
        // thematic:spawners/spaceship" uses that table instead.
        class_2960 completionLoot = customCompletionLoot != null ? customCompletionLoot : config.completionLoot;
        builder.setCompletionLoot(completionLoot);
        builder.setPlayerRange(playerRange);
        
        class_1799 spawnerItem = builder.createItemStack();
        // The display name combines the capitalized preset word and the range, so a range of 64
        // ends the name with "(64m)". It is styled with the single format field_1065.
        spawnerItem.method_7977(class_2561.method_43470(capitalizeFirstLetter(preset) + " Wave Spawner (" + playerRange + "m)")
            .method_27692(class_124.field_1065));

        int count = 0;
        for (class_3222 player : players) {
            // Each player receives a separate copy from method_7972, so one stack is never shared
            // between inventories. Only insertions that return true are counted.
            if (player.method_7270(spawnerItem.method_7972())) {
                count++;
            }
        }

        final int finalCount = count;
        // The count is copied into a final local because the feedback lambda can capture only
        // effectively final values. The plural adds "s" for every count except 1, including 0. The
        // true flag marks the message for broadcast.
        context.getSource().method_9226(() -> class_2561.method_43470("Gave " + preset + " wave spawner (range " + playerRange + ") to " + finalCount + " player" + (finalCount == 1 ? "" : "s")), true);
        // The command result equals the number of successful insertions, so it is 0 when no target
        // accepted the item.
        return count;
    }

    /**
     * Accepts any id the entity registry resolves, including types the suggestion filter hides. An
     * id with no registry entry yields an empty Optional, which becomes null, sends an error and
     * returns 0.
     */
    private static int executeGiveBossSpawner(CommandContext<class_2168> context, 
                                            Collection<class_3222> players, 
                                            class_2960 bossId, 
                                            float healthMultiplier, 
                                            float damageMultiplier, 
                                            class_2960 completionLoot, 
                                            int playerRange) throws CommandSyntaxException {
        class_1299<?> entityType = class_7923.field_41177.method_17966(bossId).orElse(null);
        if (entityType == null) {
            context.getSource().method_9213(class_2561.method_43470("Unknown entity type: " + bossId));
            return 0;
        }

        WaveSpawnerBuilder builder = new WaveSpawnerBuilder(class_2338.field_10980, BlockRegistry.WAVE_SPAWNER.method_9564());
        // The boss wave and its multipliers come from the builder's own helper. Completion loot is
        // set separately afterwards, defaulting to ANCIENT_CITY when the command omits it.
        builder.addBossWaveWithEpicLoot(entityType, healthMultiplier, damageMultiplier);
        builder.setCompletionLoot(completionLoot);
        builder.setPlayerRange(playerRange);
        
        class_1799 spawnerItem = builder.createItemStack();
        
        // The item's name is taken from the entity type's display text, so it follows whatever
        // name the type reports.
        String bossName = entityType.method_5897().getString();
        // method_27695 applies two formats together, field_1079 and field_1067, unlike the single
        // format used for preset items.
        spawnerItem.method_7977(class_2561.method_43470(bossName + " Boss Spawner (" + playerRange + "m)")
            .method_27695(class_124.field_1079, class_124.field_1067));

        int count = 0;
        for (class_3222 player : players) {
            // As in the preset path, every player gets an independent copy and only successful
            // insertions raise the count.
            if (player.method_7270(spawnerItem.method_7972())) {
                count++;
            }
        }

        final int finalCount = count;
        context.getSource().method_9226(() -> class_2561.method_43470("Gave " + bossName + " boss spawner (range " + playerRange + ") to " + finalCount + " player" + (finalCount == 1 ? "" : "s")), true);
        return count;
    }

    /**
     * The block must be set before the block entity is looked up, because the block entity lookup
     * at pos depends on the block now placed there.
     */
    private static int executeCreateSpawner(CommandContext<class_2168> context, 
                                          class_2338 pos, 
                                          String preset, 
                                          class_2960 customCompletionLoot, 
                                          int playerRange) throws CommandSyntaxException {
        // The preset is checked before the world is touched, so an unknown preset leaves the
        // target position unchanged.
        if (!PRESET_CONFIGS.containsKey(preset)) {
            context.getSource().method_9213(class_2561.method_43470("Unknown preset: " + preset));
            return 0;
        }

        class_3218 world = context.getSource().method_9225();
        // The spawner's default state replaces whatever block was at pos, in the world of the
        // command source.
        world.method_8501(pos, BlockRegistry.WAVE_SPAWNER.method_9564());
        
        class_2586 blockEntityRaw = world.method_8321(pos);
        // If the block entity at pos is not a BlockEntityWaveSpawner, the error path runs, but the
        // block set just above stays in place.
        if (blockEntityRaw instanceof BlockEntityWaveSpawner blockEntity) {
            PresetConfig config = PRESET_CONFIGS.get(preset);
            
            // Preset waves are appended through addWave in list order, using the same WaveData
            // objects stored in PRESET_CONFIGS.
            for (WaveSpawnerLogic.WaveData wave : config.waves) {
                blockEntity.addWave(wave);
            }
            
            class_2960 completionLoot = customCompletionLoot != null ? customCompletionLoot : config.completionLoot;
            blockEntity.setCompletionLootTable(completionLoot);
            
            // If the logic object is null, the range is not applied and only an error is logged.
            // The command still reports success and returns 1.
            if (blockEntity.getLogic() != null) {
                blockEntity.getLogic().setSpawnerRange(playerRange);
            } else {
                Thematic.LOGGER.error("WaveSpawnerLogic is null for BlockEntity at {}", pos);
            }
            
            // method_5431 marks the block entity as changed, so the waves, loot and range set
            // above are saved with its chunk.
            blockEntity.method_5431();
            
            // The feedback lists the x, y and z coordinates separately rather than the position
            // object's text form.
            context.getSource().method_9226(() -> class_2561.method_43470("Created " + preset + " wave spawner (range " + playerRange + ") at " + 
                pos.method_10263() + ", " + pos.method_10264() + ", " + pos.method_10260()), true);
            return 1;
        } else {
            context.getSource().method_9213(class_2561.method_43470("Failed to create wave spawner block entity at " + pos));
            return 0;
        }
    }

    // ==================== HELPER METHODS ====================

    private static WaveSpawnerLogic.WaveData createWaveWithLoot(class_2960 lootTable, class_1299<?>... entityTypes) {
        // Each type becomes an NBT compound whose only key is "id", holding the type's registry id
        // string, wrapped in class_1952 with an empty Optional. Order and duplicates are kept.
        // Passing no types gives a wave with no entries that still has its loot table set.
        WaveSpawnerLogic.WaveData wave = new WaveSpawnerLogic.WaveData();
        
        for (class_1299<?> type : entityTypes) {
            class_2487 entityNbt = new class_2487();
            entityNbt.method_10582("id", class_7923.field_41177.method_10221(type).toString());
            wave.addEntry(new class_1952(entityNbt, Optional.empty()));
        }
        
        wave.setWaveLootTable(lootTable);
        return wave;
    }
    
    /**
     * The boss flag and multipliers are set before the single entry is added. The entry uses the
     * same id-only NBT as a normal wave.
     */
    private static WaveSpawnerLogic.WaveData createBossWaveWithLoot(class_2960 lootTable, class_1299<?> bossType, float healthMult, float damageMult) {
        WaveSpawnerLogic.WaveData wave = new WaveSpawnerLogic.WaveData();
        wave.setBossWave(true, healthMult, damageMult);
        wave.setWaveLootTable(lootTable);
        
        class_2487 entityNbt = new class_2487();
        entityNbt.method_10582("id", class_7923.field_41177.method_10221(bossType).toString());
        wave.addEntry(new class_1952(entityNbt, Optional.empty()));
        
        return wave;
    }

    /**
     * Only entities in the source's own world are checked. If the WAVE_SPAWNER_ENTITY component
     * key is null, nothing is examined and the result is 0.
     */
    private static int cleanupAll(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        class_3218 world = source.method_9225();
        
        int cleaned = 0;
        
        if (EntityComponents.WAVE_SPAWNER_ENTITY != null) {
            List<class_1297> entities = new ArrayList<>();
            // Entities are first copied into a list, so removing them below does not change the
            // sequence that is being iterated.
            world.method_27909().forEach(entities::add);
            for (class_1297 entity : entities) {
                // Only living entities are checked. Those whose component marks them as wave
                // spawner entities are removed and counted, and the count becomes the command
                // result.
                if (entity != null && entity.method_5805()) {
                    WaveSpawnerEntityComponent spawnerComponent = EntityComponents.WAVE_SPAWNER_ENTITY.getNullable(entity);
                    if (spawnerComponent != null && spawnerComponent.isWaveSpawnerEntity()) {
                        entity.method_31472();
                        cleaned++;
                    }
                }
            }
        }
        
        final int finalCleaned = cleaned;
        source.method_9226(() -> class_2561.method_43470("Cleaned up " + finalCleaned + " wave spawner entities"), true);
        
        return cleaned;
    }

    /**
     * This iterates the world's entities directly, since nothing is removed here. Each match gets
     * its own non-broadcast feedback line with its block position and owning spawner position,
     * followed by a broadcast summary.
     */
    private static int listTrackedEntities(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        class_3218 world = source.method_9225();
        
        int found = 0;
        
        if (EntityComponents.WAVE_SPAWNER_ENTITY != null) {
            for (class_1297 entity : world.method_27909()) {
                if (entity != null && entity.method_5805()) {
                    WaveSpawnerEntityComponent spawnerComponent = EntityComponents.WAVE_SPAWNER_ENTITY.getNullable(entity);
                    if (spawnerComponent != null && spawnerComponent.isWaveSpawnerEntity()) {
                        // The spawner position comes from the entity's component, not from a world
                        // search, so it is reported even if no spawner block remains there.
                        class_2338 spawnerPos = spawnerComponent.getSpawnerPos();
                        source.method_9226(() -> class_2561.method_43470("Entity " + entity.method_5864().method_5897().getString() + 
                            " at " + entity.method_24515() + " belongs to spawner at " + spawnerPos), false);
                        found++;
                    }
                }
            }
        }
        
        final int finalFound = found;
        source.method_9226(() -> class_2561.method_43470("Found " + finalFound + " tracked wave spawner entities"), true);
        
        return found;
    }

    private static int cleanupNearby(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        // The source position is converted to a block position, which is the centre of the search
        // box.
        class_2338 playerPos = class_2338.method_49638(source.method_9222());
        class_3218 world = source.method_9225();
        
        // If no spawner lies in the box, the method replies without broadcast and returns 0, so no
        // cleanup is attempted.
        BlockEntityWaveSpawner nearestSpawner = findNearestSpawner(world, playerPos);
        if (nearestSpawner == null) {
            source.method_9226(() -> class_2561.method_43470("No wave spawners found nearby"), false);
            return 0;
        }
        
        // The number returned by manualCleanup becomes both the reported count and the command
        // result.
        int cleaned = nearestSpawner.manualCleanup();
        class_2338 spawnerPos = nearestSpawner.method_11016();
        source.method_9226(() -> class_2561.method_43470("Cleaned up " + cleaned + " entities from spawner at " + spawnerPos), true);
        
        return cleaned;
    }

    private static int resetNearbySpawner(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        class_2338 playerPos = class_2338.method_49638(source.method_9222());
        class_3218 world = source.method_9225();
        
        BlockEntityWaveSpawner nearestSpawner = findNearestSpawner(world, playerPos);
        if (nearestSpawner == null) {
            source.method_9226(() -> class_2561.method_43470("No wave spawners found nearby"), false);
            return 0;
        }
        
        // forceReset runs on the nearest spawner only. The command returns 1 whenever a spawner
        // was found, whatever the reset did.
        nearestSpawner.forceReset();
        class_2338 spawnerPos = nearestSpawner.method_11016();
        source.method_9226(() -> class_2561.method_43470("Reset wave spawner at " + spawnerPos), true);
        
        return 1;
    }

    private static int setProtectionEnabled(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        boolean enabled = BoolArgumentType.getBool(context, "enabled");
        // This writes a static field on WaveSpawnerAdventureComponent, so it applies to every
        // spawner in the running server at once. The code here writes only that field and saves
        // nothing.
        WaveSpawnerAdventureComponent.ADVENTURE_MODE_ENABLED = enabled;
        
        source.method_9226(() -> class_2561.method_43470("Wave spawner protection " + (enabled ? "enabled" : "disabled"))
            .method_27692(enabled ? class_124.field_1060 : class_124.field_1061), true);
        
        // The result is 1 for true and 0 for false, so disabling protection reports a result of 0
        // even though it succeeded.
        return enabled ? 1 : 0;
    }

    private static int setCreativeBypass(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        boolean allow = BoolArgumentType.getBool(context, "allow");
        // Like the protection flag, this is one static field shared by all spawners. It is written
        // directly with no other bookkeeping.
        WaveSpawnerAdventureComponent.ALLOW_CREATIVE_BYPASS = allow;
        
        source.method_9226(() -> class_2561.method_43470("Creative bypass " + (allow ? "enabled" : "disabled"))
            .method_27692(allow ? class_124.field_1060 : class_124.field_1061), true);
        
        // The result mirrors the new value, returning 1 when the bypass is allowed and 0 when it
        // is refused.
        return allow ? 1 : 0;
    }

    // Scans a 65x33x65 box around the position for the closest wave spawner
    private static BlockEntityWaveSpawner findNearestSpawner(class_3218 world, class_2338 playerPos) {
        // Starting at Double.MAX_VALUE ensures the first spawner found is always taken. If none is
        // found, null is returned.
        BlockEntityWaveSpawner nearestSpawner = null;
        double nearestDistance = Double.MAX_VALUE;
        
        // The offsets span -32 to 32, -16 to 16 and -32 to 32, which is 65 × 33 × 65 = 139,425
        // block entity lookups on every call.
        for (int x = -32; x <= 32; x++) {
            for (int y = -16; y <= 16; y++) {
                for (int z = -32; z <= 32; z++) {
                    class_2338 checkPos = playerPos.method_10069(x, y, z);
                    if (world.method_8321(checkPos) instanceof BlockEntityWaveSpawner spawner) {
                        // method_10262 gives the squared distance, which keeps the same order as
                        // true distance without a square root. For example, a spawner at offset
                        // (3, 0, 4) scores 25.
                        double distance = playerPos.method_10262(checkPos);
                        // Because the comparison is strictly less than, a tie keeps the spawner
                        // found first in x, then y, then z loop order.
                        if (distance < nearestDistance) {
                            nearestDistance = distance;
                            nearestSpawner = spawner;
                        }
                    }
                }
            }
        }
        
        return nearestSpawner;
    }

    /**
     * Delegates to ConstructItem so preset item names use that helper's capitalization.
     */
    private static String capitalizeFirstLetter(String input) {
        return ConstructItem.capitalizeFirstLetter(input);
    }

    // ==================== PRESET CONFIGURATION CLASS ====================

    private static class PresetConfig {
        /**
         * Every give and create call reads the same waves list. Lists from Arrays.asList cannot
         * change size, and those from singletonList cannot change at all, so the preset contents
         * are fixed after static initialization.
         */
        final List<WaveSpawnerLogic.WaveData> waves;
        /**
         * This is the default completion loot. It is used only when the command supplies no
         * completionLoot argument.
         */
        final class_2960 completionLoot;

        PresetConfig(List<WaveSpawnerLogic.WaveData> waves, class_2960 completionLoot) {
            this.waves = waves;
            this.completionLoot = completionLoot;
        }
    }
}
