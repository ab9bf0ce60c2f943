/*
 * Supplies fixed values through the class_1832 methods, matching ThematicToolMaterials.NETHERITE:
 * durability 2031, speed 9.0, damage 4.0, level 4 and enchantability 15. The repair ingredient
 * differs and is the class_1856.field_9017 constant.
 */
package bond.thematic.api.registries.item;

import net.minecraft.class_1832;
import net.minecraft.class_1856;

public class ThematicMaterial implements class_1832 {
    @Override
    public int method_8025() {
        return 2031;
    }

    @Override
    public float method_8027() {
        return 9.0F;
    }

    @Override
    public float method_8028() {
        return 4.0F;
    }

    @Override
    public int method_8024() {
        return 4;
    }

    @Override
    public int method_8026() {
        return 15;
    }

    @Override
    public class_1856 method_8023() {
        return class_1856.field_9017;
    }
}
