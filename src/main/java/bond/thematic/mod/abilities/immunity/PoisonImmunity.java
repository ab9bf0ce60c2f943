/*
 * Each tick, after the base tick, removes the ThematicStatusEffects.field_5899 effect from a
 * player who has this ability and currently carries it.
 */
package bond.thematic.mod.abilities.immunity;

import bond.thematic.api.ability.DefaultOptions;
import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1657;
import net.minecraft.class_1799;

public class PoisonImmunity extends ThematicAbility {
    public PoisonImmunity(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }

    @Override
    public DefaultOptions getDefaultData() {
        return new DefaultOptions.Builder().build();
    }

    @Override
    public void tick(class_1657 playerEntity, class_1799 armorStack, boolean tickCooldown) {
        super.tick(playerEntity, armorStack, tickCooldown);
        if (AbilityUtils.hasAbility(playerEntity, getId())) {
            // The method_6059 check comes first, so method_6016 is called only when the effect is
            // present.
            if (playerEntity.method_6059(ThematicStatusEffects.field_5899)) {
                playerEntity.method_6016(ThematicStatusEffects.field_5899);
            }
        }
    }

    @Override
    public void serverEvents() {
        super.serverEvents();
    }
}
