/*
 * Thrown helmet projectile that flies out and then homes back to its thrower. It switches to
 * returning once field_6012 passes 20 or field_7588 is set, or after any block hit or most entity
 * hits. While returning, it removes itself if the owner is missing, fails method_5805, or is
 * within the catch threshold; otherwise it steers toward the owner's method_33571 point. A living
 * target other than the owner, and one the owner may hit, takes 8 damage; only if that damage
 * lands does it also get CONFUSION and a knockback. GeckoLib animates it with a single generic
 * idle controller.
 */
package bond.thematic.mod.entity.living;

import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.mod.entity.ThematicEntities;

import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_3965;
import net.minecraft.class_3966;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.constant.DefaultAnimations;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class GarrickHelmetEntity extends class_1665 implements GeoEntity {
    private final AnimatableInstanceCache animatableInstanceCache = GeckoLibUtil.createInstanceCache(this);
    private boolean returning;

    public GarrickHelmetEntity(class_1299<? extends class_1665> entityType, class_1937 world) {
        super(entityType, world);
        // Set in the base constructor, so every construction path gets field_7592.
        this.field_7572 = class_1665.class_1666.field_7592;
    }

    public GarrickHelmetEntity(class_1937 world) {
        this(ThematicEntities.GARRICK_HELMET, world);
    }

    public GarrickHelmetEntity(class_1937 world, class_1657 thrower) {
        this(ThematicEntities.GARRICK_HELMET, world);
        // The thrower recorded by method_7432 is what method_24921 returns in both the homing
        // logic and the hit filter.
        this.method_7432(thrower);
    }

    @Override
    public void method_5773() {
        // Runs before super.method_5773, so the flag and the steering take effect on the same
        // tick's movement.
        if (this.field_6012 > 20 || this.field_7588) {
            this.returning = true;
        }

        if (this.returning) {
            class_1297 owner = this.method_24921();
            // A missing or dead owner ends the helmet instead of leaving it with nothing to home
            // on.
            if (owner == null || !owner.method_5805()) {
                this.method_31472();
                return;
            }
            this.method_7433(true);
            this.method_5875(true);
            class_243 direction = owner.method_33571().method_1020(this.method_19538());
            if (direction.method_1027() < 2.25D) {
                this.method_31472();
                return;
            }
            // Keeps 0.9 of the current velocity and adds 0.35 along the normalized direction to
            // the owner, so the path curves back instead of snapping; for example velocity (1, 0,
            // 0) with the owner straight above becomes (0.9, 0.35, 0).
            this.method_18799(this.method_18798().method_1021(0.9D).method_1019(direction.method_1029().method_1021(0.35D)));
        }

        super.method_5773();
    }

    @Override
    protected void method_7454(class_3966 entityHitResult) {
        class_1297 target = entityHitResult.method_17782();
        // With no living owner, or when the owner itself is hit, the method returns early without
        // setting returning.
        if (!(this.method_24921() instanceof class_1309 owner) || target == owner) return;
        if (target instanceof class_1309 victim) {
            // A living target the owner may not hit also returns early, while a non-living target
            // falls through and starts the return.
            if (!owner.thematic$canHit(victim)) return;
            // Confusion and knockback follow only if method_5643 reports the 8 damage landed; the
            // push uses strength 0.6 with the negated x and z of the normalized velocity.
            if (victim.method_5643(this.method_48923().method_48811(this, owner), 8.0F)) {
                victim.method_6092(new class_1293(ThematicStatusEffects.CONFUSION, 40, 1));
                class_243 push = this.method_18798().method_1029();
                victim.method_6005(0.6, -push.field_1352, -push.field_1350);
            }
        }
        this.returning = true;
    }

    @Override
    protected void method_24920(class_3965 blockHitResult) {
        this.returning = true;
    }

    @Override
    protected class_1799 method_7445() {
        return class_1799.field_8037;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Only the generic idle controller is registered, so the helmet has no attack or throw
        // animation of its own.
        controllers.add(DefaultAnimations.genericIdleController(this));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        // Returns the single cache created when the field was initialized, so every call sees the
        // same instance.
        return this.animatableInstanceCache;
    }
}
