package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.ability.corp.CorpsType;
import bond.thematic.api.registries.armors.effect.AbilityEffect;
import bond.thematic.api.registries.armors.effect.AbilityEffects;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.entity.living.MissileBarrageEntity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_243;

/**
 * Press ability that spawns a 50-missile barrage: two 5x5 clusters, one on each side of the
 * player's look line.
 */
public class PowerMissileAbility extends ThematicAbility implements IPressableAbility {


    // Offsets for the two clusters
    private static final double CLUSTER_OFFSET_DISTANCE = 2.5; // How far to the side each 5x5 cluster appears from the center line
    /**
     * With columns 0-4 centred on 2, each cluster spans ±2.4 around its centre. The left cluster
     * runs from -4.9 to -0.1 and the right from 0.1 to 4.9, so the two never overlap.
     */
    private static final double GRID_SPACING = 1.2; // How much space between missiles in the 5x5 grid

    // How far in front of the player to spawn the *center* of the barrage
    private static final double FORWARD_SPAWN_OFFSET = 0.75;


    private final CorpsType corpsType;

    public PowerMissileAbility(String abilityId, CorpsType corpsType) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
        // A null corps falls back to GREEN, so corpsType is never null afterwards.
        this.corpsType = corpsType != null ? corpsType : CorpsType.GREEN;
    }

    public static PowerMissileAbility createForCorps(CorpsType corpsType) {
        if (corpsType == null) {
            corpsType = CorpsType.GREEN;
        }
        // The ability id comes from the corps, so each corps gets its own missile id. The GREEN
        // fallback runs first so that the id and the stored corps always match.
        String abilityId = corpsType.createAbilityId("missile");
        return new PowerMissileAbility(abilityId, corpsType);
    }

    @Override
    public void onPress(class_1657 playerEntity, class_1799 armorStack) {
        super.press(playerEntity, armorStack);
        if (!playerEntity.method_37908().field_9236) {
            executePress(playerEntity, armorStack);
        }
    }

    private void executePress(class_1657 playerEntity, class_1799 armorStack) {
        super.press(playerEntity, armorStack);

        // Returns before spawning anything, so a press during cooldown has no effect at all.
        if (getCooldown(playerEntity) > 0) {
            return;
        }

        // --- Calculate Center and Orientation ---
        class_243 playerLook = playerEntity.method_5720();
        class_243 playerEyePos = playerEntity.method_33571();
        // World up is the reference axis for the side offsets and for raising the upper rows.
        class_243 globalUp = new class_243(0, 1, 0);

        // Calculate an orthogonal 'right' vector relative to the look direction for side offsets
        class_243 playerRight = playerLook.method_1036(globalUp).method_1029();
        // Looking almost straight up or down makes the look vector nearly parallel to up, which
        // gives a near-zero 'right' vector. Using the yaw-only direction restores a usable
        // sideways axis.
        if (playerRight.method_1027() < 1.0E-5) { // Fallback if looking straight up/down
            class_243 horizontalLook = class_243.method_1030(0, playerEntity.method_36454());
            playerRight = horizontalLook.method_1036(globalUp).method_1029();
        }

        // Center position for the entire 5x10 barrage - near the player
        class_243 baseSpawnPoint = playerEyePos.method_1019(playerLook.method_1021(FORWARD_SPAWN_OFFSET));


        // --- Create and Spawn the Two Clusters ---
        for (int r = 0; r < 5; ++r) {      // 5 Rows
            for (int c = 0; c < 5; ++c) {  // 5 Columns per cluster
                // --- Left Cluster ---
                createSingleMissile(playerEntity, r, c, true, baseSpawnPoint, playerRight, globalUp);
                // --- Right Cluster ---
                createSingleMissile(playerEntity, r, c, false, baseSpawnPoint, playerRight, globalUp);
            }
        }

        // The active state and cooldown are set only after all 50 missiles have spawned.
        AbilityUtils.setActive(playerEntity, getId(), cooldown(playerEntity), false);

    }

    /**
     * Helper method to create, position, configure, and spawn a single missile.
     */
    public void createSingleMissile(class_1657 playerEntity, int row, int col, boolean isLeftCluster, class_243 baseSpawnPoint, class_243 rightVec, class_243 upVec) {
        // A new list per missile, so missiles never share one effects list.
        List<AbilityEffect> effects = new ArrayList<>();
        effects.add(AbilityEffects.GENERIC_EFFECT);
        
        // 1. Calculate launch multiplier based on row (1st row=x1, 5th row=x5)
        int launchMultiplier = row + 1;

        // Create Missile
        var missile = new MissileBarrageEntity(playerEntity.method_37908(), playerEntity, (float) damage(playerEntity), effects, corpsType.getParticleType(), launchMultiplier );

        // The target is looked up again for every missile. One that is dead or in another world is
        // ignored, and the missile then spawns with no target.
        class_1297 target = getTarget(playerEntity);
        // Set target if one was found
        if(target instanceof class_1309 livingTarget) {
            if (livingTarget.method_5805() && livingTarget.method_37908() == playerEntity.method_37908()) {
                missile.setTarget(livingTarget);
            }
        }
        missile.setCorpsParticleType(corpsType); // Set initial

        // --- Calculate Position ---
        // Offset for which side (left or right)
        double clusterSideOffset = CLUSTER_OFFSET_DISTANCE * (isLeftCluster ? -1.0 : 1.0);

        // Offset within the 5x5 grid
        double gridOffsetX = (col - 2.0) * GRID_SPACING; // col is 0-4, center is 2. Offset horizontally.

        // Vertical offset: rows 0-2 stay level, rows 3 and 4 are raised
        double gridOffsetY =  Math.max(0, (row -2)* GRID_SPACING );

        // Combine offsets using the calculated local direction vectors
        class_243 sideOffsetVec = rightVec.method_1021(clusterSideOffset);
        // Rows 0-2 get a vertical offset of 0, row 3 gets 1.2 and row 4 gets 2.4. Rows 0-2
        // therefore spawn at the same spot and differ only in launchMultiplier.
        class_243 horizontalGridOffsetVec = rightVec.method_1021(gridOffsetX);
        class_243 verticalGridOffsetVec = upVec.method_1021(gridOffsetY);

        class_243 spawnPos = baseSpawnPoint.method_1019(sideOffsetVec)
                .method_1019(horizontalGridOffsetVec)
                .method_1019(verticalGridOffsetVec);


        // --- Collision / Position Adjustment ---
        // While the missile's current block is not air, raise spawnPos in 0.5 steps until the world's top height.
        missile.method_33574(spawnPos);
        // Raises the missile in 0.5 steps until its block is air. The loop stops once Y reaches
        // the world's top height, so it always ends, even inside solid terrain.
        if (!playerEntity.method_37908().method_22347(missile.method_24515())) {
            while (!playerEntity.method_37908().method_22347(missile.method_24515())) {
                if (spawnPos.field_1351 >= playerEntity.method_37908().method_31605()) {
                    break;
                }
                spawnPos = spawnPos.method_1031(0, 0.5, 0); // Adjust spawnPos upwards
                missile.method_33574(spawnPos);
            }
        }

        missile.method_33574(spawnPos); // Set the position to the adjusted spawn position.
        // Set initial velocity - slightly towards player look direction
        class_243 playerLook = playerEntity.method_5720();
        // Only a small push along the look direction. Y is at least 0.05, so missiles always start
        // drifting upward: looking straight down gives -0.01, which is clamped to 0.05.
        missile.method_18800(playerLook.field_1352 * 0.01, Math.max(0.05, playerLook.field_1351 * 0.01), playerLook.field_1350 * 0.01);

        missile.field_6007 = true;
        missile.field_6037 = true;
        missile.setHomingFactor(0.15f);
        missile.setSpeed(0.35f);


        // --- Spawn the missile into the world ---
        playerEntity.method_37908().method_8649(missile);
    }

    @Override
    public boolean requiresTarget() {
        return true;
    }

    @Override
    public boolean canPress(class_1657 player, class_1799 armorStack) {
        // Primary condition: Ability not on cooldown and not on client side
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }
}
