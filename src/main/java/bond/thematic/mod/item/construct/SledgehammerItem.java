/*
 * Defines a mining construct item that widens each break into a square and adds hit effects. The
 * constructor registers a block-break listener. After a player holding any SledgehammerItem breaks
 * a block outside a client world, the listener gets up to eight neighbours from
 * getAdditionalBreakPositions. It checks each one with canBreakBlock and breaks it through
 * breakExtraBlock, which may also wear the held stack. One static Random drives both the wear roll
 * and the 30-in-100 effect roll in method_7873.
 */
package bond.thematic.mod.item.construct;

import bond.thematic.api.registries.item.construct.MiningConstructItem;
import bond.thematic.api.registries.item.construct.behavior.MultiBlockBreaker;
import bond.thematic.api.util.ThematicHelper;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2388;
import net.minecraft.class_2398;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3481;

public class SledgehammerItem extends MiningConstructItem implements MultiBlockBreaker {

    /**
     * Used as an effect duration below; the second effect lasts half of it, so 100 gives 50.
     */
    private static final int FATIGUE_DURATION = 100;
    /**
     * Compared against random.nextInt(100), so 30 means values 0 to 29 pass, 30 of 100 outcomes.
     */
    private static final int FATIGUE_CHANCE = 30;
    private static final Random random = new Random();

    public SledgehammerItem(FabricItemSettings settings,
                            class_2960 id,
                            int powerCost,
                            int maxDurability,
                            float attackDamage,
                            float attackSpeed,
                            float knockback) {
        super(settings, id, powerCost, maxDurability, attackDamage, attackSpeed, knockback, 8.0f);

        registerBlockBreakHandler();
    }

    private void registerBlockBreakHandler() {
        PlayerBlockBreakEvents.AFTER.register((world, player, pos, state, blockEntity) -> {
            class_1799 handStack = player.method_6047();
            // Client worlds are skipped, so extra breaks, wear rolls and particles run only on the
            // server side.
            if (!(handStack.method_7909() instanceof SledgehammerItem) || world.method_8608()) {
                return;
            }

            Set<class_2338> positions = getAdditionalBreakPositions(world, pos, state, player);

            for (class_2338 additionalPos : positions) {
                // The origin has already been broken by the event, so it is never handled twice.
                if (additionalPos.equals(pos)) continue;

                class_2680 additionalState = world.method_8320(additionalPos);
                // The state is read again here because blocks may have changed since the position
                // set was built.
                if (additionalState.method_26215()) continue;
                if (!canBreakBlock(player, world, additionalPos, additionalState)) continue;

                breakExtraBlock(handStack, world, additionalPos, player);
            }
        });
    }

    /**
     * A block passes only if the player can harvest it, its hardness is not negative, and
     * ThematicHelper.canGrief allows the position; the player check runs first and can reject
     * before hardness is read.
     */
    private boolean canBreakBlock(class_1657 player, class_1937 world, class_2338 pos, class_2680 state) {
        if (!player.method_7305(state))
            return false;

        float hardness = state.method_26214(world, pos);
        return !(hardness < 0) && ThematicHelper.canGrief(player, pos, true);
    }

    private void breakExtraBlock(class_1799 stack, class_1937 world, class_2338 pos, class_1657 player) {
        // The state is captured before the break so the particles show the block that was there,
        // not what replaces it.
        class_2680 state = world.method_8320(pos);

        // nextInt(3) yields 0, 1 or 2, so about one extra block in three costs one point of
        // durability.
        if (random.nextInt(3) == 0) {
            stack.method_7956(1, player, e -> e.method_20236(player.method_6058()));
        }

        world.method_8651(pos, true, player);

        if (world instanceof class_3218 serverWorld) {
            serverWorld.method_14199(
                    new class_2388(class_2398.field_11217, state),
                    pos.method_10263() + 0.5,
                    pos.method_10264() + 0.5,
                    pos.method_10260() + 0.5,
                    10, 0.4, 0.4, 0.4, 0.1
            );
        }
    }

    @Override
    public boolean method_7885(class_2680 state, class_1937 world, class_2338 pos, class_1657 miner) {
        return true;
    }

    @Override
    public float method_7865(class_1799 stack, class_2680 state) {
        if (state.method_26164(class_3481.field_33715) ||
                state.method_26164(class_3481.field_33716) ||
                state.method_26164(class_3481.field_33713)) {
            return super.method_7865(stack, state);
        }
        return 2.0f;
    }

    @Override
    public boolean method_7856(class_2680 state) {
        return state.method_26164(class_3481.field_33715) ||
                state.method_26164(class_3481.field_33716) ||
                state.method_26164(class_3481.field_33713) ||
                super.method_7856(state);
    }

    @Override
    public Set<class_2338> getAdditionalBreakPositions(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) {
        Set<class_2338> positions = new HashSet<>();
        class_2350 facing = player.method_5735();

        class_2350.class_2351 axis = facing.method_10166();

        // While player.method_5715() is true, an empty set is returned, so only the struck block
        // breaks.
        if (player.method_5715())
            return positions;

        class_2350.class_2351 faceAxis;

        // A pitch steeper than 45 degrees either way selects field_11052. Otherwise the plane
        // follows the axis of the player's horizontal facing.
        if (Math.abs(player.method_36455()) > 45.0f) {
            faceAxis = class_2350.class_2351.field_11052;
        } else {
            faceAxis = axis;
        }

        for (int x = -1; x <= 1; x++) {
            for (int y = -1; y <= 1; y++) {
                // The centre is skipped, leaving at most eight offsets.
                if (x == 0 && y == 0) continue;

                class_2338 newPos;

                // With field_11052 the second coordinate is held fixed. From (10, 64, 10) this
                // gives the eight positions from (9, 64, 9) to (11, 64, 11), leaving out the
                // centre.
                if (faceAxis == class_2350.class_2351.field_11052) {
                    newPos = pos.method_10069(x, 0, y);
                } else if (faceAxis == class_2350.class_2351.field_11048) {
                    // Along field_11048 the first coordinate is held and the other two vary; any
                    // other axis holds the third.
                    newPos = pos.method_10069(0, x, y);
                } else {
                    newPos = pos.method_10069(x, y, 0);
                }

                class_2680 newState = world.method_8320(newPos);
                if (!newState.method_26215()) {
                    positions.add(newPos);
                }
            }
        }

        return positions;
    }

    @Override
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        // Target null is checked only inside this roll.
        if (random.nextInt(100) < FATIGUE_CHANCE && target != null) {
            // The first effect lasts FATIGUE_DURATION ticks and the second half as long, both at
            // amplifier 0 with attacker as the source.
            target.method_37222(new class_1293(class_1294.field_5901,
                    FATIGUE_DURATION, 0), attacker);
            target.method_37222(new class_1293(class_1294.field_5909,
                    FATIGUE_DURATION / 2, 0), attacker);

            if (target.method_37908() instanceof class_3218 serverWorld)
                serverWorld.method_14199(
                        class_2398.field_11205,
                        target.method_23317(),
                        target.method_23318() + 1.0,
                        target.method_23321(),
                        10, 0.3, 0.5, 0.3, 0.1
                );

            target.method_37908().method_43128(null,
                    target.method_23317(),
                    target.method_23318(),
                    target.method_23321(),
                    class_3417.field_14562, class_3419.field_15248, 0.3f, 0.8f);
        }
        // Block particles are drawn from target.method_25936(), shown on every hit in a server
        // world whether or not the roll passed.
        if (!target.method_37908().field_9236)
            if (target.method_37908() instanceof class_3218 serverWorld)
                serverWorld.method_14199(
                        new class_2388(class_2398.field_11217, target.method_25936()),
                        target.method_23317(),
                        target.method_23318() + 0.5,
                        target.method_23321(),
                        15, 0.4, 0.4, 0.4, 0.1
                );
        return super.method_7873(stack, target, attacker);
    }

    @Override
    public boolean method_7879(class_1799 stack,
                        class_1937 world,
                        class_2680 state,
                        class_2338 pos,
                        class_1309 miner)
    {
        // The parent's result is discarded; this method always returns true after adding its
        // particles and sound.
        super.method_7879(stack, world, state, pos, miner);

        // Twenty particles here against ten for each extra block in breakExtraBlock.
        if (!world.field_9236 && world instanceof class_3218 serverWorld) {
            serverWorld.method_14199(
                    new class_2388(class_2398.field_11217, state),
                    pos.method_10263() + 0.5,
                    pos.method_10264() + 0.5,
                    pos.method_10260() + 0.5,
                    20, 0.4, 0.4, 0.4, 0.1
            );
        }

        world.method_8396(null, pos, class_3417.field_15026, class_3419.field_15245,
                1.2f, 0.8f);

        return true;
    }

    @Override
    public MiningPatternType getMiningPatternType() {
        // Reports the 3x3 square pattern, matching the eight neighbours plus the centre built in
        // getAdditionalBreakPositions.
        return MiningPatternType.SQUARE_3X3;
    }

    @Override
    public class_3414 getSoundEvent() {
        return class_3417.field_14649;
    }

}
