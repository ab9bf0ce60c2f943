/*
 * Teleports the player up to 75 blocks along the look direction when pressed, then spreads
 * particle areas at several heights around the player and starts the cooldown. The press is acted
 * on only on the server, and both onPress and canPress refuse while the counter is above zero.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.util.CommonUtils;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3959;
import net.minecraft.class_3965;

public class HellportAbility extends ThematicAbility implements IPressableAbility {

    private static final int TELEPORT_DISTANCE = 75;


    public HellportAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);

    }

    public static void teleportPlayer(class_1657 playerEntity) {
        class_1937 world = playerEntity.method_37908();
        // The ray starts at eye height, so the distance is measured from the eyes rather than the
        // feet.
        class_243 startPos = playerEntity.method_19538().method_1031(0, playerEntity.method_18381(playerEntity.method_18376()), 0);
        class_243 endPos = startPos.method_1019(playerEntity.method_5720().method_1021(TELEPORT_DISTANCE));

        class_3965 blockHit = world.method_17742(new class_3959(startPos, endPos, class_3959.class_3960.field_17559, class_3959.class_242.field_1348, playerEntity));
        // The target is the block next to the hit face, so the player lands in front of the
        // surface that was hit rather than inside it.
        class_2338 targetPos = blockHit.method_17777().method_10093(blockHit.method_17780());

        // Landing is centred in the cell and raised slightly: a hit on the top face of the block
        // at (10, 64, 5) gives target (10, 65, 5) and a landing at (10.5, 65.25, 5.5).
        playerEntity.method_20620(targetPos.method_10263() + 0.5, targetPos.method_10264() + 0.25f, targetPos.method_10260() + 0.5);
    }


   public static void createFieryMess(class_1657 player) {
        // Runs for y = -2, -1, 0 and 1, giving four particle areas stacked around the player's
        // height.
        for (int y = -2; y < 2; y++) {
            CommonUtils.summonAoE(player, class_2398.field_11240, y, 50, 4f, false, null, 0);
        }
    }

    @Override
    public void onPress(class_1657 playerEntity, class_1799 armorStack) {
        super.press(playerEntity, armorStack);

        // Ensure this code always runs on the server
        if (!playerEntity.method_37908().field_9236) {
            executePress(playerEntity, armorStack);
        }
    }

    private void executePress(class_1657 playerEntity, class_1799 armorStack) {
        super.press(playerEntity, armorStack);
        if (getCooldown(playerEntity) > 0) return;

        if (!playerEntity.method_37908().field_9236) {
            teleportPlayer(playerEntity);
            createFieryMess(playerEntity);

            // One more area at offset 0, on top of the four from createFieryMess.
            CommonUtils.summonAoE(playerEntity, class_2398.field_11240, 0, 50, 4f, false, null, 0);

            // The cooldown starts only after a successful teleport, and the guard above prevents a
            // second press from acting until it has run down.
            setCooldown(playerEntity, cooldown(playerEntity));
        }
    }

    @Override
    public boolean canPress(class_1657 player, class_1799 armorStack) {
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }
}
