/*
 * Implements a flying construct jet that picks a target, circles it, lines up strafing runs and
 * then fires bullets and homing missiles at it. The field movementType drives a three-state cycle:
 * CircleMovementGoal runs during CIRCLE, PrepareStrafingRunGoal moves it to PREPARING and then
 * STRAFING, and ExecuteStrafingRunGoal flies the pass and sets CIRCLE again when it ends. Each
 * goal only writes targetPositionInternal, and JetMoveControl steers toward that point every tick.
 * Trail particle type, colour and size sit in tracked data entries so the client can draw the
 * trail, and they are also saved to and loaded from NBT.
 */
package bond.thematic.mod.entity.living;

import bond.thematic.api.ability.corp.CorpsType;
import bond.thematic.api.registries.armors.effect.AbilityEffect;
import bond.thematic.api.registries.armors.effect.AbilityEffects;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.data.ability.LockTargetComponent;
import bond.thematic.api.registries.particle.ThematicParticleTypes;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.entity.ThematicEntities;

import com.vicmatskiv.pointblank.registry.SoundRegistry;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.OptionalInt;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1307;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1330;
import net.minecraft.class_1333;
import net.minecraft.class_1335;
import net.minecraft.class_1352;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2390;
import net.minecraft.class_2394;
import net.minecraft.class_2396;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2902;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_7923;
import net.minecraft.class_8111;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Flying entity with GeckoLib animation support and no animation controllers registered. Its state
 * is split between tracked data (target id, trail particle) and plain fields used by the goals and
 * controls.
 */
public class ConstructJetEntity extends class_1307 implements GeoEntity {
    /**
     * method_5773 removes the jet once field_6012 goes past this value.
     */
    public static final int MAX_LIFETIME_TICKS = 280;

    /**
     * Entity id of the explicit target, or empty. getPrimaryTarget resolves it first, before the
     * owner's locked target or the mob target.
     */
    private static final class_2940<OptionalInt> ORBITED_TARGET_ENTITY_ID = class_2945.method_12791(ConstructJetEntity.class, class_2943.field_17910);
    /**
     * Registry id string of the trail particle type. The four float entries below add RGB and
     * size, which only matter when the id is the dust type.
     */
    private static final class_2940<String> PARTICLE_ID_TRACKER = class_2945.method_12791(ConstructJetEntity.class, class_2943.field_13326);
    private static final class_2940<Float> PARTICLE_RED_TRACKER = class_2945.method_12791(ConstructJetEntity.class, class_2943.field_13320);
    private static final class_2940<Float> PARTICLE_GREEN_TRACKER = class_2945.method_12791(ConstructJetEntity.class, class_2943.field_13320);
    private static final class_2940<Float> PARTICLE_BLUE_TRACKER = class_2945.method_12791(ConstructJetEntity.class, class_2943.field_13320);
    private static final class_2940<Float> PARTICLE_SIZE_TRACKER = class_2945.method_12791(ConstructJetEntity.class, class_2943.field_13320);

    /**
     * The orbit radius is this base plus a random 0 to 12 blocks, so 60 to 72.
     */
    private static final float ORBIT_RADIUS_BASE = 60.0F;
    private static final float ORBIT_RADIUS_VARIATION = 12.0F;
    /**
     * Used both as the orbit height, with ±2 jitter, and as the minimum height of a strafe start
     * point.
     */
    private static final float ORBIT_HEIGHT_ABOVE_TARGET = 20.0F;
    private static final float STRAFE_TARGET_HEIGHT_OFFSET = 2.0F;
    private static final float STRAFE_PASS_HEIGHT = 6.0F;
    /**
     * The strafe end point sits this far beyond the target, on the opposite side from the start
     * point.
     */
    private static final float STRAFE_OVERSHOOT_DISTANCE = 30.0F;
    private static final int STRAFE_COOLDOWN_BASE = 40;
    private static final float MISSILE_PROJECTILE_DAMAGE = 35.0F;
    private static final int MISSILE_FIRE_COOLDOWN_DURING_STRAFE = 4;
    /**
     * Added to the orbit angle each time the jet reaches its orbit point, after conversion to
     * radians (about 0.0698).
     */
    private static final double ORBIT_ANGULAR_SPEED_DEG = 4.0;
    private static final int PARTICLE_SPAWN_FREQUENCY = 2;

    /**
     * Per-entity GeckoLib cache returned by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache animatableInstanceCache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Orbit phase in radians. adjustDirection advances it, and it is saved to NBT.
     */
    public float currentFormationOrbitAngleRADS;
    /**
     * The point JetMoveControl steers to. Only the goals write it: the orbit point, the strafe
     * start, then the strafe end.
     */
    class_243 targetPositionInternal;
    /**
     * Fallback orbit centre used when there is no live target. It is also rewritten from the
     * target's position while a live target exists.
     */
    class_2338 circlingCenterAnchor;
    JetMovementType movementType;
    private class_243 strafeStartPosition;
    private class_243 strafeEndPosition;
    private class_1309 owner;
    /**
     * Multiplied by 2π/3 in CircleMovementGoal, so slots 0, 1 and 2 orbit 120 degrees apart.
     */
    private int formationSlot;
    /**
     * Counts only on the client, because spawnTrailParticles checks the client flag before
     * incrementing it.
     */
    private int particleSpawnTicker = 0;

    /**
     * Installs the custom move and look controls and sets neutral defaults so every field is
     * non-null before any goal runs.
     */
    public ConstructJetEntity(class_1299<? extends ConstructJetEntity> entityType, class_1937 world) {
        super(entityType, world);
        this.field_6207 = new JetMoveControl(this);
        this.field_6206 = new JetLookControl(this);
        this.method_5875(true);
        this.field_6194 = 0;
        this.targetPositionInternal = class_243.field_1353;
        this.circlingCenterAnchor = class_2338.field_10980;
        this.movementType = JetMovementType.CIRCLE;
        this.currentFormationOrbitAngleRADS = 0;
        this.strafeStartPosition = class_243.field_1353;
        this.strafeEndPosition = class_243.field_1353;
    }

    /**
     * Uses the registered jet entity type. Owner, target and slot stay unset.
     */
    public ConstructJetEntity(final class_1937 world) {
        this(ThematicEntities.JET_ENTITY_TYPE, world);
    }

    /**
     * Main spawning constructor. The target and owner may be null.
     */
    public ConstructJetEntity(final class_1937 world, final class_1309 owner, @Nullable final class_1309 targetToAttack,
                              final int formationSlot, @Nullable CorpsType corpsType) {
        this(ThematicEntities.JET_ENTITY_TYPE, world);
        this.owner = owner;
        this.setPrimaryTarget(targetToAttack);
        this.formationSlot = formationSlot;
        // Initial orbit centre: the target's block position, else the owner's, else the jet's own.
        this.circlingCenterAnchor = targetToAttack != null ? targetToAttack.method_24515() : (owner != null ? owner.method_24515() : this.method_24515());
        // Uses the corps particle when one exists, otherwise the default particle
        // class_2398.field_11251.
        if (corpsType != null && corpsType.getParticleType() != null) {
            this.setTrailParticle(corpsType.getParticleType());
        } else {
            this.setTrailParticle(class_2398.field_11251);
        }
    }

    /**
     * Base attributes. The 1.75 value for field_23720 is the speed factor that JetMoveControl
     * multiplies by its current targetSpeed.
     */
    public static class_5132.class_5133 createJetAttributes() {
        return class_1308.method_26828()
                .method_26868(class_5134.field_23716, 150.0D)
                .method_26868(class_5134.field_23720, 1.75D)
                .method_26868(class_5134.field_23719, 0.8D)
                .method_26868(class_5134.field_23717, 120.0D);
    }

    /**
     * Registers the three goals. All three claim the control flag field_18405, so the selector
     * runs only one at a time and prefers the lower number, letting a strafe preparation win over
     * circling.
     */
    @Override
    protected void method_5959() {
        super.method_5959();
        this.field_6201.method_6277(1, new PrepareStrafingRunGoal(this));
        this.field_6201.method_6277(2, new ExecuteStrafingRunGoal(this));
        this.field_6201.method_6277(3, new CircleMovementGoal(this));
    }

    /**
     * Replaces the default body control with one that locks the body rotation to the yaw.
     */
    @Override
    protected class_1330 method_5963() {
        return new JetBodyControl(this);
    }

    /**
     * Registers defaults for every tracked entry: no target, default particle, grey 0.5 colour and
     * size 1.
     */
    @Override
    protected void method_5693() {
        super.method_5693();
        this.field_6011.method_12784(ORBITED_TARGET_ENTITY_ID, OptionalInt.empty());
        this.field_6011.method_12784(PARTICLE_ID_TRACKER, class_7923.field_41180.method_10221(class_2398.field_11251).toString());
        this.field_6011.method_12784(PARTICLE_RED_TRACKER, 0.5F);
        this.field_6011.method_12784(PARTICLE_GREEN_TRACKER, 0.5F);
        this.field_6011.method_12784(PARTICLE_BLUE_TRACKER, 0.5F);
        this.field_6011.method_12784(PARTICLE_SIZE_TRACKER, 1.0F);
    }

    @Nullable
    public class_1309 getOwner() {
        return this.owner;
    }

    public void setOwner(class_1309 owner) {
        this.owner = owner;
    }

    /**
     * Resolves the target in order: the tracked entity id if it names a living, alive entity;
     * then, if the owner is a class_1657, its LockTargetComponent target; then method_5968.
     * Returns null if none of these is alive.
     */
    @Nullable
    public class_1309 getPrimaryTarget() {
        OptionalInt entityID = this.field_6011.method_12789(ORBITED_TARGET_ENTITY_ID);
        if (entityID.isPresent()) {
            class_1297 target = this.method_37908().method_8469(entityID.getAsInt());
            if (target instanceof class_1309 && target.method_5805()) {
                return (class_1309) target;
            }
        }
        // With an owner-locked target, every jet of that owner follows the owner's current lock
        // unless it has its own tracked target.
        if (this.getOwner() instanceof class_1657 playerEntity) {
            LockTargetComponent targetComponent = EntityComponents.TARGET.get(playerEntity);
            class_1297 currentTarget = targetComponent.getTarget(playerEntity.method_37908());

            if (currentTarget instanceof class_1309 livingEntity && livingEntity.method_5805()) {
                return livingEntity;
            }
        }
        class_1309 mobTarget = this.method_5968();

        if (mobTarget != null && mobTarget.method_5805()) {
            return mobTarget;
        }
        return null;
    }

    /**
     * Keeps the tracked id and method_5980 in step; null clears both.
     */
    public void setPrimaryTarget(@Nullable class_1309 targetEntity) {
        if (targetEntity == null) {
            this.field_6011.method_12778(ORBITED_TARGET_ENTITY_ID, OptionalInt.empty());
            this.method_5980(null);
        } else {
            this.field_6011.method_12778(ORBITED_TARGET_ENTITY_ID, OptionalInt.of(targetEntity.method_5628()));
            this.method_5980(targetEntity);
        }
    }

    /**
     * Removes the jet after MAX_LIFETIME_TICKS (280) and returns early, so no trail is drawn on
     * its last tick.
     */
    @Override
    public void method_5773() {
        super.method_5773();
        if (this.field_6012 > MAX_LIFETIME_TICKS) {
            this.method_31472();
            return;
        }
        spawnTrailParticles();
    }

    /**
     * Damage from the owner is ignored, whether the owner is the direct attacker or the true
     * source. The self checks stop the jet from counting itself as its own owner.
     */
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (this.method_5679(source)) {
            return false;
        }

        class_1297 attacker = source.method_5529();
        class_1297 trueSource = source.method_5526();

        if (attacker == this.getOwner() && attacker != this) {
            return false;
        }
        if (trueSource != null && trueSource == this.getOwner() && trueSource != this) {
            return false;
        }

        // Two damage types deal double damage and play an extra sound. For example, 10 damage of
        // either kind reaches super.method_5643 as 20.
        if (source.method_49708(class_8111.field_42340) || source.method_49708(class_8111.field_42346)) {
            amount *= 2.0F;
            this.method_5783(class_3417.field_14940, 1.0f, 0.8f);
        }

        boolean damaged = super.method_5643(source, amount);
        // A killing hit on the server side makes an explosion of power 2 at the jet's position.
        if (damaged && this.method_29504() && !this.method_37908().field_9236) {
            this.method_37908().method_8437(this, this.method_23317(), this.method_23318(), this.method_23321(), 2.0F, class_1937.class_7867.field_40890);
        }
        return damaged;
    }

    @Override
    protected class_3414 method_5994() {
        return class_3417.field_14813;
    }

    @Override
    protected class_3414 method_6011(class_1282 damageSource) {
        return class_3417.field_15149;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_14974;
    }

    @Override
    public class_3419 method_5634() {
        return class_3419.field_15254;
    }

    @Override
    protected float method_6107() {
        return 0.7F;
    }

    /**
     * Writes owner UUID, anchor coordinates, movement state, slot, orbit phase and trail particle
     * data.
     */
    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        if (this.getOwner() != null) {
            nbt.method_25927("OwnerUUID", this.getOwner().method_5667());
        }
        if (this.circlingCenterAnchor != null) {
            nbt.method_10569("CirclingAnchorX", this.circlingCenterAnchor.method_10263());
            nbt.method_10569("CirclingAnchorY", this.circlingCenterAnchor.method_10264());
            nbt.method_10569("CirclingAnchorZ", this.circlingCenterAnchor.method_10260());
        }
        // Stored by enum name so method_5749 can parse it back with valueOf.
        if (this.movementType != null) nbt.method_10582("JetMovementType", this.movementType.name());
        nbt.method_10569("FormationSlot", this.formationSlot);
        nbt.method_10548("CurrentFormationOrbitAngleRADS", this.currentFormationOrbitAngleRADS);
        nbt.method_10582("ParticleId", this.field_6011.method_12789(PARTICLE_ID_TRACKER));
        nbt.method_10548("ParticleR", this.field_6011.method_12789(PARTICLE_RED_TRACKER));
        nbt.method_10548("ParticleG", this.field_6011.method_12789(PARTICLE_GREEN_TRACKER));
        nbt.method_10548("ParticleB", this.field_6011.method_12789(PARTICLE_BLUE_TRACKER));
        nbt.method_10548("ParticleScale", this.field_6011.method_12789(PARTICLE_SIZE_TRACKER));
    }

    /**
     * Restores state written by method_5652. Missing or unknown values fall back to the jet's own
     * block position for the anchor and to CIRCLE for the movement state.
     */
    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        // The saved owner UUID is not resolved back to an entity.
        if (nbt.method_25928("OwnerUUID")) {
        }
        if (nbt.method_10545("CirclingAnchorX")) {
            this.circlingCenterAnchor = new class_2338(nbt.method_10550("CirclingAnchorX"), nbt.method_10550("CirclingAnchorY"), nbt.method_10550("CirclingAnchorZ"));
        } else {
            // With no saved anchor, the jet orbits its load position until a live target appears.
            this.circlingCenterAnchor = this.method_24515();
        }

        if (nbt.method_10545("JetMovementType")) {
            try {
                this.movementType = JetMovementType.valueOf(nbt.method_10558("JetMovementType"));
            } catch (IllegalArgumentException e) {
                this.movementType = JetMovementType.CIRCLE;
            }
        } else {
            this.movementType = JetMovementType.CIRCLE;
        }
        // NBT number reads return 0 for missing keys, so older data gives slot 0 and phase 0.
        this.formationSlot = nbt.method_10550("FormationSlot");
        this.currentFormationOrbitAngleRADS = nbt.method_10583("CurrentFormationOrbitAngleRADS");
        // Particle entries are overwritten only when present, so missing keys keep the defaults
        // registered in method_5693.
        if (nbt.method_10545("ParticleId")) this.field_6011.method_12778(PARTICLE_ID_TRACKER, nbt.method_10558("ParticleId"));
        if (nbt.method_10545("ParticleR")) this.field_6011.method_12778(PARTICLE_RED_TRACKER, nbt.method_10583("ParticleR"));
        if (nbt.method_10545("ParticleG")) this.field_6011.method_12778(PARTICLE_GREEN_TRACKER, nbt.method_10583("ParticleG"));
        if (nbt.method_10545("ParticleB")) this.field_6011.method_12778(PARTICLE_BLUE_TRACKER, nbt.method_10583("ParticleB"));
        if (nbt.method_10545("ParticleScale")) this.field_6011.method_12778(PARTICLE_SIZE_TRACKER, nbt.method_10583("ParticleScale"));
    }

    /**
     * Rebuilds a particle effect from tracked data. A dust id becomes a class_2390 built from the
     * stored RGB and size. Any other id is looked up in the registry and used only if the type
     * itself is a class_2394. Every other case returns class_2398.field_11251.
     */
    @NotNull
    public class_2394 getTrailParticle() {
        String idStr = this.field_6011.method_12789(PARTICLE_ID_TRACKER);
        if (idStr == null || idStr.isEmpty()) return class_2398.field_11251;

        try {
            class_2960 particleId = new class_2960(idStr);
            // Dust carries colour and size, so it cannot be taken from the registry directly and
            // has to be rebuilt from the four float entries.
            if (particleId.equals(class_7923.field_41180.method_10221(class_2398.field_11212))) {
                return new class_2390(
                        new org.joml.Vector3f(
                                this.field_6011.method_12789(PARTICLE_RED_TRACKER),
                                this.field_6011.method_12789(PARTICLE_GREEN_TRACKER),
                                this.field_6011.method_12789(PARTICLE_BLUE_TRACKER)
                        ),
                        this.field_6011.method_12789(PARTICLE_SIZE_TRACKER)
                );
            } else {
                class_2396<?> type = class_7923.field_41180.method_10223(particleId);
                if (type instanceof class_2394) {
                    return (class_2394) type;
                }
            }
        } catch (Exception e) {
            // A malformed id string is logged at debug level only, and the default particle is
            // returned.
            Thematic.LOGGER.debug("Error getting trail particle: " + idStr + " - " + e.getMessage());
        }
        return class_2398.field_11251;
    }

    /**
     * Stores the particle's registry id. A class_2390 also stores its colour and size; any other
     * effect resets the colour to 0.5 grey and the size to 1. Missiles reuse this colour through
     * fireMissileAt.
     */
    public void setTrailParticle(@Nullable class_2394 particleEffect) {
        if (particleEffect == null) particleEffect = class_2398.field_11251;

        class_2396<?> type = particleEffect.method_10295();
        class_2960 id = class_7923.field_41180.method_10221(type);
        if (id != null) {
            this.field_6011.method_12778(PARTICLE_ID_TRACKER, id.toString());
        }

        if (particleEffect instanceof class_2390 dust) {
            var color = dust.method_33119();
            this.field_6011.method_12778(PARTICLE_RED_TRACKER, color.x());
            this.field_6011.method_12778(PARTICLE_GREEN_TRACKER, color.y());
            this.field_6011.method_12778(PARTICLE_BLUE_TRACKER, color.z());
            this.field_6011.method_12778(PARTICLE_SIZE_TRACKER, dust.method_33120());
        } else {
            this.field_6011.method_12778(PARTICLE_RED_TRACKER, 0.5F);
            this.field_6011.method_12778(PARTICLE_GREEN_TRACKER, 0.5F);
            this.field_6011.method_12778(PARTICLE_BLUE_TRACKER, 0.5F);
            this.field_6011.method_12778(PARTICLE_SIZE_TRACKER, 1.0F);
        }
    }

    private void spawnTrailParticles() {
        // Runs only on the client, and only on every second call. The ticker grows by one per
        // client tick, so particles spawn when its old value is 0, 2, 4 and so on.
        if (!this.method_37908().field_9236 || particleSpawnTicker++ % PARTICLE_SPAWN_FREQUENCY != 0) return;
        class_2394 effect = this.getTrailParticle();
        // The trail drifts slightly backward at 5% of the jet's speed.
        class_243 trailVel = this.method_18798().method_1021(-0.05);
        // Spawn point is 0.9 blocks behind the jet along its direction of motion, raised by a
        // quarter of its height.
        class_243 spawnOffset = this.method_18798().method_1029().method_1021(-0.9);
        this.method_37908().method_8406(effect, this.method_23317() + spawnOffset.field_1352, this.method_23318() + this.method_17682() * 0.25 + spawnOffset.field_1351, this.method_23321() + spawnOffset.field_1350,
                trailVel.field_1352, trailVel.field_1351, trailVel.field_1350);
    }

    /**
     * Packs the tracked colour into 0xRRGGBB, expecting components from 0 to 1. For example, 0.5
     * becomes (int)127.5 = 127 for each channel, giving 0x7F7F7F.
     */
    public int getColor() {
        float red = this.field_6011.method_12789(PARTICLE_RED_TRACKER);
        float green = this.field_6011.method_12789(PARTICLE_GREEN_TRACKER);
        float blue = this.field_6011.method_12789(PARTICLE_BLUE_TRACKER);
        int r = (int) (red * 255.0F);
        int g = (int) (green * 255.0F);
        int b = (int) (blue * 255.0F);
        return r << 16 | g << 8 | b;
    }

    @Override
    public void registerControllers(final AnimatableManager.ControllerRegistrar animatableManager) {
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.animatableInstanceCache;
    }

    /**
     * CIRCLE orbits, PREPARING flies to the strafe start, STRAFING flies the attack pass.
     */
    enum JetMovementType {
        CIRCLE,
        PREPARING,
        STRAFING
    }

    /**
     * Steers the jet toward targetPositionInternal by turning pitch and yaw at a capped rate and
     * flying straight along its facing, so it banks round instead of sliding sideways.
     */
    class JetMoveControl extends class_1335 {
        private static final float MAX_SPEED = 2.5F;
        private static final float MIN_SPEED = 0.3F;
        /**
         * Current speed factor. It eases toward a per-state value instead of jumping, and resets
         * to MIN_SPEED after a field_5976 hit.
         */
        private float targetSpeed = 0.1F;

        public JetMoveControl(class_1308 owner) {
            super(owner);
        }

        @Override
        public void method_6240() {
            // When field_5976 is set, the jet turns 180 degrees and drops to 0.3 speed.
            if (ConstructJetEntity.this.field_5976) {
                ConstructJetEntity.this.method_36456(ConstructJetEntity.this.method_36454() + 180.0F);
                this.targetSpeed = MIN_SPEED;
            }

            double dx = ConstructJetEntity.this.targetPositionInternal.field_1352 - ConstructJetEntity.this.method_23317();
            double dy = ConstructJetEntity.this.targetPositionInternal.field_1351 - ConstructJetEntity.this.method_23318();
            double dz = ConstructJetEntity.this.targetPositionInternal.field_1350 - ConstructJetEntity.this.method_23321();
            double distHorizontalSq = dx * dx + dz * dz;

            // Steering needs a horizontal offset; directly above or below the target point, the
            // else branch handles height only.
            if (Math.abs(distHorizontalSq) > 1.0E-5F) {
                double distHorizontal = Math.sqrt(distHorizontalSq);
                // 57.2957763671875 converts radians to degrees, and the 90-degree shift matches
                // the yaw convention used by method_1030 below.
                float targetYaw = (float) (class_3532.method_15349(dz, dx) * 57.2957763671875) - 90.0F;
                float targetPitch = (float) -(class_3532.method_15349(dy, distHorizontal) * 57.2957763671875);
                // Strafing turns faster: 12 degrees of yaw and 15 of pitch per tick, against 8 and
                // 10 otherwise.
                float yawTurnRate = ConstructJetEntity.this.movementType == JetMovementType.STRAFING ? 12.0F : 8.0F;
                float pitchTurnRate = ConstructJetEntity.this.movementType == JetMovementType.STRAFING ? 15.0F : 10.0F;

                ConstructJetEntity.this.method_36457(this.changeAngle(ConstructJetEntity.this.method_36455(), targetPitch, pitchTurnRate));
                ConstructJetEntity.this.method_36456(this.changeAngle(ConstructJetEntity.this.method_36454(), targetYaw, yawTurnRate));
                ConstructJetEntity.this.field_6283 = ConstructJetEntity.this.method_36454();
                float currentYaw = ConstructJetEntity.this.method_36454();
                float angleDiff = class_3532.method_15381(currentYaw, targetYaw);
                float absAngleDiff = Math.abs(angleDiff);
                float speedModifier;

                // Slows down while the yaw error is large. For example, strafing with a 70-degree
                // error uses 0.8, and once aligned within 60 degrees it uses 2.5.
                if (ConstructJetEntity.this.movementType == JetMovementType.STRAFING) {
                    speedModifier = absAngleDiff > 60.0F ? 0.8F : 2.5F;
                } else if (ConstructJetEntity.this.movementType == JetMovementType.PREPARING) {
                    speedModifier = absAngleDiff > 45.0F ? 0.7F : 1.2F;
                } else {
                    speedModifier = absAngleDiff > 30.0F ? 0.3F : 1.0F;
                }
                // Moves at most 0.025 × modifier per tick. While strafing and aligned that is
                // 0.0625, so going from 0.1 to 2.5 takes about 39 ticks.
                this.targetSpeed = class_3532.method_15348(this.targetSpeed, speedModifier, 0.025F * speedModifier);

                // Velocity is set along the facing, not added. At targetSpeed 2.5 and attribute
                // 1.75 that gives 4.375 per tick.
                float actualFlySpeed = this.targetSpeed * (float) ConstructJetEntity.this.method_26825(class_5134.field_23720);
                class_243 forwardVec = class_243.method_1030(ConstructJetEntity.this.method_36455(), ConstructJetEntity.this.method_36454());
                ConstructJetEntity.this.method_18799(forwardVec.method_1021(actualFlySpeed));

            } else {
                // Over the target point, horizontal motion decays by 10% per tick. Vertical speed
                // is set to half the attribute (0.875 with 1.75), pointing toward the target
                // height.
                ConstructJetEntity.this.method_18799(ConstructJetEntity.this.method_18798().method_1021(0.9));
                if (Math.abs(dy) > 1.0E-5F) {
                    float verticalSpeed = (float) ConstructJetEntity.this.method_26825(class_5134.field_23720) * 0.5F;
                    ConstructJetEntity.this.method_18800(ConstructJetEntity.this.method_18798().field_1352, Math.copySign(verticalSpeed, dy), ConstructJetEntity.this.method_18798().field_1350);
                }
            }
        }

        /**
         * Turns from currentAngle toward targetAngle by at most maxChange, the short way round.
         * For example, current 170 and target −170 give a wrapped difference of 20, clamped to 8,
         * so the result is 178.
         */
        protected float changeAngle(float currentAngle, float targetAngle, float maxChange) {
            float f = class_3532.method_15393(targetAngle - currentAngle);
            if (f > maxChange) f = maxChange;
            if (f < -maxChange) f = -maxChange;
            return class_3532.method_15393(currentAngle + f);
        }
    }

    /**
     * While strafing, the head is locked to the body rotation so the jet faces along its pass.
     * Otherwise the normal look logic runs only when method_38970 returns true.
     */
    class JetLookControl extends class_1333 {
        public JetLookControl(class_1308 entity) {
            super(entity);
        }

        @Override
        public void method_6231() {
            if (ConstructJetEntity.this.movementType == JetMovementType.STRAFING) {
                ConstructJetEntity.this.field_6241 = ConstructJetEntity.this.field_6283;
            } else if (this.method_38970()) {
                super.method_6231();
            }
        }
    }

    /**
     * The head takes the previous body rotation and the body takes the current yaw, so the model
     * follows the yaw set by JetMoveControl.
     */
    class JetBodyControl extends class_1330 {
        public JetBodyControl(class_1308 entity) {
            super(entity);
        }

        @Override
        public void method_6224() {
            ConstructJetEntity.this.field_6241 = ConstructJetEntity.this.field_6283;
            ConstructJetEntity.this.field_6283 = ConstructJetEntity.this.method_36454();
        }
    }

    /**
     * Shared base for the two goals that steer by targetPositionInternal.
     */
    abstract class JetMovementGoal extends class_1352 {
        public JetMovementGoal() {
            this.method_6265(EnumSet.of(class_1352.class_4134.field_18405));
        }

        /**
         * Compares squared distance, so 100 means within 10 blocks and 225 within 15.
         */
        protected boolean isNearTargetPosition(double toleranceSq) {
            return ConstructJetEntity.this.targetPositionInternal.method_1028(ConstructJetEntity.this.method_23317(), ConstructJetEntity.this.method_23318(), ConstructJetEntity.this.method_23321()) < toleranceSq;
        }
    }

    /**
     * Picks a random approach line through the target, sends the jet to a start point on one side,
     * and switches to STRAFING once it is within 15 blocks of that point.
     */
    class PrepareStrafingRunGoal extends class_1352 {
        /**
         * Counts down only while the jet is circling a live target, because method_6264 decrements
         * it last in a short-circuit chain.
         */
        private int strafeCooldown;
        private boolean isPositioning = false;

        public PrepareStrafingRunGoal(ConstructJetEntity jet) {
            this.method_6265(EnumSet.of(class_1352.class_4134.field_18405));
            // The first run can start after 20 to 39 qualifying checks.
            this.strafeCooldown = 20 + jet.field_5974.method_43048(20);
        }

        @Override
        public boolean method_6264() {
            class_1309 target = ConstructJetEntity.this.getPrimaryTarget();
            return target != null && target.method_5805() &&
                    ConstructJetEntity.this.movementType == JetMovementType.CIRCLE && strafeCooldown-- <= 0;
        }

        /**
         * Builds both ends of the pass on one line through the target. With an approach angle of
         * 0, the start is (tx, ty+20 to 30, tz+48) and the end is (tx, ty+6, tz−30), so the jet
         * dives across the target.
         */
        @Override
        public void method_6269() {
            ConstructJetEntity.this.movementType = JetMovementType.PREPARING;
            class_1309 target = ConstructJetEntity.this.getPrimaryTarget();
            if (target != null) {
                // If the target has gone by now, isPositioning stays false, method_6266 fails at
                // once, and method_6270 sets CIRCLE again.
                float approachAngle = ConstructJetEntity.this.field_5974.method_43057() * 360.0F;
                float distanceFromTarget = 48.0F;
                double startX = target.method_23317() + Math.sin(Math.toRadians(approachAngle)) * distanceFromTarget;
                double startZ = target.method_23321() + Math.cos(Math.toRadians(approachAngle)) * distanceFromTarget;
                double startY = target.method_23318() + ORBIT_HEIGHT_ABOVE_TARGET + ConstructJetEntity.this.field_5974.method_43057() * 10.0F;
                ConstructJetEntity.this.strafeStartPosition = new class_243(startX, startY, startZ);
                double endX = target.method_23317() - Math.sin(Math.toRadians(approachAngle)) * STRAFE_OVERSHOOT_DISTANCE;
                double endZ = target.method_23321() - Math.cos(Math.toRadians(approachAngle)) * STRAFE_OVERSHOOT_DISTANCE;
                double endY = target.method_23318() + STRAFE_PASS_HEIGHT;
                ConstructJetEntity.this.strafeEndPosition = new class_243(endX, endY, endZ);
                ConstructJetEntity.this.targetPositionInternal = ConstructJetEntity.this.strafeStartPosition;
                this.isPositioning = true;
            }
        }

        /**
         * Runs only while preparing with a live target and until method_6268 has switched to
         * STRAFING.
         */
        @Override
        public boolean method_6266() {
            class_1309 target = ConstructJetEntity.this.getPrimaryTarget();
            if (target == null || !target.method_5805()) return false;
            return ConstructJetEntity.this.movementType == JetMovementType.PREPARING && this.isPositioning;
        }

        /**
         * 225 is 15 squared. Within 15 blocks of the start the jet begins the run, and that state
         * change ends this goal.
         */
        @Override
        public void method_6268() {
            if (this.isPositioning && ConstructJetEntity.this.strafeStartPosition.method_1028(ConstructJetEntity.this.method_23317(), ConstructJetEntity.this.method_23318(), ConstructJetEntity.this.method_23321()) < 225.0) {
                ConstructJetEntity.this.movementType = JetMovementType.STRAFING;
                this.isPositioning = false;
            }
        }

        /**
         * Sets CIRCLE again only if the run never began, so it leaves a STRAFING state in place
         * for ExecuteStrafingRunGoal. The next run waits 40 to 99 checks.
         */
        @Override
        public void method_6270() {
            if (ConstructJetEntity.this.movementType == JetMovementType.PREPARING) {
                ConstructJetEntity.this.movementType = JetMovementType.CIRCLE;
            }
            this.strafeCooldown = STRAFE_COOLDOWN_BASE + ConstructJetEntity.this.field_5974.method_43048(60);
        }
    }

    /**
     * Flies from the strafe start to the strafe end, firing a bullet every tick and homing
     * missiles at intervals, then picks a new orbit anchor above the ground.
     */
    class ExecuteStrafingRunGoal extends JetMovementGoal {
        /**
         * 10 or 11 missiles per run, chosen once when the goal is created and reused for every
         * run.
         */
        private final int maxShotsPerStrafe = 10 + ConstructJetEntity.this.field_5974.method_43048(2);
        private int missileShotCooldown;
        private int shotsFiredThisStrafe;
        private boolean hasReachedTarget = false;

        public ExecuteStrafingRunGoal(ConstructJetEntity jet) {
            super();
            this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
        }

        @Override
        public boolean method_6264() {
            return ConstructJetEntity.this.getPrimaryTarget() != null &&
                    ConstructJetEntity.this.movementType == JetMovementType.STRAFING;
        }

        /**
         * The pass ends when the target dies, the state leaves STRAFING, or the jet comes within
         * 10 blocks of the strafe end.
         */
        @Override
        public boolean method_6266() {
            class_1309 target = ConstructJetEntity.this.getPrimaryTarget();
            if (target == null || !target.method_5805()) return false;
            return ConstructJetEntity.this.movementType == JetMovementType.STRAFING &&
                    (!this.isNearTargetPosition(100));
        }

        @Override
        public void method_6269() {
            // With cooldown 5 the first missile fires on the sixth tick of the run, then every
            // fourth tick (ticks 10, 14 and so on), because the cooldown is set to 4 and then
            // decremented on the same tick.
            this.missileShotCooldown = 5;
            this.shotsFiredThisStrafe = 0;
            this.hasReachedTarget = false;
            ConstructJetEntity.this.targetPositionInternal = ConstructJetEntity.this.strafeEndPosition;
        }

        /**
         * Sets CIRCLE and moves the anchor to method_8598's heightmap top at the target, owner or
         * jet position, plus 20 to 29 blocks.
         */
        @Override
        public void method_6270() {
            ConstructJetEntity.this.movementType = JetMovementType.CIRCLE;
            class_1309 target = ConstructJetEntity.this.getPrimaryTarget();
            class_2338 anchorPos = (target != null && target.method_5805()) ? target.method_24515() :
                    (ConstructJetEntity.this.getOwner() != null ? ConstructJetEntity.this.getOwner().method_24515() : ConstructJetEntity.this.method_24515());
            ConstructJetEntity.this.circlingCenterAnchor = ConstructJetEntity.this.method_37908().method_8598(class_2902.class_2903.field_13203, anchorPos).method_10086(20 + ConstructJetEntity.this.field_5974.method_43048(10));
        }

        /**
         * The bullet is owned by the given entity, starts at pos and moves at 4.5 per tick along
         * direction, which is expected to be normalised.
         */
        public BulletEntity createBullet(class_1309 owner, float damage, class_243 pos, class_243 direction) {
            List<AbilityEffect> effects = new ArrayList<>();
            effects.add(AbilityEffects.GENERIC_EFFECT);

            BulletEntity bullet = new BulletEntity(owner.method_37908(), owner, damage, effects, ThematicParticleTypes.field_22247);
            bullet.method_33574(pos);

            float speed = 4.5F;
            bullet.method_18800(direction.field_1352 * speed, direction.field_1351 * speed, direction.field_1350 * speed);

            return bullet;
        }

        /**
         * Each tick looks 10 blocks ahead along the jet's motion and fires a 2.5-damage bullet
         * that way, so the gunfire follows the flight path and not the target.
         */
        @Override
        public void method_6268() {
            class_1309 target = ConstructJetEntity.this.getPrimaryTarget();
            if (target == null || !target.method_5805()) {
                ConstructJetEntity.this.movementType = JetMovementType.CIRCLE;
                return;
            }

            class_243 lookAhead = ConstructJetEntity.this.method_19538().method_1019(ConstructJetEntity.this.method_18798().method_1029().method_1021(10));
            ConstructJetEntity.this.method_5988().method_20248(lookAhead.field_1352, lookAhead.field_1351, lookAhead.field_1350);

            // Equals the normalised velocity, since lookAhead was built from the jet position plus
            // that direction.
            class_243 bulletDirection = lookAhead.method_1020(ConstructJetEntity.this.method_19538()).method_1029();
            BulletEntity bulletEntity = createBullet(ConstructJetEntity.this, 2.5f, ConstructJetEntity.this.method_19538(), bulletDirection);

            // The minigun sound from the pointblank mod plays only when that mod is loaded.
            if (FabricLoader.getInstance().isModLoaded("pointblank")) {
                ConstructJetEntity.this.method_37908().method_45447(null, class_2338.method_49638(ConstructJetEntity.this.method_19538()), SoundRegistry.M134MINIGUN.get(), class_3419.field_15248);
            }

            ConstructJetEntity.this.method_37908().method_8649(bulletEntity);
            double distanceToTarget = ConstructJetEntity.this.method_19538().method_1022(target.method_19538());
            // Set once per run when the jet passes within 15 blocks of the target.
            if (!hasReachedTarget && distanceToTarget < 15.0) {
                hasReachedTarget = true;
            }
            // Fires while under the per-run cap and off cooldown; the cooldown is decremented
            // every tick, including the tick it is set.
            if (shotsFiredThisStrafe < maxShotsPerStrafe && missileShotCooldown <= 0) {
                fireMissileAt(target);
                shotsFiredThisStrafe++;
                missileShotCooldown = MISSILE_FIRE_COOLDOWN_DURING_STRAFE;
            }
            missileShotCooldown--;
        }

        /**
         * Spawns one homing missile on the server with a lead on the target's motion, tinted with
         * the jet's trail colour.
         */
        private void fireMissileAt(class_1309 target) {
            if (ConstructJetEntity.this.method_37908().field_9236) return;

            class_1309 owner = ConstructJetEntity.this.getOwner();
            // With no owner the jet itself owns the missile, so its hits are still attributed to
            // something.
            if (owner == null) owner = ConstructJetEntity.this;

            // Spawns 3 blocks ahead of the eye position along the look vector, clear of the jet's
            // own body.
            class_243 missileSpawnPos = ConstructJetEntity.this.method_33571().method_1019(ConstructJetEntity.this.method_5720().method_1029().method_1021(3.0));
            List<AbilityEffect> effects = new ArrayList<>();
            effects.add(AbilityEffects.EXPLOSIVE_EFFECT);
            effects.add(AbilityEffects.GENERIC_EFFECT);

            MissileEntity missile = new MissileEntity(ConstructJetEntity.this.method_37908(), owner, MISSILE_PROJECTILE_DAMAGE, effects, null);
            missile.method_5814(missileSpawnPos.field_1352, missileSpawnPos.field_1351, missileSpawnPos.field_1350);
            missile.setTarget(target);
            missile.setHomingSpeed(0.9F);

            // Missile trail uses the jet's RGB as dust with a fixed size of 1, whatever the jet's
            // own particle size is.
            float r = ConstructJetEntity.this.field_6011.method_12789(PARTICLE_RED_TRACKER);
            float g = ConstructJetEntity.this.field_6011.method_12789(PARTICLE_GREEN_TRACKER);
            float b = ConstructJetEntity.this.field_6011.method_12789(PARTICLE_BLUE_TRACKER);
            float particleSize = 1.0f;
            class_2390 jetColorParticle = new class_2390(new Vector3f(r, g, b), particleSize);
            missile.setParticleType(jetColorParticle);

            class_243 targetPos = target.method_19538();
            class_243 targetVelocity = target.method_18798();
            double distance = missileSpawnPos.method_1022(targetPos);
            float missileSpeed = 10.0f;

            // Estimates flight time as distance over speed 10 and leads by 80% of that. For
            // example, at 40 blocks t = 4, so the aim point moves 3.2 ticks of target velocity
            // ahead.
            double timeToIntercept = distance / missileSpeed;
            class_243 predictedTargetPos = targetPos.method_1019(targetVelocity.method_1021(timeToIntercept * 0.8));
            // The height is replaced with the target's eye height minus 0.1, plus the same scaled
            // vertical lead, so the aim is near the head and not the feet.
            predictedTargetPos = new class_243(predictedTargetPos.field_1352, target.method_23320() - 0.1 + targetVelocity.field_1351 * timeToIntercept * 0.8, predictedTargetPos.field_1350);

            class_243 aimDir = predictedTargetPos.method_1020(missileSpawnPos).method_1029();
            missile.method_18799(aimDir.method_1021(missileSpeed));

            // Sets the owner explicitly, in addition to the constructor argument.
            missile.method_7432(owner);
            ConstructJetEntity.this.method_37908().method_8649(missile);
        }
    }

    /**
     * Orbits the live target, or the saved anchor, by moving the steering point one step around a
     * circle each time the jet gets close to it. It also looks at the target while circling.
     */
    class CircleMovementGoal extends JetMovementGoal {
        private float currentIndividualAngleOffsetRADS;
        private float currentCircleRadius;
        private float currentCircleYOffset;
        private float circlingDirection;

        public CircleMovementGoal(ConstructJetEntity jet) {
            super();
            this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
        }

        @Override
        public boolean method_6264() {
            return ConstructJetEntity.this.movementType == JetMovementType.CIRCLE;
        }

        @Override
        public void method_6269() {
            // Slot × 2π/3 spreads slots 0, 1 and 2 by 120 degrees, so three jets with the same
            // phase sit evenly around the circle.
            this.currentIndividualAngleOffsetRADS = (float) ConstructJetEntity.this.formationSlot * (((float) Math.PI * 2F) / 3.0F);
            this.currentCircleRadius = ORBIT_RADIUS_BASE + field_5974.method_43057() * ORBIT_RADIUS_VARIATION;
            // Orbit height above the centre is 18 to 22 blocks.
            this.currentCircleYOffset = ORBIT_HEIGHT_ABOVE_TARGET - 2.0F + field_5974.method_43057() * 4.0F;
            // Each start picks a clockwise or counter-clockwise orbit at random.
            this.circlingDirection = field_5974.method_43056() ? 1.0F : -1.0F;
            // Sets the first orbit point at once, so the move control does not steer toward a
            // stale point.
            adjustDirection();
        }

        /**
         * Each tick has about a 1 in method_38847(150) chance to reroll the height and,
         * separately, the radius, so the orbit drifts over time.
         */
        @Override
        public void method_6268() {
            if (ConstructJetEntity.this.field_5974.method_43048(this.method_38847(150)) == 0) {
                this.currentCircleYOffset = ORBIT_HEIGHT_ABOVE_TARGET - 2.0F + field_5974.method_43057() * 4.0F;
            }
            if (ConstructJetEntity.this.field_5974.method_43048(this.method_38847(150)) == 0) {
                this.currentCircleRadius = ORBIT_RADIUS_BASE + field_5974.method_43057() * ORBIT_RADIUS_VARIATION;
            }

            // The steering point moves on only when the jet is within 15 blocks of it, so a slow
            // jet does not fall behind a running target point.
            if (this.isNearTargetPosition(225.0)) {
                adjustDirection();
            }
            class_1309 primaryTarget = ConstructJetEntity.this.getPrimaryTarget();
            if (primaryTarget != null && primaryTarget.method_5805()) {
                ConstructJetEntity.this.method_5988().method_6230(primaryTarget.method_23317(), primaryTarget.method_23320(), primaryTarget.method_23321(), 10.0F, 10.0F);
            }
        }

        /**
         * Advances the phase by 4 degrees in the chosen direction and places the steering point on
         * the circle. For example, radius 60 at effective angle 0 gives centre + (60, yOffset, 0).
         */
        private void adjustDirection() {
            ConstructJetEntity.this.currentFormationOrbitAngleRADS += this.circlingDirection * (float) Math.toRadians(ORBIT_ANGULAR_SPEED_DEG);
            ConstructJetEntity.this.currentFormationOrbitAngleRADS = class_3532.method_15393(ConstructJetEntity.this.currentFormationOrbitAngleRADS);
            class_243 orbitCenter;
            class_1309 primaryTarget = ConstructJetEntity.this.getPrimaryTarget();

            // A live target both centres the orbit and updates the anchor, so a later loss of
            // target keeps orbiting where it was last seen.
            if (primaryTarget != null && primaryTarget.method_5805()) {
                orbitCenter = primaryTarget.method_19538();
                ConstructJetEntity.this.circlingCenterAnchor = primaryTarget.method_24515();
            } else {
                // method_24953 gives the centre of the anchor block as a vector.
                orbitCenter = class_243.method_24953(ConstructJetEntity.this.circlingCenterAnchor);
            }

            float effectiveAngleForThisJet = ConstructJetEntity.this.currentFormationOrbitAngleRADS + this.currentIndividualAngleOffsetRADS;
            double xOffset = class_3532.method_15362(effectiveAngleForThisJet) * this.currentCircleRadius;
            double zOffset = class_3532.method_15374(effectiveAngleForThisJet) * this.currentCircleRadius;
            // The height is measured from the centre's Y, so the orbit follows the target
            // vertically.
            ConstructJetEntity.this.targetPositionInternal = new class_243(orbitCenter.field_1352 + xOffset, orbitCenter.field_1351 + this.currentCircleYOffset, orbitCenter.field_1350 + zOffset);
        }
    }
}
