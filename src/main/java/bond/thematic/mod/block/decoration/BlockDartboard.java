/*
 * Implements a waterloggable dartboard that scores projectile hits from players and emits redstone
 * power based on the score. A hit computes a ring score from where it landed on the face, stores
 * it in the SCORE state, and schedules a block tick. That tick clears the score back to zero.
 * While the reset tick is pending, new hits are ignored, so the first score holds until it is
 * cleared.
 */
package bond.thematic.mod.block.decoration;

import javax.annotation.Nullable;

import net.minecraft.class_1297;
import net.minecraft.class_1676;
import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2753;
import net.minecraft.class_2758;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3610;
import net.minecraft.class_3612;
import net.minecraft.class_3726;
import net.minecraft.class_3737;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

public class BlockDartboard extends class_2248 implements class_3737 {

    public static final class_2753 FACING = class_2741.field_12481;
    public static final class_2746 WATERLOGGED = class_2741.field_12508;
    /**
     * Holds the last hit's score; 0 means idle, and 50 is the highest value calculateScore
     * returns.
     */
    private static final class_2758 SCORE = class_2758.method_11867("score", 0, 50);
    /**
     * Ticks before the stored score is cleared; 20 ticks is one second at the normal tick rate.
     */
    private static final int RESET_DELAY = 20;

    private static final class_265 SHAPE_N = class_2248.method_9541(3,2,15.75,13,14,16);
    private static final class_265 SHAPE_E = class_2248.method_9541(0,2,3,0.25f,14,13);
    private static final class_265 SHAPE_S = class_2248.method_9541(3,2,0,13,14,0.25f);
    private static final class_265 SHAPE_W = class_2248.method_9541(15.75,2,3,16,14,13);

    public BlockDartboard(class_4970.class_2251 settings) {
        super(settings);
        method_9590(method_9564()
                .method_11657(WATERLOGGED, false)
                .method_11657(SCORE, 0)
        );
    }

    // Score rings by distance of the hit point from the board's centre on the hit face
    private static int calculateScore(class_3965 hitResult, class_243 pos) {
        var direction = hitResult.method_17780();
        var hitPos = hitResult.method_17777();
        // Offsets of the exact hit point from the block's minimum corner, each between 0 and 1 for
        // a point on this block.
        var dx = pos.method_10216() - hitPos.method_10263();
        var dy = pos.method_10214() - hitPos.method_10264();
        var dz = pos.method_10215() - hitPos.method_10260();
        double distance;
        switch (direction){
            // On north and south faces the board lies in the x-y plane, so distance is measured
            // from the face centre (0.5, 0.5); east and west faces use z and y instead. For
            // example, dx 0.6 and dy 0.5 give a distance of 0.1, which scores 50.
            case field_11043, field_11035 ->{
                distance = Math.sqrt(Math.pow(dx-0.50,2)+Math.pow(dy-0.50,2));
            }
            case field_11034, field_11039 ->{
                distance = Math.sqrt(Math.pow(dz-0.50,2)+Math.pow(dy-0.50,2));
            }
            // Hits on the top or bottom face score 0.
            default -> {
                return 0;
            }
        }

        // Rings are checked from the centre outward, so the first bound that is met decides the
        // score: a distance of 0.3 fails the 0.2 test and scores 25.
        if (distance<0.20) {
            return 50;
        }
        if (distance< 0.4) {
            return 25;
        }
        if (distance< 0.6) {
            return 15;
        }
        if (distance< 0.80) {
            return 10;
        }
        return 5;
    }

    private static void trigger(class_1936 world, class_2680 state, class_3965 hitResult, class_1297 entity, int score) {
        // A new score is stored only if no tick for this block is already queued here, so hits
        // arriving during a pending reset are dropped.
        if (!world.method_8397().method_8674( hitResult.method_17777(), state.method_26204() )) {
                setPower( world, state, score, hitResult.method_17777() );
        }
    }

    private static void setPower(class_1936 world, class_2680 state, int score, class_2338 pos) {
        // Flag 3 both updates neighbours and notifies clients, so redstone users see the new power
        // at once.
        world.method_8652( pos, state.method_11657( SCORE, score ), 3 );
        // Queues the reset handled by method_9588; trigger checks for this pending tick.
        world.method_39279( pos, state.method_26204(), RESET_DELAY );
    }

    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 newState, class_1936 world, class_2338 pos, class_2338 posFrom) {
        if (state.method_11654(WATERLOGGED)) {
            world.method_39281( pos, class_3612.field_15910, class_3612.field_15910.method_15789( world ) );
        }
        return super.method_9559( state, direction, newState, world, pos, posFrom );
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING,WATERLOGGED,SCORE);
    }

    @Override
    public int method_9524(class_2680 state, class_1922 world, class_2338 pos, class_2350 direction) {
        // Scales the score into redstone range and truncates: 50 gives 15, 25 gives 7, 15 gives 4,
        // 10 gives 3, 5 gives 1, and 0 stays 0.
        return (int) (state.method_11654( SCORE )*0.3);
    }

    @Override
    public boolean method_9506(class_2680 state) {
        return true;
    }

    @Override
    public void method_19286( class_1937 world, class_2680 state, class_3965 hit, class_1676 projectile ) {
        // Uses the exact hit position rather than the block position, so the ring can be found.
        var score = calculateScore(hit,hit.method_17784());
        var owner=projectile.method_24921();
        // Only projectiles owned by a server-side player store a score; for any other owner, the
        // computed score is discarded.
        if (owner instanceof class_3222 player) {
            trigger( world, state, hit, projectile, score );
        }
    }

    @Override
    public void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        // Writes the state only when a score is set, skipping a needless update.
        if (state.method_11654( SCORE )!=0) {
            world.method_8652( pos, state.method_11657( SCORE, 0 ), 3 );
        }
    }

    @Override
    public class_3610 method_9545(class_2680 state) {
        if (state.method_11654(WATERLOGGED)) {
            return class_3612.field_15910.method_15729( false );
        }
        return super.method_9545(state);
    }

    @Nullable
    @Override
    public class_2680 method_9605( class_1750 context ) {
        return method_9564()
                .method_11657(FACING, context.method_8042().method_10170().method_10170())
                .method_11657(WATERLOGGED, context.method_8045().method_8316( context.method_8037() ).method_39360( class_3612.field_15910 ));
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // Each facing maps to a 10 by 12 px board a quarter pixel thick, flush with one block
        // edge; north and any unmatched facing use the board at z 15.75–16.
        switch (state.method_11654(FACING)) {
            case field_11035:
                return SHAPE_S;
            case field_11039:
                return SHAPE_W;
            case field_11034:
                return SHAPE_E;
            }
        return SHAPE_N;
    }

}
