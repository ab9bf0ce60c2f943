/*
 * Extends FistFuryAbility by adding the DEADLY effect to the inherited statusEffects list and
 * registering overlay render events for its id in localEvents.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IPressStatusEffect;
import bond.thematic.api.registries.effect.ThematicStatusEffects;

public class FrenziedSwipesAbility extends FistFuryAbility implements IPressStatusEffect {
    public FrenziedSwipesAbility(String abilityId) {
        super(abilityId);
        statusEffects.add(ThematicStatusEffects.DEADLY);
    }

    @Override
    public void localEvents() {
        OverlayAbility.renderEvents(getId());
    }
}
