/*
 * PRESS vehicle ability that fires a TankGrenadeAbstractEntity from a TankEntityAbstract's cannon.
 * press checks the vehicle's cooldown, calls activate, and then sets the cooldown to 60. activate
 * combines hull yaw plus turret yaw with the cannon pitch into a direction, spawns the projectile
 * at the cannon position at speed 5, and plays a firing sound. A vehicle that is not a tank still
 * gets the cooldown but fires nothing.
 */
package bond.thematic.mod.abilities.vehicle;

import bond.thematic.api.registries.entity.AbstractVehicleAbility;
import bond.thematic.api.registries.entity.AbstractVehicleEntity;
import bond.thematic.mod.entity.living.TankEntityAbstract;
import bond.thematic.mod.entity.living.TankGrenadeAbstractEntity;

import net.minecraft.class_1657;
import net.minecraft.class_243;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.jetbrains.annotations.NotNull;

public class CannonFireAbility extends AbstractVehicleAbility {

    public CannonFireAbility(String abilityId) {
        super(abilityId, AbilityType.PRESS);
    }

    @Override
    public void activate(@NotNull class_1657 rider, @NotNull AbstractVehicleEntity vehicle) {
        // Nothing is spawned when the rider's world reports method_8608 as true, yet press still
        // sets the cooldown in that case.
        if (rider.method_37908().method_8608()) return;

        if (vehicle instanceof TankEntityAbstract tank) {
            // Get tank direction vectors
            float tankYaw = tank.method_36454();
            float turretYaw = tank.getTurretRotation();
            float cannonPitch = tank.getCannonPitch();

            // Calculate final cannon forward direction
            float yawRad = (float) Math.toRadians(tankYaw + turretYaw);
            float pitchRad = (float) Math.toRadians(cannonPitch);

            // Yaw and pitch become a unit vector: x = -sin(yaw)cos(pitch), y = -sin(pitch), z =
            // cos(yaw)cos(pitch). Yaw 0 with pitch 0 gives (0, 0, 1), yaw 90 gives (-1, 0, 0), and
            // a positive pitch tilts the shot downward.
            class_243 cannonDirection = new class_243(
                    -Math.sin(yawRad) * Math.cos(pitchRad),
                    -Math.sin(pitchRad),
                    Math.cos(yawRad) * Math.cos(pitchRad)
            ).method_1029();

            // Get cannon position
            class_243 cannonPosition = tank.getCannonPosition();

            // Create projectile
            TankGrenadeAbstractEntity projectile = new TankGrenadeAbstractEntity(vehicle.method_37908(), rider);
            projectile.method_7432(rider);

            // Position projectile at cannon
            projectile.method_23327(cannonPosition.field_1352, cannonPosition.field_1351, cannonPosition.field_1350);

            // Set projectile velocity
            float projectileSpeed = 5.0f;
            // Scaling the unit direction by 5 makes the velocity's length exactly 5 along the
            // cannon axis.
            class_243 velocity = cannonDirection.method_1021(projectileSpeed);
            projectile.method_18799(velocity);

            // After the projectile is spawned, the sound plays at the cannon position with volume
            // 1 and a pitch of 0.8 plus 0.2 times a value from the tank's random source.
            tank.method_37908().method_8649(projectile);

            // Play firing sound
            tank.method_37908().method_43128(
                    null,
                    cannonPosition.field_1352, cannonPosition.field_1351, cannonPosition.field_1350,
                    class_3417.field_15152,
                    class_3419.field_15248,
                    1.0f,
                    0.8f + tank.method_6051().method_43057() * 0.2f
            );
        }
    }

    @Override
    public void press(@NotNull class_1657 player, @NotNull AbstractVehicleEntity vehicle) {
        // Any positive cooldown blocks firing. The cooldown is read and set per vehicle, not per
        // rider.
        if (getCooldown(vehicle) > 0) return; // Check cooldown before firing

        activate(player, vehicle);
        setCooldown(vehicle, cooldown(player)); // Set cooldown after firing
    }

    @Override
    public int cooldown(@NotNull class_1657 player) {
        return 60; // 3 seconds at 20 ticks/second
    }
}
