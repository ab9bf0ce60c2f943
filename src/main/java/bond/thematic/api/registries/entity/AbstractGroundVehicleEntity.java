package bond.thematic.api.registries.entity;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1316;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_3532;

/**
 * An abstract class used to define basic attributes and interactions with a ground vehicle.
 * Currently does not support much gravity code.
 */
public abstract class AbstractGroundVehicleEntity extends AbstractVehicleEntity implements class_1316 {

    // Define an amplifier to jumping. Due to movement depending on ticks, for a high jump you should set this very high.
    protected float jumpStrength;

    // Whether the entity is currently in the air
    protected boolean inAir;

    /**
     * Steering targets kept between ticks. They are not saved.
     */
    protected float targetYaw = 0;
    protected float targetPitch = 0;
    protected boolean wasMoving = false;

    public AbstractGroundVehicleEntity(class_1299<? extends AbstractVehicleEntity> type, class_1937 level) {
        super(type, level);
    }

    @Override
    public void method_6091(class_243 pos) {
        // Without a passenger, or when dead, no movement is applied at all, since super is never
        // called.
        if (method_5805() && this.method_5782()) {
            class_1309 controlling = this.method_5642();

            // Store the vehicle's rotation before applying the rider's view
            this.field_5982 = this.method_36454();
            this.field_6004 = this.method_36455();

            boolean isMoving = isMoving();
            if (isMoving) {
                float currentYaw = this.method_36454();
                float currentPitch = this.method_36455();

                // Initialize target values when starting to move
                if (!wasMoving) {
                    this.targetYaw = currentYaw;
                    this.targetPitch = currentPitch;
                }

                // Smoothly turn towards the rider's view
                this.targetYaw = controlling.method_36454();
                // The vehicle takes 70% of the rider's pitch. It eases 15% toward both targets per
                // tick; for example, a 90 degree yaw gap closes by 13.5 degrees on the first tick.
                this.targetPitch = controlling.method_36455() * 0.7f;
                float rotationSpeed = 0.15f;
                this.method_36456(class_3532.method_17821(rotationSpeed, currentYaw, this.targetYaw));
                this.method_36457(class_3532.method_16439(rotationSpeed, currentPitch, this.targetPitch));
            } else {
                // Keep the current rotation while standing still
                this.targetYaw = this.method_36454();
                this.targetPitch = this.method_36455();
            }

            this.method_5710(this.method_36454(), this.method_36455());

            // For ground vehicles, body yaw follows the actual yaw
            this.field_6283 = this.method_36454();
            this.field_6241 = this.field_6283;

            // Get player inputs
            float sidewaysInput = controlling.field_6212 * 0.5f;  // A/D keys (lateral movement)
            float forwardInput = controlling.field_6250;           // W/S keys (forward/backward movement)

            // Handle jumping
            if (jumpStrength > 0 && !isInAir() && this.method_24828()) {
                jump(2.0f, sidewaysInput, forwardInput);
                jumpStrength = 0;
            }

            // Reset states when on ground
            if (this.method_24828()) {
                jumpStrength = 0;
                setInAir(false);
            }

            // Handle forward/backward movement
            float adjustedForwardInput = forwardInput;
            // Reverse and zero input are scaled to a quarter; full reverse (-1) becomes -0.25.
            if (adjustedForwardInput <= 0.0f) {
                adjustedForwardInput *= 0.25f; // Reduce backward speed
            }

            // Apply ground friction and movement speed
            this.method_6125(0.75f);

            this.wasMoving = isMoving;

            // Let the parent class handle the actual movement physics
            super.method_6091(new class_243(sidewaysInput, pos.field_1351, adjustedForwardInput));
        }
    }



    /**
     * Override and use when the vehicle is going to jump
     * @param strength The strength of this jump, similar to getJumpStrength
     * @param sideSpeed The player's sidespeed (A/D)
     * @param forwardSpeed The player's forward speed (W/S)
     */
    protected void jump(float strength, float sideSpeed, float forwardSpeed) {}

    /**
     * Gets whether this entity is in air
     * @return Whether this entity is in air
     */
    public boolean isInAir() {
        return this.inAir;
    }

    /**
     * Sets whether this entity is in air
     * @param inAir New value for inAir
     */
    public void setInAir(boolean inAir) {
        this.inAir = inAir;
    }

    /*
     * Following methods are inherited from JumpingMount, and do not implement anything.
     */

    @Override
    public void method_6154(int strength) {

    }

    @Override
    public boolean method_6153() {
        // Always reports false for this hook.
        return false;
    }

    @Override
    public void method_6155(int height) {

    }

    @Override
    public void method_6156() {

    }

    @Override
    public void method_6007() {
        super.method_6007();
    }
}
