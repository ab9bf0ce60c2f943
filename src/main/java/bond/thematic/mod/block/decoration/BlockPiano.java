/*
 * A waterloggable decorative piano block with 24 separately shaped keys, each of which plays a
 * note when used. Placement turns the block to face the player who places it and records whether
 * water was already there. The facing then selects both the outline shape and one of the four key
 * tables used for hit testing. On use, the server finds the key box that contains the hit point,
 * turns that key's array index into a semitone pitch from NOTE_BLOCK_PITCHES, and plays a sound at
 * that pitch. Every key table has the same 24 entries as the pitch table, and the index arithmetic
 * depends on those lengths matching.
 */
package bond.thematic.mod.block.decoration;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2753;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3610;
import net.minecraft.class_3612;
import net.minecraft.class_3726;
import net.minecraft.class_3737;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

public class BlockPiano extends class_2248 implements class_3737 {
  /**
   * Set once at placement and read by both facing switches; any value other than south, west or
   * east selects the north tables.
   */
  public static final class_2753 FACING = class_2741.field_12481;
  /**
   * Read by the neighbour-update and fluid-state overrides; defaults to false in the constructor.
   */
  public static final class_2746 WATERLOGGED = class_2741.field_12508;


  /**
   * Key boxes are in pixel units (1/16 block) for a north-facing piano and are listed by x from
   * -0.3 upward. Long keys span z -0.025–6.0 with a top at 15.15. Shorter raised keys span z
   * 2.5–5.525 with a top at 15.35 and overlap the long keys beside them. Index 0 plays the highest
   * pitch because method_9534 reverses the index.
   */
  public static final class_265[] KEY_SHAPES_NORTH = {
      class_2248.method_9541(-0.3, 14.65, -0.025,  0.7, 15.15,  6.0),
      class_2248.method_9541( 0.3, 14.65,  2.5,   1.3, 15.35,  5.525),
      class_2248.method_9541( 0.9, 14.65, -0.025,  1.9, 15.15,  6.0),
      class_2248.method_9541( 1.5, 14.65,  2.5,   2.5, 15.35,  5.525),
      class_2248.method_9541( 2.1, 14.65, -0.025,  3.1, 15.15,  6.0),
      class_2248.method_9541( 3.3, 14.65, -0.025,  4.3, 15.15,  6.0),
      class_2248.method_9541( 3.9, 14.65,  2.5,   4.9, 15.35,  5.525),
      class_2248.method_9541( 4.5, 14.65, -0.025,  5.5, 15.15,  6.0),
      class_2248.method_9541( 5.1, 14.65,  2.5,   6.1, 15.35,  5.525),
      class_2248.method_9541( 5.7, 14.65, -0.025,  6.7, 15.15,  6.0),
      class_2248.method_9541( 6.3, 14.65,  2.5,   7.3, 15.35,  5.525),
      class_2248.method_9541( 6.9, 14.65, -0.025,  7.9, 15.15,  6.0),
      class_2248.method_9541( 8.1, 14.65, -0.025,  9.1, 15.15,  6.0),
      class_2248.method_9541( 8.7, 14.65,  2.5,   9.7, 15.35,  5.525),
      class_2248.method_9541( 9.3, 14.65, -0.025, 10.3, 15.15,  6.0),
      class_2248.method_9541( 9.9, 14.65,  2.5,  10.9, 15.35,  5.525),
      class_2248.method_9541(10.5, 14.65, -0.025, 11.5, 15.15,  6.0),
      class_2248.method_9541(11.7, 14.65, -0.025, 12.7, 15.15,  6.0),
      class_2248.method_9541(12.3, 14.65,  2.5,  13.3, 15.35,  5.525),
      class_2248.method_9541(12.9, 14.65, -0.025, 13.9, 15.15,  6.0),
      class_2248.method_9541(13.5, 14.65,  2.5,  14.5, 15.35,  5.525),
      class_2248.method_9541(14.1, 14.65, -0.025, 15.1, 15.15,  6.0),
      class_2248.method_9541(14.7, 14.65,  2.5,  15.7, 15.35,  5.525),
      class_2248.method_9541(15.3, 14.65, -0.025, 16.3, 15.15,  6.0),
  };

  /**
   * Keys for a south-facing piano sit at z 10–16 (short keys at z 10.5–13.5) and are listed from x
   * 15.3 downward, so index 0 is again the key that plays the highest pitch.
   */
  public static final class_265[] KEY_SHAPES_SOUTH = {
      class_2248.method_9541(15.3, 14.7, 10.0, 16.3, 15.2, 16.0),
      class_2248.method_9541(14.7, 14.7, 10.5, 15.7, 15.4, 13.5),
      class_2248.method_9541(14.1, 14.7, 10.0, 15.1, 15.2, 16.0),
      class_2248.method_9541(13.5, 14.7, 10.5, 14.5, 15.4, 13.5),
      class_2248.method_9541(12.9, 14.7, 10.0, 13.9, 15.2, 16.0),
      class_2248.method_9541(11.7, 14.7, 10.0, 12.7, 15.2, 16.0),
      class_2248.method_9541(11.1, 14.7, 10.5, 12.1, 15.4, 13.5),
      class_2248.method_9541(10.5, 14.7, 10.0, 11.5, 15.2, 16.0),
      class_2248.method_9541(9.9,  14.7, 10.5,  10.9, 15.4, 13.5),
      class_2248.method_9541(9.3,  14.7, 10.0,  10.3, 15.2, 16.0),
      class_2248.method_9541(8.7,  14.7, 10.5,  9.7,  15.4, 13.5),
      class_2248.method_9541(8.1,  14.7, 10.0,  9.1,  15.2, 16.0),
      class_2248.method_9541(6.9,  14.7, 10.0,  7.9,  15.2, 16.0),
      class_2248.method_9541(6.3,  14.7, 10.5,  7.3,  15.4, 13.5),
      class_2248.method_9541(5.7,  14.7, 10.0,  6.7,  15.2, 16.0),
      class_2248.method_9541(5.1,  14.7, 10.5,  6.1,  15.4, 13.5),
      class_2248.method_9541(4.5,  14.7, 10.0,  5.5,  15.2, 16.0),
      class_2248.method_9541(3.3,  14.7, 10.0,  4.3,  15.2, 16.0),
      class_2248.method_9541(2.7,  14.7, 10.5,  3.7,  15.4, 13.5),
      class_2248.method_9541(2.1,  14.7, 10.0,  3.1,  15.2, 16.0),
      class_2248.method_9541(1.5,  14.7, 10.5,  2.5,  15.4, 13.5),
      class_2248.method_9541(0.9,  14.7, 10.0,  1.9,  15.2, 16.0),
      class_2248.method_9541(0.3,  14.7, 10.5,  1.3,  15.4, 13.5),
      class_2248.method_9541(-0.3, 14.7, 10.0,  0.7,  15.2, 16.0),
  };

  /**
   * Keys for a west-facing piano lie along z at x 0–6 (short keys at x 2.5–5.5) and are listed
   * from z 15.3 downward.
   */
  public static final class_265[] KEY_SHAPES_WEST = {
      class_2248.method_9541(0.0,  14.7, 15.3, 6.0,  15.2, 16.3),
      class_2248.method_9541(2.5,  14.7, 14.7, 5.5,  15.4, 15.7),
      class_2248.method_9541(0.0,  14.7, 14.1, 6.0,  15.2, 15.1),
      class_2248.method_9541(2.5,  14.7, 13.5, 5.5,  15.4, 14.5),
      class_2248.method_9541(0.0,  14.7, 12.9, 6.0,  15.2, 13.9),
      class_2248.method_9541(0.0,  14.7, 11.7, 6.0,  15.2, 12.7),
      class_2248.method_9541(2.5,  14.7, 11.1, 5.5,  15.4, 12.1),
      class_2248.method_9541(0.0,  14.7, 10.5, 6.0,  15.2, 11.5),
      class_2248.method_9541(2.5,  14.7, 9.9,  5.5,  15.4, 10.9),
      class_2248.method_9541(0.0,  14.7, 9.3,  6.0,  15.2, 10.3),
      class_2248.method_9541(2.5,  14.7, 8.7,  5.5,  15.4, 9.7),
      class_2248.method_9541(0.0,  14.7, 8.1,  6.0,  15.2, 9.1),
      class_2248.method_9541(0.0,  14.7, 6.9,  6.0,  15.2, 7.9),
      class_2248.method_9541(2.5,  14.7, 6.3,  5.5,  15.4, 7.3),
      class_2248.method_9541(0.0,  14.7, 5.7,  6.0,  15.2, 6.7),
      class_2248.method_9541(2.5,  14.7, 5.1,  5.5,  15.4, 6.1),
      class_2248.method_9541(0.0,  14.7, 4.5,  6.0,  15.2, 5.5),
      class_2248.method_9541(0.0,  14.7, 3.3,  6.0,  15.2, 4.3),
      class_2248.method_9541(2.5,  14.7, 2.7,  5.5,  15.4, 3.7),
      class_2248.method_9541(0.0,  14.7, 2.1,  6.0,  15.2, 3.1),
      class_2248.method_9541(2.5,  14.7, 1.5,  5.5,  15.4, 2.5),
      class_2248.method_9541(0.0,  14.7, 0.9,  6.0,  15.2, 1.9),
      class_2248.method_9541(2.5,  14.7, 0.3,  5.5,  15.4, 1.3),
      class_2248.method_9541(0.0,  14.7, -0.3, 6.0,  15.2, 0.7),
  };

  /**
   * Keys for an east-facing piano lie along z at x 10–16 (short keys at x 10.5–13.5) and are
   * listed from z -0.3 upward.
   */
  public static final class_265[] KEY_SHAPES_EAST = {
      class_2248.method_9541(10.0, 14.7, -0.3, 16.0, 15.2, 0.7),
      class_2248.method_9541(10.5, 14.7, 0.3,  13.5, 15.4, 1.3),
      class_2248.method_9541(10.0, 14.7,  0.9, 16.0, 15.2, 1.9),
      class_2248.method_9541(10.5, 14.7,  1.5, 13.5, 15.4, 2.5),
      class_2248.method_9541(10.0, 14.7,  2.1, 16.0, 15.2, 3.1),
      class_2248.method_9541(10.0, 14.7,  3.3, 16.0, 15.2, 4.3),
      class_2248.method_9541(10.5, 14.7,  3.9, 13.5, 15.4, 4.9),
      class_2248.method_9541(10.0, 14.7,  4.5, 16.0, 15.2, 5.5),
      class_2248.method_9541(10.5, 14.7,  5.1, 13.5, 15.4, 6.1),
      class_2248.method_9541(10.0, 14.7,  5.7, 16.0, 15.2, 6.7),
      class_2248.method_9541(10.5, 14.7,  6.3, 13.5, 15.4, 7.3),
      class_2248.method_9541(10.0, 14.7,  6.9, 16.0, 15.2, 7.9),
      class_2248.method_9541(10.0, 14.7,  8.1, 16.0, 15.2, 9.1),
      class_2248.method_9541(10.5, 14.7,  8.7, 13.5, 15.4, 9.7),
      class_2248.method_9541(10.0, 14.7,  9.3, 16.0, 15.2, 10.3),
      class_2248.method_9541(10.5, 14.7,  9.9, 13.5, 15.4, 10.9),
      class_2248.method_9541(10.0, 14.7, 10.5, 16.0, 15.2, 11.5),
      class_2248.method_9541(10.0, 14.7, 11.7, 16.0, 15.2, 12.7),
      class_2248.method_9541(10.5, 14.7, 12.3, 13.5, 15.4, 13.3),
      class_2248.method_9541(10.0, 14.7, 12.9, 16.0, 15.2, 13.9),
      class_2248.method_9541(10.5, 14.7, 13.5, 13.5, 15.4, 14.5),
      class_2248.method_9541(10.0, 14.7, 14.1, 16.0, 15.2, 15.1),
      class_2248.method_9541(10.5, 14.7, 14.7, 13.5, 15.4, 15.7),
      class_2248.method_9541(10.0, 14.7, 15.3, 16.0, 15.2, 16.3),
  };

  /**
   * Each outline is 22 pixels wide (-3 to 19), reaching past the block's side faces, and 12 pixels
   * deep from the edge that holds the keys. Its top at 15.7 is above every key top, which is why
   * top-face hits need adjusting in method_9534.
   */
  private static final class_265 SHAPE_N = class_2248.method_9541(-3.0, 13.0, 0.0, 19.0, 15.7, 12.0);
  private static final class_265 SHAPE_E = class_2248.method_9541(4.0, 13.0, -3.0, 16.0, 15.7, 19.0);
  private static final class_265 SHAPE_S = class_2248.method_9541(-3.0, 13.0, 4.0, 19.0, 15.7, 16.0);
  private static final class_265 SHAPE_W = class_2248.method_9541(0.0, 13.0, -3.0, 12.0, 15.7, 19.0);

  // Two octaves of semitone pitches, centred on pitch 1.0
  private static final float[] NOTE_BLOCK_PITCHES = new float[24];
  static {
    // For example, i=0 gives 2^-1 = 0.5, i=12 gives 1.0 and i=23 gives 2^(11/12) ≈ 1.888; each
    // step multiplies the pitch by 2^(1/12).
    for (int i = 0; i < 24; i++) {
      NOTE_BLOCK_PITCHES[i] = (float) Math.pow(2.0, (i - 12) / 12.0);
    }
  }

  public BlockPiano(class_4970.class_2251 settings) {
    super(settings);
    // Only WATERLOGGED is fixed here; method_9605 sets FACING when the block is placed.
    method_9590(method_9564().method_11657(WATERLOGGED, false));
  }

  @Override
  protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
    // Both properties must be registered here, or the state reads and writes on them elsewhere in
    // the class fail.
    builder.method_11667(FACING, WATERLOGGED);
  }


  @Override
  public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player,
                            class_1268 hand, class_3965 hit) {
    // The client reports success without playing anything. Only the server picks the key and plays
    // the sound.
    if (world.field_9236) {
      return class_1269.field_5812;
    }

    class_2350 facing = state.method_11654(FACING);
    // Subtracting the block's integer position gives the hit in block-local units (0–1), the same
    // units as the key boxes' bounding boxes.
    class_243 hitPos = hit.method_17784().method_1023(pos.method_10263(), pos.method_10264(), pos.method_10260());

    class_265[] keyShapes = getKeyShapes(facing);
    int best = -1;
    for (int i = 0; i < keyShapes.length; i++) {
      // The bounding box is in block units, so a pixel value of 15.15 becomes 15.15/16.
      class_238 keyBox = keyShapes[i].method_1107();
      class_243 normalizedHitPos = hitPos;
      // A hit on the top face lies on the box edge; move it just inside the key
      if (hit.method_17780() == class_2350.field_11036) {
        // A top-face hit lies on the outline's top at 15.7/16, above every key, and box
        // containment excludes the top edge. Setting y just under this key's own top makes the
        // test depend only on x and z.
        normalizedHitPos = new class_243(hitPos.field_1352, keyBox.field_1325 - 0.001, hitPos.field_1350);
      }
      // Where keys overlap, the key with the higher top is the one clicked
      if (keyBox.method_1006(normalizedHitPos)
          && (best < 0 || keyBox.field_1325 > keyShapes[best].method_1107().field_1325)) {
        best = i;
      }
    }
    // best stays -1 when no key box holds the point, for example a side hit on the body below the
    // keys.
    if (best >= 0) {
      // The index is reversed: best 0 gives noteIndex 23 (pitch ≈ 1.888), and best 23 gives 0
      // (pitch 0.5).
      int noteIndex = keyShapes.length - 1 - best;
      float pitch = NOTE_BLOCK_PITCHES[noteIndex];
      // With a null player, the sound is sent to nearby players including the one who clicked, at
      // volume 1.0 and the pitch chosen above.
      world.method_8396(null, pos, class_3417.field_15114.comp_349(),
          class_3419.field_15245, 1.0f, pitch);
      return class_1269.field_5812;
    }

    // Returning pass when no key was hit lets the hand's normal use handling continue.
    return class_1269.field_5814;
  }

  /**
   * Uses the same facing mapping as method_9530, so the key table always matches the outline that
   * was clicked.
   */
  private class_265[] getKeyShapes(class_2350 facing) {
    return switch (facing) {
      case field_11035 -> KEY_SHAPES_SOUTH;
      case field_11039 -> KEY_SHAPES_WEST;
      case field_11034 -> KEY_SHAPES_EAST;
      default          -> KEY_SHAPES_NORTH;
    };
  }


  @Override
  public class_2680 method_9559(class_2680 state, class_2350 direction,
                                              class_2680 neighborState, class_1936 world,
                                              class_2338 pos, class_2338 neighborPos) {
    if (state.method_11654(WATERLOGGED)) {
      // Any neighbour change schedules a water tick, so the water held in a waterlogged piano can
      // spread like a source.
      world.method_39281(pos, class_3612.field_15910, class_3612.field_15910.method_15789(world));
    }
    return super.method_9559(state, direction, neighborState, world, pos, neighborPos);
  }

  @Override
  @Nullable
  public class_2680 method_9605(class_1750 ctx) {
    // Rotating the player's horizontal facing clockwise twice gives the opposite direction, so the
    // keys face the placer; a player looking north places a south-facing piano. WATERLOGGED is
    // true only when the fluid already at the spot is water.
    return method_9564()
        .method_11657(FACING, ctx.method_8042().method_10170().method_10170())
        .method_11657(WATERLOGGED, ctx.method_8045().method_8316(ctx.method_8037()).method_39360(class_3612.field_15910));
  }

  @Override
  public class_3610 method_9545(class_2680 state) {
    // While waterlogged, the block reports still water rather than falling water, so it acts as a
    // water source.
    return state.method_11654(WATERLOGGED) ? class_3612.field_15910.method_15729(false) : super.method_9545(state);
  }

  @Override
  public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
    return switch (state.method_11654(FACING)) {
      case field_11035 -> SHAPE_S;
      case field_11039 -> SHAPE_W;
      case field_11034 -> SHAPE_E;
      default          -> SHAPE_N;
    };
  }
}
