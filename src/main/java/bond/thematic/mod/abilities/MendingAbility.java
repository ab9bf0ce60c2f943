/*
 * Declares an ability with no behaviour of its own; the constructor only passes its id and type to
 * ThematicAbility.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ThematicAbility;

public class MendingAbility extends ThematicAbility
{
    public MendingAbility(String mending, IAbilityLike.AbilityType abilityType)
    {
        super(mending, abilityType);
    }
}
