/*
 * Defines a jukebox that faces its placer and reuses the library's jukebox block entity to store
 * and play a record. Using the block while HAS_RECORD is false inserts one held disc, and using it
 * while HAS_RECORD is true ejects the disc. Breaking or replacing the block also ejects the disc.
 * HAS_RECORD in the block state mirrors whether the entity holds a disc, and placing the block
 * from an item with saved record data sets it straight away. The entity's playing state drives a
 * redstone signal, and the held disc drives comparator output.
 */
package bond.thematic.mod.block.decoration;

import java.util.stream.Stream;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1750;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1813;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2464;
import net.minecraft.class_247;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_259;
import net.minecraft.class_2619;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2753;
import net.minecraft.class_2769;
import net.minecraft.class_3489;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

public class BlockRetroJukebox extends class_2237 {
    public static final class_2753 FACING = class_2741.field_12481;
    public static final class_2746 HAS_RECORD = class_2741.field_12544;
    /**
     * Twelve boxes in 1/16-block units are OR-merged once at class load. Several boxes reach past
     * the cell: x runs from -1.35 to 17.35 and y up to 29.5, which is 29.5/16 ≈ 1.84 blocks. The
     * outline therefore covers part of the space above and beside the block.
     */
    private static final class_265 SHAPE_N = Stream.of(
        class_2248.method_9541(15.15, 1.25, 7.4, 17.35, 4.25, 9.6),
        class_2248.method_9541(-1.35, 1.25, 7.4, 0.85, 4.25, 9.6),
        class_2248.method_9541(-1.25, 4.25, 7.5, 0.75, 26.0, 9.5),
        class_2248.method_9541(15.25, 4.25, 7.5, 17.25, 26.0, 9.5),
        class_2248.method_9541(13.65, 25.85, 7.5, 16.05, 28.35, 9.5),
        class_2248.method_9541(0.0, 25.85, 7.5, 2.35, 28.35, 9.5),
        class_2248.method_9541(1.37, 26.0, 8.0, 3.0, 27.75, 16.0),
        class_2248.method_9541(13.0, 26.0, 8.0, 14.6, 27.75, 16.0),
        class_2248.method_9541(2.3, 27.5, 7.5, 13.7, 29.5, 9.5),
        class_2248.method_9541(3.0, 22.9, 8.0, 13.0, 29.0, 16.0),
        class_2248.method_9541(0.0, 2.0, 8.0, 16.0, 26.0, 16.0),
        class_2248.method_9541(0.0, 0.0, 8.0, 16.0, 2.0, 16.0)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();
    /**
     * East, south and west are hand-turned copies of the north boxes. The base box here spans x 0
     * to 8, where north spans z 8 to 16, so each shape fills one half of the cell. Any change to
     * one box must be repeated in all four shapes.
     */
    private static final class_265 SHAPE_E = Stream.of(
        class_2248.method_9541(6.4, 1.25, 15.15, 8.6, 4.25, 17.35),
        class_2248.method_9541(6.4, 1.25, -1.35, 8.6, 4.25, 0.85),
        class_2248.method_9541(6.5, 4.25, -1.25, 8.5, 26.0, 0.75),
        class_2248.method_9541(6.5, 4.25, 15.25, 8.5, 26.0, 17.25),
        class_2248.method_9541(6.5, 25.85, 13.65, 8.5, 28.35, 16.05),
        class_2248.method_9541(6.5, 25.85, 0.0, 8.5, 28.35, 2.35),
        class_2248.method_9541(0.0, 26.0, 1.37, 8.0, 27.75, 3.0),
        class_2248.method_9541(0.0, 26.0, 13.0, 8.0, 27.75, 14.6),
        class_2248.method_9541(6.5, 27.5, 2.3, 8.5, 29.5, 13.7),
        class_2248.method_9541(0.0, 23.0, 3.0, 8.0, 29.0, 13.0),
        class_2248.method_9541(0.0, 2.0, 0.0, 8.0, 26.0, 16.0),
        class_2248.method_9541(0.0, 0.0, 0.0, 8.0, 2.0, 16.0)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();
    private static final class_265 SHAPE_S = Stream.of(
        class_2248.method_9541(-1.35, 1.25, 6.4, 0.85, 4.25, 8.6),
        class_2248.method_9541(15.15, 1.25, 6.4, 17.35, 4.25, 8.6),
        class_2248.method_9541(15.25, 4.25, 6.5, 17.25, 26.0, 8.5),
        class_2248.method_9541(-1.25, 4.25, 6.5, 0.75, 26.0, 8.5),
        class_2248.method_9541(0.0, 25.85, 6.5, 2.35, 28.35, 8.5),
        class_2248.method_9541(13.65, 25.85, 6.5, 16.05, 28.35, 8.5),
        class_2248.method_9541(13.0, 26.0, 0.0, 14.6, 27.75, 8.0),
        class_2248.method_9541(1.37, 26.0, 0.0, 3.0, 27.75, 8.0),
        class_2248.method_9541(2.3, 27.5, 6.5, 13.7, 29.5, 8.5),
        class_2248.method_9541(3.0, 23.0, 0.0, 13.0, 29.0, 8.0),
        class_2248.method_9541(0.0, 2.0, 0.0, 16.0, 26.0, 8.0),
        class_2248.method_9541(0.0, 0.0, 0.0, 16.0, 2.0, 8.0)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();
    private static final class_265 SHAPE_W = Stream.of(
        class_2248.method_9541(7.4, 1.25, -1.35, 9.6, 4.25, 0.85),
        class_2248.method_9541(7.4, 1.25, 15.15, 9.6, 4.25, 17.35),
        class_2248.method_9541(7.5, 4.25, 15.25, 9.5, 26.0, 17.25),
        class_2248.method_9541(7.5, 4.25, -1.25, 9.5, 26.0, 0.75),
        class_2248.method_9541(7.5, 25.85, 0.0, 9.5, 28.35, 2.35),
        class_2248.method_9541(7.5, 25.85, 13.65, 9.5, 28.35, 16.05),
        class_2248.method_9541(8.0, 26.0, 13.0, 16.0, 27.75, 14.6),
        class_2248.method_9541(8.0, 26.0, 1.4, 16.0, 27.75, 3.0),
        class_2248.method_9541(7.5, 27.5, 2.3, 9.5, 29.5, 13.7),
        class_2248.method_9541(8.0, 22.9, 2.96, 16.0, 29.0, 13.0),
        class_2248.method_9541(8.0, 2.0, 0.0, 16.0, 26.0, 16.0),
        class_2248.method_9541(8.0, 0.0, 0.0, 16.0, 2.0, 16.0)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    public BlockRetroJukebox(class_4970.class_2251 settings) {
        super(settings);
        // Starts from the state manager's default and sets only HAS_RECORD to false, so a fresh
        // jukebox starts empty; FACING comes from placement.
        this.method_9590(this.field_10647.method_11664().method_11657(HAS_RECORD, false));
    }

    @Override
    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, @Nullable class_1309 placer, class_1799 itemStack) {
        // When the placing stack carries block-entity data with a RecordItem key, the state is
        // switched to HAS_RECORD true so it matches the saved record. Flag 2 sends the change to
        // clients without neighbour updates.
        super.method_9567(world, pos, state, placer, itemStack);
        class_2487 nbtCompound = class_1747.method_38072(itemStack);
        if (nbtCompound != null && nbtCompound.method_10545("RecordItem")) {
            world.method_8652(pos, state.method_11657(HAS_RECORD, true), 2);
        }

    }

    @Override
    @Nullable
    public class_2680 method_9605(class_1750 context) {
        // Faces opposite the player's horizontal facing. Unlike the other decorations, this block
        // has no WATERLOGGED property.
        return this.method_9564().method_11657(FACING, context.method_8042().method_10170().method_10170());
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        class_1799 itemStack = player.method_5998(hand);
        class_2586 blockEntity = world.method_8321(pos);
        // If anything other than a jukebox entity sits at this position, the interaction passes.
        if (blockEntity instanceof class_2619 jukeboxBlockEntity) {
            // A full jukebox ejects its disc whatever the player holds. Only the server changes
            // the contents, while both sides return success so the client shows the hand swing.
            if ((Boolean)state.method_11654(HAS_RECORD)) {

                if (!world.field_9236) {
                    jukeboxBlockEntity.method_49213();
                }

                return class_1269.method_29236(world.field_9236);
            } else if (!itemStack.method_7960() && itemStack.method_31573(class_3489.field_15541)) {
                if (!world.field_9236) {
                    // split(1) takes one disc off the held stack, so a stack of 3 leaves 2 in
                    // hand, and passes it to the entity. The state then records the jukebox as
                    // full, so the next use ejects the disc.
                    jukeboxBlockEntity.method_49275(itemStack.method_7971(1));
                    world.method_8652(pos, state.method_11657(HAS_RECORD, true), 2);
                }

                return class_1269.method_29236(world.field_9236);
            } else {
                // Other items on an empty jukebox pass, so their own use can run.
                return class_1269.field_5811;
            }
        } else {
            return class_1269.field_5811;
        }
    }

    @Override
    public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        // Runs only when the block itself is replaced, not when a property such as HAS_RECORD or
        // FACING changes. This way, toggling the state never ejects the disc.
        if (!state.method_27852(newState.method_26204())) {
            class_2586 blockEntity = world.method_8321(pos);
            if (blockEntity instanceof class_2619 jukeboxBlockEntity) {
                jukeboxBlockEntity.method_49213();
            }

            // The disc is dropped before super, which removes the block entity along with its
            // contents.
            super.method_9536(state, world, pos, newState, moved);
        }

    }

    /**
     * Each placed jukebox gets a standard jukebox block entity, which the methods in this class
     * look up by position.
     */
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new class_2619(pos, state);
    }

    /**
     * Marks the block as a redstone source so method_9524 is queried.
     */
    public boolean method_9506(class_2680 state) {
        return true;
    }

    public int method_9524(class_2680 state, class_1922 world, class_2338 pos, class_2350 direction) {
        // Outputs full strength 15 on every side while a record is playing. Otherwise, including
        // when the entity is missing, it outputs 0.
        class_2586 blockEntity = world.method_8321(pos);
        if (blockEntity instanceof class_2619 jukeboxBlockEntity) {
            if (jukeboxBlockEntity.method_44373()) {
                return 15;
            }
        }

        return 0;
    }

    /**
     * Enables comparator reading through method_9572.
     */
    public boolean method_9498(class_2680 state) {
        return true;
    }

    public int method_9572(class_2680 state, class_1937 world, class_2338 pos) {
        // Comparator strength comes from the disc's own value. An empty slot yields an empty stack
        // whose item is not a disc, so the result is 0.
        class_2586 blockEntity = world.method_8321(pos);
        if (blockEntity instanceof class_2619 jukeboxBlockEntity) {
            class_1792 item = jukeboxBlockEntity.method_49274().method_7909();
            if (item instanceof class_1813) {
                class_1813 musicDiscItem = (class_1813)item;
                return musicDiscItem.method_8010();
            }
        }

        return 0;
    }

    public class_2464 method_9604(class_2680 state) {
        // The entity-backed base class does not render the block model unless this returns the
        // model render type.
        return class_2464.field_11458;
    }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Both properties must be registered here for the method_11657 calls on HAS_RECORD and
        // FACING to succeed; setting an unregistered property throws.
        builder.method_11667(new class_2769[]{HAS_RECORD, FACING});
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // The shape ignores HAS_RECORD, so an empty jukebox and a full one have the same outline.
        return switch (state.method_11654(FACING)) {
            case field_11035 -> SHAPE_S;
            case field_11039 -> SHAPE_W;
            case field_11034 -> SHAPE_E;
            case field_11043 -> SHAPE_N;
            default -> SHAPE_N; // should not occur
        };
    }
}
