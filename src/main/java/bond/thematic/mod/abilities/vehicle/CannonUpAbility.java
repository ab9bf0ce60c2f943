package bond.thematic.mod.abilities.vehicle;

import bond.thematic.api.registries.entity.AbstractVehicleAbility;
import bond.thematic.api.registries.entity.AbstractVehicleEntity;
import bond.thematic.mod.entity.living.TankEntityAbstract;

import net.minecraft.class_1657;

import org.jetbrains.annotations.NotNull;

public class CannonUpAbility extends AbstractVehicleAbility {

    // Pitch change applied every tick while held
    private static final float PITCH_INCREMENT = 2.5f;

    public CannonUpAbility(String abilityId) {
        super(abilityId, AbilityType.HOLD);
    }

    @Override
    public void activate(@NotNull class_1657 rider, @NotNull AbstractVehicleEntity vehicle) {
        // Hold abilities don't use activate - we use tick() instead
    }

    @Override
    public void tick(@NotNull class_1657 rider, @NotNull AbstractVehicleEntity vehicle) {
        // Check if we're in a tank
        if (vehicle instanceof TankEntityAbstract tank) {
            // Check if the ability is being held
            if (isHeldDown(rider, getId())) {
                // The pitch rises by 2.5 per tick while held, which is 50 per second at 20 ticks
                // per second. Any limit is left to adjustCannonPitch.
                tank.adjustCannonPitch(PITCH_INCREMENT);
            }
        }
    }
}
