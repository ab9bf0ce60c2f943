/*
 * A short-lived projectile that emits particles each tick and hurts a living entity it strikes,
 * with the owner as the source. Subclasses change the look through setEffect and particleSpread,
 * and the outcome through hit. method_7454 runs the owner check and the thematic$canHit gate
 * before hit is reached. The entity removes itself when its age passes maxAge, when field_7588 is
 * set, when it touches a block, and after an entity hit, except when the struck entity is the
 * owner or thematic$canHit refuses it.
 */
package bond.thematic.mod.entity.living;

import bond.thematic.mod.entity.ThematicEntities;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3965;
import net.minecraft.class_3966;

public class ParticleSprayEntity extends class_1665 {
    /**
     * Set only by the owner constructors. It stays zero otherwise, which makes every particle
     * offset zero.
     */
    protected float spread;
    /**
     * Age limit in ticks, checked with greater-than, so the default of 20 lets the entity live
     * through tick 20.
     */
    private int maxAge = 20;
    private class_2394 effect = class_2398.field_11211;

    public ParticleSprayEntity(class_1299<? extends ParticleSprayEntity> entityType, class_1937 world) {
        super(entityType, world);
        this.field_7572 = class_1665.class_1666.field_7592;
        this.method_5875(true);
    }

    public ParticleSprayEntity(class_1937 world) {
        this(ThematicEntities.PARTICLE_SPRAY_ENTITY_TYPE, world);
    }

    public ParticleSprayEntity(class_1937 world, class_1309 owner, float spread) {
        this(ThematicEntities.PARTICLE_SPRAY_ENTITY_TYPE, world, owner, spread);
    }

    protected ParticleSprayEntity(class_1299<? extends ParticleSprayEntity> entityType, class_1937 world, class_1309 owner, float spread) {
        this(entityType, world);
        this.method_7432(owner);
        this.spread = spread;
    }

    public void setMaxAge(int maxAge) {
        this.maxAge = maxAge;
    }

    public void setEffect(class_2394 effect) {
        // Null is ignored and the previous effect stays in place.
        if (effect != null) this.effect = effect;
    }

    protected double particleSpread() {
        // The spread grows with age until tick 10 and then stays flat. With a spread of 2 the
        // offset is 0.1 at tick 1 and 1.0 from tick 10 on.
        return this.spread * 0.05 * Math.min(this.field_6012, 10);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // This check comes after the parent tick has already run for this tick.
        if (this.field_6012 > this.maxAge || this.field_7588) {
            this.method_31472();
            return;
        }
        if (this.method_37908() instanceof class_3218 serverWorld) {
            double offset = this.particleSpread();
            // Emits three particles at the current position, using the same offset on all three
            // axes and a speed of 0.01. Only a class_3218 world reaches this call.
            serverWorld.method_14199(this.effect, this.method_23317(), this.method_23318(), this.method_23321(), 3, offset, offset, offset, 0.01);
        }
    }

    @Override
    protected void method_7454(class_3966 entityHitResult) {
        // Striking the owner does nothing: the projectile is not removed and keeps flying.
        if (entityHitResult.method_17782() == this.method_24921()) return;
        if (this.method_24921() instanceof class_1309 owner && entityHitResult.method_17782() instanceof class_1309 victim) {
            if (!owner.thematic$canHit(victim)) return;
            this.hit(owner, victim);
        }
        // Reached after a hit goes through, and also when the owner or the struck entity is not a
        // class_1309.
        this.method_31472();
    }

    protected void hit(class_1309 owner, class_1309 victim) {
        // The amount is method_7448() cast to float. The source is built from this projectile and
        // its owner.
        victim.method_5643(this.method_48923().method_48800(this, owner), (float) this.method_7448());
    }

    @Override
    protected void method_24920(class_3965 blockHitResult) {
        this.method_31472();
    }

    @Override
    protected class_1799 method_7445() {
        return class_1799.field_8037;
    }
}
