/*
 * Implements a pressed area ability. A press, gated by a zero cooldown and a false field_9236
 * flag, marks the ability active for ANIMATION_DURATION ticks, starts the cooldown, plays a sound
 * and sends a ring burst of particles. While the ability is active, onTick runs on both sides.
 * Where field_9236 is false it damages, pushes and re-applies an effect to nearby hittable
 * entities, and where it is true it draws a spiral and two arm rings. While inactive, onTick only
 * hands cooldown counting to the superclass tick, so the per-player active flag stored through
 * AbilityUtils is what links press and tick.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.DefaultOptions;
import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.particle.ThematicParticleTypes;
import bond.thematic.api.util.AbilityUtils;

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
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SonicVortexAbility extends ThematicAbility implements IPressableAbility, ITickableAbility {
    private static final int ANIMATION_DURATION = 12; // 0.6 seconds
    /**
     * Radius passed to aoeTargets, and also the distance at which the linear knockback term
     * reaches zero and the 0.1 floor takes over.
     */
    private static final double VORTEX_RANGE = 6.0;
    /**
     * Push strength at zero distance, before the 0.06 scale in applyVortexEffects.
     */
    private static final double MAX_KNOCKBACK = 3.0;
    /**
     * Number of points in the press-time ring; it also sets the angle step (2π/20) and the radius
     * growth (0.1 per point, from 2.0 up to 3.9).
     */
    private static final int PARTICLE_COUNT = 20;

    public SonicVortexAbility(@NotNull String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
    }

    @Override
    public boolean canPress(class_1657 player, class_1799 armorStack) {
        // onPress checks the cooldown again on its own, so it does not rely on this check.
        return getCooldown(player) <= 0;
    }

    @Override
    public void onPress(@Nullable class_1657 playerEntity, @Nullable class_1799 armorStack) {
        // If either argument is null, the press is skipped before any cooldown or active state is
        // touched.
        if(playerEntity == null || armorStack == null) { return; }
        class_1937 world = playerEntity.method_37908();

        // Returns when field_9236 is set, so the active flag, cooldown and sound are only set
        // where the flag is false.
        if (world == null || world.field_9236) return;

        // Check cooldown
        if (this.getCooldown(playerEntity) > 0) return;

        // Start animation and set cooldown
        AbilityUtils.setActive(playerEntity, this.getId(), ANIMATION_DURATION, true);
        // The cooldown starts at the same moment as the active window, and canPress stays false
        // until it is back at zero or below.
        this.setCooldown(playerEntity, this.cooldown(playerEntity));

        // Play initial sound
        world.method_43128(null, playerEntity.method_23317(), playerEntity.method_23318(), playerEntity.method_23321(),
                class_3417.field_14550, class_3419.field_15248, 1.0f, 1.5f);

        // Create initial vortex burst effect
        createVortexEffect(playerEntity);
    }

    @Override
    public boolean shouldTick(class_1657 player, class_1799 armorStack) {
        // Ticks on either side while active, but ticks while only the cooldown remains just where
        // field_9236 is false, so cooldown counting happens on one side.
        return AbilityUtils.isActive(player, this.getId()) || (getCooldown(player) > 0 && !player.method_37908().field_9236);
    }

    public int getTickInterval(class_1657 player, class_1799 armorStack) {
        return 1;
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, @Nullable class_1799 armorStack, boolean tickCooldown)  {
        if(playerEntity == null || armorStack == null) { return; }
        class_1937 world = playerEntity.method_37908();
        if(world == null) {return;}

        // Handle cooldown
        if (!AbilityUtils.isActive(playerEntity, this.getId())) {
            // super.tick with true is reached only while the ability is inactive and the caller
            // passes tickCooldown.
            if (tickCooldown) {
                super.tick(playerEntity, armorStack, true);
            }
        }

        // Each active tick splits on field_9236: entity effects where it is false, particles where
        // it is true.
        if(AbilityUtils.isActive(playerEntity, this.getId())) {
            if (!world.field_9236) {
                applyVortexEffects(playerEntity);
            } else {
                spawnVortexParticles(playerEntity);
            }
            temporarilyActive(playerEntity, this);
        }
    }

    private void createVortexEffect(@NotNull class_1657 playerEntity) {
        class_1937 world = playerEntity.method_37908();
        // Only runs for a class_3218 world, whose method_14199 takes a count and a spread, here 3
        // particles with 0.2 spread per ring point.
        if (world instanceof class_3218 serverWorld) {
            class_243 playerPos = playerEntity.method_19538();

            // Create expanding ring of particles
            for (int i = 0; i < PARTICLE_COUNT; i++) {
                // Example: i = 5 gives angle π/2, radius 2.5 and offsetY ≈ 0.30, so that point
                // sits 2.5 blocks along +Z.
                double angle = (i / (double) PARTICLE_COUNT) * 2.0 * Math.PI;
                double radius = 2.0 + (i * 0.1);

                double offsetX = Math.cos(angle) * radius;
                double offsetZ = Math.sin(angle) * radius;
                double offsetY = Math.sin(i * 0.5) * 0.5;

                serverWorld.method_14199(
                        class_2398.field_11227,
                        playerPos.field_1352 + offsetX,
                        playerPos.field_1351 + 1 + offsetY,
                        playerPos.field_1350 + offsetZ,
                        3, 0.2, 0.2, 0.2, 0.1
                );
            }
        }
    }

    private void applyVortexEffects(@NotNull class_1657 playerEntity) {
        // Null entries, the player itself and entities that canHit rejects are skipped inside the
        // loop.
        List<class_1309> targets = AbilityUtils.aoeTargets(playerEntity, VORTEX_RANGE);

        for (class_1309 target : targets) {
            if (target == null || target.equals(playerEntity) || !AbilityUtils.canHit(playerEntity, target)) continue;

            // Direction from the player out to the target
            class_243 playerPos = playerEntity.method_19538();
            class_243 targetPos = target.method_19538();
            class_243 direction = targetPos.method_1020(playerPos).method_1029();

            // Apply damage
            class_1282 damageSource = playerEntity.method_48923().method_48802(playerEntity);
            // Damage is dealt on every active tick that reaches this line, not once per press.
            target.method_5643(damageSource, (float) this.damage(playerEntity));

            // Calculate knockback based on distance from the center
            double distance = playerPos.method_1022(targetPos);
            // Example: at distance 3 the strength is 3.0 × (1 − 3/6) = 1.5; at 6 or more the
            // linear term is zero or negative and 0.1 is used.
            double knockbackStrength = Math.max(0.1, MAX_KNOCKBACK * (1.0 - (distance / VORTEX_RANGE)));

            // Rotate the push direction over time to make it swirl
            double swirl = Math.sin(playerEntity.field_6012 * 0.5) * 0.5;
            // Rotates the X/Z part of direction by the swirl angle with a 2D rotation, which keeps
            // its horizontal length, and adds 0.015 to Y.
            class_243 swirledDirection = new class_243(
                    direction.field_1352 * Math.cos(swirl) - direction.field_1350 * Math.sin(swirl),
                    direction.field_1351 + 0.015,
                    direction.field_1352 * Math.sin(swirl) + direction.field_1350 * Math.cos(swirl)
            );

            // Apply vortex effect
            target.method_5762(
                    swirledDirection.field_1352 * knockbackStrength * 0.06F,
                    swirledDirection.field_1351 * knockbackStrength * 0.06F,
                    swirledDirection.field_1350 * knockbackStrength * 0.06F
            );
            target.field_6037 = true;

            // Re-applied on every tick with 20 and 1, so it keeps being refreshed while the target
            // stays in range.
            target.method_6092(new class_1293(class_1294.field_5909, 20, 1));
        }
    }

    private void spawnVortexParticles(@NotNull class_1657 playerEntity) {
        class_1937 world = playerEntity.method_37908();
        // Draws only when field_9236 is true, which is the opposite of applyVortexEffects.
        if (world == null || !world.field_9236) return;

        class_243 playerPos = playerEntity.method_19538();
        int age = playerEntity.field_6012;

        // Create a spiral of particles
        for (int i = 0; i < 8; i++) {
            // Eight points spaced 0.785 rad apart, with the whole set turning 0.2 rad per unit of
            // age; the modulo keeps the angle below 2π.
            double angle = (age * 0.2 + (i * 0.785)) % (2 * Math.PI);
            // All eight points share a radius that swings between 1.5 and 2.5 as age advances.
            double radius = 2.0 + Math.sin(age * 0.1) * 0.5;
            double offsetX = Math.cos(angle) * radius;
            double offsetZ = Math.sin(angle) * radius;
            // The + i term gives each point its own height phase, between 0.7 and 1.3 above the
            // player.
            double offsetY = 1.0 + Math.sin(age * 0.15 + i) * 0.3;

            // Spawn spiral effect particles
            world.method_8406(
                    class_2398.field_11204,
                    playerPos.field_1352 + offsetX,
                    playerPos.field_1351 + offsetY,
                    playerPos.field_1350 + offsetZ,
                    Math.cos(angle + Math.PI/2) * 0.1,
                    0.05,
                    Math.sin(angle + Math.PI/2) * 0.1
            );

            // On every third age value, each point also gets a particle at 0.7 of its offset,
            // which forms a tighter inner ring.
            if (age % 3 == 0) {
                world.method_8406(
                        ThematicParticleTypes.field_23956,
                        playerPos.field_1352 + offsetX * 0.7,
                        playerPos.field_1351 + offsetY,
                        playerPos.field_1350 + offsetZ * 0.7,
                        0, 0.1, 0
                );
            }
        }

        createArmVortexParticles(playerEntity, true);  // Right arm
        createArmVortexParticles(playerEntity, false); // Left arm
    }

    private void createArmVortexParticles(@NotNull class_1657 playerEntity, boolean rightArm) {
        class_1937 world = playerEntity.method_37908();
        if (world == null || !world.field_9236) return;

        class_243 playerPos = playerEntity.method_19538();
        float yaw = playerEntity.method_36454();
        int age = playerEntity.field_6012;

        // Calculate arm position
        double armOffset = rightArm ? -0.6 : 0.6;
        // Example: yaw 0 gives cos 90° = 0 and sin 90° = 1, so the right arm sits at Z − 0.6 and
        // the left at Z + 0.6.
        double armX = playerPos.field_1352 + Math.cos(Math.toRadians(yaw + 90)) * armOffset;
        double armY = playerPos.field_1351 + 1.3; // Approximate arm height
        double armZ = playerPos.field_1350 + Math.sin(Math.toRadians(yaw + 90)) * armOffset;

        // Create circular particles around the arm
        for (int i = 0; i < 4; i++) {
            // Four points 1.57 rad apart turn 0.3 rad per age step, faster than the body spiral's
            // 0.2, on a fixed 0.8 radius at arm height.
            double angle = (age * 0.3 + (i * 1.57)) % (2 * Math.PI);
            double radius = 0.8;
            double offsetX = Math.cos(angle) * radius;
            double offsetZ = Math.sin(angle) * radius;

            world.method_8406(
                    class_2398.field_11227,
                    armX + offsetX,
                    armY,
                    armZ + offsetZ,
                    Math.cos(angle + Math.PI/2) * 0.05,
                    0,
                    Math.sin(angle + Math.PI/2) * 0.05
            );
        }
    }

    @Nullable
    @Override
    public DefaultOptions getDefaultData() {
        // These range and damage values are read through the option accessors, while
        // applyVortexEffects uses VORTEX_RANGE directly.
        return new DefaultOptions.Builder()
                .cooldown(3)
                .damage(6.0D)
                .range(6.0D)
                .duration(1)
                .build();
    }
}
