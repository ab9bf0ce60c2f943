package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.data.ability.RayCastComponent;

import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1679;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_243;

import org.jetbrains.annotations.NotNull;

/**
 * Fires three waves of 8 arrows, 100 ms apart, that converge on the point the player is looking
 * at, up to 128 blocks away.
 */
public class ArrowStrikeAbility extends ThematicAbility implements IPressableAbility {

    public ArrowStrikeAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }

    @Override
    public void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        if (playerEntity.method_37908().field_9236) return;
        if (getCooldown(playerEntity) <= 0) {
            final int ARROWS_PER_REPEAT = 8;
            final float AREA_RADIUS = 3.0f;
            var eyePos = playerEntity.method_33571();
            var lookVec = playerEntity.method_5828(1.0F);
            var targetPos = eyePos.method_1019(lookVec.method_1021(128));

            // An entity hit takes priority; otherwise the point from method_5745 at the same 128
            // reach is used.
            var entityHitResult = RayCastComponent.raycastEntities(playerEntity, eyePos, targetPos,128);

            var hitResult = playerEntity.method_5745(128,
                    0.0F, false);
            targetPos = hitResult.method_17784();

            if(entityHitResult != null)
                targetPos = entityHitResult.method_17784();

            if (targetPos != null) {
                // Schedule the arrow-shooting task with 100ms delay between each repeat
                var finalTargetPos = targetPos;
                // Waves run at 0, 100 and 200 ms, and each one reads the player's world again when
                // it runs.
                for (int i = 0; i < 3; i++) {
                    scheduleTaskMilliseconds("arrow", 100 * i, server -> {
                        spawnArrows(playerEntity.method_37908(), finalTargetPos, ARROWS_PER_REPEAT, AREA_RADIUS);
                    });
                }
                // The cooldown starts at the press, before any wave has fired.
                setCooldown(playerEntity, cooldown(playerEntity));
            }
        }
    }

    /**
     * Arrows start on the edge of the circle, not inside it. With radius 3, each starts 3 blocks
     * out and 3 blocks above the target and is aimed at the target shifted 0.5 on each axis.
     */
    private void spawnArrows(class_1937 world, class_243 targetPos, int numArrows, float radius) {
        for (int i = 0; i < numArrows; i++) {
            // Generate a random position within the circular area
            double angle = Math.random() * 2 * Math.PI;  // Random angle
            double xOffset = radius * Math.cos(angle);   // Random x position within the area
            double zOffset = radius * Math.sin(angle);   // Random z position within the area

            // Set the arrow's spawn position slightly above the target
            double x = targetPos.method_10216() + xOffset;
            double y = targetPos.method_10214() + radius;  // Slightly above the target position
            double z = targetPos.method_10215() + zOffset;

            // Create an arrow at the random position
            var arrowEntity = new class_1679(world, x, y, z);

            // Calculate direction as the vector from the arrow to the target and normalize
            var targetVec = new class_243(targetPos.method_10216() + 0.5, targetPos.method_10214() + 0.5, targetPos.method_10215() + 0.5);
            var arrowPos = new class_243(x, y, z);
            var direction = targetVec.method_1020(arrowPos).method_1029();  // Normalize the vector

            // Set velocity for the arrow to go toward the target point
            arrowEntity.method_7485(direction.field_1352, direction.field_1351, direction.field_1350, 1.5f, 1.0f);  // Direct the arrow directly toward the target

            // Set arrow damage, pickup permissions, etc.
            arrowEntity.method_7438(arrowEntity.method_7448() + 1.0f);  // Adjust the damage as needed
            arrowEntity.field_7572 = class_1665.class_1666.field_7594;
            arrowEntity.method_7439(true);  // Set critical damage for the arrow

            // Spawn the arrow into the world
            world.method_8649(arrowEntity);
        }
    }
}
