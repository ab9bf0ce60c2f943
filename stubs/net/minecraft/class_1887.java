// Stand-in for Minecraft's Enchantment (class_1887): a registered enchantment with its level range and hooks.
package net.minecraft;

public class class_1887 {
    private final int maxLevel;
    private final boolean cursed;
    private String translationKey;

    public class_1887(int maxLevel, boolean cursed) {
        this.maxLevel = maxLevel;
        this.cursed = cursed;
    }

    public int method_8187() {
        return 1;
    }

    public int method_8183() {
        return this.maxLevel;
    }

    public boolean method_8195() {
        return this.cursed;
    }

    public String method_8184() {
        if (this.translationKey == null) {
            class_2960 id = class_7923.field_41176.method_10221(this);
            // An unregistered enchantment gets "enchantment.unregistered" here, and slashes in the
            // path are kept; Minecraft's key is "enchantment.unregistered_sadface" and turns
            // slashes into dots.
            this.translationKey = id == null ? "enchantment.unregistered" : "enchantment." + id.method_12836() + "." + id.method_12832();
        }
        return this.translationKey;
    }

    public class_2561 method_8179(int level) {
        class_5250 name = class_2561.method_43471(this.method_8184());
        name = name.method_27692(this.cursed ? class_124.field_1061 : class_124.field_1080);
        if (level != 1 || this.maxLevel != 1) {
            name = name.method_27693(" ").method_10852(class_2561.method_43471("enchantment.level." + level));
        }
        return name;
    }

    public float method_8196(int level, class_1310 group) {
        return 0.0F;
    }

    public void method_8189(class_1309 user, class_1297 target, int level) {
    }

    public void method_8178(class_1309 user, class_1297 attacker, int level) {
    }
}
