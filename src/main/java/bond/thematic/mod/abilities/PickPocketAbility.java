/*
 * Targeted press ability that runs on the server. If a target is within range and there is no
 * cooldown, it starts the cooldown first. For a non-player target, it then inserts each non-empty
 * equipped stack into the user's inventory. For a player target wearing armor, it instead sets
 * inactive every one of their abilities bound to the equip-item key. isBlocked applies the same
 * target and range checks.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.util.ThematicHelper;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

/**
 * An ability that takes the equipped items of the targeted non-player entity,
 * or disables the item-equipping abilities of a targeted player.
 *
 */
public class PickPocketAbility extends ThematicAbility implements IPressableAbility {

    public PickPocketAbility(String abilityId, IAbilityLike.AbilityType type) {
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
        super.press(playerEntity, armorStack);

        class_1297 target = getTarget(playerEntity);

        if (target == null) {
            return;
        }

        if (getCooldown(playerEntity) > 0) {
            return;
        }

        // Range is the straight-line distance between the entities, so with range 5 a target 6
        // blocks away is rejected.
        if (target.method_5739(playerEntity) > range(playerEntity)) {
            return;
        }

        // The cooldown starts before either branch, so the press is spent even if the target has
        // nothing to take.
        setCooldown(playerEntity, cooldown(playerEntity));

        if (!(target instanceof class_1657)) {
            for (class_1799 itemStack : target.method_5743()) {
                // Empty stacks are skipped, so only real items reach the inventory.
                if (itemStack.method_7960()) {
                    continue;
                }

                playerEntity.method_31548().method_7394(itemStack);
            }
        }

        if (target instanceof class_1657 playerVictim) {
            var armor = ThematicHelper.getArmor(playerVictim);
            // A player target without armor has no abilities to disable, but the cooldown has
            // already been set.
            if (armor == null) {
                return;
            }

            for (var ability : armor.getAbilities()) {
                // The keybind is matched without regard to case, and each match is set inactive
                // with the user's duration(playerEntity) as the length.
                if (ability.getKeybind().equalsIgnoreCase("key.thematic.equip_item")) {
                    ability.setActive(playerVictim, duration(playerEntity), false);
                }
            }
        }
    }

    @Override
    public boolean requiresTarget() {
        return true;
    }

    @Override
    public boolean isBlocked(class_1309 livingEntity) {
        class_1297 target = getTarget(livingEntity);

        // These are the same target and range checks as in executePress, applied before deferring
        // to the superclass.
        if (target == null) {
            return true;
        }

        if (target.method_5739(livingEntity) > range(livingEntity)) {
            return true;
        }

        return super.isBlocked(livingEntity);
    }

    @Override
    public boolean canPress(class_1657 player, class_1799 armorStack) {
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }
}
