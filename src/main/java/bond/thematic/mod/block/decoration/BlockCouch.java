/*
 * Defines a couch block that can be waterlogged and whose state records a facing and one of
 * several couch shapes, each mapped to a prebuilt outline made from boxes. On placement the facing
 * is set opposite to the player's horizontal facing and determineShape picks the shape from which
 * of the four horizontal neighbours are couches. Each neighbour update runs determineShape again
 * and writes the result back, so rows and corners reshape as couches are added or removed. Using
 * the block with the main hand on the server seats the player on a ChairEntity found in, or
 * spawned into, the block's box. Replacing the block with a different block removes those chair
 * entities.
 */
package bond.thematic.mod.block.decoration;

import bond.thematic.mod.entity.ThematicEntities;
import bond.thematic.mod.entity.living.ChairEntity;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_2383;
import net.minecraft.class_247;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2753;
import net.minecraft.class_2754;
import net.minecraft.class_3218;
import net.minecraft.class_3610;
import net.minecraft.class_3612;
import net.minecraft.class_3726;
import net.minecraft.class_3730;
import net.minecraft.class_3737;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

/**
 * Implements the waterlogging interface, so the block's fluid handling is kept in step with the
 * WATERLOGGED property declared below.
 */
public class BlockCouch extends class_2248 implements class_3737 {
    /**
     * Enum-valued state property holding which CouchShape piece this block shows; determineShape
     * writes it and method_9530 reads it.
     */
    public static final class_2754<CouchShape> SHAPE = class_2754.method_11850("shape", CouchShape.class);
    /**
     * Reuses the platform's horizontal facing property, so FACING only ever holds north, south,
     * east or west.
     */
    public static final class_2753 FACING = class_2383.field_11177;
    public static final class_2746 WATERLOGGED = class_2741.field_12508;
    
    // Default shape (single couch piece)
    private static final class_265 DEFAULT_NORTH = Stream.of(
            class_2248.method_9541(0, 10, 13, 16, 21, 16),
            class_2248.method_9541(14, 10, 0, 17, 13, 15.9),
            class_2248.method_9541(-1, 10, 0, 2, 13, 15.9),
            class_2248.method_9541(0, 4, 0, 16, 10, 16),
            class_2248.method_9541(14, 0, 14, 16, 2, 16),
            class_2248.method_9541(0, 0, 14, 2, 2, 16),
            class_2248.method_9541(0, 0, 0, 2, 2, 2),
            class_2248.method_9541(0, 2, 0, 16, 4, 16),
            class_2248.method_9541(14, 0, 0, 16, 2, 2)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    /**
     * Every shape is built the same way: boxes given in pixel units, where 16 is one full block,
     * are merged by reduce into one union shape. The stream is never empty, so get() always
     * returns a value. For the default piece, legs are 2x2 boxes at y 0 to 2, the base runs from y
     * 2 to 4, the seat from 4 to 10, armrests from 10 to 13 reaching one pixel past the block (-1
     * or 17), and the backrest rises to y 21, above the block.
     */
    private static final class_265 DEFAULT_WEST = Stream.of(
            class_2248.method_9541(13, 10, 0, 16, 21, 16),
            class_2248.method_9541(0, 10, -1, 15.9, 13, 2),
            class_2248.method_9541(0, 10, 14, 15.9, 13, 17),
            class_2248.method_9541(0, 4, 0, 16, 10, 16),
            class_2248.method_9541(14, 0, 0, 16, 2, 2),
            class_2248.method_9541(14, 0, 14, 16, 2, 16),
            class_2248.method_9541(0, 0, 14, 2, 2, 16),
            class_2248.method_9541(0, 2, 0, 16, 4, 16),
            class_2248.method_9541(0, 0, 0, 2, 2, 2)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    /**
     * Backrest sits at z 0 to 3, the north side, so a south-facing couch opens toward the south;
     * armrests sit on the west and east edges.
     */
    private static final class_265 DEFAULT_SOUTH = Stream.of(
            class_2248.method_9541(0, 10, 0, 16, 21, 3),
            class_2248.method_9541(-1, 10, 0.1, 2, 13, 16),
            class_2248.method_9541(14, 10, 0.1, 17, 13, 16),
            class_2248.method_9541(0, 4, 0, 16, 10, 16),
            class_2248.method_9541(0, 0, 0, 2, 2, 2),
            class_2248.method_9541(14, 0, 0, 16, 2, 2),
            class_2248.method_9541(14, 0, 14, 16, 2, 16),
            class_2248.method_9541(0, 2, 0, 16, 4, 16),
            class_2248.method_9541(0, 0, 14, 2, 2, 16)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    /**
     * Backrest sits at x 0 to 3, the west side, so an east-facing couch opens toward the east.
     */
    private static final class_265 DEFAULT_EAST = Stream.of(
            class_2248.method_9541(0, 10, 0, 3, 21, 16),
            class_2248.method_9541(0.1, 10, 14, 16, 13, 17),
            class_2248.method_9541(0.1, 10, -1, 16, 13, 2),
            class_2248.method_9541(0, 4, 0, 16, 10, 16),
            class_2248.method_9541(0, 0, 0, 2, 2, 2),
            class_2248.method_9541(0, 0, 14, 2, 2, 16),
            class_2248.method_9541(14, 0, 14, 16, 2, 16),
            class_2248.method_9541(0, 2, 0, 16, 4, 16),
            class_2248.method_9541(14, 0, 0, 16, 2, 2)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    // Middle shape (continuing couch piece)
    private static final class_265 MIDDLE_NORTH = Stream.of(
            class_2248.method_9541(0, 10, 13, 16, 21, 16),
            class_2248.method_9541(0, 4, 0, 16, 10, 16),
            class_2248.method_9541(0, 2, 0, 16, 4, 16)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    /**
     * Middle pieces keep only backrest, seat and base, with no armrests or legs, so a row of
     * couches reads as one long seat.
     */
    private static final class_265 MIDDLE_EAST = Stream.of(
            class_2248.method_9541(0, 10, 0, 3, 21, 16),
            class_2248.method_9541(0, 4, 0, 16, 10, 16),
            class_2248.method_9541(0, 2, 0, 16, 4, 16)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    /**
     * South-facing middle piece: backrest on the north edge (z 0 to 3).
     */
    private static final class_265 MIDDLE_SOUTH = Stream.of(
            class_2248.method_9541(0, 10, 0, 16, 21, 3),
            class_2248.method_9541(0, 4, 0, 16, 10, 16),
            class_2248.method_9541(0, 2, 0, 16, 4, 16)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    /**
     * West-facing middle piece: backrest on the east edge (x 13 to 16).
     */
    private static final class_265 MIDDLE_WEST = Stream.of(
            class_2248.method_9541(13, 10, 0, 16, 21, 16),
            class_2248.method_9541(0, 4, 0, 16, 10, 16),
            class_2248.method_9541(0, 2, 0, 16, 4, 16)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    // Left shape (left end of couch)
    private static final class_265 LEFT_NORTH = Stream.of(
            class_2248.method_9541(0, 10, 13, 16, 21, 16),
            class_2248.method_9541(14, 10, 0, 17, 13, 15.9),
            class_2248.method_9541(0, 4, 0, 16, 10, 16),
            class_2248.method_9541(14, 0, 14, 16, 2, 16),
            class_2248.method_9541(0, 2, 0, 16, 4, 16),
            class_2248.method_9541(14, 0, 0, 16, 2, 2)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    /**
     * An end piece keeps one armrest and the legs on that side only; for LEFT_SOUTH both sit on
     * the west edge (x -1 to 2 and x 0 to 2).
     */
    private static final class_265 LEFT_SOUTH = Stream.of(
            class_2248.method_9541(0, 10, 0, 16, 21, 3),
            class_2248.method_9541(-1, 10, 0.1, 2, 13, 16),
            class_2248.method_9541(0, 4, 0, 16, 10, 16),
            class_2248.method_9541(0, 0, 0, 2, 2, 2),
            class_2248.method_9541(0, 2, 0, 16, 4, 16),
            class_2248.method_9541(0, 0, 14, 2, 2, 16)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    /**
     * West-facing left end: armrest and legs on the north edge (z -1 to 2 and z 0 to 2).
     */
    private static final class_265 LEFT_WEST = Stream.of(
            class_2248.method_9541(13, 10, 0, 16, 21, 16),
            class_2248.method_9541(0, 10, -1, 15.9, 13, 2),
            class_2248.method_9541(0, 4, 0, 16, 10, 16),
            class_2248.method_9541(14, 0, 0, 16, 2, 2),
            class_2248.method_9541(0, 2, 0, 16, 4, 16),
            class_2248.method_9541(0, 0, 0, 2, 2, 2)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    /**
     * East-facing left end: armrest and legs on the south edge (z 14 to 17 and z 14 to 16).
     */
    private static final class_265 LEFT_EAST = Stream.of(
            class_2248.method_9541(0, 10, 0, 3, 21, 16),
            class_2248.method_9541(0.1, 10, 14, 16, 13, 17),
            class_2248.method_9541(0, 4, 0, 16, 10, 16),
            class_2248.method_9541(0, 0, 14, 2, 2, 16),
            class_2248.method_9541(0, 2, 0, 16, 4, 16),
            class_2248.method_9541(14, 0, 14, 16, 2, 16)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    // Right shape (right end of couch)
    private static final class_265 RIGHT_NORTH = Stream.of(
            class_2248.method_9541(0, 10, 13, 16, 21, 16),
            class_2248.method_9541(-1, 10, 0, 2, 13, 15.9),
            class_2248.method_9541(0, 4, 0, 16, 10, 16),
            class_2248.method_9541(0, 0, 14, 2, 2, 16),
            class_2248.method_9541(0, 2, 0, 16, 4, 16),
            class_2248.method_9541(0, 0, 0, 2, 2, 2)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    /**
     * Right ends mirror the left ends; facing south, the armrest and legs sit on the east edge (x
     * 14 to 17).
     */
    private static final class_265 RIGHT_SOUTH = Stream.of(
            class_2248.method_9541(0, 10, 0, 16, 21, 3),
            class_2248.method_9541(14, 10, 0.1, 17, 13, 16),
            class_2248.method_9541(0, 4, 0, 16, 10, 16),
            class_2248.method_9541(14, 0, 0, 16, 2, 2),
            class_2248.method_9541(0, 2, 0, 16, 4, 16),
            class_2248.method_9541(14, 0, 14, 16, 2, 16)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    /**
     * West-facing right end: armrest and legs on the south edge.
     */
    private static final class_265 RIGHT_WEST = Stream.of(
            class_2248.method_9541(13, 10, 0, 16, 21, 16),
            class_2248.method_9541(0, 10, 14, 15.9, 13, 17),
            class_2248.method_9541(0, 4, 0, 16, 10, 16),
            class_2248.method_9541(14, 0, 14, 16, 2, 16),
            class_2248.method_9541(0, 2, 0, 16, 4, 16),
            class_2248.method_9541(0, 0, 14, 2, 2, 16)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    /**
     * East-facing right end: armrest and legs on the north edge.
     */
    private static final class_265 RIGHT_EAST = Stream.of(
            class_2248.method_9541(0, 10, 0, 3, 21, 16),
            class_2248.method_9541(0.1, 10, -1, 16, 13, 2),
            class_2248.method_9541(0, 4, 0, 16, 10, 16),
            class_2248.method_9541(0, 0, 0, 2, 2, 2),
            class_2248.method_9541(0, 2, 0, 16, 4, 16),
            class_2248.method_9541(14, 0, 0, 16, 2, 2)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    // Corner Left shape (inner corner)
    private static final class_265 LEFT_CORNER_NORTH = Stream.of(
            class_2248.method_9541(0, 4, 0, 16, 10, 16),
            class_2248.method_9541(14, 0, 14, 16, 2, 16),
            class_2248.method_9541(13, 10, 0, 16, 21, 13),
            class_2248.method_9541(0, 10, 13, 16, 21, 16),
            class_2248.method_9541(0, 2, 0, 16, 4, 16)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    /**
     * Inner corner pieces have an L-shaped backrest, made of two boxes, along two adjacent edges
     * plus one leg at the corner where those edges meet; here the backrest runs along the north
     * and west edges with the leg at the north-west corner.
     */
    private static final class_265 LEFT_CORNER_SOUTH = Stream.of(
            class_2248.method_9541(0, 4, 0, 16, 10, 16),
            class_2248.method_9541(0, 0, 0, 2, 2, 2),
            class_2248.method_9541(0, 10, 3, 3, 21, 16),
            class_2248.method_9541(0, 10, 0, 16, 21, 3),
            class_2248.method_9541(0, 2, 0, 16, 4, 16)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    /**
     * West-facing left corner: backrest along the north and east edges, leg at the north-east
     * corner.
     */
    private static final class_265 LEFT_CORNER_WEST = Stream.of(
            class_2248.method_9541(0, 4, 0, 16, 10, 16),
            class_2248.method_9541(14, 0, 0, 16, 2, 2),
            class_2248.method_9541(0, 10, 0, 13, 21, 3),
            class_2248.method_9541(13, 10, 0, 16, 21, 16),
            class_2248.method_9541(0, 2, 0, 16, 4, 16)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    /**
     * East-facing left corner: backrest along the south and west edges, leg at the south-west
     * corner.
     */
    private static final class_265 LEFT_CORNER_EAST = Stream.of(
            class_2248.method_9541(0, 4, 0, 16, 10, 16),
            class_2248.method_9541(0, 0, 14, 2, 2, 16),
            class_2248.method_9541(0, 10, 13, 16, 21, 16),
            class_2248.method_9541(0, 10, 0, 3, 21, 16),
            class_2248.method_9541(0, 2, 0, 16, 4, 16)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    // Corner Right shape (inner corner)
    private static final class_265 RIGHT_CORNER_NORTH = Stream.of(
            class_2248.method_9541(0, 4, 0, 16, 10, 16),
            class_2248.method_9541(0, 0, 14, 2, 2, 16),
            class_2248.method_9541(0, 10, 13, 16, 21, 16),
            class_2248.method_9541(0, 10, 0, 3, 21, 16),
            class_2248.method_9541(0, 2, 0, 16, 4, 16)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    /**
     * The right-corner shapes reuse the left-corner boxes under another facing: RIGHT_CORNER_SOUTH
     * matches LEFT_CORNER_WEST, RIGHT_CORNER_NORTH matches LEFT_CORNER_EAST, RIGHT_CORNER_WEST
     * matches LEFT_CORNER_NORTH and RIGHT_CORNER_EAST matches LEFT_CORNER_SOUTH, box for box.
     */
    private static final class_265 RIGHT_CORNER_SOUTH = Stream.of(
            class_2248.method_9541(0, 4, 0, 16, 10, 16),
            class_2248.method_9541(14, 0, 0, 16, 2, 2),
            class_2248.method_9541(0, 10, 0, 13, 21, 3),
            class_2248.method_9541(13, 10, 0, 16, 21, 16),
            class_2248.method_9541(0, 2, 0, 16, 4, 16)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    /**
     * Same boxes as LEFT_CORNER_NORTH: backrest along the east and south edges, leg at the
     * south-east corner.
     */
    private static final class_265 RIGHT_CORNER_WEST = Stream.of(
            class_2248.method_9541(0, 4, 0, 16, 10, 16),
            class_2248.method_9541(14, 0, 14, 16, 2, 16),
            class_2248.method_9541(13, 10, 0, 16, 21, 13),
            class_2248.method_9541(0, 10, 13, 16, 21, 16),
            class_2248.method_9541(0, 2, 0, 16, 4, 16)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    /**
     * Same boxes as LEFT_CORNER_SOUTH: backrest along the north and west edges, leg at the
     * north-west corner.
     */
    private static final class_265 RIGHT_CORNER_EAST = Stream.of(
            class_2248.method_9541(0, 4, 0, 16, 10, 16),
            class_2248.method_9541(0, 0, 0, 2, 2, 2),
            class_2248.method_9541(0, 10, 3, 3, 21, 16),
            class_2248.method_9541(0, 10, 0, 16, 21, 3),
            class_2248.method_9541(0, 2, 0, 16, 4, 16)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    // Outer corner shape
    private static final class_265 OUTER_CORNER = class_2248.method_9541(0, 2, 0, 16, 10, 16);

    /**
     * The default state is a lone north-facing couch that is not waterlogged; placement and
     * neighbour updates replace SHAPE and FACING afterwards.
     */
    public BlockCouch(class_4970.class_2251 settings) {
        super(settings);
        // Setting a property on a state only works for properties registered in method_9515, so
        // all three used here must stay listed there.
        this.method_9590(this.field_10647.method_11664()
                .method_11657(SHAPE, CouchShape.DEFAULT)
                .method_11657(FACING, class_2350.field_11043)
                .method_11657(WATERLOGGED, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Registers every state property this block uses; a property added to the class must also
        // be added here before any state can carry it.
        builder.method_11667(SHAPE, FACING, WATERLOGGED);
    }
    
    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // Seating runs only on the server and only for the main hand, so one click does not run
        // twice when both hands fire.
        if (!world.method_8608() && hand == class_1268.field_5808) {
            class_1297 entity = null;
            // Looks for chairs inside the unit box at this position, so a chair belonging to a
            // neighbouring couch is never picked up.
            List<ChairEntity> entities = world.method_18023(ThematicEntities.CHAIR_ENTITY, new class_238(pos), chair -> true);

            if (entities.isEmpty()) {
                // With no chair in the box a new one is spawned at this position; when several
                // exist only the first one found is reused.
                entity = ThematicEntities.CHAIR_ENTITY.method_47821((class_3218) world, pos, class_3730.field_16461);
            } else {
                entity = entities.get(0);
            }

            // The player rides the chair, which keeps the seated player tied to this block
            // position.
            player.method_5804(entity);
        }

        // Success is returned on both sides and for either hand, so the click is always consumed
        // even when nothing was seated.
        return class_1269.field_5812;
    }

    @Override
    public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {

        // Chairs are removed only when a different block takes this position; state changes that
        // keep the couch, such as the shape rewrite in method_9612, leave a seated player's chair
        // in place.
        if (!world.method_8608() && !state.method_27852(newState.method_26204())) {
            world.method_18023(ThematicEntities.CHAIR_ENTITY, new class_238(pos), chair -> true).forEach(class_1297::method_5768);
        }

        // Calls the parent after the chair cleanup so the rest of the replacement still runs.
        super.method_9536(state, world, pos, newState, moved);
    }

    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        // Schedule a water tick while the couch is waterlogged
        if (state.method_11654(WATERLOGGED)) {
            // The tick is scheduled at water's own tick rate for this world, so nearby water keeps
            // flowing around a waterlogged couch.
            world.method_39281(pos, class_3612.field_15910, class_3612.field_15910.method_15789(world));
        }
        return super.method_9559(state, direction, neighborState, world, pos, neighborPos);
    }

    @Override
    public class_3610 method_9545(class_2680 state) {
        // A waterlogged couch reports a water source (not falling); otherwise the parent's fluid
        // state is kept.
        return state.method_11654(WATERLOGGED) ? class_3612.field_15910.method_15729(false) : super.method_9545(state);
    }

    @Override
    public class_2680 method_9605(class_1750 ctx) {
        class_1937 world = ctx.method_8045();
        class_2338 pos = ctx.method_8037();
        // Facing is the opposite of the player's horizontal facing, so the open front faces the
        // player: a player looking north places a south-facing couch whose backrest is on its
        // north edge.
        class_2350 direction = ctx.method_8042().method_10153();
        
        class_2680 newState = this.method_9564()
                .method_11657(SHAPE, CouchShape.DEFAULT)
                .method_11657(FACING, direction);
        
        // Determine if this should be a multi-block couch based on adjacent couches
        newState = determineShape(world, pos, newState);
        
        // WATERLOGGED is set only when the fluid already at the position is water.
        return newState.method_11657(WATERLOGGED, ctx.method_8045().method_8316(ctx.method_8037()).method_39360(class_3612.field_15910));
    }
    
    /**
     * Returns the given state with only SHAPE changed; FACING is read but never rewritten, so a
     * couch keeps the facing it was placed with. Neighbours count only by being a BlockCouch, and
     * their facing matters only for the outer-corner test.
     */
    private class_2680 determineShape(class_1937 world, class_2338 pos, class_2680 state) {
        class_2350 facing = state.method_11654(FACING);
        
        class_2338 posNorth = pos.method_10095();
        class_2338 posSouth = pos.method_10072();
        class_2338 posEast = pos.method_10078();
        class_2338 posWest = pos.method_10067();
        
        // Neighbour checks look only at block type, so a couch of any facing beside this one
        // counts.
        boolean northCouch = world.method_8320(posNorth).method_26204() instanceof BlockCouch;
        boolean southCouch = world.method_8320(posSouth).method_26204() instanceof BlockCouch;
        boolean eastCouch = world.method_8320(posEast).method_26204() instanceof BlockCouch;
        boolean westCouch = world.method_8320(posWest).method_26204() instanceof BlockCouch;
        
        // No neighbouring couches - keep as DEFAULT
        if (!northCouch && !southCouch && !eastCouch && !westCouch) {
            return state.method_11657(SHAPE, CouchShape.DEFAULT);
        }
        
        // Check for corner pieces (two neighbors at 90 degrees)
        if (northCouch && eastCouch && !westCouch && !southCouch) {
            class_2680 northState = world.method_8320(posNorth);
            class_2680 eastState = world.method_8320(posEast);
            if (northState.method_26204() instanceof BlockCouch && eastState.method_26204() instanceof BlockCouch) {
                // Both neighbours' facings decide whether this is an outer corner, for example
                // north facing south with east facing west.
                class_2350 northFacing = northState.method_11654(FACING);
                class_2350 eastFacing = eastState.method_11654(FACING);
                
                // Check for outer corner
                if ((northFacing == class_2350.field_11035 && eastFacing == class_2350.field_11039) ||
                    (northFacing == class_2350.field_11039 && eastFacing == class_2350.field_11035)) {
                    // Example: with north facing south and east facing west, a south-facing couch
                    // becomes OUTER_CORNER_RIGHT and a west-facing one OUTER_CORNER_LEFT; other
                    // facings fall through to the inner-corner checks.
                    if (facing == class_2350.field_11035) {
                        return state.method_11657(SHAPE, CouchShape.OUTER_CORNER_RIGHT);
                    }
                    if (facing == class_2350.field_11039) {
                        return state.method_11657(SHAPE, CouchShape.OUTER_CORNER_LEFT);
                    }
                }
            }
            // Inner-corner choice depends only on this couch's facing; a facing that matches
            // neither test falls through to the straight checks, so facing south here with only
            // north and east neighbours ends as LEFT.
            if (facing == class_2350.field_11043) {
                return state.method_11657(SHAPE, CouchShape.CORNER_RIGHT);
            }
            if (facing == class_2350.field_11034) {
                return state.method_11657(SHAPE, CouchShape.CORNER_LEFT);
            }
        } else if (northCouch && westCouch && !eastCouch && !southCouch) {
            // North and west neighbours: the outer-corner pair is south with east, and the
            // left/right roles are swapped compared with the north-east case.
            class_2680 northState = world.method_8320(posNorth);
            class_2680 westState = world.method_8320(posWest);
            if (northState.method_26204() instanceof BlockCouch && westState.method_26204() instanceof BlockCouch) {
                class_2350 northFacing = northState.method_11654(FACING);
                class_2350 westFacing = westState.method_11654(FACING);
                
                // Check for outer corner
                if ((northFacing == class_2350.field_11035 && westFacing == class_2350.field_11034) ||
                    (northFacing == class_2350.field_11034 && westFacing == class_2350.field_11035)) {
                    if (facing == class_2350.field_11035) {
                        return state.method_11657(SHAPE, CouchShape.OUTER_CORNER_LEFT);
                    }
                    if (facing == class_2350.field_11034) {
                        return state.method_11657(SHAPE, CouchShape.OUTER_CORNER_RIGHT);
                    }
                }
            }
            if (facing == class_2350.field_11043) {
                return state.method_11657(SHAPE, CouchShape.CORNER_LEFT);
            }
            if (facing == class_2350.field_11039) {
                return state.method_11657(SHAPE, CouchShape.CORNER_RIGHT);
            }
        } else if (southCouch && eastCouch && !westCouch && !northCouch) {
            // South and east neighbours: the outer-corner pair is north with west.
            class_2680 southState = world.method_8320(posSouth);
            class_2680 eastState = world.method_8320(posEast);
            if (southState.method_26204() instanceof BlockCouch && eastState.method_26204() instanceof BlockCouch) {
                class_2350 southFacing = southState.method_11654(FACING);
                class_2350 eastFacing = eastState.method_11654(FACING);
                
                // Check for outer corner
                if ((southFacing == class_2350.field_11043 && eastFacing == class_2350.field_11039) ||
                    (southFacing == class_2350.field_11039 && eastFacing == class_2350.field_11043)) {
                    if (facing == class_2350.field_11043) {
                        return state.method_11657(SHAPE, CouchShape.OUTER_CORNER_LEFT);
                    }
                    if (facing == class_2350.field_11039) {
                        return state.method_11657(SHAPE, CouchShape.OUTER_CORNER_RIGHT);
                    }
                }
            }
            if (facing == class_2350.field_11035) {
                return state.method_11657(SHAPE, CouchShape.CORNER_LEFT);
            }
            if (facing == class_2350.field_11034) {
                return state.method_11657(SHAPE, CouchShape.CORNER_RIGHT);
            }
        } else if (southCouch && westCouch && !eastCouch && !northCouch) {
            // South and west neighbours: the outer-corner pair is north with east.
            class_2680 southState = world.method_8320(posSouth);
            class_2680 westState = world.method_8320(posWest);
            if (southState.method_26204() instanceof BlockCouch && westState.method_26204() instanceof BlockCouch) {
                class_2350 southFacing = southState.method_11654(FACING);
                class_2350 westFacing = westState.method_11654(FACING);
                
                // Check for outer corner
                if ((southFacing == class_2350.field_11043 && westFacing == class_2350.field_11034) ||
                    (southFacing == class_2350.field_11034 && westFacing == class_2350.field_11043)) {
                    if (facing == class_2350.field_11043) {
                        return state.method_11657(SHAPE, CouchShape.OUTER_CORNER_RIGHT);
                    }
                    if (facing == class_2350.field_11034) {
                        return state.method_11657(SHAPE, CouchShape.OUTER_CORNER_LEFT);
                    }
                }
            }
            if (facing == class_2350.field_11035) {
                return state.method_11657(SHAPE, CouchShape.CORNER_RIGHT);
            }
            if (facing == class_2350.field_11039) {
                return state.method_11657(SHAPE, CouchShape.CORNER_LEFT);
            }
        }
        
        // Check for straight pieces (end pieces and middle pieces)
        if (facing == class_2350.field_11043) {
            // For a straight piece only the two sides across the couch's width count: facing
            // north, only east and west neighbours. A couch only to the east gives RIGHT (armrest
            // on the west), only to the west gives LEFT, and both give MIDDLE.
            if (eastCouch && !westCouch) return state.method_11657(SHAPE, CouchShape.RIGHT);
            else if (!eastCouch && westCouch) return state.method_11657(SHAPE, CouchShape.LEFT);
            else if (eastCouch && westCouch) return state.method_11657(SHAPE, CouchShape.MIDDLE);
        } else if (facing == class_2350.field_11035) {
            // Facing south the sides swap: a west neighbour alone gives RIGHT, an east neighbour
            // alone gives LEFT.
            if (westCouch && !eastCouch) return state.method_11657(SHAPE, CouchShape.RIGHT);
            else if (!westCouch && eastCouch) return state.method_11657(SHAPE, CouchShape.LEFT);
            else if (westCouch && eastCouch) return state.method_11657(SHAPE, CouchShape.MIDDLE);
        } else if (facing == class_2350.field_11039) {
            // Facing west, north and south are the sides: north alone gives RIGHT, south alone
            // gives LEFT.
            if (northCouch && !southCouch) return state.method_11657(SHAPE, CouchShape.RIGHT);
            else if (!northCouch && southCouch) return state.method_11657(SHAPE, CouchShape.LEFT);
            else if (northCouch && southCouch) return state.method_11657(SHAPE, CouchShape.MIDDLE);
        } else if (facing == class_2350.field_11034) {
            // Facing east, south alone gives RIGHT and north alone gives LEFT.
            if (southCouch && !northCouch) return state.method_11657(SHAPE, CouchShape.RIGHT);
            else if (!southCouch && northCouch) return state.method_11657(SHAPE, CouchShape.LEFT);
            else if (southCouch && northCouch) return state.method_11657(SHAPE, CouchShape.MIDDLE);
        }
        
        // Reached when no width-side neighbour exists, for example a north-facing couch with
        // couches only to its north and south, which stays DEFAULT.
        return state.method_11657(SHAPE, CouchShape.DEFAULT);
    }
    
    @Override
    public void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 sourceBlock, class_2338 sourcePos, boolean notify) {
        super.method_9612(state, world, pos, sourceBlock, sourcePos, notify);
        // Shape is worked out from the current state, so the facing chosen at placement carries
        // through each update.
        class_2680 newState = determineShape(world, pos, state);
        // Preserve the facing direction when updating shape
        newState = newState.method_11657(SHAPE, newState.method_11654(SHAPE)).method_11657(FACING, newState.method_11654(FACING));
        // Flags 3 notify neighbours and send the change to clients; since the block itself does
        // not change, method_9536 leaves any chair in place.
        world.method_8652(pos, newState, 3);
    }
    
    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // SHAPE and FACING together select one of the prebuilt outlines; nothing is computed per
        // call.
        CouchShape shape = state.method_11654(SHAPE);
        class_2350 facing = state.method_11654(FACING);
        
        switch (shape) {
            case DEFAULT:
                return getDefaultShape(facing);
            case MIDDLE:
                return getMiddleShape(facing);
            case LEFT:
                return getLeftShape(facing);
            case RIGHT:
                return getRightShape(facing);
            case CORNER_LEFT:
                return getCornerLeftShape(facing);
            case CORNER_RIGHT:
                return getCornerRightShape(facing);
            case OUTER_CORNER_LEFT:
                return getOuterCornerLeftShape(facing);
            case OUTER_CORNER_RIGHT:
                return getOuterCornerRightShape(facing);
            default:
                // Reached only for a CouchShape value without a case above; the parent's shape is
                // used then.
                return super.method_9530(state, world, pos, context);
        }
    }
    
    /**
     * FACING is horizontal, so only the four listed values occur; north shares its branch with the
     * default.
     */
    private class_265 getDefaultShape(class_2350 direction) {
        switch (direction) {
            case field_11035:
                return DEFAULT_SOUTH;
            case field_11039:
                return DEFAULT_WEST;
            case field_11034:
                return DEFAULT_EAST;
            case field_11043:
            default:
                return DEFAULT_NORTH;
        }
    }
    
    /**
     * Same mapping for middle pieces, north also serving as the fallback.
     */
    private class_265 getMiddleShape(class_2350 direction) {
        switch (direction) {
            case field_11035:
                return MIDDLE_SOUTH;
            case field_11039:
                return MIDDLE_WEST;
            case field_11034:
                return MIDDLE_EAST;
            case field_11043:
            default:
                return MIDDLE_NORTH;
        }
    }
    
    /**
     * Same mapping for left end pieces.
     */
    private class_265 getLeftShape(class_2350 direction) {
        switch (direction) {
            case field_11035:
                return LEFT_SOUTH;
            case field_11039:
                return LEFT_WEST;
            case field_11034:
                return LEFT_EAST;
            case field_11043:
            default:
                return LEFT_NORTH;
        }
    }
    
    /**
     * Same mapping for right end pieces.
     */
    private class_265 getRightShape(class_2350 direction) {
        switch (direction) {
            case field_11035:
                return RIGHT_SOUTH;
            case field_11039:
                return RIGHT_WEST;
            case field_11034:
                return RIGHT_EAST;
            case field_11043:
            default:
                return RIGHT_NORTH;
        }
    }
    
    /**
     * Same mapping for the left inner corner.
     */
    private class_265 getCornerLeftShape(class_2350 direction) {
        switch (direction) {
            case field_11035:
                return LEFT_CORNER_SOUTH;
            case field_11039:
                return LEFT_CORNER_WEST;
            case field_11034:
                return LEFT_CORNER_EAST;
            case field_11043:
            default:
                return LEFT_CORNER_NORTH;
        }
    }
    
    /**
     * Same mapping for the right inner corner, whose shapes match left-corner shapes of other
     * facings.
     */
    private class_265 getCornerRightShape(class_2350 direction) {
        switch (direction) {
            case field_11035:
                return RIGHT_CORNER_SOUTH;
            case field_11039:
                return RIGHT_CORNER_WEST;
            case field_11034:
                return RIGHT_CORNER_EAST;
            case field_11043:
            default:
                return RIGHT_CORNER_NORTH;
        }
    }
    
    /**
     * The direction is ignored: the outer corner is one seat-and-base box from y 2 to 10, with no
     * backrest, armrest or legs.
     */
    private class_265 getOuterCornerLeftShape(class_2350 direction) {
        // Outer corners use the same shape for every direction
        return OUTER_CORNER;
    }
    
    /**
     * Identical to the left outer corner, so OUTER_CORNER_LEFT and OUTER_CORNER_RIGHT look the
     * same in every facing.
     */
    private class_265 getOuterCornerRightShape(class_2350 direction) {
        // Outer corners use the same shape for every direction
        return OUTER_CORNER;
    }
}
