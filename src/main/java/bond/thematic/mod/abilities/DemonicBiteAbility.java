/*
 * A bite ability with no behaviour of its own; it passes its id and type straight to BiteAbility.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;

public class DemonicBiteAbility extends BiteAbility {
    public DemonicBiteAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }
}
