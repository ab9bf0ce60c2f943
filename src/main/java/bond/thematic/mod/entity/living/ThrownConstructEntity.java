/*
 * A projectile that holds still for a launch delay, then flies at a fixed speed, steering toward
 * an optional target each tick, and on striking an entity or block applies damage, knockback and
 * ability effects before calling method_31472. The target id and the particle look (id string, RGB
 * channels, size) live in tracked data entries registered in method_5693. setParticleType and
 * setCorpsParticleType write those entries, and getParticleEffect rebuilds a particle from them
 * for spawnParticles. Speed and homing factor are plain fields that go through the NBT methods
 * with the particle data. Steering and hit checks run where field_9236 is false, particles where
 * it is true, and movement on both.
 */
package bond.thematic.mod.entity.living;

import bond.thematic.api.ability.corp.CorpsType;
import bond.thematic.api.registries.armors.effect.AbilityEffect;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1665;
import net.minecraft.class_1675;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_2390;
import net.minecraft.class_2394;
import net.minecraft.class_2396;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.minecraft.class_7923;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class ThrownConstructEntity extends class_1665 implements GeoEntity {
    /**
     * Holds the numeric id of the homing target, or empty for none; getTargetEntity resolves it
     * through the world on each call.
     */
    private static final class_2940<OptionalInt> TARGET_ENTITY =
            class_2945.method_12791(ThrownConstructEntity.class, class_2943.field_17910);

    /**
     * Holds either a registry identifier string or a name with the "thematic:corps_" prefix, which
     * getParticleEffect turns into a class_2390 built from the color and size entries below.
     */
    private static final class_2940<String> PARTICLE_ID =
            class_2945.method_12791(ThrownConstructEntity.class, class_2943.field_13326);

    /**
     * Color channels that getColor scales by 255 into one packed byte each.
     */
    private static final class_2940<Float> PARTICLE_RED =
            class_2945.method_12791(ThrownConstructEntity.class, class_2943.field_13320);
    private static final class_2940<Float> PARTICLE_GREEN =
            class_2945.method_12791(ThrownConstructEntity.class, class_2943.field_13320);
    private static final class_2940<Float> PARTICLE_BLUE =
            class_2945.method_12791(ThrownConstructEntity.class, class_2943.field_13320);
    private static final class_2940<Float> PARTICLE_SIZE =
            class_2945.method_12791(ThrownConstructEntity.class, class_2943.field_13320);

    /**
     * Ticks spent forming before flight; the full constructor multiplies this by launchMultiplier
     * floored at 1, so 3 gives 15 and 0 or a negative gives 5.
     */
    private static final int BASE_LAUNCH_DELAY = 5;
    /**
     * Once field_6012 exceeds 200, method_5773 calls method_31472 and stops.
     */
    private static final int MAX_LIFETIME = 200;
    private static final float DEFAULT_SPEED = 1.5f;
    /**
     * Weight given to method_35590 when blending the current velocity toward the desired one;
     * setHomingFactor keeps it within 0 to 1.
     */
    private static final float DEFAULT_HOMING_FACTOR = 0.9f;

    /**
     * Horizontal strength handed to method_6005; the vertical value is added separately through
     * method_5762.
     */
    private static final float KNOCKBACK_STRENGTH = 2.5f;
    private static final float KNOCKBACK_VERTICAL_STRENGTH = 0.6f;
    /**
     * spawnParticles emits only when particleTicker before increment is a multiple of 2, so on
     * every other client call.
     */
    private static final int PARTICLE_FREQUENCY = 2;

    private final AnimatableInstanceCache animatableInstanceCache;
    /**
     * Passed unchanged as the damage amount to method_5643.
     */
    private final float damageModifier;
    /**
     * Always a list owned by this entity, applied in full on every entity or block hit.
     */
    private final List<AbilityEffect> effects;
    private final int launchDelay;
    /**
     * Constant false, exposed only through isIgnoreDamagePunishment.
     */
    private final boolean ignoreDamagePunishment = false;

    private float homingFactor = DEFAULT_HOMING_FACTOR;
    private float speed = DEFAULT_SPEED;


    /**
     * Not saved to NBT, so the throttle phase restarts when the entity is recreated.
     */
    private int particleTicker = 0;

    /**
     * World-only constructor with fixed values: damage 0.5, no effects, the base delay, and
     * particle entries left at the method_5693 defaults.
     */
    public ThrownConstructEntity(class_1299<? extends ThrownConstructEntity> entityType, class_1937 world) {
        super((class_1299<? extends class_1665>) entityType, world);
        this.animatableInstanceCache = GeckoLibUtil.createInstanceCache(this);
        this.damageModifier = 0.5f;
        this.effects = new ArrayList<>();
        this.launchDelay = BASE_LAUNCH_DELAY;
        this.field_7572 = class_1666.field_7592;
        this.method_5875(true);
        this.method_7433(true); // Critical hits
    }

    /**
     * The effects argument is copied into a new list, so later changes to the caller's list don't
     * reach this entity; null means no effects.
     */
    public ThrownConstructEntity(class_1299<? extends ThrownConstructEntity> entityType,
                                 class_1937 world,
                                 class_1309 shooter,
                                 float damageModifier,
                                 @Nullable List<AbilityEffect> effects,
                                 @Nullable class_2394 particleType,
                                 int launchMultiplier) {
        super((class_1299<? extends class_1665>) entityType, shooter, world);
        this.animatableInstanceCache = GeckoLibUtil.createInstanceCache(this);

        this.damageModifier = damageModifier;
        this.effects = new ArrayList<>();
        if (effects != null) this.effects.addAll(effects);

        this.field_7572 = class_1666.field_7592;
        this.launchDelay = BASE_LAUNCH_DELAY * Math.max(1, launchMultiplier);
        this.method_5875(true); // Ensure no gravity initially

        // Set initial speed and homing factor from defaults
        this.speed = DEFAULT_SPEED;
        this.homingFactor = DEFAULT_HOMING_FACTOR;

        // A null particle falls back to field_17430, the same default that method_5693 registers.
        if (particleType != null) {
            setParticleType(particleType);
        } else {
            setParticleType(class_2398.field_17430); // Default particles
        }
    }


    /**
     * Every key read elsewhere must be registered here; the defaults are no target, the id of
     * field_17430, a 0.8 gray and size 1.5.
     */
    @Override
    protected void method_5693() {
        super.method_5693();
        field_6011.method_12784(TARGET_ENTITY, OptionalInt.empty());

        class_2960 defaultParticleId = class_7923.field_41180.method_10221(class_2398.field_17430);
        field_6011.method_12784(PARTICLE_ID, defaultParticleId.toString());
        // Use a bright white-ish color as default
        field_6011.method_12784(PARTICLE_RED, 0.8f);
        field_6011.method_12784(PARTICLE_GREEN, 0.8f);
        field_6011.method_12784(PARTICLE_BLUE, 0.8f);
        // Default particle size
        field_6011.method_12784(PARTICLE_SIZE, 1.5f);
    }


    /**
     * Packs the channels as 0xRRGGBB; the 0.8 defaults become 204 each, giving 0xCCCCCC
     * (13421772).
     */
    public int getColor() {
        float r = this.field_6011.method_12789(PARTICLE_RED);
        float g = this.field_6011.method_12789(PARTICLE_GREEN);
        float b = this.field_6011.method_12789(PARTICLE_BLUE);

        int ir = (int)(r * 255);
        int ig = (int)(g * 255);
        int ib = (int)(b * 255);

        return ir << 16 | ig << 8 | ib;
    }

    /**
     * Writes the particle entries plus speed and homing factor; damageModifier, effects,
     * launchDelay and the target are not written here.
     */
    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10582("ParticleType", this.field_6011.method_12789(PARTICLE_ID));
        nbt.method_10548("ParticleRed", this.field_6011.method_12789(PARTICLE_RED));
        nbt.method_10548("ParticleGreen", this.field_6011.method_12789(PARTICLE_GREEN));
        nbt.method_10548("ParticleBlue", this.field_6011.method_12789(PARTICLE_BLUE));
        nbt.method_10548("ParticleSize", this.field_6011.method_12789(PARTICLE_SIZE));

        nbt.method_10548("Speed", this.speed);
        nbt.method_10548("HomingFactor", this.homingFactor);
    }

    /**
     * Each key is read only if present, so a missing key keeps the current value from method_5693
     * or the field initializers.
     */
    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        if (nbt.method_10545("ParticleType")) {
            this.field_6011.method_12778(PARTICLE_ID, nbt.method_10558("ParticleType"));
        }
        if (nbt.method_10545("ParticleRed")) {
            this.field_6011.method_12778(PARTICLE_RED, nbt.method_10583("ParticleRed"));
        }
        if (nbt.method_10545("ParticleGreen")) {
            this.field_6011.method_12778(PARTICLE_GREEN, nbt.method_10583("ParticleGreen"));
        }
        if (nbt.method_10545("ParticleBlue")) {
            this.field_6011.method_12778(PARTICLE_BLUE, nbt.method_10583("ParticleBlue"));
        }
        if (nbt.method_10545("ParticleSize")) {
            this.field_6011.method_12778(PARTICLE_SIZE, nbt.method_10583("ParticleSize"));
        }

        if (nbt.method_10545("Speed")) {
            this.speed = nbt.method_10583("Speed");
        }
        if (nbt.method_10545("HomingFactor")) {
            this.homingFactor = nbt.method_10583("HomingFactor");
        }
    }

    /**
     * Null clears the target. When the owner is a class_1309, its method_18395 decides whether the
     * target is kept or cleared; with any other owner, including null, the target is stored
     * unchecked.
     */
    public void setTarget(@Nullable class_1309 targetEntity) {
        if (targetEntity == null) {
            this.field_6011.method_12778(TARGET_ENTITY, OptionalInt.empty());
            return;
        }

        class_1297 owner = this.method_24921();
        boolean canTarget = true;
        if (owner instanceof class_1309 && targetEntity instanceof class_1309) {
            canTarget = ((class_1309) owner).method_18395(targetEntity);
        }

        if (canTarget) {
            this.field_6011.method_12778(TARGET_ENTITY, OptionalInt.of(targetEntity.method_5628()));
        } else {
            this.field_6011.method_12778(TARGET_ENTITY, OptionalInt.empty());
        }
    }


    /**
     * Returns null when no id is stored or the world's method_8469 finds nothing for it.
     */
    @Nullable
    public class_1297 getTargetEntity() {
        OptionalInt entityID = this.field_6011.method_12789(TARGET_ENTITY);
        if (entityID.isPresent()) {
            return this.method_37908().method_8469(entityID.getAsInt());
        }
        return null;
    }

    /**
     * Stores the registry id of the particle's type. Only a class_2390 also overwrites color and
     * size; other types leave the previous channels in place.
     */
    public void setParticleType(@Nullable class_2394 particleType) {
        if (particleType == null) return;

        class_2396<?> type = particleType.method_10295();
        class_2960 particleId = class_7923.field_41180.method_10221(type);
        if (particleId != null) {

            this.field_6011.method_12778(PARTICLE_ID, particleId.toString());
        }


        if (particleType instanceof class_2390 dustEffect) {
            Vector3f color = dustEffect.method_33119();
            this.field_6011.method_12778(PARTICLE_RED, color.x());
            this.field_6011.method_12778(PARTICLE_GREEN, color.y());
            this.field_6011.method_12778(PARTICLE_BLUE, color.z());
            this.field_6011.method_12778(PARTICLE_SIZE, dustEffect.method_33120());
        }
    }

    /**
     * Stores a synthetic id such as "thematic:corps_red" for a constant named RED. If the corps
     * particle is not a class_2390, the channels keep their old values, yet getParticleEffect
     * still builds a class_2390 from them.
     */
    public void setCorpsParticleType(@Nullable CorpsType corpsType) {
        if (corpsType == null) return;

        class_2394 particleEffect = corpsType.getParticleType();
        if (particleEffect == null) return;

        this.field_6011.method_12778(PARTICLE_ID, "thematic:corps_" + corpsType.name().toLowerCase());

        if (particleEffect instanceof class_2390) {
            class_2390 dustEffect = (class_2390) particleEffect;
            Vector3f color = dustEffect.method_33119();
            this.field_6011.method_12778(PARTICLE_RED, color.x());
            this.field_6011.method_12778(PARTICLE_GREEN, color.y());
            this.field_6011.method_12778(PARTICLE_BLUE, color.z());
            this.field_6011.method_12778(PARTICLE_SIZE, dustEffect.method_33120());
        }
    }

    /**
     * Resolves in order: an empty id gives the default; the corps prefix or the id of field_11212
     * gives a class_2390 from the tracked channels; otherwise the registry entry is returned if it
     * is itself a class_2394. Anything else, including any exception from parsing or lookup, falls
     * back to field_17430.
     */
    @NotNull
    public class_2394 getParticleEffect() {
        String particleIdStr = this.field_6011.method_12789(PARTICLE_ID);
        if (particleIdStr == null || particleIdStr.isEmpty()) {
            return class_2398.field_17430;
        }

        try {
            if (particleIdStr.startsWith("thematic:corps_")) {
                float r = this.field_6011.method_12789(PARTICLE_RED);
                float g = this.field_6011.method_12789(PARTICLE_GREEN);
                float b = this.field_6011.method_12789(PARTICLE_BLUE);
                float size = this.field_6011.method_12789(PARTICLE_SIZE);
                return new class_2390(new Vector3f(r, g, b), size);
            }

            class_2960 particleId = new class_2960(particleIdStr);

            if (particleId.equals(class_7923.field_41180.method_10221(class_2398.field_11212))) {
                float r = this.field_6011.method_12789(PARTICLE_RED);
                float g = this.field_6011.method_12789(PARTICLE_GREEN);
                float b = this.field_6011.method_12789(PARTICLE_BLUE);
                float size = this.field_6011.method_12789(PARTICLE_SIZE);
                return new class_2390(new Vector3f(r, g, b), size);
            }

            class_2396<?> type = class_7923.field_41180.method_10223(particleId);
            if (type instanceof class_2394) {
                return (class_2394) type;
            }
            if (type != null) {
                if (type instanceof class_2394) {
                    return (class_2394) type;
                }

            }
        } catch (Exception ignored) {
        }
        return class_2398.field_17430;
    }

    /**
     * Spawns one still particle at mid-height and, when method_1027 of the velocity exceeds 0.01,
     * three randomly jittered ones half a velocity step behind as a trail.
     */
    private void spawnParticles() {
        if (!method_37908().field_9236) return;

        if (particleTicker++ % PARTICLE_FREQUENCY != 0) {
            return;
        }

        class_2394 effect = getParticleEffect();

        method_37908().method_8406(
                effect,
                method_23317(),
                method_23318() + method_17682()/2,
                method_23321(),
                0, 0, 0
        );

        class_243 velocity = method_18798();
        if (velocity.method_1027() > 0.01) {
            for (int i = 0; i < 3; i++) {
                double offsetX = (field_5974.method_43058() - 0.5) * 0.5;
                double offsetY = (field_5974.method_43058() - 0.5) * 0.5;
                double offsetZ = (field_5974.method_43058() - 0.5) * 0.5;

                method_37908().method_8406(
                        effect,
                        method_23317() - velocity.method_10216() * 0.5 + offsetX,
                        method_23318() + method_17682()/2 - velocity.method_10214() * 0.5 + offsetY,
                        method_23321() - velocity.method_10215() * 0.5 + offsetZ,
                        0, 0, 0
                );
            }
        }
    }

    /**
     * Floors the speed at 0.1, so 0 or a negative becomes 0.1.
     */
    public void setSpeed(float speed) {
        this.speed = Math.max(0.1f, speed);
    }

    /**
     * Clamps to 0 to 1, so 1.5 becomes 1.0 and -0.2 becomes 0.
     */
    public void setHomingFactor(float homingFactor) {
        this.homingFactor = Math.max(0.0f, Math.min(1.0f, homingFactor));
    }

    /**
     * Ticks in phases: while field_6012 is below launchDelay the entity stays put and shows
     * forming particles on every fourth tick; past MAX_LIFETIME it ends; in between it steers,
     * checks hits and moves.
     */
    @Override
    public void method_5773() {
        this.method_5670();

        if (this.field_6012 < this.launchDelay) {
            this.method_5875(true);
            if (method_37908().field_9236 && this.field_6012 % 4 == 0) {
                method_37908().method_8406(
                        class_2398.field_11251, // Particles while forming
                        method_23317(),
                        method_23318() + 0.5,
                        method_23321(),
                        (field_5974.method_43058() - 0.5) * 0.2,
                        field_5974.method_43058() * 0.1,
                        (field_5974.method_43058() - 0.5) * 0.2
                );
            }
            return;
        } else if (this.field_6012 > MAX_LIFETIME) {
            method_31472();
            return;
        }

        // Reapplied on every flight tick, not only at construction.
        this.method_5875(true);

        spawnParticles();

        class_1297 target = getTargetEntity();
        class_243 currentVelocity = method_18798();

        // Steering needs a target that passes method_5805 and shares this entity's world.
        if (!method_37908().field_9236) {
            if (target != null && target.method_5805() && target.method_37908() == method_37908())
            {
                class_243 targetPos = target.method_33571(); // Aim at the target's eye position
                class_243 currentPos = method_19538();


                // Example: a target offset (3, 4, 0) gives direction (0.6, 0.8, 0), and at speed
                // 1.5 a desired velocity of (0.9, 1.2, 0).
                class_243 directionToTarget = targetPos.method_1020(currentPos).method_1029(); // Normalized direction
                class_243 desiredVelocity = directionToTarget.method_1021(this.speed);

                class_243 newVelocity = currentVelocity.method_35590(desiredVelocity, this.homingFactor);
                // The blend is rescaled to speed, so homing changes only the direction and the
                // magnitude stays at speed.
                newVelocity = newVelocity.method_1029().method_1021(this.speed);

                method_18799(newVelocity);
                currentVelocity = newVelocity;
            } else {
                // Also runs when there was no target, rewriting an already empty entry.
                setTarget(null); // Clear target if lost
            }

            // Uses method_26958 as the filter, which excludes the owner early in flight.
            class_239 hitResult = class_1675.method_49997(this, this::method_26958);
            if (hitResult.method_17783() != class_239.class_240.field_1333) { // Check if *something* was hit
                // Avoid immediate self-collision on spawn/first tick
                if ((hitResult instanceof net.minecraft.class_3966 entityHit && entityHit.method_17782().equals(method_24921()) && this.field_6012 < this.launchDelay + 10)) {

                } else {
                    method_7488(hitResult); // Trigger hit logic

                    // After a hit that led to method_31472, stop before moving.
                    if (method_31481()) {
                        return;
                    }
                }
            }
        }

        // Position advances by currentVelocity on both sides; the client uses whatever
        // method_18798 returns, since it skips steering.
        method_5852();
        class_243 nextPos = method_19538().method_1019(currentVelocity);
        method_33574(nextPos);

        // Rotation is aligned only when there is meaningful motion, so a near-zero velocity keeps
        // the last facing.
        if (currentVelocity.method_1027() > 0.001) { // Check velocity magnitude
            class_1675.method_7484(this, 0.5f); // Align rotation with velocity
        }
    }

    /**
     * With the base delay, the owner is excluded until tick 15; entities with field_5960 set are
     * always excluded.
     */
    @Override
    protected boolean method_26958(class_1297 entity) {
        // Prevent hitting owner immediately after launch
        if (entity.equals(method_24921()) && this.field_6012 < this.launchDelay + 10) {
            return false;
        }
        // Ignore entities that have no clip
        return super.method_26958(entity) && !entity.field_5960;
    }

    /**
     * Damage is attributed to the owner when it is a class_1309, otherwise to this entity and the
     * owner. Knockback follows the flight direction, or the direction from this entity to the one
     * hit when velocity is near zero, with x and z negated for method_6005. Each effect runs in
     * its world-and-position form, plus its living form when both the hit entity and the owner are
     * class_1309. The entity then ends, so it hits at most once.
     */
    @Override
    protected void method_7454(class_3966 entityHitResult) {
        class_1297 hitEntity = entityHitResult.method_17782();
        class_1297 owner = method_24921();

        if (hitEntity.equals(owner) && this.field_6012 < this.launchDelay + 10) {
            return;
        }

        if (owner instanceof class_1309 livingOwner) {
            hitEntity.method_5643(method_48923().method_48812(livingOwner), damageModifier);
        } else {
            hitEntity.method_5643(method_48923().method_48811(this, owner), damageModifier);
        }

        if (hitEntity instanceof class_1309 livingHitEntity) {
            class_243 knockbackDirection = method_18798().method_1029();
            if (knockbackDirection.method_1027() < 0.01) {
                knockbackDirection = livingHitEntity.method_19538().method_1020(method_19538()).method_1029();
            }
            livingHitEntity.method_6005(
                    KNOCKBACK_STRENGTH,
                    -knockbackDirection.method_10216(),
                    -knockbackDirection.method_10215()
            );
            livingHitEntity.method_5762(0, KNOCKBACK_VERTICAL_STRENGTH, 0);
        }

        for (AbilityEffect abilityEffect : effects) {
            abilityEffect.effect(method_37908(), hitEntity.method_24515());
            if (hitEntity instanceof class_1309 livingTarget && owner instanceof class_1309 livingOwner) {
                abilityEffect.effect(livingTarget, livingOwner);
            }
        }

        method_5783(method_7440(), 1.0F, 1.0F);
        method_31472();
    }

    /**
     * Runs the parent handling first, then every effect with the hit result, and plays the same
     * sound as an entity hit at a lower pitch of 0.8.
     */
    @Override
    protected void method_24920(class_3965 blockHitResult) {
        super.method_24920(blockHitResult);

        for (AbilityEffect abilityEffect : effects) {
            abilityEffect.effect(blockHitResult, this);
        }

        method_5783(method_7440(), 1.0F, 0.8F);
        method_31472();
    }


    public boolean method_5753() { return true; }
    /**
     * field_8037 is returned as the item stack, and method_7440 supplies the sound used by both
     * hit handlers.
     */
    protected class_1799 method_7445() { return class_1799.field_8037; }
    protected class_3414 method_7440() { return class_3417.field_15152; }

    /**
     * No animation controllers are registered.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) { }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() { return this.animatableInstanceCache; }

    /**
     * Returns the launch delay after the multiplier, e.g. 15 for a multiplier of 3.
     */
    public int getLaunchDelayTicks() { return this.launchDelay; }
    public boolean isIgnoreDamagePunishment() { return ignoreDamagePunishment; }
}
