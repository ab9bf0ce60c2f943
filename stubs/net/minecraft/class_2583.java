// Stand-in for Minecraft's Style (class_2583): an immutable text style (colour and formatting flags).
package net.minecraft;

public class class_2583 {
    public static final class_2583 field_24360 = new class_2583(null, null, null, null, null, null);
    /**
     * Only the colour and the five formatting flags are kept, while Minecraft's Style also holds
     * click and hover events, insertion and font, so method_27702 here cannot inherit those.
     */
    private final class_5251 color;
    private final Boolean bold;
    private final Boolean italic;
    private final Boolean underlined;
    private final Boolean strikethrough;
    private final Boolean obfuscated;

    private class_2583(class_5251 color, Boolean bold, Boolean italic, Boolean underlined, Boolean strikethrough,
            Boolean obfuscated) {
        this.color = color;
        this.bold = bold;
        this.italic = italic;
        this.underlined = underlined;
        this.strikethrough = strikethrough;
        this.obfuscated = obfuscated;
    }

    public class_5251 method_10973() {
        return color;
    }

    public boolean method_10984() {
        return bold == Boolean.TRUE;
    }

    public boolean method_10966() {
        return italic == Boolean.TRUE;
    }

    public boolean method_10965() {
        return underlined == Boolean.TRUE;
    }

    public boolean method_10986() {
        return strikethrough == Boolean.TRUE;
    }

    public boolean method_10987() {
        return obfuscated == Boolean.TRUE;
    }

    /**
     * Minecraft's Style counts only the shared empty instance as empty; this stub also treats any
     * separate instance whose fields are all null as empty.
     */
    public boolean method_10967() {
        return this == field_24360 || color == null && bold == null && italic == null && underlined == null
                && strikethrough == null && obfuscated == null;
    }

    public class_2583 method_27703(class_5251 color) {
        return new class_2583(color, bold, italic, underlined, strikethrough, obfuscated);
    }

    public class_2583 method_10982(Boolean bold) {
        return new class_2583(color, bold, italic, underlined, strikethrough, obfuscated);
    }

    public class_2583 method_10978(Boolean italic) {
        return new class_2583(color, bold, italic, underlined, strikethrough, obfuscated);
    }

    public class_2583 method_27706(class_124 formatting) {
        return switch (formatting.name()) {
            case "field_1051" -> new class_2583(color, bold, italic, underlined, strikethrough, true);
            case "field_1067" -> new class_2583(color, true, italic, underlined, strikethrough, obfuscated);
            case "field_1055" -> new class_2583(color, bold, italic, underlined, true, obfuscated);
            case "field_1073" -> new class_2583(color, bold, italic, true, strikethrough, obfuscated);
            case "field_1056" -> new class_2583(color, bold, true, underlined, strikethrough, obfuscated);
            case "field_1070" -> field_24360;
            default -> new class_2583(class_5251.method_27718(formatting), bold, italic, underlined, strikethrough, obfuscated);
        };
    }

    public class_2583 method_27705(class_124... formattings) {
        class_2583 style = this;
        for (class_124 formatting : formattings) {
            style = style.method_27706(formatting);
        }
        return style;
    }

    public class_2583 method_27702(class_2583 parent) {
        if (this == field_24360) {
            return parent;
        }
        if (parent == field_24360) {
            return this;
        }
        return new class_2583(color != null ? color : parent.color, bold != null ? bold : parent.bold,
                italic != null ? italic : parent.italic, underlined != null ? underlined : parent.underlined,
                strikethrough != null ? strikethrough : parent.strikethrough, obfuscated != null ? obfuscated : parent.obfuscated);
    }

    Boolean flag(int index) {
        return switch (index) {
            case 0 -> bold;
            case 1 -> italic;
            case 2 -> underlined;
            case 3 -> strikethrough;
            default -> obfuscated;
        };
    }

    static class_2583 of(class_5251 color, Boolean bold, Boolean italic, Boolean underlined, Boolean strikethrough,
            Boolean obfuscated) {
        return new class_2583(color, bold, italic, underlined, strikethrough, obfuscated);
    }
}
