/*
 * Held beam that uses the cooldown counter as heat. Each server tick while held spawns a new
 * DragonBeamEntity at the player's hand and adds 2 to the counter. Once the counter reaches the
 * duration option, holding is forced off. When the ability is not held, the counter is
 * decremented, and ticking continues while the counter is above zero so the beam can cool down.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IHoldableAbility;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.entity.living.DragonBeamEntity;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_243;

import org.jetbrains.annotations.NotNull;

public class DragonBeamAbility extends ThematicAbility implements ITickableAbility, IHoldableAbility {

    public DragonBeamAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack, boolean tickCooldown) {
        // The limit is checked before spawning, so the tick that finds the counter at the limit
        // releases the hold and cools instead of firing. For example, with duration 40, twenty
        // held ticks bring the counter to 40, and the next tick stops the beam.
        if (getCooldown(playerEntity) >= duration(playerEntity)) {
            AbilityUtils.stopHolding(playerEntity, getId());
        }

        if (AbilityUtils.isHeldDown(playerEntity, getId())) {
            class_243 handPos = calculateHandPosition(playerEntity, true);
            DragonBeamEntity beam = new DragonBeamEntity(playerEntity);
            // If no hand position is available, the beam starts at the player's eye position.
            beam.method_33574(handPos != null ? handPos : playerEntity.method_33571());
            // The beam is launched along the player's pitch and yaw at speed 3 with divergence 1.
            beam.method_24919(playerEntity, playerEntity.method_36455(), playerEntity.method_36454(), 0.0F, 3.0F, 1.0F);
            playerEntity.method_37908().method_8649(beam);
            incrementCooldown(playerEntity, 2);
        } else {
            decrementCooldown(playerEntity);
        }
    }

    @Override
    public boolean shouldTick(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        // Ticking continues after release while the counter is above zero; otherwise the cooldown
        // would never fall back.
        return !player.method_37908().field_9236 && (AbilityUtils.isHeldDown(player, getId()) || getCooldown(player) > 0);
    }
}
