/*
 * Teleports the player up to 75 blocks along their look direction, to where a block raycast stops.
 * On a server-side press it spawns two LightningStunEntity instances at the starting spot, moves
 * the player, spawns two more at the arrival spot, and starts the cooldown. teleportPlayer is
 * static and can be called without an instance.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.mod.entity.living.LightningStunEntity;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_3959;
import net.minecraft.class_3965;

public class RaidenTeleportAbility extends ThematicAbility implements IPressableAbility  {

    /**
     * Length in blocks of the ray cast from the player's eyes.
     */
    private static final int TELEPORT_DISTANCE = 75;

    public RaidenTeleportAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }
    public static void teleportPlayer(class_1657 playerEntity) {
        class_1937 world = playerEntity.method_37908();
        // The ray starts at eye height: the feet position raised by the eye height for the
        // player's current pose.
        class_243 startPos = playerEntity.method_19538().method_1031((double)0, playerEntity.method_18381(playerEntity.method_18376()), (double)0);
        // End point = start + look vector × 75, e.g. looking straight north from eye y=65.6
        // reaches 75 blocks north at that same height.
        class_243 endPos = startPos.method_1019((playerEntity.method_5720().method_1021((double) RaidenTeleportAbility.TELEPORT_DISTANCE)));
        class_3965 blockHitResult = world.method_17742(new class_3959(
                startPos, endPos,
                class_3959.class_3960.field_17559, class_3959.class_242.field_1348,
                playerEntity)
        );

        class_2338 targetPos = blockHitResult.method_17777();
        class_2350 side = blockHitResult.method_17780();
        // For side faces (anything but up or down), the target moves one block out from the face
        // and one block down. A wall hit at (10,70,5) on its north face becomes (10,70,4), then
        // (10,69,4).
        if (side != class_2350.field_11036 && side != class_2350.field_11033) {
            targetPos = targetPos.method_10093(side).method_10074();
        }
        // Centers the player on the block's X and Z and puts them 1.25 above its base; for the
        // wall example this is (10.5, 70.25, 4.5).
        playerEntity.method_20620(targetPos.method_10263() + 0.5, targetPos.method_10264() + 1.25f,
                targetPos.method_10260() + 0.5);
    }

    @Override
    public boolean canPress(class_1657 player, class_1799 armorStack) {
        return !(this.getCooldown(player) > 0);
    }

    @Override
    public void onPress(class_1657 playerEntity, class_1799 armorStack) {
        // super.press runs on both sides, while spawning, teleporting and cooldown happen only on
        // the server.
        super.press(playerEntity, armorStack);

        if (!playerEntity.method_37908().field_9236) {
            // These two entities take the player's position before the teleport, marking the
            // departure point.
            for (int i = 0; i<2; i++) {
                LightningStunEntity lightningEntity = new LightningStunEntity(playerEntity.method_37908());
                lightningEntity.setOwner(playerEntity);
                lightningEntity.method_30634(playerEntity.method_23317(),
                        playerEntity.method_23318(),
                        playerEntity.method_23321());
                playerEntity.method_37908().method_8649(lightningEntity);
            }
            // Runs between the two loops, so the second pair of entities spawns at the arrival
            // point.
            teleportPlayer(playerEntity);

            for (int i = 0; i<2; i++) {
                LightningStunEntity lightningEntity = new LightningStunEntity(playerEntity.method_37908());
                lightningEntity.setOwner(playerEntity);
                lightningEntity.method_30634(playerEntity.method_23317(),
                        playerEntity.method_23318(),
                        playerEntity.method_23321());
                playerEntity.method_37908().method_8649(lightningEntity);
            }

            // The cooldown is set only after the teleport and both pairs of entities.
            this.setCooldown(playerEntity, cooldown(playerEntity));
        }
    }

}
