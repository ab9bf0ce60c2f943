/*
 * Works as a toggle: each press while field_9236 is false flips the active flag, using duration
 * Integer.MAX_VALUE when turning on and 0 when turning off. Ticking is requested only while a
 * cooldown remains or the flag is on, and each tick lowers a positive cooldown by one.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.IToggleAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

public class XRayAbility extends ThematicAbility implements IPressableAbility, IToggleAbility, ITickableAbility {

    public XRayAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.TOGGLE);
    }

    @Override
    public void onPress(class_1657 playerEntity, class_1799 armorStack) {
        if (!playerEntity.method_37908().field_9236) {
            executePress(playerEntity, armorStack);
        }
    }

    private void executePress(class_1657 playerEntity, class_1799 armorStack) {
        boolean isActive = AbilityUtils.isActive(playerEntity, getId());

        if (isActive) {
            AbilityUtils.setActive(playerEntity, getId(), 0, false);
        } else {
            // The largest int duration keeps the flag on until the next press turns it off.
            AbilityUtils.setActive(playerEntity, getId(), Integer.MAX_VALUE, true);
        }
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, class_1799 armorStack, boolean tickCooldown) {
        if (playerEntity.method_37908().field_9236) return;

        AbilityUtils.isActive(playerEntity, getId());

        // The cooldown counts down only while positive, so it never goes below zero here.
        if (getCooldown(playerEntity) > 0)
            decrementCooldown(playerEntity);
    }

    @Override
    public boolean canPress(class_1657 player, class_1799 armorStack) {
        // Presses are accepted only with no cooldown left and only while field_9236 is false.
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;

    }

    @Override
    public boolean shouldTick(class_1657 player, class_1799 armorStack) {
        return getCooldown(player) > 0 || AbilityUtils.isActive(player, getId());
    }
}
