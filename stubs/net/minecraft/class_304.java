// Stand-in for Minecraft's KeyBinding (class_304): keeps its bound key, pressed state and press count.
package net.minecraft;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_304 implements Comparable<class_304> {
    private static final Map<String, class_304> KEYS_BY_ID = new LinkedHashMap<>();
    private final String field_1660;
    private final String category;
    private final class_3675.class_306 boundKey;
    private boolean pressed;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.field_1660 = translationKey;
        this.category = category;
        this.boundKey = type.method_1447(code);
        KEYS_BY_ID.put(translationKey, this);
    }

    public class_304(String translationKey, int code, String category) {
        this(translationKey, class_3675.class_307.field_1668, code, category);
    }

    public static class_304 byTranslationKey(String translationKey) {
        return KEYS_BY_ID.get(translationKey);
    }

    public static Collection<class_304> all() {
        return Collections.unmodifiableCollection(KEYS_BY_ID.values());
    }

    public void press() {
        this.timesPressed++;
        this.method_23481(true);
    }

    public boolean method_1434() {
        return this.pressed;
    }

    public boolean method_1436() {
        if (this.timesPressed == 0) {
            return false;
        }
        this.timesPressed--;
        return true;
    }

    public void method_23481(boolean pressed) {
        this.pressed = pressed;
    }

    public String method_1423() {
        return this.category;
    }

    public String method_1431() {
        return this.field_1660;
    }

    public class_3675.class_306 getBoundKey() {
        return this.boundKey;
    }

    public boolean method_1435(class_304 other) {
        return this.boundKey.equals(other.boundKey);
    }

    public boolean method_1417(int keyCode, int scanCode) {
        if (keyCode == class_3675.field_16237.method_1444()) {
            return this.boundKey.method_1442() == class_3675.class_307.field_1671 && this.boundKey.method_1444() == scanCode;
        }
        return this.boundKey.method_1442() == class_3675.class_307.field_1668 && this.boundKey.method_1444() == keyCode;
    }

    /**
     * Unlike Minecraft, which sorts categories by a fixed category order and compares translated
     * names within a category, this stub compares the raw category and translation-key strings
     * alphabetically.
     */
    @Override
    public int compareTo(class_304 other) {
        if (this.category.equals(other.category)) {
            return this.field_1660.compareTo(other.field_1660);
        }
        return this.category.compareTo(other.category);
    }
}
