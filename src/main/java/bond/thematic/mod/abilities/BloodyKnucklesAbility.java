/*
 * Registers an ability from just an id and type; all behaviour comes from ThematicAbility.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ThematicAbility;

public class BloodyKnucklesAbility extends ThematicAbility  {
    public BloodyKnucklesAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }
}
