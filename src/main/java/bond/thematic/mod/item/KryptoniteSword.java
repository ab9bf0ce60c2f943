/*
 * A weapon whose held modifiers are fixed at construction. Its hit logic adds extra damage, two
 * effects and a particle ring, but only against targets that have the weakness_kryptonite ability.
 */
package bond.thematic.mod.item;

import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.entity.damage.ThematicDamageSource;
import bond.thematic.api.registries.item.ThematicWeapon;
import bond.thematic.api.registries.particle.ThematicParticleSystems;
import bond.thematic.api.registries.particle.system.CircleParticle;
import bond.thematic.api.util.AbilityUtils;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.class_1293;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_5134;

public class KryptoniteSword extends ThematicWeapon {
    public KryptoniteSword(String weaponId, class_1792.class_1793 settings) {
        super(weaponId, settings.method_7889(1));
        // Built once per item, and the same immutable map is returned for every query with slot
        // field_6173.
        ImmutableMultimap.Builder<class_1320, class_1322> builder = ImmutableMultimap.builder();
        // Both modifiers use operation field_6328 with the fixed ids field_8006 and field_8001.
        // One adds 24 to its attribute and the other adds -2.4.
        builder.put(class_5134.field_23721, new class_1322(field_8006, "Tool modifier", 24, class_1322.class_1323.field_6328));
        builder.put(class_5134.field_23723, new class_1322(field_8001, "Tool modifier", -2.4, class_1322.class_1323.field_6328));
        attributeModifiers = builder.build();
    }

    @Override
    public Multimap<class_1320, class_1322> method_7844(class_1304 equipmentSlot) {
        // Any other slot falls back to the parent's modifiers.
        return equipmentSlot == class_1304.field_6173 ? this.attributeModifiers : super.method_7844(equipmentSlot);
    }

    @Override
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        // Skipped when the target's world has field_9236 set, and for targets without the ability,
        // which take only the parent's normal hit.
        if (!target.method_37908().field_9236 && AbilityUtils.hasAbility(target, "weakness_kryptonite")) {
            // Deals 20 extra damage from a KRYPTONITE source with the attacker passed in both
            // positions, applied before the effects.
            target.method_5643(ThematicDamageSource.of(target.method_37908(), ThematicDamageSource.KRYPTONITE, attacker, attacker), 20.0f);
            // Both effects last 100 ticks at amplifier 2, with both flags false.
            target.method_6092(new class_1293(ThematicStatusEffects.field_5909, 100, 2, false, false));
            target.method_6092(new class_1293(ThematicStatusEffects.field_5911, 100, 2, false, false));
            ThematicParticleSystems.KRYPTONITE_SYSTEM.spawn(target.method_37908(), target.method_19538(), new CircleParticle(target.method_17682(), 1.0f, 32));
        }
        return super.method_7873(stack, target, attacker);
    }
}
