package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ThematicAbility;

/**
 * A {@link ThematicAbility} whose ability type is {@link IAbilityLike.AbilityType#PASSIVE}.
 * <p>
 * This class can be extended to create passive abilities or used directly.
 *
 */
public class PassiveAbility extends ThematicAbility {
    /**
     * The type is fixed to PASSIVE, so subclasses and direct users supply only the id.
     */
    public PassiveAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.PASSIVE);
    }
}
