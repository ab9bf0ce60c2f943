/*
 * Adds the /thematic construct command, which spawns a MobThrownConstructEntity thrown by a chosen
 * entity and carrying a construct item stack. Brigadier parses a thrower, a construct id, an
 * optional corps word and an optional velocity, and every executable branch funnels into
 * throwConstruct. That method checks the thrower and the item, writes the corps colour and prefix
 * into a fresh stack, spawns the entity and reports back to the command source. Missing corps and
 * velocity arguments fall back to GREEN and 1.0F.
 */
package bond.thematic.api.registries.command;

import bond.thematic.api.ability.corp.CorpsType;
import bond.thematic.api.registries.item.construct.ConstructItem;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.entity.living.MobThrownConstructEntity;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Arrays;
import java.util.Locale;

import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2172;
import net.minecraft.class_2186;
import net.minecraft.class_2232;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7157;
import net.minecraft.class_7923;

public class EntityConstructCommand {

    /**
     * Suggestions for construct list only registry ids whose item is a ConstructItem, and corps
     * suggestions are lowercase enum names; both arguments still accept other text, which
     * throwConstruct and corps() then reject or map.
     */
    public static void register(CommandDispatcher<class_2168> dispatcher, class_7157 registryAccess) {
        // The branch runs only for sources where method_9259(2) holds; Brigadier bounds velocity
        // to 0.1 through 10.0, so an out-of-range value fails parsing before throwConstruct is
        // reached and never arrives as zero or negative.
        dispatcher.register(class_2170.method_9247("thematic")
                .then(class_2170.method_9247("construct")
                        .requires(source -> source.method_9259(2))
                        .then(class_2170.method_9244("thrower", class_2186.method_9309())
                                .then(class_2170.method_9244("construct", class_2232.method_9441())
                                        .suggests((context, builder) -> class_2172.method_9257(class_7923.field_41178.method_10235().stream()
                                                .filter(id -> class_7923.field_41178.method_10223(id) instanceof ConstructItem), builder))
                                        .executes(context -> throwConstruct(context, CorpsType.GREEN, 1.0F))
                                        .then(class_2170.method_9244("corps", StringArgumentType.word())
                                                .suggests((context, builder) -> class_2172.method_9265(Arrays.stream(CorpsType.values())
                                                        .map(corps -> corps.name().toLowerCase(Locale.ROOT)).toList(), builder))
                                                .executes(context -> throwConstruct(context, corps(context), 1.0F))
                                                .then(class_2170.method_9244("velocity", FloatArgumentType.floatArg(0.1F, 10.0F))
                                                        .executes(context -> throwConstruct(context, corps(context),
                                                                FloatArgumentType.getFloat(context, "velocity")))))))));
    }

    /**
     * Matches without regard to case by upper-casing the input and comparing enum names; an
     * unknown word such as "xyz" quietly falls back to GREEN instead of failing.
     */
    private static CorpsType corps(CommandContext<class_2168> context) {
        String name = StringArgumentType.getString(context, "corps").toUpperCase(Locale.ROOT);
        return Arrays.stream(CorpsType.values()).filter(corps -> corps.name().equals(name)).findFirst().orElse(CorpsType.GREEN);
    }

    private static int throwConstruct(CommandContext<class_2168> context, CorpsType corps, float velocity) throws CommandSyntaxException {
        class_2168 source = context.getSource();
        // A failure resolving the thrower propagates as CommandSyntaxException through the Command
        // lambdas, which declare it.
        class_1297 entity = class_2186.method_9313(context, "thrower");
        // A non-living thrower gets an error message and a result of 0, so no entity is spawned.
        if (!(entity instanceof class_1309 thrower)) {
            source.method_9213(class_2561.method_43470("The thrower must be a living entity"));
            return 0;
        }

        class_2960 id = class_2232.method_9443(context, "construct");
        class_1792 item = class_7923.field_41178.method_10223(id);
        // Any item that is not a ConstructItem, whatever the lookup returned for the id, is
        // rejected with 0.
        if (!(item instanceof ConstructItem)) {
            source.method_9213(class_2561.method_43470(id + " is not a construct"));
            return 0;
        }

        // A new stack is made per call; the compound from method_7948 receives the corps colour as
        // an int under "color" and the prefix under "prefix".
        class_1799 stack = new class_1799(item);
        class_2487 nbt = stack.method_7948();
        nbt.method_10569("color", ThematicHelper.getCorpsColor(corps));
        nbt.method_10582("prefix", corps.getPrefix());

        // Spawns into the thrower's own world using the parsed velocity, with the last argument
        // fixed at 1.0F.
        MobThrownConstructEntity.createAndSpawn(thrower.method_37908(), thrower, stack, velocity, 1.0F);
        // Feedback names the thrower, the corps prefix and only the id path, so an id of
        // thematic:shield shows as "shield" and the namespace is dropped.
        source.method_9226(() -> class_2561.method_43470(thrower.method_5477().getString() + " threw a " + corps.getPrefix() + " " + id.method_12832() + " construct")
                .method_27692(class_124.field_1060), true);
        // A result of 1 counts one successful throw.
        return 1;
    }
}
