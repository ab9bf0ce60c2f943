/*
 * Defines a dual-wielded, sweeping melee weapon whose damage and speed bonuses apply only in the
 * main hand, and which sometimes makes the target bleed on hit.
 */
package bond.thematic.mod.item.weapons;

import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.item.DuelWield;
import bond.thematic.api.registries.item.ThematicWeapon;
import bond.thematic.mod.Thematic;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_5134;

public class HookSwords extends ThematicWeapon implements DuelWield {

    public HookSwords(String weaponId, class_1792.class_1793 settings ) {
        super( weaponId, settings );
        // Adds 24 attack damage and subtracts 0.1 attack speed as flat additions, using the
        // modifier ids inherited from the item class.
        ImmutableMultimap.Builder<class_1320, class_1322> builder = ImmutableMultimap.builder();
        builder.put(class_5134.field_23721,new class_1322(field_8006, "Tool modifier", 24, class_1322.class_1323.field_6328));
        builder.put(class_5134.field_23723, new class_1322(field_8001, "Tool modifier", -0.1, class_1322.class_1323.field_6328));
        // Assigns the inherited field that method_7844 returns below; duelWield and isSweeping are
        // flags held by the parent weapon class.
        attributeModifiers = builder.build();
        this.duelWield = true;
        this.isSweeping = true;
    }

    @Override
    public Multimap<class_1320, class_1322> method_7844(class_1304 equipmentSlot) {
        // Any other slot falls back to the parent's modifiers, so holding these in the off hand
        // adds neither bonus.
        return equipmentSlot == class_1304.field_6173 ? this.attributeModifiers : super.method_7844(equipmentSlot);
    }

    @Override
    public void method_7888(class_1799 stack, class_1937 world, class_1297 entity, int slot, boolean selected) {
        super.method_7888(stack, world, entity, slot, selected);
    }

    @Override
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        // nextInt(10) yields 0 to 9 evenly, so matching 1 gives a one in ten chance per hit. On a
        // match the target bleeds for 40 ticks (two seconds) at amplifier 3, and the parent's hit
        // handling runs either way.
        if(Thematic.random.nextInt(10) == 1){
            target.method_6092(new class_1293(ThematicStatusEffects.BLEED,40,3));
        }
        return super.method_7873(stack, target, attacker);
    }
}
