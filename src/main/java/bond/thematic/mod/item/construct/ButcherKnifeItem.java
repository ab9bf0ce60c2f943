/*
 * A blade construct knife that adds butchering bonuses on the server when a class_1657 hits. It
 * deals extra damage to class_1429 targets and adds a bonus when the target's health is at or
 * below zero within 20 ticks of the previous hit. It also has a 25% chance of an extra critical
 * strike with strong BLEED, and applies a weaker BLEED on every hit. addLootingEnchantment adds
 * class_1893.field_9110 at a random level and sets the HasButcherEnchantment flag, either in
 * method_7861 for stacks without NBT or on the first hit without the flag. Hits cost 3 durability,
 * mining blocks with nonzero hardness costs 4, and a crafting use destroys the knife one time in
 * ten.
 */
package bond.thematic.mod.item.construct;

import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.item.construct.BladeConstructItem;
import bond.thematic.mod.Thematic;

import java.util.Random;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1429;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1893;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class ButcherKnifeItem extends BladeConstructItem {
    // Constants for butcher's effects
    private static final float ANIMAL_DAMAGE_BONUS = 1.5f;
    private static final float CRITICAL_HIT_CHANCE = 0.25f;
    private static final float QUICK_KILL_BONUS = 2.0f;
    private static final int QUICK_KILL_WINDOW = 20; // Ticks (1 second)

    /**
     * One shared Random serves the critical roll and the recipe remainder roll for every instance.
     */
    private static final Random random = new Random();

    public ButcherKnifeItem(FabricItemSettings settings, class_2960 id, int powerCost, int maxDurability, float attackDamage, float attackSpeed, float knockback) {
        super(settings, id, powerCost, maxDurability, attackDamage, attackSpeed, knockback);
    }
    public static class_1799 addLootingEnchantment(class_1799 stack) {
        // The level from nextInt(0, 3) is 0, 1 or 2; the flag set below stops the hit hook from
        // adding the enchantment again.
        stack.method_7978(class_1893.field_9110, Thematic.random.nextInt(0,3));
        class_2487 nbt = stack.method_7948();
        nbt.method_10556("HasButcherEnchantment", true);
        return stack;
    }

    @Override
    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
        // Only stacks with no NBT at all get the enchantment here; a stack that already has NBT is
        // left unchanged.
        if (!stack.method_7985()) {
            stack = addLootingEnchantment(stack);
        }
        return super.method_7861(stack, world, user);
    }
    @Override
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        if (attacker instanceof class_1657 player && !player.method_37908().field_9236) {
            class_1937 world = player.method_37908();

            // Covers stacks that missed the method_7861 path, so the first server-side hit adds
            // the enchantment.
            if (!stack.method_7948().method_10577("HasButcherEnchantment")) {
                stack = addLootingEnchantment(stack);
            }

            class_2487 nbt = stack.method_7948();
            // The previous hit time is read before it is overwritten with the current time, so the
            // window below compares against the last hit, not this one.
            long lastHitTime = nbt.method_10537("LastHitTime");
            long currentTime = world.method_8510();
            nbt.method_10544("LastHitTime", currentTime);

            boolean isCritical = random.nextFloat() < CRITICAL_HIT_CHANCE;
            boolean isAnimal = target instanceof class_1429;
            float extraDamage = 0;

            // 1. Animal Bonus
            if (isAnimal) {
                // The bonus is 1.5 × the item's attackDamage; for example, 6 attack damage gives 9
                // extra.
                extraDamage += this.attackDamage * ANIMAL_DAMAGE_BONUS;
                if (world instanceof class_3218 serverWorld) {
                    serverWorld.method_14199(class_2398.field_11209, target.method_23317(),
                            target.method_23318() + 1.0, target.method_23321(),
                            15, 0.5, 0.5, 0.5, 0.2
                    );
                }
                player.method_7353(class_2561.method_43470("Butcher Strike!").method_27692(class_124.field_1079), true);
            }

            // 2. Quick Kill Bonus / Clean Kill
            if (currentTime - lastHitTime <= QUICK_KILL_WINDOW && target.method_6032() <= 0) {
                extraDamage += QUICK_KILL_BONUS;
                if (world instanceof class_3218 serverWorld) {
                    serverWorld.method_14199(class_2398.field_23114, target.method_23317(),
                            target.method_23318() + 1.0, target.method_23321(),
                            10, 0.3, 0.3, 0.3, 0.1
                    );
                }
                player.method_7353(class_2561.method_43470("Clean Kill!").method_27692(class_124.field_1077), true);
            }

            // The animal and clean-kill bonuses are dealt together in one extra damage call.
            if (extraDamage > 0) {
                target.method_5643(player.method_48923().method_48802(player), extraDamage);
            }

            // 3. Critical Hit Effect
            if (isCritical) {
                target.field_6008 = 0;
                // The critical adds half of attackDamage in its own damage call, made right after
                // field_6008 is zeroed.
                target.method_5643(player.method_48923().method_48802(player), this.attackDamage * 0.5F);

                if (world instanceof class_3218 serverWorld) {
                    serverWorld.method_14199(class_2398.field_11205,
                            target.method_23317(), target.method_23318() + target.method_17682() / 2.0F, target.method_23321(),
                            20, 0.5, 0.5, 0.5, 0.5
                    );
                }
                world.method_43128(null, target.method_23317(), target.method_23318(), target.method_23321(),
                        class_3417.field_15016, class_3419.field_15248, 1.0f, 1.2f);
                player.method_7353(class_2561.method_43470("Critical Cut!").method_27692(class_124.field_1065), true);
                target.method_37222(new class_1293(ThematicStatusEffects.BLEED, 80, 2),attacker);
            }

            // 4. Always apply bleed on hit (if not already applied or to refresh)
            target.method_37222(new class_1293(ThematicStatusEffects.BLEED, 80, 0), attacker);

            // Every server-side hit by a class_1657 costs 3 durability.
            stack.method_7956(3, attacker, e -> e.method_20235(class_1304.field_6173));
        }
        return super.method_7873(stack, target, attacker);
    }

    @Override
    public boolean method_7879(class_1799 stack, class_1937 world, class_2680 state, class_2338 pos, class_1309 miner) {
        // Only blocks with nonzero hardness cost 4 durability; breaking blocks with zero hardness
        // is free, and true is returned either way.
        if (state.method_26214(world, pos) != 0.0f) {
            stack.method_7956(4, miner, entity -> entity.method_20235(class_1304.field_6173));
        }

        return true;
    }


    @Override
    public boolean method_7886(class_1799 stack) {
        return true;
    }

    // 10% chance the knife is used up when crafting
    @Override
    public class_1799 getRecipeRemainder(class_1799 stack) {
        // The empty stack is returned in place of the superclass remainder, which consumes the
        // knife.
        if (random.nextFloat() < 0.1f) {
            return class_1799.field_8037;
        }
        return super.getRecipeRemainder(stack);
    }
}
