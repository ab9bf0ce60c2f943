/*
 * Carries one server-to-client animation request: the target player's UUID as a string, a base
 * animation name with optional first- and third-person variants, perspective-only flags, timing
 * (delay, speed, fade in and out), mirroring, and arm and held-item visibility. Builder is the
 * intended way to make one. It fills defaults, clamps negative timing to zero, rejects non-finite
 * speed and keeps the two perspective-only flags exclusive, and build() then checks the UUID and
 * animation name. Readers call getAnimationForPerspective to pick the name to play and
 * shouldPlayInPerspective to decide whether to play at all.
 */
package bond.thematic.api.network.packet;

import java.util.UUID;

/**
 * Animation packet with split animation support and customization
 * Supports first-person and third-person different animations
 * Provides fluent builder pattern for easier packet construction
 */
public record S2CAnimPacket(String playerUUID, boolean removal, int priority, String animation, 
                            String firstPersonAnimation, String thirdPersonAnimation,
                            boolean firstPersonOnly, boolean thirdPersonOnly,
                            int delay, float speed, boolean mirrored,
                            int fadeInTime, int fadeOutTime,
                            boolean showLeftArm, boolean showRightArm,
                            boolean showLeftItem, boolean showRightItem
                            ) {

    public static Builder builder() {
        return new Builder();
    }
    
    /**
     * Get the appropriate animation for the current perspective
     */
    public String getAnimationForPerspective(boolean isFirstPerson) {
        // A variant wins only when it is non-null and non-empty; otherwise the base animation is
        // returned. For example, with animation "run", firstPersonAnimation "" and
        // thirdPersonAnimation "run_tp", first person gets "run" and third person gets "run_tp".
        if (isFirstPerson && firstPersonAnimation != null && !firstPersonAnimation.isEmpty()) {
            return firstPersonAnimation;
        }
        if (!isFirstPerson && thirdPersonAnimation != null && !thirdPersonAnimation.isEmpty()) {
            return thirdPersonAnimation;
        }
        return animation;
    }
    
    /**
     * Check if animation should play in current perspective
     */
    public boolean shouldPlayInPerspective(boolean isFirstPerson) {
        // With both flags false this is true for either perspective. firstPersonOnly true gives
        // false for third person, and thirdPersonOnly true gives false for first person. Builder
        // never leaves both set, but the record constructor accepts any pair, and with both true
        // the result is false in every case.
        return (isFirstPerson && !thirdPersonOnly) || (!isFirstPerson && !firstPersonOnly);
    }
    
    /**
     * Mutable accumulator whose setters all return this so calls chain. Defaults are no removal,
     * priority 0, no delay, speed 1.0, not mirrored and no fades, with both arms and both items
     * shown.
     */
    public static class Builder {
        private UUID playerUUID;
        private boolean removal = false;
        private int priority = 0;
        private String animation;
        /**
         * These start empty rather than null so that, unless a caller passes null explicitly,
         * getAnimationForPerspective falls back to animation for an unset variant.
         */
        private String firstPersonAnimation = "";
        private String thirdPersonAnimation = "";
        private boolean firstPersonOnly = false;
        private boolean thirdPersonOnly = false;
        private int delay = 0;
        private float speed = 1.0f;
        private boolean mirrored = false;
        private int fadeInTime = 0;
        private int fadeOutTime = 0;
        private boolean showLeftArm = true;
        private boolean showRightArm = true;
        private boolean showLeftItem = true;
        private boolean showRightItem = true;

        private Builder() {}
        
        public Builder playerUUID(UUID playerUUID) {
            this.playerUUID = playerUUID;
            return this;
        }
        
        public Builder removal(boolean removal) {
            this.removal = removal;
            return this;
        }
        
        public Builder priority(int priority) {
            this.priority = priority;
            return this;
        }
        
        public Builder animation(String animation) {
            this.animation = animation;
            return this;
        }
        
        public Builder firstPersonAnimation(String animation) {
            this.firstPersonAnimation = animation;
            return this;
        }
        
        public Builder thirdPersonAnimation(String animation) {
            this.thirdPersonAnimation = animation;
            return this;
        }
        
        public Builder firstPersonOnly(boolean firstPersonOnly) {
            this.firstPersonOnly = firstPersonOnly;
            // Setting one perspective-only flag true clears the other. Setting it false leaves the
            // other untouched, so the last true call wins.
            if (firstPersonOnly) this.thirdPersonOnly = false;
            return this;
        }
        
        public Builder thirdPersonOnly(boolean thirdPersonOnly) {
            this.thirdPersonOnly = thirdPersonOnly;
            if (thirdPersonOnly) this.firstPersonOnly = false;
            return this;
        }
        
        public Builder delay(int delay) {
            // Negative delays are clamped, e.g. delay(-5) stores 0; priority has no such clamp.
            this.delay = Math.max(0, delay);
            return this;
        }
        
        public Builder speed(float speed) {
            // NaN and both infinities are rejected with IllegalArgumentException; zero and
            // negative speeds pass through unchanged.
            if (!Float.isFinite(speed)) {
                throw new IllegalArgumentException("Speed must be a finite number");
            }
            this.speed = speed;
            return this;
        }
        
        public Builder mirrored(boolean mirrored) {
            this.mirrored = mirrored;
            return this;
        }
        
        /**
         * As with delay, negative tick counts become 0, e.g. fadeIn(-3) stores 0.
         */
        public Builder fadeIn(int ticks) {
            this.fadeInTime = Math.max(0, ticks);
            return this;
        }
        
        public Builder fadeOut(int ticks) {
            this.fadeOutTime = Math.max(0, ticks);
            return this;
        }
        
        public Builder showLeftArm(boolean show) {
            this.showLeftArm = show;
            return this;
        }
        
        public Builder showRightArm(boolean show) {
            this.showRightArm = show;
            return this;
        }
        
        public Builder showLeftItem(boolean show) {
            this.showLeftItem = show;
            return this;
        }
        
        public Builder showRightItem(boolean show) {
            this.showRightItem = show;
            return this;
        }
        
        public Builder showArms(boolean show) {
            this.showLeftArm = show;
            this.showRightArm = show;
            return this;
        }
        
        public Builder showItems(boolean show) {
            this.showLeftItem = show;
            this.showRightItem = show;
            return this;
        }
        
        /**
         * Applies show to all four visibility flags by chaining showArms and showItems.
         */
        public Builder showHands(boolean show) {
            return this.showArms(show).showItems(show);
        }
        
        public Builder hideLeftArm() {
            this.showLeftArm = false;
            return this;
        }
        
        public Builder hideRightArm() {
            this.showRightArm = false;
            return this;
        }

        /**
         * Validates only the two required values and throws IllegalStateException when either is
         * missing. The variant names are passed as they stand, so a null from
         * firstPersonAnimation(null) reaches the record.
         */
        public S2CAnimPacket build() {
            if (playerUUID == null) {
                throw new IllegalStateException("Player UUID cannot be null");
            }
            if (animation == null || animation.isEmpty()) {
                throw new IllegalStateException("Animation name cannot be null or empty");
            }
            
            // The UUID is converted to its string form here. Arguments follow the record's
            // component order exactly, so adding a component means updating this call.
            return new S2CAnimPacket(
                    playerUUID.toString(), removal, priority, animation,
                    firstPersonAnimation, thirdPersonAnimation,
                    firstPersonOnly, thirdPersonOnly,
                    delay, speed, mirrored, 
                    fadeInTime, fadeOutTime,
                    showLeftArm, showRightArm,
                    showLeftItem, showRightItem
            );
        }
    }
}
