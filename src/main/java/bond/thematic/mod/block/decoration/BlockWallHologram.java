/*
 * Implements a wall-mounted hologram barrier: an emitter placed on a block can pair with another
 * emitter facing back at it up to 16 blocks away, and the gap between them is filled with hologram
 * states of this same block, colored from the emitter's BlockEntityHologram. A rising redstone
 * edge seen in method_9612 walks the touching same-axis emitters and builds every barrier it can.
 * A falling edge, or an active emitter being replaced by another block, removes the holograms and
 * clears ACTIVE. Using a dye on an emitter recolors the whole connected network of emitters and
 * holograms, and a newly placed emitter copies the first non-white color found among connected
 * blocks. Block state (SHAPE, FACING, ACTIVE, WATERLOGGED) decides network membership, hardness
 * and outline, while color and the last seen power level live in the block entity.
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
import net.minecraft.class_2769;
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
 * Each instance is either an emitter or a hologram, told apart by SHAPE; placement through
 * method_9605 always yields an emitter, and hologram states are only built by
 * activateHologramBarrier. Two positions count as connected only when both hold this block and
 * their FACING values are equal or opposite, i.e. they lie on one axis.
 */
public class BlockWallHologram extends class_2248 implements class_3737, class_2343 {
    /**
     * Six values, all handled by the outline switch; a partner emitter must hold the value
     * opposite to this one.
     */
    public static final class_2753 FACING;
    /**
     * Selects which branch runs in neighbor updates, use, hardness, outline and network expansion.
     */
    public static final class_2754<HologramShape> SHAPE;
    public static final class_2746 WATERLOGGED;
    /**
     * On an emitter this is true while its barrier stands; holograms are created with it already
     * true.
     */
    public static final class_2746 ACTIVE;
    /**
     * Half-pixel plane at z 7.75–8.25 spanning the full block in x and y, used by active emitters
     * and holograms facing east or west, so the plane contains the beam's axis.
     */
    private static final class_265 SHAPE_N_UP;
    /**
     * These six shapes are strips four pixels wide and 1.6 pixels deep lying against the face
     * opposite FACING, i.e. against the block the emitter was placed on; only inactive emitters
     * use them.
     */
    private static final class_265 SHAPE_UP_INACTIVE;
    private static final class_265 SHAPE_DOWN_INACTIVE;
    private static final class_265 SHAPE_N_INACTIVE;
    private static final class_265 SHAPE_S_INACTIVE;
    private static final class_265 SHAPE_W_INACTIVE;
    private static final class_265 SHAPE_E_INACTIVE;
    /**
     * Half-pixel plane at x 7.75–8.25 spanning the full block in y and z, used by active emitters
     * and holograms facing north, south, up or down.
     */
    private static final class_265 SHAPE_N;
    /**
     * Sixteen blocks, the same bound written as a literal in the findPartnerEmitter loop.
     */
    private static final int MAX_SEARCH_RADIUS = 16;

    public BlockWallHologram(class_4970.class_2251 settings) {
        super(settings);
        // FACING is left at the property's default here; method_9605 sets it for real placements.
        this.method_9590(this.method_9564().method_11657(WATERLOGGED, false).method_11657(SHAPE, HologramShape.EMITTER).method_11657(ACTIVE, false));
    }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // All four properties must be registered here, or the method_11657 calls that set them
        // elsewhere would fail.
        builder.method_11667(new class_2769[]{FACING, WATERLOGGED, SHAPE, ACTIVE});
    }

    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 world, class_2338 pos, class_2338 neighborPos) {
        // A waterlogged block schedules a tick of the water fluid at its own position, at water's
        // tick rate, before the default neighbor handling runs.
        if (state.method_11654(WATERLOGGED)) {
            world.method_39281(pos, class_3612.field_15910, class_3612.field_15910.method_15789(world));
        }

        return super.method_9559(state, direction, neighborState, world, pos, neighborPos);
    }

    @Override
    public void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 sourceBlock, class_2338 sourcePos, boolean notify) {
        // Only emitters react to power, and only when field_9236 is false; holograms ignore
        // redstone entirely.
        if (!world.field_9236 && state.method_11654(SHAPE) == HologramShape.EMITTER) {
            boolean isPowered = world.method_49803(pos);
            class_2586 blockEntity = world.method_8321(pos);
            // Edge detection: the power level stored in the block entity makes repeated updates
            // with an unchanged signal do nothing. Example: power arrives, isPowered true and
            // lastPowered false, so true is stored and activation is tried; a later update while
            // still powered finds true == true and stops.
            if (blockEntity instanceof BlockEntityHologram emitterEntity && isPowered != emitterEntity.isLastPowered()) {
                emitterEntity.setLastPowered(isPowered);
                // The result of handleActivation is discarded; even if no barrier forms,
                // lastPowered is already true, so another attempt needs the power to drop and
                // return.
                if (isPowered && !state.method_11654(ACTIVE)) {
                    this.handleActivation(state, world, pos, null);
                } else if (!isPowered && state.method_11654(ACTIVE)) {
                    // The network walk clears ACTIVE on each active emitter it reaches, including
                    // this one, and the inactive state built from the state read at entry is then
                    // written here as well.
                    this.deactivateConnectedEmitters(world, pos, state.method_11654(FACING));
                    world.method_8652(pos, state.method_11657(ACTIVE, false), 3);
                }
            }
        }
    }

    @Override
    @Nullable
    public class_2680 method_9605(class_1750 context) {
        // The face from the placement context becomes FACING, so an inactive emitter's outline
        // strip sits against the block it was placed on.
        class_2350 facing = context.method_8038();
        // WATERLOGGED is true only when the fluid already at the target position is water.
        boolean waterlogged = context.method_8045().method_8316(context.method_8037()).method_39360(class_3612.field_15910);
        return this.method_9564().method_11657(FACING, facing).method_11657(WATERLOGGED, waterlogged).method_11657(SHAPE, HologramShape.EMITTER).method_11657(ACTIVE, false);
    }

    @Override
    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, class_1309 placer, class_1799 itemStack) {
        super.method_9567(world, pos, state, placer, itemStack);
        // Color inheritance only runs when field_9236 is false.
        if (world.field_9236) {
            return;
        }

        if (world.method_8321(pos) instanceof BlockEntityHologram newEntity) {
            class_2350 facing = state.method_11654(FACING);
            Set<class_2338> visited = new HashSet<>();
            Queue<class_2338> toCheck = new LinkedList<>();
            // A FIFO queue gives breadth-first order, so blocks fewer steps away are tested before
            // farther ones; no distance limit applies, so the whole connected component can be
            // searched.
            toCheck.add(pos);

            // Take over the color of the nearest dyed block in the connected network
            while (!toCheck.isEmpty()) {
                class_2338 current = toCheck.poll();
                // A position can be queued more than once; add returns false for repeats, so each
                // is expanded only once.
                if (!visited.add(current)) {
                    continue;
                }

                for (class_2350 dir : class_2350.values()) {
                    class_2338 neighborPos = current.method_10093(dir);
                    if (!visited.contains(neighborPos)) {
                        class_2680 neighborState = world.method_8320(neighborPos);
                        // A neighbor must be this block, on the same axis as the new emitter, and
                        // carry a hologram entity; emitters and holograms both qualify.
                        if (neighborState.method_26204() == this && (neighborState.method_11654(FACING) == facing || neighborState.method_11654(FACING) == facing.method_10153())
                                && world.method_8321(neighborPos) instanceof BlockEntityHologram neighborEntity) {
                            int[] neighborColor = neighborEntity.getColor();
                            // The first non-white neighbor ends the whole search with its color;
                            // white ones are queued so the search passes through them. If every
                            // connected block is white, or none exists, the new entity keeps the
                            // color it was created with.
                            if (!this.isDefaultWhite(neighborColor)) {
                                newEntity.setColor(neighborColor[0], neighborColor[1], neighborColor[2]);
                                return;
                            }

                            toCheck.add(neighborPos);
                        }
                    }
                }
            }
        }
    }

    /**
     * Exact (255, 255, 255) counts as undyed; the array must have at least three entries.
     */
    private boolean isDefaultWhite(int[] color) {
        return color[0] == 255 && color[1] == 255 && color[2] == 255;
    }

    @Override
    public class_3610 method_9545(class_2680 state) {
        // Waterlogged states report still water (method_15729 with false); others use the default
        // fluid state.
        return state.method_11654(WATERLOGGED) ? class_3612.field_15910.method_15729(false) : super.method_9545(state);
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        class_1799 itemStack = player.method_5998(hand);
        // Only a dye in hand used on an emitter reaches the dye logic; in the shown code
        // activation is never toggled from here, only from method_9612.
        if (itemStack.method_7909() instanceof class_1769 dyeItem && state.method_11654(SHAPE) == HologramShape.EMITTER) {
            return this.handleDyeInteraction(state, world, pos, player, hand, dyeItem);
        } else {
            // Any other use returns field_5812 when field_9236 is true and field_5811 otherwise.
            return world.field_9236 ? class_1269.field_5812 : class_1269.field_5811;
        }
    }

    private class_1269 handleDyeInteraction(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_1769 dyeItem) {
        // Repeats the caller's emitter check, so the method stays correct if called with a
        // hologram state.
        if (state.method_11654(SHAPE) != HologramShape.EMITTER) {
            return class_1269.field_5811;
        } else {
            class_1767 dyeColor = dyeItem.method_7802();
            float[] dyeComponents = dyeColor.method_7787();
            // Dye components are scaled by 255 and rounded; a component of 0.5 gives 127.5, which
            // rounds to 128.
            int red = Math.round(dyeComponents[0] * 255.0F);
            int green = Math.round(dyeComponents[1] * 255.0F);
            int blue = Math.round(dyeComponents[2] * 255.0F);
            // Sneaking replaces the color, otherwise it is blended
            boolean setColor = player.method_5715();
            class_2350 facing = state.method_11654(FACING);
            // The walk runs whenever the dye is used, whatever field_9236 is; it only marks
            // entities dirty and sends updates when field_9236 is false.
            this.applyColorToConnectedNetwork(world, pos, facing, red, green, blue, setColor);
            // One dye is consumed per use unless method_7337 holds for the player.
            if (!player.method_7337()) {
                player.method_5998(hand).method_7934(1);
            }

            // The player argument is null, so no player is left out of the sound.
            world.method_8396(null, pos, class_3417.field_28391, class_3419.field_15245, 1.0F, 1.0F);
            return class_1269.field_5812;
        }
    }

    /**
     * Flood fill from the dyed emitter. A HashSet serves as the work list, so processing order is
     * arbitrary; that does not matter because visited makes every block receive the color
     * operation exactly once, and a blend uses only that block's own color.
     */
    private void applyColorToConnectedNetwork(class_1937 world, class_2338 startPos, class_2350 orientation, int red, int green, int blue, boolean setColor) {
        Set<class_2338> visited = new HashSet<>();
        Set<class_2338> toProcess = new HashSet<>();
        toProcess.add(startPos);

        while (!toProcess.isEmpty()) {
            class_2338 currentPos = toProcess.iterator().next();
            toProcess.remove(currentPos);
            // Positions are marked visited even when they turn out not to belong to the network,
            // so none is read twice.
            if (!visited.contains(currentPos)) {
                visited.add(currentPos);
                class_2680 currentState = world.method_8320(currentPos);
                // The axis test uses the starting emitter's orientation for every block, not each
                // block's own FACING.
                if (currentState.method_26204() == this && (currentState.method_11654(FACING) == orientation || currentState.method_11654(FACING) == orientation.method_10153())) {
                    class_2586 blockEntity = world.method_8321(currentPos);
                    if (blockEntity instanceof BlockEntityHologram hologramEntity) {
                        if (setColor) {
                            hologramEntity.setColor(red, green, blue);
                        } else {
                            hologramEntity.blendColor(red, green, blue);
                        }

                        // When field_9236 is false the entity is marked dirty, listeners are told
                        // of an unchanged state, and the entity's update packet is handed to the
                        // server's player list so clients learn the new color.
                        if (!world.field_9236) {
                            hologramEntity.method_5431();
                            world.method_8413(currentPos, currentState, currentState, 3);
                            world.method_8503().method_3760().method_14581(hologramEntity.method_38235());
                        }
                    }

                    // Expansion happens whenever the state matched, even if no hologram entity was
                    // found at this position.
                    this.addConnectedBlocks(world, currentPos, currentState, orientation, toProcess, visited);
                }
            }
        }
    }

    /**
     * An emitter links to its facing partner, every hologram between them and same-axis emitters
     * among its six neighbors; a hologram links to neighboring emitters and holograms. Emitters do
     * not add neighboring holograms directly, so holograms are reached through a partner path or
     * from another hologram.
     */
    private void addConnectedBlocks(class_1937 world, class_2338 pos, class_2680 state, class_2350 orientation, Set<class_2338> toProcess, Set<class_2338> visited) {
        HologramShape shape = state.method_11654(SHAPE);
        if (shape == HologramShape.EMITTER) {
            class_2338 partnerPos = this.findPartnerEmitter(world, pos, state.method_11654(FACING));
            // A visited partner has already expanded the same path from its own side, so the path
            // is skipped; an obstructed path comes back empty and adds nothing.
            if (partnerPos != null && !visited.contains(partnerPos)) {
                toProcess.add(partnerPos);
                List<class_2338> hologramPath = this.getHologramPath(world, pos, partnerPos);
                for (class_2338 hologramPos : hologramPath) {
                    if (!visited.contains(hologramPos)) {
                        toProcess.add(hologramPos);
                    }
                }
            }

            this.addAdjacentEmitters(world, pos, orientation, toProcess, visited);
        } else if (shape == HologramShape.HOLOGRAM) {
            this.addAdjacentEmitters(world, pos, orientation, toProcess, visited);
            this.addAdjacentHolograms(world, pos, orientation, toProcess, visited);
        }
    }

    /**
     * Only six direct neighbors are checked; duplicates in toProcess collapse because it is a set,
     * and visited filters them again when polled.
     */
    private void addAdjacentEmitters(class_1937 world, class_2338 pos, class_2350 orientation, Set<class_2338> toProcess, Set<class_2338> visited) {
        for (class_2350 dir : class_2350.values()) {
            class_2338 adjacentPos = pos.method_10093(dir);
            if (!visited.contains(adjacentPos)) {
                class_2680 adjacentState = world.method_8320(adjacentPos);
                if (adjacentState.method_26204() == this && adjacentState.method_11654(SHAPE) == HologramShape.EMITTER && (adjacentState.method_11654(FACING) == orientation || adjacentState.method_11654(FACING) == orientation.method_10153())) {
                    toProcess.add(adjacentPos);
                }
            }
        }
    }

    /**
     * Same test as addAdjacentEmitters, but selecting holograms instead of emitters.
     */
    private void addAdjacentHolograms(class_1937 world, class_2338 pos, class_2350 orientation, Set<class_2338> toProcess, Set<class_2338> visited) {
        for (class_2350 dir : class_2350.values()) {
            class_2338 adjacentPos = pos.method_10093(dir);
            if (!visited.contains(adjacentPos)) {
                class_2680 adjacentState = world.method_8320(adjacentPos);
                if (adjacentState.method_26204() == this && adjacentState.method_11654(SHAPE) == HologramShape.HOLOGRAM && (adjacentState.method_11654(FACING) == orientation || adjacentState.method_11654(FACING) == orientation.method_10153())) {
                    toProcess.add(adjacentPos);
                }
            }
        }
    }

    /**
     * Toggles the emitter: an active one tears down its network, an inactive one tries to build
     * barriers.
     */
    private class_1269 handleActivation(class_2680 state, class_1937 world, class_2338 pos, class_1657 player) {
        if (state.method_11654(SHAPE) != HologramShape.EMITTER) {
            return class_1269.field_5811;
        } else {
            boolean currentlyActive = state.method_11654(ACTIVE);
            if (currentlyActive) {
                this.deactivateConnectedEmitters(world, pos, state.method_11654(FACING));
                world.method_8396(null, pos, class_3417.field_19199, class_3419.field_15245, 1.0F, 1.0F);
            } else {
                boolean activated = this.activateConnectedEmitters(world, pos, state.method_11654(FACING));
                // field_5814 comes back without any sound when no emitter in the network could
                // form a barrier, e.g. no emitter facing back within 16 blocks or an obstacle in
                // the gap.
                if (!activated) {
                    return class_1269.field_5814;
                }

                world.method_8396(null, pos, class_3417.field_14703, class_3419.field_15245, 1.0F, 1.0F);
            }

            return class_1269.field_5812;
        }
    }

    /**
     * Walks only through emitters touching one another on the axis and tries to activate each
     * inactive one; the result is true if at least one barrier formed. Activating an emitter also
     * flags its partner active, so when the walk reaches the partner it is passed through without
     * another attempt.
     */
    private boolean activateConnectedEmitters(class_1937 world, class_2338 startPos, class_2350 orientation) {
        Set<class_2338> visited = new HashSet<>();
        Set<class_2338> toProcess = new HashSet<>();
        toProcess.add(startPos);
        boolean anyActivated = false;

        while (!toProcess.isEmpty()) {
            class_2338 currentPos = toProcess.iterator().next();
            toProcess.remove(currentPos);
            if (!visited.contains(currentPos)) {
                visited.add(currentPos);
                class_2680 currentState = world.method_8320(currentPos);
                // A start position that is not an emitter of this block ends the walk at once with
                // false.
                if (currentState.method_26204() == this && currentState.method_11654(SHAPE) == HologramShape.EMITTER) {
                    class_2350 facing = currentState.method_11654(FACING);
                    if (facing == orientation || facing == orientation.method_10153()) {
                        if (!currentState.method_11654(ACTIVE)) {
                            boolean success = this.activateHologramBarrier(world, currentPos, currentState);
                            if (success) {
                                anyActivated = true;
                            }
                        }

                        this.addAdjacentEmitters(world, currentPos, orientation, toProcess, visited);
                    }
                }
            }
        }

        return anyActivated;
    }

    /**
     * Same emitter-only walk as activateConnectedEmitters, tearing down each active barrier; a
     * partner reached later is already inactive and is only passed through.
     */
    private void deactivateConnectedEmitters(class_1937 world, class_2338 startPos, class_2350 orientation) {
        Set<class_2338> visited = new HashSet<>();
        Set<class_2338> toProcess = new HashSet<>();
        toProcess.add(startPos);

        while (!toProcess.isEmpty()) {
            class_2338 currentPos = toProcess.iterator().next();
            toProcess.remove(currentPos);
            if (!visited.contains(currentPos)) {
                visited.add(currentPos);
                class_2680 currentState = world.method_8320(currentPos);
                if (currentState.method_26204() == this && currentState.method_11654(SHAPE) == HologramShape.EMITTER) {
                    class_2350 facing = currentState.method_11654(FACING);
                    if (facing == orientation || facing == orientation.method_10153()) {
                        if (currentState.method_11654(ACTIVE)) {
                            this.deactivateHologramBarrier(world, currentPos, currentState);
                        }

                        this.addAdjacentEmitters(world, currentPos, orientation, toProcess, visited);
                    }
                }
            }
        }
    }

    /**
     * Inactive emitters give 5.0; active emitters and every hologram give 1.0E11, which
     * method_9594 turns into a break rate near zero.
     */
    public float getHardness(class_2680 state, class_1922 world, class_2338 pos) {
        boolean active = state.method_11654(ACTIVE);
        HologramShape shape = state.method_11654(SHAPE);
        if (!active && shape != HologramShape.HOLOGRAM) {
            return shape == HologramShape.EMITTER && !active ? 5.0F : 5.0F;
        } else {
            return 1.0E11F;
        }
    }

    public float method_9594(class_2680 state, class_1657 player, class_1922 world, class_2338 pos) {
        float hardness = this.getHardness(state, world, pos);
        if (hardness == -1.0F) {
            return 0.0F;
        } else {
            // Progress per tick is method_7351's speed divided by hardness and by 30 when
            // method_7305 holds, else by 100. Example: speed 1.0 on an inactive emitter with
            // method_7305 true gives 1 / 5 / 30 ≈ 0.0067, about 150 ticks; with hardness 1.0E11 it
            // is about 3.3E-13.
            int toolMultiplier = player.method_7305(state) ? 30 : 100;
            return player.method_7351(state) / hardness / toolMultiplier;
        }
    }

    /**
     * Builds one barrier. It needs a partner facing back within 16 blocks and a path of at least
     * one clear block; emitters directly next to each other yield an empty path and return false.
     * Example: emitter at x=0 facing east, partner at x=4 facing west, so holograms go to x=1, 2
     * and 3.
     */
    private boolean activateHologramBarrier(class_1937 world, class_2338 emitterPos, class_2680 emitterState) {
        class_2350 facing = emitterState.method_11654(FACING);
        class_2338 partnerPos = this.findPartnerEmitter(world, emitterPos, facing);
        if (partnerPos == null) {
            return false;
        } else {
            List<class_2338> hologramPositions = this.getHologramPath(world, emitterPos, partnerPos);
            if (hologramPositions.isEmpty()) {
                return false;
            } else {
                class_2586 emitterEntity = world.method_8321(emitterPos);
                // Holograms take the emitter's color, or white when no hologram entity is found
                // there.
                int red = 255;
                int green = 255;
                int blue = 255;
                if (emitterEntity instanceof BlockEntityHologram hologramEntity) {
                    red = hologramEntity.red;
                    green = hologramEntity.green;
                    blue = hologramEntity.blue;
                }

                for (class_2338 hologramPos : hologramPositions) {
                    // Each hologram copies the emitter's FACING and is waterlogged exactly when
                    // water is already at that spot.
                    class_2680 hologramState = this.method_9564().method_11657(SHAPE, HologramShape.HOLOGRAM).method_11657(FACING, facing).method_11657(ACTIVE, true).method_11657(WATERLOGGED, world.method_8316(hologramPos).method_39360(class_3612.field_15910));
                    // The state is set first so the entity at that position can be fetched right
                    // after.
                    world.method_8652(hologramPos, hologramState, 3);
                    class_2586 blockEntity = world.method_8321(hologramPos);
                    if (blockEntity instanceof BlockEntityHologram hologram) {
                        hologram.setColor(red, green, blue);
                        // Color is set whatever field_9236 is; the dirty mark and listener update
                        // run only when it is false.
                        if (!world.field_9236) {
                            hologram.method_5431();
                            world.method_8413(hologramPos, hologramState, hologramState, 3);
                        }
                    }
                }

                // Both ends are flagged ACTIVE only after all holograms are placed; the partner's
                // state is read fresh because only the emitter's state was passed in.
                world.method_8652(emitterPos, emitterState.method_11657(ACTIVE, true), 3);
                class_2680 partnerState = world.method_8320(partnerPos);
                world.method_8652(partnerPos, partnerState.method_11657(ACTIVE, true), 3);
                return true;
            }
        }
    }

    /**
     * Removes the holograms between emitter and partner, then clears ACTIVE on both ends. When
     * called from method_9536 the emitter's position already holds the replacing block, so the
     * method_27852 checks keep the old emitter state from being written back over it.
     */
    private void deactivateHologramBarrier(class_1937 world, class_2338 emitterPos, class_2680 emitterState) {
        class_2350 facing = emitterState.method_11654(FACING);
        class_2338 partnerPos = this.findPartnerEmitter(world, emitterPos, facing);
        if (partnerPos != null) {
            List<class_2338> hologramPositions = this.getHologramPath(world, emitterPos, partnerPos);
            for (class_2338 hologramPos : hologramPositions) {
                class_2680 hologramState = world.method_8320(hologramPos);
                // Only positions still holding holograms of this block are removed;
                // getHologramPath returns nothing when anything else lies in the gap, so an
                // obstructed path removes no holograms.
                if (hologramState.method_26204() == this && hologramState.method_11654(SHAPE) == HologramShape.HOLOGRAM) {
                    world.method_8650(hologramPos, false);
                }
            }

            if (world.method_8320(emitterPos).method_27852(this)) {
                world.method_8652(emitterPos, emitterState.method_11657(ACTIVE, false), 3);
            }
            class_2680 partnerState = world.method_8320(partnerPos);
            // The partner is only changed while it is still an emitter of this block.
            if (partnerState.method_26204() == this && partnerState.method_11654(SHAPE) == HologramShape.EMITTER) {
                world.method_8652(partnerPos, partnerState.method_11657(ACTIVE, false), 3);
            }
        } else if (world.method_8320(emitterPos).method_27852(this)) {
            world.method_8652(emitterPos, emitterState.method_11657(ACTIVE, false), 3);
        }
    }

    // Looks along the facing direction for an emitter facing back; only air, water and holograms may lie between
    private class_2338 findPartnerEmitter(class_1937 world, class_2338 emitterPos, class_2350 facing) {
        // Example: emitter at z=0 facing north, air at z=-1 and z=-2, and an emitter facing south
        // at z=-3, so that one is returned. Holograms of any facing are passed over; an emitter
        // facing some other way ends the scan with null.
        for (int distance = 1; distance <= 16; ++distance) {
            class_2338 checkPos = emitterPos.method_10079(facing, distance);
            class_2680 checkState = world.method_8320(checkPos);
            if (checkState.method_26204() == this && checkState.method_11654(SHAPE) == HologramShape.EMITTER && checkState.method_11654(FACING) == facing.method_10153()) {
                return checkPos;
            }

            if (!checkState.method_26215() && !checkState.method_27852(class_2246.field_10382) && (checkState.method_26204() != this || checkState.method_11654(SHAPE) != HologramShape.HOLOGRAM)) {
                break;
            }
        }

        return null;
    }

    /**
     * Lists every position strictly between start and end, or an empty list if any of them is not
     * air, water or a hologram of this block. Example: start (0,64,0), end (0,64,4) gives
     * (0,64,1), (0,64,2), (0,64,3). End must be reachable by stepping from start in that direction
     * or the loop never meets it; callers only pass partners from findPartnerEmitter, which lie on
     * that line.
     */
    private List<class_2338> getHologramPath(class_1937 world, class_2338 start, class_2338 end) {
        List<class_2338> positions = new ArrayList<>();
        class_2338 diff = end.method_10059(start);
        class_2350 direction = class_2350.method_50026(diff.method_10263(), diff.method_10264(), diff.method_10260());
        // No single direction for the offset gives an empty path.
        if (direction == null) {
            return positions;
        } else {
            for (class_2338 current = start.method_10093(direction); !current.equals(end); current = current.method_10093(direction)) {
                class_2680 currentState = world.method_8320(current);
                if (!currentState.method_26215() && !currentState.method_27852(class_2246.field_10382) && (currentState.method_26204() != this || currentState.method_11654(SHAPE) != HologramShape.HOLOGRAM)) {
                    // One obstacle discards the whole path, not only the part beyond it.
                    return new ArrayList<>();
                }

                positions.add(current.method_10062());
            }

            return positions;
        }
    }

    /**
     * Sets or blends the color of the holograms between one emitter and its partner, like
     * applyColorToConnectedNetwork, but reaches no other emitters and sends no updates.
     */
    private void applyColorToConnectedHolograms(class_1937 world, class_2338 emitterPos, int red, int green, int blue, boolean setColor) {
        class_2680 emitterState = world.method_8320(emitterPos);
        class_2350 facing = emitterState.method_11654(FACING);
        class_2338 partnerPos = this.findPartnerEmitter(world, emitterPos, facing);
        if (partnerPos != null) {
            List<class_2338> hologramPositions = this.getHologramPath(world, emitterPos, partnerPos);
            for (class_2338 hologramPos : hologramPositions) {
                class_2586 blockEntity = world.method_8321(hologramPos);
                if (blockEntity instanceof BlockEntityHologram hologramEntity) {
                    if (setColor) {
                        hologramEntity.setColor(red, green, blue);
                    } else {
                        hologramEntity.blendColor(red, green, blue);
                    }
                }
            }
        }
    }

    @Override
    public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        // Runs only when the position turns into a different block, not on property changes such
        // as ACTIVE toggling, and only for an active emitter.
        if (!state.method_27852(newState.method_26204()) && state.method_11654(SHAPE) == HologramShape.EMITTER && state.method_11654(ACTIVE)) {
            this.deactivateHologramBarrier(world, pos, state);
        }

        super.method_9536(state, world, pos, newState, moved);
    }

    @Nullable
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        // Emitters and holograms alike get a BlockEntityHologram, which holds the color and the
        // last power level.
        return new BlockEntityHologram(pos, state);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        class_2350 facing = state.method_11654(FACING);
        boolean isActive = state.method_11654(ACTIVE);
        HologramShape shape = state.method_11654(SHAPE);
        class_265 voxelShape;
        // Inactive emitters get the strip against their supporting face; active emitters and all
        // holograms get a thin plane through the block's center that contains the beam's axis.
        switch (facing) {
            case field_11036:
                voxelShape = !isActive && shape == HologramShape.EMITTER ? SHAPE_UP_INACTIVE : SHAPE_N;
                break;
            case field_11033:
                voxelShape = !isActive && shape == HologramShape.EMITTER ? SHAPE_DOWN_INACTIVE : SHAPE_N;
                break;
            case field_11043:
                voxelShape = !isActive && shape == HologramShape.EMITTER ? SHAPE_N_INACTIVE : SHAPE_N;
                break;
            case field_11035:
                voxelShape = !isActive && shape == HologramShape.EMITTER ? SHAPE_S_INACTIVE : SHAPE_N;
                break;
            case field_11039:
                voxelShape = !isActive && shape == HologramShape.EMITTER ? SHAPE_W_INACTIVE : SHAPE_N_UP;
                break;
            case field_11034:
                voxelShape = !isActive && shape == HologramShape.EMITTER ? SHAPE_E_INACTIVE : SHAPE_N_UP;
                break;
            default:
                // Every direction has a case above, so this is only reached with a value outside
                // those six.
                throw new IncompatibleClassChangeError();
        }

        return voxelShape;
    }

    static {
        FACING = class_2741.field_12525;
        SHAPE = class_2754.method_11850("shape", HologramShape.class);
        WATERLOGGED = class_2741.field_12508;
        ACTIVE = class_2746.method_11825("active");
        // Box corners are given in sixteenths of a block, from 0 to 16 on each axis.
        SHAPE_N_UP = class_2248.method_9541(0.0, 0.0, 7.75, 16.0, 16.0, 8.25);
        SHAPE_UP_INACTIVE = class_2248.method_9541(6.0, 0.0, 0.0, 10.0, 1.6, 16.0);
        SHAPE_DOWN_INACTIVE = class_2248.method_9541(6.0, 14.4, 0.0, 10.0, 16.0, 16.0);
        SHAPE_N_INACTIVE = class_2248.method_9541(6.0, 0.0, 14.4, 10.0, 16.0, 16.0);
        SHAPE_S_INACTIVE = class_2248.method_9541(6.0, 0.0, 0.0, 10.0, 16.0, 1.6);
        SHAPE_W_INACTIVE = class_2248.method_9541(14.4, 0.0, 6.0, 16.0, 16.0, 10.0);
        SHAPE_E_INACTIVE = class_2248.method_9541(0.0, 0.0, 6.0, 1.6, 16.0, 10.0);
        SHAPE_N = class_2248.method_9541(7.75, 0.0, 0.0, 8.25, 16.0, 16.0);
    }

    /**
     * The two values stored in SHAPE; emitters are placed by players, holograms only created
     * between paired emitters.
     */
    public static enum HologramShape implements class_3542 {
        EMITTER("emitter"),
        HOLOGRAM("hologram");

        private final String name;

        private HologramShape(String name) {
            this.name = name;
        }

        /**
         * This string is the value written for SHAPE in block states, so each value needs its own
         * lowercase name.
         */
        public String method_15434() {
            return this.name;
        }

        @Override
        public String toString() {
            return this.name;
        }
    }
}
