/*
 * Throws a LassoEntity from the player's eyes along the player's view on each press, only on the
 * server and only with no cooldown left. After the throw the player swings, and a shortened
 * cooldown begins.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.mod.entity.living.LassoEntity;

import net.minecraft.class_1657;
import net.minecraft.class_1799;

public class LassoAbility extends ThematicAbility implements IPressableAbility {

    public LassoAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }

    @Override
    public void onPress(class_1657 playerEntity, class_1799 armorStack) {
        super.press(playerEntity, armorStack);
        if (playerEntity.method_37908().field_9236 || getCooldown(playerEntity) > 0) return;

        LassoEntity lasso = new LassoEntity(playerEntity.method_37908(), playerEntity);
        lasso.method_33574(playerEntity.method_33571());
        // The arguments are pitch, yaw, roll 0, speed 2.5 and divergence 0.5, so the throw follows
        // the player's aim with a little scatter.
        lasso.method_24919(playerEntity, playerEntity.method_36455(), playerEntity.method_36454(), 0.0F, 2.5F, 0.5F);
        playerEntity.method_37908().method_8649(lasso);

        playerEntity.method_23667(playerEntity.method_6058(), true);
        // The cooldown is a quarter of the configured value, floored at 1, so even tiny cooldowns
        // block an instant re-throw: a cooldown of 3 gives 0 and becomes 1.
        setCooldown(playerEntity, Math.max(1, cooldown(playerEntity) / 4));
    }

    @Override
    public boolean canPress(class_1657 player, class_1799 armorStack) {
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }
}
