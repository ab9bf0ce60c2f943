/*
 * HOLD vehicle ability that fires twin bullets from a TankEntityAbstract while the key is held.
 * Each tick it ends the hold once the vehicle cooldown reaches duration(...). It fires a pair of
 * BulletEntity objects whenever at least 2 game ticks have passed since the time stored under
 * "LastFired" in the vehicle's data component. The cooldown rises on held ticks and falls on
 * released ones, so it works as a heat counter that caps how long a single burst can last.
 */
package bond.thematic.mod.abilities.vehicle;

import bond.thematic.api.registries.armors.effect.AbilityEffect;
import bond.thematic.api.registries.armors.effect.AbilityEffects;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.data.vehicle.VehicleDataComponent;
import bond.thematic.api.registries.entity.AbstractVehicleAbility;
import bond.thematic.api.registries.entity.AbstractVehicleEntity;
import bond.thematic.api.registries.particle.ThematicParticleTypes;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.entity.living.BulletEntity;
import bond.thematic.mod.entity.living.TankEntityAbstract;

import com.vicmatskiv.pointblank.registry.SoundRegistry;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2503;
import net.minecraft.class_3414;
import net.minecraft.class_3419;

import org.jetbrains.annotations.NotNull;

public class ShootGunsAbility extends AbstractVehicleAbility {

    /**
     * These offsets are measured from the tank position: 2.55 up, 0.9 along the yaw-only forward
     * direction, and 0.6 to either side.
     */
    private static final float GUN_HEIGHT = 2.55f;
    private static final float GUN_FORWARD_OFFSET = 0.9f;
    private static final float GUN_SIDE_OFFSET = 0.6f;

    public ShootGunsAbility(String abilityId){
        super(abilityId, AbilityType.HOLD);
    }

    @Override
    public void activate(@NotNull class_1657 rider, @NotNull AbstractVehicleEntity vehicle) {
    }

    @Override
    public void tick(@NotNull class_1657 playerEntity, @NotNull AbstractVehicleEntity vehicle){
        if (!(vehicle instanceof TankEntityAbstract tank)) return;

        int cooldown = duration(playerEntity);
        // Always verify holding state
        if (getCooldown(vehicle) >= cooldown) {
            AbilityUtils.stopHolding(playerEntity, getId());
        }

        // Check if ability is still being held
        if (isHeldDown(playerEntity, getId())) {
            // Check fire rate using game time
            long currentTime = playerEntity.method_37908().method_8510();
            // With no stored time, getLastFireTime returns 0, so the first shot fires at once. At
            // game time 100 with a last fire at 99 the gap is 1 and nothing fires; at 101 both
            // guns fire.
            long lastFireTime = getLastFireTime(vehicle);

            // Fire every 2 ticks
            if (currentTime - lastFireTime >= 2) {
                setLastFireTime(vehicle, currentTime);

                // Get tank direction vectors
                float tankYaw = tank.method_36454();
                float turretYaw = tank.getTurretRotation();
                // Aim uses the turret pitch, not the cannon pitch that CannonFireAbility uses.
                float turretPitch = tank.getTurretPitch();

                // Calculate final gun direction
                float finalYaw = tankYaw + turretYaw;
                float yawRad = (float) Math.toRadians(finalYaw);
                float pitchRad = (float) Math.toRadians(turretPitch);

                class_243 direction = new class_243(
                        -Math.sin(yawRad) * Math.cos(pitchRad),
                        -Math.sin(pitchRad),
                        Math.cos(yawRad) * Math.cos(pitchRad)
                ).method_1029();

                // Calculate gun positions
                class_243 basePos = tank.method_19538();
                // forwardVec leaves out pitch, so the gun positions stay level as the guns aim up
                // or down. Its cross product with (0, 1, 0) gives a horizontal side vector; at yaw
                // 0, forward is (0, 0, 1) and the side vector is (-1, 0, 0).
                class_243 forwardVec = new class_243(-Math.sin(yawRad), 0, Math.cos(yawRad)).method_1029();
                class_243 rightVec = forwardVec.method_1036(new class_243(0, 1, 0)).method_1029();

                // The two guns differ only in the sign of the side offset: -0.6 along rightVec for
                // leftGunPos and +0.6 for rightGunPos.
                class_243 leftGunPos = basePos
                        .method_1031(0, GUN_HEIGHT, 0)
                        .method_1019(forwardVec.method_1021(GUN_FORWARD_OFFSET))
                        .method_1019(rightVec.method_1021(-GUN_SIDE_OFFSET));

                class_243 rightGunPos = basePos
                        .method_1031(0, GUN_HEIGHT, 0)
                        .method_1019(forwardVec.method_1021(GUN_FORWARD_OFFSET))
                        .method_1019(rightVec.method_1021(GUN_SIDE_OFFSET));

                // Create and fire bullets
                BulletEntity leftBullet = createBullet(playerEntity, 2.5f, leftGunPos, direction);
                BulletEntity rightBullet = createBullet(playerEntity, 2.5f, rightGunPos, direction);

                // The sound is played only when the pointblank mod is loaded, because it comes
                // from that mod's SoundRegistry; the bullets are spawned either way.
                if (FabricLoader.getInstance().isModLoaded("pointblank")) {
                    playerEntity.method_37908().method_45447(
                            null,
                            class_2338.method_49638(playerEntity.method_19538()),
                            (class_3414) SoundRegistry.M134MINIGUN.get(),
                            class_3419.field_15248
                    );
                }

                playerEntity.method_37908().method_8649(leftBullet);
                playerEntity.method_37908().method_8649(rightBullet);
            }
            // The counter rises once per held tick even when the 2-tick gap blocks firing, so the
            // limit counts held ticks, not shots.
            incrementCooldown(vehicle);
        } else {
            // Not holding, decrement cooldown until reset
            decrementCooldown(vehicle);
        }
    }

    private long getLastFireTime(@NotNull AbstractVehicleEntity vehicle) {
        VehicleDataComponent dataComponent = EntityComponents.VEHICLE_DATA.get(vehicle);
        // A missing value, or one that is not a long tag, reads as 0.
        if (dataComponent.get("LastFired") instanceof class_2503 nbtLong) {
            return nbtLong.method_10699();
        }
        return 0L;
    }

    private void setLastFireTime(@NotNull AbstractVehicleEntity vehicle, long currentTime) {
        VehicleDataComponent dataComponent = EntityComponents.VEHICLE_DATA.get(vehicle);
        dataComponent.set("LastFired", class_2503.method_23251(currentTime));
    }

    /**
     * Each bullet gets its own effect list holding only GENERIC_EFFECT, the player as owner, the
     * given damage (2.5 from tick), and ThematicParticleTypes.field_22247.
     */
    public BulletEntity createBullet(class_1657 playerEntity, float damage, class_243 pos, class_243 direction) {
        List<AbilityEffect> effects = new ArrayList<>();
        effects.add(AbilityEffects.GENERIC_EFFECT);

        BulletEntity bullet = new BulletEntity(
                playerEntity.method_37908(),
                playerEntity,
                damage,
                effects,
                ThematicParticleTypes.field_22247
        );

        // Position bullet at gun
        bullet.method_33574(pos);

        // The caller passes a normalized direction, so the velocity's length equals this speed of
        // 4.5.
        float speed = 4.5f;
        bullet.method_18800(direction.field_1352 * speed, direction.field_1351 * speed, direction.field_1350 * speed);

        return bullet;
    }
}
