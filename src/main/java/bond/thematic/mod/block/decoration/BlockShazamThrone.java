/*
 * Implements a throne block with FACING and WATERLOGGED properties. A main-hand use on the server
 * does one of two things. If the block beneath is DecorationBlocks.ENGRAVED_LODESTONE, it swaps
 * the throne for a dropped Book of Champions item. Otherwise it seats the player on a ChairEntity,
 * reusing one already in the block's cell or spawning a new one. method_9536 removes those
 * ChairEntity instances when another block takes the cell, so the use and replacement hooks share
 * the seats only through their position.
 */
package bond.thematic.mod.block.decoration;

import bond.thematic.mod.entity.ThematicEntities;
import bond.thematic.mod.entity.living.ChairEntity;
import bond.thematic.mod.item.SuitIngredients;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_247;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2753;
import net.minecraft.class_2769;
import net.minecraft.class_3218;
import net.minecraft.class_3610;
import net.minecraft.class_3612;
import net.minecraft.class_3726;
import net.minecraft.class_3730;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

public class BlockShazamThrone extends class_2248 {

    public static final class_2753 FACING = class_2741.field_12481;
    public static final class_2746 WATERLOGGED = class_2741.field_12508;

    /**
     * Each SHAPE_ constant is built once by OR-combining its boxes with class_259.method_1072, so
     * method_9530 only picks a ready shape. The stream is never empty, so get() on the reduced
     * Optional always has a value. The last box reaches 32 in the second coordinate, twice the 16
     * span of the others, so the outline rises above the block's own cell.
     */
    private static final class_265 SHAPE_N = Stream.of(
        class_2248.method_9541(2, 0, 1, 14, 11, 15),
        class_2248.method_9541(0, 0, 15, 16, 16, 16),
        class_2248.method_9541(0, 0, 0, 2, 16, 15),
        class_2248.method_9541(14, 0, 0, 16, 16, 15),
        class_2248.method_9541(0, 16, 15, 16, 32, 16)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    /**
     * SHAPE_S flips SHAPE_N front to back by taking 16 minus each bound on the third axis: the
     * 15..16 wall becomes 0..1, while the seat at 1..15 stays put.
     */
    private static final class_265 SHAPE_S = Stream.of(
        class_2248.method_9541(2, 0, 1, 14, 11, 15),
        class_2248.method_9541(0, 0, 0, 16, 16, 1),
        class_2248.method_9541(0, 0, 1, 2, 16, 16),
        class_2248.method_9541(14, 0, 1, 16, 16, 16),
        class_2248.method_9541(0, 16, 0, 16, 32, 1)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    /**
     * SHAPE_W and SHAPE_E swap the first and third coordinates of the north and south boxes; for
     * example, the seat at 2..14 by 1..15 becomes 1..15 by 2..14.
     */
    private static final class_265 SHAPE_W = Stream.of(
        class_2248.method_9541(1, 0, 2, 15, 11, 14),
        class_2248.method_9541(15, 0, 0, 16, 16, 16),
        class_2248.method_9541(0, 0, 14, 15, 16, 16),
        class_2248.method_9541(0, 0, 0, 15, 16, 2),
        class_2248.method_9541(15, 16, 0, 16, 32, 16)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    private static final class_265 SHAPE_E = Stream.of(
        class_2248.method_9541(1, 0, 2, 15, 11, 14),
        class_2248.method_9541(0, 0, 0, 1, 16, 16),
        class_2248.method_9541(1, 0, 0, 16, 16, 2),
        class_2248.method_9541(1, 0, 14, 16, 16, 16),
        class_2248.method_9541(0, 16, 0, 1, 32, 16)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    public BlockShazamThrone(class_4970.class_2251 settings) {
        super(settings);
        // The default state uses class_2350.field_11043 and is dry, which matches SHAPE_N, the
        // fallback outline in method_9530.
        this.method_9590((this.method_9564().method_11657(FACING, class_2350.field_11043)).method_11657(WATERLOGGED, false));
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {

        // Work happens only when method_8608 is false and the hand is class_1268.field_5808; every
        // other call skips straight to the same field_5812 result with no side effects.
        if (!world.method_8608() && hand == class_1268.field_5808) {

            class_2338 posBelow = pos.method_10074();
            class_2680 stateBelow = world.method_8320(posBelow);

            // A throne placed on an engraved lodestone turns into the Book of Champions
            if (stateBelow.method_27852(DecorationBlocks.ENGRAVED_LODESTONE.getBlock())) {
                // The throne is replaced by class_2246.field_10124's default state before the item
                // is spawned, so the conversion uses up the block instead of copying it.
                world.method_8501(pos, class_2246.field_10124.method_9564());

                class_1799 ingredientStack = new class_1799(SuitIngredients.BOOK_OF_CHAMPIONS, 1);
                // The item is placed at the block's centre; pos (10, 64, -3) gives (10.5, 64.5,
                // -2.5).
                class_1542 itemEntity = new class_1542(
                    world,
                    pos.method_10263() + 0.5,
                    pos.method_10264() + 0.5,
                    pos.method_10260() + 0.5,
                    ingredientStack
                );

                world.method_8649(itemEntity);

                // Returning here skips the seating code, so a converted throne never also mounts
                // the player.
                return class_1269.field_5812;
            }

            class_1297 entity = null;
            // The search box is just the cell at pos, and the predicate accepts every ChairEntity,
            // so a chair already there is reused instead of a second one being stacked.
            List<ChairEntity> entities = world.method_18023(ThematicEntities.CHAIR_ENTITY, new class_238(pos), chair -> true);
            if (entities.isEmpty()) {
                // The cast to class_3218 relies on the method_8608 check above; the null check
                // below covers a spawn call that returns nothing, in which case the player simply
                // is not seated.
                entity = ThematicEntities.CHAIR_ENTITY.method_47821((class_3218) world, pos, class_3730.field_16461);
            } else {
                // If several chairs share the cell, only the first in list order is used.
                entity = entities.get(0);
            }

            if (entity != null) {
                player.method_5804(entity);
            }
        }

        return class_1269.field_5812;
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return switch (state.method_11654(FACING)) {
            case field_11035 -> SHAPE_S;
            case field_11039 -> SHAPE_W;
            case field_11034 -> SHAPE_E;
            default -> SHAPE_N;
        };
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Both properties must be registered here, or the method_11657 calls in the constructor
        // and method_9605 would fail on properties the state does not have.
        builder.method_11667(new class_2769[]{FACING, WATERLOGGED});
    }

    @Override
    public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        // Comparing blocks rather than whole states keeps the chairs when only FACING or
        // WATERLOGGED changes; cleanup runs only on the server when a different block takes the
        // cell.
        if (!world.method_8608() && !state.method_27852(newState.method_26204())) {
            // Every ChairEntity in the cell gets method_5768, so no seat lingers once the throne
            // is gone.
            world.method_18023(ThematicEntities.CHAIR_ENTITY, new class_238(pos), chair -> true)
                .forEach(class_1297::method_5768);
        }
        // super runs after the chair cleanup on every call, so the base block's own replacement
        // handling is never skipped.
        super.method_9536(state, world, pos, newState, moved);
    }

    /**
     * WATERLOGGED is true only when the fluid already at context.method_8037() is
     * class_3612.field_15910, so placing the throne into water keeps the water.
     */
    @Nullable
    @Override
    public class_2680 method_9605(class_1750 context) {
        // Rotating the player's facing twice makes the block face the player
        return this.method_9564()
            .method_11657(FACING, context.method_8042().method_10170().method_10170())
            .method_11657(WATERLOGGED, context.method_8045().method_8316(context.method_8037()).method_39360(class_3612.field_15910));
    }

    @Override
    public class_3610 method_9545(class_2680 state) {
        // A waterlogged state reports the still form of class_3612.field_15910 (method_15729 with
        // false), so the cell holds water; a dry state falls back to the base fluid state.
        return state.method_11654(WATERLOGGED) ? class_3612.field_15910.method_15729(false) : super.method_9545(state);
    }

    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        // While the block is waterlogged, each neighbour update schedules a water tick at the
        // water's own rate, so the water can react to the change; the state returned is super's
        // result, unchanged.
        if (state.method_11654(WATERLOGGED)) {
            world.method_39281(pos, class_3612.field_15910, class_3612.field_15910.method_15789(world));
        }
        return super.method_9559(state, direction, neighborState, world, pos, neighborPos);
    }
}
