// Stand-in for Minecraft's ToolMaterials (class_1834): the vanilla tool tiers.
package net.minecraft;

import java.util.function.Supplier;

public enum class_1834 implements class_1832 {
    /**
     * Empty repair ingredient here; Minecraft's ToolMaterials gives this tier the planks item tag.
     */
    field_8922(0, 59, 2.0F, 0.0F, 15, () -> class_1856.field_9017),
    field_8927(1, 131, 4.0F, 1.0F, 5, () -> class_1856.method_8091(class_1802.field_20412, class_1802.field_29025)),
    field_8923(2, 250, 6.0F, 2.0F, 14, () -> class_1856.method_8091(class_1802.field_8620)),
    field_8930(3, 1561, 8.0F, 3.0F, 10, () -> class_1856.method_8091(class_1802.field_8477)),
    field_8929(0, 32, 12.0F, 0.0F, 22, () -> class_1856.method_8091(class_1802.field_8695)),
    field_22033(4, 2031, 9.0F, 4.0F, 15, () -> class_1856.method_8091(class_1802.field_22020));

    private final int miningLevel;
    private final int itemDurability;
    private final float miningSpeed;
    private final float attackDamage;
    private final int enchantability;
    private final Supplier<class_1856> repairIngredient;

    class_1834(int miningLevel, int itemDurability, float miningSpeed, float attackDamage, int enchantability, Supplier<class_1856> repairIngredient) {
        this.miningLevel = miningLevel;
        this.itemDurability = itemDurability;
        this.miningSpeed = miningSpeed;
        this.attackDamage = attackDamage;
        this.enchantability = enchantability;
        this.repairIngredient = repairIngredient;
    }

    @Override
    public int method_8025() {
        return this.itemDurability;
    }

    @Override
    public float method_8027() {
        return this.miningSpeed;
    }

    @Override
    public float method_8028() {
        return this.attackDamage;
    }

    @Override
    public int method_8024() {
        return this.miningLevel;
    }

    @Override
    public int method_8026() {
        return this.enchantability;
    }

    @Override
    public class_1856 method_8023() {
        // Runs the supplier on every call; Minecraft caches its first result.
        return this.repairIngredient.get();
    }
}
