// Stand-in for Minecraft's EnchantmentHelper (class_1890): reads and writes the enchantments in a stack's NBT.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import org.jetbrains.annotations.Nullable;

public class class_1890 {
    @Nullable
    public static class_2960 method_37423(class_1887 enchantment) {
        return class_7923.field_41176.method_10221(enchantment);
    }

    @Nullable
    public static class_2960 method_37427(class_2487 nbt) {
        return class_2960.method_12829(nbt.method_10558("id"));
    }

    public static int method_37424(class_2487 nbt) {
        return Math.max(0, Math.min(255, nbt.method_10550("lvl")));
    }

    public static class_2487 method_37426(@Nullable class_2960 id, int level) {
        class_2487 nbt = new class_2487();
        nbt.method_10582("id", String.valueOf(id));
        nbt.method_10575("lvl", (short) level);
        return nbt;
    }

    public static int method_8225(class_1887 enchantment, class_1799 stack) {
        if (stack.method_7960()) {
            return 0;
        }
        class_2960 id = method_37423(enchantment);
        class_2499 list = stack.method_7921();
        for (int i = 0; i < list.size(); i++) {
            class_2487 entry = list.method_10602(i);
            if (id != null && id.equals(method_37427(entry))) {
                return method_37424(entry);
            }
        }
        return 0;
    }

    /**
     * Enchanted books are read like any stack here; Minecraft's helper reads their stored
     * enchantments instead.
     */
    public static Map<class_1887, Integer> method_8222(class_1799 stack) {
        return method_22445(stack.method_7921());
    }

    public static Map<class_1887, Integer> method_22445(class_2499 list) {
        Map<class_1887, Integer> enchantments = new LinkedHashMap<>();
        for (int i = 0; i < list.size(); i++) {
            class_2487 entry = list.method_10602(i);
            class_2960 id = method_37427(entry);
            if (id != null && class_7923.field_41176.method_10250(id)) {
                enchantments.put((class_1887) class_7923.field_41176.method_10223(id), method_37424(entry));
            }
        }
        return enchantments;
    }

    public static void method_8214(Map<class_1887, Integer> enchantments, class_1799 stack) {
        class_2499 list = new class_2499();
        for (Map.Entry<class_1887, Integer> entry : enchantments.entrySet()) {
            // Levels of zero or less are dropped here, and enchanted books get no special
            // handling; Minecraft writes every non-null entry and stores book enchantments
            // separately.
            if (entry.getKey() != null && entry.getValue() > 0) {
                list.add(method_37426(method_37423(entry.getKey()), entry.getValue()));
            }
        }
        if (list.isEmpty()) {
            stack.method_7983("Enchantments");
        } else {
            stack.method_7959("Enchantments", list);
        }
    }

    public static int method_8203(class_1887 enchantment, class_1309 entity) {
        int level = 0;
        // Every equipment slot is checked here; Minecraft checks only the slots the enchantment
        // applies to.
        for (class_1304 slot : class_1304.values()) {
            level = Math.max(level, method_8225(enchantment, entity.method_6118(slot)));
        }
        return level;
    }

    public static int method_8199(class_1309 entity) {
        return method_8203(class_1893.field_9124, entity);
    }

    public static int method_8205(class_1309 entity) {
        return method_8203(class_1893.field_9121, entity);
    }

    public static float method_8217(class_1309 entity) {
        int level = method_8203(class_1893.field_9115, entity);
        return level > 0 ? 1.0F - 1.0F / (float) (level + 1) : 0.0F;
    }

    public static float method_8218(class_1799 stack, class_1310 group) {
        float damage = 0.0F;
        for (Map.Entry<class_1887, Integer> entry : method_8222(stack).entrySet()) {
            damage += entry.getKey().method_8196(entry.getValue(), group);
        }
        return damage;
    }

    public static boolean method_8224(class_1799 stack) {
        return method_8225(class_1893.field_9113, stack) > 0;
    }

    public static boolean method_8221(class_1799 stack) {
        return method_8225(class_1893.field_9109, stack) > 0;
    }

    /**
     * Only the user's slots are visited here; Minecraft also runs the hooks of a player attacker's
     * main-hand item, even when the user is null.
     */
    public static void method_8210(class_1309 user, class_1297 attacker) {
        if (user == null) {
            return;
        }
        for (class_1304 slot : class_1304.values()) {
            for (Map.Entry<class_1887, Integer> entry : method_8222(user.method_6118(slot)).entrySet()) {
                entry.getKey().method_8178(user, attacker, entry.getValue());
            }
        }
    }

    public static void method_8213(class_1309 user, class_1297 target) {
        if (user == null) {
            return;
        }
        for (class_1304 slot : class_1304.values()) {
            for (Map.Entry<class_1887, Integer> entry : method_8222(user.method_6118(slot)).entrySet()) {
                entry.getKey().method_8189(user, target, entry.getValue());
            }
        }
    }
}
