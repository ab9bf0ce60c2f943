/*
 * Implements a waterloggable desk chair that players sit on through a separate chair entity. Using
 * the block on the server with the main hand reuses a chair entity already inside this block's
 * space, or spawns one, and then starts the player riding it. When the block is replaced by a
 * different block, every chair entity in that space is killed so no seat is left behind.
 * Placement, water handling and the four rotated outlines follow the same pattern as the other
 * decoration blocks.
 */
package bond.thematic.mod.block.decoration;

import bond.thematic.mod.entity.ThematicEntities;
import bond.thematic.mod.entity.living.ChairEntity;

import java.util.List;
import java.util.stream.Stream;

import javax.annotation.Nullable;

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
import net.minecraft.class_247;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2753;
import net.minecraft.class_3218;
import net.minecraft.class_3610;
import net.minecraft.class_3612;
import net.minecraft.class_3726;
import net.minecraft.class_3730;
import net.minecraft.class_3737;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

public class BlockDeskChair extends class_2248 implements class_3737 {
    public static final class_2753 FACING = class_2741.field_12525;
    public static final class_2746 WATERLOGGED = class_2741.field_12508;

    /**
     * Each shape is the OR union of five boxes: a central post, a backrest reaching 28 px, a joint
     * below it, the seat at heights 7–10 and a base. The north layout puts the backrest at z
     * 12.6–14.6 on the south side, and the other three rotate this layout.
     */
    private static final class_265 SHAPE_N = Stream.of(class_2248.method_9541(7,2.3,6.9,9,7.3,8.9),class_2248.method_9541(2,11.1,12.6,14,28,14.6),class_2248.method_9541(2,8,11.5,14,11.1,14.6),class_2248.method_9541(2,7,1.5,14,10,11.50276),class_2248.method_9541(3.25,0,3.4,12.75,2.25,12.375)).reduce((v1, v2) -> {return class_259.method_1072( v1, v2, class_247.field_1366 );}).get();
    private static final class_265 SHAPE_E = Stream.of(class_2248.method_9541(7+0.1,2.3,7,9+0.1,7.3,9),class_2248.method_9541(1.4,11.1,2,3.4,28,14),class_2248.method_9541(1.4,8,2,4.5,11.1,14),class_2248.method_9541(4.5,7,2,14.5,10,14),class_2248.method_9541(3.6,0,3.2,12.6,2.25,12.7)).reduce((v1, v2) -> {return class_259.method_1072( v1, v2, class_247.field_1366 );}).get();
    private static final class_265 SHAPE_S = Stream.of(class_2248.method_9541(7,2.3,7+0.1,9,7.3,9+0.1),class_2248.method_9541(2,11.1,1.4,14,28,3.4),class_2248.method_9541(2,8,1.4,14,11.1,4.5),class_2248.method_9541(2,7,4.5,14,10,14.5),class_2248.method_9541(3.25,0,3.6,12.75,2.25,12.6)).reduce((v1, v2) -> {return class_259.method_1072( v1, v2, class_247.field_1366 );}).get();
    private static final class_265 SHAPE_W = Stream.of(class_2248.method_9541(7-0.1,2.3,7,9-0.1,7.3,9),class_2248.method_9541(12.6,11.1,2,14.6,28,14),class_2248.method_9541(11.5,8,2,14.6,11.1,14),class_2248.method_9541(1.5,7,2,11.5,10,14),class_2248.method_9541(3.4,0,3.2,12.4,2.25,12.7)).reduce((v1, v2) -> {return class_259.method_1072( v1, v2, class_247.field_1366 );}).get();

    public BlockDeskChair(class_4970.class_2251 settings) {
        super(settings);
        // Leaves FACING at the property's default until placement sets it.
        method_9590(method_9564()
                .method_11657(WATERLOGGED, false)
        );
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING,WATERLOGGED);
    }

    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 newState, class_1936 world, class_2338 pos, class_2338 posFrom) {
        // Queues a water tick so water around a waterlogged chair keeps flowing after neighbour
        // changes.
        if (state.method_11654(WATERLOGGED)) {
            world.method_39281( pos, class_3612.field_15910, class_3612.field_15910.method_15789( world ) );
        }
        return super.method_9559( state, direction, newState, world, pos, posFrom );
    }

    @Override
    public class_3610 method_9545(class_2680 state) {
        if (state.method_11654(WATERLOGGED)) {
            return class_3612.field_15910.method_15729( false );
        }
        return super.method_9545(state);
    }

    // Seats the player on the chair entity at this block, spawning one if none exists yet
    @Override
    public class_1269 method_9534( class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit ) {
        // Runs only on the server and only for the main hand, so one click seats the player once;
        // client and off-hand calls skip this but still return success.
        if(!world.method_8608() && hand == class_1268.field_5808){
                class_1297 entity = null;
                // The search box is this block's single cube, so only chair entities inside this
                // position are found.
                List<ChairEntity> chairs = world.method_18023( ThematicEntities.CHAIR_ENTITY, new class_238( pos ), chair -> true );
                // A new entity is spawned at this block only when none exists; otherwise the first
                // one found is reused, so repeated clicks do not pile up entities.
                if(chairs.isEmpty()){
                    entity = ThematicEntities.CHAIR_ENTITY.method_47821( (class_3218) world, pos, class_3730.field_16461 );
                }else{
                    entity = chairs.get( 0 );
                }
                player.method_5804( entity );
        }
        return class_1269.field_5812;
    }

    @Override
    public void method_9536( class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved ) {
        // Cleanup is skipped when the new state is still this block, such as a facing or
        // waterlogged change, so the seat survives.
        if(!world.method_8608() && !state.method_27852(newState.method_26204())){
            // Kills every chair entity in this block's cube, not just the first, so extra entities
            // are also cleared.
            world.method_18023( ThematicEntities.CHAIR_ENTITY, new class_238( pos ), chair -> true ).forEach( class_1297::method_5768 );
        }
        super.method_9536( state, world, pos, newState, moved );
    }

    @Nullable
    @Override
    public class_2680 method_9605( class_1750 context ) {
        // Faces the opposite of the player's look direction, so the seat turns toward whoever
        // places it.
        return method_9564()
                .method_11657(FACING, context.method_8042().method_10170().method_10170())
                .method_11657(WATERLOGGED, context.method_8045().method_8316( context.method_8037() ).method_39360( class_3612.field_15910 ));
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // Starts from the north shape so that facings other than south, west or east, including up
        // and down, keep it.
        class_265 s = SHAPE_N;
        switch (state.method_11654(FACING)) {
            case field_11035:
                s = SHAPE_S;break;
            case field_11039:
                s = SHAPE_W;break;
            case field_11034:
                s = SHAPE_E;break;
        }
        return s;
    }


}
