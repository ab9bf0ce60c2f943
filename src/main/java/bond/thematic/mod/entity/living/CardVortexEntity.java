package bond.thematic.mod.entity.living;

import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_3966;

import org.jetbrains.annotations.Nullable;

/**
 * CardVortexEntity creates a vortex formation around its owner.
 * It follows a circular orbit path around the owner and deals damage on collision.
 */
public class CardVortexEntity extends CardEntity {
    private static final int MAX_LIFETIME = 500; // Maximum lifetime in ticks
    /**
     * A hit sets this many updates of cooldown. The counter drops by one before the check, so the
     * next check comes 10 updates later.
     */
    private static final int COLLISION_COOLDOWN_TICKS = 10; // Cooldown between collisions
    
    // State tracking
    private int ownerEntityId = -1;
    private int cardIndex = 0;
    private double orbitRadius = 2.0;
    private double orbitHeight = 3.0;
    private double orbitAngle = 0.0;
    private double orbitSpeed = 0.35;
    private double verticalCyclePosition = 0.0;
    private double verticalCycleSpeed = 0.05;
    private double verticalAmplitude = 1.5;
    private int lifetimeTicks = 0;
    private int collisionCooldown = 0;
    
    public CardVortexEntity(class_1937 world) {
        super(world);
        // Set here too, so cards from the world-only constructor match thrown ones.
        this.method_5875(true);
    }
    
    public CardVortexEntity(class_1937 world, class_1297 owner, float damage, int cardIndex, double startAngle) {
        super(world, owner, damage);
        this.cardIndex = cardIndex;

        // Disable gravity so the cards don't fall to the ground
        this.method_5875(true);

        // Store owner entity reference
        if (owner != null) {
            // With a null owner the id stays -1, and the first server update removes the card.
            this.ownerEntityId = owner.method_5628();
        }

        // Set initial orbit parameters based on initial angle of the cards
        this.orbitAngle = startAngle;
        // A startAngle of π gives a vertical phase of about 0.94 radians, so neighbouring cards
        // bob out of step.
        this.verticalCyclePosition = startAngle * 0.3; // Offset vertical cycle based on angle

        // Base parameters for smaller orbit around player
        this.orbitRadius = 2.2 + (cardIndex * 0.15);
        // Each index widens the ring: cardIndex 4 gives radius 2.8, height 2.1, orbit speed 0.28,
        // vertical speed 0.09 and amplitude 1.2.
        this.orbitHeight = 1.5 + (cardIndex * 0.15);

        // Orbit parameters for smooth circular motion
        this.orbitSpeed = 0.2 + (cardIndex * 0.02); // Constant orbital speed

        // Up and down motion parameters
        this.verticalCycleSpeed = 0.05 + (cardIndex * 0.01);
        // With those values the card swings between 0.9 and 3.3 above the owner's mid-height.
        this.verticalAmplitude = 0.8 + (cardIndex * 0.1);
    }
    
    /**
     * Override pickup so the owner doesn't collect its own cards
     */
    @Override
    public void method_5694(class_1657 player) {
        // The owner never picks up the cards
        if (player == this.method_24921()) {
            // Only the owner is refused; any other player goes through the parent pickup.
            return;
        }
        // Otherwise, normal pickup behavior
        super.method_5694(player);
    }

    /**
     * super.method_5773 is never called, so no parent card update runs and only the orbit code
     * below places the card.
     */
    @Override
    public void method_5773() {
        // Run only the base entity tick; movement is driven by the orbit below
        super.method_5670();

        // Skip processing on client side
        if (method_37908().method_8608()) {
            spawnOrbitParticles();
            return;
        }

        // Get owner entity
        class_1297 ownerEntity = getOwnerEntity();

        // If owner is lost, remove this card
        if (ownerEntity == null || !ownerEntity.method_5805()) {
            // Null also covers an ownerEntityId of -1.
            method_31472();
            return;
        }

        // Check lifetime and auto-remove if exceeded max lifetime
        lifetimeTicks++;
        // The card is removed on its 500th server update. lifetimeTicks is saved, so the count
        // resumes after loading.
        if (lifetimeTicks >= MAX_LIFETIME) {
            method_31472();
            return;
        }

        // Update collision cooldown
        if (collisionCooldown > 0) {
            collisionCooldown--;
        }

        // Update orbit position
        orbitAngle += orbitSpeed;
        verticalCyclePosition += verticalCycleSpeed;

        // Keep vertical cycle position within a full cycle (0 to 2π)
        if (verticalCyclePosition > Math.PI * 2) {
            // One subtraction is enough because the step stays far below 2π; at 0.05 a full cycle
            // takes about 126 updates.
            verticalCyclePosition -= Math.PI * 2;
        }

        // Calculate next position using orbit formulas
        class_243 nextPos = getOrbitPoint(ownerEntity);

        // Calculate direction vector to new position
        class_243 direction = nextPos.method_1020(this.method_19538()).method_1029();

        // Set the card's direction and move it onto the orbit point
        this.method_7485(direction.field_1352, direction.field_1351, direction.field_1350, 1.0f, 0.0f);
        this.field_6007 = true;
        this.method_33574(nextPos);

        // Check if the card has collided with any entities if not on cooldown
        if (collisionCooldown <= 0) {
            // Collisions are checked from the new orbit position.
            checkEntityCollisions();
        }
    }
    
    /**
     * Check if this card has collided with any entities
     */
    private void checkEntityCollisions() {
        if (method_37908().method_8608()) return;
        
        // Expand the bounding box slightly for more forgiving collision detection
        class_238 collisionBox = this.method_5829().method_1014(0.3);
        // The box is grown by 0.3 on every side.
        List<class_1297> nearbyEntities = method_37908().method_8335(this, collisionBox);
        
        class_1297 ownerEntity = getOwnerEntity();
        
        // Only the first living non-owner entity in list order is hit. The rest wait out the
        // cooldown.
        for (class_1297 entity : nearbyEntities) {
            // Skip owner
            if (entity == ownerEntity) {
                continue;
            }
            
            // Check if it's a living entity we can hurt
            if (entity instanceof class_1309) {
                // Process hit based on the entity
                class_3966 hitResult = new class_3966(entity);
                method_7454(hitResult);
                
                // Set cooldown to prevent multiple rapid hits
                collisionCooldown = COLLISION_COOLDOWN_TICKS;
                
                // Only process one hit per tick
                break;
            }
        }
    }
    
    /**
     * Override to let the card pass through blocks
     */
    @Override
    protected void method_7488(class_239 hitResult) {
        // Only entity hits are processed
        if (hitResult.method_17783().equals(class_239.class_240.field_1331)) {
            // Block hits and misses never reach the parent handler.
            super.method_7488(hitResult);
        }
    }
    
    @Nullable
    private class_1297 getOwnerEntity() {
        if (ownerEntityId < 0) {
            return null;
        }
        return method_37908().method_8469(ownerEntityId);
    }
    
    /**
     * Calculate a point on the vortex path around the owner
     * Creates a circular orbit with sine wave up/down motion
     */
    private class_243 getOrbitPoint(class_1297 ownerEntity) {
        // The orbit centre is the owner's mid-height, with orbitHeight and the sine offset added
        // on top.
        class_243 ownerPos = ownerEntity.method_19538().method_1031(0, ownerEntity.method_17682() / 2, 0);
        
        // Standard circular orbit
        double x = Math.cos(orbitAngle) * orbitRadius;
        double z = Math.sin(orbitAngle) * orbitRadius;
        
        // Sine wave up/down motion
        double y = orbitHeight + verticalAmplitude * Math.sin(verticalCyclePosition);
        
        return ownerPos.method_1031(x, y, z);
    }
    
    private void spawnOrbitParticles() {
        // Spawn particles at the vortex position
        if (method_37908().field_9229.method_43057() < 0.6f) {
            // About 60% of client updates spawn one particle, each velocity component within
            // ±0.05.
            method_37908().method_8406(class_2398.field_11207, 
                this.method_23317(), this.method_23318(), this.method_23321(),
                (method_37908().field_9229.method_43057() - 0.5f) * 0.1f,
                (method_37908().field_9229.method_43057() - 0.5f) * 0.1f,
                (method_37908().field_9229.method_43057() - 0.5f) * 0.1f);
        }
    }
    
    @Override
    protected void method_7454(class_3966 entityHitResult) {
        class_1297 hitEntity = entityHitResult.method_17782();
        class_1297 ownerEntity = getOwnerEntity();
        
        // Don't hit the owner
        if (ownerEntity != null && hitEntity == ownerEntity) {
            // This also guards hits arriving through method_7488, which skip the owner check in
            // checkEntityCollisions.
            return;
        }
        
        // Play hit effect
        method_37908().method_8406(class_2398.field_11236, 
            hitEntity.method_23317(), hitEntity.method_23318() + hitEntity.method_17682() / 2, hitEntity.method_23321(),
            0, 0, 0);

        // Damage the hit entity as an attack by the owner
        if (this.method_24921() instanceof class_1309 livingOwner) {
            // Damage equals method_7448 and is credited to the owner. If the owner is not a
            // class_1309, the particle still plays but no damage is dealt.
            hitEntity.method_5643(this.method_24921().method_48923().method_48812(livingOwner), (float) this.method_7448());
        }
    }
    
    @Override
    public void method_5652(class_2487 compound) {
        super.method_5652(compound);
        // Every orbit and timer field is saved, so a loaded card continues the same path and
        // cooldown.
        compound.method_10569("OwnerEntityId", ownerEntityId);
        compound.method_10569("CardIndex", cardIndex);
        compound.method_10549("OrbitRadius", orbitRadius);
        compound.method_10549("OrbitHeight", orbitHeight);
        compound.method_10549("OrbitAngle", orbitAngle);
        compound.method_10549("OrbitSpeed", orbitSpeed);
        compound.method_10549("VerticalCyclePosition", verticalCyclePosition);
        compound.method_10549("VerticalCycleSpeed", verticalCycleSpeed);
        compound.method_10549("VerticalAmplitude", verticalAmplitude);
        compound.method_10569("LifetimeTicks", lifetimeTicks);
        compound.method_10569("CollisionCooldown", collisionCooldown);
    }
    
    @Override
    public void method_5749(class_2487 compound) {
        super.method_5749(compound);
        ownerEntityId = compound.method_10550("OwnerEntityId");
        cardIndex = compound.method_10550("CardIndex");
        orbitRadius = compound.method_10574("OrbitRadius");
        orbitHeight = compound.method_10574("OrbitHeight");
        orbitAngle = compound.method_10574("OrbitAngle");
        orbitSpeed = compound.method_10574("OrbitSpeed");
        verticalCyclePosition = compound.method_10574("VerticalCyclePosition");
        verticalCycleSpeed = compound.method_10574("VerticalCycleSpeed");
        verticalAmplitude = compound.method_10574("VerticalAmplitude");
        lifetimeTicks = compound.method_10550("LifetimeTicks");
        collisionCooldown = compound.method_10550("CollisionCooldown");
    }
    
    @Override
    public float getScale() {
        return 2.5f;
    }
    
    // These cards can't be targeted or hit
    @Override
    public boolean method_5863() {
        return false;
    }
}
