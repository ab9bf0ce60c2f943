package bond.thematic.mod.abilities.vehicle;

import bond.thematic.api.registries.entity.AbstractVehicleAbility;
import bond.thematic.api.registries.entity.AbstractVehicleEntity;
import bond.thematic.api.util.AbilityUtils;

import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_1657;

import org.jetbrains.annotations.NotNull;

public class CollideAbility extends AbstractVehicleAbility {

    public CollideAbility(String abilityId){
        super(abilityId, AbilityType.PASSIVE);
    }

    @Override
    public void activate(@NotNull class_1657 rider, @NotNull AbstractVehicleEntity vehicle) {
        /** Passive abilities do not require activation */
    }

    @Override
    public void tick(@NotNull class_1657 rider, @NotNull AbstractVehicleEntity vehicle){
        // Runs every tick with no cooldown, so a target that stays within 1.5 of the vehicle box
        // is hit again on each tick.
        List<class_1309> targets = AbilityUtils.aoeTargets(rider.method_37908(), vehicle.method_5829().method_1014(1.5));
        for (class_1309 target : targets) {
            double directionX = vehicle.method_5720().field_1352;
            double directionZ = vehicle.method_5720().field_1350;
            // The vehicle itself is excluded here. Whether the rider is excluded depends on
            // thematic$canHit.
            if (target.thematic$canHit(rider) && target != vehicle) {
                target.method_5643(rider.method_48923().method_48802(rider), 22.5f);
                // Adds to the current velocity rather than replacing it. A vehicle vector of (0,
                // 0, 1) adds (0, 1.5, 5).
                target.method_18799(target.method_18798().method_1031(directionX * 5, 1.5, directionZ * 5));
                target.field_6007 = true; // Necessary for LivingEntity to send velocity based updates
                target.field_6037 = true; // And we need to manually tell it to send velocity updates being it was modified manually...
            }
        }
    }
}
