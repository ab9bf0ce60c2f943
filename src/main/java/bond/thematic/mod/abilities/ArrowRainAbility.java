package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.entity.ThematicArrowEntity;
import bond.thematic.api.registries.item.ThematicArrowItem;
import bond.thematic.mod.arrows.ArrowRegistry;

import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_3218;

import org.jetbrains.annotations.NotNull;

/**
 * Drops amplifier() arrows straight down from 12.5 blocks above the player's feet, spread across a
 * circle of radius range().
 */
public class ArrowRainAbility extends ThematicAbility implements IPressableAbility {
    public ArrowRainAbility(String abilityId, IAbilityLike.AbilityType press) {
        super(abilityId, press);
    }

    @Override
    public void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        if (playerEntity.method_37908().field_9236) return;
        if (getCooldown(playerEntity) <= 0) {
            // Get the amplifier to determine the number of arrows
            int numArrows = amplifier(playerEntity);
            var height = 12.5f;

            // Create an arrow item stack
            var arrowStack = new class_1799(ArrowRegistry.ARROW.getItem());
            var serverWorld = (class_3218) playerEntity.method_37908();

            if (arrowStack.method_7909() instanceof ThematicArrowItem useItem) {
                // Loop to shoot the arrows in a circular area
                for (int i = 0; i < numArrows; i++) {
                    var arrowEntity = new ThematicArrowEntity(ArrowRegistry.ARROW.getEntityType(), serverWorld, playerEntity, arrowStack, useItem.getGadget());

                    // Generate a random position within a circle of radius R around the player
                    double angle = Math.random() * 2 * Math.PI;  // Random angle
                    // The x and z radii use separate random factors, so every point stays within
                    // range() of the player but is not spread evenly over the circle.
                    double xOffset = Math.random() * range(playerEntity) * Math.cos(angle);  // Random x direction
                    double zOffset = Math.random() * range(playerEntity) * Math.sin(angle);  // Random z direction

                    // Position the arrows around the area above the player
                    double x = playerEntity.method_23317() + xOffset;
                    double y = playerEntity.method_23318() + height;  // Arrows spawn above the player
                    double z = playerEntity.method_23321() + zOffset;

                    arrowEntity.method_23327(x, y, z);

                    // Set the arrow's direction (straight down)
                    arrowEntity.method_7485(0.0, -1.5, 0.0, 2.5F, 10.0F);  // Arrows fall downward

                    // Increased arrow damage
                    arrowEntity.method_7438(arrowEntity.method_7448() + damage(playerEntity));
                    arrowEntity.field_7572 = class_1665.class_1666.field_7594;
                    // Each arrow is also set to the owner right after construction, although the
                    // constructor already received the player.
                    arrowEntity.method_7439(true);

                    // Set the owner to the player
                    arrowEntity.method_7432(playerEntity);
                    playerEntity.method_37908().method_8649(arrowEntity);
                }
            }
            // Set cooldown for the ability
            setCooldown(playerEntity, cooldown(playerEntity));
        }
    }
}
