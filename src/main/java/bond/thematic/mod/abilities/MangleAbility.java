/*
 * A FistFuryAbility variant that adds DEADLY to the inherited statusEffects list and draws its
 * overlay through OverlayAbility on the client. On the server it also registers a hit listener.
 * Whenever a player with this ability active hits a target that lacks field_5909, it applies
 * field_5909 with a random length and a random second argument.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IPressStatusEffect;
import bond.thematic.api.callbacks.HitEntityCallback;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.Thematic;

import net.minecraft.class_1293;
import net.minecraft.class_1657;

public class MangleAbility extends FistFuryAbility implements IPressStatusEffect
{
    public MangleAbility(String abilityId)
    {
        super(abilityId);
        statusEffects.add(ThematicStatusEffects.DEADLY);
    }

    @Override
    public void localEvents()
    {
        // super.localEvents is not called here, so this overlay call is the only client-side
        // registration.
        OverlayAbility.renderEvents(getId());
    }

    @Override
    public void serverEvents()
    {
        // The parent's server events are registered first, and this hit listener is added on top
        // of them.
        super.serverEvents();

        HitEntityCallback.EVENT.register((attacker, target, source, amount) ->
        {
            if(attacker instanceof class_1657 playerEntity)
                if(AbilityUtils.isActive(playerEntity, getId()) && !target.method_6059(ThematicStatusEffects.field_5909))
                    target.method_6092(new class_1293(ThematicStatusEffects.field_5909, Thematic.random().nextInt(20, 50),
                            Thematic.random().nextInt(0, amplifier(playerEntity))));
            // The listener returns false on every path, whether or not it applied an effect.
            return false;
        });
    }
}
