/*
 * Declares an ability with only an id and a type, adding no behavior beyond ThematicAbility.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ThematicAbility;

public class ArrowPlaneAbility extends ThematicAbility {

    public ArrowPlaneAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }
}
