/*
 * Passive that listens for entity hits on the server. When a player who has this ability lands a
 * direct hit, the target gets SHOCK for 40 ticks, scaled by the ability level, along with a burst
 * of shock particles. The callback always returns false.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.callbacks.HitEntityCallback;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.particle.ThematicParticleTypes;
import bond.thematic.api.util.ThematicHelper;

import net.minecraft.class_1293;
import net.minecraft.class_1657;
import net.minecraft.class_3218;

public class ElectricAbility extends ThematicAbility {

    public ElectricAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, IAbilityLike.AbilityType.PASSIVE);
    }

    @Override
    public void serverEvents() {
        super.serverEvents();
        // The listener is global and runs for every hit, so the checks below decide whether this
        // ability applies to the attacker.
        HitEntityCallback.EVENT.register((attacker, target, source, amount) -> {
            // Only players count, and the damage source's method_5526 entity must be the attacker
            // itself.
            if (!(attacker instanceof class_1657 playerEntity) || source.method_5526() != attacker) return false;
            // The lookup is per player, so only players who actually have this ability id trigger
            // the shock.
            ThematicAbility ability = ThematicHelper.getAbility(playerEntity, getId());
            // A target that already has SHOCK is not shocked again until that effect ends.
            if (playerEntity.method_37908().field_9236 || ability == null || target.method_6059(ThematicStatusEffects.SHOCK)) return false;

            // Level 1 gives amplifier 0 and level 3 gives amplifier 2; the clamp keeps level 0 or
            // below at amplifier 0.
            target.method_6092(new class_1293(ThematicStatusEffects.SHOCK, 40, Math.max(0, ability.options().level() - 1)));
            if (playerEntity.method_37908() instanceof class_3218 serverWorld) {
                // Eight particles spawn at half the target's height, spread 0.3, 0.5 and 0.3 on
                // the three axes, with speed 0.05.
                serverWorld.method_14199(ThematicParticleTypes.SHOCK_PARTICLE, target.method_23317(), target.method_23318() + target.method_17682() / 2, target.method_23321(), 8, 0.3, 0.5, 0.3, 0.05);
            }
            return false;
        });
    }
}
