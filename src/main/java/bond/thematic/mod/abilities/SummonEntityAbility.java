/*
 * Press ability that, on the server with no cooldown left, starts the cooldown and spawns one
 * entity of the type in options.entity(). The entity appears at the player's position, facing the
 * player's yaw and pitch. Subclasses choose the type by setting it in options, as
 * SummonDolphinAbility does.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;

import java.util.Objects;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

public class SummonEntityAbility extends ThematicAbility implements IPressableAbility {

    public SummonEntityAbility(String abilityName, IAbilityLike.AbilityType type) {
        super(abilityName, IAbilityLike.AbilityType.PRESS);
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
            // The cooldown is set before the entity is created, so if creation returns null and
            // requireNonNull throws, the cooldown is still spent.
            setCooldown(playerEntity, cooldown(playerEntity));
            if (!playerEntity.method_37908().method_8608()) {
                class_1297 entity = options.entity().method_5883(playerEntity.method_37908());
                Objects.requireNonNull(entity).method_5641(playerEntity.method_23317(), playerEntity.method_23318(), playerEntity.method_23321(), playerEntity.method_36454(), playerEntity.method_36455());
                playerEntity.method_37908().method_8649(entity);
             }
        }
    }

    @Override
    public boolean canPress(class_1657 player, class_1799 armorStack) {
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }
}
