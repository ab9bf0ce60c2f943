/*
 * Implements a repairable machine that sends a player into the speed force. Using it in the
 * DEFAULT state first checks for open sky, that no other player is in the speed force, and that
 * the item cooldown has expired. It then seats the player on a chair entity and schedules
 * lightning strikes that step REPAIR through PARTIALLY_DAMAGED, DAMAGED and DESTROYED, before
 * dismounting the player and applying SPEED_FORCE. While damaged the block is far harder to break,
 * and only Hardened Steel moves it back toward DEFAULT. Chair entities in the block's cell are
 * shared between use and onStateReplaced, which removes them when another block takes the spot.
 */
package bond.thematic.mod.block.decoration;

import bond.thematic.api.ability.ServerTimer;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.data.player.SpeedForceDimensionManager;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.mod.block.item.ThematicBlockItems;
import bond.thematic.mod.entity.ThematicEntities;
import bond.thematic.mod.entity.living.ChairEntity;
import bond.thematic.mod.item.SuitIngredients;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1538;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_247;
import net.minecraft.class_2561;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2753;
import net.minecraft.class_2754;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

public class BlockFlashExperiment extends class_2248 {

    /**
     * REPAIR tracks machine damage. Only DEFAULT lets the machine run, and the other three values
     * are set by the timed lightning stages in use.
     */
    public static final class_2754<RepairState> REPAIR = class_2754.method_11850("repair", RepairState.class);
    public static final class_2753 FACING = class_2741.field_12481;

    /**
     * Each shape is the OR-union of a base, a back panel and two side rails. Coordinates run past
     * 0–16 (to -1, 17 and 20 pixels), so the outline reaches into neighboring cells and above the
     * block.
     */
    private static final class_265 SHAPE_N = Stream.of(
            class_2248.method_9541(2, 0, 1, 14, 8, 14),
            class_2248.method_9541(2, 8, 12, 14, 20, 14),
            class_2248.method_9541(-1, 11, -1, 4, 15, 14),
            class_2248.method_9541(12, 11, -1, 17, 15, 14)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    /**
     * Same four parts turned so the back panel sits on the west side.
     */
    private static final class_265 SHAPE_E = Stream.of(
            class_2248.method_9541(2, 0, 2, 15, 8, 14),
            class_2248.method_9541(2, 8, 2, 4, 20, 14),
            class_2248.method_9541(2, 11, -1, 17, 15, 4),
            class_2248.method_9541(2, 11, 12, 17, 15, 17)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    /**
     * Same four parts with the back panel on the north side.
     */
    private static final class_265 SHAPE_S = Stream.of(
            class_2248.method_9541(2, 0, 2, 14, 8, 15),
            class_2248.method_9541(2, 8, 2, 14, 20, 4),
            class_2248.method_9541(12, 11, 2, 17, 15, 17),
            class_2248.method_9541(-1, 11, 2, 4, 15, 17)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    /**
     * Same four parts with the back panel on the east side.
     */
    private static final class_265 SHAPE_W = Stream.of(
            class_2248.method_9541(1, 0, 2, 14, 8, 14),
            class_2248.method_9541(12, 8, 2, 14, 20, 14),
            class_2248.method_9541(-1, 11, 12, 14, 15, 17),
            class_2248.method_9541(-1, 11, -1, 14, 15, 4)
    ).reduce((v1, v2) -> class_259.method_1072(v1, v2, class_247.field_1366)).get();

    public BlockFlashExperiment(class_4970.class_2251 settings) {
        super(settings);
        // Starts from the manager's base state and sets both properties, so the default state
        // faces NORTH and is fully repaired.
        this.method_9590(this.field_10647.method_11664().method_11657(FACING, class_2350.field_11043).method_11657(REPAIR, RepairState.DEFAULT));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING, REPAIR);
    }

    /**
     * Hardness depends only on REPAIR. It is 5 when intact and 100000 in any damaged state, which
     * makes a damaged machine practically unbreakable by mining.
     */
    public float getHardness(class_2680 state, class_1922 world, class_2338 pos) {
        RepairState repairState = state.method_11654(REPAIR);
        return switch (repairState) {
            case DESTROYED -> 100000F;
            case DAMAGED -> 100000F;
            case PARTIALLY_DAMAGED -> 100000F;
            case DEFAULT -> 5F;
        };
    }

    @Override
    public float method_9594(class_2680 state, class_1657 player, class_1922 world, class_2338 pos) {
        // Break progress per tick is the player's break speed divided by hardness, then by 30 with
        // a suitable tool or 100 without. For example, speed 1 on DEFAULT with the right tool
        // gives 1/5/30 ≈ 0.0067, about 150 ticks to break. Damaged states cut that by a factor of
        // 20000.
        float hardness = getHardness(state, world, pos);
        if (hardness == -1.0F) {
            return 0.0F;
        } else {
            int toolMultiplier = player.method_7305(state) ? 30 : 100;
            return player.method_7351(state) / hardness / (float) toolMultiplier;
        }
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // All work runs on the server and for the main hand only. Client and off-hand calls go
        // straight to the return at the end.
        if (!world.method_8608() && hand == class_1268.field_5808) {
            class_1799 heldItem = player.method_5998(hand);
            RepairState currentRepair = state.method_11654(REPAIR);
            // A damaged machine moves one step through getPrevious for each Hardened Steel use,
            // and creative players keep the item. Any other held item on a damaged machine only
            // shows the action-bar hint, so a run can start only from DEFAULT.
            if (heldItem.method_7909() == SuitIngredients.HARDENED_STEEL && currentRepair != RepairState.DEFAULT) {
                RepairState newState = currentRepair.getPrevious();
                world.method_8501(pos, state.method_11657(REPAIR, newState));
                if (!player.method_31549().field_7477) {
                    heldItem.method_7934(1);
                }
                world.method_8396(null, pos, class_3417.field_14559, class_3419.field_15245, 1.0F, 1.0F);
                return class_1269.field_5814;
            } else if (currentRepair != RepairState.DEFAULT) {
                player.method_7353(class_2561.method_43470("This machine needs Hardened Steel to be repaired."), true);
                return class_1269.field_5814;
            }


            // Three guards run in order: open sky above the block, no other player in the speed
            // force, and no cooldown on the experiment item for this player. Each failure shows an
            // action-bar message and stops.
            if (!world.method_8311(pos.method_10084())) {
                player.method_7353(class_2561.method_43470("This experiment only works when exposed to the sky."), true);
                return class_1269.field_5814;
            } else if (someoneIsInSpeedForce(world, player, false)) {
                player.method_7353(class_2561.method_43470("Only one person can be in the speedforce at a time."), true);
                return class_1269.field_5814;
            } else if (player.method_7357().method_7904(ThematicBlockItems.THE_FLASH_EXPERIMENT.method_8389())) {
                player.method_7353(class_2561.method_43470("Your experiment needs time to refresh."), true);
                return class_1269.field_5814;
            }
            // Every player in this world within 32 blocks gets a 280 cooldown on the experiment
            // item. Distance is compared as squared distance ≤ 1024, so no square root is needed.
            // Because the guard above checks the same item, those players are blocked from
            // starting a run until it expires.
            double radius = 32.;
            double radiusSq = radius * radius;
            class_1792 itemToCoolDown = ThematicBlockItems.THE_FLASH_EXPERIMENT.method_8389();
            int cooldownTicks = 280;
            for (class_1657 nearbyPlayer : world.method_18456()) {
                if (nearbyPlayer.method_5858(player) <= radiusSq) {
                    nearbyPlayer.method_7357().method_7906(itemToCoolDown, cooldownTicks);
                }
            }

            player.method_7357().method_7906(ThematicBlockItems.THE_FLASH_EXPERIMENT.method_8389(), 280);
            class_1297 entity = null;
            // Reuses a chair already inside the block's own cell. Otherwise it spawns one at
            // x+0.5, y−0.2, z+0.5.
            List<ChairEntity> entities = world.method_18023(ThematicEntities.CHAIR_ENTITY, new class_238(pos), chair -> true);

            double yOffset = -0.2;

            if (entities.isEmpty()) {
                entity = ThematicEntities.CHAIR_ENTITY.method_5883(world);
                if (entity != null) {
                    entity.method_5808(pos.method_10263() + 0.5, pos.method_10264() + yOffset, pos.method_10260() + 0.5, 0, 0);
                    world.method_8649(entity);
                }
            } else {
                entity = entities.get(0);
            }
            // create can return null, so riding is attempted only when a chair exists.
            if (entity != null) {
                player.method_5804(entity);
            }
            // The machine takes damage in stages before the rider is sent into the speed force
            ServerTimer.INSTANCE.schedule("partial", 60L, server -> {
                spawnLightning(world, pos);
                class_2680 current = world.method_8320(pos);
                // Each stage re-reads the block and rewrites REPAIR only if it is still this
                // block, so a machine broken mid-run is not put back. Changing only REPAIR keeps
                // the same block, so onStateReplaced does not remove the chair.
                if (current.method_27852(this)) {
                    world.method_8501(pos, current.method_11657(REPAIR, RepairState.PARTIALLY_DAMAGED));
                }
            });

            ServerTimer.INSTANCE.schedule("damaged", 80L, server -> {
                spawnLightning(world, pos);
                class_2680 current = world.method_8320(pos);
                if (current.method_27852(this)) {
                    world.method_8501(pos, current.method_11657(REPAIR, RepairState.DAMAGED));
                }
            });

            ServerTimer.INSTANCE.schedule("destroyed", 100L, server -> {
                spawnLightning(world, pos);
                class_2680 current = world.method_8320(pos);
                if (current.method_27852(this)) {
                    world.method_8501(pos, current.method_11657(REPAIR, RepairState.DESTROYED));
                }
            });
            ServerTimer.INSTANCE.schedule("runnn", 110L, server -> {
                // Dismounts the captured player, lifts them 1.5 blocks and gives SPEED_FORCE for
                // 400 at amplifier 0. This step does not check the block's state.
                player.method_5848();
                player.method_20620(player.method_23317(), player.method_23318() + 1.5, player.method_23321());
                player.method_6092(new class_1293(ThematicStatusEffects.SPEED_FORCE, 400, 0));
            });
        }
        return class_1269.field_5812;
    }

    private void spawnLightning(class_1937 world, class_2338 pos) {
        // The bolt is centered on the block at its base height. Thunder plays at volume 10000 with
        // pitch randomized in 0.8–1.0.
        class_1538 lightning = class_1299.field_6112.method_5883(world);
        if (lightning != null) {
            lightning.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, 0, 0);
            world.method_8649(lightning);
            world.method_8396(null, pos, class_3417.field_14865, class_3419.field_15252, 10000, 0.8F + world.field_9229.method_43057() * 0.2F);

        }
    }

    /**
     * Returns true if any server player other than playerRequesting is in the speed force,
     * checking the whole server's player list, not only this world. With fromEffect false, holding
     * the SPEED_FORCE effect also counts, while the component flag is checked in both modes. A
     * null world, server or player manager gives false.
     */
    public static boolean someoneIsInSpeedForce(class_1937 world, class_1657 playerRequesting, boolean fromEffect) {
        if (world == null) return false;
        if (world.method_8503() == null) return false;
        if (world.method_8503().method_3760() == null) return false;

        for (class_1657 player : world.method_8503().method_3760().method_14571()) {
            // Skipping the requester keeps their own effect or flag from blocking their run.
            if (player == playerRequesting) continue;

            if (!fromEffect && player.method_6059(ThematicStatusEffects.SPEED_FORCE)) {
                return true;
            }

            SpeedForceDimensionManager data = EntityComponents.SPEED_FORCE_MANAGER.get(player);

            if (data.isInSpeedForce()) {
                return true;
            }
        }

        return false;
    }


    /**
     * Ignores world and pos and only forces REPAIR to DEFAULT on the given state.
     */
    private class_2680 determineShape(class_1937 world, class_2338 pos, class_2680 state) {
        return state.method_11657(REPAIR, RepairState.DEFAULT);
    }

    @Override
    public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        // Chairs are killed only on the server, and only when a different block replaces this one.
        // REPAIR or FACING changes keep the same block and leave the seated rider in place.
        if (!world.method_8608() && !state.method_27852(newState.method_26204())) {
            world.method_18023(ThematicEntities.CHAIR_ENTITY, new class_238(pos), (chair) -> true).forEach(class_1297::method_5768);
        }
        super.method_9536(state, world, pos, newState, moved);
    }

    @Override
    public class_2680 method_9605(class_1750 ctx) {
        class_1937 world = ctx.method_8045();
        class_2338 pos = ctx.method_8037();
        // The machine faces back toward the placer, so a player looking north places it facing
        // SOUTH.
        class_2350 direction = ctx.method_8042().method_10153();
        class_2680 state = this.method_9564().method_11657(REPAIR, RepairState.DEFAULT).method_11657(FACING, direction);
        return determineShape(world, pos, state);
    }

    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // FACING is horizontal, so anything but SOUTH, EAST or WEST uses SHAPE_N.
        return switch (state.method_11654(FACING)) {
            case field_11035 -> SHAPE_S;
            case field_11034 -> SHAPE_E;
            case field_11039 -> SHAPE_W;
            default -> SHAPE_N;
        };
    }
}
