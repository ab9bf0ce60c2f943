package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.ability.corp.CorpsType;
import bond.thematic.api.registries.armors.effect.AbilityEffect;
import bond.thematic.api.registries.armors.effect.AbilityEffects;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.entity.living.TrainConstructEntity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;

/**
 * Handles the "Train Throw" ability:
 * - On press action, spawns a TrainConstructEntity in the player's look direction and launches it.
 */
public class PowerTrainAbility extends ThematicAbility implements IPressableAbility {

    // Offsets for spawning the train in front of the player
    private static final double TRAIN_SPAWN_FORWARD_OFFSET = 2.0; // Blocks in front of the player's eyes
    private static final double TRAIN_SPAWN_UP_OFFSET = 0.5;      // Half a block above the player's eyes

    private final CorpsType corpsType;

    /**
     * Constructor with CorpsType for corps-specific train particle
     */
    public PowerTrainAbility(String abilityId, CorpsType corpsType) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
        // A null corps falls back to GREEN, matching createForCorps.
        this.corpsType = corpsType != null ? corpsType : CorpsType.GREEN;
    }

    /**
     * Factory method to create the correct PowerTrainAbility for a corps
     * @param corpsType The corps type of the armor
     * @return PowerTrainAbility with correct ID and corps type
     */
    public static PowerTrainAbility createForCorps(CorpsType corpsType) {
        CorpsType resolvedCorpsType = corpsType == null ? CorpsType.GREEN : corpsType;
        String abilityId = resolvedCorpsType.createAbilityId("train");
        return new PowerTrainAbility(abilityId, resolvedCorpsType);
    }

    @Override
    public void onPress(class_1657 playerEntity, class_1799 armorStack) {
        super.press(playerEntity, armorStack);
        // The spawn runs only on the server.
        if (!playerEntity.method_37908().field_9236) {
            executePress(playerEntity, armorStack);
        }
    }

    /**
     * Executes the Train spawn ability.
     */
    private void executePress(class_1657 playerEntity, class_1799 armorStack) {
        super.press(playerEntity, armorStack);

        // Check general cooldown for the ability
        if (getCooldown(playerEntity) > 0) {
            return;
        }

        // --- Spawn the TrainConstructEntity ---
        spawnAndLaunchTrain(playerEntity);

        // Mark the ability active for its cooldown duration
        AbilityUtils.setActive(playerEntity, getId(), cooldown(playerEntity), true);
    }

    /**
     * Spawns a TrainConstructEntity right in front of the player.
     */
    private void spawnAndLaunchTrain(class_1657 playerEntity) {
        class_1937 world = playerEntity.method_37908();
        List<AbilityEffect> effects = new ArrayList<>();
        effects.add(AbilityEffects.GENERIC_EFFECT);
        effects.add(AbilityEffects.PUSH_EFFECT); // Apply push effect on hit
        float damage = (float) damage(playerEntity); // Get ability's base damage

        // Calculate spawn position slightly in front of the player, above their eyes
        class_243 playerLookVec = playerEntity.method_5720();
        class_243 playerEyePos = playerEntity.method_33571();
        // For example, eyes at (0, 65.6, 0) looking along +x give (2, 66.1, 0).
        class_243 spawnPos = playerEyePos
            .method_1019(playerLookVec.method_1021(TRAIN_SPAWN_FORWARD_OFFSET)) // Move forward
            .method_1031(0.0, TRAIN_SPAWN_UP_OFFSET, 0.0); // Raise half a block

        // Instantiate the TrainConstructEntity
        spawnTrainInstance(world, playerEntity, spawnPos, corpsType, effects, damage);
    }

    /**
     * Helper method to instantiate and spawn the TrainConstructEntity.
     * Handles player-centric spawning and initial velocity.
     */
    private void spawnTrainInstance(class_1937 world, class_1657 owner, class_243 desiredSpawnPos, CorpsType resolvedCorpsType, List<AbilityEffect> effects, float damage) {
        // Instantiate the TrainConstructEntity
        TrainConstructEntity train = new TrainConstructEntity(world, owner, damage, effects);

        class_243 spawnPos = adjustSpawnPositionIfObstructed(world, desiredSpawnPos, owner);
        // The position is set before the launch. The launch takes the owner's pitch and yaw at
        // speed 1.75 with no spread, wherever the spawn ended up.
        train.method_33574(spawnPos);
        // Launch in the owner's look direction
        train.method_24919(owner, owner.method_36455(), owner.method_36454(), 0.0f, 1.75f, 0.0f);

        // Set corps particle type on train
        train.setParticleType(corpsType.getParticleType());

        // Set the owner for credit for kills
        train.method_7432(owner);

        world.method_8649(train);
    }

    private class_243 adjustSpawnPositionIfObstructed(class_1937 world, class_243 desiredSpawnPos, class_1657 playerEntity) {
        class_243 currentSpawnPos = desiredSpawnPos;

        // Move the spawn further out if it overlaps the player
        if (playerEntity.method_5829().method_1014(0.5).method_993(currentSpawnPos.method_1023(0.5, 1.0, 0.5), currentSpawnPos.method_1031(0.5, 1.0, 0.5))) {
            // On overlap, the spawn moves to 2.5 ahead of and 0.5 above the eyes. The overlap test
            // treats the spawn as a 1 × 2 × 1 box against the player's box grown by 0.5. This new
            // spot is not checked against the player again.
            currentSpawnPos = playerEntity.method_33571().method_1019(playerEntity.method_5720().method_1021(2.5)).method_1031(0.0, 0.5, 0.0);
        }

        // Move up while the position is neither air nor replaceable, up to 10 attempts
        int attempts = 0;
        // Only a block that is both non-air and non-replaceable counts as obstructed, so
        // replaceable blocks are spawned into.
        while (!world.method_22347(class_2338.method_49638(currentSpawnPos)) && !world.method_8320(class_2338.method_49638(currentSpawnPos)).method_45474() && attempts < 10) {
            currentSpawnPos = currentSpawnPos.method_1031(0.0, 0.5, 0.0); // Try to move up if obstructed
            attempts++;
        }
        // If the spot is still blocked after 10 steps (5 blocks up), the spawn falls back to 3
        // ahead of and 1 above the eyes. That spot is not tested again.
        if (!world.method_22347(class_2338.method_49638(currentSpawnPos)) && !world.method_8320(class_2338.method_49638(currentSpawnPos)).method_45474() && attempts >= 10) {
            // If still obstructed after many attempts, spawn further away
            currentSpawnPos = playerEntity.method_33571().method_1019(playerEntity.method_5720().method_1021(3.0)).method_1031(0.0, 1.0, 0.0);
        }

        return currentSpawnPos;
    }

    @Override
    public boolean requiresTarget() {
        return false; // No specific target needed at press
    }

    @Override
    public boolean canPress(class_1657 player, class_1799 armorStack) {
        // A press is accepted only on the server and only when off cooldown.
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }
}
