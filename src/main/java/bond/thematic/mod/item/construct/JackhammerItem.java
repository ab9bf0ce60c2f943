/*
 * Turns the held item into a drill that keeps working for as long as it is held in use. The
 * use-start method sets a stack flag and gives the player a fresh tick counter and mined-position
 * set. The per-tick method, on the server, counts ticks and drills living targets in front of the
 * player every 5th tick. If no target was hit on that tick, it mines a 5x5 patch of the block
 * being looked at every 8th tick. It also charges fatigue, damage and power on a 20-tick cycle.
 * Stopping use clears the flag and removes the player's entries from both maps.
 */
package bond.thematic.mod.item.construct;

import bond.thematic.api.registries.item.construct.MiningConstructItem;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.abilities.PowerChargeAbility;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2388;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3481;
import net.minecraft.class_3959;
import net.minecraft.class_3965;

public class JackhammerItem extends MiningConstructItem {

    /**
     * Each interval is tested as ticker % interval == 0, where ticker starts at 1 on the first
     * server tick of use.
     */
    private static final int BLOCK_BREAK_INTERVAL = 8;
    private static final int FATIGUE_INTERVAL = 20;
    private static final int FORTUNE_CHECK_INTERVAL = 5;
    private static final double RAYCAST_DISTANCE = 5.0D;
    private static final String NBT_JACKHAMMER_ACTIVE = "JackhammerActive";
    private static final float VIBRATION_DAMAGE = 1.0F;
    
    private static final int MINING_RADIUS = 2;
    
    private static final float PLAYER_DRILL_AOE_DAMAGE = 1.5f;
    private static final int PLAYER_DRILL_INTERVAL = 5;
    private static final int PLAYER_DRILL_DURABILITY_COST_PER_TARGET = 1;
    private static final float PLAYER_DRILL_KNOCKBACK = 0.4f;
    
    private static final float AOE_MAX_RANGE = 4.0f;
    /**
     * A dot product of 0.5 between unit vectors is about 60 degrees, so only targets within
     * roughly a 120-degree cone ahead of the eyes qualify.
     */
    private static final double AOE_TARGET_MAX_ANGLE_DOT_PRODUCT = 0.5;
    private static final int AOE_POWER_COST_PER_TARGET = 5;


    /**
     * Per-player state is keyed by UUID on this item object, so every stack of this item a player
     * uses shares one ticker and one mined set.
     */
    private final Map<UUID, Integer> playerUseTickers = new HashMap<>();
    /**
     * Holds the positions already broken during the current use, so a position counts once even if
     * the patch overlaps on later intervals.
     */
    private final Map<UUID, Set<class_2338>> minedBlocks = new HashMap<>();

    public JackhammerItem(FabricItemSettings settings, class_2960 id, int powerCost, int maxDurability, float attackDamage, float attackSpeed, float knockback, float miningSpeedMultiplier) {
        super(settings, id, powerCost, maxDurability, attackDamage, attackSpeed, knockback, miningSpeedMultiplier);
    }

    @Override
    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8953;
    }

    @Override
    public int method_7881(class_1799 stack) {
        return 72000;
    }

    /**
     * On the server, starts a fresh session: the ticker goes back to 0 and the mined set is
     * emptied, before the start sound plays.
     */
    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 itemStack = user.method_5998(hand);
        user.method_6019(hand);
        
        itemStack.method_7948().method_10556(NBT_JACKHAMMER_ACTIVE, true);
        
        if (!world.field_9236) {
            playerUseTickers.put(user.method_5667(), 0);
            minedBlocks.put(user.method_5667(), new HashSet<>());
            world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                    class_3417.field_16865, class_3419.field_15248, 1.0F, 0.8F);
        }
        return class_1271.method_22428(itemStack);
    }

    @Override
    public void method_7852(class_1937 world, class_1309 user, class_1799 stack, int remainingUseTicks) {
        // Non-player users get nothing; the client side only runs the superclass logic and never
        // touches the shared maps.
        if (!(user instanceof class_1657 player)) return;
        if (world.field_9236) {
            super.method_7852(world, user, stack, remainingUseTicks);
            return;
        }

        // The counter is stored back right away, so a reset to 0 in applyPlayerEffectsAndCosts
        // makes the next tick count from 1 again.
        int ticker = playerUseTickers.getOrDefault(player.method_5667(), 0) + 1;
        playerUseTickers.put(player.method_5667(), ticker);
        class_243 eyePos = player.method_33571();
        class_243 lookVec = player.method_5828(1.0F);
        boolean entityActionOccurredThisTick = false;

        if (ticker % PLAYER_DRILL_INTERVAL == 0) {
            List<class_1309> potentialTargets = AbilityUtils.aoeTargets(player, AOE_MAX_RANGE);
            
            // The HashSet drops duplicate entries, so a target listed twice by aoeTargets is
            // damaged and charged once per interval.
            Set<class_1309> uniqueTargets = new HashSet<>(potentialTargets);
            int targetsHitInInterval = 0;

            for (class_1309 currentTarget : uniqueTargets) {
                if (currentTarget == null || currentTarget == player || !currentTarget.method_5805() || !currentTarget.method_5732()) continue;

                // Only targets roughly in front of the player are drilled
                class_243 directionToTarget = currentTarget.method_19538().method_1020(eyePos).method_1029();
                if (lookVec.method_1026(directionToTarget) < AOE_TARGET_MAX_ANGLE_DOT_PRODUCT) continue;

                if (applyDrillDamageToTarget(world, player, stack, currentTarget)) {
                    entityActionOccurredThisTick = true;
                    targetsHitInInterval++;
                }
            }
            if (targetsHitInInterval > 0) {
                 world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                        class_3417.field_14706, class_3419.field_15248, 0.9f, 1.5f + Thematic.random.nextFloat() * 0.2f);
            }
        }

        // A successful entity hit uses up this tick's drilling. For example, at ticker 40 (a
        // multiple of both 5 and 8), block mining and the ore scan are skipped if any target was
        // damaged.
        if (!entityActionOccurredThisTick) {
            class_243 blockRayEndPos = eyePos.method_1019(lookVec.method_1021(RAYCAST_DISTANCE));
            class_3965 blockHitResult = world.method_17742(new class_3959(eyePos, blockRayEndPos,
                    class_3959.class_3960.field_17559, class_3959.class_242.field_1348, player));
            
            if (blockHitResult.method_17783() == class_239.class_240.field_1332) {
                handleBlockMining(world, player, stack, blockHitResult.method_17777(), blockHitResult.method_17780(), ticker);
            }
        }

        // Fatigue and power costs run on every server tick of use, whether or not anything was
        // drilled.
        applyPlayerEffectsAndCosts(world, player, stack, ticker);

        if (ticker % 30 == 0) {
            world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                    class_3417.field_16865, class_3419.field_15248, 0.6F, 1.2F + Thematic.random.nextFloat() * 0.2F);
        }

        if (world instanceof class_3218 serverWorld) {
            serverWorld.method_14199(class_2398.field_11251, player.method_23317() + lookVec.field_1352 * 0.5,
                    player.method_23320() + lookVec.field_1351 * 0.5 - 0.1, player.method_23321() + lookVec.field_1350 * 0.5,
                    1, 0.05, 0.05, 0.05, 0.01);
        }
        super.method_7852(world, user, stack, remainingUseTicks);
    }

    /**
     * Returns true only when the hit actually dealt damage, and the caller uses that to suppress
     * mining. A missing power-charge ability or a failed 5-charge payment skips the target without
     * particles.
     */
    private boolean applyDrillDamageToTarget(class_1937 world, class_1657 attacker, class_1799 stack, class_1309 target) {
        PowerChargeAbility powerCharge = ThematicHelper.getPowerChargeAbility(attacker);
        if (powerCharge == null) return false;

        // Charge is paid before the damage attempt, so a target that refuses the damage still
        // costs 5 power.
        if (!powerCharge.consumeCharge(attacker, AOE_POWER_COST_PER_TARGET)) {
            return false;
        }

        if (world instanceof class_3218 serverWorld) {
            serverWorld.method_14199(new class_2388(class_2398.field_11217, class_2246.field_10085.method_9564()),
                    target.method_23317(), target.method_23323(0.8 * target.method_17682()), target.method_23321(),
                    8, target.method_17681() / 3.0, target.method_17682() / 4.0, target.method_17681() / 3.0, 0.05);
            serverWorld.method_14199(class_2398.field_11205,
                    target.method_23317(), target.method_23318() + target.method_17682() / 2.0f, target.method_23321(),
                    5, 0.3, 0.3, 0.3, 0.1);
        }
        
        boolean damaged = target.method_5643(attacker.method_48923().method_48802(attacker), PLAYER_DRILL_AOE_DAMAGE);

        if (damaged) {
            // The two offsets are attacker minus target positions, which sets the direction for
            // method_6005.
            target.method_6005(PLAYER_DRILL_KNOCKBACK,
                    attacker.method_23317() - target.method_23317(),
                    attacker.method_23321() - target.method_23321());
            
            // One durability per damaged target, so hitting three targets in one interval costs 3.
            stack.method_7956(PLAYER_DRILL_DURABILITY_COST_PER_TARGET, attacker, p -> p.method_20236(p.method_6058()));
            return true;
        }
        return false;
    }


    /**
     * Clears the stack flag on both sides, and on the server drops this player's ticker and mined
     * set so the next use starts clean.
     */
    @Override
    public void method_7840(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks) {
        stack.method_7948().method_10556(NBT_JACKHAMMER_ACTIVE, false);
        if (!world.field_9236 && user instanceof class_1657 player) {
            playerUseTickers.remove(player.method_5667());
            minedBlocks.remove(player.method_5667());
            world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                    class_3417.field_15100, class_3419.field_15248, 1.0F, 1.0F);
        }
        super.method_7840(stack, world, user, remainingUseTicks);
    }

    /**
     * Runs only on ticks divisible by 8 and covers the 25 positions from -2 to 2 on both plane
     * axes around the hit block. Each position breaks only if it was not mined before in this use
     * and canMineBlock accepts it.
     */
    private void handleBlockMining(class_1937 world, class_1657 player, class_1799 stack, class_2338 targetPos, class_2350 side, int ticker) {
        if (ticker % BLOCK_BREAK_INTERVAL != 0) return;

        Set<class_2338> currentlyMined = minedBlocks.getOrDefault(player.method_5667(), new HashSet<>());
        boolean minedAny = false;
        int radius = MINING_RADIUS;

        for (int u = -radius; u <= radius; u++) {
            for (int v = -radius; v <= radius; v++) {
                // The hit face's axis decides which two coordinates u and v shift, so the patch
                // lies flat against the face that was struck.
                class_2338 miningPos = getPlanarMiningPos(targetPos, side, u, v);
                if (!currentlyMined.contains(miningPos) && canMineBlock(world, player, miningPos)) {
                    breakBlock(world, miningPos, player, stack);
                    currentlyMined.add(miningPos);
                    minedAny = true;
                }
            }
        }

        // This method only proceeds on multiples of 8, so this 5-tick check passes only on
        // multiples of 40, such as 40 and 80.
        if (ticker % FORTUNE_CHECK_INTERVAL == 0) {
            findAndHighlightOres(world, player, targetPos);
        }

        // Adds one more durability on top of the one per block in breakBlock, so breaking 25
        // blocks costs 26.
        if (minedAny) {
            stack.method_7956(1, player, p -> p.method_20236(p.method_6058()));
        }
    }

    // Offsets the center within the plane perpendicular to the hit face's axis
    private class_2338 getPlanarMiningPos(class_2338 center, class_2350 side, int u, int v) {
        // Every axis case is covered, and each case leaves one coordinate at zero offset.
        return switch (side.method_10166()) {
            case field_11052 -> center.method_10069(u, 0, v);
            case field_11048   -> center.method_10069(0, u, v);
            case field_11051   -> center.method_10069(u, v, 0);
        };
    }

    /**
     * The cast to class_3218 needs a server world; it is only reached from the server branch of
     * method_7852. Drops are spawned first, and the block is then removed with false passed to
     * method_8651.
     */
    private void breakBlock(class_1937 world, class_2338 pos, class_1657 player, class_1799 stack) {
        class_2680 state = world.method_8320(pos);
        if (!ThematicHelper.canGrief(player, pos, true) || state.method_26215()) return;
        
        List<class_1799> drops = class_2248.method_9609(state, (class_3218) world, pos, world.method_8321(pos), player, stack);
        for (class_1799 drop : drops) {
            class_2248.method_9577(world, pos, drop);
        }
        
        world.method_8651(pos, false, player);
        // Each broken block costs one durability by itself, apart from the per-interval charge in
        // handleBlockMining.
        stack.method_7956(1, player, p -> p.method_20236(p.method_6058()));
        
        if (world instanceof class_3218 serverWorld) {
            serverWorld.method_14199(new class_2388(class_2398.field_11217, state),
                    pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5,
                    15, 0.3, 0.3, 0.3, 0.1);
        }
    }
    
    /**
     * Every 20 ticks it applies two 40-tick effects, 1.0 vibration damage and a 5-point power
     * cost, so the effects are renewed before they run out. Every multiple of 40 is also a
     * multiple of 20, so the 70-tick effect below is reached on those ticks only when the power
     * payment succeeds.
     */
    private void applyPlayerEffectsAndCosts(class_1937 world, class_1657 player, class_1799 stack, int ticker) {
        if (ticker % FATIGUE_INTERVAL == 0) {
            player.method_6092(new class_1293(class_1294.field_5901, 40, 0, false, false, true));
            player.method_6092(new class_1293(class_1294.field_5903, 40, 0, false, false, true));
            player.method_5643(player.method_48923().method_48831(), VIBRATION_DAMAGE);

            PowerChargeAbility powerCharge = ThematicHelper.getPowerChargeAbility(player);
            if (powerCharge == null) return; 
            
            // When the payment fails, the player's use is ended through method_6075 and feedback
            // is sent on the server.
            if (!powerCharge.consumeCharge(player, AOE_POWER_COST_PER_TARGET)) {
                 player.method_6075();
                if (!world.field_9236) {
                    player.method_7353(class_2561.method_43471("message.thematic.no_power").method_27692(class_124.field_1061), true);
                    world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                            class_3417.field_15222, class_3419.field_15248, 1.0F, 1.0F);
                }
                // Resetting the ticker restarts every interval cycle; the next tick counts as 1.
                playerUseTickers.put(player.method_5667(), 0);
                return; 
            }
        }
        
        // Lasts 70 ticks and is renewed every 40 ticks, so it overlaps by 30 ticks.
        if (ticker % 40 == 0) {
            player.method_6092(new class_1293(class_1294.field_5916, 70, 0, false, false, true));
        }
    }

    /**
     * Scans a 9x9x9 cube (729 positions) centred on the hit block and spawns particles only at
     * positions whose block matches isValuableOre.
     */
    private void findAndHighlightOres(class_1937 world, class_1657 player, class_2338 center) {
        for (int x = -4; x <= 4; x++) {
            for (int y = -4; y <= 4; y++) {
                for (int z = -4; z <= 4; z++) {
                    class_2338 scanPos = center.method_10069(x, y, z);
                    class_2680 state = world.method_8320(scanPos);
                    if (isValuableOre(state) && world instanceof class_3218 serverWorld) {
                        serverWorld.method_14199(class_2398.field_28479,
                                scanPos.method_10263() + 0.5, scanPos.method_10264() + 0.5, scanPos.method_10260() + 0.5,
                                5, 0.1, 0.1, 0.1, 0.05);
                    }
                }
            }
        }
    }

    /**
     * Compares against exactly 15 block constants by identity.
     */
    private boolean isValuableOre(class_2680 state) {
        class_2248 block = state.method_26204();
        return block == class_2246.field_10442 || block == class_2246.field_29029 ||
               block == class_2246.field_10013 || block == class_2246.field_29220 ||
               block == class_2246.field_10571 || block == class_2246.field_29026 ||
               block == class_2246.field_10212 || block == class_2246.field_29027 ||
               block == class_2246.field_10090 || block == class_2246.field_29028 ||
               block == class_2246.field_10080 || block == class_2246.field_29030 ||
               block == class_2246.field_23077 || block == class_2246.field_10213 ||
               block == class_2246.field_22109;
    }

    /**
     * Rejects states for which method_26215 is true, states with a negative method_26214 value,
     * states this item does not accept through method_7856, and positions the player may not
     * grief.
     */
    private boolean canMineBlock(class_1937 world, class_1657 player, class_2338 pos) {
        class_2680 state = world.method_8320(pos);
        return !state.method_26215() && state.method_26214(world, pos) >= 0.0f && 
               method_7856(state) && ThematicHelper.canGrief(player, pos, true);
    }

    /**
     * Accepts any state in tag field_33715 plus three specific blocks; method_7865 and
     * canMineBlock both depend on this.
     */
    @Override
    public boolean method_7856(class_2680 state) {
        return state.method_26164(class_3481.field_33715) || 
               state.method_26204() == class_2246.field_10540 || 
               state.method_26204() == class_2246.field_22423 || 
               state.method_26204() == class_2246.field_22108;
    }

    /**
     * Accepted states get twice the superclass value, for example 4.0 becomes 8.0; all other
     * states get the superclass value unchanged.
     */
    @Override
    public float method_7865(class_1799 stack, class_2680 state) {
        return method_7856(state) ? super.method_7865(stack, state) * 2.0f : super.method_7865(stack, state);
    }
}
