/*
 * Throws a flashbang grenade on press, reusing GrenadeAbility's press handling and adding a spawn
 * guarded by the cooldown. Only the side where method_37908().field_9236 is false creates the
 * entity, which is launched from method_33571's position along the player's pitch and yaw.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.mod.entity.living.FlashbangAbstractEntity;

import net.minecraft.class_1657;
import net.minecraft.class_1799;

public class FlashbangAbility extends GrenadeAbility {
    public FlashbangAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }

    @Override
    public void onPress(class_1657 playerEntity, class_1799 armorStack) {
        super.press(playerEntity, armorStack);
        if (!playerEntity.method_37908().field_9236) {
            executePress(playerEntity, armorStack);
        }
    }

    private void executePress(class_1657 playerEntity, class_1799 armorStack) {
        if (getCooldown(playerEntity) <= 0) {
            // The cooldown is reset to its full value before spawning, so both canPress and this
            // guard refuse further throws until it runs down.
            setCooldown(playerEntity, cooldown(playerEntity));
            FlashbangAbstractEntity flashbang = new FlashbangAbstractEntity(playerEntity.method_37908(), playerEntity);
            flashbang.method_7432(playerEntity);
            flashbang.method_33574(playerEntity.method_33571());
            flashbang.method_24919(playerEntity, playerEntity.method_36455(), playerEntity.method_36454(), 0.0F, 2.85F, 1.0F);
            playerEntity.method_37908().method_8649(flashbang);
        }
    }

    @Override
    public boolean canPress(class_1657 player, class_1799 armorStack) {
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }
}
