package bond.thematic.mod.entity.living;

import bond.thematic.mod.Thematic;

import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3966;

import org.jetbrains.annotations.Nullable;

/**
 * CardTargetEntity is a specialized card that targets a specific entity and circles above them
 * before striking at them.
 */
public class CardTargetEntity extends CardEntity {
    // Phase constants
    private static final int PHASE_INITIAL = 0;     // Initial movement toward target
    /**
     * Phase values are saved as plain ints under "Phase", so renumbering these changes how saved
     * cards resume.
     */
    private static final int PHASE_CIRCLING = 1;    // Circling around target
    private static final int PHASE_STRIKING = 2;    // Strike at the target
    
    // State tracking
    private int phase = PHASE_INITIAL;
    private int ticksInPhase = 0;
    /**
     * -1 means no target; getTargetEntity then returns null and the first server update removes
     * the card.
     */
    private int targetEntityId = -1;
    /**
     * These defaults hold only for the world-only constructor, until method_5749 overwrites them
     * from saved data.
     */
    private double circlingRadius = 5.0;
    private double circlingHeight = 7.0;
    private double circlingAngle = 0.0;
    private double circlingSpeed = 0.15;
    private int cardIndex = 0;
    
    public CardTargetEntity(class_1937 world) {
        super(world);
    }
    
    /**
     * target must be non-null, because its id is read right away. cardIndex staggers every timing
     * below.
     */
    public CardTargetEntity(class_1937 world, class_1297 owner, float damage, int cardIndex, class_1297 target) {
        super(world, owner, damage);
        this.cardIndex = cardIndex;
        
        // Store target entity
        this.targetEntityId = target.method_5628();
        
        // Random parameters for varied behavior
        this.circlingRadius = 5.0 + (cardIndex % 3);
        // Radius from the line above is 5, 6 or 7 (cardIndex 4 gives 6.0). Height is 7.0 to just
        // under 10.0.
        this.circlingHeight = 7.0 + (Thematic.random.nextDouble() * 3.0);
        // Spacing is 2π/30, or 12° per index. Index 15 sits at π, and index 30 lands on index 0's
        // angle.
        this.circlingAngle = (cardIndex / 30.0) * Math.PI * 2; // Evenly space the cards
        // The angle step per update is 0.15 to just under 0.20 radians.
        this.circlingSpeed = 0.15 + (Thematic.random.nextDouble() * 0.05);
    }
    
    @Override
    public void method_5773() {
        // The parent update runs on both sides before the client branch returns.
        super.method_5773();
        
        // Skip processing on client side
        if (method_37908().method_8608()) {
            // Spawn particles based on phase
            spawnPhaseParticles();
            // Movement, phase changes and removal happen only on the server. The client only draws
            // particles.
            return;
        }
        
        // Get target entity
        class_1297 targetEntity = getTargetEntity();
        
        // If target is lost, remove this card
        if (targetEntity == null || !targetEntity.method_5805()) {
            // This also covers a targetEntityId of -1, since getTargetEntity returns null for it.
            method_31472();
            return;
        }
        
        // Increment phase tick counter
        ticksInPhase++;
        
        // Update phase-specific behavior
        switch (phase) {
            // ticksInPhase is already incremented here, so a handler's first call after a
            // transition sees 1.
            case PHASE_INITIAL:
                handleInitialPhase(targetEntity);
                break;
                
            case PHASE_CIRCLING:
                handleCirclingPhase(targetEntity);
                break;
                
            case PHASE_STRIKING:
                handleStrikingPhase(targetEntity);
                break;
        }
    }
    
    /**
     * Handle initial phase - wait until the card nears its circling point
     */
    private void handleInitialPhase(class_1297 targetEntity) {
        // After a delay or when close enough, switch to circling phase
        if (ticksInPhase >= 15 + (cardIndex % 5)) {
            // This fallback fires after 15 + cardIndex % 5 updates (15 to 19; index 7 waits 17),
            // so a card that never gets within 3.0 still starts circling. This phase sets no
            // velocity, so the card keeps its launch motion.
            transitionToCircling(targetEntity);
            return;
        }
        
        // Calculate position on circle around target
        class_243 circlePos = getCirclingPoint(targetEntity);
        
        // If close enough to circle position, switch to circling phase
        if (this.method_19538().method_1022(circlePos) < 3.0) {
            // Distance is measured to the point on the circle, not to the target.
            transitionToCircling(targetEntity);
        }
    }
    
    /**
     * Handle circling phase - orbit around target
     */
    private void handleCirclingPhase(class_1297 targetEntity) {
        // After circling for a set time, switch to striking phase
        int circlingDuration = 20 + (cardIndex % 10);
        // Circling lasts 20 + cardIndex % 10 updates, 20 to 29; index 13 circles for 23.
        if (ticksInPhase >= circlingDuration) {
            transitionToStriking(targetEntity);
            return;
        }
        
        // Update circling angle
        circlingAngle += circlingSpeed;
        
        // Calculate next position and initial velocity toward it
        class_243 nextPos = getCirclingPoint(targetEntity);
        // The angle was advanced first, so the card steers toward the point one step ahead.
        class_243 direction = nextPos.method_1020(this.method_19538()).method_1029();
        this.method_7485(direction.field_1352, direction.field_1351, direction.field_1350, 1.2f, 0.0f);
        this.field_6007 = true;
    }
    
    /**
     * Handle striking phase - re-aim at the target every few ticks
     */
    private void handleStrikingPhase(class_1297 targetEntity) {
        // Re-aims on striking updates 3, 6, 9 and so on, keeping the last velocity in between.
        // transitionToStriking already aimed once on entry.
        if (ticksInPhase % 3 == 0) {
            // Aims at mid-height, the same point transitionToStriking uses.
            class_243 targetPos = targetEntity.method_19538().method_1031(0, targetEntity.method_17682() / 2, 0);
            
            // Direct hit on target
            class_243 direction = targetPos.method_1020(this.method_19538()).method_1029();
            this.method_7485(direction.field_1352, direction.field_1351, direction.field_1350, 3.0f, 0.0f);
            this.field_6007 = true;
        }
    }
    
    /**
     * Transition to circling phase
     */
    private void transitionToCircling(class_1297 targetEntity) {
        phase = PHASE_CIRCLING;
        ticksInPhase = 0;
        
        // Play circling sound
        this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), 
            class_3417.field_14869, class_3419.field_15248, 0.5f, 1.5f);
    }
    
    /**
     * Transition to striking phase
     */
    private void transitionToStriking(class_1297 targetEntity) {
        // This class has no transition out of the striking phase. The card keeps homing until it
        // is removed.
        phase = PHASE_STRIKING;
        ticksInPhase = 0;
        
        // Calculate striking direction - straight at target
        class_243 targetPos = targetEntity.method_19538().method_1031(0, targetEntity.method_17682() / 2, 0);
        class_243 direction = targetPos.method_1020(this.method_19538()).method_1029();
        
        // Launch at target with high speed
        this.method_7485(direction.field_1352, direction.field_1351, direction.field_1350, 3.0f, 0.0f);
        this.field_6007 = true;
        
        // Play strike sound
        this.method_37908().method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), 
            class_3417.field_14865, class_3419.field_15248, 0.3f, 2.0f);
    }
    
    /**
     * Get the target entity
     */
    @Nullable
    private class_1297 getTargetEntity() {
        if (targetEntityId < 0) {
            return null;
        }
        return method_37908().method_8469(targetEntityId);
    }
    
    /**
     * Calculate position on circle around target
     */
    private class_243 getCirclingPoint(class_1297 targetEntity) {
        // The centre sits at the target's mid-height, with circlingHeight added on top. A 1.8-tall
        // target with height 8.0 puts the circle 8.9 above its feet.
        class_243 targetPos = targetEntity.method_19538().method_1031(0, targetEntity.method_17682() / 2, 0);
        
        // circlingAngle is never wrapped; cos and sin only depend on it modulo 2π.
        double x = Math.cos(circlingAngle) * circlingRadius;
        double z = Math.sin(circlingAngle) * circlingRadius;
        
        return targetPos.method_1031(x, circlingHeight, z);
    }
    
    /**
     * Spawns one motionless particle per client update, its type chosen by phase.
     */
    private void spawnPhaseParticles() {
        switch (phase) {
            case PHASE_INITIAL:
                method_37908().method_8406(class_2398.field_11205, this.method_23317(), this.method_23318(), this.method_23321(), 0, 0, 0);
                break;
                
            case PHASE_CIRCLING:
                method_37908().method_8406(class_2398.field_11208, this.method_23317(), this.method_23318(), this.method_23321(), 0, 0, 0);
                break;
                
            case PHASE_STRIKING:
                method_37908().method_8406(class_2398.field_11240, this.method_23317(), this.method_23318(), this.method_23321(), 0, 0, 0);
                break;
        }
    }
    
    @Override
    protected void method_7454(class_3966 entityHitResult) {
        // Hits on anything but the stored target are dropped, so the parent hit handling never
        // runs for them.
        class_1297 hitEntity = entityHitResult.method_17782();
        
        // Only damage the target entity
        if (hitEntity.method_5628() == targetEntityId) {
            super.method_7454(entityHitResult);
            
            // Play hit effect
            method_37908().method_8406(class_2398.field_17909, 
                hitEntity.method_23317(), hitEntity.method_23318() + hitEntity.method_17682() / 2, hitEntity.method_23321(),
                0, 0, 0);
        }
    }
    
    @Override
    public void method_5652(class_2487 compound) {
        super.method_5652(compound);
        // Keys must match method_5749. cardIndex is saved because the phase durations depend on
        // it.
        compound.method_10569("Phase", phase);
        compound.method_10569("TicksInPhase", ticksInPhase);
        compound.method_10569("TargetEntityId", targetEntityId);
        compound.method_10549("CirclingRadius", circlingRadius);
        compound.method_10549("CirclingHeight", circlingHeight);
        compound.method_10549("CirclingAngle", circlingAngle);
        compound.method_10549("CirclingSpeed", circlingSpeed);
        compound.method_10569("CardIndex", cardIndex);
    }
    
    @Override
    public void method_5749(class_2487 compound) {
        super.method_5749(compound);
        phase = compound.method_10550("Phase");
        ticksInPhase = compound.method_10550("TicksInPhase");
        targetEntityId = compound.method_10550("TargetEntityId");
        circlingRadius = compound.method_10574("CirclingRadius");
        circlingHeight = compound.method_10574("CirclingHeight");
        circlingAngle = compound.method_10574("CirclingAngle");
        circlingSpeed = compound.method_10574("CirclingSpeed");
        cardIndex = compound.method_10550("CardIndex");
    }
    
    @Override
    public void createExplosion() {
        this.method_37908().method_8537(
                this.method_24921(),
                this.method_23317(),
                this.method_23318(),
                this.method_23321(),
                3.0f,
                false,
                class_1937.class_7867.field_40888
        );
    }
    
    @Override
    public float getScale() {
        return 1.75f;
    }
}
