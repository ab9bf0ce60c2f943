package bond.thematic.api.registries.entity;

import java.util.List;
import java.util.Optional;

import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1334;
import net.minecraft.class_1335;
import net.minecraft.class_1588;
import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_4095;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_7;
import net.tslat.smartbrainlib.api.SmartBrainOwner;
import net.tslat.smartbrainlib.api.core.SmartBrainProvider;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Base entity class for human-like mobs with SmartBrainLib integration
 * Focuses on movement capabilities and GeckoLib animations
 * AI is handled separately via SmartBrainLib sensors and behaviors
 */
public abstract class AbstractBaseHumanEntity extends class_1588 implements GeoEntity, SmartBrainOwner<AbstractBaseHumanEntity> {

    // Animation cache
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    // Movement state
    protected boolean isSprinting = false;
    /**
     * canFly gates both updateFlying and setFlying; setCanFly(false) also clears isFlying, so
     * isFlying is only true while canFly is.
     */
    protected boolean canFly = false;
    protected boolean isFlying = false;
    protected int jumpCooldown = 0;

    // Block breaking
    protected class_2338 currentlyBreaking = null;
    /**
     * Ticks since the current break started. The arm swing cadence uses it, and it is reset
     * whenever breaking stops.
     */
    protected int breakingTime = 0;
    /**
     * Runs from 0 upward. The block breaks once it reaches 1.0.
     */
    protected float breakingProgress = 0;
    /**
     * Range in blocks, compared against squared distance to the block centre, so the limit is 4 *
     * 4 = 16.
     */
    protected static final int BLOCK_BREAK_RANGE = 4;

    // Combat
    protected static final float BASE_PUNCH_DAMAGE = 2.0f;
    /**
     * Used twice: to grow the search box and as a squared distance cap of 3 * 3 = 9.
     */
    protected static final double PUNCH_RANGE = 3.0;

    public AbstractBaseHumanEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        // Replaces the default controls so movement and jumping go through the rules defined in
        // the nested classes below.
        this.field_6207 = new HumanLikeMoveControl(this);
        this.field_6204 = new HumanLikeJumpControl(this);

        // Set pathfinding priorities for human-like behavior
        this.method_5941(class_7.field_18, -1.0F);
        this.method_5941(class_7.field_14, -1.0F);
        this.method_5941(class_7.field_9, 0.0F);
        this.method_5941(class_7.field_3, 0.0F);
    }

    /**
     * Creates base attributes for human-like mobs
     */
    public static class_5132.class_5133 createBaseHumanAttributes() {
        // The attack damage attribute set here is added to BASE_PUNCH_DAMAGE in method_6121, so a
        // default hit deals 2 + 2 = 4.
        return class_1308.method_26828()
                .method_26868(class_5134.field_23717, 32.0)
                .method_26868(class_5134.field_23716, 20.0)
                .method_26868(class_5134.field_23719, 0.25)
                .method_26868(class_5134.field_23721, 2.0)     // Base punch damage
                .method_26868(class_5134.field_23724, 0.0); // No knockback resistance
    }

    /**
     * No default goals - AI is handled entirely by SmartBrainLib
     * This ensures clean separation between movement control and decision making
     */
    @Override
    protected void method_5959() {
        // All AI behavior is handled by SmartBrainLib sensors and behaviors
        // Movement capabilities are provided by this entity class
    }

    /**
     * Creates the SmartBrain provider for AI behavior
     */
    @Override
    protected class_4095.class_5303<?> method_28306() {
        return new SmartBrainProvider<>(this);
    }


    /**
     * Main tick method handling movement states
     */
    @Override
    public void method_5773() {
        super.method_5773();

        // Decrement jump cooldown
        if (this.jumpCooldown > 0) {
            // Counts down once per tick; performJump sets it to 10.
            this.jumpCooldown--;
        }

        // Update sprint state
        updateSprinting();

        // Update block breaking
        updateBlockBreaking();

        // Update flying state
        if (canFly) {
            updateFlying();
        }
    }

    /**
     * Updates sprinting state and applies movement modifiers
     */
    protected void updateSprinting() {
        // Sprinting switches itself off once horizontal speed drops below 0.1, so callers must set
        // it again after stopping.
        if (this.isSprinting && this.method_18798().method_37267() < 0.1) {
            this.isSprinting = false;
        }

        // Apply sprint speed boost similar to player sprinting
        if (this.isSprinting && this.method_24828()) {
            class_243 velocity = this.method_18798();
            // Applied every grounded tick on top of the 1.5 speed factor in HumanLikeMoveControl.
            // It scales horizontal velocity only.
            this.method_18799(velocity.method_18805(1.3, 1.0, 1.3));
        }
    }

    /**
     * Updates flying state and handles upward movement
     */
    protected void updateFlying() {
        if (isFlying) {
            // Gravity stays off only while flying. The else branch turns it back on every tick
            // otherwise.
            this.method_5875(true);
            // Clearing fall distance each flying tick means landing after flight counts no fall.
            this.field_6017 = 0.0f;

            // Fly along the look direction while moving
            if (this.field_6207.method_6241()) {
                class_243 lookVec = this.method_5720();
                double speed = this.method_26825(class_5134.field_23719);
                // Velocity is replaced, not added to. For example, a speed attribute of 0.25 gives
                // 0.5 per tick along the look vector.
                this.method_18799(lookVec.method_1021(speed * 2.0));
            }
        } else {
            this.method_5875(false);
        }
    }

    /**
     * Updates block breaking progress and animations
     */
    protected void updateBlockBreaking() {
        if (currentlyBreaking != null) {
            // Moving out of range cancels the break and loses all progress.
            if (this.method_5707(class_243.method_24953(currentlyBreaking)) > BLOCK_BREAK_RANGE * BLOCK_BREAK_RANGE) {
                stopBreakingBlock();
                return;
            }

            class_2680 state = this.method_37908().method_8320(currentlyBreaking);
            // The block is already gone, so there is nothing left to break.
            if (state.method_26215()) {
                stopBreakingBlock();
                return;
            }

            // Update breaking progress
            breakingTime++;
            float hardness = state.method_26214(this.method_37908(), currentlyBreaking);
            // Negative hardness marks an unbreakable block, so breaking is abandoned.
            if (hardness < 0) {
                stopBreakingBlock();
                return;
            }

            // Speed depends on the entity's tool
            float breakSpeed =  getBlockBreakingSpeed(state);

            // Each tick adds speed / (hardness * 30). With hardness 1.5 and speed 1, that is 1/45
            // per tick, so the block breaks after 45 ticks. Hardness 0 makes the step infinite, so
            // such a block breaks on the first tick.
            breakingProgress += breakSpeed / (hardness * 30f);



            // Send breaking progress to client
            if (!this.method_37908().field_9236) {
                // Crack stage is progress * 10 - 1; for example, progress 0.35 gives stage 2. The
                // previous tick's stage is rebuilt by subtracting this tick's step, so an update
                // is only sent when the stage changes.
                int stage = (int) (breakingProgress * 10.0F) - 1;
                if (stage != (int) ((breakingProgress - breakSpeed / (hardness * 30f)) * 10.0F) - 1) {
                    this.method_37908().method_8517(this.method_5628(), currentlyBreaking, stage);
                }
            }

            // Break block when progress reaches 100%
            if (breakingProgress >= 1.0f) {
                // stopBreakingBlock also clears the crack overlay and resets the counters. Because
                // breakingTime becomes 0, the swing check below fires on this tick too.
                breakBlock(currentlyBreaking);
                stopBreakingBlock();
            }

            // Swing the arm periodically while breaking
            if (breakingTime % 4 == 0) {
                // With breakingTime counting up, the arm swings every 4 ticks.
                this.method_6104(class_1268.field_5808);
            }
        }
    }

    /**
     * Attempts to break a block and handle drops
     */
    protected void breakBlock(class_2338 pos) {
        // Client worlds never break blocks. When the rule is off, progress still completes and
        // resets without changing the block.
        if (!this.method_37908().field_9236 && this.method_37908().method_8450().method_8355(class_1928.field_19388)) {
            // Only break when the game rule allows it; the block drops its items
            this.method_37908().method_8651(pos, true, this);
        }
    }

    /**
     * Stops the current block breaking operation
     */
    protected void stopBreakingBlock() {
        if (currentlyBreaking != null && !this.method_37908().field_9236) {
            // Sending -1 removes the crack overlay keyed to this entity's id. Only the server
            // sends it.
            this.method_37908().method_8517(this.method_5628(), currentlyBreaking, -1);
        }
        currentlyBreaking = null;
        breakingTime = 0;
        breakingProgress = 0;
    }

    /**
     * Starts breaking a block if it is within range
     */
    public void startBreakingBlock(class_2338 pos) {
        // Requests out of range are ignored. An accepted request always restarts progress at zero,
        // even for the same position.
        if (this.method_5707(class_243.method_24953(pos)) <= BLOCK_BREAK_RANGE * BLOCK_BREAK_RANGE) {
            currentlyBreaking = pos;
            breakingTime = 0;
            breakingProgress = 0;
        }
    }

    /**
     * Gets the breaking speed for a specific block state
     */
    protected float getBlockBreakingSpeed(class_2680 state) {
        // Override this in entity subclasses to return specific tool speeds
        return 1.0f; // Base speed, can be modified by specific tools
    }


    /**
     * Performs a jump if cooldown allows
     */
    public void performJump() {
        // Jumps only from the ground and only after the cooldown. 10 ticks is half a second at 20
        // ticks per second.
        if (this.jumpCooldown <= 0 && this.method_24828()) {
            this.method_6043();
            this.jumpCooldown = 10; // 0.5 second cooldown
        }
    }

    /**
     * Sets sprinting state
     */
    public void method_5728(boolean sprinting) {
        // This only sets the flag; updateSprinting may clear it again on the next tick.
        this.isSprinting = sprinting;
    }

    /**
     * Enables or disables flying capability
     */
    public void setFlying(boolean flying) {
        if (canFly) {
            // Ignored unless canFly is set.
            this.isFlying = flying;
        }
    }

    /**
     * Sets whether this entity can fly
     */
    public void setCanFly(boolean canFly) {
        this.canFly = canFly;
        if (!canFly) {
            if (this.isFlying) {
                // Gravity is restored only if it was turned off by flying.
                this.method_5875(false);
            }
            this.isFlying = false;
        }
    }

    /**
     * Performs melee combat similar to player punching
     */
    @Override
    public boolean method_6121(class_1297 target) {
        // Damage is this constant plus the attack damage attribute, which is 4.0 with the default
        // attributes.
        float damage = BASE_PUNCH_DAMAGE;

        // Add the attack damage attribute
        double strength = this.method_26825(class_5134.field_23721);
        damage += (float) strength;

        boolean attacked = target.method_5643(this.method_48923().method_48812(this), damage);

        if (attacked) {
            // Apply knockback similar to player punches
            double dx = target.method_23317() - this.method_23317();
            double dz = target.method_23321() - this.method_23321();
            // Knockback uses the horizontal direction only: a unit vector times 0.4, plus 0.2
            // upward. It is skipped at zero distance to avoid dividing by zero.
            double distance = Math.sqrt(dx * dx + dz * dz);

            if (distance > 0) {
                target.method_5762(dx / distance * 0.4d, 0.2d, dz / distance * 0.4d);
            }

            // Trigger swing animation
            this.method_6104(class_1268.field_5808);
        }

        return attacked;
    }

    /**
     * Finds nearby entities that can be punched
     */
    public Optional<class_1309> findNearestPunchTarget() {
        // The box is a cube, so the squared distance filter below removes corner hits beyond 3
        // blocks.
        class_238 searchBox = this.method_5829().method_1014(PUNCH_RANGE);
        List<class_1309> entities = this.method_37908().method_8390(
                class_1309.class,
                searchBox,
                entity -> entity != this &&
                        this.method_6057(entity) &&
                        entity.method_5805() &&
                        this.method_5858(entity) <= PUNCH_RANGE * PUNCH_RANGE
        );

        // Returns the first match in the order the world lists them. No sort by distance is done.
        return entities.stream().findFirst();
    }

    /**
     * Custom move control for human-like movement with jumping
     */
    static class HumanLikeMoveControl extends class_1335 {
        private final AbstractBaseHumanEntity entity;

        public HumanLikeMoveControl(AbstractBaseHumanEntity entity) {
            super(entity);
            this.entity = entity;
        }

        @Override
        public void method_6240() {
            // The pending move request is consumed here, so a target must be set again each tick
            // to keep walking.
            if (this.field_6374 == class_1335.class_1336.field_6378) {
                this.field_6374 = class_1335.class_1336.field_6377;
                double dx = this.field_6370 - this.entity.method_23317();
                double dy = this.field_6369 - this.entity.method_23318();
                double dz = this.field_6367 - this.entity.method_23321();
                double distanceSq = dx * dx + dy * dy + dz * dz;

                // Within 0.0005 blocks of the target (squared 2.5E-7), forward speed drops to
                // zero.
                if (distanceSq < 2.5000003E-7) {
                    this.entity.method_5930(0.0F);
                    return;
                }

                // atan2 gives degrees from +X; subtracting 90 converts that to entity yaw. The
                // turn is limited to 90 degrees per tick.
                float yaw = (float)(Math.atan2(dz, dx) * 180.0 / Math.PI) - 90.0F;
                this.entity.method_36456(this.method_6238(this.entity.method_36454(), yaw, 90.0F));

                // Speed multiplier times the speed attribute, times 1.5 when sprinting. For
                // example, 1.0 * 0.25 * 1.5 = 0.375.
                float speed = (float)(this.field_6372 * this.entity.method_26825(class_5134.field_23719));
                if (this.entity.isSprinting) {
                    speed *= 1.5f;
                }
                this.entity.method_6125(speed);

                // Jump if obstacle detected
                if (this.entity.field_5976 && this.entity.jumpCooldown <= 0) {
                    this.entity.performJump();
                }
            } else {
                this.entity.method_5930(0.0F);
            }
        }
    }

    /**
     * Custom jump control for jumping
     */
    static class HumanLikeJumpControl extends class_1334 {
        private final AbstractBaseHumanEntity entity;

        public HumanLikeJumpControl(AbstractBaseHumanEntity entity) {
            super(entity);
            this.entity = entity;
        }

        @Override
        public void method_6234() {
            // While the cooldown runs, the jump request stays pending. Once tried, it is cleared
            // even if the entity was airborne and no jump happened.
            if (this.field_6365 && this.entity.jumpCooldown <= 0) {
                this.entity.performJump();
                this.field_6365 = false;
            }
        }
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10556("IsSprinting", this.isSprinting);
        nbt.method_10556("CanFly", this.canFly);
        nbt.method_10556("IsFlying", this.isFlying);
        nbt.method_10569("JumpCooldown", this.jumpCooldown);
        // Breaking data is written only while a target exists; reading uses the presence of
        // BreakingX to decide.
        if (this.currentlyBreaking != null) {
            nbt.method_10569("BreakingX", this.currentlyBreaking.method_10263());
            nbt.method_10569("BreakingY", this.currentlyBreaking.method_10264());
            nbt.method_10569("BreakingZ", this.currentlyBreaking.method_10260());
            nbt.method_10569("BreakingTime", this.breakingTime);
            nbt.method_10548("BreakingProgress", this.breakingProgress);
        }
    }

    /**
     * Reads custom data from NBT
     */
    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        this.isSprinting = nbt.method_10577("IsSprinting");
        this.canFly = nbt.method_10577("CanFly");
        this.isFlying = nbt.method_10577("IsFlying");
        this.jumpCooldown = nbt.method_10550("JumpCooldown");
        // Without BreakingX, the current breaking fields keep whatever values they already had.
        if (nbt.method_10545("BreakingX")) {
            this.currentlyBreaking = new class_2338(
                    nbt.method_10550("BreakingX"),
                    nbt.method_10550("BreakingY"),
                    nbt.method_10550("BreakingZ")
            );
            this.breakingTime = nbt.method_10550("BreakingTime");
            this.breakingProgress = nbt.method_10583("BreakingProgress");
        }
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
