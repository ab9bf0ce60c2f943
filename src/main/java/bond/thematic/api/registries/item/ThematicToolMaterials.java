/*
 * Enum of tool materials that keeps each class_1832 value in a field and returns it unchanged;
 * NETHERITE is its one constant. The constructor order is mining level, durability, speed, damage,
 * enchantability, then ingredient, which differs from the method order, so NETHERITE gives
 * method_8025 2031 and method_8024 4.
 */
package bond.thematic.api.registries.item;

import java.util.function.Supplier;

import net.minecraft.class_1802;
import net.minecraft.class_1832;
import net.minecraft.class_1856;

public enum ThematicToolMaterials implements class_1832 {
    NETHERITE(4, 2031, 9.0F, 4.0F, 15, () -> class_1856.method_8091(class_1802.field_22020));

    private final int miningLevel;
    private final int itemDurability;
    private final float miningSpeed;
    private final float attackDamage;
    private final int enchantability;
    /**
     * Held as a supplier so the ingredient is built only when method_8023 runs, not when the enum
     * class loads.
     */
    private final Supplier<class_1856> repairIngredient;

    ThematicToolMaterials(int miningLevel, int itemDurability, float miningSpeed, float attackDamage, int enchantability, Supplier<class_1856> repairIngredient) {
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
        // Calls the supplier each time, so every call evaluates class_1856.method_8091 again
        // rather than returning a stored object.
        return this.repairIngredient.get();
    }
}
