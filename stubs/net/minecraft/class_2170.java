// Stand-in for Minecraft's CommandManager (class_2170): owns the brigadier dispatcher with the vanilla /give, /setblock, /summon, /kill and /ride ... mount, and runs command strings, reporting syntax errors to the source.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.ParseResults;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class class_2170 {
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    private final class_2170.class_5364 environment;
    private final class_7157 registryAccess;

    public class_2170(class_2170.class_5364 environment, class_7157 registryAccess) {
        this.environment = environment;
        this.registryAccess = registryAccess;
        // Only these five commands are registered, and the stored environment and registry access
        // change nothing here, while Minecraft registers its whole vanilla set by environment.
        dispatcher.register(method_9247("give").requires(source -> source.method_9259(2))
                .then(method_9244("targets", class_2186.method_9308()).then(method_9244("item", class_2232.method_9441())
                        .executes(context -> give(context, 1))
                        .then(method_9244("count", IntegerArgumentType.integer(1))
                                .executes(context -> give(context, IntegerArgumentType.getInteger(context, "count")))))));
        dispatcher.register(method_9247("setblock").requires(source -> source.method_9259(2))
                .then(method_9244("pos", class_2262.method_9698()).then(method_9244("block", class_2232.method_9441()).executes(context -> {
                    class_2338 pos = class_2262.method_48299(context, "pos");
                    // This stub takes a bare id and places its default state, while Minecraft's
                    // /setblock reads block states and NBT and has replace, keep and destroy
                    // modes.
                    class_2248 block = lookup(class_7923.field_41175, class_2232.method_9443(context, "block"));
                    context.getSource().method_9225().method_8501(pos, block.method_9564());
                    context.getSource().method_9226(() -> class_2561.method_43470("Changed the block at " + pos.method_10263() + ", " + pos.method_10264() + ", " + pos.method_10260()), true);
                    return 1;
                }))));
        // A target is required here, while Minecraft's /kill with no argument kills the source's
        // own entity.
        dispatcher.register(method_9247("kill").requires(source -> source.method_9259(2))
                .then(method_9244("targets", class_2186.method_9306()).executes(context -> {
                    java.util.Collection<? extends class_1297> targets = class_2186.method_9317(context, "targets");
                    targets.forEach(class_1297::method_5768);
                    context.getSource().method_9226(() -> class_2561.method_43470("Killed " + targets.size() + " entities"), true);
                    return targets.size();
                })));
        dispatcher.register(method_9247("summon").requires(source -> source.method_9259(2))
                .then(method_9244("entity", class_2232.method_9441()).then(method_9244("pos", class_2262.method_9698()).executes(context -> {
                    class_1297 entity = lookup(class_7923.field_41177, class_2232.method_9443(context, "entity")).method_5883(context.getSource().method_9225());
                    class_2338 pos = class_2262.method_48299(context, "pos");
                    // This stub puts the entity at the block's centre, while Minecraft's /summon
                    // takes an exact, optional position and optional NBT.
                    entity.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, 0.0F, 0.0F);
                    context.getSource().method_9225().method_8649(entity);
                    context.getSource().method_9226(() -> class_2561.method_43470("Summoned new " + entity.method_5477().getString() + " (id " + entity.method_5628() + ")"), true);
                    return 1;
                }))));
        dispatcher.register(method_9247("ride").requires(source -> source.method_9259(2))
                .then(method_9244("target", class_2186.method_9309()).then(method_9247("mount").then(method_9244("vehicle", class_2186.method_9309()).executes(context -> {
                    class_1297 target = class_2186.method_9313(context, "target");
                    class_1297 vehicle = class_2186.method_9313(context, "vehicle");
                    // Only mount exists, and it is forced with no checks, while Minecraft's /ride
                    // also has dismount and refuses cases such as an entity riding itself.
                    target.method_5873(vehicle, true);
                    context.getSource().method_9226(() -> class_2561.method_43470(target.method_5477().getString() + " started riding " + vehicle.method_5477().getString()), true);
                    return 1;
                })))));
    }

    private static <T> T lookup(class_2378<T> registry, class_2960 id) throws CommandSyntaxException {
        if (!registry.method_10250(id)) {
            throw new SimpleCommandExceptionType(new LiteralMessage("Unknown id: " + id)).create();
        }
        return registry.method_10223(id);
    }

    private static int give(CommandContext<class_2168> context, int count) throws CommandSyntaxException {
        class_1792 item = lookup(class_7923.field_41178, class_2232.method_9443(context, "item"));
        for (class_3222 player : class_2186.method_9312(context, "targets")) {
            player.method_7270(new class_1799(item, count));
        }
        // This stub returns 1 and gives no feedback, while Minecraft's /give reports the items
        // given.
        return 1;
    }

    public static LiteralArgumentBuilder<class_2168> method_9247(String literal) {
        return LiteralArgumentBuilder.literal(literal);
    }

    public static <T> RequiredArgumentBuilder<class_2168, T> method_9244(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    public CommandDispatcher<class_2168> method_9235() {
        return dispatcher;
    }

    public int method_44252(ParseResults<class_2168> parseResults, String command) {
        class_2168 source = parseResults.getContext().getSource();
        try {
            return dispatcher.execute(parseResults);
        } catch (CommandSyntaxException e) {
            source.method_9213(class_2561.method_43470(e.getMessage()));
            return 0;
        } catch (RuntimeException e) {
            source.method_9213(class_2561.method_43470("An unexpected error occurred trying to execute that command: " + e));
            e.printStackTrace(System.out);
            return 0;
        }
    }

    public int method_44253(class_2168 source, String command) {
        String stripped = command.startsWith("/") ? command.substring(1) : command;
        return method_44252(dispatcher.parse(stripped, source), stripped);
    }

    public static enum class_5364 {
        field_25419(true, true),
        field_25420(false, true),
        field_25421(true, false);

        public final boolean field_25422;
        public final boolean field_25423;

        class_5364(boolean integrated, boolean dedicated) {
            this.field_25422 = integrated;
            this.field_25423 = dedicated;
        }
    }
}
