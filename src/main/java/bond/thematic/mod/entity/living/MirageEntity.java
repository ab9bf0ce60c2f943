/*
 * Implements a short-lived entity that takes one snapshot of its owner's rotation, arm swing,
 * pose, velocity and animator and replays it until it is discarded. The owner is kept both as a
 * cached entity and as a UUID; method_24921 returns the cache or looks the UUID up again, and
 * every owner-dependent method goes through it. Each method_5773 call takes the snapshot once an
 * owner resolves, then rewrites the copied fields, damps velocity and snaps the body onto the
 * block below. Equipment and main arm are read from the owner, the snapshot, flags and inventory
 * go to and from NBT, and the owner's network id travels in the spawn packet.
 */
package bond.thematic.mod.entity.living;

import bond.thematic.mod.entity.ThematicEntities;
import bond.thematic.mod.inventory.MirageInventory;

import java.util.UUID;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1306;
import net.minecraft.class_1309;
import net.minecraft.class_1588;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2512;
import net.minecraft.class_2561;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2604;
import net.minecraft.class_3218;
import net.minecraft.class_4050;
import net.minecraft.class_8046;
import net.minecraft.class_8080;

import org.jetbrains.annotations.Nullable;

public class MirageEntity extends class_1588 implements class_8046 {
    /**
     * Armor slots written by method_5673 and returned by method_5661; method_6118 does not read
     * it, so the worn items shown come from the owner whenever one resolves.
     */
    private final MirageInventory inventory = new MirageInventory(this);
    /**
     * Replaced by the owner's own animator object when the snapshot is taken, so later
     * method_48565 calls drive that shared object rather than this fresh one.
     */
    public class_8080 overrideAnimator = new class_8080();

    boolean init = false;

    /**
     * Survives save and load, unlike owner, and is what method_24921 falls back on when the cached
     * entity is missing or removed.
     */
    @Nullable
    private UUID ownerUuid;
    /**
     * Cache for ownerUuid; cleared when an Owner key is loaded and refilled lazily by
     * method_24921.
     */
    @Nullable
    private class_1297 owner;
    private boolean leftOwner;
    private boolean shot;
    /**
     * Set only by the two-argument constructor, stored under InstanceId and exposed through
     * getInstanceID; otherwise it stays 0.
     */
    private int instanceId = 0;
    private float capturedBodyYaw;
    private float capturedHeadYaw;
    private float capturedPitch;
    private boolean capturedHandSwinging;
    private float capturedHandSwingProgress;
    private int capturedHandSwingTicks;
    private float capturedLastHandSwingProgress;
    private class_4050 capturedPose;
    private class_243 capturedVelocity;
    /**
     * One-way latch: false until an owner that is a class_1309 is found, and once true
     * captureOwnerState does nothing and the captured fields are reapplied every tick.
     */
    private boolean stateWasCaptured = false;

    public MirageEntity(class_1937 world) {
        this(ThematicEntities.MIRAGE, world);
    }

    /**
     * The other two constructors leave instanceId at 0 and do not touch field_5960 or method_5875.
     */
    public MirageEntity(class_1937 world, int instanceId) {
        super(ThematicEntities.MIRAGE, world);
        this.instanceId = instanceId;
        this.field_5960 = true;
        this.method_5875(true);
        this.overrideAnimator = new class_8080();
    }

    public MirageEntity(class_1299<? extends MirageEntity> mirage, class_1937 world) {
        super(mirage, world);
    }

    @Override
    public boolean method_5655() {
        return true;
    }

    /**
     * Captures the current state of the owner
     */
    public void captureOwnerState() {
        // Runs at most once per entity; if the owner is absent or not a class_1309 nothing is
        // copied and the latch stays open for the next tick.
        if (this.method_24921() instanceof class_1309 owner && !this.stateWasCaptured) {
            // Capture body rotation
            this.capturedBodyYaw = owner.field_6283;
            this.capturedHeadYaw = owner.field_6241;
            this.capturedPitch = owner.method_36455();

            // Capture arm swing state
            this.capturedHandSwinging = owner.field_6252;
            this.capturedHandSwingProgress = owner.field_6251;
            this.capturedHandSwingTicks = owner.field_6279;
            this.capturedLastHandSwingProgress = owner.field_6229;

            // Capture pose and velocity
            this.capturedPose = owner.method_18376();
            this.capturedVelocity = owner.method_18798();

            // Capture animation state (for player models)
            this.overrideAnimator = owner.field_42108;

            // Apply captured state
            this.field_6283 = this.capturedBodyYaw;
            this.field_6241 = this.capturedHeadYaw;
            this.method_36457(this.capturedPitch);
            this.field_6252 = this.capturedHandSwinging;
            this.field_6251 = this.capturedHandSwingProgress;
            this.field_6279 = this.capturedHandSwingTicks;
            this.field_6229 = this.capturedLastHandSwingProgress;
            this.method_18380(this.capturedPose);
            this.method_18799(this.capturedVelocity);

            // The animator copied above is the owner's object itself, not a copy, so from here on
            // this entity and its owner share it.
            this.stateWasCaptured = true;
            this.init = true;
        }
    }

    @Override
    public void method_5773() {
        // super runs first so the copied fields written below overwrite whatever the parent set;
        // once field_6012 passes 10 the method_5650 call does not return early, so capture,
        // maintenance and ground snapping still run in that same call.
        super.method_5773();
        // A mirage only lasts a few ticks
        if (this.field_6012 > 10)
            this.method_5650(class_1297.class_5529.field_27001);

        // Capture state immediately when we get an owner
        if (!this.stateWasCaptured && this.method_24921() instanceof class_1309) {
            this.captureOwnerState();
        }

        // Maintain captured state every tick
        if (this.stateWasCaptured) {
            // On the tick the snapshot is taken it is applied twice, once by captureOwnerState and
            // once here; the fields get the same values, but the owner's captured velocity is
            // already damped by 0.95 on that first tick.
            this.maintainCapturedState();
        }

        // Ground detection and positioning
        this.updateGroundPosition();
    }

    /**
     * Maintains the captured state every tick to prevent drift
     */
    private void maintainCapturedState() {
        // Maintain body rotation - prevent any drift
        this.field_6283 = this.capturedBodyYaw;
        this.field_6241 = this.capturedHeadYaw;
        this.method_36457(this.capturedPitch);

        // Maintain arm swing state
        this.field_6252 = this.capturedHandSwinging;
        this.field_6251 = this.capturedHandSwingProgress;
        this.field_6279 = this.capturedHandSwingTicks;
        this.field_6229 = this.capturedLastHandSwingProgress;

        // Maintain pose
        this.method_18380(this.capturedPose);

        // Damp the current velocity instead of freezing it
        class_243 currentVelocity = this.method_18798();
        
        // Each call scales every component by 0.95, so a speed of 1.0 falls to about 0.60 after
        // ten calls (0.95^10 is about 0.599); when ground is found, updateGroundPosition then
        // zeroes the vertical part, so only the horizontal part keeps decaying.
        class_243 newVelocity = currentVelocity.method_1021(0.95);
        
        // If velocity is very small, stop completely
        if (newVelocity.method_1027() < 0.001) {
            // Once method_1027 of the damped vector drops below 0.001 the velocity is replaced
            // with class_243.field_1353 instead of shrinking forever.
            newVelocity = class_243.field_1353; // Zero velocity
        }
        
        this.method_18799(newVelocity);
    }

    /**
     * Snaps the mirage onto the ground below it
     */
    private void updateGroundPosition() {
        // Any exception while probing blocks or moving the entity ends the snap silently for that
        // tick; changes made before the throw stay in place.
        try {
            // Look downward for the ground
            class_2338 playerPos = this.method_24515();
            class_2338 groundPos = null;

            // Check blocks below the current position
            for (int y = playerPos.method_10264(); y >= playerPos.method_10264() - 2; y--) {
                class_2338 checkPos = new class_2338(playerPos.method_10263(), y, playerPos.method_10260());

                // Check if this is solid ground
                if (!this.method_37908().method_8320(checkPos).method_26215() &&
                        this.method_37908().method_8320(checkPos).method_26212(this.method_37908(), checkPos)) {

                    groundPos = checkPos;
                    break;
                }
            }

            if (groundPos != null) {
                // Position the mirage ON TOP of the ground block
                // Always place it on top of the solid block, never below or inside
                double groundSurfaceY = groundPos.method_10264() + 1.0;
                double playerY = this.method_23318();
                
                // If the mirage is significantly above or below the ground surface, adjust position
                double tolerance = 0.1;
                if (Math.abs(playerY - groundSurfaceY) > tolerance) {
                    // Always place on top of the ground block
                    this.method_5814(this.method_23317(), groundSurfaceY, this.method_23321());
                }

                // Force ground contact
                this.method_24830(true);
                // field_6017 is reset and the vertical velocity zeroed through method_18800, while
                // the horizontal part left by maintainCapturedState is kept.
                this.field_6017 = 0f;
                // Set velocity to ensure it stays grounded
                class_243 currentVelocity = this.method_18798();
                this.method_18800(
                        currentVelocity.field_1352,
                        0.0,
                        currentVelocity.field_1350
                );

                this.field_6037 = true;
            }
        } catch (Exception e) {
            // Errors are ignored
        }
    }

    /**
     * Handles limb animation with captured state
     */
    protected void method_48565(float posDelta) {
        // Only drives the animator after capture; posDelta is scaled by 4 and capped at 1, so 0.1
        // gives 0.4 and anything from 0.25 up gives 1.0, passed with a fixed 0.4f to method_48568.
        if (this.stateWasCaptured && this.overrideAnimator != null) {
            float animationSpeed = Math.min(posDelta * 4.0f, 1.0f);
            this.overrideAnimator.method_48568(animationSpeed, 0.4f);
        }
    }

    /**
     * Empty override: whatever the parent does in method_6007 is skipped for this entity.
     */
    @Override
    public void method_6007() {
    }

    @Override
    public class_1306 method_6068() {
        // Mirrors the owner's main arm while it resolves as a class_1309, falling back to
        // class_1306.field_6183 otherwise.
        if (this.method_24921() instanceof class_1309 owner) {
            return owner.method_6068();
        }
        return class_1306.field_6183;
    }

    protected void method_16078() {
    }

    @Override
    protected void method_5693() {
        super.method_5693();
    }

    @Override
    public Iterable<class_1799> method_5661() {
        // Returns the inventory's live armor collection, the same one method_5673 writes into.
        return this.inventory.armor;
    }

    @Override
    public class_1799 method_6118(class_1304 slot) {
        // Equipment is read from the owner, not from the mirage's own inventory; with no owner
        // every slot reads as class_1799.field_8037.
        if (this.method_24921() instanceof class_1309 player) {
            return player.method_6118(slot);
        }
        return class_1799.field_8037;
    }

    @Override
    public class_2561 method_5476() {
        return class_2561.method_43473();
    }

    public boolean method_5733() {
        return false;
    }

    protected void method_16080(class_1282 damageSource) {
    }

    protected void method_16077(class_1282 damageSource, boolean causedByPlayer) {
    }

    @Override
    public void method_5673(class_1304 equipmentSlot, class_1799 stack) {
        // method_37410 is called for every slot, but only slots whose method_5925 is
        // class_1304.class_1305.field_6178 are stored, at index method_5927; other slots are not
        // stored. The value returned by set goes to method_6116 together with the new stack.
        this.method_37410(stack);
        if (equipmentSlot.method_5925() == class_1304.class_1305.field_6178) {
            this.method_6116(equipmentSlot, this.inventory.armor.set(equipmentSlot.method_5927(), stack), stack);
        }
    }

    protected void method_6099(class_1282 source, int lootingMultiplier, boolean allowDrops) {
        // Mirages should not drop items or equipment
    }

    /**
     * Zero for every slot, whatever is equipped.
     */
    protected float method_5929(class_1304 slot) {
        return 0.0f;
    }

    public void method_5711(byte status) {
    }

    @Override
    @Nullable
    public class_1297 method_24921() {
        // A cache hit needs owner set and method_31481 false; otherwise the UUID is resolved
        // again, which needs the world to be a class_3218, so on any other world a missing cache
        // gives null. The lookup result, possibly null, is cached as is and retried on the next
        // call.
        if (this.owner != null && !this.owner.method_31481()) {
            return this.owner;
        } else if (this.ownerUuid != null && this.method_37908() instanceof class_3218) {
            this.owner = ((class_3218) this.method_37908()).method_14190(this.ownerUuid);
            return this.owner;
        } else {
            return null;
        }
    }

    /**
     * Null is ignored rather than clearing the owner, so once set the owner can only be replaced
     * here, never removed.
     */
    public void setOwner(@Nullable class_1297 entity) {
        if (entity != null) {
            this.ownerUuid = entity.method_5667();
            this.owner = entity;
        }
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        // The Owner key is written only when a UUID is known, matching the presence check in
        // method_5749.
        if (this.ownerUuid != null) {
            nbt.method_25927("Owner", this.ownerUuid);
        }

        nbt.method_10556("LeftOwner", this.leftOwner);
        nbt.method_10556("HasBeenShot", this.shot);
        nbt.method_10556("Init", this.init);
        nbt.method_10569("InstanceId", this.instanceId);

        // Save captured state (only if state was captured)
        nbt.method_10556("StateWasCaptured", this.stateWasCaptured);
        // Snapshot keys exist only when the latch is set, and velocity keys only when
        // capturedVelocity is non-null; method_5749 mirrors both conditions.
        if (this.stateWasCaptured) {
            nbt.method_10548("CapturedBodyYaw", this.capturedBodyYaw);
            nbt.method_10548("CapturedHeadYaw", this.capturedHeadYaw);
            nbt.method_10548("CapturedPitch", this.capturedPitch);
            nbt.method_10556("CapturedHandSwinging", this.capturedHandSwinging);
            nbt.method_10548("CapturedHandSwingProgress", this.capturedHandSwingProgress);
            nbt.method_10569("CapturedHandSwingTicks", this.capturedHandSwingTicks);
            nbt.method_10548("CapturedLastHandSwingProgress", this.capturedLastHandSwingProgress);
            nbt.method_10582("CapturedPose", this.capturedPose.name());
            
            if (this.capturedVelocity != null) {
                nbt.method_10549("CapturedVelX", this.capturedVelocity.field_1352);
                nbt.method_10549("CapturedVelY", this.capturedVelocity.field_1351);
                nbt.method_10549("CapturedVelZ", this.capturedVelocity.field_1350);
            }
        }

        // Save inventory
        class_2512.method_48310(nbt);
        
        // Stored as a list under Inventory and read back in method_5749 as a list of compound
        // tags, type 10.
        nbt.method_10566("Inventory", this.inventory.writeNbt(new class_2499()));
    }

    protected boolean isOwner(class_1297 entity) {
        // entity must be non-null; a null ownerUuid makes equals return false.
        return entity.method_5667().equals(this.ownerUuid);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        if (nbt.method_25928("Owner")) {
            this.ownerUuid = nbt.method_25926("Owner");
            // Clearing the cached entity forces method_24921 to look the loaded UUID up on its
            // next call; without an Owner key the current owner is kept.
            this.owner = null;
        }

        this.leftOwner = nbt.method_10577("LeftOwner");
        this.shot = nbt.method_10577("HasBeenShot");
        this.init = nbt.method_10577("Init");
        this.instanceId = nbt.method_10550("InstanceId");

        // Load captured state (only if state was captured)
        this.stateWasCaptured = nbt.method_10577("StateWasCaptured");
        if (this.stateWasCaptured) {
            this.capturedBodyYaw = nbt.method_10583("CapturedBodyYaw");
            this.capturedHeadYaw = nbt.method_10583("CapturedHeadYaw");
            this.capturedPitch = nbt.method_10583("CapturedPitch");
            this.capturedHandSwinging = nbt.method_10577("CapturedHandSwinging");
            this.capturedHandSwingProgress = nbt.method_10583("CapturedHandSwingProgress");
            this.capturedHandSwingTicks = nbt.method_10550("CapturedHandSwingTicks");
            this.capturedLastHandSwingProgress = nbt.method_10583("CapturedLastHandSwingProgress");
            
            try {
                // An unknown pose name makes valueOf throw, and the pose falls back to
                // class_4050.field_18076.
                this.capturedPose = class_4050.valueOf(nbt.method_10558("CapturedPose"));
            } catch (Exception e) {
                this.capturedPose = class_4050.field_18076;
            }
            
            // Only the X key is checked; Y and Z are read on the assumption that they were written
            // with it, as method_5652 does. Without X, capturedVelocity keeps its previous value.
            if (nbt.method_10545("CapturedVelX")) {
                this.capturedVelocity = new class_243(
                        nbt.method_10574("CapturedVelX"),
                        nbt.method_10574("CapturedVelY"),
                        nbt.method_10574("CapturedVelZ")
                );
            }
        }

        // Load inventory
        class_2499 nbtList = nbt.method_10554("Inventory", 10);
        this.inventory.readNbt(nbtList);
    }

    public class_2596<class_2602> method_18002() {
        class_1297 entity = this.method_24921();
        // The owner's method_5628 id rides in the spawn packet, 0 when no owner resolves;
        // method_31471 reads it back on the receiving side.
        return new class_2604(this, entity == null ? 0 : entity.method_5628());
    }

    @Override
    public void method_31471(class_2604 packet) {
        super.method_31471(packet);
        // Resolves the packet's id in the local world; when no entity matches, the owner is left
        // unset and later lookups rely on ownerUuid.
        class_1297 entity = this.method_37908().method_8469(packet.method_11166());
        if (entity != null) {
            this.setOwner(entity);
        }
    }

    public int getInstanceID() {
        return this.instanceId;
    }

    // Getters for captured state
    public float getCapturedBodyYaw() { return capturedBodyYaw; }
    public float getCapturedHeadYaw() { return capturedHeadYaw; }
    public float getCapturedPitch() { return capturedPitch; }
    public boolean wasCapturedHandSwinging() { return capturedHandSwinging; }
    public float getCapturedHandSwingProgress() { return capturedHandSwingProgress; }
    public class_4050 getCapturedPose() { return capturedPose; }
    public class_243 getCapturedVelocity() { return capturedVelocity; }
    public boolean wasStateCaptured() { return stateWasCaptured; }
}
