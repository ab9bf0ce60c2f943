/*
 * Holds a pressable dodge. On the server, with no cooldown left, it applies a status effect,
 * throws the player backward relative to where they face, marks the ability active for 28 ticks
 * and starts the cooldown. onPress runs the base press and continues into executePress on the
 * server. shouldTick keeps onTick, which only calls temporarilyActive, running while a cooldown
 * remains or the ability is active.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1293;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

public class WingEvadeAbility extends ThematicAbility implements IPressableAbility, ITickableAbility {
    public WingEvadeAbility(String abilityId, IAbilityLike.AbilityType type) {
        // The type argument is ignored; the ability is always registered as PRESS.
        super(abilityId, IAbilityLike.AbilityType.PRESS);
    }

    @Override
    public void onPress(class_1657 playerEntity, class_1799 itemStack) {
        super.press(playerEntity, itemStack);
        if (!playerEntity.method_37908().field_9236) {
            executePress(playerEntity, itemStack);
        }
    }

    private void executePress(class_1657 playerEntity, class_1799 itemStack) {
        super.press(playerEntity, itemStack);
        if (!playerEntity.method_37908().field_9236) {
            if (getCooldown(playerEntity) <= 0) {
                double directionX = playerEntity.method_5720().field_1352;
                double directionZ = playerEntity.method_5720().field_1350;
                // The effect lasts 20 ticks at amplifier 99 and is applied with a null source.
                playerEntity.method_37222(new class_1293(ThematicStatusEffects.field_5907, 20, 99), null);
                // Push the player away from the direction they are facing
                playerEntity.method_18799(playerEntity.method_18798().method_1023(directionX * 7, 0, directionZ * 7));
                // Both flags are set so the new velocity reaches the player.
                playerEntity.field_6007 = true;
                playerEntity.field_6037 = true;
                AbilityUtils.setActive(playerEntity, getId(), 28, true);
                // The cooldown starts only after a successful dodge, so presses made while it is
                // nonzero do nothing here.
                incrementCooldown(playerEntity, cooldown(playerEntity));
            }
        }
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, class_1799 itemStack, boolean cooldownTicked) {
        temporarilyActive(playerEntity, this);
    }

    @Override
    public boolean canPress(class_1657 player, class_1799 armorStack) {
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }

    @Override
    public boolean shouldTick(class_1657 player, class_1799 armorStack) {
        // Ticking continues through the cooldown and the 28-tick active window.
        return getCooldown(player) > 0 || AbilityUtils.isActive(player, getId());
    }
}
