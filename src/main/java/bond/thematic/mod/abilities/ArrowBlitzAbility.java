package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.entity.ThematicArrowEntity;
import bond.thematic.api.registries.item.ThematicArrowItem;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.arrows.ArrowRegistry;

import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_3218;

import org.jetbrains.annotations.NotNull;

/**
 * Launches the player upward, then 125 ms later fires amplifier() arrows in an even ring around
 * them.
 */
public class ArrowBlitzAbility extends ThematicAbility implements IPressableAbility {

    public ArrowBlitzAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }

    @Override
    public void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        // Server only; the cast to class_3218 below depends on this.
        if (playerEntity.method_37908().field_9236) return;
        if (getCooldown(playerEntity) <= 0) {
            // Get the amplifier to determine the number of arrows
            int numArrows = amplifier(playerEntity);
            // The player's yaw and pitch
            float baseYaw = playerEntity.method_36454();
            float pitch = playerEntity.method_36455();
            // Keep the player's initial eye y position
            double y = playerEntity.method_23320();

            // Launch the player upwards
            playerEntity.method_18800(0, 1.25, 0);
            playerEntity.field_6007 = true;
            playerEntity.field_6037 = true;

            var arrowStack = new class_1799(ArrowRegistry.ARROW.getItem());
            var serverWorld = (class_3218) playerEntity.method_37908();

            // Fire the arrows after a short delay
            scheduleTaskMilliseconds("arrow", 125, server -> {
                if (arrowStack.method_7909() instanceof ThematicArrowItem useItem) {
                    for (int i = 0; i < numArrows; i++) {
                        var arrowEntity = new ThematicArrowEntity(ArrowRegistry.ARROW.getEntityType(), serverWorld, playerEntity, arrowStack, useItem.getGadget());

                        // Calculate the yaw for this arrow in the circle, with slight deviation
                        float yawOffset = (float) (i * (360.0 / numArrows));
                        float currentYaw = baseYaw + yawOffset;

                        // Add a small random deviation to the pitch for more natural spread
                        float randomPitchOffset = Thematic.random().nextFloat() * 10 - 5; // Random pitch deviation between -5 and +5 degrees
                        float currentPitch = pitch + randomPitchOffset;

                        // Calculate arrow direction based on slightly deviated pitch and yaw
                        class_243 direction = class_243.method_1030(currentPitch, currentYaw);

                        // Set the arrow's velocity
                        arrowEntity.method_7485(direction.field_1352, direction.field_1351, direction.field_1350, 1.5f, 1.0f);

                        // Calculate the offset to position the arrows in a circle around the player
                        class_243 offset = direction.method_1024((float) Math.toRadians(90.0f)).method_1021(0.5);

                        // Position the arrows in a circle around the player
                        arrowEntity.method_23327(playerEntity.method_23317(), y, playerEntity.method_23321());
                        // The height added here comes on top of the captured eye y.
                        arrowEntity.method_5814(arrowEntity.method_23317() + offset.field_1352, arrowEntity.method_23318() + offset.field_1351 + playerEntity.method_18381(playerEntity.method_18376()), arrowEntity.method_23321() + offset.field_1350);

                        // Increased arrow damage
                        arrowEntity.method_7438(arrowEntity.method_7448() + damage(playerEntity));
                        arrowEntity.field_7572 = class_1665.class_1666.field_7594;
                        playerEntity.method_37908().method_8649(arrowEntity);
                    }
                    // Set cooldown for the ability
                    setCooldown(playerEntity, cooldown(playerEntity));
                }
            });
        }
    }
}
