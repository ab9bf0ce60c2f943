/*
 * Arrow that applies three effects to each entity within radius 4 of a block or entity hit, except
 * its owner. Misses do nothing, and onCollision does not remove the arrow itself.
 */
package bond.thematic.mod.arrows;

import bond.thematic.api.registries.armors.arrow.ThematicArrow;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.GadgetUtil;

import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_239;

public class TranqArrow extends ThematicArrow {
    public TranqArrow(String throwableID, float cooldown) {
        super(throwableID, cooldown);
    }

    @Override
    public void onCollision(class_1297 entity, class_239 result) {
        if (result.method_17783().equals(class_239.class_240.field_1331) || result.method_17783().equals(class_239.class_240.field_1332)) {
            GadgetUtil.effectCircle(entity.method_37908(), result.method_17784(), 4).forEach(target -> {
                if (arrowEntity.method_24921() != target) {
                    // The first effect lasts 80 ticks (4 seconds) and the other two 40 ticks (2
                    // seconds), all at amplifier 0.
                    target.method_6092(new class_1293(ThematicStatusEffects.field_5909, 80, 0));
                    target.method_6092(new class_1293(ThematicStatusEffects.field_5916, 40, 0));
                    target.method_6092(new class_1293(ThematicStatusEffects.STAGGER, 40, 0));
                }
            });
        }
    }
}
