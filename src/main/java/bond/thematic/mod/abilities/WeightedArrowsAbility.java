/*
 * A passive ability that only sets its id and PASSIVE type. The class adds no behaviour of its
 * own.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ThematicAbility;

public class WeightedArrowsAbility extends ThematicAbility {

    public WeightedArrowsAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.PASSIVE);
    }
}
