/*
 * Adds a server hit listener that applies three class_1293 instances from ThematicStatusEffects,
 * using the ability's duration, when a player with this ability is hit by one particular damage
 * source. The class has no tick behavior; its only effect comes from the listener added in
 * serverEvents.
 */
package bond.thematic.mod.abilities.weakness;

import bond.thematic.api.ability.DefaultOptions;
import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.callbacks.HitEntityCallback;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1293;
import net.minecraft.class_1657;

public class PoisonWeakness extends ThematicAbility {

    public PoisonWeakness(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }

    @Override
    public DefaultOptions getDefaultData() {
        return new DefaultOptions.Builder().build();
    }

    @Override
    public void serverEvents() {
        super.serverEvents();
        HitEntityCallback.EVENT.register((attacker, target, source, amount) -> {
            // The check uses == rather than equals, so only the very instance returned by
            // method_48831 on the player's own method_48923 result matches.
            if (target instanceof class_1657 playerEntity && source == playerEntity.method_48923().method_48831()) {
                if (AbilityUtils.hasAbility(playerEntity, this.getId())) {
                    // The amplifiers are fixed at 50, 30 and 30; every path of the listener
                    // returns false.
                    playerEntity.method_6092(new class_1293(ThematicStatusEffects.field_5911, this.duration(playerEntity), 50));
                    playerEntity.method_6092(new class_1293(ThematicStatusEffects.field_5909, this.duration(playerEntity), 30));
                    playerEntity.method_6092(new class_1293(ThematicStatusEffects.field_5916, this.duration(playerEntity), 30));
                }
                return false;
            }
            return false;
        });
    }
}
