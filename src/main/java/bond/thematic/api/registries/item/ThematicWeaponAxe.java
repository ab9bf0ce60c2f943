package bond.thematic.api.registries.item;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.Optional;

import net.minecraft.class_1269;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1657;
import net.minecraft.class_174;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1832;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2465;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3481;
import net.minecraft.class_5712;
import net.minecraft.class_5953;
import net.minecraft.class_5955;
import net.minecraft.class_6862;

/**
 * Represents a weapon axe with specific attributes.
 */
public class ThematicWeaponAxe extends ThematicWeapon {
    /**
     * Maps each strippable block to its stripped form. getStrippedState copies the
     * class_2465.field_11459 value across, so every key and value here must carry that property or
     * the lookup throws.
     */
    protected static final ImmutableMap<class_2248, class_2248> STRIPPED_BLOCKS = new ImmutableMap.Builder<class_2248, class_2248>().put(class_2246.field_10126, class_2246.field_10250).put(class_2246.field_10431, class_2246.field_10519).put(class_2246.field_10178, class_2246.field_10374).put(class_2246.field_10010, class_2246.field_10244).put(class_2246.field_9999, class_2246.field_10103).put(class_2246.field_10533, class_2246.field_10622).put(class_2246.field_42733, class_2246.field_42730).put(class_2246.field_42729, class_2246.field_42732).put(class_2246.field_10307, class_2246.field_10204).put(class_2246.field_10511, class_2246.field_10366).put(class_2246.field_10303, class_2246.field_10084).put(class_2246.field_10306, class_2246.field_10254).put(class_2246.field_10155, class_2246.field_10558).put(class_2246.field_10037, class_2246.field_10436).put(class_2246.field_22111, class_2246.field_22112).put(class_2246.field_22503, class_2246.field_22504).put(class_2246.field_22118, class_2246.field_22119).put(class_2246.field_22505, class_2246.field_22506).put(class_2246.field_37549, class_2246.field_37550).put(class_2246.field_37545, class_2246.field_37548).put(class_2246.field_41072, class_2246.field_41073).build();
    protected final float miningSpeed;
    private final class_6862<class_2248> effectiveBlocks;
    private final Multimap<class_1320, class_1322> attributeModifiers;
    /**
     * This is fixed for every instance, and both miningSpeed and the tool-level checks in
     * method_7856 are derived from it.
     */
    private final class_1832 material = ThematicToolMaterials.NETHERITE;

    public ThematicWeaponAxe(String weaponId, class_1792.class_1793 settings) {
        super(weaponId, settings);
        this.effectiveBlocks = class_3481.field_33713;
        this.miningSpeed = material.method_8027();
        // The builder is left empty, so holding this in the main hand adds no attribute modifiers;
        // other slots defer to the superclass.
        this.attributeModifiers = ImmutableMultimap.<class_1320, class_1322>builder().build();
    }

    /**
     * Handles stripping, scraping and wax removal of blocks when using this item.
     *
     * @param context The context of the item usage.
     * @return The result type of the action.
     */
    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        class_2338 blockPos = context.method_8037();
        class_1657 playerEntity = context.method_8036();
        class_2680 blockState = world.method_8320(blockPos);
        // All three candidates are computed up front, but only the first present one, in the order
        // strip, optional2, optional3, is applied below.
        Optional<class_2680> optional = this.getStrippedState(blockState);
        Optional<class_2680> optional2 = class_5955.method_34735(blockState);
        Optional<class_2680> optional3 = Optional.ofNullable(class_5953.field_29561.get().get(blockState.method_26204())).map(block -> block.method_34725(blockState));
        class_1799 itemStack = context.method_8041();
        Optional<class_2680> optional4 = Optional.empty();
        if (optional.isPresent()) {
            world.method_8396(playerEntity, blockPos, class_3417.field_14675, class_3419.field_15245, 1.0F, 1.0F);
            optional4 = optional;
        } else if (optional2.isPresent()) {
            world.method_8396(playerEntity, blockPos, class_3417.field_29541, class_3419.field_15245, 1.0F, 1.0F);
            world.method_8444(playerEntity, 3005, blockPos, 0);
            optional4 = optional2;
        } else if (optional3.isPresent()) {
            world.method_8396(playerEntity, blockPos, class_3417.field_29542, class_3419.field_15245, 1.0F, 1.0F);
            world.method_8444(playerEntity, 3004, blockPos, 0);
            optional4 = optional3;
        }
        if (optional4.isPresent()) {
            // The criterion trigger needs a class_3222 player, so any other user, including a null
            // one, skips it.
            if (playerEntity instanceof class_3222) {
                class_174.field_24478.method_23889((class_3222) playerEntity, blockPos, itemStack);
            }
            world.method_8652(blockPos, optional4.get(), 11);

            world.method_43276(class_5712.field_28733, blockPos, class_5712.class_7397.method_43286(playerEntity, optional4.get()));

            // Item use can arrive without a player; the block still changes, but the stack loses
            // no durability.
            if (playerEntity != null) {
                itemStack.method_7956(1, playerEntity, p -> p.method_20236(context.method_20287()));
            }

            // Success depends on world.field_9236. A block that matches none of the three tables
            // gets field_5811 and nothing in the world changes.
            return class_1269.method_29236(world.field_9236);
        } else {
            return class_1269.field_5811;
        }
    }

    /**
     * Gets the stripped state of a block if it's strippable.
     *
     * @param state The block state of the block.
     * @return An optional containing the stripped block state if it's strippable, otherwise empty.
     */
    private Optional<class_2680> getStrippedState(class_2680 state) {
        // Only the block type changes while the orientation carries over. Blocks with no entry in
        // STRIPPED_BLOCKS give an empty result.
        return Optional.ofNullable(STRIPPED_BLOCKS.get(state.method_26204())).map(block -> block.method_9564().method_11657(class_2465.field_11459, state.method_11654(class_2465.field_11459)));
    }

    /**
     * Gets the material of this weapon axe.
     *
     * @return The tool material.
     */
    public class_1832 getMaterial() {
        return this.material;
    }

    /**
     * Gets the enchantability of this weapon axe.
     *
     * @return The enchantability value.
     */
    public int method_7837() {
        return 0;
    }

    /**
     * Checks if this weapon axe can be repaired with a given ingredient.
     *
     * @param stack      The item stack to be repaired.
     * @param ingredient The ingredient to repair with.
     * @return True if the item can be repaired, otherwise false.
     */
    public boolean method_7878(class_1799 stack, class_1799 ingredient) {
        return false;
    }

    /**
     * Gets the mining speed of this weapon axe for a given block state.
     *
     * @param stack The item stack of the axe.
     * @param state The block state to mine.
     * @return The mining speed.
     */
    public float method_7865(class_1799 stack, class_2680 state) {
        // Full miningSpeed applies only to blocks in the effectiveBlocks tag; every other block
        // mines at the base rate of 1.0.
        return state.method_26164(this.effectiveBlocks) ? this.miningSpeed : 1.0F;
    }

    /**
     * Handles the logic when this weapon axe hits an entity.
     *
     * @param stack    The item stack of the axe.
     * @param target   The entity that was hit.
     * @param attacker The entity that dealt the hit.
     * @return True to indicate the hit was processed.
     */
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        // Each hit costs 2 durability, and the break callback is sent for slot
        // class_1304.field_6173.
        stack.method_7956(2, attacker, e -> e.method_20235(class_1304.field_6173));
        return true;
    }

    /**
     * Handles the logic when this weapon axe is used to mine a block.
     *
     * @param stack The item stack of the axe.
     * @param world The world where the block is.
     * @param state The block state of the block being mined.
     * @param pos   The position of the block.
     * @param miner The entity mining the block.
     * @return True to indicate the mining was processed.
     */
    public boolean method_7879(class_1799 stack, class_1937 world, class_2680 state, class_2338 pos, class_1309 miner) {
        // Durability is charged only when world.field_9236 is false, and blocks whose method_26214
        // value is exactly 0 cost nothing.
        if (!world.field_9236 && state.method_26214(world, pos) != 0.0F) {
            stack.method_7956(1, miner, e -> e.method_20235(class_1304.field_6173));
        }
        return true;
    }

    /**
     * Gets the attribute modifiers for this weapon axe when it's in the mainhand.
     *
     * @param equipmentSlot The equipment slot.
     * @return The attribute modifiers multimap.
     */
    public Multimap<class_1320, class_1322> method_7844(class_1304 equipmentSlot) {
        return equipmentSlot == class_1304.field_6173 ? this.attributeModifiers : super.method_7844(equipmentSlot);
    }

    /**
     * Checks if a block state can be broken by this weapon axe with the current tool level
     * and is one of the blocks this axe is effective on.
     *
     * @param state The block state of the block.
     * @return True if the block can be broken.
     */
    public boolean method_7856(class_2680 state) {
        // Checks run from the highest requirement down: a level below 3 rejects field_33717
        // blocks, below 2 rejects field_33718, and below 1 rejects field_33719. A block that
        // passes all three must still be in effectiveBlocks.
        int i = this.getMaterial().method_8024();
        if (i < 3 && state.method_26164(class_3481.field_33717)) {
            return false;
        } else if (i < 2 && state.method_26164(class_3481.field_33718)) {
            return false;
        } else {
            return (i >= 1 || !state.method_26164(class_3481.field_33719)) && state.method_26164(this.effectiveBlocks);
        }
    }
}
