/*
 * Pressed ability that links the player to one vehicle of a fixed entity type. If the entity
 * stored under "linkedEntity" is alive and of that type, a press calls it back to the player.
 * Otherwise, and only with no cooldown, a press creates a new vehicle of the type, stores it as
 * the link, starts the cooldown and calls it to the player.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.entity.AbstractVehicleEntity;
import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

public class GenericVehicleAbility extends ThematicAbility implements IPressableAbility {
    /**
     * This is the one entity type this instance creates and accepts as its linked vehicle.
     */
    private final class_1299<? extends AbstractVehicleEntity> vehicleEntityType;

    public GenericVehicleAbility(String abilityId, IAbilityLike.AbilityType type, class_1299<? extends AbstractVehicleEntity> vehicleEntityType) {
        super(abilityId, type);
        this.vehicleEntityType = vehicleEntityType;
    }

    public class_1299<? extends AbstractVehicleEntity> getVehicleEntityEntityType() {
        return this.vehicleEntityType;
    }

    @Override
    public void onPress(class_1657 playerEntity, class_1799 armorStack) {
        if (playerEntity.method_37908().field_9236) return;

        // The "linkedEntity" key is not specific to this ability. A stored entity of another
        // vehicle type fails the type check below, and creating a new vehicle overwrites that
        // link.
        class_1297 vehicleEntity = AbilityUtils.getEntity(playerEntity, "linkedEntity", playerEntity.method_37908());
        if (vehicleEntity instanceof AbstractVehicleEntity thematicVehicle && thematicVehicle.method_5805()
                && thematicVehicle.method_5864() == this.vehicleEntityType) {
            // Recalling an existing vehicle ignores the cooldown and does not reset it.
            thematicVehicle.callVehicleToPlayer(playerEntity);
        } else if (getCooldown(playerEntity) <= 0) {
            AbstractVehicleEntity vehicle = this.vehicleEntityType.method_5883(playerEntity.method_37908());
            // The vehicle is created only if create returns an entity; a null result leaves the
            // cooldown and the link unchanged.
            if (vehicle == null) return;

            // The inactive flag with the full cooldown value starts the cooldown, the same pattern
            // GetOverHereAbility uses when its chain ends.
            AbilityUtils.setActive(playerEntity, this.getId(), this.cooldown(playerEntity), false);
            AbilityUtils.storeEntity(playerEntity, "linkedEntity", vehicle);
            vehicle.callVehicleToPlayer(playerEntity);
        }
    }

    @Override
    public boolean canPress(class_1657 player, class_1799 armorStack) {
        // canPress requires the cooldown to be zero, while onPress on its own would allow a recall
        // during cooldown.
        return this.getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }
}
