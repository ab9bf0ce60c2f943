/*
 * Equip-item ability that, when toggled on, also grants the class_1293 effect
 * ThematicStatusEffects.field_5905 for the ability's duration and amplifier, not ambient, with
 * particles hidden and the icon shown. Toggling off removes that effect straight away instead of
 * waiting for it to expire.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.registries.effect.ThematicStatusEffects;

import net.minecraft.class_1293;
import net.minecraft.class_1309;

public class GhostAbility extends EquipItemAbility {

    public GhostAbility(String id, String[] geoBone, String... equipIds) {
        super(id, geoBone, equipIds);
    }

    @Override
    public void toggleOnEvent(class_1309 livingEntity) {
        super.toggleOnEvent(livingEntity);
        livingEntity.method_6092(new class_1293(ThematicStatusEffects.field_5905, duration(livingEntity), amplifier(livingEntity), false, false, true));
    }

    @Override
    public void toggleOffEvent(class_1309 livingEntity) {
        super.toggleOffEvent(livingEntity);
        livingEntity.method_6016(ThematicStatusEffects.field_5905);
    }
}
