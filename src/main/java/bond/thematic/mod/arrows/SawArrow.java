/*
 * Arrow that deals no direct damage and instead makes a living entity it hits bleed. onEntityHit
 * runs the base handling first and applies the bleed only when that handling accepts the hit.
 * onBlockHit passes the hit to the base class and looks up the struck block.
 */
package bond.thematic.mod.arrows;

import bond.thematic.api.registries.armors.arrow.ThematicArrow;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.ThematicHelper;

import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_2465;
import net.minecraft.class_2680;
import net.minecraft.class_3965;
import net.minecraft.class_3966;

public class SawArrow extends ThematicArrow {
    public SawArrow(String throwableID, float cooldown) {
        super(throwableID, cooldown);
        // Damage is 0; the bleed effect is the only thing this class adds on an entity hit.
        this.damage = 0f;
    }

    @Override
    public boolean onEntityHit(class_1297 projectile, class_1297 entity, class_3966 entityHitResult) {
        if (!super.onEntityHit(projectile, entity, entityHitResult)) return false;
        if (entityHitResult.method_17782() != null) {
            if (entityHitResult.method_17782() instanceof class_1309 living) {
                // Bleed lasts 50 ticks (2.5 seconds at 20 ticks per second) at amplifier 2, which
                // is level III. Non-living entities get nothing.
                living.method_6092(new class_1293(ThematicStatusEffects.BLEED, 50, 2));
            }
        }

        return true;
    }

    @Override
    public void onBlockHit(class_3965 result) {
        super.onBlockHit(result);

        class_2338 pos = result.method_17777();
        if (arrowEntity != null) {
            class_2680 state = arrowEntity.method_37908().method_8320(pos);
            if (state.method_26204() instanceof class_2465) {
                if (arrowEntity.method_24921() instanceof class_1657 && ThematicHelper.canGrief((class_1657) arrowEntity.method_24921(), pos, false)) {
                }
            }
        }
    }
}
