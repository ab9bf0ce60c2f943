/*
 * A status-effect ability that registers a texture asset and three effects in the inherited
 * statusEffects collection. It reports itself as visible and as granting stun immunity to every
 * entity. getEffectedStats returns its own single ATTACK weight of 30 instead of the inherited
 * effectedStats map.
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

public class BerserkerAbility extends StatusEffectFilterAbility implements IPressStatusEffect {

    public BerserkerAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
        AbilityAssets assets = new AbilityAssets();
        assets.setTexture("thematic:textures/gui/seeing_red.png");
        this.setAssets(assets);
        this.statusEffects.add(ThematicStatusEffects.field_5909);
        this.statusEffects.add(ThematicStatusEffects.DEADLY);
        this.statusEffects.add(ThematicStatusEffects.LIFE_STEAL);
    }


    @Override
    public HashMap<Stat, Integer> getEffectedStats() {
        // A fresh map is built on each call, so a caller that edits it cannot change later
        // results.
        HashMap<Stat, Integer> stats = new HashMap<>();
        stats.put(Stats.ATTACK, 30);
        return stats;
    }

    @Override
    public boolean isVisible() {
        return true;
    }

    @Override
    public boolean stunImmunity(class_1309 livingEntity) {
        return true;
    }
}
