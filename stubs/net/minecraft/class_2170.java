// Stand-in for Minecraft's CommandManager (class_2170): owns the brigadier dispatcher and runs command strings, reporting syntax errors to the source.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.ParseResults;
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
