/*
 * Ultimate built on StatusEffectUltimateAbilityI. It adds two status effects to the inherited
 * statusEffects list, reports an ATTACK change of -15 and always answers true to stunImmunity.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.registries.armors.stat.Stat;
import bond.thematic.api.registries.armors.stat.Stats;
import bond.thematic.api.registries.effect.ThematicStatusEffects;

import java.util.HashMap;

public class IndomitableAbility extends StatusEffectUltimateAbilityI {
    public IndomitableAbility(String abilityId, IAbilityLike.AbilityType abilityType) {
        super(abilityId, abilityType);

        this.statusEffects.add(ThematicStatusEffects.field_5907);
        this.statusEffects.add(ThematicStatusEffects.field_5911);
    }

    @Override
    public HashMap<Stat, Integer> getEffectedStats() {
        // A new map is built on each call, so changing a returned map never affects later calls.
        HashMap<Stat, Integer> stats = new HashMap<>();
        stats.put(Stats.ATTACK, -15);
        return stats;
    }

    public boolean stunImmunity() {
        return true;
    }
}
