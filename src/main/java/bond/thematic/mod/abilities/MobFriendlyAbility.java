/*
 * Registers an ability with an id and type but adds no behavior beyond what ThematicAbility
 * supplies.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ThematicAbility;

public class MobFriendlyAbility extends ThematicAbility {
    public MobFriendlyAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }
}
