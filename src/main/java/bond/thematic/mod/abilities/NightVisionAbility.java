/*
 * Passive ability that, on the server, reapplies a night vision effect whenever the light level at
 * the player's block position is 4 or less and the player still has this ability, and strips the
 * effect again on unequip. shouldTick returns true unconditionally, so onTick runs whenever the
 * ticking system calls it.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

/**
 * An ability for granting night vision while the player stands in a dark spot (light level 4 or below).
 * <p>
 * The effect is removed when the armor is unequipped.
 */
public class NightVisionAbility extends ThematicAbility implements ITickableAbility {
    public NightVisionAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.PASSIVE);
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, class_1799 armorStack, boolean tickCooldown) {
        if (playerEntity.method_37908().field_9236) {
            return;
        }

        // At light 5 or more the refresh is skipped, and any effect already applied just runs out
        // over its own duration.
        if (playerEntity.method_37908().method_22339(playerEntity.method_24515()) > 4) {
            return;
        }

        if (!AbilityUtils.hasAbility(playerEntity, getId())) {
            return;
        }

        // The effect lasts duration(player) ticks at amplifier 0 with the three flags false;
        // reapplying it on each dark tick keeps it from expiring while the player stays in the
        // dark.
        playerEntity.method_6092(new class_1293(class_1294.field_5925, duration(playerEntity), 0, false, false, false));
    }

    @Override
    public void unequipEvent(class_1309 livingEntity, class_1304 equipmentSlot, class_1799 previousStack, class_1799 currentStack) {
        super.unequipEvent(livingEntity, equipmentSlot, previousStack, currentStack);

        // Removal runs after the superclass handling on every unequip event, whatever the light
        // level.
        livingEntity.method_6016(class_1294.field_5925);
    }

    @Override
    public boolean shouldTick(class_1657 player, class_1799 armorStack) {
        return true;
    }
}
