// Stand-in for Minecraft's EntityArgumentType (class_2186): parses a player name, UUID or @p/@a/@r/@s/@e selector with [limit, sort, type, name, distance].
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import java.util.Collection;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

public class class_2186 implements ArgumentType<class_2300> {
    private static final SimpleCommandExceptionType INVALID_NAME =
            new SimpleCommandExceptionType(class_2561.method_43470("Invalid name or UUID"));
    private static final SimpleCommandExceptionType PLAYER_SELECTS_ENTITIES = new SimpleCommandExceptionType(
            class_2561.method_43470("Only players may be affected by this command, but the provided selector includes entities"));
    private static final SimpleCommandExceptionType EXPECTED_END =
            new SimpleCommandExceptionType(class_2561.method_43470("Expected end of options"));
    private static final DynamicCommandExceptionType UNKNOWN_SELECTOR =
            new DynamicCommandExceptionType(type -> class_2561.method_43470("Unknown selector type '" + type + "'"));
    private static final DynamicCommandExceptionType UNKNOWN_OPTION =
            new DynamicCommandExceptionType(option -> class_2561.method_43470("Unknown option '" + option + "'"));
    private static final DynamicCommandExceptionType INVALID_VALUE =
            new DynamicCommandExceptionType(value -> class_2561.method_43470("Invalid value '" + value + "'"));

    private final boolean singleTarget;
    private final boolean playersOnly;

    private class_2186(boolean singleTarget, boolean playersOnly) {
        this.singleTarget = singleTarget;
        this.playersOnly = playersOnly;
    }

    public static class_2186 method_9309() {
        return new class_2186(true, false);
    }

    public static class_2186 method_9305() {
        return new class_2186(true, true);
    }

    public static class_2186 method_9308() {
        return new class_2186(false, true);
    }

    public static class_2186 method_9306() {
        return new class_2186(false, false);
    }

    public static class_1297 method_9313(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
        return context.getArgument(name, class_2300.class).method_9809(context.getSource());
    }

    public static class_3222 method_9315(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
        return context.getArgument(name, class_2300.class).method_9811(context.getSource());
    }

    public static Collection<? extends class_1297> method_9317(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
        List<? extends class_1297> entities = context.getArgument(name, class_2300.class).method_9816(context.getSource());
        if (entities.isEmpty()) {
            throw class_2300.ENTITY_NOT_FOUND.create();
        }
        return entities;
    }

    public static Collection<class_3222> method_9312(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
        List<class_3222> players = context.getArgument(name, class_2300.class).method_9813(context.getSource());
        if (players.isEmpty()) {
            throw class_2300.PLAYER_NOT_FOUND.create();
        }
        return players;
    }

    @Override
    public class_2300 parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        class_2300 selector = reader.canRead() && reader.peek() == '@' ? readSelector(reader) : readName(reader);
        if (selector.method_9815() > 1 && singleTarget) {
            reader.setCursor(start);
            throw (playersOnly ? class_2300.TOO_MANY_PLAYERS : class_2300.TOO_MANY_ENTITIES).createWithContext(reader);
        }
        if (selector.method_9821() && playersOnly && !selector.method_35857()) {
            reader.setCursor(start);
            throw PLAYER_SELECTS_ENTITIES.createWithContext(reader);
        }
        return selector;
    }

    private static class_2300 readName(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        String name = reader.readString();
        try {
            return new class_2300(1, true, false, null, UUID.fromString(name), "arbitrary", entity -> true, null, false);
        } catch (IllegalArgumentException e) {
            if (name.isEmpty() || name.length() > 16) {
                reader.setCursor(start);
                throw INVALID_NAME.createWithContext(reader);
            }
            return new class_2300(1, false, false, name, null, "arbitrary", entity -> true, null, false);
        }
    }

    private static class_2300 readSelector(StringReader reader) throws CommandSyntaxException {
        reader.skip();
        if (!reader.canRead()) {
            throw UNKNOWN_SELECTOR.createWithContext(reader, "");
        }
        char type = reader.read();
        int limit;
        boolean includesNonPlayers = false;
        boolean senderOnly = false;
        String sort;
        switch (type) {
            case 'p' -> { limit = 1; sort = "nearest"; }
            case 'r' -> { limit = 1; sort = "random"; }
            case 'a' -> { limit = Integer.MAX_VALUE; sort = "arbitrary"; }
            case 'e' -> { limit = Integer.MAX_VALUE; sort = "arbitrary"; includesNonPlayers = true; }
            case 's' -> { limit = 1; sort = "arbitrary"; includesNonPlayers = true; senderOnly = true; }
            default -> {
                reader.setCursor(reader.getCursor() - 1);
                throw UNKNOWN_SELECTOR.createWithContext(reader, "@" + type);
            }
        }
        Predicate<class_1297> predicate = entity -> true;
        double[] distance = null;
        // Only limit, sort, type, name, tag and distance are read in this stub, while Minecraft's
        // selectors take many more options, such as x, y, z, scores, gamemode and nbt.
        if (reader.canRead() && reader.peek() == '[') {
            reader.skip();
            reader.skipWhitespace();
            while (reader.canRead() && reader.peek() != ']') {
                int optionStart = reader.getCursor();
                String option = reader.readUnquotedString();
                reader.skipWhitespace();
                reader.expect('=');
                reader.skipWhitespace();
                boolean negated = reader.canRead() && reader.peek() == '!';
                if (negated) {
                    reader.skip();
                }
                int valueStart = reader.getCursor();
                switch (option) {
                    // Any integer is taken here, even zero or below, while Minecraft rejects a
                    // limit under 1.
                    case "limit" -> limit = reader.readInt();
                    case "sort" -> {
                        sort = reader.readUnquotedString();
                        if (!List.of("nearest", "furthest", "random", "arbitrary").contains(sort)) {
                            reader.setCursor(valueStart);
                            throw INVALID_VALUE.createWithContext(reader, sort);
                        }
                    }
                    case "type" -> {
                        // This stub accepts any identifier, which then matches no entity if no
                        // such type exists, while Minecraft rejects an unknown entity type and
                        // also takes #tags.
                        class_2960 id = class_2232.readIdentifier(reader);
                        if (!negated && id.equals(new class_2960("minecraft", "player"))) {
                            includesNonPlayers = false;
                        }
                        Predicate<class_1297> test = entity -> id.equals(class_7923.field_41177.method_10221(entity.method_5864()));
                        predicate = predicate.and(negated ? test.negate() : test);
                    }
                    case "name" -> {
                        String name = reader.readString();
                        Predicate<class_1297> test = entity -> entity.method_5477().getString().equals(name);
                        predicate = predicate.and(negated ? test.negate() : test);
                    }
                    case "tag" -> {
                        String tag = reader.readUnquotedString();
                        Predicate<class_1297> test = entity -> tag.isEmpty() ? entity.method_5752().isEmpty() : entity.method_5752().contains(tag);
                        predicate = predicate.and(negated ? test.negate() : test);
                    }
                    // Negative bounds pass in this stub, while Minecraft rejects a negative
                    // distance.
                    case "distance" -> distance = readRange(reader);
                    default -> {
                        reader.setCursor(optionStart);
                        throw UNKNOWN_OPTION.createWithContext(reader, option);
                    }
                }
                reader.skipWhitespace();
                if (reader.canRead() && reader.peek() == ',') {
                    reader.skip();
                    reader.skipWhitespace();
                } else if (!reader.canRead() || reader.peek() != ']') {
                    throw EXPECTED_END.createWithContext(reader);
                }
            }
            if (!reader.canRead()) {
                throw EXPECTED_END.createWithContext(reader);
            }
            reader.skip();
        }
        return new class_2300(limit, includesNonPlayers, senderOnly, null, null, sort, predicate, distance, true);
    }

    private static double[] readRange(StringReader reader) throws CommandSyntaxException {
        double min = Double.NEGATIVE_INFINITY;
        double max = Double.POSITIVE_INFINITY;
        if (!(reader.canRead(2) && reader.peek() == '.' && reader.peek(1) == '.')) {
            min = readNumber(reader);
        }
        if (reader.canRead(2) && reader.peek() == '.' && reader.peek(1) == '.') {
            reader.skip();
            reader.skip();
            if (reader.canRead() && (Character.isDigit(reader.peek()) || reader.peek() == '-' || reader.peek() == '.')) {
                max = readNumber(reader);
            }
        } else {
            max = min;
        }
        return new double[] {min, max};
    }

    private static double readNumber(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        while (reader.canRead() && (Character.isDigit(reader.peek()) || reader.peek() == '-'
                || reader.peek() == '.' && !(reader.canRead(2) && reader.peek(1) == '.'))) {
            reader.skip();
        }
        String number = reader.getString().substring(start, reader.getCursor());
        try {
            return Double.parseDouble(number);
        } catch (NumberFormatException e) {
            reader.setCursor(start);
            throw INVALID_VALUE.createWithContext(reader, number);
        }
    }

    @Override
    public Collection<String> getExamples() {
        return List.of("Player", "0123", "@e", "@e[type=foo]", "dd12be42-52a9-4a91-a8a1-11c01849e498");
    }
}
