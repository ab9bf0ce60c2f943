/*
 * Throwable flashbang built on AbstractExplodeThrowableEntity with explodeTime set to 40. On a
 * server world, explode sends one field_17909 particle and plays field_14917. It then gives
 * FLASHED for 100 ticks at amplifier 3 to every living target that AbilityUtils.aoeTargets finds
 * in this entity's box widened by method_1014(6.0). On any world it finally calls method_31472.
 */
package bond.thematic.mod.entity.living;

import bond.thematic.api.registries.entity.AbstractExplodeThrowableEntity;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.entity.ThematicEntities;

import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3417;

public class FlashbangAbstractEntity extends AbstractExplodeThrowableEntity {
    public FlashbangAbstractEntity(class_1937 world) {
        // A null shooter means method_24921 is not a class_1309, so the owner filter in explode is
        // skipped and every target in range is flashed.
        this(world, null);
    }

    public FlashbangAbstractEntity(class_1937 world, class_1309 shooter) {
        super(ThematicEntities.FLASHBANG_ENTITY, world, shooter);
        this.explodeTime = 40;
    }

    @Override
    protected void explode(class_1937 world, class_2338 pos) {
        if (world instanceof class_3218 serverWorld) {
            serverWorld.method_14199(class_2398.field_17909, this.method_23317(), this.method_23318(), this.method_23321(), 1, 0, 0, 0, 0);
            this.method_5783(class_3417.field_14917, 1.0F, 1.0F);
            for (class_1309 victim : AbilityUtils.aoeTargets(world, this.method_5829().method_1014(6.0))) {
                // With a living owner, the owner and anyone thematic$canHit rejects are skipped;
                // other targets get the effect.
                if (this.method_24921() instanceof class_1309 owner && (victim == owner || !owner.thematic$canHit(victim))) continue;
                victim.method_6092(new class_1293(ThematicStatusEffects.FLASHED, 100, 3, false, false));
            }
        }
        // Sits outside the server check, so client-side instances also call method_31472, only
        // without the effects.
        this.method_31472();
    }
}
