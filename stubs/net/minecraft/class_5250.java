// Stand-in for Minecraft's MutableText (class_5250): literal or translatable content with a style and siblings.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_5250 implements class_2561 {
    private final String literal;
    private final String key;
    private final Object[] args;
    private final List<class_2561> siblings = new ArrayList<>();
    private class_2583 style = class_2583.field_24360;

    private class_5250(String literal, String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    static class_5250 literal(String string) {
        return new class_5250(string, null, new Object[0]);
    }

    static class_5250 translatable(String key, Object[] args) {
        return new class_5250(null, key, args);
    }

    static class_5250 copyOf(class_2561 text) {
        class_5250 copy;
        if (text instanceof class_5250 mutable) {
            copy = new class_5250(mutable.literal, mutable.key, mutable.args);
        } else {
            copy = literal(text.contentString());
        }
        copy.style = text.method_10866();
        copy.siblings.addAll(text.method_10855());
        return copy;
    }

    String translationKey() {
        return key;
    }

    Object[] translationArgs() {
        return args;
    }

    @Override
    public String contentString() {
        if (key == null) {
            return literal;
        }
        if (args.length == 0) {
            return key;
        }
        // Args follow the key in brackets; Minecraft instead fills the translated string's
        // placeholders.
        StringBuilder builder = new StringBuilder(key).append('[');
        for (int i = 0; i < args.length; i++) {
            if (i > 0) {
                builder.append(", ");
            }
            builder.append(args[i] instanceof class_2561 text ? text.getString() : String.valueOf(args[i]));
        }
        return builder.append(']').toString();
    }

    @Override
    public class_2583 method_10866() {
        return style;
    }

    @Override
    public List<class_2561> method_10855() {
        return siblings;
    }

    public class_5250 method_10862(class_2583 style) {
        this.style = style;
        return this;
    }

    public class_5250 method_10852(class_2561 text) {
        siblings.add(text);
        return this;
    }

    public class_5250 method_27693(String string) {
        return method_10852(class_2561.method_43470(string));
    }

    public class_5250 method_27692(class_124 formatting) {
        return method_10862(style.method_27706(formatting));
    }

    public class_5250 method_27695(class_124... formattings) {
        return method_10862(style.method_27705(formattings));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof class_5250 text && java.util.Objects.equals(literal, text.literal) && java.util.Objects.equals(key, text.key)
                && java.util.Arrays.equals(args, text.args) && style.equals(text.style) && siblings.equals(text.siblings);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(literal, key, siblings);
    }

    @Override
    public String toString() {
        return getString();
    }
}
