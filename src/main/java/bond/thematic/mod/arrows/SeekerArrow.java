/*
 * Arrow that applies one status effect to each entity within radius 7 of where it lands, except
 * its owner. onCollision handles block and entity hits on the server around the hit point.
 * onBlockHit does the same around the arrow's own position, after the base block handling.
 */
package bond.thematic.mod.arrows;

import bond.thematic.api.registries.armors.arrow.ThematicArrow;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.GadgetUtil;

import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_239;
import net.minecraft.class_3965;

public class SeekerArrow extends ThematicArrow {
    public SeekerArrow(String throwableID, float cooldown) {
        super(throwableID, cooldown);
    }

    @Override
    public void onCollision(class_1297 entity, class_239 result) {
        if (entity.method_37908().field_9236)
            return;

        // Misses fall through with no effect.
        if (result.method_17783().equals(class_239.class_240.field_1332) || result.method_17783().equals(class_239.class_240.field_1331)) {
            GadgetUtil.effectCircle(entity.method_37908(), result.method_17784(), 7).forEach(target -> {
                if (arrowEntity.method_24921() != target) {
                    // 140 ticks is 7 seconds, at amplifier 0, the effect's first level.
                    target.method_6092(new class_1293(ThematicStatusEffects.field_5912, 140, 0));
                }
            });
        }
    }

    @Override
    public void onBlockHit(class_3965 blockHitResult) {
        super.onBlockHit(blockHitResult);

        GadgetUtil.effectCircle(arrowEntity.method_37908(), arrowEntity.method_19538(), 7).forEach(target -> {
            if (arrowEntity.method_24921() != target) {
                target.method_6092(new class_1293(ThematicStatusEffects.field_5912, 140, 0));
            }
        });
    }
}
