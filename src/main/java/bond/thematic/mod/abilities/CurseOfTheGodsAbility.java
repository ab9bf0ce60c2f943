/*
 * Sets up a visible ability that registers two status effects in the inherited statusEffects list,
 * changes three of the wearer's stats and grants stun immunity. How the listed effects are used is
 * left to StatusEffectFilterAbility and the IPressStatusEffect contract.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.AbilityAssets;
import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressStatusEffect;
import bond.thematic.api.registries.armors.stat.Stat;
import bond.thematic.api.registries.armors.stat.Stats;
import bond.thematic.api.registries.effect.ThematicStatusEffects;

import java.util.HashMap;

import net.minecraft.class_1309;

public class CurseOfTheGodsAbility extends StatusEffectFilterAbility implements IPressStatusEffect {
    public CurseOfTheGodsAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);

        // An empty AbilityAssets is attached so the ability still has an assets object without
        // custom entries.
        AbilityAssets assets = new AbilityAssets();
        this.setAssets(assets);

        statusEffects.add(ThematicStatusEffects.field_5898);
        statusEffects.add(ThematicStatusEffects.field_38092);
    }

    @Override
    public HashMap<Stat, Integer> getEffectedStats() {
        // A new map is built on each call, so a caller that edits it does not affect later calls;
        // DEFENSE drops by 40 while UTILITY and REGEN rise.
        HashMap<Stat, Integer> stats = new HashMap<>();

        stats.put(Stats.DEFENSE, -40);
        stats.put(Stats.UTILITY, 85);
        stats.put(Stats.REGEN, 70);

        return stats;
    }

    @Override
    public boolean isVisible() {
        return true;
    }

    @Override
    public boolean stunImmunity(class_1309 livingEntity) {
        // Immunity is granted for any entity, whether or not the ability is currently in use.
        return true;
    }
}
