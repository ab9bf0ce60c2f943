/*
 * A moving construct that lasts 100 ticks, sprays particles and damages each living entity inside
 * its bounds at most once. The owner's AbilityEffect list is applied before each hit. Both
 * collision callbacks are empty, so all hit handling happens in the tick by scanning entities
 * within method_5829(). It removes itself on age, or when the block above its position fails
 * method_22347. It is also a GeckoLib animatable with one idle controller.
 */
package bond.thematic.mod.entity.living;

import bond.thematic.api.registries.armors.effect.AbilityEffect;
import bond.thematic.mod.entity.ThematicEntities;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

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

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.constant.DefaultAnimations;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class TrainConstructEntity extends class_1665 implements GeoEntity {
    private static final int LIFETIME = 100;
    private final AnimatableInstanceCache animatableInstanceCache = GeckoLibUtil.createInstanceCache(this);
    /**
     * UUIDs already struck. When Set.add returns false, repeat hits on later ticks are skipped.
     */
    private final Set<UUID> hitEntities = new HashSet<>();
    /**
     * The owner constructor assigns the caller's list directly, so that list is shared rather than
     * copied.
     */
    private List<AbilityEffect> effects = new ArrayList<>();
    /**
     * Zero unless set by the owner constructor.
     */
    private float damage;
    private class_2394 particleType = class_2398.field_11207;

    public TrainConstructEntity(class_1299<? extends TrainConstructEntity> entityType, class_1937 world) {
        super(entityType, world);
        this.field_7572 = class_1665.class_1666.field_7592;
        this.method_5875(true);
        this.method_7433(true);
    }

    public TrainConstructEntity(class_1937 world, class_1309 owner, float damage, List<AbilityEffect> effects) {
        this(ThematicEntities.TRAIN_ENTITY_TYPE, world);
        this.method_7432(owner);
        this.damage = damage;
        this.effects = effects;
    }

    public void setParticleType(class_2394 particleType) {
        if (particleType != null) this.particleType = particleType;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // This age check runs on both sides, before the check for a server world.
        if (this.field_6012 > LIFETIME) {
            this.method_31472();
            return;
        }
        if (!(this.method_37908() instanceof class_3218 serverWorld)) return;

        // Eight particles around a point one block above the entity, spread 2 by 1.5 by 2, with
        // speed 0.02.
        serverWorld.method_14199(this.particleType, this.method_23317(), this.method_23318() + 1.0, this.method_23321(), 8, 2.0, 1.5, 2.0, 0.02);
        // Removal happens on the first tick the block above method_24515() fails method_22347,
        // before any damage that tick.
        if (!this.method_37908().method_22347(this.method_24515().method_10084())) {
            this.method_31472();
            return;
        }

        // Without a class_1309 owner the construct still moves and emits particles, but it hurts
        // nothing.
        if (!(this.method_24921() instanceof class_1309 owner)) return;
        for (class_1309 victim : serverWorld.method_18467(class_1309.class, this.method_5829())) {
            // The owner and thematic$canHit checks run before add. An entity refused here is not
            // recorded, so it can still be struck on a later tick.
            if (victim == owner || !owner.thematic$canHit(victim) || !this.hitEntities.add(victim.method_5667())) continue;
            // Both effect overloads run for each effect, and all effects come before the damage
            // call below.
            for (AbilityEffect abilityEffect : this.effects) {
                abilityEffect.effect(victim, owner);
                abilityEffect.effect(this, victim, owner, this.damage);
            }
            victim.method_5643(this.method_48923().method_48800(this, owner), this.damage);
        }
    }

    /**
     * Both collision overrides are empty, so touching entities or blocks does nothing. Hits come
     * only from the tick scan, and removal only from age or the block check.
     */
    @Override
    protected void method_7454(class_3966 entityHitResult) {
    }

    @Override
    protected void method_24920(class_3965 blockHitResult) {
    }

    @Override
    protected class_1799 method_7445() {
        return class_1799.field_8037;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(DefaultAnimations.genericIdleController(this));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.animatableInstanceCache;
    }
}
