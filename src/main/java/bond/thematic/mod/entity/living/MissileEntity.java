/*
 * Drives a projectile that steers toward a target and leaves a particle trail. The target id and
 * the trail's look (a particle id string, RGB floats and a size) live in synced data fields. Where
 * field_9236 is false, method_5773 resolves the target each tick, bends velocity toward it and
 * checks for hits through method_49997, filtered by method_26958. Where field_9236 is true, it
 * spawns trail particles from getParticleEffect. Entity and block hits run every AbilityEffect
 * before method_31472, and the trail setters write the fields that getParticleEffect and getColor
 * decode.
 */
package bond.thematic.mod.entity.living;

import bond.thematic.api.ability.corp.CorpsType;
import bond.thematic.api.registries.armors.effect.AbilityEffect;
import bond.thematic.api.registries.particle.ThematicParticleTypes;
import bond.thematic.mod.entity.ThematicEntities;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;

import net.minecraft.class_1297;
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

/**
 * Projectile entity behaving like a homing missile.
 */
public class MissileEntity extends class_1665 implements GeoEntity {

    /**
     * Holds the target as a numeric entity id rather than a reference, so getTargetEntity repeats
     * the world lookup on every call.
     */
    private static final class_2940<OptionalInt> TARGET_ENTITY = class_2945.method_12791(MissileEntity.class, class_2943.field_17910);
    /**
     * Trail particle as a string: either a registry id or the 'thematic:corps_' marker written by
     * setCorpsParticleType, decoded by getParticleEffect.
     */
    private static final class_2940<String> PARTICLE_ID = class_2945.method_12791(MissileEntity.class, class_2943.field_13326);
    /**
     * Color channels on a 0 to 1 scale, plus PARTICLE_SIZE below; they shape the trail only when
     * getParticleEffect builds a class_2390 from them, and getColor packs the three channels.
     */
    private static final class_2940<Float> PARTICLE_RED = class_2945.method_12791(MissileEntity.class, class_2943.field_13320);
    private static final class_2940<Float> PARTICLE_GREEN = class_2945.method_12791(MissileEntity.class, class_2943.field_13320);
    private static final class_2940<Float> PARTICLE_BLUE = class_2945.method_12791(MissileEntity.class, class_2943.field_13320);
    private static final class_2940<Float> PARTICLE_SIZE = class_2945.method_12791(MissileEntity.class, class_2943.field_13320);
    /**
     * With a value of 1, particleTicker % 1 is always 0, so spawnParticles emits on every tick it
     * runs.
     */
    private static final int PARTICLE_FREQUENCY = 1;

    private final AnimatableInstanceCache animatableInstanceCache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Damage amount passed straight to method_5643 when an entity is hit.
     */
    private final float damageModifier;
    private final List<AbilityEffect> effects = new ArrayList<>();
    private final boolean ignoreDamagePunishment = false;
    /**
     * Magnitude the homing step rescales velocity to each tick; changed only through
     * setHomingSpeed.
     */
    private float homingSpeed = 0.35F;
    private int particleTicker = 0;

    /**
     * Builds a missile with no shooter and a fixed damage of 0.125; it gets no effects and keeps
     * the default trail registered in method_5693.
     */
    public MissileEntity(class_1937 world) {
        super(ThematicEntities.MISSILE, world);
        this.damageModifier = 0.125F;
        this.field_7572 = class_1666.field_7592;
        this.method_5875(true);
    }

    /**
     * Same setup with a shooter and caller-chosen damage; the effect list stays empty.
     */
    public MissileEntity(class_1937 world, class_1309 shooter, float damageModifier) {
        super(ThematicEntities.MISSILE, shooter, world);
        this.damageModifier = damageModifier;
        this.field_7572 = class_1666.field_7592;
        this.method_5875(true);
    }

    public MissileEntity(class_1937 world, class_1309 shooter, float damageModifier, List<AbilityEffect> effects) {
        super(ThematicEntities.MISSILE, shooter, world);
        this.damageModifier = damageModifier;
        // A null list is treated as no effects; otherwise its entries are added to this missile's
        // own list.
        if (effects != null) {
            this.effects.addAll(effects);
        }
        this.field_7572 = class_1666.field_7592;
        this.method_5875(true);
    }

    public MissileEntity(class_1937 world, class_1309 shooter, float damageModifier, @Nullable List<AbilityEffect> effects, @Nullable class_2394 particleType) {
        super(ThematicEntities.MISSILE, shooter, world);
        this.damageModifier = damageModifier;
        if (effects != null) {
            this.effects.addAll(effects);
        }
        this.field_7572 = class_1666.field_7592;
        this.method_5875(true);
        // The null case passes field_11240 itself rather than null, so only the id is written and
        // the default channels from method_5693 stay.
        if (particleType != null) {
            this.setParticleType(particleType);
        } else {
            // Default to flame particle
            this.setParticleType(ThematicParticleTypes.field_11240);
        }
    }

    @Override
    protected void method_5693() {
        // Registers every synced field with its starting value; the trail defaults match the null
        // branch of setParticleType, so a fresh missile and a reset one look the same.
        super.method_5693();
        this.field_6011.method_12784(TARGET_ENTITY, OptionalInt.empty());
        this.field_6011.method_12784(PARTICLE_ID, class_7923.field_41180.method_10221(ThematicParticleTypes.field_11240).toString());
        // Default orange color (255, 128, 0 -> normalized to 1.0, 0.5, 0.0)
        this.field_6011.method_12784(PARTICLE_RED, 1.0f);
        this.field_6011.method_12784(PARTICLE_GREEN, 0.5f);
        this.field_6011.method_12784(PARTICLE_BLUE, 0.0f);
        this.field_6011.method_12784(PARTICLE_SIZE, 1.0f);
    }

    @Override
    public void method_5652(class_2487 nbt) {
        // Writes only the trail fields; the target id, homingSpeed, damageModifier and effects are
        // not stored by this method.
        super.method_5652(nbt);
        nbt.method_10582("ParticleType", this.field_6011.method_12789(PARTICLE_ID));
        nbt.method_10548("ParticleRed", this.field_6011.method_12789(PARTICLE_RED));
        nbt.method_10548("ParticleGreen", this.field_6011.method_12789(PARTICLE_GREEN));
        nbt.method_10548("ParticleBlue", this.field_6011.method_12789(PARTICLE_BLUE));
        nbt.method_10548("ParticleSize", this.field_6011.method_12789(PARTICLE_SIZE));
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        // Each key is read only when present, so a missing key keeps the value registered in
        // method_5693.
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
    }

    /**
     * A null argument always clears the lock; otherwise an owner that is a class_1309 decides
     * through method_18395 whether the lock is allowed.
     */
    public void setTarget(@Nullable class_1309 targetEntity) {
        if (targetEntity == null) {
            this.field_6011.method_12778(TARGET_ENTITY, OptionalInt.empty());
            return;
        }

        // Before marking the target, ask the shooter if it's okay to lock on.
        class_1297 owner = this.method_24921();
        // Starts as true, so a missile with no owner, or an owner that is not a class_1309, locks
        // onto any target passed in.
        boolean canTarget = true;

        if (owner instanceof class_1309 livingOwner && (class_1297) targetEntity instanceof class_1309 livingTarget) {
            canTarget = livingOwner.method_18395(livingTarget);
        }

        if (canTarget) {
            this.field_6011.method_12778(TARGET_ENTITY, OptionalInt.of(targetEntity.method_5628()));
        } else {
            // A refused target also clears any earlier lock rather than keeping it.
            this.field_6011.method_12778(TARGET_ENTITY, OptionalInt.empty());
        }
    }

    @Nullable
    public class_1297 getTargetEntity() {
        OptionalInt entityID = this.field_6011.method_12789(TARGET_ENTITY);
        if (entityID.isPresent()) {
            return this.method_37908().method_8469(entityID.getAsInt());
        }
        return null;
    }

    /**
     * Set the particle type and optional color for this missile's trail.
     *
     * @param particleType The particle effect to emit (e.g., SimpleParticleType or DustParticleEffect)
     */
    public void setParticleType(@Nullable class_2394 particleType) {
        // Null restores the full default look: the id, channels (1.0, 0.5, 0.0) and size 1.
        if (particleType == null) {
            // Reset to default flame particle
            class_2960 flameId = class_7923.field_41180.method_10221(ThematicParticleTypes.field_11240);
            // If the default id is not found, the old id is kept while the channels still reset.
            if (flameId != null) {
                this.field_6011.method_12778(PARTICLE_ID, flameId.toString());
            }
            this.field_6011.method_12778(PARTICLE_RED, 1.0f);
            this.field_6011.method_12778(PARTICLE_GREEN, 0.5f);
            this.field_6011.method_12778(PARTICLE_BLUE, 0.0f);
            this.field_6011.method_12778(PARTICLE_SIZE, 1.0f);
            return;
        }

        // Store particle type ID - use wildcard to handle generic ParticleType
        class_2396<?> type = particleType.method_10295();
        class_2960 particleId = class_7923.field_41180.method_10221(type);

        // An unregistered type leaves the previous id in place.
        if (particleId != null) {
            this.field_6011.method_12778(PARTICLE_ID, particleId.toString());
        }

        // Store color and size if it's a DustParticleEffect
        if (particleType instanceof class_2390 dustEffect) {
            Vector3f color = dustEffect.method_33119();
            this.field_6011.method_12778(PARTICLE_RED, color.x());
            this.field_6011.method_12778(PARTICLE_GREEN, color.y());
            this.field_6011.method_12778(PARTICLE_BLUE, color.z());
            this.field_6011.method_12778(PARTICLE_SIZE, dustEffect.method_33120());
        }
    }

    /**
     * Set the particle type using a CorpsType enum.
     *
     * @param corpsType The corps type to use for particle appearance
     */
    public void setCorpsParticleType(@Nullable CorpsType corpsType) {
        // Null is ignored, leaving the current trail unchanged.
        if (corpsType == null) {
            return;
        }

        class_2394 particleEffect = corpsType.getParticleType();
        if (particleEffect == null) {
            // Fallback to default flame
            setParticleType(ThematicParticleTypes.field_11240);
            return;
        }

        // Store corps type in PARTICLE_ID as a special marker
        this.field_6011.method_12778(PARTICLE_ID, "thematic:corps_" + corpsType.name().toLowerCase());

        // Also store color info from the particle effect
        if (particleEffect instanceof class_2390 dustEffect) {
            Vector3f color = dustEffect.method_33119();
            this.field_6011.method_12778(PARTICLE_RED, color.x());
            this.field_6011.method_12778(PARTICLE_GREEN, color.y());
            this.field_6011.method_12778(PARTICLE_BLUE, color.z());
            this.field_6011.method_12778(PARTICLE_SIZE, dustEffect.method_33120());
        }
    }

    /**
     * Get the particle effect to use based on synced data.
     */
    @NotNull
    public class_2394 getParticleEffect() {
        // Decoding order: a null or empty id gives field_11240, and a corps marker is resolved
        // through CorpsType. Any other id is looked up in the registry: dust is rebuilt from the
        // stored channels, and a type that is itself a class_2394 is returned. Anything else, or
        // any exception, ends at field_11240.
        String particleIdStr = this.field_6011.method_12789(PARTICLE_ID);

        if (particleIdStr == null || particleIdStr.isEmpty()) {
            return ThematicParticleTypes.field_11240;
        }

        try {
            // Check if it's a corps type particle
            if (particleIdStr.startsWith("thematic:corps_")) {
                // For example 'thematic:corps_abc' becomes 'ABC' for valueOf.
                String corpsName = particleIdStr.substring("thematic:corps_".length()).toUpperCase();
                try {
                    CorpsType corpsType = CorpsType.valueOf(corpsName);
                    class_2394 effect = corpsType.getParticleType();
                    // A corps whose particle is null gets dust built from the stored channels and
                    // size instead.
                    return effect != null ? effect : new class_2390(
                            new Vector3f(
                                    this.field_6011.method_12789(PARTICLE_RED),
                                    this.field_6011.method_12789(PARTICLE_GREEN),
                                    this.field_6011.method_12789(PARTICLE_BLUE)
                            ),
                            this.field_6011.method_12789(PARTICLE_SIZE)
                    );
                } catch (IllegalArgumentException e) {
                    // Unknown corps type, use the stored color as dust
                    return new class_2390(
                            new Vector3f(
                                    this.field_6011.method_12789(PARTICLE_RED),
                                    this.field_6011.method_12789(PARTICLE_GREEN),
                                    this.field_6011.method_12789(PARTICLE_BLUE)
                            ),
                            this.field_6011.method_12789(PARTICLE_SIZE)
                    );
                }
            }

            // A malformed id string throws here and is caught below, giving the default.
            class_2960 particleId = new class_2960(particleIdStr);
            class_2396<?> type = class_7923.field_41180.method_10223(particleId);

            // Check if it's the dust particle
            if (type == class_2398.field_11212 || particleId.equals(class_7923.field_41180.method_10221(class_2398.field_11212))) {
                return new class_2390(
                        new Vector3f(
                                this.field_6011.method_12789(PARTICLE_RED),
                                this.field_6011.method_12789(PARTICLE_GREEN),
                                this.field_6011.method_12789(PARTICLE_BLUE)
                        ),
                        this.field_6011.method_12789(PARTICLE_SIZE)
                );
            } else if (type instanceof class_2394 particleEffect) {
                return particleEffect;
            }
        } catch (Exception e) {
            // Fall through to default
        }

        return ThematicParticleTypes.field_11240;
    }

    private void spawnParticles() {
        // Particles spawn only where field_9236 is true; method_5773 calls this on every tick
        // before its homing branch.
        if (!this.method_37908().field_9236) {
            return;
        }

        // Post-increment, so the first call sees 0.
        if (this.particleTicker++ % PARTICLE_FREQUENCY == 0) {
            class_2394 effect = this.getParticleEffect();
            this.method_37908().method_8406(
                    effect,
                    this.method_23317(),
                    this.method_23318(),
                    this.method_23321(),
                    0.0d,
                    0.0d,
                    0.0d
            );

            class_243 velocity = this.method_18798();
            // When velocity.method_1027() exceeds 0.01, a second particle is placed a quarter of
            // the velocity behind the first; velocity (0.35, 0, 0) puts it 0.0875 back on x.
            if (velocity.method_1027() > 0.01d) {
                this.method_37908().method_8406(
                        effect,
                        this.method_23317() - velocity.method_10216() * 0.25d,
                        this.method_23318() - velocity.method_10214() * 0.25d,
                        this.method_23321() - velocity.method_10215() * 0.25d,
                        0.0d,
                        0.0d,
                        0.0d
                );
            }
        }
    }

    protected void method_7454(class_3966 entityHitResult) {
        class_1297 hitEntity = entityHitResult.method_17782();

        // A result with no entity calls method_31472 without applying effects or damage.
        if (hitEntity == null) {
            this.method_31472();
            return;
        }

        // While field_6012 is below 5, a hit on the owner returns without calling method_31472, so
        // the missile can clear its shooter; method_5773 and method_26958 use the same 5-tick
        // rule.
        if (hitEntity.equals(this.method_24921()) && this.field_6012 < 5) {
            return; // If the missile hit the shooter within the first ticks, discard the hit
        }
        // Each effect runs at the hit entity's method_24515 position, and again with the entity
        // and shooter when both are class_1309; all effects run before the damage below.
        for (AbilityEffect abilityEffect : effects) {
            abilityEffect.effect(this.method_5770(), hitEntity.method_24515());
            if (hitEntity instanceof class_1309 livingEntity && this.method_24921() instanceof class_1309 livingShooter) {
                abilityEffect.effect(livingEntity, livingShooter);
            }
        }
        // The damage source names the shooter when it is a class_1309 and uses one without it
        // otherwise; the amount is damageModifier either way.
        if (this.method_24921() instanceof class_1309 livingShooter) {
            hitEntity.method_5643(this.method_48923().method_48800(this, livingShooter), damageModifier);
        } else {
            hitEntity.method_5643(this.method_48923().method_48830(), damageModifier);
        }

        this.method_31472();
    }

    public boolean method_5753() {
        return true;
    }

    protected void method_24920(class_3965 blockHitResult) {
        // Superclass handling runs first, then each effect gets the block result and this missile,
        // then method_31472 is called.
        super.method_24920(blockHitResult);
        for (AbilityEffect abilityEffect : effects) {
            abilityEffect.effect(blockHitResult, this);
        }
        this.method_31472();
    }

    @Override
    public void method_5773() {
        // Repeats after super, on each tick, the same method_5875(true) call that every
        // constructor makes.
        super.method_5773();
        this.method_5875(true);
        this.spawnParticles();

        class_1297 target = this.getTargetEntity();

        // Homing and hit checks run only where field_9236 is false.
        if (!this.method_37908().field_9236) {
            // The target is followed only while method_5805 holds and it shares this world;
            // otherwise the lock is cleared and stays clear until setTarget is called again.
            if (target != null && target.method_5805() && target.method_37908() == this.method_37908()) {
                // Aim vector from this missile to the target, using method_23320 for y on both
                // ends.
                class_243 toTarget = new class_243(
                        target.method_23317() - this.method_23317(),
                        target.method_23320() - this.method_23320(),
                        target.method_23321() - this.method_23321()
                );
                // desiredVelocity points at the target with length homingSpeed. newVelocity blends
                // current velocity toward it by homingFactor 0.35 and is rescaled to homingSpeed,
                // so only the direction turns. For example, (0.35, 0, 0) toward (0, 0, 0.35)
                // blends to (0.2275, 0, 0.1225), about a 28 degree turn that tick.
                class_243 desiredVelocity = toTarget.method_1029().method_1021(this.homingSpeed);
                float homingFactor = 0.35f;
                class_243 newVelocity = this.method_18798().method_35590(desiredVelocity, homingFactor);
                this.method_18799(newVelocity.method_1029().method_1021(this.homingSpeed));
            } else {
                this.setTarget(null);
            }

            // method_26958 is the entity filter here, and it already skips the owner during the
            // first 5 ticks.
            class_239 hitResult = class_1675.method_49997(this, this::method_26958);

            if (hitResult.method_17783() != class_239.class_240.field_1333) {
                // The owner check is repeated before method_7488, so an owner hit inside that
                // window is dropped even if it passes the filter.
                if (!(hitResult instanceof class_3966 entityResult
                        && entityResult.method_17782().equals(this.method_24921())
                        && this.field_6012 < 5)) {
                    this.method_7488(hitResult);
                }
            }
        }

        this.method_5852();

        // Runs on both sides: once field_6012 passes 200, method_31472 is called whether or not a
        // target is held.
        if (this.field_6012 > 200) {
            this.method_31472();
        }
    }

    protected boolean method_26958(class_1297 entity) {
        // The owner is excluded while field_6012 is 0 through 4; from tick 5 the superclass rule
        // decides.
        if (entity.equals(this.method_24921()) && this.field_6012 < 5) {
            return false;
        }
        return super.method_26958(entity);
    }

    /**
     * Used from the next homing step on; nothing bounds the value, and it sets the length of both
     * the desired and the final velocity.
     */
    public void setHomingSpeed(float homingSpeed) {
        this.homingSpeed = homingSpeed;
    }

    protected class_1799 method_7445() {
        return class_1799.field_8037;
    }

    protected class_3414 method_7440() {
        return class_3417.field_15152;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // No animations registered yet.
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.animatableInstanceCache;
    }

    /**
     * Packs the channels as 0xRRGGBB after scaling by 255 and truncating; the defaults (1.0, 0.5,
     * 0.0) give 255, 127 and 0, which is 0xFF7F00. Nothing clamps the channels, so values outside
     * 0 to 1 give components outside 0 to 255.
     */
    public int getColor() {
        float red = this.field_6011.method_12789(PARTICLE_RED);
        float green = this.field_6011.method_12789(PARTICLE_GREEN);
        float blue = this.field_6011.method_12789(PARTICLE_BLUE);

        int r = (int) (red * 255.0f);
        int g = (int) (green * 255.0f);
        int b = (int) (blue * 255.0f);

        return (r << 16) | (g << 8) | b;
    }
}
