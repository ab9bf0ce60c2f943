/*
 * Pressing the ability pins the closest target in range. It puts a construct item, enchanted with
 * class_1893.field_9113 at level 1, into the target's empty head slot. It then turns the player to
 * look at the target's eyes and swings the active hand. The checks run in this order: server side
 * and no cooldown, then a valid target, then an optional 15-point charge payment. Only a full
 * success sets the full cooldown.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.item.ThematicMiscItems;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1893;
import net.minecraft.class_2183;

public class ConstructGrabAbility extends ThematicAbility implements IPressableAbility {
    private static final int CHARGE_COST = 15;

    public ConstructGrabAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
    }

    @Override
    public void onPress(class_1657 playerEntity, class_1799 armorStack) {
        // The parent press handling runs before the guard below, so it runs even for client-side
        // or cooling presses.
        super.press(playerEntity, armorStack);
        if (playerEntity.method_37908().field_9236 || getCooldown(playerEntity) > 0) return;

        // One range value is used for all three search extents.
        class_1309 target = selectClosestTarget(playerEntity, range(playerEntity), range(playerEntity), range(playerEntity), true);
        // Either no target or a filled head slot counts as a miss. A miss costs a quarter cooldown
        // by integer division, so a cooldown of 100 becomes 25. Items placed by other abilities,
        // such as the fear or wrap items, also fill this slot, so those abilities block this one
        // on the same target.
        if (target == null || !target.method_6118(class_1304.field_6169).method_7960()) {
            setCooldown(playerEntity, cooldown(playerEntity) / 4);
            return;
        }

        PowerChargeAbility powerCharge = ThematicHelper.getPowerChargeAbility(playerEntity);
        // A player without a charge ability grabs for free. If the charge ability exists but
        // cannot pay, the press returns without setting any cooldown.
        if (powerCharge != null && !powerCharge.consumeCharge(playerEntity, CHARGE_COST)) return;

        class_1799 grab = new class_1799(ThematicMiscItems.CONSTRUCT_GRAB_ITEM);
        grab.method_7978(class_1893.field_9113, 1);
        target.method_5673(class_1304.field_6169, grab);
        playerEntity.method_5702(class_2183.class_2184.field_9851, target.method_33571());
        playerEntity.method_23667(playerEntity.method_6058(), true);
        setCooldown(playerEntity, cooldown(playerEntity));
    }

    @Override
    public boolean canPress(class_1657 player, class_1799 armorStack) {
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }
}
