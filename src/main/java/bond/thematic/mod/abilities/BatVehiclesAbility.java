/*
 * Summons a vehicle for the pressing player. onPress runs executePress only when the world's
 * field_9236 flag is false. executePress first tries to recall the entity stored under the
 * "linkedEntity" key. Failing that, and with the cooldown at zero or below, it starts the
 * cooldown, creates one of two vehicle entities, stores it under that key and calls it to the
 * player. canPress applies the same cooldown and field_9236 conditions.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.registries.entity.AbstractVehicleEntity;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.entity.ThematicEntities;
import bond.thematic.mod.entity.living.BatmobileEntityAbstract;
import bond.thematic.mod.entity.living.BatwingEntityAbstract;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

public class BatVehiclesAbility extends GenericVehicleAbility implements IPressableAbility {

    /**
     * The parent always receives BATMOBILE_ENTITY_TYPE, whichever of the two vehicle classes
     * executePress later creates.
     */
    public BatVehiclesAbility(String id, IAbilityLike.AbilityType type) {
        super(id,
                type, ThematicEntities.BATMOBILE_ENTITY_TYPE
        );
    }

    @Override
    public void onPress(class_1657 playerEntity, class_1799 armorStack) {
        if (!playerEntity.method_37908().field_9236) {
            executePress(playerEntity, armorStack);
        }
    }

    private void executePress(class_1657 playerEntity, class_1799 armorStack) {
        // The stored link is checked first, so a live linked vehicle is recalled instead of a
        // second one being spawned; this path ignores the cooldown entirely.
        class_1297 vehicleEntity = AbilityUtils.getEntity(playerEntity, "linkedEntity", playerEntity.method_37908());
        if (vehicleEntity instanceof AbstractVehicleEntity thematicVehicle) {
            thematicVehicle.callVehicleToPlayer(playerEntity);
        } else if (!playerEntity.method_37908().field_9236 && getCooldown(playerEntity) <= 0) {
            // The cooldown is set before spawning, so while it runs a press can only recall the
            // stored vehicle.
            AbilityUtils.setActive(playerEntity, this.getId(), this.cooldown(playerEntity), false);
            // Determine whether to create a BatmobileEntity or a BatwingEntity depending on whether player is on ground
            if (playerEntity.method_24828()) {
                vehicleEntity = new BatmobileEntityAbstract(playerEntity.method_37908());
            } else {
                vehicleEntity = new BatwingEntityAbstract(playerEntity.method_37908());
            }

            // Storing the new entity under the same key read above makes the next press take the
            // recall branch.
            AbilityUtils.storeEntity(playerEntity, "linkedEntity", vehicleEntity);
            ((AbstractVehicleEntity) vehicleEntity).callVehicleToPlayer(playerEntity);
        }
    }

    @Override
    public boolean canPress(class_1657 player, class_1799 armorStack) {
        return this.getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }

}
