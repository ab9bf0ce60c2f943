/*
 * Extends the bat swarm press with an area effect. When no cooldown remains, it draws a green gas
 * circle sized by the ability's range around the player. It then gives LAUGHING to every other
 * living entity that aoeTargets returns and hands over to BatswarmAbility's own press handling. It
 * also replaces the stat bonuses with its own fixed table.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.registries.armors.stat.Stat;
import bond.thematic.api.registries.armors.stat.Stats;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.particle.ThematicParticleSystems;
import bond.thematic.api.registries.particle.ThematicParticleTypes;
import bond.thematic.api.registries.particle.system.CircleParticle;
import bond.thematic.api.util.AbilityUtils;

import java.util.HashMap;
import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

public class DarkestKnightAbility extends BatswarmAbility {

    public DarkestKnightAbility(String abilityId) {
        super(abilityId);
    }

    @Override
    public void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        if(getCooldown(playerEntity) <= 0) {
            ThematicParticleSystems.CIRCLE_PARTICLE_SYSTEM.spawn(playerEntity.method_37908(), playerEntity.method_19538(), new CircleParticle(4f, (float)range(playerEntity), 256, ThematicParticleTypes.GREEN_GAS));
            List<class_1309> targets = AbilityUtils.aoeTargets(playerEntity, range(playerEntity));
            for (class_1309 target : targets) {
                // The presser is excluded here in case aoeTargets includes them, so the effect
                // lands only on others.
                if(target == playerEntity)
                    continue;

                // Amplifier 2 is the third level of the effect, and its length comes from
                // duration(...).
                target.method_6092(new class_1293(ThematicStatusEffects.LAUGHING, duration(playerEntity), 2));
            }
            // The parent press runs only when the cooldown check passed, so the bat swarm part is
            // skipped during cooldown as well.
            super.onPress(playerEntity, armorStack);
        }
    }

    @Override
    public HashMap<Stat, Integer> getEffectedStats() {
        // A fresh map is built on every call, with four fixed bonuses.
        HashMap<Stat, Integer> stats = new HashMap<>();

        stats.put(Stats.ATTACK, 20);
        stats.put(Stats.DEFENSE, 5);
        stats.put(Stats.UTILITY, 10);
        stats.put(Stats.REGEN, 10);

        return stats;
    }
}
