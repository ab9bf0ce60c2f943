// Stand-in for Minecraft's BlockPosArgumentType (class_2262): parses "x y z" with ~ and ^ into a PosArgument.
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import java.util.Collection;
import java.util.List;

public class class_2262 implements ArgumentType<class_2267> {
    private static final SimpleCommandExceptionType INCOMPLETE =
            new SimpleCommandExceptionType(class_2561.method_43470("Incomplete (expected 3 coordinates)"));
    private static final SimpleCommandExceptionType MIXED =
            new SimpleCommandExceptionType(class_2561.method_43470("Cannot mix world & local coordinates (everything must either use ^ or not)"));
    private static final SimpleCommandExceptionType EXPECTED_INT =
            new SimpleCommandExceptionType(class_2561.method_43470("Expected an integer coordinate"));

    public static class_2262 method_9698() {
        return new class_2262();
    }

    public static class_2338 method_48299(CommandContext<class_2168> context, String name) {
        return context.getArgument(name, class_2267.class).method_9704(context.getSource());
    }

    @Override
    public class_2267 parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        boolean local = reader.canRead() && reader.peek() == '^';
        double[] values = new double[3];
        boolean[] relative = new boolean[3];
        for (int axis = 0; axis < 3; axis++) {
            if (axis > 0) {
                if (!reader.canRead() || reader.peek() != ' ') {
                    reader.setCursor(start);
                    throw INCOMPLETE.createWithContext(reader);
                }
                reader.skip();
            }
            if (!reader.canRead()) {
                throw INCOMPLETE.createWithContext(reader);
            }
            char prefix = reader.peek();
            if ((prefix == '^') != local) {
                throw MIXED.createWithContext(reader);
            }
            if (prefix == '^' || prefix == '~') {
                reader.skip();
                relative[axis] = true;
                values[axis] = reader.canRead() && reader.peek() != ' ' ? reader.readDouble() : 0.0;
            } else {
                int cursor = reader.getCursor();
                // Whole-valued decimals such as 2.0 pass here, unlike Minecraft, which reads
                // absolute block coordinates as int and rejects them.
                double value = reader.readDouble();
                if (value != Math.floor(value)) {
                    reader.setCursor(cursor);
                    throw EXPECTED_INT.createWithContext(reader);
                }
                values[axis] = value;
            }
        }
        return new class_2267(values, relative, local);
    }

    @Override
    public Collection<String> getExamples() {
        return List.of("0 0 0", "~ ~ ~", "^ ^ ^", "^1 ^ ^-5", "~0.5 ~1 ~-5");
    }
}
