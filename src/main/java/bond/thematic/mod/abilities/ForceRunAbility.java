/*
 * Adds no behaviour of its own; the ability runs entirely through ThematicAbility with the given
 * id and type.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ThematicAbility;

public class ForceRunAbility extends ThematicAbility {
    public ForceRunAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }
}
