/*
 * A ParticleSprayEntity variant with class_2398.field_11204 as its effect and a particle spread
 * that stays fixed. Before the parent's damage runs, it shoves each victim along its own direction
 * of flight.
 */
package bond.thematic.mod.entity.living;

import bond.thematic.mod.entity.ThematicEntities;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_243;

public class ParticleShootingEntity extends ParticleSprayEntity {
    public ParticleShootingEntity(class_1299<? extends ParticleShootingEntity> entityType, class_1937 world) {
        super(entityType, world);
        this.setEffect(class_2398.field_11204);
    }

    public ParticleShootingEntity(class_1937 world) {
        this(ThematicEntities.SUPER_BREATH_ENTITY_ENTITY_TYPE, world);
    }

    public ParticleShootingEntity(class_1937 world, class_1309 owner, float spread) {
        super(ThematicEntities.SUPER_BREATH_ENTITY_ENTITY_TYPE, world, owner, spread);
        // The effect is set here as well because this constructor goes straight to the parent's
        // protected constructor and skips this class's two-argument one.
        this.setEffect(class_2398.field_11204);
    }

    @Override
    protected double particleSpread() {
        // There is no growth with field_6012 here, so a spread of 4 gives 0.2 on every tick.
        return this.spread * 0.05;
    }

    @Override
    protected void hit(class_1309 owner, class_1309 victim) {
        // Only the x and z of the method_1029() result feed the push. The vertical part is a fixed
        // 0.2, whatever the projectile's pitch.
        class_243 push = this.method_18798().method_1029();
        victim.method_5646();
        victim.method_5762(push.field_1352, 0.2, push.field_1350);
        victim.field_6037 = true;
        super.hit(owner, victim);
    }
}
