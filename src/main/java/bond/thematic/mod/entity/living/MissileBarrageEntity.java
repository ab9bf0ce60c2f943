/*
 * A homing missile entity: it hovers for a launch delay, then on the logical server steers each
 * tick toward a stored target by blending its velocity toward the target's eye position and
 * rescaling to a fixed speed, while on the client it emits particle trails. Target id, particle
 * id, colour and size live in tracked data entries; setTarget, setParticleType and
 * setCorpsParticleType write them, and getTargetEntity, getParticleEffect and getColor read them
 * back. NBT saving and loading persists the particle entries plus speed and homing factor. An
 * entity hit deals damageModifier and runs every AbilityEffect, a block hit runs the effects with
 * the block result, and both discard the missile.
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

public class MissileBarrageEntity extends class_1665 implements GeoEntity {

    /**
     * Holds the target's numeric entity id, or empty for none; getTargetEntity resolves it through
     * the world on each call.
     */
    private static final class_2940<OptionalInt> TARGET_ENTITY = class_2945.method_12791(MissileBarrageEntity.class, class_2943.field_17910);
    /**
     * Holds either a particle registry id string or the synthetic "thematic:corps_<name>" form,
     * which getParticleEffect decodes back to a CorpsType.
     */
    private static final class_2940<String> PARTICLE_ID = class_2945.method_12791(MissileBarrageEntity.class, class_2943.field_13326);
    /**
     * The colour channels use the dust colour vector's scale, which getColor reads as 0 to 1; they
     * are only used when a dust particle is rebuilt.
     */
    private static final class_2940<Float> PARTICLE_RED = class_2945.method_12791(MissileBarrageEntity.class, class_2943.field_13320);
    private static final class_2940<Float> PARTICLE_GREEN = class_2945.method_12791(MissileBarrageEntity.class, class_2943.field_13320);
    private static final class_2940<Float> PARTICLE_BLUE = class_2945.method_12791(MissileBarrageEntity.class, class_2943.field_13320);
    private static final class_2940<Float> PARTICLE_SIZE = class_2945.method_12791(MissileBarrageEntity.class, class_2943.field_13320);
    /**
     * Ticks of hovering before flight, multiplied by launchMultiplier in the shooter constructor.
     */
    private static final int BASE_LAUNCH_DELAY = 10;
    /**
     * Once the age counter field_6012 exceeds this, the tick discards the missile.
     */
    private static final int MAX_LIFETIME = 300;
    private static final float DEFAULT_SPEED = 0.35f;
    private static final float DEFAULT_HOMING_FACTOR = 0.2f;
    /**
     * With 1, every client particle call emits; a value n would emit on every nth call through the
     * particleTicker modulo.
     */
    private static final int PARTICLE_FREQUENCY = 1;
    private final AnimatableInstanceCache animatableInstanceCache;
    /**
     * Passed unchanged as the damage amount on an entity hit.
     */
    private final float damageModifier;
    private final List<AbilityEffect> effects;
    private final int launchDelay;
    private float homingFactor = DEFAULT_HOMING_FACTOR;
    private float speed = DEFAULT_SPEED;
    /**
     * Only read modulo PARTICLE_FREQUENCY, and only advanced on the client because of the
     * short-circuit in spawnParticles.
     */
    private int particleTicker = 0;

    /**
     * Used when the entity type builds the missile itself: damage 0.125, no effects, base delay,
     * and the particle entries keep the defaults from method_5693.
     */
    public MissileBarrageEntity(class_1299<? extends MissileBarrageEntity> entityType, class_1937 world) {
        super((class_1299<? extends class_1665>) entityType, world);
        this.animatableInstanceCache = GeckoLibUtil.createInstanceCache(this);
        this.damageModifier = 0.125f;
        this.effects = new ArrayList<>();
        this.launchDelay = BASE_LAUNCH_DELAY;
        this.field_7572 = class_1666.field_7592;
        // The same flag is set again on every tick, so it stays on even if something clears it.
        this.method_5875(true);
    }

    public MissileBarrageEntity(class_1937 world) {
        this(ThematicEntities.MISSILE_BARRAGE, world);
    }

    /**
     * The effects are copied into this missile's own list, so later changes to the caller's list
     * do not reach it; a null list means no effects. A launchMultiplier below 1 counts as 1, so 3
     * gives a 30-tick hover. A null particle falls back to ThematicParticleTypes.field_11240.
     */
    public MissileBarrageEntity(class_1937 world, class_1309 shooter, float damageModifier,
                                @Nullable List<AbilityEffect> effects, @Nullable class_2394 particleType,
                                int launchMultiplier) {
        super(ThematicEntities.MISSILE_BARRAGE, shooter, world);
        this.animatableInstanceCache = GeckoLibUtil.createInstanceCache(this);
        this.damageModifier = damageModifier;
        this.effects = new ArrayList<>();
        if (effects != null) {
            this.effects.addAll(effects);
        }
        this.field_7572 = class_1666.field_7592;
        this.launchDelay = BASE_LAUNCH_DELAY * Math.max(1, launchMultiplier);
        this.method_5875(true);
        if (particleType != null) {
            setParticleType(particleType);
        } else {
            setParticleType(ThematicParticleTypes.field_11240);
        }
    }

    @Override
    protected void method_5693() {
        super.method_5693();
        this.field_6011.method_12784(TARGET_ENTITY, OptionalInt.empty());
        this.field_6011.method_12784(PARTICLE_ID, class_7923.field_41180.method_10221(ThematicParticleTypes.field_11240).toString());
        this.field_6011.method_12784(PARTICLE_RED, 1.0f);
        this.field_6011.method_12784(PARTICLE_GREEN, 0.5f);
        this.field_6011.method_12784(PARTICLE_BLUE, 0.0f);
        this.field_6011.method_12784(PARTICLE_SIZE, 1.0f);

    }

    /**
     * Packs the channels as 0xRRGGBB, truncating each product; the defaults give r=255,
     * g=(int)127.5=127, b=0, which is 0xFF7F00.
     */
    public int getColor() {
        float red = this.field_6011.method_12789(PARTICLE_RED);
        float green = this.field_6011.method_12789(PARTICLE_GREEN);
        float blue = this.field_6011.method_12789(PARTICLE_BLUE);
        int r = (int)(red * 255);
        int g = (int)(green * 255);
        int b = (int)(blue * 255);
        return (r << 16) | (g << 8) | b;
    }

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
     * Null clears the target. When both owner and target are living entities, the owner's
     * method_18395 decides; a refused target also clears any previous one rather than keeping it.
     */
    public void setTarget(@Nullable class_1309 targetEntity) {
        if (targetEntity == null) {
            this.field_6011.method_12778(TARGET_ENTITY, OptionalInt.empty());
            return;
        }
        class_1297 owner = this.method_24921();
        boolean canTarget = true;
        if (owner instanceof class_1309 && targetEntity instanceof class_1309) {
            canTarget = ((class_1309)owner).method_18395((class_1309) targetEntity);
        }
        if (canTarget) {
            this.field_6011.method_12778(TARGET_ENTITY, OptionalInt.of(targetEntity.method_5628()));
        } else {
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
     * Stores the registry id of the effect's type; only a class_2390 effect also overwrites colour
     * and size, so other types leave the previous colour in place. A null argument changes
     * nothing.
     */
    public void setParticleType(@Nullable class_2394 particleType) {
        if (particleType == null) return;
        class_2396<?> type = particleType.method_10295();
        class_2960 particleId = class_7923.field_41180.method_10221(type);
        if (particleId != null) {
            this.field_6011.method_12778(PARTICLE_ID, particleId.toString());
        }
        if (particleType instanceof class_2390) {
            class_2390 dustEffect = (class_2390) particleType;
            Vector3f color = dustEffect.method_33119();
            this.field_6011.method_12778(PARTICLE_RED, color.x());
            this.field_6011.method_12778(PARTICLE_GREEN, color.y());
            this.field_6011.method_12778(PARTICLE_BLUE, color.z());
            this.field_6011.method_12778(PARTICLE_SIZE, dustEffect.method_33120());
        }
    }

    /**
     * Stores the enum name in lower case behind a fixed prefix, for example a constant FOO becomes
     * "thematic:corps_foo", which getParticleEffect upper-cases back. A null corps, or one with no
     * particle, leaves everything unchanged.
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

    @NotNull
    public class_2394 getParticleEffect() {
        String particleIdStr = this.field_6011.method_12789(PARTICLE_ID);
        if (particleIdStr != null && !particleIdStr.isEmpty()) {
            try {
                // Corps particles are stored under a synthetic id and resolved back to their enum
                if (particleIdStr.startsWith("thematic:corps_")) {
                    // "thematic:corps_foo" yields "FOO" for valueOf.
                    String corpsName = particleIdStr.substring("thematic:corps_".length()).toUpperCase();
                    try {
                        CorpsType corpsType = CorpsType.valueOf(corpsName);
                        return corpsType.getParticleType();
                    } catch (IllegalArgumentException e) {
                        float red = this.field_6011.method_12789(PARTICLE_RED);
                        float green = this.field_6011.method_12789(PARTICLE_GREEN);
                        float blue = this.field_6011.method_12789(PARTICLE_BLUE);
                        float size = this.field_6011.method_12789(PARTICLE_SIZE);
                        return new class_2390(new Vector3f(red, green, blue), size);
                    }
                }
                class_2960 particleId = new class_2960(particleIdStr);
                // Dust particles are rebuilt from the tracked colour and size
                if (particleId.equals(class_7923.field_41180.method_10221(class_2398.field_11212))) {
                    float red = this.field_6011.method_12789(PARTICLE_RED);
                    float green = this.field_6011.method_12789(PARTICLE_GREEN);
                    float blue = this.field_6011.method_12789(PARTICLE_BLUE);
                    float size = this.field_6011.method_12789(PARTICLE_SIZE);
                    return new class_2390(new Vector3f(red, green, blue), size);
                }
                class_2396<?> type = class_7923.field_41180.method_10223(particleId);
                // Only types that are themselves particle effects are returned; other types fall
                // through to the default.
                if (type instanceof class_2394) {
                    return (class_2394) type;
                }
            } catch (Exception ignored) {
            }
        }
        return ThematicParticleTypes.field_11240;
    }

    private void spawnParticles() {
        // Runs only on the client, and only after the launch delay, because the tick returns
        // earlier while hovering.
        if (!this.method_37908().field_9236 || particleTicker++ % PARTICLE_FREQUENCY != 0) return;
        class_2394 effect = getParticleEffect();
        this.method_37908().method_8406(
                effect,
                this.method_23317(),
                this.method_23318(),
                this.method_23321(),
                0, 0, 0
        );
        // One particle sits at the current position, and a second is offset by a quarter of the
        // velocity.
        class_243 velocity = this.method_18798();
        // Extra trail particle behind the missile while it is moving
        if (velocity.method_1027() > 0.01) {
            this.method_37908().method_8406(
                    effect,
                    this.method_23317() - velocity.method_10216() * 0.25,
                    this.method_23318() - velocity.method_10214() * 0.25,
                    this.method_23321() - velocity.method_10215() * 0.25,
                    0, 0, 0
            );
        }
    }

    public void setSpeed(float speed) {
        // Floors the speed at 0.1 blocks per tick, so 0 or negative input becomes 0.1.
        this.speed = Math.max(0.1f, speed);
    }

    public void setHomingFactor(float homingFactor) {
        // Clamped to 0..1: 0 keeps the current heading, and 1 points straight at the target each
        // tick.
        this.homingFactor = Math.max(0.0f, Math.min(1.0f, homingFactor));
    }

    @Override
    public void method_5773() {
        // Step order matters: hover check, lifetime check, particles, server-side steering and
        // collision, and finally method_5852.
        super.method_5773();
        // Hover in place until the launch delay has passed
        if (this.field_6012 < this.launchDelay) {
            this.method_5875(true);
            return;
        }
        if (this.field_6012 > MAX_LIFETIME) {
            this.method_31472();
            return;
        }
        this.method_5875(true);
        this.spawnParticles();
        class_1297 target = this.getTargetEntity();
        class_243 currentVelocity = this.method_18798();
        if (this.field_6012 + 1 == this.launchDelay) {
            class_1675.method_7484(this, 0.5F);
        }
        if (!this.method_37908().field_9236) {
            // A target that is dead or in another world is dropped, and the missile keeps its
            // current velocity from then on.
            if (target != null && target.method_5805() && target.method_37908() == this.method_37908()) {
                // Steer towards the target's eyes, blending by the homing factor at constant speed
                class_243 targetPos = target.method_33571();
                class_243 currentPos = this.method_19538();
                class_243 directionToTarget = targetPos.method_1020(currentPos).method_1029();
                class_243 desiredVelocity = directionToTarget.method_1021(this.speed);
                // Worked example: current (0.35,0,0), desired (0,0,0.35), factor 0.2 gives
                // (0.28,0,0.07), which rescaled to length 0.35 is about (0.340,0,0.085), a gradual
                // turn at constant speed.
                class_243 newVelocity = currentVelocity.method_35590(desiredVelocity, this.homingFactor);
                newVelocity = newVelocity.method_1029().method_1021(this.speed);
                this.method_18799(newVelocity);
            } else {
                this.setTarget(null);
            }
            // The collision search filters candidates through method_26958, which leaves out the
            // owner for the first five ticks after launch.
            class_239 hitResult = class_1675.method_49997(this, this::method_26958);
            if (hitResult.method_17783() != class_239.class_240.field_1333) {
                if (hitResult instanceof class_3966 ehr) {
                    // A hit on the owner is ignored until five ticks past launch; other entities
                    // and blocks are handled at once.
                    if (!ehr.method_17782().equals(this.method_24921()) || this.field_6012 >= this.launchDelay + 5) {
                        this.method_7488(hitResult);
                    }
                } else {
                    this.method_7488(hitResult);
                }
            }
        }
        this.method_5852();
    }

    @Override
    protected boolean method_26958(class_1297 entity) {
        if (entity.equals(this.method_24921()) && this.field_6012 < this.launchDelay + 5) {
            return false;
        }
        return super.method_26958(entity);
    }

    @Override
    protected void method_7454(class_3966 entityHitResult) {
        class_1297 hitEntity = entityHitResult.method_17782();
        if (hitEntity == null) {
            this.method_31472();
            return;
        }
        // An owner hit before age 5 is skipped without discarding the missile.
        if (hitEntity.equals(this.method_24921()) && this.field_6012 < 5) {
            return;
        }
        class_1297 owner = this.method_24921();
        if (owner instanceof class_1309) {
            class_1309 living = (class_1309) owner;
            hitEntity.method_5643(this.method_48923().method_48812(living), this.damageModifier);
        } else {
            hitEntity.method_5643(this.method_48923().method_48830(), this.damageModifier);
        }
        for (AbilityEffect abilityEffect : this.effects) {
            abilityEffect.effect(this.method_37908(), hitEntity.method_24515());
            if (hitEntity instanceof class_1309 && owner instanceof class_1309) {
                class_1309 livingTarget = (class_1309) hitEntity;
                class_1309 livingOwner = (class_1309) owner;
                abilityEffect.effect(livingTarget, livingOwner);
            }
        }
        this.method_31472();
    }

    @Override
    protected void method_24920(class_3965 blockHitResult) {
        super.method_24920(blockHitResult);
        for (AbilityEffect abilityEffect : this.effects) {
            abilityEffect.effect(blockHitResult, this);
        }
        this.method_31472();
    }

    @Override
    public boolean method_5753() {
        return true;
    }

    @Override
    protected class_1799 method_7445() {
        return class_1799.field_8037;
    }

    @Override
    protected class_3414 method_7440() {
        return class_3417.field_15152;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.animatableInstanceCache;
    }

    /**
     * Returns the hover length in ticks, already multiplied by launchMultiplier.
     */
    public int getLaunchDelay() {
        return this.launchDelay;
    }
}
