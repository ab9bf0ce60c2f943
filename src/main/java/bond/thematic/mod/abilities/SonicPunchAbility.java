package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.Thematic;

import java.util.List;

import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Sonic Punch - a charge attack whose speed grows while it is active.
 *
 * Mechanics:
 * - On activation, the charge starts after a short wind-up
 * - Speed amplifier starts at level 2 and grows linearly each tick, up to a cap
 * - Touching a hittable entity deals damage proportional to the speed amplifier,
 *   plus reduced AOE damage and knockback to entities around the player
 * - If nothing is hit before the duration runs out, the charge ends on its own
 */
public class SonicPunchAbility extends ForceRunAbility implements IPressableAbility, ITickableAbility {

    // Keys for storing charge state
    protected static final String SPEED_AMPLIFIER_KEY = "sonicPunchSpeedAmp";
    /**
     * Direction components are stored as float bits through storeInteger, so they must be read
     * back with Float.intBitsToFloat, not as plain integers.
     */
    protected static final String LAUNCH_DIRECTION_X_KEY = "sonicPunchDirX";
    protected static final String LAUNCH_DIRECTION_Y_KEY = "sonicPunchDirY";
    protected static final String LAUNCH_DIRECTION_Z_KEY = "sonicPunchDirZ";
    /**
     * Holds world time truncated to int. handleSonicPunch subtracts it from the current world time
     * to get the elapsed ticks.
     */
    protected static final String ACTIVATION_TIME_KEY = "sonicPunchActivationTime";

    protected static final int BASE_SPEED_AMPLIFIER = 2;
    protected static final int MAX_SPEED_AMPLIFIER = 30;
    /**
     * Because the amplifier is truncated to int, it rises one level every 4 movement ticks and
     * reaches MAX_SPEED_AMPLIFIER after 112 of them.
     */
    protected static final float SPEED_INCREASE_RATE = 0.25F; // Speed amplifier increases this much per tick

    private static final float BASE_DAMAGE = 25.0f;
    /**
     * Hit damage is BASE_DAMAGE plus this per level. Amplifier 12 deals 25 + 144 = 169, and the
     * cap of 30 deals 385.
     */
    private static final float DAMAGE_PER_SPEED_LEVEL = 12.0f; // Each speed level adds this much damage
    private static final double AOE_RANGE = 7.0; // AOE damage range for impact explosion
    /**
     * Also used by blockMovement to hold the player in place.
     */
    private static final int FREEZE_DURATION = 3; // Wind-up ticks before the charge starts

    public SonicPunchAbility(@NotNull String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
    }

    @Override
    public boolean canPress(class_1657 player, class_1799 armorStack) {
        return getCooldown(player) <= 0;
    }

    @Override
    public void onPress(@Nullable class_1657 playerEntity, @Nullable class_1799 armorStack) {
        if (playerEntity == null || armorStack == null || playerEntity.method_37908() == null) {
            return;
        }

        // Cooldown is checked again so a direct call to onPress cannot restart the charge while it
        // is cooling down.
        if (!(getCooldown(playerEntity) <= 0)) {
            return;
        }

        class_1937 world = playerEntity.method_37908();

        // Get ability duration from config
        int abilityDurationTicks = duration(playerEntity);

        // Set the ability as active for the configured duration
        setActive(playerEntity, abilityDurationTicks, true);

        // Store the direction the player is facing
        class_243 lookDirection = playerEntity.method_5828(1.0F);
        storeFloat(playerEntity, LAUNCH_DIRECTION_X_KEY, (float) lookDirection.field_1352);
        storeFloat(playerEntity, LAUNCH_DIRECTION_Y_KEY, (float) lookDirection.field_1351);
        storeFloat(playerEntity, LAUNCH_DIRECTION_Z_KEY, (float) lookDirection.field_1350);

        // Initialize speed amplifier to base level
        AbilityUtils.storeInteger(playerEntity, SPEED_AMPLIFIER_KEY, BASE_SPEED_AMPLIFIER);
        // Elapsed time is measured from world time rather than by counting ticks, so the end of
        // the charge does not depend on how often onTick runs.
        AbilityUtils.storeInteger(playerEntity, ACTIVATION_TIME_KEY, (int) world.method_8510());

        // Play activation sound
        playerEntity.method_5783(class_3417.field_14588, 1.0F, 2.0F);

        // Spawn activation particles on server
        if (!world.field_9236 && world instanceof class_3218 serverWorld) {
            spawnActivationParticles(serverWorld, playerEntity);
        }
    }

    @Override
    public boolean shouldTick(class_1657 player, class_1799 armorStack) {
        // Ticks while active or cooling down; once idle with no cooldown, ticking stops.
        return (AbilityUtils.isActive(player, getId()) || getCooldown(player) > 0) && (!player.method_37908().field_9236);
    }

    public int getTickInterval(class_1657 player, class_1799 armorStack) {
        // Tick every game tick
        return 1;
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, @Nullable class_1799 armorStack, boolean tickCooldown) {
        if (playerEntity == null || armorStack == null || playerEntity.method_37908() == null) {
            return;
        }

        class_1937 world = playerEntity.method_37908();

        boolean isActive = AbilityUtils.isActive(playerEntity, getId());

        if (isActive) {
            handleSonicPunch(playerEntity, world);
        } else {
            // Normal cooldown tick
            super.tick(playerEntity, armorStack, tickCooldown);
        }
    }

    /**
     * Handles the Sonic Punch charge: ends it after the configured duration,
     * waits out a brief wind-up, then applies a growing speed effect and checks for hits.
     */
    private void handleSonicPunch(@NotNull class_1657 playerEntity, @NotNull class_1937 world) {
        // Calculate how long the ability has been active
        int maxDuration = duration(playerEntity);
        long activationTime = AbilityUtils.getInteger(playerEntity, ACTIVATION_TIME_KEY);
        long currentTime = world.method_8510();
        long ticksActive = currentTime - activationTime;

        // Check if we've exceeded the max duration
        if (ticksActive >= maxDuration) {
            // Time to end the charge
            endAbility(playerEntity, false);
            return;
        }

        // Wind-up freeze: do nothing for the first few ticks
        if (ticksActive < FREEZE_DURATION) {
            // No speed is applied and no collisions are checked during the wind-up, so nothing can
            // be hit in the first FREEZE_DURATION ticks.
            return;
        }

        // Subtract freeze duration from ticks for speed calculation
        long movementTicks = ticksActive - FREEZE_DURATION;

        // Speed amplifier grows linearly with movement ticks, capped at MAX_SPEED_AMPLIFIER
        int currentAmplifier = (int) Math.min(
            BASE_SPEED_AMPLIFIER + (movementTicks * SPEED_INCREASE_RATE),
            MAX_SPEED_AMPLIFIER
        );
        // Saved every tick so executeHit uses the amplifier reached at the moment of impact.
        AbilityUtils.storeInteger(playerEntity, SPEED_AMPLIFIER_KEY, currentAmplifier);

        // Apply speed effect each tick before it fades
        playerEntity.method_6092(new class_1293(
            class_1294.field_5904,
            5, // Duration of 5 ticks ensures no gap in speed
            currentAmplifier,
            false,
            false,
            false
        ));

        // Reset fall distance to prevent counting the "dash" as a fall
        playerEntity.field_6017 = 0.0F;

        // Check for entity collisions and deal damage
        checkForCollisions(playerEntity, world);

        // Spawn particles trailing behind on server
        if (!world.field_9236 && world instanceof class_3218 serverWorld) {
            spawnTrailParticles(serverWorld, playerEntity, currentAmplifier);
        }
    }

    /**
     * Checks if the player has collided with any entities and deals damage.
     */
    private void checkForCollisions(@NotNull class_1657 playerEntity, @NotNull class_1937 world) {
        // Get nearby entities within a small radius to check for collisions
        List<class_1309> nearbyEntities = AbilityUtils.aoeTargets(playerEntity, 2.5, 2.5, 2.5);

        for (class_1309 target : nearbyEntities) {
            // Only the first hittable entity in list order becomes the primary target.
            if (target != null && AbilityUtils.canHit(playerEntity, target)) {
                // Collision detected! Execute impact effect
                executeHit(playerEntity, target, world);
                return; // End charge on first hit
            }
        }
    }

    /**
     * Executes the impact when the sonic punch hits an entity.
     * Features AOE damage around the player.
     * The faster you go, the more devastating the AOE impact!
     */
    private void executeHit(@NotNull class_1657 playerEntity, @NotNull class_1309 target, @NotNull class_1937 world) {
        // Calculate damage based on current speed amplifier
        int speedAmplifier = AbilityUtils.getInteger(playerEntity, SPEED_AMPLIFIER_KEY);
        float damage = BASE_DAMAGE + (speedAmplifier * DAMAGE_PER_SPEED_LEVEL);

        // Deal direct damage to primary target
        class_1282 damageSource = world.method_48963().method_48802(playerEntity);
        // The primary target takes full damage once. The AOE loop below skips it, so it is not
        // damaged twice.
        target.method_5643(damageSource, damage);

        // Execute AOE damage around the player
        List<class_1309> aoeTargets = AbilityUtils.aoeTargets(playerEntity, AOE_RANGE);
        for (class_1309 aoeTarget : aoeTargets) {
            if (aoeTarget != null && aoeTarget != target && AbilityUtils.canHit(playerEntity, aoeTarget)) {
                // AOE targets take reduced damage (60% of main damage)
                float aoeDamage = damage * 0.6F;
                // At amplifier 12 this is 169 direct damage and 101.4 to each AOE target.
                aoeTarget.method_5643(damageSource, aoeDamage);

                // Knockback for AOE targets (stronger at higher speeds)
                class_243 knockbackDirection = aoeTarget.method_19538().method_1020(playerEntity.method_19538()).method_1029();
                // At amplifier 12 this gives a horizontal strength of 1.7 and an upward push of
                // 0.9. At 30 it gives 3.5 and 1.8.
                float knockbackStrength = 0.5f + (speedAmplifier * 0.1f); // Gets stronger at higher speeds
                aoeTarget.method_5762(
                    knockbackDirection.field_1352 * knockbackStrength,
                    0.3 + (speedAmplifier * 0.05), // Higher pop at higher speeds
                    knockbackDirection.field_1350 * knockbackStrength
                );
                aoeTarget.field_6037 = true;
            }
        }

        // Speed is removed on hit so the player does not keep the charge speed after impact.
        playerEntity.method_6016(class_1294.field_5904);

        // Trigger super punch animation
        triggerPunchAnimation(playerEntity);

        // Spawn explosion particles at impact point on server (bigger explosion for more speed)
        if (!world.field_9236 && world instanceof class_3218 serverWorld) {
            spawnImpactEffects(serverWorld, playerEntity, target, speedAmplifier);
        }

        // Play impact sound (pitched up for higher speeds)
        float pitch = 0.8F + (speedAmplifier * 0.05F); // Gets higher pitch with speed
        // Pitch reaches the 2.0 cap at amplifier 24.
        playerEntity.method_5783(class_3417.field_15152, 1.0F, Math.min(pitch, 2.0F));

        // End the charge
        endAbility(playerEntity, true);
    }

    /**
     * Ends the sonic punch charge and applies ability cooldown.
     */
    private void endAbility(@NotNull class_1657 playerEntity, boolean wasHit) {
        // Set ability as inactive and apply cooldown
        AbilityUtils.setActive(playerEntity, getId(), cooldown(playerEntity), false);

        // Reset state
        storeFloat(playerEntity, SPEED_AMPLIFIER_KEY, 0.0F);
        // The speed amplifier above is reset through storeFloat. Float.floatToIntBits(0.0F) is 0,
        // so getInteger reads it back as level 0.
        storeFloat(playerEntity, LAUNCH_DIRECTION_X_KEY, 0.0F);
        storeFloat(playerEntity, LAUNCH_DIRECTION_Y_KEY, 0.0F);
        storeFloat(playerEntity, LAUNCH_DIRECTION_Z_KEY, 0.0F);
        AbilityUtils.storeInteger(playerEntity, ACTIVATION_TIME_KEY, 0);

        // If the charge ended without hitting anything, stop the player
        if (!wasHit) {
            // A miss zeroes all velocity so the charge stops dead; after a hit the player keeps
            // moving.
            playerEntity.method_18799(class_243.field_1353);
            playerEntity.field_6037 = true;

            // Play "missed" sound
            playerEntity.method_5783((class_3414) class_3417.field_14624.comp_349(), 1.0F, 0.5F);
        }
    }


    /**
     * Triggers the Super Sonic punch animation.
     */
    private void triggerPunchAnimation(@NotNull class_1657 playerEntity) {
        AbilityUtils.triggerAnimation(playerEntity, "super_sonic_punch");
    }

    /**
     * Spawns particles when the ability is first activated.
     */
    private void spawnActivationParticles(@NotNull class_3218 world, @NotNull class_1657 player) {
        class_243 pos = player.method_19538();

        // Spawn electric spark particles
        for (int i = 0; i < 20; i++) {
            // Sparks land within ±1 block horizontally and 0 to 2 blocks above the feet.
            double offsetX = (Thematic.random.nextDouble() - 0.5) * 2.0;
            double offsetY = Thematic.random.nextDouble() * 2.0;
            double offsetZ = (Thematic.random.nextDouble() - 0.5) * 2.0;

            world.method_14199(
                class_2398.field_29644,
                pos.field_1352 + offsetX, pos.field_1351 + offsetY, pos.field_1350 + offsetZ,
                1, 0, 0, 0, 0.1
            );
        }
    }

    /**
     * Spawns particles trailing behind the player during the charge.
     * Particle effect gets more intense with higher speeds.
     */
    private void spawnTrailParticles(@NotNull class_3218 world, @NotNull class_1657 player, int speedAmplifier) {
        class_243 pos = player.method_19538();
        // Normalized velocity times -0.5 puts the trail half a block behind the player and raised
        // 1 block. The count caps at 15 from amplifier 12.
        class_243 velocity = player.method_18798().method_1029().method_1021(-0.5); // Trail behind velocity

        // More particles = more intense trail
        int particleCount = Math.min(15, 3 + speedAmplifier);

        // Spawn trail particles behind the player
        for (int i = 0; i < particleCount; i++) {
            double offsetX = velocity.field_1352 + (Thematic.random.nextDouble() - 0.5) * 0.3;
            double offsetY = velocity.field_1351 + (Thematic.random.nextDouble() - 0.5) * 0.3;
            double offsetZ = velocity.field_1350 + (Thematic.random.nextDouble() - 0.5) * 0.3;

            world.method_14199(
                class_2398.field_22246,
                pos.field_1352 + offsetX, pos.field_1351 + 1.0 + offsetY, pos.field_1350 + offsetZ,
                1, 0, 0, 0, 0.05
            );
        }
    }

    /**
     * Spawns impact particles at the hit location.
     * Explosion gets bigger with higher speeds.
     */
    private void spawnImpactEffects(@NotNull class_3218 world, @NotNull class_1657 player, @NotNull class_1309 target, int speedAmplifier) {
        class_243 impactPos = target.method_19538();

        // More particles for bigger explosion at higher speeds
        int explosionParticles = 20 + (speedAmplifier * 3);

        // Spawn explosion particles around the impact point
        for (int i = 0; i < explosionParticles; i++) {
            // Uses 20 particles plus 3 per level, or 110 at the cap. They spread ±3.5 blocks
            // horizontally and 0 to 3 up, each moving outward at a tenth of its offset.
            double offsetX = (Thematic.random.nextDouble() - 0.5) * AOE_RANGE;
            double offsetY = Thematic.random.nextDouble() * 3.0;
            double offsetZ = (Thematic.random.nextDouble() - 0.5) * AOE_RANGE;

            world.method_14199(
                class_2398.field_11236,
                impactPos.field_1352 + offsetX, impactPos.field_1351 + offsetY, impactPos.field_1350 + offsetZ,
                1, offsetX * 0.1, offsetY * 0.1, offsetZ * 0.1, 0.2
            );
        }

        // Spawn shockwave ring particles
        for (int i = 0; i < 30; i++) {
            // Places 30 evenly spaced points on a circle of radius 5.6 blocks (0.8 × AOE_RANGE),
            // half a block above the target's feet.
            double angle = 2.0 * Math.PI * i / 30.0;
            double distance = AOE_RANGE * 0.8;
            double offsetX = Math.cos(angle) * distance;
            double offsetZ = Math.sin(angle) * distance;

            world.method_14199(
                class_2398.field_38908,
                impactPos.field_1352 + offsetX, impactPos.field_1351 + 0.5, impactPos.field_1350 + offsetZ,
                1, 0, 0, 0, 0.0
            );
        }
    }

    /**
     * Blocks movement for the first FREEZE_DURATION ticks of the cooldown.
     */
    @Override
    public boolean blockMovement(@Nullable class_1309 livingEntity) {
        if (livingEntity == null) {
            return false;
        }

        // True while the remaining cooldown is within FREEZE_DURATION of its full value. With a
        // cooldown of 100, movement is blocked at 100, 99 and 98.
        if (getCooldown(livingEntity) > this.cooldown(livingEntity) - FREEZE_DURATION) {
            return true;
        }

        // Otherwise use parent's logic
        return super.blockMovement(livingEntity);
    }

    /**
     * Helper method to store float values as integer bits.
     */
    private void storeFloat(@NotNull class_1309 entity, @NotNull String key, float value) {
        // Convert float to integer bits and store using existing AbilityUtils
        AbilityUtils.storeInteger(entity, key, Float.floatToIntBits(value));
    }
}
