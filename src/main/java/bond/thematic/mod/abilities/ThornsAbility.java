/*
 * Passive ability that hooks PlayerDamageCallback on the server. When the damaged player's armor
 * carries this ability and the damage came from a class_1309 entity, it deals damage(player) back
 * to that entity.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.callbacks.PlayerDamageCallback;
import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1297;
import net.minecraft.class_1309;

public class ThornsAbility extends ThematicAbility {

    public ThornsAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.PASSIVE);
    }

    @Override
    public void serverEvents() {
        super.serverEvents();
        PlayerDamageCallback.EVENT.register(((armor, armorStack, player, source, amount) -> {
            if (AbilityUtils.hasAbility(armor, getId())) {
                final class_1297 sourceEntity = source.method_5526();
                // Damage whose method_5525 matches that of a method_48818 source is skipped. That
                // is the same kind of source this lambda deals, so a reflected hit is not
                // reflected again by another wearer.
                if (sourceEntity instanceof class_1309 attacker && !source.method_5525().equals(player.method_48923().method_48818(attacker).method_5525())) {
                    attacker.method_5643(player.method_48923().method_48818(attacker), (float) damage(player));
                }
            }
        }));

    }
}
