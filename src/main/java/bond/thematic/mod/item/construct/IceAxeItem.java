/*
 * A pickaxe-like mining construct with frost hits. It treats one block tag plus three specific
 * blocks as suitable. Each hit applies a 3-second effect at amplifier 1, has a 20% chance of
 * adding FROZEN for 2 seconds, and spawns particles at the target's mid-height on a server world.
 */
package bond.thematic.mod.item.construct;

import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.item.construct.MiningConstructItem;
import bond.thematic.mod.Thematic;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2398;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3481;

public class IceAxeItem extends MiningConstructItem {
    private static final float FREEZE_CHANCE = 0.2f;

    public IceAxeItem(FabricItemSettings settings, class_2960 id, int powerCost, int maxDurability, float attackDamage, float attackSpeed, float knockback, float miningSpeedMultiplier) {
        super(settings, id, powerCost, maxDurability, attackDamage, attackSpeed, knockback, miningSpeedMultiplier);
    }

    @Override
    public boolean method_7856(class_2680 state) {
        // Blocks in the tag are suitable, along with three more single blocks checked one by one.
        return state.method_26164(class_3481.field_33715) || state.method_27852(class_2246.field_10295) || state.method_27852(class_2246.field_10225) || state.method_27852(class_2246.field_10384);
    }

    @Override
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        if (target != null) {
            // This effect lasts 60 ticks at amplifier 1 and is applied on every hit.
            target.method_37222(new class_1293(ThematicStatusEffects.field_5909, 60, 1), attacker);
            // This uses the mod's shared random; nextFloat is uniform in [0, 1), so values below
            // 0.2 give a one-in-five chance of FROZEN.
            if (Thematic.random.nextFloat() < FREEZE_CHANCE)
                target.method_37222(new class_1293(ThematicStatusEffects.FROZEN, 40, 0), attacker);
            if (target.method_37908() instanceof class_3218 serverWorld)
                serverWorld.method_14199(class_2398.field_28013, target.method_23317(), target.method_23323(0.5), target.method_23321(), 12, 0.3, 0.4, 0.3, 0.02);
        }
        return super.method_7873(stack, target, attacker);
    }
}
