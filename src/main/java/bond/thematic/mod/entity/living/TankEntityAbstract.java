/*
 * Defines a rideable ground vehicle whose turret follows the rider's view and whose body turns
 * toward the rider while it moves. Three float values in field_6011 hold cannon pitch, turret
 * rotation and turret pitch. The getters read them, adjustCannonPitch and the server branch of
 * method_5773 write them, and the getLerp methods blend them with the prev* copies taken at the
 * start of each tick. method_6091 turns the rider's look into targetTurretYaw and
 * targetTurretPitch, which method_5773 then eases the turret toward. getCannonDirection and
 * getCannonPosition derive the firing ray from body yaw and cannon pitch.
 */
package bond.thematic.mod.entity.living;

import bond.thematic.api.registries.entity.AbstractGroundVehicleEntity;
import bond.thematic.api.registries.entity.AbstractVehicleEntity;
import bond.thematic.api.registries.entity.VehicleConfig;
import bond.thematic.mod.abilities.vehicle.VehicleAbilities;
import bond.thematic.mod.entity.ThematicEntities;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3532;

import software.bernie.geckolib.constant.DefaultAnimations;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;

public class TankEntityAbstract extends AbstractGroundVehicleEntity {

    /**
     * Registered against this class with the float serializer; after construction only
     * adjustCannonPitch writes it, always clamped to [-65, 25].
     */
    public static final class_2940<Float> CANNON_PITCH =
            class_2945.method_12791(TankEntityAbstract.class, class_2943.field_13320);
    /**
     * Written only by the server branch of method_5773, which eases it toward targetTurretYaw, an
     * angle relative to the tank body.
     */
    public static final class_2940<Float> TURRET_ROTATION =
            class_2945.method_12791(TankEntityAbstract.class, class_2943.field_13320);
    /**
     * Eased toward targetTurretPitch and clamped to [-22.5, 75] on each server tick.
     */
    public static final class_2940<Float> TURRET_PITCH =
            class_2945.method_12791(TankEntityAbstract.class, class_2943.field_13320);

    /**
     * Builds the "Movement" controller for any GeoAnimatable; its playback rate, trueSpeed times
     * 0.175, is recomputed on every animation pass.
     */
    public static <T extends GeoAnimatable> AnimationController<T> tankController(T animatable) {
        return new AnimationController<>(animatable, "Movement", 0, state -> {
            if (animatable instanceof AbstractVehicleEntity thematicVehicle){
                state.setControllerSpeed(trueSpeed(thematicVehicle) * 0.175F);
                // Only a strictly positive getSpeed picks FORWARD, so a speed of exactly 0 selects
                // BACKWARD; how fast it plays still follows trueSpeed.
                if (thematicVehicle.getSpeed() > 0.0F)
                    return state.setAndContinue(FORWARD);
                else
                    return state.setAndContinue(BACKWARD);
            }
            // Animatables that are not AbstractVehicleEntity play IDLE at the default rate.
            return state.setAndContinue(DefaultAnimations.IDLE);
        });
    }

    // Turret config
    private static final float MIN_CANNON_PITCH = -65.0f;
    private static final float MAX_CANNON_PITCH = 25.0f;
    private static final float MIN_TURRET_PITCH = -22.5f;
    private static final float MAX_TURRET_PITCH = 75.0f;

    private static final float MAX_TURRET_YAW_OFFSET = 180f;

    // Values from the previous tick, used for render interpolation
    private float prevCannonPitch = 0.0f;

    private float prevTurretRotation = 0.0f;
    private float prevTurretPitch = 0.0f;

    // Turret angles the server eases toward each tick
    private float targetTurretYaw = 0.0f;
    private float targetTurretPitch = 0.0f;

    @Override
    protected void method_5693() {
        super.method_5693();
        // Defaults for the three tracked floats; the constructor's method_12778 calls then set the
        // same keys to 0 again.
        this.field_6011.method_12784(CANNON_PITCH, 0.0f);
        this.field_6011.method_12784(TURRET_ROTATION, 0.0f);
        this.field_6011.method_12784(TURRET_PITCH, 0.0f);
    }

    public TankEntityAbstract(class_1299<? extends TankEntityAbstract> type, class_1937 level) {
        super(type, level);
        this.config = VehicleConfig.builder()
                .maxFuel(100.0f)
                .maxHealth(500.0)
                .accelerationRate(0.005f)
                .maxSpeed(1.0f)
                .build();

        this.field_6011.method_12778(CANNON_PITCH, 0.0f);
        this.field_6011.method_12778(TURRET_ROTATION, 0.0f);
        this.field_6011.method_12778(TURRET_PITCH, 0.0f);

        this.addAbility(VehicleAbilities.getAbility("cannon_shoot"));

        this.addAbility(VehicleAbilities.getAbility("gun_shoot"));

        this.addAbility(VehicleAbilities.getAbility("cannon_up"));

        this.addAbility(VehicleAbilities.getAbility("cannon_down"));

        addAbility(VehicleAbilities.getAbility("collide"));

    }

    /**
     * Always uses TANK_ENTITY_TYPE, so a subclass needing another type must call the two-argument
     * constructor.
     */
    public TankEntityAbstract(class_1937 level) {
        this(ThematicEntities.TANK_ENTITY_TYPE, level);
    }

    public float getCannonPitch() {
        return this.field_6011.method_12789(CANNON_PITCH);
    }

    public float getTurretRotation() {
        return this.field_6011.method_12789(TURRET_ROTATION);
    }

    public float getTurretPitch() {
        return this.field_6011.method_12789(TURRET_PITCH);
    }

    /**
     * Adds amount to the stored pitch and clamps the sum: 20 + 10 gives 30, stored as 25; -60 - 10
     * gives -70, stored as -65.
     */
    public void adjustCannonPitch(float amount) {
        float currentPitch = getCannonPitch();
        // Allow adjusting pitch up/down within configured bounds
        float newPitch = class_3532.method_15363(currentPitch + amount, MIN_CANNON_PITCH, MAX_CANNON_PITCH);
        this.field_6011.method_12778(CANNON_PITCH, newPitch);
    }

    // ================= Smooth interpolation for rendering =================

    /**
     * Interpolated cannon pitch.
     * @param partialTicks partial tick
     * @return cannon pitch between the previous and current tick
     */
    public float getLerpCannonPitch(float partialTicks) {
        // At partialTicks 0 this returns prevCannonPitch and at 1 the current value;
        // prevCannonPitch is refreshed at the start of method_5773.
        return class_3532.method_16439(partialTicks, prevCannonPitch, getCannonPitch());
    }

    /**
     * Interpolated turret rotation.
     * @param partialTicks partial tick
     * @return turret rotation between the previous and current tick
     */
    public float getLerpTurretRotation(float partialTicks) {
        // Uses method_17821, the helper method_5773 and method_6091 apply to yaw angles, rather
        // than the method_16439 used for the pitch values.
        return class_3532.method_17821(partialTicks, prevTurretRotation, getTurretRotation());
    }

    /**
     * Interpolated turret pitch.
     * @param partialTicks partial tick
     * @return turret pitch between the previous and current tick
     */
    public float getLerpTurretPitch(float partialTicks) {
        return class_3532.method_16439(partialTicks, prevTurretPitch, getTurretPitch());
    }

    /**
     * Direction the cannon points, from the tank's yaw and the cannon pitch.
     * @return normalized direction vector
     */
    public class_243 getCannonDirection() {
        // Aims along the tank body's yaw, not TURRET_ROTATION, so turning the turret does not
        // change this direction.
        float yaw = this.method_36454();
        float pitch = getCannonPitch();

        float yawRad = (float)Math.toRadians(yaw);
        // Negating pitch here and again in y makes a positive cannon pitch point upward: pitch 25
        // gives y = sin(25°) ≈ 0.42.
        float pitchRad = (float)Math.toRadians(-pitch);

        // At yaw 0 and pitch 0 the vector is (0, 0, 1); at yaw 90 it is (-1, 0, 0); the horizontal
        // part shrinks by cos(pitch).
        double x = -Math.sin(yawRad) * Math.cos(pitchRad);
        double y = -Math.sin(pitchRad);
        double z = Math.cos(yawRad) * Math.cos(pitchRad);

        return new class_243(x, y, z).method_1029();
    }

    /**
     * Position of the cannon muzzle.
     * @return muzzle position in world coordinates
     */
    public class_243 getCannonPosition() {
        class_243 direction = getCannonDirection();

        // The muzzle is 1.5 above the entity position plus 2 along getCannonDirection; at (10, 64,
        // 10) with yaw 0 and pitch 0 that is (10, 65.5, 12).
        class_243 baseOffset = new class_243(0, 1.5, 0);

        double barrelLength = 2.0;
        class_243 barrelOffset = direction.method_1021(barrelLength);

        return this.method_19538().method_1019(baseOffset).method_1019(barrelOffset);
    }

    @Override
    public void method_5773() {
        super.method_5773();

        // Store last tick's values
        prevCannonPitch = getCannonPitch();
        prevTurretRotation = getTurretRotation();
        prevTurretPitch = getTurretPitch();

        // Only this branch writes TURRET_ROTATION and TURRET_PITCH, and it runs after the prev*
        // copies, so those still hold the pre-update angles.
        if (!this.method_37908().field_9236) {
            float currentTurretRotation = getTurretRotation();
            float currentTurretPitch = getTurretPitch();

            // Move toward targets by a fraction each tick
            float rotationSpeed = 0.15f;
            float pitchSpeed = 0.15f;

            // Each tick closes 15% of the remaining gap: rotation 0 chasing 100 becomes 15, then
            // 27.75, nearing the target without reaching it exactly.
            float newTurretRotation = class_3532.method_17821(rotationSpeed, currentTurretRotation, targetTurretYaw);
            // Pitch is eased first and clamped afterwards, so easing from 70 toward a target of 90
            // gives 73, and the next tick's 75.55 is cut to 75.
            float newTurretPitch = class_3532.method_16439(pitchSpeed, currentTurretPitch, targetTurretPitch);

            // Apply pitch limits in tick too
            newTurretPitch = class_3532.method_15363(newTurretPitch, MIN_TURRET_PITCH, MAX_TURRET_PITCH);

            this.field_6011.method_12778(TURRET_ROTATION, newTurretRotation);
            this.field_6011.method_12778(TURRET_PITCH, newTurretPitch);
        }
    }

    @Override
    public void method_6091(class_243 pos) {
        // All steering and movement happen only when method_5805 and method_5782 both hold;
        // otherwise nothing here runs, including the superclass call.
        if (this.method_5805() && this.method_5782()) {
            class_1309 passenger = this.method_5642();
            // With no entity from method_5642, the method returns before touching orientation or
            // calling super.
            if (passenger == null) return;

            // field_5982 and field_6004 take this tick's yaw and pitch before they are changed
            // below.
            this.field_5982 = this.method_36454();
            this.field_6004 = this.method_36455();

            // 1) Calculate player's global yaw from look direction
            class_243 playerLookVec = passenger.method_5720();
            double playerYawRad = Math.atan2(-playerLookVec.field_1352, playerLookVec.field_1350);
            float playerYawDeg = (float) Math.toDegrees(playerYawRad);

            // The turret yaw target is the rider's yaw minus the tank's, passed through
            // method_15393 and then limited to [-180, 180], so it is stored relative to the body.
            float playerGlobalYaw = passenger.method_36454();
            float tankGlobalYaw = this.method_36454();
            float relativeYaw = class_3532.method_15393(playerGlobalYaw - tankGlobalYaw);
            // Clamp to ±180 strictly
            relativeYaw = class_3532.method_15363(relativeYaw, -180f, 180f);
            // Rebuilds the rider's pitch from the look vector: looking straight down (y = -1)
            // gives asin(1) = 90 degrees, which method_5773 later clamps to 75.
            float playerPitchDeg = (float) Math.toDegrees(Math.asin(-playerLookVec.field_1351));

            // Offset relative to tank body forward (-180 means facing tank's back)
            this.targetTurretYaw = relativeYaw;
            this.targetTurretPitch = playerPitchDeg;

            // 2) While moving, turn the body toward the player's facing
            boolean isMoving = isMoving();
            // wasMoving still holds the previous call's state here; it is updated only near the
            // end of this method.
            if (isMoving) {
                float currentYaw = this.method_36454();
                float currentPitch = this.method_36455();

                if (!wasMoving) {
                    this.targetYaw = currentYaw;
                    this.targetPitch = currentPitch;
                }

                // The body targets follow the rider: yaw equals the rider's yaw and pitch is 70%
                // of the rider's, so a rider pitch of 30 asks for 21.
                this.targetYaw = playerGlobalYaw;
                this.targetPitch = passenger.method_36455() * 0.7f;

                // Smooth interpolation toward target angles
                float rotationSpeed = 0.15f;
                // The body closes 15% of the gap per call, as the turret does in method_5773.
                this.method_36456(class_3532.method_17821(rotationSpeed, currentYaw, targetYaw));
                this.method_36457(class_3532.method_16439(rotationSpeed, currentPitch, targetPitch));
            } else {
                // Without movement, keep the current orientation as target
                this.targetYaw = this.method_36454();
                this.targetPitch = this.method_36455();
            }

            // The eased yaw and pitch go through method_5710 and are copied into field_6283 and
            // field_6241 so all of them agree.
            this.method_5710(this.method_36454(), this.method_36455());
            this.field_6283 = this.method_36454();
            this.field_6241 = this.field_6283;

            // The rider's field_6212, halved, and field_6250 become the x and z of the vector
            // passed to super; the incoming pos keeps only its y.
            float x = passenger.field_6212 * 0.5F;
            float z = passenger.field_6250;
            // jumpStrength is used only when it is positive, isInAir is false and method_24828
            // holds; jump gets a fixed 2.0 with the same x and z.
            if (this.jumpStrength > 0.0F && !this.isInAir() && this.method_24828()) {
                this.jump(2.0F, x, z);
                this.jumpStrength = 0.0F;
            }
            // While method_24828 holds, any leftover jumpStrength is dropped and the in-air flag
            // is cleared on each call.
            if (this.method_24828()) {
                jumpStrength = 0.0F;
                this.setInAir(false);
            }
            // Zero or negative z is scaled to a quarter: -1 becomes -0.25.
            if (z <= 0.0F)
                z *= 0.25F;

            this.method_6125(0.75F);
            // Saved before super so the next call sees this call's movement state.
            wasMoving = isMoving;
            super.method_6091(new class_243(x, pos.field_1351, z));
        }
    }

    @Override
    public double cameraOffset() {
        return 2.5;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(tankController(this));
    }
}
