package bond.thematic.api.ability;

import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.data.ability.RayCastComponent;

import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3959;
import net.minecraft.class_3965;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Interface for abilities that require raycast detection.
 * This interface defines methods for raycasting to detect blocks,
 * entities, and hit sides for various ability mechanics.
 */
public interface IRaycastDetectionAbility {

    /**
     * Gets the default raycast range for this ability.
     */
    double DEFAULT_RANGE = 5.0;

    /**
     * Gets the default entity detection radius.
     */
    double DEFAULT_ENTITY_RADIUS = 1.0;

    /**
     * Gets the raycast range for this ability.
     * Override to customize the detection range.
     * Default implementation returns DEFAULT_RANGE.
     *
     * @param player The player casting the raycast
     * @return The range to detect blocks/entities within
     */
    default double getDetectionRange(@NotNull class_1657 player) {
        return DEFAULT_RANGE;
    }

    /**
     * Gets the entity detection radius for this ability.
     * Override to customize entity detection area.
     * Default implementation returns DEFAULT_ENTITY_RADIUS.
     *
     * @param player The player performing the detection
     * @return The radius around the detected point to search for entities
     */
    default double getEntityDetectionRadius(@NotNull class_1657 player) {
        return DEFAULT_ENTITY_RADIUS;
    }

    /**
     * Performs a raycast to find a block the player is looking at.
     *
     * @param player The player casting the raycast
     * @param range The maximum range to detect blocks
     * @return The block hit result if a block was hit, null otherwise
     */
    @Nullable
    default class_3965 raycastForBlocks(@NotNull class_1657 player, double range) {
        // The ray runs from start along the look vector for range blocks; e.g. range 5 looking
        // straight along +X ends 5 blocks further along X.
        class_243 start = player.method_33571();
        class_243 direction = player.method_5720();
        class_243 end = start.method_1019(direction.method_1021(range));

        class_3959 context = new class_3959(
                start,
                end,
                class_3959.class_3960.field_17559,
                class_3959.class_242.field_1348,
                player
        );

        class_239 result = player.method_37908().method_17742(context);

        // Any result of another type gives null, so the cast below only runs on a block hit.
        if (result.method_17783() == class_239.class_240.field_1332) {
            return (class_3965) result;
        }

        return null;
    }

    /**
     * Performs a raycast using the RayCastComponent system.
     *
     * @param player The player casting the raycast
     * @param range The maximum range to detect blocks
     * @return The block position that was hit, null if no block was hit
     */
    @Nullable
    default class_2338 raycastForBlocksUsingComponent(@NotNull class_1657 player, double range) {
        // Casting stores the hit in the player's RAYCAST component; getHitSide later reads that
        // stored result.
        RayCastComponent rayCastComponent = EntityComponents.RAYCAST.get(player);
        rayCastComponent.rayCastBlock(player, range);
        return rayCastComponent.getBlockPos();
    }

    /**
     * Gets the side of the block that was hit by the raycast.
     *
     * @param player The player who cast the raycast
     * @return The direction of the hit side, null if no side information available
     */
    @Nullable
    default class_2350 getHitSide(@NotNull class_1657 player) {
        // Casts nothing itself; it reports what the component last recorded, so call
        // raycastForBlocksUsingComponent first to get a current side.
        RayCastComponent rayCastComponent = EntityComponents.RAYCAST.get(player);
        return rayCastComponent.getHitSide();
    }

    /**
     * Finds entities in the direction the player is looking.
     * Stretches the player's bounding box along the look direction,
     * then searches for entities in that area.
     *
     * @param player The player casting the detection
     * @param range The range to search for entities
     * @param radius The radius around the search area to expand by
     * @return List of entities found in the look direction
     */
    @NotNull
    default List<class_1297> findEntitiesInLookDirection(@NotNull class_1657 player, double range, double radius) {
        // The search box is the player's bounding box stretched by direction times range, then
        // grown by radius on every side. The box is axis-aligned, so a diagonal look covers a
        // wider area than the line of sight; e.g. range 5, radius 1, facing +X spans 5 extra
        // blocks along X plus 1 all round.
        class_243 start = player.method_33571();
        class_243 direction = player.method_5720();
        class_243 end = start.method_1019(direction.method_1021(range));

        // Search for entities in the box along the look direction
        return player.method_37908().method_8335(
                player,
                player.method_5829().method_18804(direction.method_1021(range)).method_1014(radius)
        );
    }

    /**
     * Finds living entities in the direction the player is looking.
     * Convenience method that filters for living entity instances only.
     *
     * @param player The player casting the detection
     * @param range The range to search for entities
     * @param radius The radius around the search area to expand by
     * @return List of living entities found in the look direction
     */
    @NotNull
    default List<class_1309> findLivingEntitiesInLookDirection(@NotNull class_1657 player, double range, double radius) {
        // Keeps the order of the underlying list; Stream.toList returns an unmodifiable list.
        List<class_1297> entities = findEntitiesInLookDirection(player, range, radius);
        return entities.stream()
                .filter(entity -> entity instanceof class_1309)
                .map(entity -> (class_1309) entity)
                .toList();
    }

    /**
     * Finds the closest living entity in the direction the player is looking.
     *
     * @param player The player casting the detection
     * @param range The range to search for entities
     * @param radius The radius around the search area to expand by
     * @return The closest living entity found, null if none found
     */
    @Nullable
    default class_1309 findClosestLivingEntity(@NotNull class_1657 player, double range, double radius) {
        List<class_1309> entities = findLivingEntitiesInLookDirection(player, range, radius);

        if (entities.isEmpty()) {
            return null;
        }

        // Closest means straight-line distance between the player's position and each entity's
        // position, not distance along the look direction.
        class_243 playerPos = player.method_19538();
        return entities.stream()
                .min((e1, e2) -> Double.compare(
                        e1.method_19538().method_1022(playerPos),
                        e2.method_19538().method_1022(playerPos)
                ))
                .orElse(null);
    }

    /**
     * Checks if a position contains a solid block that can be attached to.
     *
     * @param player The player performing the check
     * @param pos The position to check
     * @return True if the position contains a solid block
     */
    default boolean isValidSolidBlock(@NotNull class_1657 player, @Nullable class_2338 pos) {
        // Null from a missed raycast counts as not solid, so raycastForBlocksUsingComponent
        // results can be passed straight in.
        if (pos == null) {
            return false;
        }

        class_2680 blockState = player.method_37908().method_8320(pos);
        return !blockState.method_26215() && blockState.method_26212(player.method_37908(), pos);
    }

    /**
     * Checks if a direction is horizontal (not up or down).
     *
     * @param direction The direction to check
     * @return True if the direction is horizontal (NORTH, SOUTH, EAST, WEST)
     */
    default boolean isHorizontalDirection(@Nullable class_2350 direction) {
        // Null is not horizontal; only field_11036 and field_11033 are excluded, so every other
        // direction counts.
        return direction != null && direction != class_2350.field_11036 && direction != class_2350.field_11033;
    }

    /**
     * Gets the distance to a block position from the player.
     *
     * @param player The player to measure from
     * @param pos The block position to measure to
     * @return The distance in blocks, or Double.MAX_VALUE if pos is null
     */
    default double getDistanceToBlock(@NotNull class_1657 player, @Nullable class_2338 pos) {
        if (pos == null) {
            // MAX_VALUE makes isWithinRange false for a null pos at any finite range.
            return Double.MAX_VALUE;
        }

        // Measured from method_19538, not from the method_33571 point the raycasts start at, so
        // this can differ from the ray length.
        return player.method_19538().method_1022(class_243.method_24953(pos));
    }

    /**
     * Checks if a block position is within a certain range of the player.
     *
     * @param player The player to check from
     * @param pos The block position to check
     * @param range The maximum range
     * @return True if the block is within range
     */
    default boolean isWithinRange(@NotNull class_1657 player, @Nullable class_2338 pos, double range) {
        return getDistanceToBlock(player, pos) <= range;
    }
}
