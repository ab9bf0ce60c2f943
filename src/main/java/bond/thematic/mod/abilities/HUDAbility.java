/*
 * Extends the hood toggle so that client-side event setup also initialises the HUD overlay under
 * this ability's id.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

public class HUDAbility extends ToggleHoodAbility {

    public HUDAbility(String abilityId, IAbilityLike.AbilityType abilityType, String[] relevantArmorSets, String[] setsToBeUnequipped) {
        super(abilityId, abilityType, relevantArmorSets, setsToBeUnequipped);
    }
    @Override
    @Environment(EnvType.CLIENT)
    public void localEvents() {
        super.localEvents();
        // Runs after the parent's client events, keyed by the same ability id.
        HudOverlayAbility.init(getId());
    }
}
