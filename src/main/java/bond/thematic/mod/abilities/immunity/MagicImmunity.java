/*
 * Registers a hit callback during server events that returns true for a player target only when
 * the damage source matches ThematicDamageSource.MAGIC and that player has this ability; any other
 * hit returns false. tick does nothing.
 */
package bond.thematic.mod.abilities.immunity;

import bond.thematic.api.ability.DefaultOptions;
import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.callbacks.HitEntityCallback;
import bond.thematic.api.registries.entity.damage.ThematicDamageSource;
import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1657;
import net.minecraft.class_1799;

public class MagicImmunity extends ThematicAbility {
    public MagicImmunity(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }

    @Override
    public DefaultOptions getDefaultData() {
        return new DefaultOptions.Builder().build();
    }

    @Override
    public void tick(class_1657 playerEntity, class_1799 armorStack, boolean tickCooldown) {
    }

    @Override
    public void serverEvents() {
        super.serverEvents();
        // A listener is added on every serverEvents call, and its result for a magic hit depends
        // only on whether the player has this ability.
        HitEntityCallback.EVENT.register((attacker, target, source, amount) -> {
            if (target instanceof class_1657 playerEntity) {
                if (source.method_49708(ThematicDamageSource.MAGIC)) {
                    return AbilityUtils.hasAbility(playerEntity, getId());
                }
            }
            return false;
        });
    }

}
