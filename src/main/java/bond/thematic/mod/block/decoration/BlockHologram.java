/*
 * Makes a placeable block that works as an emitter or as a hologram panel, with a block entity
 * holding its colour. A rising redstone signal on an emitter searches along its facing for an
 * opposite-facing emitter within 16 blocks, fills the clear cells between them with hologram
 * blocks and marks both emitters ACTIVE. A falling signal, or removing an active emitter, tears
 * that barrier down. Dye applied to an emitter spreads a colour through every connected piece on
 * the same axis, and a newly placed piece copies the first non-white colour it can reach. All
 * network walks read block states from the world on each step, so they see changes made earlier in
 * the same walk.
 */
package bond.thematic.mod.block.decoration;

import bond.thematic.mod.block.entity.BlockEntityHologram;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Set;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1767;
import net.minecraft.class_1769;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2350;
import net.minecraft.class_2586;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2753;
import net.minecraft.class_2754;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3542;
import net.minecraft.class_3610;
import net.minecraft.class_3612;
import net.minecraft.class_3726;
import net.minecraft.class_3737;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

/**
 * Every piece, emitter or hologram, is this one block type and is told apart only by the SHAPE
 * property. The class_2343 interface lets each piece carry a BlockEntityHologram.
 */
public class BlockHologram extends class_2248 implements class_3737, class_2343 {
    /**
     * A piece "matches" another when this value is equal or opposite, so two emitters facing each
     * other share one axis and one network.
     */
    public static final class_2753 FACING = class_2741.field_12525;
    /**
     * The enum's method_15434 strings ("emitter", "hologram") become the property values in the
     * block state.
     */
    public static final class_2754<HologramShape> SHAPE = class_2754.method_11850("shape", HologramShape.class);
    public static final class_2746 WATERLOGGED = class_2741.field_12508;
    /**
     * True on an emitter while its barrier stands and on every hologram it placed. It switches the
     * outline shape and the hardness.
     */
    public static final class_2746 ACTIVE = class_2746.method_11825("active");
    /**
     * Shapes are in sixteenths of a block. This one is a vertical sheet 0.5 thick centred at z = 8
     * and is used for active or hologram pieces facing up or down.
     */
    private static final class_265 SHAPE_N_UP = class_2248.method_9541(0.0D, 0.0D, 7.75D, 16.0D, 16.0D, 8.25D);
    /**
     * Inactive emitters are a plate 1.6 thick lying against the face opposite their facing. For
     * facing up this is y 0 to 1.6; for facing north it is z 14.4 to 16.
     */
    private static final class_265 SHAPE_UP_INACTIVE = class_2248.method_9541(0.0D, 0.0D, 6.0D, 16.0D, 1.6D, 10.0D);
    private static final class_265 SHAPE_DOWN_INACTIVE = class_2248.method_9541(0.0D, 14.4D, 6.0D, 16.0D, 16.0D, 10.0D);
    private static final class_265 SHAPE_N_INACTIVE = class_2248.method_9541(0.0D, 6.0D, 14.4D, 16.0D, 10.0D, 16.0D);
    private static final class_265 SHAPE_S_INACTIVE = class_2248.method_9541(0.0D, 6.0D, 0.0D, 16.0D, 10.0D, 1.6D);
    private static final class_265 SHAPE_W_INACTIVE = class_2248.method_9541(14.4D, 6.0D, 0.0D, 16.0D, 10.0D, 16.0D);
    private static final class_265 SHAPE_E_INACTIVE = class_2248.method_9541(0.0D, 6.0D, 0.0D, 1.6D, 10.0D, 16.0D);
    /**
     * A horizontal sheet from y 7.75 to 8.25, used for active or hologram pieces with a sideways
     * facing.
     */
    private static final class_265 SHAPE_N = class_2248.method_9541(0.0D, 7.75D, 0.0D, 16.0D, 8.25D, 16.0D);
    /**
     * The partner search checks distances 1 to 16, so emitters can be at most 16 apart, with up to
     * 15 cells of barrier between them.
     */
    private static final int MAX_SEARCH_RADIUS = 16;

    /**
     * The default state has to set the same properties that are registered in method_9515.
     * Otherwise method_11654 has no value to read.
     */
    public BlockHologram(class_4970.class_2251 settings) {
        super(settings);
        this.method_9590(this.method_9564()
                .method_11657(WATERLOGGED, false)
                .method_11657(SHAPE, HologramShape.EMITTER)
                .method_11657(ACTIVE, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // All four properties must be listed here, because every other method reads them with
        // method_11654.
        builder.method_11667(FACING, WATERLOGGED, SHAPE, ACTIVE);
    }


    /**
     * Acts only on the server and only for emitters. It reacts to edges of the redstone signal,
     * not to its level.
     */
    @Override
    public void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 sourceBlock, class_2338 sourcePos, boolean notify) {
        if (!world.field_9236 && state.method_11654(SHAPE) == HologramShape.EMITTER) {
            boolean isPowered = world.method_49803(pos);
            class_2586 be = world.method_8321(pos);
            if (be instanceof BlockEntityHologram emitterEntity) {
                // Comparing against the block entity's stored level means repeated neighbour
                // updates with unchanged power do nothing. A failed activation is still recorded
                // as powered, so it is tried again only after the power goes off and then on.
                if (isPowered != emitterEntity.isLastPowered()) {
                    emitterEntity.setLastPowered(isPowered);
                    // handleActivation is reached with the state not ACTIVE, so it always takes
                    // its activation branch here; the null player is never read.
                    if (isPowered && !state.method_11654(ACTIVE)) {
                        handleActivation(state, world, pos, null);
                    } else if (!isPowered && state.method_11654(ACTIVE)) {
                        // Walks every matching emitter in the adjacent group and clears their
                        // barriers. The write below then ensures this emitter is marked inactive
                        // even when it had no partner.
                        deactivateConnectedEmitters(world, pos, state.method_11654(FACING));
                        world.method_8652(pos, state.method_11657(ACTIVE, false), 3);
                    }
                }
            }
        }
    }

    /**
     * Waterlogged pieces schedule a water tick at their own position so surrounding water keeps
     * flowing. The state itself is returned unchanged by the superclass call.
     */
    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        if (state.method_11654(WATERLOGGED)) {
            world.method_39281(pos, class_3612.field_15910, class_3612.field_15910.method_15789(world));
        }
        return super.method_9559(state, direction, neighborState, world, pos, neighborPos);
    }

    /**
     * The new piece always starts as an inactive emitter. Holograms are made only by
     * activateHologramBarrier.
     */
    @Nullable
    @Override
    public class_2680 method_9605(class_1750 context) {
        // The facing is the clicked face, so an emitter placed on a wall points away from it into
        // the room.
        class_2350 facing = context.method_8038();
        boolean waterlogged = context.method_8045().method_8316(context.method_8037()).method_39360(class_3612.field_15910);

        return this.method_9564()
                .method_11657(FACING, facing)
                .method_11657(WATERLOGGED, waterlogged)
                .method_11657(SHAPE, HologramShape.EMITTER)
                .method_11657(ACTIVE, false);
    }

    /**
     * After placement, inherits a colour from the network. It searches outward through matching
     * pieces that are still default white, and the first non-white matching neighbour it reaches
     * supplies the red, green and blue values.
     */
    @Override
    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, class_1309 placer, class_1799 itemStack) {
        super.method_9567(world, pos, state, placer, itemStack);
        // Colour lives in server-side block entity data, so the client skips the search.
        if (world.field_9236) return;

        class_2586 be = world.method_8321(pos);
        if (be instanceof BlockEntityHologram newEntity) {
            class_2350 facing = state.method_11654(FACING);
            Set<class_2338> visited = new HashSet<>();
            Queue<class_2338> toCheck = new LinkedList<>();
            toCheck.add(pos);

            // Flood fill to find the first colored neighbor
            while (!toCheck.isEmpty()) {
                class_2338 current = toCheck.poll();
                // A position can be queued more than once before it is polled. This add-or-skip
                // makes each one expand only once.
                if (!visited.add(current)) continue;

                for (class_2350 dir : class_2350.values()) {
                    class_2338 neighborPos = current.method_10093(dir);
                    if (visited.contains(neighborPos)) continue;

                    class_2680 neighborState = world.method_8320(neighborPos);

                    // Only pieces on the same axis (same or opposite FACING) take part. A piece
                    // turned 90 degrees next to it is neither copied from nor searched through.
                    if (neighborState.method_26204() == this &&
                            (neighborState.method_11654(FACING) == facing || neighborState.method_11654(FACING) == facing.method_10153())) {

                        if (world.method_8321(neighborPos) instanceof BlockEntityHologram neighborEntity) {
                            int[] neighborColor = neighborEntity.getColor();

                            // A coloured neighbour ends the search at once. Only white ones are
                            // queued, so the search never passes through a coloured piece to reach
                            // another colour.
                            if (!isDefaultWhite(neighborColor)) {
                                newEntity.setColor(neighborColor[0], neighborColor[1], neighborColor[2]);
                                return;
                            }

                            // Continue flood fill to adjacent blocks
                            toCheck.add(neighborPos);
                        }
                    }
                }
            }

        }
    }

    // Helper method to check if a color array is default white
    private boolean isDefaultWhite(int[] color) {
        // Expects at least three entries. Pure white (255, 255, 255) is the value treated as "no
        // colour chosen yet".
        return color[0] == 255 && color[1] == 255 && color[2] == 255;
    }



    /**
     * Reports still water while waterlogged, so the block holds a water source.
     */
    @Override
    public class_3610 method_9545(class_2680 state) {
        return state.method_11654(WATERLOGGED) ? class_3612.field_15910.method_15729(false) : super.method_9545(state);
    }

    /**
     * Only a dye item used on an emitter does anything. Hologram panels and other items fall
     * through, and the client side reports field_5812 while the server passes.
     */
    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        class_1799 itemStack = player.method_5998(hand);
        // Right-clicking never toggles the barrier. That happens only through redstone in
        // method_9612.
        if (itemStack.method_7909() instanceof class_1769 dyeItem && state.method_11654(SHAPE) == HologramShape.EMITTER) {
            return handleDyeInteraction(state, world, pos, player, hand, dyeItem);
        }

        if (world.field_9236) {
            return class_1269.field_5812;
        }
        return class_1269.field_5811;
    }

    /**
     * Runs on both logical sides. The colour change and the item use happen on each, but packets
     * and block-entity saving are sent only by the server inside applyColorToConnectedNetwork.
     */
    private class_1269 handleDyeInteraction(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_1769 dyeItem) {
        if (state.method_11654(SHAPE) != HologramShape.EMITTER) {
            return class_1269.field_5811;
        }
        class_1767 dyeColor = dyeItem.method_7802();
        float[] dyeComponents = dyeColor.method_7787();
        // Dye components are floats from 0 to 1, scaled to 0 to 255 and rounded. For example, 0.5
        // gives Math.round(127.5) = 128.
        int red = Math.round(dyeComponents[0] * 255);
        int green = Math.round(dyeComponents[1] * 255);
        int blue = Math.round(dyeComponents[2] * 255);
        // Sneaking replaces the network colour outright. A plain click passes the dye to
        // blendColor, which mixes it with each piece's current colour.
        boolean setColor = player.method_5715();
        class_2350 facing = state.method_11654(FACING);

        applyColorToConnectedNetwork(world, pos, facing, red, green, blue, setColor);

        // Creative players keep their dye. Everyone else loses exactly one item per click, however
        // large the network is.
        if (!player.method_7337()) {
            player.method_5998(hand).method_7934(1);
        }
        world.method_8396(null, pos, class_3417.field_28391, class_3419.field_15245, 1.0F, 1.0F);

        return class_1269.field_5812;
    }

    /**
     * Visits every piece reachable from the clicked emitter through partner links, barrier paths
     * and same-axis adjacency, and colours each one once. The visited set ends the walk on loops
     * such as two emitters that list each other as partners.
     */
    private void applyColorToConnectedNetwork(class_1937 world, class_2338 startPos, class_2350 orientation, int red, int green, int blue, boolean setColor) {
        Set<class_2338> visited = new HashSet<>();
        Set<class_2338> toProcess = new HashSet<>();
        toProcess.add(startPos);

        while (!toProcess.isEmpty()) {
            // A HashSet has no order, so pieces are coloured in arbitrary order. Each gets the
            // same update, so the result does not depend on that order.
            class_2338 currentPos = toProcess.iterator().next();
            toProcess.remove(currentPos);

            // Positions can be queued again after being processed, because the helpers check
            // visited only when they add them.
            if (visited.contains(currentPos)) continue;
            visited.add(currentPos);

            class_2680 currentState = world.method_8320(currentPos);

            // Only process hologram blocks with correct orientation
            if (currentState.method_26204() != this ||
                    (currentState.method_11654(FACING) != orientation && currentState.method_11654(FACING) != orientation.method_10153())) {
                continue;
            }

            // Process block entity color changes
            class_2586 blockEntity = world.method_8321(currentPos);
            if (blockEntity instanceof BlockEntityHologram hologramEntity) {
                if (setColor) {
                    hologramEntity.setColor(red, green, blue);
                } else {
                    hologramEntity.blendColor(red, green, blue);
                }

                // Ensure client synchronization
                if (!world.field_9236) {
                    // Marks the data for saving, sends a block update, and broadcasts the block
                    // entity's update packet to every player so clients render the new colour.
                    hologramEntity.method_5431();
                    world.method_8413(currentPos, currentState, currentState, 3);

                    // Send the update packet to all players on the server
                    world.method_8503().method_3760().method_14581(hologramEntity.method_38235());
                }
            }

            // Add connected blocks to process
            addConnectedBlocks(world, currentPos, currentState, orientation, toProcess, visited);
        }
    }

    /**
     * Decides which positions a piece links to. An emitter reaches its partner, all cells of the
     * barrier between them, and adjacent emitters. A hologram reaches adjacent emitters and
     * adjacent holograms, so colour spreads along a lit barrier even without the emitter link.
     */
    private void addConnectedBlocks(class_1937 world, class_2338 pos, class_2680 state, class_2350 orientation,
                                    Set<class_2338> toProcess, Set<class_2338> visited) {
        HologramShape shape = state.method_11654(SHAPE);

        // Handle emitters
        if (shape == HologramShape.EMITTER) {
            // Look for partner emitter in straight line
            class_2338 partnerPos = findPartnerEmitter(world, pos, state.method_11654(FACING));
            // The partner is searched along this emitter's own FACING. An emitter facing the
            // opposite way on the axis looks in the other direction.
            if (partnerPos != null && !visited.contains(partnerPos)) {
                toProcess.add(partnerPos);

                // Also include all holograms between emitters
                List<class_2338> hologramPath = getHologramPath(world, pos, partnerPos);
                for (class_2338 hologramPos : hologramPath) {
                    if (!visited.contains(hologramPos)) {
                        toProcess.add(hologramPos);
                    }
                }
            }

            // Also add adjacent emitters
            addAdjacentEmitters(world, pos, orientation, toProcess, visited);
        }
        // Handle holograms
        else if (shape == HologramShape.HOLOGRAM) {
            // Add adjacent emitters and holograms
            addAdjacentEmitters(world, pos, orientation, toProcess, visited);
            addAdjacentHolograms(world, pos, orientation, toProcess, visited);
        }
    }

    /**
     * Queues the six neighbours that are emitters on the matching axis. Neighbours already visited
     * are skipped, but ones already queued are not, which the Set makes harmless.
     */
    private void addAdjacentEmitters(class_1937 world, class_2338 pos, class_2350 orientation,
                                     Set<class_2338> toProcess, Set<class_2338> visited) {
        for (class_2350 dir : class_2350.values()) {
            class_2338 adjacentPos = pos.method_10093(dir);
            if (!visited.contains(adjacentPos)) {
                class_2680 adjacentState = world.method_8320(adjacentPos);
                if (adjacentState.method_26204() == this &&
                        adjacentState.method_11654(SHAPE) == HologramShape.EMITTER &&
                        (adjacentState.method_11654(FACING) == orientation || adjacentState.method_11654(FACING) == orientation.method_10153())) {
                    toProcess.add(adjacentPos);
                }
            }
        }
    }

    /**
     * Same as addAdjacentEmitters but for hologram pieces. It is used only when the walk is
     * standing on a hologram.
     */
    private void addAdjacentHolograms(class_1937 world, class_2338 pos, class_2350 orientation,
                                      Set<class_2338> toProcess, Set<class_2338> visited) {
        for (class_2350 dir : class_2350.values()) {
            class_2338 adjacentPos = pos.method_10093(dir);
            if (!visited.contains(adjacentPos)) {
                class_2680 adjacentState = world.method_8320(adjacentPos);
                if (adjacentState.method_26204() == this &&
                        adjacentState.method_11654(SHAPE) == HologramShape.HOLOGRAM &&
                        (adjacentState.method_11654(FACING) == orientation || adjacentState.method_11654(FACING) == orientation.method_10153())) {
                    toProcess.add(adjacentPos);
                }
            }
        }
    }

    /**
     * Toggles a barrier group from the state of one emitter. It returns field_5814 when no emitter
     * in the group could build a barrier, and field_5812 after either toggle; sounds are played
     * only on success.
     */
    private class_1269 handleActivation(class_2680 state, class_1937 world, class_2338 pos, class_1657 player) {
        if (state.method_11654(SHAPE) != HologramShape.EMITTER) {
            return class_1269.field_5811;
        }

        boolean currentlyActive = state.method_11654(ACTIVE);
        if (currentlyActive) {
            deactivateConnectedEmitters(world, pos, state.method_11654(FACING));
            world.method_8396(null, pos, class_3417.field_19199, class_3419.field_15245, 1.0F, 1.0F);
        } else {
            boolean activated = activateConnectedEmitters(world, pos, state.method_11654(FACING));
            // A failed activation plays no sound and leaves every state untouched, since
            // activateHologramBarrier returns false before writing anything.
            if (!activated) {
                return class_1269.field_5814;
            }
            world.method_8396(null, pos, class_3417.field_14703, class_3419.field_15245, 1.0F, 1.0F);
        }

        return class_1269.field_5812;
    }

    /**
     * Walks the group of same-axis emitters joined by adjacency only, not through partners, and
     * tries to build a barrier from each inactive one. Returns true if at least one barrier was
     * built.
     */
    private boolean activateConnectedEmitters(class_1937 world, class_2338 startPos, class_2350 orientation) {
        Set<class_2338> visited = new HashSet<>();
        Set<class_2338> toProcess = new HashSet<>();
        toProcess.add(startPos);
        boolean anyActivated = false;

        while (!toProcess.isEmpty()) {
            class_2338 currentPos = toProcess.iterator().next();
            toProcess.remove(currentPos);

            if (visited.contains(currentPos)) continue;
            visited.add(currentPos);

            class_2680 currentState = world.method_8320(currentPos);
            if (currentState.method_26204() != this || currentState.method_11654(SHAPE) != HologramShape.EMITTER) {
                continue;
            }

            class_2350 facing = currentState.method_11654(FACING);
            if (facing != orientation && facing != orientation.method_10153()) {
                continue;
            }

            // A partner made ACTIVE earlier in this walk is read fresh from the world here and
            // skipped, so each pair builds its barrier once.
            if (!currentState.method_11654(ACTIVE)) {
                boolean success = activateHologramBarrier(world, currentPos, currentState);
                if (success) {
                    anyActivated = true;
                }
            }

            addAdjacentEmitters(world, currentPos, orientation, toProcess, visited);
        }

        return anyActivated;
    }

    /**
     * The counterpart of activateConnectedEmitters, with the same adjacency-only walk. It tears
     * down the barrier of each active emitter it finds.
     */
    private void deactivateConnectedEmitters(class_1937 world, class_2338 startPos, class_2350 orientation) {
        Set<class_2338> visited = new HashSet<>();
        Set<class_2338> toProcess = new HashSet<>();
        toProcess.add(startPos);

        while (!toProcess.isEmpty()) {
            class_2338 currentPos = toProcess.iterator().next();
            toProcess.remove(currentPos);

            if (visited.contains(currentPos)) continue;
            visited.add(currentPos);

            class_2680 currentState = world.method_8320(currentPos);
            if (currentState.method_26204() != this || currentState.method_11654(SHAPE) != HologramShape.EMITTER) {
                continue;
            }

            class_2350 facing = currentState.method_11654(FACING);
            if (facing != orientation && facing != orientation.method_10153()) {
                continue;
            }

            // Partners cleared by an earlier step read as inactive here, so each barrier is
            // removed once.
            if (currentState.method_11654(ACTIVE)) {
                deactivateHologramBarrier(world, currentPos, currentState);
            }

            addAdjacentEmitters(world, currentPos, orientation, toProcess, visited);
        }
    }

    /**
     * Inactive emitters have hardness 5. Any active piece or hologram returns 1e11, which makes
     * method_9594 progress too small to ever break it in practice.
     */
    public float getHardness(class_2680 state, class_1922 world, class_2338 pos) {
        boolean active = state.method_11654(ACTIVE);
        HologramShape shape = state.method_11654(SHAPE);

        if (!active && shape != HologramShape.HOLOGRAM) {
            return shape == HologramShape.EMITTER ? 5.0f : 5.0f;
        } else {
            return 100000000000f;
        }
    }

    /**
     * Gives breaking progress per tick as tool speed divided by hardness, then by 30 with the
     * right tool or 100 without. For example, speed 1 and hardness 5 give 1 / 5 / 30 ≈ 0.0067 per
     * tick, about 150 ticks.
     */
    public float method_9594(class_2680 state, class_1657 player, class_1922 world, class_2338 pos) {
        float hardness = getHardness(state, world, pos);
        if (hardness == -1.0F) {
            return 0.0F;
        } else {
            int toolMultiplier = player.method_7305(state) ? 30 : 100;
            return player.method_7351(state) / hardness / (float) toolMultiplier;
        }
    }

    /**
     * Builds one barrier. The order is partner search, then path check, then placing holograms,
     * then setting both emitters ACTIVE. It returns false before changing any block when there is
     * no partner or the path is empty, including when the partner is directly adjacent.
     */
    private boolean activateHologramBarrier(class_1937 world, class_2338 emitterPos, class_2680 emitterState) {
        class_2350 facing = emitterState.method_11654(FACING);
        class_2338 partnerPos = findPartnerEmitter(world, emitterPos, facing);

        if (partnerPos == null) {
            return false;
        }

        List<class_2338> hologramPositions = getHologramPath(world, emitterPos, partnerPos);

        if (hologramPositions.isEmpty()) {
            return false;
        }

        // Get color from this emitter if it has one
        class_2586 thisEntity = world.method_8321(emitterPos);
        // Used when the emitter has no BlockEntityHologram. The holograms then start white.
        int red = 255, green = 255, blue = 255; // Default white

        if (thisEntity instanceof BlockEntityHologram hologramEntity) {
            // Get the actual color values from the block entity
            red = hologramEntity.red;
            green = hologramEntity.green;
            blue = hologramEntity.blue;
        }

        // Create holograms with same color as this emitter
        for (class_2338 hologramPos : hologramPositions) {
            // Each hologram takes the emitter's FACING and stays waterlogged if water already
            // filled that cell, so building over water does not remove it.
            class_2680 hologramState = this.method_9564()
                    .method_11657(SHAPE, HologramShape.HOLOGRAM)
                    .method_11657(FACING, facing)
                    .method_11657(ACTIVE, true)
                    .method_11657(WATERLOGGED, world.method_8316(hologramPos).method_39360(class_3612.field_15910));

            world.method_8652(hologramPos, hologramState, 3);

            // Apply the color from this emitter to each hologram
            class_2586 hologramBlockEntity = world.method_8321(hologramPos);
            // The block entity exists only after method_8652 has placed the state, which is why
            // the colour is set after the placement and not before.
            if (hologramBlockEntity instanceof BlockEntityHologram hologram) {
                hologram.setColor(red, green, blue);

                // Explicitly trigger sync if on server
                if (!world.field_9236) {
                    hologram.method_5431();
                    world.method_8413(hologramPos, hologramState, hologramState, 3);
                }
            }
        }

        // The partner is marked ACTIVE too. When the group walk reaches it later, it is skipped
        // rather than building a second barrier.
        world.method_8652(emitterPos, emitterState.method_11657(ACTIVE, true), 3);

        class_2680 partnerState = world.method_8320(partnerPos);
        world.method_8652(partnerPos, partnerState.method_11657(ACTIVE, true), 3);

        return true;
    }

    /**
     * Removes one barrier. It is also reached from method_9536 while this emitter is being
     * replaced, so at that point the world may already hold the new block at emitterPos.
     */
    private void deactivateHologramBarrier(class_1937 world, class_2338 emitterPos, class_2680 emitterState) {
        class_2350 facing = emitterState.method_11654(FACING);
        class_2338 partnerPos = findPartnerEmitter(world, emitterPos, facing);

        if (partnerPos != null) {
            List<class_2338> hologramPositions = getHologramPath(world, emitterPos, partnerPos);

            for (class_2338 hologramPos : hologramPositions) {
                class_2680 hologramState = world.method_8320(hologramPos);
                if (hologramState.method_26204() == this && hologramState.method_11654(SHAPE) == HologramShape.HOLOGRAM) {
                    // Only cells still holding hologram pieces are removed. Air or water left in
                    // the path is untouched, and removing a hologram does not trigger another
                    // teardown because method_9536 acts only on emitters.
                    world.method_8650(hologramPos, false);
                }
            }

            // Writing ACTIVE back only while this block is still present keeps a broken emitter
            // from being put back into the world.
            if (world.method_8320(emitterPos).method_27852(this)) {
                world.method_8652(emitterPos, emitterState.method_11657(ACTIVE, false), 3);
            }

            class_2680 partnerState = world.method_8320(partnerPos);
            if (partnerState.method_26204() == this && partnerState.method_11654(SHAPE) == HologramShape.EMITTER) {
                world.method_8652(partnerPos, partnerState.method_11657(ACTIVE, false), 3);
            }
        } else if (world.method_8320(emitterPos).method_27852(this)) {
            world.method_8652(emitterPos, emitterState.method_11657(ACTIVE, false), 3);
        }
    }

    /**
     * Steps out along facing from distance 1. It returns the first emitter that faces back toward
     * the start, or null if none is found within range.
     */
    private class_2338 findPartnerEmitter(class_1937 world, class_2338 emitterPos, class_2350 facing) {
        for (int distance = 1; distance <= MAX_SEARCH_RADIUS; distance++) {
            class_2338 checkPos = emitterPos.method_10079(facing, distance);
            class_2680 checkState = world.method_8320(checkPos);

            // The partner must face exactly opposite. Two emitters facing the same way never pair.
            if (checkState.method_26204() == this &&
                    checkState.method_11654(SHAPE) == HologramShape.EMITTER &&
                    checkState.method_11654(FACING) == facing.method_10153()) {
                return checkPos;
            }

            // Air, the block class_2246.field_10382, and hologram pieces let the search continue.
            // Anything else stops it. For example, a stone block at distance 3 hides an emitter at
            // distance 5.
            if (!checkState.method_26215() &&
                    !checkState.method_27852(class_2246.field_10382) &&
                    (checkState.method_26204() != this || checkState.method_11654(SHAPE) != HologramShape.HOLOGRAM)) {
                break;
            }
        }
        return null;
    }

    /**
     * Lists the cells strictly between start and end. For emitters at x = 0 and x = 5 on one axis,
     * that is x = 1 to 4, or none when the emitters are adjacent.
     */
    private List<class_2338> getHologramPath(class_1937 world, class_2338 start, class_2338 end) {
        List<class_2338> positions = new ArrayList<>();
        class_2338 diff = end.method_10059(start);
        class_2350 direction = class_2350.method_50026(diff.method_10263(), diff.method_10264(), diff.method_10260());

        // method_50026 turns the offset into a direction. When it yields null, no walk is possible
        // and the path is empty.
        if (direction == null) return positions;

        class_2338 current = start.method_10093(direction);
        while (!current.equals(end)) {
            class_2680 currentState = world.method_8320(current);
            // A cell qualifies if it is air, the block class_2246.field_10382, or an existing
            // hologram. Re-activating over old holograms therefore still works.
            if (currentState.method_26215() ||
                    currentState.method_27852(class_2246.field_10382) ||
                    (currentState.method_26204() == this &&
                            currentState.method_11654(SHAPE) == HologramShape.HOLOGRAM)) {
                positions.add(current.method_10062());
                current = current.method_10093(direction);
            } else {
                // One blocked cell makes the whole path empty, which callers treat as "no
                // barrier".
                return new ArrayList<>();
            }
        }

        return positions;
    }

    /**
     * Colours only the holograms on the straight path between one emitter and its partner, not the
     * wider network. Like applyColorToConnectedNetwork, it chooses between replacing and blending.
     */
    private void applyColorToConnectedHolograms(class_1937 world, class_2338 emitterPos, int red, int green, int blue, boolean setColor) {
        class_2680 emitterState = world.method_8320(emitterPos);
        class_2350 facing = emitterState.method_11654(FACING);
        class_2338 partnerPos = findPartnerEmitter(world, emitterPos, facing);

        if (partnerPos != null) {
            List<class_2338> hologramPositions = getHologramPath(world, emitterPos, partnerPos);
            for (class_2338 hologramPos : hologramPositions) {
                class_2586 hologramEntity = world.method_8321(hologramPos);
                if (hologramEntity instanceof BlockEntityHologram hologram) {
                    if (setColor) {
                        hologram.setColor(red, green, blue);
                    } else {
                        hologram.blendColor(red, green, blue);
                    }
                }
            }
        }
    }

    /**
     * Runs when the block at pos is replaced. It must tear down the barrier before the superclass
     * call so the block entity and partner link are handled while this method still has the old
     * state.
     */
    @Override
    public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {

        // A change to another state of this same block, such as toggling ACTIVE, is not a removal.
        // Without this check, every state write on an emitter would destroy its own barrier.
        if (!state.method_27852(newState.method_26204()) && state.method_11654(SHAPE) == HologramShape.EMITTER && state.method_11654(ACTIVE)) {
            deactivateHologramBarrier(world, pos, state);
        }

        super.method_9536(state, world, pos, newState, moved);
    }


    /**
     * Every piece gets a block entity, including holograms, which store their own colour.
     */
    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
       return new BlockEntityHologram(pos, state);
    }

    /**
     * Active emitters and all holograms show the thin centre sheet. Inactive emitters show a plate
     * against the face they were placed on. The six cases cover every FACING value, so the switch
     * needs no default.
     */
    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        class_2350 facing = state.method_11654(FACING);
        boolean isActive = state.method_11654(ACTIVE);
        HologramShape shape = state.method_11654(SHAPE);

        return switch (facing) {
            case field_11036 -> (isActive || shape != HologramShape.EMITTER) ? SHAPE_N_UP : SHAPE_UP_INACTIVE;
            case field_11033 -> (isActive || shape != HologramShape.EMITTER) ? SHAPE_N_UP : SHAPE_DOWN_INACTIVE;
            case field_11043 -> (isActive || shape != HologramShape.EMITTER) ? SHAPE_N : SHAPE_N_INACTIVE;
            case field_11035 -> (isActive || shape != HologramShape.EMITTER) ? SHAPE_N : SHAPE_S_INACTIVE;
            case field_11034 -> (isActive || shape != HologramShape.EMITTER) ? SHAPE_N : SHAPE_E_INACTIVE;
            case field_11039 -> (isActive || shape != HologramShape.EMITTER) ? SHAPE_N : SHAPE_W_INACTIVE;
        };
    }

    public enum HologramShape implements class_3542 {
        EMITTER("emitter"),
        HOLOGRAM("hologram");

        private final String name;

        HologramShape(String name) {
            this.name = name;
        }

        /**
         * This string is the value name used in block-state data, so changing it breaks stored
         * states that use the old name.
         */
        @Override
        public String method_15434() {
            return this.name;
        }

        @Override
        public String toString() {
            return this.name;
        }
    }



}
