/*
 * Fires a single FletchetteEntity on press, from the player's eye height along their pitch and
 * yaw, and then starts the cooldown. Spawning happens only where method_37908().field_9236 is
 * false, and canPress refuses presses while any cooldown remains.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.mod.entity.living.FletchetteEntity;

import net.minecraft.class_1657;
import net.minecraft.class_1799;

public class FletchetteAbility extends ThematicAbility implements IPressableAbility {
    public FletchetteAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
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
        // If the ability is still cooling down, the press is used up without a projectile.
        if (getCooldown(playerEntity) > 0) return;

        FletchetteEntity fletchetteEntity = new FletchetteEntity(playerEntity.method_37908(), playerEntity);
        fletchetteEntity.method_7432(playerEntity);
        fletchetteEntity.method_5814(playerEntity.method_23317(), playerEntity.method_23318() + playerEntity.method_18381(playerEntity.method_18376()), playerEntity.method_23321());
        fletchetteEntity.method_24919(playerEntity, playerEntity.method_36455(), playerEntity.method_36454(), 0.0F, 6F, 0.8F);
        playerEntity.method_37908().method_8649(fletchetteEntity);

        // Adds the full cooldown value. The guard above only lets this run from a cooldown of zero
        // or less, so from zero the result is exactly cooldown(playerEntity) rather than a sum
        // stacked on a running cooldown.
        incrementCooldown(playerEntity, cooldown(playerEntity));
    }

    @Override
    public boolean canPress(class_1657 player, class_1799 armorStack) {
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }

}
