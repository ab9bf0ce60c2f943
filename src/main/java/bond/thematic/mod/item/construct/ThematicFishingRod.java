/*
 * A fishing rod that casts and reels in a ConstructFishingBobberEntity. It remembers the live
 * bobber by storing its entity id in the stack's NBT under the bobber key. On the server, each use
 * either reels in the stored bobber, charging the damage that bobber returns and clearing the key,
 * or casts a new bobber and records its id.
 */
package bond.thematic.mod.item.construct;

import bond.thematic.api.registries.item.construct.ConstructItem;
import bond.thematic.mod.entity.ConstructFishingBobberEntity;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2960;

public class ThematicFishingRod extends ConstructItem {
    private static final String BOBBER_KEY = "bobber";

    public ThematicFishingRod(FabricItemSettings settings, class_2960 id, int powerCost, int maxDurability, float attackDamage, float attackSpeed, float knockback) {
        super(settings, id, powerCost, maxDurability, attackDamage, attackSpeed, knockback);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        if (world.field_9236)
            return class_1271.method_29237(stack, true);

        // This creates the NBT compound when it is missing, so the stack carries data after its
        // first server-side use.
        class_2487 nbt = stack.method_7948();
        // The id is looked up in the current world; a missing key gives null, which leads to a new
        // cast.
        class_1297 bobber = nbt.method_10545(BOBBER_KEY) ? world.method_8469(nbt.method_10550(BOBBER_KEY)) : null;

        // A removed bobber, or a stale id that now names another entity, falls through to a new
        // cast, which overwrites the key.
        if (bobber instanceof ConstructFishingBobberEntity fishingBobber && !fishingBobber.method_31481()) {
            // The bobber's reel-in call decides the durability cost.
            int damage = fishingBobber.method_6957(stack);
            stack.method_7956(damage, user, p -> p.method_20236(hand));
            nbt.method_10551(BOBBER_KEY);
        } else {
            ConstructFishingBobberEntity fishingBobber = new ConstructFishingBobberEntity(user, world, 0, 0);
            world.method_8649(fishingBobber);
            nbt.method_10569(BOBBER_KEY, fishingBobber.method_5628());
        }
        // Success is returned without a hand swing.
        return class_1271.method_29237(stack, false);
    }
}
