/*
 * A press-activated ability that grants two status effects on activation, one at amplifier 1 and
 * one at amplifier 0, both lasting duration(player), and does nothing on later ticks.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITemporarilyActiveAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.effect.ThematicStatusEffects;

import net.minecraft.class_1293;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

public class SurvivalistAbility extends ThematicAbility implements ITemporarilyActiveAbility {

    public SurvivalistAbility(String abilityId, IAbilityLike.AbilityType type) {
        // The type argument is ignored, so this ability is always PRESS whatever the caller
        // passes.
        super(abilityId, IAbilityLike.AbilityType.PRESS);
    }

    @Override
    public void onActivate(class_1657 player, class_1799 armorStack) {
        // Amplifier 1 is the second level of the effect, and amplifier 0 on the next line is the
        // first.
        player.method_6092(new class_1293(ThematicStatusEffects.field_5904, duration(player), 1, false, false, true));
        player.method_6092(new class_1293(ThematicStatusEffects.field_5924, duration(player), 0, false, false, true));
    }

    @Override
    public void onActiveTick(class_1657 player, class_1799 armorStack) {
    }
}
