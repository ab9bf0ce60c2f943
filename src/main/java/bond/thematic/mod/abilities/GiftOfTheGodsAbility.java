package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressStatusEffect;
import bond.thematic.api.ability.effect.client.GiftUtil;
import bond.thematic.api.registries.armors.stat.Stat;
import bond.thematic.api.registries.armors.stat.Stats;
import bond.thematic.api.registries.effect.ThematicStatusEffects;

import java.util.HashMap;

import net.minecraft.class_1309;

/**
 * Status-effect filter ability whose statusEffects list holds three vanilla effects, field_5910,
 * field_5924 and field_5907. It registers GiftUtil's client-side events under its id and reports
 * fixed stat boosts for attack, defense and regen. It is always visible and always grants stun
 * immunity.
 */
public class GiftOfTheGodsAbility extends StatusEffectFilterAbility implements IPressStatusEffect {

    public GiftOfTheGodsAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
        statusEffects.add(ThematicStatusEffects.field_5910);
        statusEffects.add(ThematicStatusEffects.field_5924);
        statusEffects.add(ThematicStatusEffects.field_5907);
    }

    @Override
    public void localEvents() {
        super.localEvents();
        // The client-side GiftUtil hooks are keyed to this ability's id, after the parent's local
        // events.
        GiftUtil.registerEvents(getId());
    }

    @Override
    public HashMap<Stat, Integer> getEffectedStats() {
        // A new map is built on every call, so callers can change it without affecting later
        // results: attack 40, defense 40 and regen 30.
        HashMap<Stat, Integer> stats = new HashMap<>();
        stats.put(Stats.ATTACK, 40);
        stats.put(Stats.DEFENSE, 40);
        stats.put(Stats.REGEN, 30);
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
