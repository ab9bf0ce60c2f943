/*
 * Gives a shovel construct two behaviours. Using it on a block flattens certain blocks into the
 * path block or puts out a lit campfire, on the server and only where griefing is allowed. Mining
 * a block the tool suits also breaks the other blocks of a 3x3 vertical grid facing the player.
 * Each extra block drops its own items, and the tool loses durability in proportion to how many
 * broke. Only blocks in one block tag count as suitable. That tag decides both mining speed and
 * area mining.
 */
package bond.thematic.mod.item.construct;

import bond.thematic.api.registries.item.construct.MiningConstructItem;
import bond.thematic.api.util.ThematicHelper;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2388;
import net.minecraft.class_2398;
import net.minecraft.class_2680;
import net.minecraft.class_2769;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3481;
import net.minecraft.class_3922;
import net.minecraft.class_5712;

public class ShovelItem extends MiningConstructItem {
    public ShovelItem(FabricItemSettings settings, class_2960 id, int powerCost, int maxDurability, float attackDamage, float attackSpeed, float knockback, float miningSpeedMultiplier) {
        super(settings, id, powerCost, maxDurability, attackDamage, attackSpeed, knockback, miningSpeedMultiplier);
    }

    // Returns the path state for blocks that can be flattened, or null otherwise
    private static class_2680 getFlattenedState(class_2680 state) {
        // Each of these six block checks yields the same default path state; adding another
        // flattenable block means adding a check here.
        if (state.method_27852(class_2246.field_10219))
            return class_2246.field_10194.method_9564();
        if (state.method_27852(class_2246.field_10566))
            return class_2246.field_10194.method_9564();
        if (state.method_27852(class_2246.field_10402))
            return class_2246.field_10194.method_9564();
        if (state.method_27852(class_2246.field_10520))
            return class_2246.field_10194.method_9564();
        if (state.method_27852(class_2246.field_28685))
            return class_2246.field_10194.method_9564();
        if (state.method_27852(class_2246.field_10253))
            return class_2246.field_10194.method_9564();
        return null;
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        class_2338 blockPos = context.method_8037();
        class_2680 blockState = world.method_8320(blockPos);
        // Using it on the bottom face of a block does nothing, so blocks cannot be flattened from
        // underneath.
        if (context.method_8038() == class_2350.field_11033)
            return class_1269.field_5811;
        class_1657 playerEntity = context.method_8036();
        class_2680 flattenedState = getFlattenedState(blockState);
        if (flattenedState != null) {
            // The client skips the block change but still reports success below, so the hand
            // animation plays while the server applies the change.
            if (!world.field_9236 && ThematicHelper.canGrief(playerEntity, blockPos, true)) {
                // Flag value 11 is passed unchanged to the world's block-setting call, both here
                // and for the campfire.
                world.method_8652(blockPos, flattenedState, 11);
                world.method_43276(class_5712.field_28733, blockPos, class_5712.class_7397.method_43286(playerEntity, flattenedState));
                world.method_8396(playerEntity, blockPos, class_3417.field_14616, class_3419.field_15245, 1.0f, 1.0f);
                // The context player can be null, as with non-player use, so durability is only
                // charged when there is a player. The break callback uses the hand from the
                // context.
                if (playerEntity != null)
                    context.method_8041().method_7956(1, playerEntity, p -> p.method_20236(context.method_20287()));
            }
            // The result depends only on the side, not on whether the grief check passed, so a
            // denied flatten still counts as handled.
            return class_1269.method_29236(world.field_9236);
        } else if (blockState.method_27852(class_2246.field_17350) && (Boolean)blockState.method_11654((class_2769) class_3922.field_17352)) {
            // Put out a lit campfire
            if (!world.field_9236 && ThematicHelper.canGrief(playerEntity, blockPos, true)) {
                // Only the lit property is switched off; the rest of the campfire state is kept.
                world.method_8652(blockPos, (class_2680)blockState.method_11657((class_2769)class_3922.field_17352, false), 11);
                world.method_43276(class_5712.field_28733, blockPos, class_5712.class_7397.method_43286(playerEntity, blockState));
                world.method_8396(null, blockPos, class_3417.field_15222, class_3419.field_15245, 1.0f, 1.0f);
            }
            return class_1269.method_29236(world.field_9236);
        }
        return class_1269.field_5811;
    }
    @Override
    public boolean method_7856(class_2680 state) {
        // A block is suitable only if it is in this one block tag; both the speed and the 3x3
        // breaking rely on this check.
        return state.method_26164(class_3481.field_33716);
    }
    @Override
    public float method_7865(class_1799 stack, class_2680 state) {
        if (method_7856(state))
            return super.method_7865(stack, state);
        // Blocks outside the tag mine at the base speed of 1.0 instead of the parent's multiplier.
        return 1.0f;
    }

    @Override
    public boolean method_7879(class_1799 stack, class_1937 world, class_2680 state, class_2338 pos, class_1309 miner) {
        // Area mining runs only on the server and only for players. Super is still called
        // afterwards for the normal single-block handling.
        if (!world.field_9236 && miner instanceof class_1657 player) {
            if (method_7856(state))
                perform3x3Mining(world, pos, player, stack, state);
        }
        return super.method_7879(stack, world, state, pos, miner);
    }

    private void perform3x3Mining(class_1937 world, class_2338 centerPos, class_1657 player, class_1799 stack, class_2680 originalState) {
        class_2350 playerFacing = player.method_5735();
        // The grid is built from the horizontal facing alone, so even when looking straight down
        // the shovel digs a vertical 3x3 wall.
        Set<class_2338> blocksToMine = get3x3MiningPositions(centerPos, playerFacing);

        int blocksBroken = 0;

        for (class_2338 pos : blocksToMine) {
            // The centre block is already being broken by normal mining, so it is skipped here.
            if (pos.equals(centerPos))
                continue;

            class_2680 blockState = world.method_8320(pos);
            if (canMineBlock(world, pos, blockState, player)) {
                breakAdditionalBlock(world, pos, blockState, player, stack);
                blocksBroken++;
            }
        }

        if (blocksBroken > 0) {
            // Extra wear is one point per three extra blocks, rounded down, but at least one. For
            // example, 8 extra blocks cost 2 and 2 extra blocks cost 1.
            int extraDurability = Math.max(1, blocksBroken / 3);
            stack.method_7956(extraDurability, player, p -> p.method_20236(player.method_6058()));

            // One sound plays for the whole area break instead of one per block.
            world.method_8396(null, centerPos, class_3417.field_14616, class_3419.field_15245,
                    1.0f, 0.8f);
        }
    }

    private Set<class_2338> get3x3MiningPositions(class_2338 center, class_2350 playerFacing) {
        Set<class_2338> positions = new HashSet<>();

        // Offsets run along the horizontal axis to the player's right and straight up. That gives
        // a wall perpendicular to the facing with the centre in the middle.
        class_2350 right = playerFacing.method_10170();
        class_2350 up = class_2350.field_11036;

        // The nine offsets from -1 to 1 on both axes are all distinct, so the set ends up with
        // exactly nine positions, the centre included.
        for (int x = -1; x <= 1; x++) {
            for (int y = -1; y <= 1; y++) {
                class_2338 pos = center.method_10079(right, x)
                        .method_10079(up, y);
                positions.add(pos);
            }
        }

        return positions;
    }

    private boolean canMineBlock(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) {
        // Negative hardness marks an unbreakable block, so those are skipped. Air, blocks outside
        // the tag and protected positions are skipped as well.
        return !state.method_26215() &&
                state.method_26214(world, pos) >= 0.0f &&
                method_7856(state) &&
                ThematicHelper.canGrief(player, pos, true);
    }

    private void breakAdditionalBlock(class_1937 world, class_2338 pos, class_2680 state, class_1657 player, class_1799 stack) {
        if (world instanceof class_3218 serverWorld) {
            // Drops are computed from the state, block entity, player and tool before the block is
            // removed, since removal would lose the block entity.
            List<class_1799> drops = class_2248.method_9609(
                    state, serverWorld, pos,
                    world.method_8321(pos),
                    player,
                    stack
            );

            // Each computed drop is spawned at the block's position.
            for (class_1799 drop : drops) {
                class_2248.method_9577(world, pos, drop);
            }

            // Eight block-break particles are scattered around the block's centre, which is the
            // integer position plus 0.5 on each axis.
            serverWorld.method_14199(
                    new class_2388(class_2398.field_11217, state),
                    pos.method_10263() + 0.5,
                    pos.method_10264() + 0.5,
                    pos.method_10260() + 0.5,
                    8, 0.3, 0.3, 0.3, 0.1
            );
        }

        // The drop flag is false because the drops were already spawned above; passing true would
        // drop them twice.
        world.method_8651(pos, false, player);
    }
}
