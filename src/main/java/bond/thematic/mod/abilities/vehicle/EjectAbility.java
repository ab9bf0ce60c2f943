/*
 * PRESS vehicle ability whose press ejects the player from the vehicle with an argument of 3 and
 * then sets the vehicle's cooldown to 10. activate does nothing.
 */
package bond.thematic.mod.abilities.vehicle;

import bond.thematic.api.registries.entity.AbstractVehicleAbility;
import bond.thematic.api.registries.entity.AbstractVehicleEntity;

import net.minecraft.class_1657;

import org.jetbrains.annotations.NotNull;

public class EjectAbility extends AbstractVehicleAbility {

    public EjectAbility(String abilityId) {
        super(abilityId, AbilityType.PRESS);
    }

    @Override
    public void activate(@NotNull class_1657 rider, @NotNull AbstractVehicleEntity vehicle) {
    }

    @Override
    public void press(@NotNull class_1657 player, @NotNull AbstractVehicleEntity vehicle){
        // Returns at once when the player's world reports method_8608 as true, so neither the
        // eject nor the cooldown happens then.
        if (player.method_5770().method_8608()) return;
        // A cooldown of 0 or 1 still allows ejecting; only values above 1 block it.
        if (getCooldown(vehicle) > 1) return;
        vehicle.eject(player, 3);
        setCooldown(vehicle, 10);
    }
}
