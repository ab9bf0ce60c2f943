/*
 * Turns this construct into a shield-style item. Using it starts a hold-to-use action of the
 * blocking kind with a sound. While held in either hand it grants a fixed armor bonus. Holding the
 * use action drains one durability every ten ticks. A hit costs ten durability when the target is
 * a player blocking with this same stack.
 */
package bond.thematic.mod.item.construct;

import bond.thematic.api.registries.item.construct.ConstructItem;
import bond.thematic.mod.Thematic;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.UUID;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3468;
import net.minecraft.class_5134;

@SuppressWarnings("deprecation")
public class ShieldConstructItem extends ConstructItem {

    /**
     * Constant identifier for the armor modifier built in the constructor, so every instance
     * reports one and the same modifier rather than a fresh one.
     */
    private static final UUID SHIELD_ARMOR_MODIFIER_ID = UUID.fromString(
            "66934663-f980-4fa3-8922-2929ab8a8592"
    );

    public ShieldConstructItem(FabricItemSettings settings,
                               class_2960 id,
                               int powerCost,
                               int maxDurability,
                               float attackDamage,
                               float attackSpeed,
                               float knockback)
    {
        super(settings, id, powerCost, maxDurability, attackDamage, attackSpeed, knockback);

        // The modifier map is built once per item instance and stored in the inherited field; it
        // adds a flat 4.0 to the armor attribute through the additive operation.
        ImmutableMultimap.Builder<class_1320, class_1322> builder = ImmutableMultimap.builder();
        builder.put(class_5134.field_23724,
                new class_1322(
                        SHIELD_ARMOR_MODIFIER_ID,
                        "Shield armor modifier",
                        4.0D,
                        class_1322.class_1323.field_6328));
        this.attributeModifiers = builder.build();
    }

    @Override
    public class_1839 method_7853(class_1799 stack) {
        // Reports the blocking use action, so holding use behaves as raising a shield.
        return class_1839.field_8949;
    }

    @Override
    public int method_7881(class_1799 stack) {
        // 72000 ticks is one hour at 20 ticks per second, so in practice the use lasts until the
        // player releases the button.
        return 72000;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world,
                                                 class_1657 user, class_1268 hand) {
        class_1799 itemStack = user.method_5998(hand);
        // Marks the hand as in use; from here the per-tick hook below runs until release.
        user.method_6019(hand);
        // The usage statistic is counted only on the server, so the client does not count it a
        // second time.
        if(!world.field_9236)
            user.method_7259(class_3468.field_15372.method_14956(this));
        // The sound is played on both sides with a random pitch between 0.8 and 1.2.
        world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                class_3417.field_15150, class_3419.field_15248, 0.8F, 0.8F + Thematic.random.nextFloat() * 0.4F);
        // A consume result leaves the held stack in place and ends handling of this use.
        return class_1271.method_22428(itemStack);
    }


    @Override
    public Multimap<class_1320, class_1322> method_7844(class_1304 slot) {
        // Only the main hand and the off hand get the armor map; every other slot falls back to
        // the parent's modifiers.
        return slot != class_1304.field_6173 && slot != class_1304.field_6171 ? super.method_7844(slot) : this.attributeModifiers;
    }

    @Override
    public void method_7852(class_1937 world, class_1309 user,
                      class_1799 stack, int remainingUseTicks)
    {
        super.method_7852(world, user, stack, remainingUseTicks);
        // Charges one durability whenever the remaining use ticks are a multiple of ten, so
        // blocking for five seconds (100 ticks) costs about 10 durability.
        if(remainingUseTicks%10==0)
            stack.method_7956(1, user, e -> e.method_20235(class_1304.field_6173));
    }

    @Override
    public boolean method_7873(class_1799 stack,
                                         class_1309 target,
                                         class_1309 attacker) {
        // The check compares the target's active item with this stack by reference, and the break
        // callback goes to whichever hand the target is using.
        if(target instanceof class_1657 player && player.method_6039() && player.method_6030() ==stack)
            stack.method_7956(10, target, e -> e.method_20235(target.method_6058() == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171));
        return super.method_7873(stack, target, attacker);
    }

}
