/*
 * Declares a passive ability with no behaviour of its own; the type argument is always replaced by
 * PASSIVE.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ThematicAbility;

public class DeadshotAbility extends ThematicAbility {
    public DeadshotAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, IAbilityLike.AbilityType.PASSIVE);
    }
}
