/*
 * A blunt construct weapon whose hit hook adds a ThematicStatusEffects.field_5909 effect to the
 * target, stronger and longer when the target is a class_1657. When the attacker is a class_1657,
 * it also pushes the target horizontally away from the attacker and bursts a dome of particles in
 * the attacker's corps colour at the target. After that it hands over to the superclass hit
 * handling and returns its result.
 */
package bond.thematic.mod.item.construct;

import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.item.construct.BluntConstructItem;
import bond.thematic.api.registries.particle.ThematicParticleSystems;
import bond.thematic.api.registries.particle.system.DomeParticleData;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2960;

public class BaseballBatItem extends BluntConstructItem {
    public BaseballBatItem(FabricItemSettings settings, class_2960 id, int powerCost, int maxDurability, float attackDamage, float attackSpeed, float knockback) {
        super(settings, id, powerCost, maxDurability, attackDamage, attackSpeed, knockback);
    }

    @Override
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        // A null target skips all the extra effects, but the superclass hit handling still runs.
        if (target != null) {
            if (target instanceof class_1657) {
                // class_1657 targets get amplifier 2 for 120 ticks; every other target gets
                // amplifier 1 for 100 ticks.
                target.method_37222(new class_1293(ThematicStatusEffects.field_5909, 120, 2), attacker); // 6 seconds for players
            } else {
                target.method_37222(new class_1293(ThematicStatusEffects.field_5909, 100, 1), attacker); // 5 seconds for mobs
            }
            if (attacker instanceof class_1657 playerEntity) {
                // The push direction is the horizontal offset from attacker to target; Y is
                // ignored, so the push works only on the X/Z plane.
                double deltaX = target.method_23317() - playerEntity.method_23317();
                double deltaZ = target.method_23321() - playerEntity.method_23321();
                double distance = Math.sqrt(deltaX * deltaX + deltaZ * deltaZ);
                // When both stand at the same X and Z, the distance is 0 and the step is skipped,
                // since dividing by it would give a NaN direction.
                if (distance > 0) {
                    double knockbackStrength = 1.5;
                    // Normalising and then scaling gives a fixed horizontal strength of 1.5,
                    // whatever the gap; for example, offsets (3, 4) with distance 5 become (0.9,
                    // 1.2).
                    deltaX = (deltaX / distance) * knockbackStrength;
                    deltaZ = (deltaZ / distance) * knockbackStrength;
                    // The scaled offset is passed with a fixed 0.4 on the Y axis.
                    target.method_5762(deltaX, 0.4, deltaZ);
                    target.field_6037 = true;
                }
                // --- Dome Particle Visual ---
                DomeParticleData domeData = DomeParticleData.burstOnly(getCorpsColor(playerEntity).getParticleType(), 2.5f, 15);
                ThematicParticleSystems.DOME_PARTICLE_SYSTEM.spawn(target.method_37908(), target.method_19538(), domeData);
            }
        }
        return super.method_7873(stack, target, attacker);
    }
}
