/*
 * A press on the server side with no remaining cooldown calls setActive with cooldown(player) and
 * false, then triggers the tail_parry animation. Nothing here deals damage or applies effects.
 * canPress uses the same two conditions: cooldown at or below zero and field_9236 false.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1657;
import net.minecraft.class_1799;

public class TailSweepAbility extends ThematicAbility implements IPressableAbility {

    public TailSweepAbility(String abilityId) {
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
        if (getCooldown(playerEntity) <= 0) {
            if (!playerEntity.method_37908().field_9236) {
                // The cooldown amount is passed as the active length, and the active state is set
                // before the animation starts.
                AbilityUtils.setActive(playerEntity, getId(), cooldown(playerEntity), false);
                AbilityUtils.triggerAnimation(playerEntity, "tail_parry");
            }
        }

    }

    @Override
    public boolean canPress(class_1657 player, class_1799 armorStack) {
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }
}
