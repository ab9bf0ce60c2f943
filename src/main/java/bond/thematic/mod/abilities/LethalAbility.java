/*
 * Passive ability that keeps the DEADLY effect on its wearer. Every 20 ticks, while the player is
 * alive, on the server and has the ability, onTick reapplies DEADLY for 60 ticks at an amplifier
 * taken from the option level. unequipEvent removes the effect when the armor is taken off.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1293;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

public class LethalAbility extends ThematicAbility implements ITickableAbility {

    public LethalAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, IAbilityLike.AbilityType.PASSIVE);
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack, boolean tickCooldown) {
        // The amplifier is the level minus 1, floored at 0: level 1 or 0 gives 0, and level 3
        // gives 2. A 60-tick effect on a 20-tick interval never lapses, and only the icon flag is
        // set.
        playerEntity.method_6092(new class_1293(ThematicStatusEffects.DEADLY, 60, Math.max(0, options().level() - 1), false, false, true));
    }

    @Override
    public boolean shouldTick(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        return !player.method_37908().field_9236 && player.method_5805() && AbilityUtils.hasAbility(player, getId());
    }

    @Override
    public int getTickInterval(@NotNull class_1657 player) {
        return 20;
    }

    @Override
    public void unequipEvent(class_1309 livingEntity, class_1304 equipmentSlot, class_1799 previousStack, class_1799 currentStack) {
        super.unequipEvent(livingEntity, equipmentSlot, previousStack, currentStack);
        // The effect is removed at once rather than left for up to 60 ticks.
        livingEntity.method_6016(ThematicStatusEffects.DEADLY);
    }
}
