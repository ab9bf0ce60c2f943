/*
 * Toggle ability that runs on the server after the player breaks a block. While it is on, breaking
 * a block from STONE_BLOCKS starts a shell-by-shell scan for the nearest block from ORE_BLOCKS; if
 * one is found, its block-centre position goes to the player's method_5702. press flips the active
 * state and zeroes a per-player counter kept under DETECTION_COOLDOWN_KEY. The break handler reads
 * and decrements that counter, so a set number of breaks pass without a scan after each detection.
 * The scan also sets the ability's own cooldown from the ore's position in ORE_BLOCKS, and that
 * cooldown gates later detections.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.block.BlockRegistry;
import bond.thematic.api.util.AbilityUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2183;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;

import org.jetbrains.annotations.Nullable;

public class YearnForTheMinesAbility extends ThematicAbility {

    private static final int DEFAULT_SEARCH_RANGE = 32;
    /**
     * Value stored in the per-player counter after each scan. Later breaks that pass the
     * ownership, active and cooldown checks count it down, so with 5 the sixth such break after a
     * scan is the next that can scan again.
     */
    private static final int DEFAULT_DETECTION_COOLDOWN = 5;
    /**
     * Key of the per-player integer kept through AbilityUtils. press writes it, and the break
     * handler reads, decrements and resets it.
     */
    private static final String DETECTION_COOLDOWN_KEY = "oreDetectionCooldown";

    // Stone and Ore Blocks
    private static final Set<class_2248> STONE_BLOCKS = new HashSet<>(Arrays.asList(
            class_2246.field_10340, class_2246.field_28888, class_2246.field_10115, class_2246.field_10508,
            class_2246.field_10474, class_2246.field_27165, class_2246.field_27114, class_2246.field_28049
    ));

    /**
     * Order matters here: findNearestOre takes an entry's index divided by 2 as its rarity.
     * Entries therefore share a rarity in pairs, the first pair giving 0 and the last of the 28
     * entries giving 13. LinkedHashSet keeps that insertion order, so inserting or reordering
     * entries shifts every later rarity.
     */
    private static final Set<class_2248> ORE_BLOCKS = new LinkedHashSet<>(Arrays.asList(
            class_2246.field_10418, class_2246.field_29219,
            class_2246.field_10212, class_2246.field_29027,
            class_2246.field_10571, class_2246.field_29026,
            class_2246.field_27120, class_2246.field_29221,
            class_2246.field_10080, class_2246.field_29030,
            class_2246.field_10442, class_2246.field_29029,
            class_2246.field_10013, class_2246.field_29220,
            class_2246.field_10090, class_2246.field_29028,
            class_2246.field_23077, class_2246.field_10213,
            BlockRegistry.NTH_ORE.getBlock(),
            BlockRegistry.DEEPSLATE_KRYPTONITE_ORE.getBlock(),
            BlockRegistry.RUBY_ORE.getBlock(),
            BlockRegistry.DEEPSLATE_RUBY_ORE.getBlock(),
            BlockRegistry.TITANIUM_ORE.getBlock(),
            BlockRegistry.DEEPSLATE_TITANIUM_ORE.getBlock(),
            BlockRegistry.VIBRANIUM_ORE.getBlock(),
            BlockRegistry.DEEPSLATE_NTH_ORE.getBlock(),
            BlockRegistry.KRYPTONITE_ORE.getBlock(),
            class_2246.field_22109
));

    /**
     * Always registers as a TOGGLE ability.
     */
    public YearnForTheMinesAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.TOGGLE);
    }

    @Override
    public void serverEvents() {
        super.serverEvents();

        PlayerBlockBreakEvents.AFTER.register((world, player, pos, state, entity) -> {
            // Returns when the world's field_9236 flag is set or there is no player, so detection
            // only runs where that flag is false.
            if (world.field_9236 || player == null) return;

            // All three must hold: the player has the ability, it is toggled on, and the ability
            // cooldown set by findNearestOre has run out. Otherwise the break is ignored and the
            // counter is left unchanged.
            if (AbilityUtils.hasAbility(player, getId()) &&
                    AbilityUtils.isActive(player, getId()) &&
                    this.getCooldown(player) <= 0) {

                int currentCooldown = AbilityUtils.getInteger(player, DETECTION_COOLDOWN_KEY);
                // Any broken block, not only stone, counts the counter down and ends the handler,
                // so no scan runs while the counter is above zero.
                if (currentCooldown > 0) {
                    AbilityUtils.decreaseInteger(player, DETECTION_COOLDOWN_KEY, 1);
                    return;
                }

                // The counter is reset only when a stone break triggers a scan, whether or not the
                // scan finds an ore.
                if (isStoneBlock(state.method_26204())) {
                    findAndHighlightOres(world, player, pos);
                    AbilityUtils.storeInteger(player, DETECTION_COOLDOWN_KEY, DEFAULT_DETECTION_COOLDOWN);
                }
            }
        });
    }

    @Override
    public void press(@Nullable class_1657 playerEntity, @Nullable class_1799 armorStack) {
        if (playerEntity == null || armorStack == null) return;

        boolean isCurrentlyActive = AbilityUtils.isActive(playerEntity, getId());

        if (isCurrentlyActive) {
            this.setActive(playerEntity, 0, false);
            playerEntity.method_7353(class_2561.method_30163("Yearn For The Mines: Disabled"), true);
        } else {
            this.setActive(playerEntity, 0, true);
            playerEntity.method_7353(class_2561.method_30163("Yearn For The Mines: Enabled"), true);

            // Starting the counter at 0 lets the first qualifying stone break after enabling scan
            // at once.
            AbilityUtils.storeInteger(playerEntity, DETECTION_COOLDOWN_KEY, 0);

            toggleOnEvent(playerEntity);
        }
    }

    /**
     * Scans from the broken block's position out to range(player). If an ore is found, its centre
     * is passed to method_5702; if none is in range, nothing happens.
     */
    private void findAndHighlightOres(class_1937 world, class_1657 player, class_2338 pos) {
        if (world == null || player == null || pos == null) return;

        class_2338 nearestOre = findNearestOre(world, pos, range(player), player);

        if (nearestOre != null) {
            // Adding 0.5 to each integer coordinate targets the block centre, e.g. an ore at (10,
            // -5, 3) becomes (10.5, -4.5, 3.5).
            class_243 orePos = new class_243(
                    nearestOre.method_10263() + 0.5,
                    nearestOre.method_10264() + 0.5,
                    nearestOre.method_10260() + 0.5
            );

            player.method_5702(class_2183.class_2184.field_9851, orePos);
        }
    }

    private boolean isStoneBlock(class_2248 block) {
        return STONE_BLOCKS.contains(block);
    }

    private boolean isOreBlock(class_2248 block) {
        return ORE_BLOCKS.contains(block);
    }

    /**
     * Walks cubic shells of growing radius r around start. It returns the ore with the smallest
     * squared distance in the first shell that holds any ore, or null if none of the ceil(range)
     * shells does. start itself (r = 0) is never checked.
     */
    private @Nullable class_2338 findNearestOre(class_1937 world, class_2338 start, double range, class_1657 player) {
        class_2338 nearestOre = null;
        double nearestDistanceSq = Double.MAX_VALUE;

        // Rounding up means a range of 7.5 searches 8 shells; a range of 0 or less searches none
        // and returns null.
        int intRange = (int) Math.ceil(range);

        for (int r = 1; r <= intRange; r++) {
            // Only check positions on the surface of the cube at distance r
            for (int x = start.method_10263() - r; x <= start.method_10263() + r; x++) {
                for (int y = start.method_10264() - r; y <= start.method_10264() + r; y++) {
                    for (int z = start.method_10260() - r; z <= start.method_10260() + r; z++) {
                        // A position lies on shell r when at least one coordinate offset equals r
                        // in absolute value. For r = 1 that is 26 of the 27 positions in the 3x3x3
                        // cube; in general shell r has (2r+1)^3 - (2r-1)^3 positions.
                        if (Math.abs(x - start.method_10263()) != r
                                && Math.abs(y - start.method_10264()) != r
                                && Math.abs(z - start.method_10260()) != r)
                            continue;

                        class_2338 pos = new class_2338(x, y, z);
                        class_2248 block = world.method_8320(pos).method_26204();

                        if (isOreBlock(block)) {
                            // Strict less-than keeps the first ore met on a tie, in x, then y,
                            // then z scan order.
                            double distSq = pos.method_10262(start);
                            if (distSq < nearestDistanceSq) {
                                nearestDistanceSq = distSq;
                                nearestOre = pos;
                            }

                            // Rarity is the index in ORE_BLOCKS divided by 2 with integer
                            // division, e.g. index 5 gives 2. The ability cooldown is set to
                            // cooldown(player) times that rarity for every ore met in the shell,
                            // so the last one scanned decides it. An ore from the first pair sets
                            // it to 0.
                            int rarity = ORE_BLOCKS.stream().toList().indexOf(block) / 2;
                            AbilityUtils.setCooldown(player, this.cooldown(player) * rarity, getId());
                        }
                    }
                }
            }

            // Stops after the first shell that contained an ore, so farther shells are never read.
            if (nearestOre != null)
                break;
        }

        return nearestOre;
    }
}
