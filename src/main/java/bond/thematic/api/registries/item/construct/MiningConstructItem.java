/*
 * Construct item that mines states tagged class_3481.field_33715 at its own speed. The speed goes
 * to the superclass and is also kept here. method_7865 answers through method_7856, so a
 * miningSpeed of 8.0 gives 8.0 on tagged states and 1.0 on every other state.
 */
package bond.thematic.api.registries.item.construct;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.minecraft.class_1799;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3481;

public class MiningConstructItem extends ConstructItem {
    protected final float miningSpeed;

    public MiningConstructItem(FabricItemSettings settings, class_2960 id, int powerCost, int maxDurability, float attackDamage, float attackSpeed, float knockback, float miningSpeed) {
        super(settings, id, powerCost, maxDurability, attackDamage, attackSpeed, knockback, miningSpeed);
        this.miningSpeed = miningSpeed;
    }

    @Override
    public float method_7865(class_1799 stack, class_2680 state) {
        return method_7856(state) ? this.miningSpeed : 1.0f;
    }

    @Override
    public boolean method_7856(class_2680 state) {
        // Overriding this also changes method_7865, which routes through it.
        return state.method_26164(class_3481.field_33715);
    }
}
