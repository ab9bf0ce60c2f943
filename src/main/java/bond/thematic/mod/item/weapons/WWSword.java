/*
 * A ThematicWeapon with its own main-hand attribute modifiers that keeps a JL1.wonderWomanShield
 * in the player's class_1304.field_6171 slot while the sword is in field_6173. Shield handling in
 * method_7888 follows the same conditions as WWBnAxe, with this shield item in its place.
 */
package bond.thematic.mod.item.weapons;

import bond.thematic.api.registries.item.ThematicWeapon;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.collections.jl.JL1;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_5134;

public class WWSword extends ThematicWeapon
{
    public WWSword(String weaponId, class_1792.class_1793 settings)
    {
        super(weaponId, settings);

        ImmutableMultimap.Builder<class_1320, class_1322> builder = ImmutableMultimap.builder();

        // Amounts 32.0 and -0.8 with operation field_6328 replace the attributeModifiers field
        // inherited from ThematicWeapon after super has run; method_7844 returns them only for
        // field_6173.
        builder.put(class_5134.field_23721, new class_1322(field_8006, "Tool modifier", 32.0, class_1322.class_1323.field_6328));
        builder.put(class_5134.field_23723, new class_1322(field_8001, "Tool modifier", -0.8d, class_1322.class_1323.field_6328));
        attributeModifiers = builder.build();
    }

    @Override
    public Multimap<class_1320, class_1322> method_7844(class_1304 slot)
    {
        return slot == class_1304.field_6173 ? attributeModifiers : super.method_7844(slot);
    }

    @Override
    public void method_7888(class_1799 stack, class_1937 world, class_1297 entity, int slot, boolean selected)
    {
        super.method_7888(stack, world, entity, slot, selected);

        if (entity instanceof class_1657 player)
        {
            boolean isInMainHand = class_1799.method_7973(player.method_6118(class_1304.field_6173), stack);
            // A shield is made only when field_6171 is empty, the "throw_shield" cooldown is 0 or
            // less and no wonderWomanShield is found anywhere in the inventory, so one is never
            // added twice.
            boolean canEquipShield = player.method_6118(class_1304.field_6171).method_7960() && AbilityUtils.getCooldown(player, "throw_shield") <= 0;
            boolean shieldInInventory = player.method_31548().method_43256(itemStack -> itemStack.method_7909() == JL1.wonderWomanShield);

            if (isInMainHand && canEquipShield && !shieldInInventory)
            {
                class_1799 shieldStack = new class_1799(JL1.wonderWomanShield);
                class_2487 shieldNbt = player.method_6118(class_1304.field_6173).method_7948();

                // The shield receives a method_10553 copy of the main-hand stack's NBT rather than
                // the compound itself.
                shieldStack.method_7980(shieldNbt.method_10553());
                player.method_5673(class_1304.field_6171, shieldStack);
            }

            // Once the sword is not in field_6173, a wonderWomanShield in field_6171 is
            // overwritten with class_1799.field_8037, so the shield stays only while the sword is
            // held.
            if (!isInMainHand && player.method_6118(class_1304.field_6171).method_7909() == JL1.wonderWomanShield)
                player.method_5673(class_1304.field_6171, class_1799.field_8037);
        }
    }
}
