/*
 * Equips one taser item when toggled on and shows players an action bar hint. It also runs the
 * base tick, but only while the ability is active or still cooling down.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2561;

import org.jetbrains.annotations.NotNull;

public class DeployTaserAbility extends EquipItemAbility implements ITickableAbility {
    public DeployTaserAbility(String abilityId) {
        super(abilityId, new String[]{}, new String[]{"thematic:taser;1"});
    }

    @Override
    public void toggleOnEvent(class_1309 livingEntity) {
        super.toggleOnEvent(livingEntity);
        if (livingEntity instanceof class_1657 playerEntity) {
            playerEntity.method_7353(class_2561.method_30163("Right click to use taser!"), true);
        }
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, class_1799 armorStack, boolean tickCooldown) {
        super.tick(playerEntity, armorStack, tickCooldown);
    }
    /**
     * This check has no server, alive or spectator conditions, unlike the other tickable abilities
     * here, so it ticks on both sides whenever the counter is running or the ability is active.
     */
    @Override
    public boolean shouldTick(class_1657 player, class_1799 armorStack) {
        return getCooldown(player) > 0 || AbilityUtils.isActive(player, getId());
    }
}
