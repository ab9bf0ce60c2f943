/*
 * Press ability that, on the server with no cooldown left, spawns an OwnedHorseEntity at the
 * player's position and facing. It records the player's UUID on the horse, mounts the player,
 * equips an item chosen by ability level, and then starts the cooldown.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.mod.entity.living.OwnedHorseEntity;

import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;

public class SummonHorseAbility extends ThematicAbility implements IPressableAbility {
    public SummonHorseAbility(String abilityName, IAbilityLike.AbilityType type) {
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
        if (!playerEntity.method_37908().field_9236 && getCooldown(playerEntity) <= 0) {
            OwnedHorseEntity horseEntity = new OwnedHorseEntity(playerEntity.method_37908());
            horseEntity.method_5641(playerEntity.method_23317(), playerEntity.method_23318(), playerEntity.method_23321(), playerEntity.method_36454(), playerEntity.method_36455());
            horseEntity.method_6576(null);
            horseEntity.method_6732(playerEntity.method_5667());
            // Riding is started with force set to true, before the horse is added to the world by
            // method_8649.
            playerEntity.method_5873(horseEntity, true);
            playerEntity.method_37908().method_8649(horseEntity);
            // Levels 2 to 5 each place a different item in slot class_1304.field_6174: level 2
            // gets field_18138, level 3 gets field_8578, level 4 gets field_8560 and level 5 gets
            // field_8807. Level 1, a null options() or any level above 5 equips nothing.
            if (options() != null && options().level() > 1) {
                if (options().level() == 2)
                    horseEntity.method_5673(class_1304.field_6174, class_1802.field_18138.method_7854());
                else if (options().level() == 3)
                    horseEntity.method_5673(class_1304.field_6174, class_1802.field_8578.method_7854());
                else if (options().level() == 4)
                    horseEntity.method_5673(class_1304.field_6174, class_1802.field_8560.method_7854());
                else if (options().level() == 5)
                    horseEntity.method_5673(class_1304.field_6174, class_1802.field_8807.method_7854());
            }
            // The cooldown is set only after the horse has been spawned and equipped, inside the
            // same server and cooldown check.
            setCooldown(playerEntity, cooldown(playerEntity));
        }
    }

    @Override
    public boolean canPress(class_1657 player, class_1799 armorStack) {
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }
}
