/*
 * Summons tamed wolves in a ring around the player on press, only on the server and only with no
 * cooldown left. The wolf count depends on the option level. Each wolf gets the player via
 * method_6170, and the closest target in range via method_5980 if one exists. The cooldown applies
 * whether or not a target was found.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1493;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

public class SummonWolfAbility extends ThematicAbility implements IPressableAbility {

    public SummonWolfAbility(String abilityName, IAbilityLike.AbilityType type) {
        super(abilityName, IAbilityLike.AbilityType.PRESS);
    }

    @Override
    public void onPress(class_1657 playerEntity, class_1799 armorStack) {
        super.press(playerEntity, armorStack);
        if (playerEntity.method_37908().field_9236 || getCooldown(playerEntity) > 0) return;

        class_1309 target = selectClosestTarget(playerEntity, range(playerEntity), range(playerEntity), range(playerEntity), true);
        // The count is the level floored at 1, plus one: levels 0 and 1 give 2 wolves, and level 3
        // gives 4.
        int wolves = Math.max(1, options().level()) + 1;
        for (int i = 0; i < wolves; i++) {
            class_1493 wolf = class_1299.field_6055.method_5883(playerEntity.method_37908());
            // A failed creation is skipped, leaving that ring slot empty.
            if (wolf == null) continue;
            // The wolves are evenly spaced on a 1.5-block circle: with 4 wolves the angles are 0,
            // 90, 180 and 270 degrees.
            double angle = Math.PI * 2 * i / wolves;
            wolf.method_5641(playerEntity.method_23317() + Math.cos(angle) * 1.5, playerEntity.method_23318(), playerEntity.method_23321() + Math.sin(angle) * 1.5, playerEntity.method_36454(), 0.0F);
            wolf.method_6170(playerEntity);
            if (target != null) wolf.method_5980(target);
            playerEntity.method_37908().method_8649(wolf);
        }
        setCooldown(playerEntity, cooldown(playerEntity));
    }

    @Override
    public boolean canPress(class_1657 player, class_1799 armorStack) {
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }
}
