/*
 * Runs a pressable ability that, once off cooldown, moves the player in a circle around the spot
 * where it was pressed. Each tick it hurts and pulls nearby living entities on the server, while
 * the client draws a widening particle funnel. press checks the cooldown, marks the ability active
 * for duration(...) and calls initializeWhirlwindState, which stores the center and zeroed
 * counters through AbilityUtils under the string keys below. tick advances the shared tick
 * counter, then runs movement and damage on the server or particles on the client. All three
 * rebuild the same radius from that counter and read the stored center.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.DefaultOptions;
import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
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
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class WhirlwindAbility extends ThematicAbility implements IPressableAbility {

    // Configuration constants
    private static final double BASE_RADIUS = 1.0;
    /**
     * Upper radius the orbit and damage area grow toward; it is also the default range option,
     * although processWhirlwindDamage sizes its area from the growing radius rather than from
     * range().
     */
    private static final double MAX_RADIUS = 4.0;
    /**
     * Added to the stored angle once per server tick; spawnTornadoParticles spins its rings at
     * twice this rate.
     */
    private static final double ANGULAR_SPEED = 2.0; // Radians per tick
    private static final double TORNADO_HEIGHT = 5.0;
    private static final int DAMAGE_INTERVAL = 1; // Damage every tick
    /**
     * Both suction values are scaled by a 0.1–1.0 distance factor in applySuctionEffect before
     * use.
     */
    private static final double SUCTION_STRENGTH = 1.25;
    private static final double UPWARD_VELOCITY = 1.15f;

    // Keys for storing ability state
    private static final String CENTER_POS_KEY = "whirlwindCenter";
    /**
     * The angle is kept as an integer count of tenths of a radian, because AbilityUtils stores it
     * with storeInteger.
     */
    private static final String ANGLE_KEY = "whirlwindAngle";
    private static final String TICK_COUNTER_KEY = "whirlwindTicks";
    private static final String DAMAGE_TICK_KEY = "whirlwindDamageTicks";

    @Override
    @Nullable
    public DefaultOptions getDefaultData() {
        // These defaults back the damage(), duration() and cooldown() calls made elsewhere in the
        // class.
        return new DefaultOptions.Builder()
                .cooldown(24)
                .damage(11.5)
                .range(MAX_RADIUS)
                .duration(3)
                .amplifier(1)
                .build();
    }

    public WhirlwindAbility(@NotNull String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
    }

    @Override
    public void press(@Nullable class_1657 playerEntity, @Nullable class_1799 armorStack) {
        // The null guard runs before super.press, so neither the base press logic nor this
        // method's logic runs on missing input.
        if (playerEntity == null || armorStack == null) return;

        super.press(playerEntity, armorStack);

        class_1937 world = playerEntity.method_37908();
        // Activation and state setup happen only when field_9236 is false, the server side.
        if (world == null || world.field_9236) return;

        // If the cooldown has not reached zero, the press does nothing beyond super.press.
        if (getCooldown(playerEntity) <= 0) {
            AbilityUtils.setActive(playerEntity, getId(), duration(playerEntity), true);

            // Initialize ability state
            initializeWhirlwindState(playerEntity);
        }
    }

    private void initializeWhirlwindState(@NotNull class_1657 playerEntity) {
        // The center is fixed at the press position, so later ticks orbit that point even as the
        // player moves.
        class_243 centerPos = playerEntity.method_19538();

        // Store initial center position
        AbilityUtils.storeBlockHit(playerEntity, centerPos, CENTER_POS_KEY);
        // All three counters restart at zero so a new activation does not inherit the previous
        // run's angle or radius.
        AbilityUtils.storeInteger(playerEntity, ANGLE_KEY, 0);
        AbilityUtils.storeInteger(playerEntity, TICK_COUNTER_KEY, 0);
        AbilityUtils.storeInteger(playerEntity, DAMAGE_TICK_KEY, 0);

        // Apply initial effects for stability and control
        playerEntity.method_6092(new class_1293(class_1294.field_5904, duration(playerEntity), 5, false, false));
        playerEntity.method_6092(new class_1293(class_1294.field_5907, duration(playerEntity), 2, false, false));

        // Add sound effect
        playerEntity.method_37908().method_43128(null, playerEntity.method_23317(), playerEntity.method_23318(),
                playerEntity.method_23321(), class_3417.field_14550, class_3419.field_15248, 1.0F, 1.5F);
    }

    @Override
    public void tick(@Nullable class_1657 playerEntity, @Nullable class_1799 armorStack, boolean tickCooldown) {
        if (playerEntity == null || armorStack == null) return;

        // The movement, damage and particle work happens only while the ability is active, but
        // temporarilyActive below runs every tick.
        if (AbilityUtils.isActive(playerEntity, getId())) {
            class_1937 world = playerEntity.method_37908();
            if (world == null) return;

            // Update tick counter
            int currentTicks = AbilityUtils.getInteger(playerEntity, TICK_COUNTER_KEY);
            currentTicks++;
            AbilityUtils.storeInteger(playerEntity, TICK_COUNTER_KEY, currentTicks);

            if (!world.field_9236) {
                processWhirlwindMovement(playerEntity, currentTicks);
                processWhirlwindDamage(playerEntity, currentTicks);
            } else {
                spawnTornadoParticles(playerEntity, currentTicks);
            }
        }

        temporarilyActive(playerEntity, this);
    }

    private void processWhirlwindMovement(@NotNull class_1657 playerEntity, int currentTicks) {
        class_243 centerPos = AbilityUtils.getBlockHit(playerEntity, CENTER_POS_KEY);
        // Without a stored center, the orbit is taken around the player's current position for
        // this tick only.
        if (centerPos == null) {
            centerPos = playerEntity.method_19538();
        }

        // Calculate current radius based on time progression
        int totalDuration = duration(playerEntity);
        // The radius grows linearly with elapsed ticks: with totalDuration 60 and currentTicks 30,
        // progress is 0.5 and the radius is 1 + 3 × 0.5 = 2.5. Nothing clamps progress, so ticks
        // past totalDuration push the radius beyond MAX_RADIUS.
        double progress = (double) currentTicks / totalDuration;
        double currentRadius = BASE_RADIUS + (MAX_RADIUS - BASE_RADIUS) * progress;

        // Update angle
        double currentAngle = AbilityUtils.getInteger(playerEntity, ANGLE_KEY) * 0.1;
        currentAngle += ANGULAR_SPEED;
        AbilityUtils.storeInteger(playerEntity, ANGLE_KEY, (int)(currentAngle * 10));

        // Calculate target position using smooth circular motion
        double targetX = centerPos.field_1352 + Math.cos(currentAngle) * currentRadius;
        double targetZ = centerPos.field_1350 + Math.sin(currentAngle) * currentRadius;
        double targetY = centerPos.field_1351;

        // Get current player position
        class_243 currentPos = playerEntity.method_19538();

        // Calculate smooth velocity to reach target position
        class_243 targetVec = new class_243(targetX, targetY, targetZ);
        // The velocity is the offset to the target scaled by 2.5: a target 0.4 blocks away gives a
        // speed of 1.0.
        class_243 velocityNeeded = targetVec.method_1020(currentPos);

        // Apply smooth movement (adjust speed for elegance)
        double speedMultiplier = 2.5;
        velocityNeeded = velocityNeeded.method_1021(speedMultiplier);

        // Cap maximum velocity for natural movement
        double maxVelocity = 1.5;
        // Longer vectors are normalized and rescaled to 1.5, keeping the direction: an offset of 1
        // block (2.5 after scaling) is cut to 1.5.
        if (velocityNeeded.method_1033() > maxVelocity) {
            velocityNeeded = velocityNeeded.method_1029().method_1021(maxVelocity);
        }

        // Apply smooth velocity changes
        playerEntity.method_18800(velocityNeeded.field_1352, velocityNeeded.field_1351, velocityNeeded.field_1350);
        // Setting field_6037 flags the velocity as changed so the new motion is sent to the
        // player.
        playerEntity.field_6037 = true;

        // Make player face the direction of travel
        float yaw = (float) Math.toDegrees(currentAngle + Math.PI / 2);
        playerEntity.method_36456(yaw);

        // Refresh the movement effect periodically
        if (currentTicks % 10 == 0) { // Every 0.5 seconds
            playerEntity.method_6092(new class_1293(class_1294.field_5904, 20, 4, false, false));
        }
    }

    private void processWhirlwindDamage(@NotNull class_1657 playerEntity, int currentTicks) {
        // Damage is dealt every tick
        int damageTicks = AbilityUtils.getInteger(playerEntity, DAMAGE_TICK_KEY);
        damageTicks++;
        AbilityUtils.storeInteger(playerEntity, DAMAGE_TICK_KEY, damageTicks);

        class_243 centerPos = AbilityUtils.getBlockHit(playerEntity, CENTER_POS_KEY);
        // Unlike movement and particles, damage has no fallback center and is skipped for the tick
        // when none is stored.
        if (centerPos == null) return;

        // Calculate current radius
        int totalDuration = duration(playerEntity);
        double progress = (double) currentTicks / totalDuration;
        double currentRadius = BASE_RADIUS + (MAX_RADIUS - BASE_RADIUS) * progress;

        // Find entities within the whirlwind radius
        List<class_1309> targets = AbilityUtils.aoeTargets(playerEntity, currentRadius, TORNADO_HEIGHT, currentRadius);

        for (class_1309 target : targets) {
            // The user is skipped so the ability never damages or pulls its own player.
            if (target == null || target.equals(playerEntity)) continue;

            // Apply damage
            class_1282 damageSource = playerEntity.method_48923().method_48831();
            // Damage is applied on every server tick to each target inside the area.
            target.method_5643(damageSource, (float) damage(playerEntity));

            // Apply suction effect
            applySuctionEffect(target, centerPos, currentRadius);

            // Apply additional effects
            target.method_6092(new class_1293(ThematicStatusEffects.field_5911, 90, 1));
            // Both effects are reapplied each tick while a target stays inside, with durations of
            // 90 and 80 ticks.
            target.method_6092(new class_1293(ThematicStatusEffects.CONFUSION, 80, 0));
        }
    }

    private void applySuctionEffect(@NotNull class_1309 target, @NotNull class_243 centerPos, double currentRadius) {
        class_243 targetPos = target.method_19538();
        // The unit vector points from the target toward the center.
        class_243 direction = centerPos.method_1020(targetPos).method_1029();

        // Calculate suction strength based on distance from center
        double distance = targetPos.method_1022(centerPos);
        // Pull weakens linearly toward the edge but never drops below 10%: at distance 1 with
        // radius 4 the factor is 0.75, giving 0.9375 inward and 0.8625 upward; at or beyond the
        // radius it is 0.1.
        double strengthMultiplier = Math.max(0.1, 1.0 - (distance / currentRadius));

        // Apply suction towards center with upward component
        class_243 suctionVelocity = direction.method_1021(SUCTION_STRENGTH * strengthMultiplier);
        suctionVelocity = suctionVelocity.method_1031(0, UPWARD_VELOCITY * strengthMultiplier, 0); // Add upward lift

        // The suction is added to the target's existing velocity rather than replacing it, so
        // pulls build up over repeated ticks.
        target.method_5762(suctionVelocity.field_1352, suctionVelocity.field_1351, suctionVelocity.field_1350);
        target.field_6037 = true;
    }

    private void spawnTornadoParticles(@NotNull class_1657 playerEntity, int currentTicks) {
        class_243 centerPos = AbilityUtils.getBlockHit(playerEntity, CENTER_POS_KEY);
        if (centerPos == null) {
            centerPos = playerEntity.method_19538();
        }

        // Calculate current radius
        int totalDuration = duration(playerEntity);
        double progress = (double) currentTicks / totalDuration;
        double currentRadius = BASE_RADIUS + (MAX_RADIUS - BASE_RADIUS) * progress;

        class_1937 world = playerEntity.method_37908();

        // Create tornado cone effect
        for (int layer = 0; layer < 6; layer++) {
            // Six rings are stacked at steps of 5/6 block. Their radius shrinks from the full
            // radius at layer 0 to 0.3 + 0.7 × (1/6) ≈ 0.42 of it at layer 5, so the funnel is
            // widest at the base.
            double layerHeight = (TORNADO_HEIGHT / 6.0) * layer;
            double layerRadius = currentRadius * (0.3 + 0.7 * (1.0 - layer / 6.0));

            // Spawn particles in a ring
            for (int i = 0; i < 8; i++) {
                // Eight particles sit π/4 apart, the ring turns 4 radians per tick, and each layer
                // is offset by 0.2 radians to give a twist.
                double angle = currentTicks * ANGULAR_SPEED * 2 + (i * Math.PI / 4) + layer * 0.2;
                double x = centerPos.field_1352 + Math.cos(angle) * layerRadius;
                double z = centerPos.field_1350 + Math.sin(angle) * layerRadius;
                double y = centerPos.field_1351 + layerHeight;

                world.method_8406(class_2398.field_11204, x, y, z, Math.cos(angle) * 0.1, 0.1, Math.sin(angle) * 0.1);

                // Every fifth tick, layers 0, 2 and 4 also get one extra particle per ring
                // position, with small random sideways drift.
                if (currentTicks % 5 == 0 && layer % 2 == 0) {
                    world.method_8406(class_2398.field_29644, x, y, z,
                            (Math.random() - 0.5) * 0.2, 0.1, (Math.random() - 0.5) * 0.2);
                }
            }
        }

        // Add swirling effect around the center
        for (int i = 0; i < 5; i++) {
            // The radius is drawn uniformly rather than from its square root, so these ground
            // particles cluster toward the center.
            double angle = Math.random() * Math.PI * 2;
            double radius = Math.random() * currentRadius;
            double x = centerPos.field_1352 + Math.cos(angle) * radius;
            double z = centerPos.field_1350 + Math.sin(angle) * radius;

            world.method_8406(class_2398.field_11203, x, centerPos.field_1351 + 0.1, z,
                    (Math.random() - 0.5) * 0.3, 0.1, (Math.random() - 0.5) * 0.3);
        }
    }

    @Override
    public void onPress(class_1657 player, class_1799 armorStack) {
        // The press handler delegates to press, so key presses go through the same null, side and
        // cooldown checks.
        press(player, armorStack);
    }

    @Override
    public boolean canPress(class_1657 player, class_1799 armorStack) {
        // Pressing is allowed only once the cooldown is at zero or below, and only on the server.
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }
}
