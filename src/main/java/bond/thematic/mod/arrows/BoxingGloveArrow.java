/*
 * After a hit that the base class accepts, halves the struck entity's current velocity and, if the
 * entity is living, stuns it for 24 ticks at amplifier 1.
 */
package bond.thematic.mod.arrows;

import bond.thematic.api.registries.armors.arrow.ThematicArrow;
import bond.thematic.api.registries.effect.ThematicStatusEffects;

import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_3966;

public class BoxingGloveArrow extends ThematicArrow
{
    public BoxingGloveArrow(String throwableID, float cooldown) {
        super(throwableID, cooldown);
    }

    @Override
    public boolean onEntityHit(class_1297 projectile, class_1297 attacker, class_3966 entityHitResult) {
        if (!super.onEntityHit(projectile, attacker, entityHitResult)) return false;

        class_1297 entity = entityHitResult.method_17782();

        // Multiplying by 0.5 keeps the direction and halves the speed; for example, a velocity of
        // (0.8, 0.2, 0) becomes (0.4, 0.1, 0).
        entity.method_18799(entity.method_18798().method_1021(0.5D));

        if(entity instanceof class_1309 livingEntity) {
            livingEntity.method_6092(new class_1293(ThematicStatusEffects.STUN, 24, 1));
        }

        return true;
    }
}
