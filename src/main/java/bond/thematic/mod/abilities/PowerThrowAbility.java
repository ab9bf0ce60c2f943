/*
 * Drops three constructs onto a living target in timed waves for a corps-specific press ability. A
 * server-side press checks cooldown and active state, finds a live target, spawns the first
 * construct at once, clears two per-player flags and marks the ability active for 30 ticks. Each
 * later tick reads the remaining ticks and spawns the second and third constructs, using the flags
 * so neither repeats. Spawn points are built around the target from the player-to-target direction
 * and a horizontal side vector, then nudged upward out of non-air blocks before a randomly chosen
 * construct type is spawned, still and facing the target.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.ability.corp.CorpsType;
import bond.thematic.api.registries.armors.effect.AbilityEffect;
import bond.thematic.api.registries.armors.effect.AbilityEffects;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.entity.ThematicEntities;
import bond.thematic.mod.entity.living.ThrownConstructEntity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2183;
import net.minecraft.class_2338;
import net.minecraft.class_243;

import org.jetbrains.annotations.NotNull;

/**
 * Handles the press action:
 * - Spawns large construct types in a pattern around the target.
 */
public class PowerThrowAbility extends ThematicAbility implements IPressableAbility, ITickableAbility {

    /**
     * Per-player flags stored through AbilityUtils; each is reset to false on a fresh press and
     * set true once its wave spawns, so waves two and three appear at most once per activation.
     */
    private static final String NBT_KEY_3S_TRAIN_SPAWNED = "power_train_3s_spawned";
    private static final String NBT_KEY_0S_TRAIN_SPAWNED = "power_train_0s_spawned";

    // Spawn offsets for larger constructs
    private static final double TRAIN_SPAWN_SIDE_OFFSET = 8.0; 
    /**
     * Every wave is raised this far above the target's eye height before the obstruction check.
     */
    private static final double TRAIN_SPAWN_HEIGHT_OFFSET = 5.0; 
    /**
     * Only the first wave uses this, pulling it back along the line from the target toward the
     * player.
     */
    private static final double TRAIN_SPAWN_BEHIND_OFFSET = 4.0; 

    // Active duration (1.5 seconds)
    private static final int TOTAL_ACTIVE_DURATION_TICKS = 30; 
    // Remaining ticks at which the second construct spawns
    private static final int THREE_SECONDS_IN_TICKS = 7;

    // Internal launch multiplier for larger constructs
    private static final int TRAIN_INTERNAL_LAUNCH_MULTIPLIER = 3; 

    private final CorpsType corpsType;

    /**
     * A null corps falls back to GREEN, so corpsType is never null afterwards.
     */
    public PowerThrowAbility(String abilityId, CorpsType corpsType) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
        this.corpsType = corpsType != null ? corpsType : CorpsType.GREEN;
    }

    public static PowerThrowAbility createForCorps(CorpsType corpsType) {
        // Null is resolved before building the ID so the ID and the stored corps always match.
        CorpsType resolvedCorpsType = corpsType == null ? CorpsType.GREEN : corpsType;
        String abilityId = resolvedCorpsType.createAbilityId("large_throw");
        return new PowerThrowAbility(abilityId, resolvedCorpsType);
    }

    @Override
    public void onPress(class_1657 playerEntity, class_1799 armorStack) {
        super.press(playerEntity, armorStack);
        // The client stops after the base press; only the server spawns constructs.
        if (!playerEntity.method_37908().field_9236) {
            executePress(playerEntity, armorStack);
        }
    }

    private void executePress(class_1657 playerEntity, class_1799 armorStack) {
        super.press(playerEntity, armorStack);

        // A press while waves are still running is ignored even at zero cooldown, so the flags
        // cannot be reset mid-sequence.
        if (getCooldown(playerEntity) > 0 || AbilityUtils.isActive(playerEntity, getId())) {
            return;
        }

        class_1297 targetEntity = getTarget(playerEntity); 
        // A missing, non-living or dead target leaves no state changed and nothing spawned.
        if (!(targetEntity instanceof class_1309 livingTarget) || !livingTarget.method_5805()) { 
            return; 
        }

        // The first wave spawns on the press itself; onTick only handles waves two and three.
        spawnSpecificTrain(playerEntity, livingTarget, 1);

        // Cleared before activation so flags left true by an earlier run do not suppress this
        // run's later waves.
        AbilityUtils.storeBoolean(playerEntity, NBT_KEY_3S_TRAIN_SPAWNED, false);
        AbilityUtils.storeBoolean(playerEntity, NBT_KEY_0S_TRAIN_SPAWNED, false);

        AbilityUtils.setActive(playerEntity, getId(), TOTAL_ACTIVE_DURATION_TICKS, true);
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, class_1799 armorStack, boolean tickCooldown) {
        temporarilyActive(playerEntity, this); 

        if (!AbilityUtils.isActive(playerEntity, getId())) {
            return; 
        }

        // The target is looked up again every tick; if it is gone or dead, setting the active time
        // to zero ends the sequence and skips any waves not yet spawned.
        class_1297 targetEntity = getTarget(playerEntity); 
        if (!(targetEntity instanceof class_1309 livingTarget) || !livingTarget.method_5805()) {
            AbilityUtils.setActive(playerEntity, getId(), 0, true); 
            return;
        }

        // Compared against the thresholds below; if this counts down by one per tick from 30, wave
        // two comes about 23 ticks after the press and wave three on the last tick.
        int remainingTicks = AbilityUtils.getCooldown(playerEntity, getId());

        // Using <= means a skipped tick still triggers the wave, and both waves fire in the same
        // tick if the counter is already 1 or below.
        if (remainingTicks <= THREE_SECONDS_IN_TICKS && !AbilityUtils.getBoolean(playerEntity, NBT_KEY_3S_TRAIN_SPAWNED)) {
            spawnSpecificTrain(playerEntity, livingTarget, 2);
            AbilityUtils.storeBoolean(playerEntity, NBT_KEY_3S_TRAIN_SPAWNED, true);
        }

        if (remainingTicks <= 1 && !AbilityUtils.getBoolean(playerEntity, NBT_KEY_0S_TRAIN_SPAWNED)) {
            spawnSpecificTrain(playerEntity, livingTarget, 3);
            AbilityUtils.storeBoolean(playerEntity, NBT_KEY_0S_TRAIN_SPAWNED, true);
        }
    }

    /**
     * Spawns a random ThrownConstructEntity type around the target based on the spawn phase.
     * @param spawnPhase 1 for initial spawn, 2 for the second spawn, 3 for the final spawn.
     */
    private void spawnSpecificTrain(class_1657 playerEntity, class_1309 targetEntity, int spawnPhase) {
        class_1937 world = playerEntity.method_37908();
        List<AbilityEffect> effects = new ArrayList<>();
        effects.add(AbilityEffects.GENERIC_EFFECT);
        effects.add(AbilityEffects.PUSH_EFFECT);
        float damage = (float) damage(playerEntity);

        // Calculate target-centric positions for spawning
        class_243 targetEyePos = targetEntity.method_33571();
        class_243 playerEyePos = playerEntity.method_33571(); 

        // When the player's and target's eyes nearly coincide this direction has near-zero length,
        // so the player's look vector replaces it.
        class_243 playerToTargetDir = targetEyePos.method_1020(playerEyePos).method_1029();
        if (playerToTargetDir.method_1027() < 1.0E-5) { 
            playerToTargetDir = playerEntity.method_5720(); 
        }

        // Crossing with world up gives a horizontal side vector; it degenerates when the direction
        // is vertical, so the look vector is tried next and finally a vector from yaw plus 90
        // degrees.
        class_243 rightVec = playerToTargetDir.method_1036(new class_243(0.0, 1.0, 0.0)).method_1029(); 
        if (rightVec.method_1027() < 1.0E-5) { 
            class_243 playerLook = playerEntity.method_5720();
            rightVec = playerLook.method_1036(new class_243(0.0, 1.0, 0.0)).method_1029();
            if (rightVec.method_1027() < 1.0E-5) {
                rightVec = class_243.method_1030(0.0F, playerEntity.method_36454() + 90.0F).method_1029(); 
            }
        }

        class_243 spawnPos;
        // Example: player eyes at (0,64,0), target eyes at (0,64,10) give direction (0,0,1) and
        // side vector (-1,0,0); phase 1 lands at (0,69,6), phase 2 at (-8,69,10), phase 3 at
        // (8,69,10).
        if (spawnPhase == 1) {
            spawnPos = targetEyePos
                .method_1020(playerToTargetDir.method_1021(TRAIN_SPAWN_BEHIND_OFFSET))
                .method_1031(0.0, TRAIN_SPAWN_HEIGHT_OFFSET, 0.0);

        } else if (spawnPhase == 2) {
            spawnPos = targetEyePos
                .method_1019(rightVec.method_1021(TRAIN_SPAWN_SIDE_OFFSET)) 
                .method_1031(0.0, TRAIN_SPAWN_HEIGHT_OFFSET, 0.0);
        } else { 
            // Any phase other than 1 or 2 ends up here, mirrored from phase 2.
            spawnPos = targetEyePos
                .method_1020(rightVec.method_1021(TRAIN_SPAWN_SIDE_OFFSET)) 
                .method_1031(0.0, TRAIN_SPAWN_HEIGHT_OFFSET, 0.0);
        }

        spawnTrainInstance(world, playerEntity, targetEntity, spawnPos, corpsType, effects, damage);
    }

    /**
     * Helper method to select one of the four available ThrownConstructEntity types and spawn it.
     */
    private void spawnTrainInstance(class_1937 world, class_1657 owner, class_1309 targetEntity, class_243 desiredSpawnPos, CorpsType resolvedCorpsType, List<AbilityEffect> effects, float damage) {
        // --- Randomly select one of the four available ThrownConstructEntity types ---
        class_1299<? extends ThrownConstructEntity> entityType = getRandomType();

        // Instantiate the ThrownConstructEntity with the corps particle type
        ThrownConstructEntity train = new ThrownConstructEntity(entityType, world, owner, damage, effects, resolvedCorpsType.getParticleType(), TRAIN_INTERNAL_LAUNCH_MULTIPLIER);

        // The target is set before spawning so the construct knows what to chase from its first
        // tick.
        train.setTarget(targetEntity); 

        class_243 spawnPos = adjustSpawnPositionIfObstructed(world, desiredSpawnPos);

        train.method_33574(spawnPos);
        // Any leftover motion is cleared; the construct starts still at its spawn point.
        train.method_18799(class_243.field_1353); 
        train.field_6007 = true;
        train.field_6037 = true;

        // The construct is turned toward the target's position as it is at spawn time.
        train.method_5702(class_2183.class_2184.field_9853, targetEntity.method_19538());

        world.method_8649(train);
    }

    @SuppressWarnings("unchecked")
    private class_1299<? extends ThrownConstructEntity> getRandomType() {
        // Define an array of the potential entity types that can be spawned
        class_1299<? extends ThrownConstructEntity>[] randomType = new class_1299[] {
            ThematicEntities.ANCHOR_ENTITY_TYPE,
            ThematicEntities.ANVIL_ENTITY_TYPE,
            ThematicEntities.WEIGHT_ENTITY_TYPE,
            ThematicEntities.RUBBLE_CONSTRUCT_TYPE
        };
        // Each of the four types is equally likely, index 0 to 3.
        int randomIndex = Thematic.random().nextInt(randomType.length);
        return randomType[randomIndex];
    }

    private class_243 adjustSpawnPositionIfObstructed(class_1937 world, class_243 desiredSpawnPos) {
        // Move up while the position is not air, up to 10 attempts
        class_243 currentSpawnPos = desiredSpawnPos;
        int attempts = 0;
        // Steps up half a block while the floored block is not air; after 10 steps (5 blocks) the
        // last position is returned even if still obstructed. Example: y 69.2 in stone with air at
        // block 70 moves to 69.7, then 70.2, and returns after two steps.
        while (!world.method_22347(class_2338.method_49638(currentSpawnPos)) && attempts < 10) {
            currentSpawnPos = currentSpawnPos.method_1031(0.0, 0.5, 0.0); // Try to move up if obstructed
            attempts++;
        }
        return currentSpawnPos;
    }

    @Override
    public boolean requiresTarget() {
        // Matches executePress, which does nothing without a living target.
        return true;
    }

    @Override
    public boolean canPress(class_1657 player, class_1799 armorStack) {
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }

    @Override
    public boolean shouldTick(class_1657 player, class_1799 armorStack) {
        // Ticking continues while the cooldown runs or the waves are active, which is what lets
        // onTick spawn the later waves.
        return getCooldown(player) > 0 || AbilityUtils.isActive(player, getId());
    }
}
