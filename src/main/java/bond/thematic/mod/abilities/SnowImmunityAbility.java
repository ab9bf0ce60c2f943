/*
 * Passive marker ability with no behaviour here; the type argument is ignored and PASSIVE is
 * always used.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ThematicAbility;

public class SnowImmunityAbility extends ThematicAbility {

    public SnowImmunityAbility(String abilityId, IAbilityLike.AbilityType abilityType) {
        super(abilityId, IAbilityLike.AbilityType.PASSIVE);
    }

}
