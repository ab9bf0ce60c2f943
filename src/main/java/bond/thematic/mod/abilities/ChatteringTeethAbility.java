/*
 * Pressable ability that, when the cooldown has run out and field_9236 is false, sets a
 * utility-scaled cooldown and fires one ExplodingTeethAbstractEntity from method_33571's position
 * along the player's method_36455 and method_36454 values.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.entity.living.ExplodingTeethAbstractEntity;

import net.minecraft.class_1657;
import net.minecraft.class_1799;

public class ChatteringTeethAbility extends ThematicAbility implements IPressableAbility {

    public ChatteringTeethAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }

    @Override
    public void onPress(class_1657 playerEntity, class_1799 armorStack) { super.press(playerEntity, armorStack); if(!playerEntity.method_37908().field_9236) executePress(playerEntity, armorStack); }

    private void executePress(class_1657 playerEntity, class_1799 armorStack) {

        if(getCooldown(playerEntity) <= 0) {

            // The cooldown is set before the entity is spawned and scales with utility. A utility
            // of 2.5 gives (int) 35.0 = 35. The cast truncates, so 0.1 gives 1 and any utility
            // below about 0.0715 gives 0.
            setCooldown(playerEntity, (int)(ThematicHelper.getUtility(playerEntity) * 14));

            ExplodingTeethAbstractEntity teethEntity = new ExplodingTeethAbstractEntity(playerEntity.method_37908(), playerEntity);
            // The position is set before the launch call, so the entity starts from the player's
            // method_33571 point, not from where the constructor places it.
            teethEntity.method_33574(playerEntity.method_33571());
            teethEntity.method_24919(playerEntity, playerEntity.method_36455(), playerEntity.method_36454(), 0f, 1.0f, 1.0f);

            playerEntity.method_37908().method_8649(teethEntity);

        }

    }

    @Override
    public boolean canPress(class_1657 player, class_1799 armorStack) {
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }

}
