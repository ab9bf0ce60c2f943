/*
 * A waterloggable decorative plate block whose outline is a detailed multi-box shape chosen by
 * facing. Each of the four shapes is the union of nine boxes, built once when the class loads.
 * Placement turns the block opposite the placing player's facing and marks it waterlogged if water
 * is already there. The neighbour-update and fluid-state overrides then keep that water acting as
 * a source.
 */
package bond.thematic.mod.block.decoration;

import java.util.stream.Stream;

import javax.annotation.Nullable;

import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_247;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2753;
import net.minecraft.class_3610;
import net.minecraft.class_3612;
import net.minecraft.class_3726;
import net.minecraft.class_3737;
import net.minecraft.class_4970;

public class BlockPlate extends class_2248 implements class_3737 {
  /**
   * Read only by method_9530, where any value other than south, west or east, including north,
   * selects SHAPE_N. Placement only ever sets horizontal values.
   */
  public static final class_2753 FACING = class_2741.field_12525;
  public static final class_2746 WATERLOGGED = class_2741.field_12508;


  /**
   * The reduce folds the nine boxes pairwise into one OR-union that is simplified at each step.
   * get() cannot fail because the stream is never empty. The largest box (x 0.2–15.3, z
   * 0.36–11.64) is the flat base; the smaller pieces cluster around x 11–14, z 11.5–14.5.
   */
  private static final class_265 SHAPE_N = Stream.of(
      method_9541(11, 0.0, 11.5,  14, 0.4, 14.5),
      method_9541(12,  0.5, 12.55, 12.95, 3.8, 13.45),
      method_9541(11.3, 3.66, 11.8, 13.7, 4.1, 14.2),
      method_9541(11.3, 3.85, 11.6, 13.7, 6.7, 12),
      method_9541(11.3, 3.85, 14,    13.7, 6.7, 14.4),
      method_9541(0.2, 0, 0.36, 15.3, 0.8, 11.64),
      method_9541(11.5, 0.1, 12, 13.5, 0.6, 14),
      method_9541(13.5, 3.9, 11.8, 13.925, 6.6, 14.2),
      method_9541(11.1, 3.9, 11.8, 11.5, 6.6, 14.2))
      .reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

  /**
   * Built the same way for east: the base spans x 4.3–15.6, and the small pieces sit around x
   * 1.5–4.5.
   */
  private static final class_265 SHAPE_E = Stream.of(
      method_9541(1.5,  0.0, 11,  4.5,  0.36, 14),
      method_9541(2.5,  0.5, 12.10, 3.4, 3.8, 13),
      method_9541(1.8,  3.66, 11.3, 4.2, 4.1, 13.7),
      method_9541(4,    3.85, 11.3, 4.4, 6.7, 13.8),
      method_9541(1.56, 3.85, 11.3, 2,    6.7, 13.8),
      method_9541(4.3,  0,     0.2, 15.6, 0.76, 15.3),
      method_9541(2,    0.1, 11.56, 4,  0.7, 13.5),
      method_9541(1.8, 3.9, 13.5, 4.2, 6.7, 14),
      method_9541(1.8, 3.9, 11.1, 4.2, 6.7, 11.56))
      .reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

  /**
   * Built the same way for south: the base spans z 4.36–15.64, and the small pieces sit around z
   * 1.5–4.5.
   */
  private static final class_265 SHAPE_S = Stream.of(
      method_9541(2, 0, 1.5, 5, 0.4, 4.5),
      method_9541(3, 0.5, 2.55, 4, 3.8, 3.45),
      method_9541(2.3, 3.6, 1.8, 4.7, 4.1, 4.2),
      method_9541(2.26, 3.85, 4, 4.74, 6.7, 4.4),
      method_9541(2.26, 3.85, 1.6, 4.74, 6.7, 2),
      method_9541(0.7, 0, 4.36, 15.8, 0.76, 15.64),
      method_9541(2.5, 0.1, 2, 4.5, 0.6, 4),
      method_9541(2.1, 3.9, 1.8, 2.5, 6.6, 4.2),
      method_9541(4.5, 3.9, 1.8, 4.9, 6.6, 4.2))
      .reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

  /**
   * Built the same way for west: the base spans x 0.4–11.6, and the small pieces sit around x
   * 11.5–14.5.
   */
  private static final class_265 SHAPE_W = Stream.of(
      method_9541(11.5,  0.0, 2, 14.5,  0.36, 5),
      method_9541(12.56, 0.5, 3,    13.46, 3.8, 3.9),
      method_9541(11.8,  3.66, 2.3,  14.2, 4.1, 4.7),
      method_9541(11.6,  3.85, 2.2,  12,   6.7, 4.7),
      method_9541(14,    3.85, 2.2,  14.44, 6.7, 4.7),
      method_9541(0.4,   0,    0.7, 11.6,  0.8, 15.8),
      method_9541(12,   0.14, 2.5,  14, 0.66, 4.4),
      method_9541(11.8, 3.9, 2,    14.2, 6.66, 2.5),
      method_9541(11.8, 3.9, 4.4,  14.2, 6.66, 4.9))
      .reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

  public BlockPlate(class_4970.class_2251 settings) {
    super(settings);
    method_9590(method_9564().method_11657(WATERLOGGED, false));
  }

  @Override
  protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
    // Both properties must be registered here for the FACING and WATERLOGGED reads and writes in
    // this class to work.
    builder.method_11667(FACING, WATERLOGGED);
  }

  @Override
  public class_2680 method_9559(class_2680 state, class_2350 direction,
                                              class_2680 neighborState, class_1936 world,
                                              class_2338 pos, class_2338 neighborPos) {
    if (state.method_11654(WATERLOGGED)) {
      // Scheduling a water tick on each neighbour change lets contained water spread like a
      // source.
      world.method_39281(pos, class_3612.field_15910, class_3612.field_15910.method_15789(world));
    }
    return super.method_9559(state, direction, neighborState, world, pos, neighborPos);
  }

  @Override
  @Nullable
  public class_2680 method_9605(class_1750 ctx) {
    // Two clockwise turns give the opposite of the player's horizontal facing. WATERLOGGED is true
    // only when the existing fluid at the position is water.
    return method_9564()
        .method_11657(FACING, ctx.method_8042().method_10170().method_10170())
        .method_11657(WATERLOGGED, ctx.method_8045().method_8316(ctx.method_8037()).method_39360(class_3612.field_15910));
  }

  @Override
  public class_3610 method_9545(class_2680 state) {
    // A waterlogged plate reports still, non-falling water; otherwise the inherited fluid state is
    // used.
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
