/*
 * A projectile that weaves toward a fixed point ahead of its launch direction, jittering with its
 * own seeded random, and that splits into seven weaker child bolts when it strikes a player. Where
 * method_8608() is false, each update first steers through applyLightningMovement, then calls
 * super.method_5773, then removes the bolt once field_6012 reaches maxLifetime. Where
 * method_8608() is true, each update emits trail particles between the previous and current eye
 * positions, colored by the owning player. The method_18799 override records baseVelocity and
 * targetPosition, and steering does nothing until both are set. Player-owned hits deal damage in
 * method_7454, scaled by field_6012, while other owners deal flat damage in method_7488; state is
 * saved under the string keys and read back by fromNbt or method_5749.
 */
package bond.thematic.mod.entity.living;

import bond.thematic.api.registries.particle.ThematicParticleTypes;
import bond.thematic.api.registries.particle.effect.TrailParticleEffect;
import bond.thematic.api.util.ThematicColorHelper;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.entity.ThematicEntities;
import bond.thematic.mod.entity.renderer.EntityMirageRenderer;

import java.util.Random;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_310;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3965;
import net.minecraft.class_3966;

public class LightningThrowEntity extends class_1665 {
    /**
     * A bolt spawns children only while its generation is below 12, so generation 12 bolts never
     * split. Each split adds up to seven bolts one generation deeper.
     */
    public static final int MAX_BRANCH_COUNT = 12; // Maximum branching levels

    /**
     * These keys are written in method_5652 and read in fromNbt and method_5749, so a key must be
     * changed in all three places together.
     */
    private static final String BRANCH_GENERATION_KEY = "BranchGeneration";
    private static final String LIGHTNING_INTENSITY_KEY = "LightningIntensity";
    private static final String LIGHTNING_FREQUENCY_KEY = "LightningFrequency";
    private static final String DAMAGE_MODIFIER_KEY = "DamageModifier";
    private static final String COLOR_RED_KEY = "ColorRed";
    private static final String COLOR_GREEN_KEY = "ColorGreen";
    private static final String COLOR_BLUE_KEY = "ColorBlue";
    private static final String SEED_KEY = "LightningSeed";
    private static final String MAX_LIFETIME_KEY = "MaxLifetime";
    private static final String DAMAGE_KEY = "Damage";

    /**
     * Seeds lightningRandom. Each constructor draws a fresh value, so sibling branches get
     * independent sequences.
     */
    public long seed;
    /**
     * Flat damage, used only in method_7488 when the owner is not a player. Player-owned hits use
     * the age-scaled formula in method_7454 instead.
     */
    public float damage = 4.0f;
    /**
     * Compared against field_6012 where method_8608() is false. Each branch gets half its parent's
     * value, so 500 becomes 250, then 125 (integer division).
     */
    public int maxLifetime = 500;
    /**
     * Multiplies player-owned hit damage. Each branch level keeps 0.8 of it, so after four levels
     * it is about 0.41 of the root.
     */
    private final float damageModifier;


    /**
     * 0 for a bolt fired directly. Each level cuts hit damage by 0.15, floored at 0.25: generation
     * 2 gives 0.7, and generation 5 or higher gives 0.25.
     */
    private int branchGeneration;

    // Entity whose hit spawned this branch; branches pass through it
    private class_1297 ignoredEntity = null;

    /**
     * Stored, saved to NBT and exposed through getters. The trail color in method_5773 comes from
     * the owner or a fixed default instead.
     */
    private final float red, green, blue;

    // Lightning behavior parameters
    private final float lightningIntensity;
    /**
     * Steering applies on every Nth counted step. The constructor keeps this at least 1, so the
     * modulo checks never divide by zero.
     */
    private final int lightningFrequency;
    /**
     * Drives the perpendicular offsets, the velocity jitter, the branch spawn offsets and the
     * spark roll. method_5749 reseeds it from the saved seed.
     */
    private final Random lightningRandom;

    /**
     * Eye position recorded at the end of the previous update. It is the start point of the next
     * trail segment, and the trail is skipped while it is null.
     */
    private class_243 previousEyePos = null;
    private class_243 previousPreviousEyePos = null;
    /**
     * Speed reference for steering. Only the method_18799 override sets it, and internal steering
     * calls the super method directly, so it stays the launch velocity.
     */
    private class_243 baseVelocity;
    /**
     * A point 24 blocks along the launch direction. It stays null if the bolt is launched with
     * zero velocity, and then steering never runs.
     */
    private class_243 targetPosition = null;
    /**
     * Advanced only inside applyLightningMovement, so it counts steering steps, not updates, and
     * it stays 0 where method_8608() is true.
     */
    private int lightningTick = 0;
    private class_243 lastStablePosition;

    /**
     * Uses fixed defaults: modifier 1, intensity 0.5, frequency 1 and white. Position and eye
     * history are left unset, so no trail is drawn until one update has recorded previousEyePos.
     */
    public LightningThrowEntity(class_1937 world) {
        super(ThematicEntities.LIGHTNING_ENTITY, world);
        this.damageModifier = 1f;
        this.branchGeneration = 0;

        // Use thematic's random for seeding
        this.seed = Thematic.random.nextLong();
        this.lightningRandom = new Random(this.seed);

        // Default lightning parameters
        this.lightningIntensity = 0.5f;
        this.lightningFrequency = 1;

        // Default lightning color
        this.red = 1.0f;
        this.green = 1.0f;
        this.blue = 1.0f;
    }

    /**
     * Uses intensity 0.5, frequency 3, lifetime 500 and generation 0.
     */
    public LightningThrowEntity(class_1937 world, class_1309 shooter, float damageModifierRaw, float red, float green, float blue) {
        this(world, shooter, damageModifierRaw, red, green, blue, 0.5f, 3, 500, 0);
        this.method_5875(true);
    }

    public LightningThrowEntity(class_1937 world, class_1309 shooter, float damageModifierRaw, float red, float green, float blue,
                                float lightningIntensity, int lightningFrequency, int maxLifetime) {
        this(world, shooter, damageModifierRaw, red, green, blue, lightningIntensity, lightningFrequency, maxLifetime, 0);
    }

    /**
     * Intensity is clamped to [0.1, 2], so 5 becomes 2 and 0.05 becomes 0.1, and frequency is
     * raised to at least 1. maxLifetime is not checked, so 0 or less removes the bolt at its first
     * lifetime check. With a null shooter (as in fromNbt) the position and previousEyePos are left
     * unset.
     */
    public LightningThrowEntity(class_1937 world, class_1309 shooter, float damageModifierRaw, float red, float green, float blue,
                                float lightningIntensity, int lightningFrequency, int maxLifetime, int branchGeneration) {
        super(ThematicEntities.LIGHTNING_ENTITY, world);
        this.damageModifier = damageModifierRaw;
        this.branchGeneration = branchGeneration;
        this.red = red;
        this.green = green;
        this.blue = blue;

        // Set lightning behavior parameters with validation
        this.lightningIntensity = Math.max(0.1f, Math.min(2f, lightningIntensity));
        this.lightningFrequency = Math.max(1, lightningFrequency);
        this.maxLifetime = maxLifetime;

        this.method_7432(shooter);
        this.field_7572 = class_1665.class_1666.field_7592;

        // Use thematic's random for seeding
        this.seed = Thematic.random.nextLong();
        this.lightningRandom = new Random(this.seed);

        if (shooter != null) {
            // Start just below the shooter's eye height
            double offset = 0.1;
            // Placed at the shooter's x and z, 0.1 below eye height, so the trail starts near the
            // view.
            this.method_5814(shooter.method_23317(), shooter.method_23320() - offset, shooter.method_23321());

            this.lastStablePosition = method_19538();

            // Use eye position for trail continuity
            if (this.method_37908() != null) {
                this.previousEyePos = this.method_33571();
            }
        }
        this.method_5875(true);
    }

    @Override
    public boolean method_5809() {
        return false;
    }

    /**
     * Load the lightning from NBT-Tag
     */
    public static LightningThrowEntity fromNbt(class_1937 world, class_2487 nbt) {
        // All values go through the full constructor, so intensity and frequency are clamped
        // again. The shooter is null, so the bolt has no owner or position until the caller sets
        // them.
        float damageModifier = nbt.method_10583(DAMAGE_MODIFIER_KEY);
        float red = nbt.method_10583(COLOR_RED_KEY);
        float green = nbt.method_10583(COLOR_GREEN_KEY);
        float blue = nbt.method_10583(COLOR_BLUE_KEY);
        float lightningIntensity = nbt.method_10583(LIGHTNING_INTENSITY_KEY);
        int lightningFrequency = nbt.method_10550(LIGHTNING_FREQUENCY_KEY);
        int maxLifetime = nbt.method_10550(MAX_LIFETIME_KEY);
        int branchGeneration = nbt.method_10550(BRANCH_GENERATION_KEY);

        LightningThrowEntity entity = new LightningThrowEntity(world, null, damageModifier, red, green, blue,
                lightningIntensity, lightningFrequency, maxLifetime, branchGeneration);
        entity.damage = nbt.method_10583(DAMAGE_KEY);
        // Only the field changes here; lightningRandom keeps the sequence seeded in the
        // constructor.
        entity.seed = nbt.method_10537(SEED_KEY); // Restore seed

        return entity;
    }

    /**
     * Set velocity and initialize targeted bullet behavior
     */
    @Override
    public void method_18799(class_243 velocity) {
        // The velocity passed here also becomes the steering reference. Child bolts go through
        // this override too, so each gets its own target.
        super.method_18799(velocity);

        // Store base velocity for lightning calculations
        this.baseVelocity = velocity;

        // Calculate target position based on initial direction
        if (velocity.method_1027() > 0) {
            // Example: velocity (0, 0, 2) at (0, 64, 0) normalizes to (0, 0, 1), which gives a
            // target of (0, 64, 24).
            class_243 direction = velocity.method_1029();
            double maxRange = 24.0; // Maximum tracking range
            this.targetPosition = method_19538().method_1019(direction.method_1021(maxRange));
        }
    }

    /**
     * Handle entity hit with branching lightning effect
     */
    @Override
    protected void method_7454(class_3966 entityHitResult) {
        class_1297 entity = entityHitResult.method_17782();

        // Skips the owner, other bolts, and the victim that spawned this branch, so children pass
        // through that victim instead of re-hitting it and splitting again.
        if (entity.equals(this.method_24921()) || entity instanceof LightningThrowEntity || entity == this.ignoredEntity)
            return;

        if (this.method_24921() instanceof class_1657 playerEntity)
        {
            if (entity instanceof class_1309 victim && victim.thematic$canHit(playerEntity))
            {

                // Damage scales with age and falls off with branch generation
                float branchDamageMultiplier = 1.0F - (branchGeneration * 0.15f);
                float finalDamage = this.field_6012 * this.damageModifier * Math.max(0.25f, branchDamageMultiplier);

                entity.method_5643(entity.method_48923().method_48802(playerEntity), finalDamage);

                // Spawn branching lightning when a player is hit
                if (victim instanceof class_1657) {
                    // ignoredEntity is set before spawning because spawnBranchingLightning copies
                    // it into every child.
                    if (branchGeneration < MAX_BRANCH_COUNT && !this.method_37908().method_8608()) {
                        this.ignoredEntity = victim;
                        spawnBranchingLightning(entityHitResult.method_17784());
                    }
                }

            }
        }
    }

    /**
     * Spawn new lightning bolts from hit point
     */
    private void spawnBranchingLightning(class_243 hitPos) {
        // Branches need a living owner, since that owner becomes each child's shooter; without one
        // the hit produces no branches.
        if (!(this.method_24921() instanceof class_1309 shooter)) return;

        // Create 7 branching lightning bolts with decreasing power
        for (int i = 0; i < 7; i++) {
            // Calculate deflection direction
            class_243 originalDirection = this.method_18798().method_1029();
            class_243 randomOffset = generateRandomPerpendicularOffset(originalDirection);

            // Create new trajectory with randomization
            class_243 branchDirection = originalDirection
                    .method_1021(0.6) // Retain some original direction
                    .method_1019(randomOffset.method_1021(0.8)) // Add random component
                    .method_1029();

            // Nudge slightly downward
            branchDirection = branchDirection.method_1031(0, -0.01, 0).method_1029();

            // Create branch with reduced properties
            LightningThrowEntity branchLightning = new LightningThrowEntity(
                    this.method_37908(), shooter,
                    damageModifier * 0.8f, // Reduce damage
                    red, green, blue,
                    lightningIntensity * 1.2f, // Increase intensity
                    lightningFrequency,
                    maxLifetime / 2, // Shorter lifetime
                    branchGeneration + 1 // Increase generation
            );

            // Apply slight position offset for visual separation
            class_243 spawnPos = hitPos.method_1031(
                    (lightningRandom.nextFloat() - 0.5f) * 0.5f,
                    (lightningRandom.nextFloat() - 0.5f) * 0.5f,
                    (lightningRandom.nextFloat() - 0.5f) * 0.5f
            );

            branchLightning.method_5814(spawnPos.field_1352, spawnPos.field_1351, spawnPos.field_1350);
            branchLightning.ignoredEntity = this.ignoredEntity;
            // Speed is 0.9 of the parent's current speed. This goes through the override, so the
            // child gets its own baseVelocity and a target 24 blocks along its new direction.
            branchLightning.method_18799(branchDirection.method_1021(this.method_18798().method_1033() * 0.9));

            // Add to world
            this.method_37908().method_8649(branchLightning);
        }
    }

    @Override
    protected void method_24920(class_3965 blockHitResult) {
        super.method_24920(blockHitResult);
    }

    /**
     * Apply lightning movement patterns
     */
    private void applyLightningMovement() {
        // Does nothing until the method_18799 override has been called with a nonzero velocity.
        if (baseVelocity == null || targetPosition == null) return;

        this.lightningTick++;

        // Apply lightning movement at specified frequency
        if (this.lightningTick % this.lightningFrequency == 0) {
            // Calculate current direction to target
            class_243 currentPos = this.method_19538();
            class_243 toTarget = targetPosition.method_1020(currentPos).method_1029();

            // Generate lightning-like deviation
            class_243 lightningVelocity = generateLightningVelocity(toTarget);

            // Blend with the current velocity and apply the lightning movement
            class_243 currentVel = this.method_18798();
            // Keeps 30% of the current velocity and takes 70% of the new one. For example, current
            // (0, 0, 1) and new (0.4, 0, 1.5) give (0.28, 0, 1.35).
            class_243 finalVelocity = currentVel.method_1021(0.3).method_1019(lightningVelocity.method_1021(0.7));
            // Calls the super method, not the override, so baseVelocity and targetPosition keep
            // their launch values.
            super.method_18799(finalVelocity);

            // Recorded every 3 × frequency steps, so steps 9, 18 and so on when frequency is 3.
            if (lightningTick % (lightningFrequency * 3) == 0) {
                lastStablePosition = currentPos;
            }
        }

        // Apply smaller random jitter
        if (this.lightningTick % 2 == 0) {
            // Each axis shifts by up to ±0.05 × intensity, so ±0.025 at the default intensity of
            // 0.5.
            float jitterStrength = 0.1f * lightningIntensity;
            class_243 jitter = new class_243(
                    (lightningRandom.nextFloat() - 0.5f) * jitterStrength,
                    (lightningRandom.nextFloat() - 0.5f) * jitterStrength,
                    (lightningRandom.nextFloat() - 0.5f) * jitterStrength
            );

            class_243 currentVel = this.method_18798();
            super.method_18799(currentVel.method_1019(jitter));
        }
    }

    /**
     * Generate lightning velocity based on target direction
     */
    private class_243 generateLightningVelocity(class_243 direction) {
        // Calculate component perpendicular to current direction
        class_243 perpendicularOffset = generateRandomPerpendicularOffset(direction);

        // Scale components based on speed and intensity
        double speed = baseVelocity.method_1033();
        // Forward length is the launch speed, while the side offset is the intensity with no speed
        // scaling, so slower bolts swing more in proportion.
        double forwardComponent = speed;
        double sideComponent = this.lightningIntensity;

        return
                direction.method_1021(forwardComponent)
                        .method_1019(perpendicularOffset.method_1021(sideComponent));
    }

    /**
     * Generate random perpendicular offset
     */
    private class_243 generateRandomPerpendicularOffset(class_243 direction) {
        // Find perpendicular vectors to direction
        class_243 up = new class_243(0, 1, 0);
        // When the direction is within about 25 degrees of vertical, its cross product with up
        // would be tiny, so the X axis is used as the reference instead.
        if (Math.abs(direction.method_1026(up)) > 0.9) {
            up = new class_243(1, 0, 0); // Different reference if nearly parallel
        }

        class_243 perpendicular1 = direction.method_1036(up).method_1029();
        // The second cross product gives an axis perpendicular to both the direction and
        // perpendicular1, so the two span the plane across the path.
        class_243 perpendicular2 = direction.method_1036(perpendicular1).method_1029();

        // Generate random contribution from each perpendicular direction
        float coeff1 = (lightningRandom.nextFloat() - 0.5f) * 2;
        float coeff2 = (lightningRandom.nextFloat() - 0.5f) * 2;

        return perpendicular1.method_1021(coeff1).method_1019(perpendicular2.method_1021(coeff2));
    }

    /**
     * Handle tick behavior and apply lightning movement logic
     */
    @Override
    public void method_5773() {
        // Apply lightning movement logic during flight
        if (!this.method_37908().method_8608() && this.field_6012 > 2) {
            // Runs before the super call so that call sees the adjusted velocity. It is skipped
            // until field_6012 is above 2, which lets the launch velocity settle first.
            applyLightningMovement();
        }

        super.method_5773();

        // Removal returns early, so no trail is drawn and the eye history is not updated after
        // removal.
        if (!this.method_37908().method_8608() && this.field_6012 >= this.maxLifetime) {
            // Remove the entity when max lifetime is reached
            this.method_31472();
            return;
        }

        // Stops here if the super call removed the bolt, for example on a hit.
        if (this.method_31481()) {
            return;
        }

        // Trail particles are drawn only where method_8608() is true, and only for a player owner,
        // whose color setting picks the trail color.
        if (this.method_37908().method_8608() && this.method_24921() instanceof class_1657 playerEntity)
        {
            float baseLifetimeMultiplier = 1.2f;
            float baseGapMultiplier = 0.8f;

            // Adjust these based on lightning parameters
            baseLifetimeMultiplier *= 1f + (this.lightningIntensity * 0.5f);

            // Use the default lightning color unless a custom one is set
            int lightningColor;
            int overriddenColor = EntityMirageRenderer.getSpeedLineColor(playerEntity);
            // A value of -1 or 0 means the owner has no color set, so the fixed default is used.
            if (overriddenColor == -1 || overriddenColor == 0) {
                lightningColor = ThematicColorHelper.fromFloats(1.0f, 0.78431374f, 0.8627451f, 1f);
            } else {
                lightningColor = overriddenColor;
            }

            // Requires an eye position from the previous update, because each trail segment joins
            // the previous eye position to the current one.
            if (this.field_6012 > 0 && this.previousEyePos != null)
            {
                class_243 currentEyePos = this.method_33571();

                // Oscillating roll for the trail
                double spiralIntensity = 0.3;
                // Roll swings between ±10 × intensity, so ±5 at intensity 0.5, with a period of
                // about 21 updates (2π / 0.3).
                float rollVariation = (float) (Math.sin(this.field_6012 * spiralIntensity) * lightningIntensity * 10.0);

                class_243 currentRYP = new class_243(rollVariation, (double) this.method_36454(), (double) this.method_36455());
                // The previous rotation uses zero roll with the stored previous yaw and pitch.
                class_243 previousRYP = new class_243(0, this.field_5982, this.field_6004);

                TrailParticleEffect trailEffect = new TrailParticleEffect(
                        ThematicParticleTypes.TRAIL_PARTICLE_EFFECT_PARTICLE_TYPE,
                        lightningColor,
                        currentRYP,
                        previousRYP,
                        currentEyePos,
                        this.previousEyePos,
                        this.lightningTick,
                        baseLifetimeMultiplier,
                        baseGapMultiplier
                );

                if (class_310.method_1551().field_1687 != null) {
                    class_310.method_1551().field_1687.method_8406(
                            trailEffect,
                            this.method_23317(), this.method_23318(), this.method_23321(),
                            0.0, 0.0, 0.0
                    );
                }

                // Add occasional sparks for lightning effect
                if (this.lightningTick % (lightningFrequency * 2) == 0 && lightningRandom.nextFloat() < 0.3f) {
                    class_243 sparkOffset = generateRandomPerpendicularOffset(this.method_18798().method_1029())
                            .method_1021(0.5f * lightningIntensity);

                    class_310.method_1551().field_1687.method_8406(
                            trailEffect,
                            this.method_23317() + sparkOffset.field_1352, this.method_23318() + sparkOffset.field_1351, this.method_23321() + sparkOffset.field_1350,
                            0.0, 0.0, 0.0
                    );
                }
            }
        }

        // Runs at the end of every update that was not cut short, so the next trail segment starts
        // from this update's eye position.
        if (this.previousEyePos != null) {
            this.previousPreviousEyePos = this.previousEyePos;
        }
        this.previousEyePos = this.method_33571();
    }

    /**
     * Handle lightning hit: damage hit entities and remove on impact
     */
    @Override
    protected void method_7488(class_239 hitResult) {
        // The super call comes first, and the bolt stops here if that call already removed it.
        super.method_7488(hitResult); // Handle basic hit logic including entity hits

        if (this.method_31481())
            return;

        if (!this.method_37908().method_8608()) {
            class_1297 owner = this.method_24921();

            // Entity hits skip the owner and other bolts. Flat damage is applied only for
            // non-player owners, since player-owned damage is dealt in method_7454, but the bolt
            // is removed on the hit either way.
            if (hitResult.method_17783() == class_239.class_240.field_1331) {
                class_3966 entityHit = (class_3966) hitResult;
                class_1297 entity = entityHit.method_17782();

                if (entity.equals(owner) || entity instanceof LightningThrowEntity)
                    return;

                class_1282 damageSource;
                // A living owner is credited through method_48815 with this bolt; otherwise the
                // generic source from method_48831 is used.
                if (owner instanceof class_1309 livingOwner) {
                    damageSource = this.method_48923().method_48815(this, livingOwner);
                } else {
                    damageSource = this.method_48923().method_48831();
                }

                if (!(owner instanceof class_1657)) {
                    entity.method_5643(damageSource, damage);
                }
                this.method_31472();
            }
            else if (hitResult.method_17783() == class_239.class_240.field_1332) {
                // A block hit also removes the bolt.
                this.method_31472();
            }
        }
    }

    /**
     * Get the lightning branch generation
     */
    public int getBranchGeneration() {
        return this.branchGeneration;
    }

    /**
     * Get the intensity
     */
    public float getLightningIntensity() {
        return this.lightningIntensity;
    }

    public int getLightningFrequency() {
        return this.lightningFrequency;
    }

    public float getRed() {
        return this.red;
    }

    public float getGreen() {
        return this.green;
    }

    public float getBlue() {
        return this.blue;
    }

    @Override
    protected class_1799 method_7445() {
        // Lightning shouldn't be obtainable as an item
        return new class_1799(class_1802.field_8162);
    }

    @Override
    protected class_3414 method_7440() {
        // Sound played on hit
        return class_3417.field_14865;
    }

    @Override
    public void method_5652(class_2487 nbt) {
        // Writes every value that fromNbt and method_5749 read back.
        super.method_5652(nbt);

        // Save branch generation and lightning parameters
        nbt.method_10569(BRANCH_GENERATION_KEY, this.branchGeneration);
        nbt.method_10548(LIGHTNING_INTENSITY_KEY, this.lightningIntensity);
        nbt.method_10569(LIGHTNING_FREQUENCY_KEY, this.lightningFrequency);
        nbt.method_10548(DAMAGE_MODIFIER_KEY, this.damageModifier);
        nbt.method_10548(COLOR_RED_KEY, this.red);
        nbt.method_10548(COLOR_GREEN_KEY, this.green);
        nbt.method_10548(COLOR_BLUE_KEY, this.blue);
        nbt.method_10544(SEED_KEY, this.seed); // Save the random seed

        nbt.method_10569(MAX_LIFETIME_KEY, this.maxLifetime);

        nbt.method_10548(DAMAGE_KEY, this.damage);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        // Intensity, frequency, modifier and colors are final, so only generation, seed, lifetime
        // and damage are restored here; the rest keep their constructor values.
        this.branchGeneration = nbt.method_10550(BRANCH_GENERATION_KEY);
        this.seed = nbt.method_10537(SEED_KEY);

        this.maxLifetime = nbt.method_10550(MAX_LIFETIME_KEY);

        this.damage = nbt.method_10583(DAMAGE_KEY);

        // A zero seed leaves lightningRandom on the sequence seeded in the constructor.
        if (this.seed != 0) {
            this.lightningRandom.setSeed(this.seed);
        }
    }
}
