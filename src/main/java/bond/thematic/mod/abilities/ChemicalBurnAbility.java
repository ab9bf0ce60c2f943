/*
 * Potion-throwing ability that first runs the inherited throw, then waits one second. After that
 * it applies method_20803 with duration() to every living entity that AbilityUtils.aoeTargets
 * returns within range(), marking each with a ring of particles. The defaults supply a cooldown of
 * 34, a duration of 6 and a range of 10.0.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.DefaultOptions;
import bond.thematic.api.registries.particle.ThematicParticleSystems;
import bond.thematic.api.registries.particle.ThematicParticleTypes;
import bond.thematic.api.registries.particle.system.CircleParticle;
import bond.thematic.api.util.AbilityUtils;

import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.Nullable;

public class ChemicalBurnAbility extends ThrowPotionAbility {
    public ChemicalBurnAbility(String abilityId, boolean lingering, Integer color, class_1293... effects) {
        super(abilityId, lingering, color, effects);
    }

    @Override
    public void onPress(class_1657 playerEntity, class_1799 armorStack) { super.press(playerEntity, armorStack); if(!playerEntity.method_37908().field_9236) executePress(playerEntity, armorStack); }

    @Override
    public void executePress(class_1657 playerEntity, class_1799 armorStack) {

        // The inherited throw runs first and is not delayed; only the area effect below waits for
        // the scheduled task.
        super.executePress(playerEntity, armorStack);

        scheduleTaskSeconds("fire", 1.0, (server) -> {

            // Targets are gathered when the task runs, not at press time, so only entities in
            // range after the one-second delay are affected; an empty list applies nothing.
            List<class_1309> targets = AbilityUtils.aoeTargets(playerEntity, range(playerEntity));

            targets.forEach(livingEntity -> {

                // duration(playerEntity) is passed through as an int without conversion, so the
                // default of 6 reaches method_20803 as 6.
                livingEntity.method_20803(duration(playerEntity));

                // Each affected entity gets its own ring of field_11240 particles, centred on its
                // position at that moment.
                ThematicParticleSystems.CIRCLE_PARTICLE_SYSTEM.spawn(playerEntity.method_37908(),
                        livingEntity.method_19538(), new CircleParticle(2, 3, 20, ThematicParticleTypes.field_11240));

            });

        });

    }

    @Override
    public @Nullable DefaultOptions getDefaultData() {
        // These defaults feed the cooldown(), duration() and range() values that the task above
        // reads at run time.
        return new DefaultOptions.Builder()
                .cooldown(34)
                .duration(6)
                .range(10.0)
                .build();
    }

}
