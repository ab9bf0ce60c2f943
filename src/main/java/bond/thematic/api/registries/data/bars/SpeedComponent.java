package bond.thematic.api.registries.data.bars;

import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.entity.living.MirageEntity;

import dev.onyxstudios.cca.api.v3.component.sync.AutoSyncedComponent;
import dev.onyxstudios.cca.api.v3.component.tick.ServerTickingComponent;

import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.minecraft.class_2487;

/**
 * Server-ticked, auto-synced per-entity speed data: a stored 'modifier' plus a speed measured from
 * position changes between ticks.
 */
public class SpeedComponent implements AutoSyncedComponent, ServerTickingComponent {
    private final class_1309 provider;
    private int modifier;
    
    // Speed tracking fields
    private class_243 previousPosition;
    private double currentSpeed;
    private double maxRecordedSpeed;
    private long lastUpdateTime;
    
    // Smoothing factor for speed calculations (exponential moving average)
    private static final double SPEED_SMOOTHING_FACTOR = 0.3;
    private static final int TICKS_PER_SECOND = 20;

    public SpeedComponent(class_1309 livingEntity) { 
        this.provider = livingEntity; 
        this.modifier = 50;
        this.previousPosition = livingEntity.method_19538();
        this.currentSpeed = 0.0;
        this.maxRecordedSpeed = 0.0;
        this.lastUpdateTime = System.currentTimeMillis();
    }

    @Override
    public void readFromNbt(class_2487 tag) {
        // Each key is optional, so a missing key keeps the field's current value instead of
        // resetting it.
        if (tag.method_10545("Speed")) {
            this.modifier = tag.method_10550("Speed");
        }
        if (tag.method_10545("MaxSpeed")) {
            this.maxRecordedSpeed = tag.method_10574("MaxSpeed");
        }
        if (tag.method_10545("CurrentSpeed")) {
            this.currentSpeed = tag.method_10574("CurrentSpeed");
        }
    }

    @Override
    public void writeToNbt(class_2487 tag) {
        tag.method_10569("Speed", modifier);
        // Zero values are not written, so on read those fields keep whatever they already held.
        if (maxRecordedSpeed > 0) tag.method_10549("MaxSpeed", maxRecordedSpeed);
        if (currentSpeed > 0) tag.method_10549("CurrentSpeed", currentSpeed);
    }

    public int getModifier() { return modifier; }

    /**
     * Clamps the sum to 15..100 and then reapplies stat modifiers, so every change takes effect at
     * once.
     */
    public void modify(int increase) {
        modifier += increase;
        if (modifier > 100) modifier = 100;
        else if (modifier < 15) modifier = 15;
        // Update stat modifiers when speed changes
        ThematicHelper.applyStatModifiers(provider);
    }
    
    public void setModifier(int value) {
        // Clamp to the range 1..99
        this.modifier = Math.max(1, Math.min(99, value));
        // Update stat modifiers
        ThematicHelper.applyStatModifiers(provider);
    }

    /**
     * Updates the speed tracking data based on position change
     */
    public void updateSpeed() {
        // Leaves previousPosition unchanged when it bails out, so the next valid call measures
        // from the last recorded position.
        if (provider == null || provider.method_37908() == null) return;
        
        class_243 currentPosition = provider.method_19538();
        
        // Calculate speed if we have a previous position
        if (previousPosition != null) {
            // Calculate distance traveled in one tick
            double distance = currentPosition.method_1022(previousPosition);
            
            // Convert to blocks per second (BPS)
            double instantSpeed = distance * TICKS_PER_SECOND;
            
            // Apply exponential moving average for smoothing
            currentSpeed = currentSpeed * (1 - SPEED_SMOOTHING_FACTOR) + instantSpeed * SPEED_SMOOTHING_FACTOR;
            
            // Update max speed if current is higher
            if (instantSpeed > maxRecordedSpeed) {
                // The peak tracks the unsmoothed per-tick speed, so it can exceed any value
                // currentSpeed ever reaches.
                maxRecordedSpeed = instantSpeed;
            }
        }
        
        previousPosition = currentPosition;
        lastUpdateTime = System.currentTimeMillis();
    }
    
    /**
     * Get the current speed in blocks per second
     */
    public double getCurrentSpeed() {
        return currentSpeed;
    }
    
    /**
     * Get formatted speed string for display
     */
    public String getFormattedSpeed() {
        return String.format("%.2f", currentSpeed) + " b/s";
    }
    
    /**
     * Check if the entity is currently moving
     */
    public boolean isMoving() {
        return currentSpeed > 0.05; // Small threshold
    }
    
    /**
     * Server tick method to update speed and sync
     */
    @Override
    public void serverTick() {
        updateSpeed();
        
        // Sync to clients
        if (!provider.method_37908().method_8608()) {
            EntityComponents.SPEED.sync(provider);
        }
    }

    /**
     * These thresholds are strict and use the smoothed speed, so a single fast tick is not enough
     * to pass them.
     */
    public boolean hasLightning() { return currentSpeed > 9; }
    public boolean canRunOnWater() { return currentSpeed > 8; }
    public boolean hasMirage() {
        // Check if the entity is the mirage entity itself
        if (this.provider instanceof MirageEntity) {
            // A MirageEntity never reports a mirage, so it cannot spawn mirages of its own.
            return false;
        }
        
        // Check if they have the ability or the speed_force status effect
        boolean hasMirage = AbilityUtils.hasAbility(provider, "speed_mirage");
        if (provider.method_6059(ThematicStatusEffects.SPEED_FORCE)) {
            hasMirage = true;
        }
        
        // Special condition: only spawn mirage with Quantum Tunneling active beyond 20 BPS
        if (AbilityUtils.isActive(provider, "quantum_tunneling")) {
            // With quantum_tunneling active the threshold rises from 12 to 20 b/s.
            return currentSpeed > 20 && hasMirage;
        }
        
        // Default condition for normal movement abilities
        return currentSpeed > 12 && hasMirage;
    }
    public boolean canWallRun() { return currentSpeed > 10; }
}
