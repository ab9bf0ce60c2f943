package bond.thematic.mod.entity.living;

import bond.thematic.mod.entity.ThematicEntities;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1675;
import net.minecraft.class_1676;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3965;
import net.minecraft.class_3966;

/**
 * Short-lived fire projectile that moves itself each tick, slowing by 5% per tick, and sets fire
 * where it lands.
 */
public class FireBreathEntity extends class_1676 {
    protected float damage;

    public FireBreathEntity(class_1299<? extends FireBreathEntity> entityType, class_1937 world) {
        super(entityType, world);
    }

    public FireBreathEntity(class_1937 world) {
        this(ThematicEntities.FIRE_BREATH_ENTITY_TYPE, world);
    }

    public FireBreathEntity(class_1937 world, class_1309 owner, float damage) {
        this(ThematicEntities.FIRE_BREATH_ENTITY_TYPE, world, owner, damage);
    }

    /**
     * Damage is stored before the owner is set; the owner is later used to attribute the hit.
     */
    protected FireBreathEntity(class_1299<? extends FireBreathEntity> entityType, class_1937 world, class_1309 owner, float damage) {
        this(entityType, world);
        this.damage = damage;
        this.method_7432(owner);
    }

    @Override
    protected void method_5693() {
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Removed once older than 25 ticks or when in water. Speed then is about 0.95^25 ≈ 0.28 of
        // the starting speed.
        if (this.field_6012 > 25 || this.method_5816()) {
            this.method_31472();
            return;
        }

        // Read before the collision check and the damping below. This tick moves by the undamped
        // value and the next tick uses the damped one.
        class_243 velocity = this.method_18798();
        class_239 hitResult = class_1675.method_49997(this, this::method_26958);
        if (hitResult.method_17783() != class_239.class_240.field_1333) {
            this.method_7488(hitResult);
        }
        // A hit handler may have discarded the entity, so stop before moving it any further.
        if (this.method_31481()) return;

        this.method_26962();
        this.method_18799(velocity.method_1021(0.95F));
        this.method_5814(this.method_23317() + velocity.field_1352, this.method_23318() + velocity.field_1351, this.method_23321() + velocity.field_1350);

        // Trail particles are only added on the client. The first of three is always the fixed
        // particle and the other two come from trailParticle.
        if (this.method_37908().field_9236) {
            for (int i = 0; i < 3; i++) {
                // Each particle is offset up to ±0.2 on every axis and drifts at a tenth of the
                // projectile's velocity.
                this.method_37908().method_8406(i == 0 ? class_2398.field_11251 : this.trailParticle(),
                        this.method_23317() + (this.field_5974.method_43058() - 0.5) * 0.4,
                        this.method_23318() + (this.field_5974.method_43058() - 0.5) * 0.4,
                        this.method_23321() + (this.field_5974.method_43058() - 0.5) * 0.4,
                        velocity.field_1352 * 0.1, velocity.field_1351 * 0.1, velocity.field_1350 * 0.1);
            }
        }
    }

    @Override
    protected void method_7454(class_3966 entityHitResult) {
        super.method_7454(entityHitResult);
        class_1297 target = entityHitResult.method_17782();
        if (this.method_24921() instanceof class_1309 owner && target instanceof class_1309 victim && owner.thematic$canHit(victim)) {
            this.affect(owner, victim);
        }
        // Discarded on every entity hit, even when the owner is not living or is not allowed to
        // hit the target.
        this.method_31472();
    }

    @Override
    protected void method_24920(class_3965 blockHitResult) {
        super.method_24920(blockHitResult);
        if (!this.method_37908().field_9236) {
            // Fire goes in the block next to the struck face, not in the struck block, and only if
            // that space is air.
            class_2338 firePos = blockHitResult.method_17777().method_10093(blockHitResult.method_17780());
            if (this.method_37908().method_22347(firePos)) {
                this.method_37908().method_8501(firePos, class_2246.field_10036.method_9564());
            }
        }
        // Removed on both sides, while fire is only placed on the server.
        this.method_31472();
    }

    /**
     * Override point for subclasses that want a different trail particle.
     */
    protected class_2394 trailParticle() {
        return class_2398.field_11240;
    }

    protected void affect(class_1309 owner, class_1309 victim) {
        // The victim burns for 5 seconds and takes the stored damage, credited to this projectile
        // and its owner.
        victim.method_5639(5);
        victim.method_5643(this.method_48923().method_48800(this, owner), this.damage);
    }
}
