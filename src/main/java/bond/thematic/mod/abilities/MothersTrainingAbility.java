/*
 * Reuses GrandfathersTrainingAbility's logic but swaps its status effect list for two entries,
 * field_5909 and LIFE_STEAL; the type argument is not passed on.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.registries.effect.ThematicStatusEffects;

public class MothersTrainingAbility extends GrandfathersTrainingAbility {
    public MothersTrainingAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId);

        this.statusEffects.clear();
        this.statusEffects.add(ThematicStatusEffects.field_5909);
        this.statusEffects.add(ThematicStatusEffects.LIFE_STEAL);
    }
}
