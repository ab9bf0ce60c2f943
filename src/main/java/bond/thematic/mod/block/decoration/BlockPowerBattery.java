/*
 * Defines a waterloggable battery block tied to one corps type. Using it recharges the player's
 * power-charge ability when both the corps and an item cooldown allow it. Placement stores FACING
 * opposite to the placer's horizontal facing and records whether still water is present. FACING
 * picks one of four outline shapes that stay inside the block's own cell. A successful recharge
 * puts that corps's battery item on cooldown in the using player's cooldown manager, which blocks
 * further recharges from any battery of the same corps for that player until it expires.
 */
package bond.thematic.mod.block.decoration;

import bond.thematic.api.ability.corp.CorpsType;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.abilities.PowerChargeAbility;

import java.util.stream.Stream;

import javax.annotation.Nullable;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1796;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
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
import net.minecraft.class_3965;
import net.minecraft.class_4970;

public class BlockPowerBattery extends class_2248 implements class_3737 {

    /**
     * This uses the six-direction facing property, but placement only ever stores a horizontal
     * direction. Any other value would reach the default branch and get SHAPE_N.
     */
    public static final class_2753 FACING = class_2741.field_12525;
    public static final class_2746 WATERLOGGED = class_2741.field_12508;

    /**
     * Seventeen boxes are ORed into one outline, all within 0 to 16 pixels. The base reaches 2.25
     * high, the battery body runs from about 2.25 to 9.25, and the cap tops out at 11.85. The thin
     * 0.2-high base strips and 0.2-high cap rims frame the edges.
     */
    private static final class_265 SHAPE_N = Stream.of(
            class_2248.method_9541(4, 0, 4, 12, 1.5, 12), //Base
            class_2248.method_9541(5, 0.25, 5, 11, 2.25, 11), //Base_2
            class_2248.method_9541(4, 0, 3.5, 11.95, 0.2, 4), //Base_3
            class_2248.method_9541(4, 0, 12, 11.95, 0.2, 12.5), //Base_3
            class_2248.method_9541( 4, 10.0, 4, 12, 11.5, 12), //Main
            class_2248.method_9541( 4.5, 11.35, 4.5, 11.5, 11.85, 11.5), //Main_2
            class_2248.method_9541( 5, 9.25, 5, 11, 11.25, 11), //Main_3
            class_2248.method_9541( 4, 11.3, 3.5, 11.95, 11.5, 4), //Main_4
            class_2248.method_9541( 4, 11.3, 12, 11.95, 11.5, 12.5), //Main_5
            class_2248.method_9541( 12, 11.3, 4, 12.5, 11.5, 11.95), //Main_6
            class_2248.method_9541( 3.5, 11.3, 4, 4, 11.5, 11.95), //Main_7
            class_2248.method_9541( 4, 3, 5.25, 11.95, 8.5, 10.75), //Over Battery
            class_2248.method_9541( 4.5, 2.25, 4.5, 11.5, 9.25, 11.5), //Battery
            class_2248.method_9541( 3.6, 4.65, 6.8, 12.4, 6.85, 9.2), //Battery_2
            class_2248.method_9541( 4.5, 2.5, 1.6, 11.4, 9.2, 14.4), //Battery_3
            class_2248.method_9541( 12, 0, 4, 12.5, 0.2, 11.95), //Base_8
            class_2248.method_9541( 3.5, 0, 4, 4, 0.2, 11.95)).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)
    ).get();

    /**
     * The east variant keeps the base and cap boxes and, for the battery parts, exchanges the x
     * and z extents. For example, Battery_3 here spans x 1.6 to 14.4 where the north shape spans
     * that range along z.
     */
    private static final class_265 SHAPE_E = Stream.of(
            class_2248.method_9541(4, 0, 4, 12, 1.5, 12), //Base
            class_2248.method_9541(5, 0.25, 5, 11, 2.25, 11), //Base_2
            class_2248.method_9541(3.5, 0, 4, 4, 0.2, 11.95), //Base_3
            class_2248.method_9541(12, 0, 4, 12.5, 0.2, 11.95), //Base_8
            class_2248.method_9541( 4, 10.0, 4, 12, 11.5, 12), //Main
            class_2248.method_9541( 4.5, 11.35, 4.5, 11.5, 11.85, 11.5), //Main_2
            class_2248.method_9541( 5, 9.25, 5, 11, 11.25, 11), //Main_3
            class_2248.method_9541( 3.5, 11.3, 4, 4, 11.5, 11.95), //Main_7
            class_2248.method_9541( 12, 11.3, 4, 12.5, 11.5, 11.95), //Main_6
            class_2248.method_9541( 4, 11.3, 3.5, 11.95, 11.5, 4), //Main_4
            class_2248.method_9541( 4, 11.3, 12, 11.95, 11.5, 12.5), //Main_5
            class_2248.method_9541( 5.25, 3, 4, 10.75, 8.5, 11.95), //Over Battery
            class_2248.method_9541( 4.5, 2.25, 4.5, 11.5, 9.25, 11.5), //Battery
            class_2248.method_9541( 6.8, 4.65, 3.6, 9.2, 6.85, 12.4), //Battery_2
            class_2248.method_9541( 1.6, 2.5, 4.6, 14.4, 9.2, 11.4), //Battery_3
            class_2248.method_9541( 4, 0, 3.5, 11.95, 0.2, 4), //Base_3
            class_2248.method_9541( 4, 0, 12, 11.95, 0.2, 12.5)).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)
    ).get();

    /**
     * Lists the same boxes in the same order as SHAPE_N, so batteries facing south and north have
     * identical outlines.
     */
    private static final class_265 SHAPE_S = Stream.of(
            class_2248.method_9541(4, 0, 4, 12, 1.5, 12), //Base
            class_2248.method_9541(5, 0.25, 5, 11, 2.25, 11), //Base_2
            class_2248.method_9541(4, 0, 3.5, 11.95, 0.2, 4), //Base_3
            class_2248.method_9541(4, 0, 12, 11.95, 0.2, 12.5), //Base_3
            class_2248.method_9541( 4, 10.0, 4, 12, 11.5, 12), //Main
            class_2248.method_9541( 4.5, 11.35, 4.5, 11.5, 11.85, 11.5), //Main_2
            class_2248.method_9541( 5, 9.25, 5, 11, 11.25, 11), //Main_3
            class_2248.method_9541( 4, 11.3, 3.5, 11.95, 11.5, 4), //Main_4
            class_2248.method_9541( 4, 11.3, 12, 11.95, 11.5, 12.5), //Main_5
            class_2248.method_9541( 12, 11.3, 4, 12.5, 11.5, 11.95), //Main_6
            class_2248.method_9541( 3.5, 11.3, 4, 4, 11.5, 11.95), //Main_7
            class_2248.method_9541( 4, 3, 5.25, 11.95, 8.5, 10.75), //Over Battery
            class_2248.method_9541( 4.5, 2.25, 4.5, 11.5, 9.25, 11.5), //Battery
            class_2248.method_9541( 3.6, 4.65, 6.8, 12.4, 6.85, 9.2), //Battery_2
            class_2248.method_9541( 4.5, 2.5, 1.6, 11.4, 9.2, 14.4), //Battery_3
            class_2248.method_9541( 12, 0, 4, 12.5, 0.2, 11.95), //Base_8
            class_2248.method_9541( 3.5, 0, 4, 4, 0.2, 11.95)).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)
    ).get();

    /**
     * Lists the same boxes as SHAPE_E, so batteries facing west and east share one outline.
     */
    private static final class_265 SHAPE_W = Stream.of(
            class_2248.method_9541(4, 0, 4, 12, 1.5, 12), //Base
            class_2248.method_9541(5, 0.25, 5, 11, 2.25, 11), //Base_2
            class_2248.method_9541(3.5, 0, 4, 4, 0.2, 11.95), //Base_3
            class_2248.method_9541(12, 0, 4, 12.5, 0.2, 11.95), //Base_8
            class_2248.method_9541( 4, 10.0, 4, 12, 11.5, 12), //Main
            class_2248.method_9541( 4.5, 11.35, 4.5, 11.5, 11.85, 11.5), //Main_2
            class_2248.method_9541( 5, 9.25, 5, 11, 11.25, 11), //Main_3
            class_2248.method_9541( 3.5, 11.3, 4, 4, 11.5, 11.95), //Main_7
            class_2248.method_9541( 12, 11.3, 4, 12.5, 11.5, 11.95), //Main_6
            class_2248.method_9541( 4, 11.3, 3.5, 11.95, 11.5, 4), //Main_4
            class_2248.method_9541( 4, 11.3, 12, 11.95, 11.5, 12.5), //Main_5
            class_2248.method_9541( 5.25, 3, 4, 10.75, 8.5, 11.95), //Over Battery
            class_2248.method_9541( 4.5, 2.25, 4.5, 11.5, 9.25, 11.5), //Battery
            class_2248.method_9541( 6.8, 4.65, 3.6, 9.2, 6.85, 12.4), //Battery_2
            class_2248.method_9541( 1.6, 2.5, 4.6, 14.4, 9.2, 11.4), //Battery_3
            class_2248.method_9541( 4, 0, 3.5, 11.95, 0.2, 4), //Base_3
            class_2248.method_9541( 4, 0, 12, 11.95, 0.2, 12.5)).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)
    ).get();

    /**
     * This field serves two checks. It is compared with the player's ability corps, and it
     * supplies the block item whose cooldown gates recharging.
     */
    private final CorpsType corpsType;

    public BlockPowerBattery(class_4970.class_2251 settings, CorpsType corpsType) {
        super(settings);
        this.corpsType = corpsType;
        // Only WATERLOGGED is given a default here. FACING is set at placement.
        this.method_9590(this.method_9564().method_11657(WATERLOGGED, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Registering both properties here is what allows the constructor and placement to set
        // them.
        builder.method_11667(FACING, WATERLOGGED);
    }

    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        if (state.method_11654(WATERLOGGED)) {
            // Schedules a water tick at water's tick rate so the held water reacts to neighbour
            // changes.
            world.method_39281(pos, class_3612.field_15910, class_3612.field_15910.method_15789(world));
        }
        return super.method_9559(state, direction, neighborState, world, pos, neighborPos);
    }

    @Nullable
    @Override
    public class_2680 method_9605(class_1750 context) {
        // For example, a player facing east places the battery with FACING west and gets SHAPE_W.
        // Waterlogged becomes true only over a still-water source.
        return this.method_9564().method_11657(FACING, context.method_8042().method_10170().method_10170()).
                method_11657(WATERLOGGED, context.method_8045().method_8316(context.method_8037()).method_39360(class_3612.field_15910));
    }

    @Override
    public class_3610 method_9545(class_2680 state) {
        // Waterlogged batteries report non-falling still water; all others defer to the
        // superclass.
        return state.method_11654(WATERLOGGED) ? class_3612.field_15910.method_15729(false) : super.method_9545(state);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // North, up, down and any unlisted value all fall to SHAPE_N.
        return switch (state.method_11654(FACING)) {
            case field_11035 -> SHAPE_S;
            case field_11039 -> SHAPE_W;
            case field_11034 -> SHAPE_E;
            default          -> SHAPE_N;
        };
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // The cooldown manager belongs to the player, and the condition below needs three things
        // to hold. The player must have a power-charge ability, the corps item must not be cooling
        // down, and the ability's corps must equal this block's. The pattern match also rejects a
        // null result from getInstanceOf.
        class_1796 itemCooldownManager = player.method_7357();
        // Recharges a matching corps ring, then puts the battery item on a 600-tick cooldown
        if (ThematicHelper.getInstanceOf(player, PowerChargeAbility.class) instanceof PowerChargeAbility powerCharge
                && (!itemCooldownManager.method_7904(this.corpsType.getBlockItem()) && powerCharge.getCorpsType() == this.corpsType)) {
            // The recharge runs before the cooldown is set, and both happen only when the whole
            // condition holds.
            powerCharge.rechargeRing(player);
            // At 20 ticks per second, 600 ticks is 30 seconds. The cooldown is keyed by the corps
            // item, so batteries of other corps types are unaffected.
            itemCooldownManager.method_7906(this.corpsType.getBlockItem(), 600);
        }
        // The superclass result is returned whether or not a recharge happened, so recharging does
        // not change the interaction result.
        return super.method_9534(state, world, pos, player, hand, hit);
    }
}
