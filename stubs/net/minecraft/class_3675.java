// Stand-in for Minecraft's InputUtil (class_3675): keys and key types; key state is a set the host fills.
package net.minecraft;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.OptionalInt;
import java.util.Set;

/**
 * Key lookup mostly follows Minecraft, but the pressed state comes from a static set that only the
 * stub-only setter changes, not from GLFW.
 */
public class class_3675 {
    public static final class_306 field_16237 = class_307.field_1668.method_1447(-1);
    private static final Set<Integer> PRESSED_KEYS = new HashSet<>();

    public static class_306 method_15985(int keyCode, int scanCode) {
        return keyCode == -1 ? class_307.field_1671.method_1447(scanCode) : class_307.field_1668.method_1447(keyCode);
    }

    /**
     * Ignores the window handle and only checks the static set, where Minecraft asks GLFW for that
     * window's key state.
     */
    public static boolean method_15987(long handle, int code) {
        return PRESSED_KEYS.contains(code);
    }

    /**
     * Stub-only hook with no Minecraft counterpart, and the only way that a key ever reads as
     * pressed.
     */
    public static void setKeyPressed(int code, boolean pressed) {
        if (pressed) {
            PRESSED_KEYS.add(code);
        } else {
            PRESSED_KEYS.remove(code);
        }
    }

    public static enum class_307 {
        field_1668("key.keyboard"),
        field_1671("scancode"),
        field_1672("key.mouse");

        private final String name;
        private final Map<Integer, class_306> map = new HashMap<>();

        private class_307(String name) {
            this.name = name;
        }

        public class_306 method_1447(int code) {
            return this.map.computeIfAbsent(code, c -> new class_306(keyName(c), this, c));
        }

        /**
         * Names only letters, digits and the listed special keys, and any other keyboard code
         * falls back to its number.
         */
        private String keyName(int code) {
            if (code == -1) {
                return "key.keyboard.unknown";
            }
            if (this == field_1672) {
                return this.name + "." + (code == 0 ? "left" : code == 1 ? "right" : code == 2 ? "middle" : String.valueOf(code + 1));
            }
            if (this == field_1668) {
                if (code >= 65 && code <= 90 || code >= 48 && code <= 57) {
                    return this.name + "." + Character.toLowerCase((char) code);
                }
                String special = switch (code) {
                    case 32 -> "space";
                    case 256 -> "escape";
                    case 257 -> "enter";
                    case 258 -> "tab";
                    case 259 -> "backspace";
                    case 340 -> "left.shift";
                    case 341 -> "left.control";
                    case 342 -> "left.alt";
                    case 344 -> "right.shift";
                    case 345 -> "right.control";
                    case 346 -> "right.alt";
                    default -> null;
                };
                if (special != null) {
                    return this.name + "." + special;
                }
            }
            return this.name + "." + code;
        }
    }

    public static final class class_306 {
        private final String translationKey;
        private final class_307 type;
        private final int code;

        private class_306(String translationKey, class_307 type, int code) {
            this.translationKey = translationKey;
            this.type = type;
            this.code = code;
        }

        public class_307 method_1442() {
            return this.type;
        }

        public int method_1444() {
            return this.code;
        }

        public class_2561 method_27445() {
            String suffix = this.translationKey.substring(this.translationKey.lastIndexOf('.') + 1);
            if (this.type == class_307.field_1668 && suffix.length() == 1) {
                return class_2561.method_43470(suffix.toUpperCase());
            }
            return class_2561.method_43471(this.translationKey);
        }

        public OptionalInt method_30103() {
            return this.code >= 0 ? OptionalInt.of(this.code) : OptionalInt.empty();
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof class_306 other && this.type == other.type && this.code == other.code;
        }

        @Override
        public int hashCode() {
            return Objects.hash(this.type, this.code);
        }
    }
}
