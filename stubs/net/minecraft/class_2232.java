// Stand-in for Minecraft's IdentifierArgumentType (class_2232): parses an Identifier argument.
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import java.util.Collection;
import java.util.List;

public class class_2232 implements ArgumentType<class_2960> {
    /**
     * The message is fixed literal text in this stub, while Minecraft builds it from a
     * translatable key.
     */
    private static final SimpleCommandExceptionType INVALID = new SimpleCommandExceptionType(class_2561.method_43470("Invalid ID"));

    public static class_2232 method_9441() {
        return new class_2232();
    }

    public static class_2960 method_9443(CommandContext<class_2168> context, String name) {
        return context.getArgument(name, class_2960.class);
    }

    static boolean isCharValid(char c) {
        return c >= '0' && c <= '9' || c >= 'a' && c <= 'z' || c == '_' || c == ':' || c == '/' || c == '.' || c == '-';
    }

    static class_2960 readIdentifier(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        while (reader.canRead() && isCharValid(reader.peek())) {
            reader.skip();
        }
        String string = reader.getString().substring(start, reader.getCursor());
        try {
            return new class_2960(string);
        } catch (class_151 e) {
            reader.setCursor(start);
            throw INVALID.createWithContext(reader);
        }
    }

    @Override
    public class_2960 parse(StringReader reader) throws CommandSyntaxException {
        return readIdentifier(reader);
    }

    @Override
    public Collection<String> getExamples() {
        return List.of("foo", "foo:bar", "012");
    }
}
