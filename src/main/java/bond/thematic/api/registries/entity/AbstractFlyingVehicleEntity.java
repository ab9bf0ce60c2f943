package bond.thematic.api.registries.entity;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1313;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_3532;

/**
 * Abstract class for flying vehicles with movement physics and flying behavior.
 * Includes banking, pitch control, and smooth acceleration.
 */
public abstract class AbstractFlyingVehicleEntity extends AbstractVehicleEntity {

    /**
     * Per-tick steering state. It is kept only in memory and starts from zero on each load.
     */
    private float targetYaw = 0;
    private float targetPitch = 0;
    private boolean wasMoving = false;
    private float lastForwardSpeed = 0;
    private float lastSidewaysSpeed = 0;
    private float currentThrust = 0;

    public AbstractFlyingVehicleEntity(class_1299<? extends AbstractVehicleEntity> type, class_1937 level) {
        super(type, level, VehicleConfig.defaultFlying());
        // A step height of 1 lets the vehicle climb full blocks without lift.
        this.method_49477(1.0f); // Allows flying over small obstacles
    }

    @Override
    public boolean isMoving() {
        // Scaled horizontal speed compared against a threshold
        double horizontalSpeed = this.method_18798().method_37267() * 36.6285;
        // The threshold is about 1.1 / 36.6285 ≈ 0.03 blocks per tick. For example, 0.05 per tick
        // scales to 1.83, which counts as moving.
        return horizontalSpeed > 1.1f;
    }

    /**
     * Get the current speed for animation and sound purposes
     * @return Speed in blocks per second
     */
    public float getCurrentSpeed() {
        // Velocity is per tick; at 20 ticks per second, 0.5 per tick gives 10 blocks per second.
        return (float) (this.method_18798().method_37267() * 20); // Convert to blocks/second
    }

    @Override
    public boolean canFly() {
        return config.canFly;
    }

    /**
     * Handles piloted flight with banking, smooth turns and pitch-based lift.
     */
    @Override
    public void method_6091(class_243 pos) {
        // Dead vehicles and ones configured not to fly fall back to the parent movement.
        if (method_5805() && canFly()) {
            if (this.method_5782() && this.method_5642() != null) {
                // Obtain the entity piloting this vehicle
                class_1309 controlling = this.method_5642();

                // Use vehicle yaw so that controller's yaw doesn't influence the vehicle
                this.field_5982 = this.method_36454();
                this.field_6004 = this.method_36455();

                // Forward speed is defined by player's forward speed, sideways speed is halved
                float sidewaysInput = controlling.field_6212 * 0.5f;
                float forwardInput = controlling.field_6250;
                // Both inputs ease 10% of the way toward the rider's input each tick.
                this.lastSidewaysSpeed = class_3532.method_16439(0.1f, this.lastSidewaysSpeed, sidewaysInput);
                this.lastForwardSpeed = class_3532.method_16439(0.1f, this.lastForwardSpeed, forwardInput);

                // Get current speed for physics calculations
                float currentSpeed = getCurrentSpeed();

                // Handle thrust build-up (simulates engine spooling up)
                float targetThrust = forwardInput > 0 ? forwardInput : forwardInput * 0.3f; // Less reverse thrust
                this.currentThrust = class_3532.method_16439(config.thrustBuildupRate, this.currentThrust, targetThrust);

                // Rotation control with banking and turning
                handleRotation(controlling);

                // Updated motion based on thrust and aerodynamics
                class_243 velocity = this.method_18798();
                double motionX = velocity.field_1352;
                double motionY = velocity.field_1351;
                double motionZ = velocity.field_1350;

                // Vertical movement based on pitch and speed
                float passengerPitch = controlling.method_36455();
                // Invert pitch for intuitive controls: look up = go up
                float pitchEffectiveness = Math.min(1.0f, currentSpeed / config.minSpeedForPitchControl);
                // Looking up gives negative pitch, so the negation makes looking up produce
                // positive vertical motion.
                float rawVerticalFactor = -passengerPitch * config.verticalSensitivity;
                float verticalFactor = rawVerticalFactor * pitchEffectiveness;

                // Clamp vertical factor to prevent extreme rates
                verticalFactor = class_3532.method_15363(verticalFactor, -config.maxPitchEffect, config.maxPitchEffect);

                // Below 0.5 blocks per second pitch does nothing, and the vehicle sinks by
                // hoverDescentRate each tick.
                if (currentSpeed > 0.5f) { // Only allow pitch control at minimum speed
                    motionY += verticalFactor;

                    // Add slight particles for updraft/downdraft
                    if (this.method_37908().method_8608() && Math.abs(verticalFactor) > 0.005f && currentSpeed > 2.0f) {
                        spawnThrustParticles(0, -Math.signum(verticalFactor), 0);
                    }
                } else {
                    // If too slow, start descending (like a hover vehicle)
                    motionY -= config.hoverDescentRate;
                }

                // Forward/backward thrust based on yaw
                float yawRadians = (float) Math.toRadians(this.method_36454());
                // Yaw 0 pushes toward +Z and yaw 90 pushes toward -X.
                if (Math.abs(currentThrust) > 0.01f) {
                    double forwardX = -Math.sin(yawRadians);
                    double forwardZ = Math.cos(yawRadians);

                    motionX += forwardX * currentThrust * config.accelerationRate;
                    motionZ += forwardZ * currentThrust * config.accelerationRate;

                    // Add thrust particles
                    if (this.method_37908().method_8608() && Math.abs(currentThrust) > 0.3f && this.field_6012 % 2 == 0) {
                        spawnThrustParticles(-forwardX * Math.signum(currentThrust),
                                0,
                                -forwardZ * Math.signum(currentThrust));
                    }
                }

                // Lateral movement (strafing) with reduced effectiveness at high speeds
                if (Math.abs(lastSidewaysSpeed) > 0.01f) {
                    double sidewaysX = Math.cos(yawRadians);
                    double sidewaysZ = Math.sin(yawRadians);
                    // Reduced lateral movement at high speeds
                    float strafeFactor = 0.05f * Math.max(0.2f, 1.0f - (currentSpeed / 20.0f));
                    motionX += sidewaysX * lastSidewaysSpeed * strafeFactor;
                    motionZ += sidewaysZ * lastSidewaysSpeed * strafeFactor;
                }

                // Air resistance and vertical drag
                motionX *= config.airResistance;
                motionY *= config.verticalDrag;
                motionZ *= config.airResistance;

                // Enforce speed limit based on configuration
                double horizontalSpeed = Math.sqrt(motionX * motionX + motionZ * motionZ);
                // config.maxSpeed is in blocks per second; dividing by 20 gives a per-tick limit.
                // Only horizontal speed is capped, and scaling keeps the direction.
                double maxSpeed = config.maxSpeed / 20.0;
                if (horizontalSpeed > maxSpeed) {
                    double scale = maxSpeed / horizontalSpeed;
                    motionX *= scale;
                    motionZ *= scale;
                }

                // Set the calculated motion
                this.method_18800(motionX, motionY, motionZ);

                // Apply movement to entity
                this.method_5784(class_1313.field_6308, this.method_18798());

                // Update movement state tracking
                this.wasMoving = isMoving();

            } else {
                // Fallback for non-controlled state
                super.method_6091(pos);
            }
        } else {
            super.method_6091(pos);
        }
    }

    /**
     * Hook for thrust particles; currently spawns nothing
     */
    private void spawnThrustParticles(double x, float y, double z) {
    }

    /**
     * Handles rotation with banking and turning physics
     */
    private void handleRotation(class_1309 controlling) {
        float currentYaw = this.method_36454();
        float currentPitch = this.method_36455();

        // Initialize target values when starting to move
        if (!wasMoving && isMoving()) {
            this.targetYaw = currentYaw;
            this.targetPitch = currentPitch;
        }

        // Always update targets for responsive control
        this.targetYaw = controlling.method_36454();

        // Calculate banking based on turn rate and speed
        float speedFactor = Math.min(1.0f, getCurrentSpeed() / 8.0f); // More pronounced banking at higher speeds
        // Banking and pitch influence reach full strength at 8 blocks per second.
        float visualPitch = controlling.method_36455() * 0.3f * speedFactor; // Limit player pitch influence

        // Add procedural banking (roll during turns)
        float yawDelta = class_3532.method_15393(this.targetYaw - currentYaw);
        // The delta is wrapped to the range -180 to 180 so a turn across the wrap point banks the
        // short way.
        float bankFromTurn = -yawDelta * config.bankingFactor * speedFactor;

        // Combine visual pitch and banking
        visualPitch += bankFromTurn;
        this.targetPitch = class_3532.method_15363(visualPitch, -config.maxPitchAngle, config.maxPitchAngle);

        // Apply smooth rotation with speed-dependent responsiveness
        float actualRotationSpeed = config.turningSensitivity / (1.0f + getCurrentSpeed() / 15.0f); // Less responsive at high speed

        // Yaw eases by a fraction of sensitivity / 10 per tick, which is 0.1 at rest with
        // sensitivity 1. Pitch eases by sensitivity / 6.67, which is about 0.15.
        float newYaw = class_3532.method_17821(actualRotationSpeed / 10.0f, currentYaw,
                this.targetYaw); // Scale down for smoother turns
        float newPitch = class_3532.method_16439(actualRotationSpeed / 6.67f, currentPitch,
                this.targetPitch);

        this.method_36456(newYaw);
        this.method_36457(newPitch);
        this.method_5710(this.method_36454(), this.method_36455());

        // Prevent strange render behavior
        this.field_6283 = this.method_36454();
        // Body and head yaw are forced to the vehicle yaw every piloted tick.
        this.field_6241 = this.field_6283;
    }
}
