/*
 * Runs a timed stand-off for an equipped item, with a phase number stored in the entity's ability
 * data that moves from equipping to reloading to active to cooldown. Toggling on resets the phase
 * and marks the ability active with a count of 500, and the server tick moves the phase forward as
 * that count runs down. While reloading, nearby entities are shoved away on a fixed interval, with
 * particles and sound. In the active phase, status effects are applied and refreshed until the
 * count reaches zero. The ability then turns itself off with its normal cooldown. Defense is
 * raised by 45, and stun immunity holds throughout.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.registries.armors.stat.Stats;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.data.ability.AbilityDataComponent;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.particle.ThematicParticleSystems;
import bond.thematic.api.registries.particle.system.CircleParticle;
import bond.thematic.api.util.AbilityUtils;

import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2497;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.jetbrains.annotations.NotNull;

public class HoldTheLineAbility extends EquipItemAbility implements ITickableAbility {

    private static final String PHASE_KEY = "holdTheLinePhase";

    private static final int PHASE_EQUIPPING = 0;
    private static final int PHASE_RELOADING = 1;
    private static final int PHASE_ACTIVE = 2;
    private static final int PHASE_COOLDOWN = 3;

    private static final int RELOAD_PHASE_DURATION = 60;

    private static final int ACTIVE_PHASE_DURATION = 440;

    private static final int PUSH_INTERVAL = 20;
    private static final double PUSH_RADIUS = 8.0;
    private static final double PUSH_STRENGTH = 1.0;


    public HoldTheLineAbility(String id) {
        // No items are listed in the first array, and one entry for an item spec is listed in the
        // second, as EquipItemAbility expects.
        super(id, new String[]{}, new String[]{"pointblank:m134minigun;1"});
        effectedStats.put(Stats.DEFENSE, 45);
    }

    @Override
    public void toggleOnEvent(class_1309 livingEntity) {

        // The null guard comes before super, so the parent toggle logic never sees a null entity.
        if (livingEntity == null) return;

        super.toggleOnEvent(livingEntity);

        AbilityDataComponent dataComponent = EntityComponents.ABILITY_DATA.get(livingEntity);
        // Resetting to equipping makes every activation restart the sequence, whatever phase a
        // previous run ended in.
        dataComponent.set(getId() + PHASE_KEY, class_2497.method_23247(PHASE_EQUIPPING));


        // 500 is the starting count: reloading lasts until it falls to 440, and the active phase
        // lasts until it reaches 0.
        AbilityUtils.setActive(livingEntity, getId(), 500, true);


        // Play a sound to indicate activation
        if (livingEntity.method_37908() != null) {
            livingEntity.method_37908().method_43128(null,
                    livingEntity.method_23317(), livingEntity.method_23318(), livingEntity.method_23321(),
                    class_3417.field_14862, class_3419.field_15248, 1.0f, 0.8f);
        }
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, class_1799 armorStack, boolean tickCooldown) {
      // All phase logic runs on the server only. Client ticks return without decrementing.
      if (playerEntity == null || playerEntity.method_37908() == null || playerEntity.method_37908().field_9236) return;

        class_1937 world = playerEntity.method_37908();

        // Once inactive, only the counter drains, which runs out the cooldown set when the active
        // phase ended.
        if (!AbilityUtils.isActive(playerEntity, getId())) {
            decrementCooldown(playerEntity);
            return;
        }

        int phase = getCurrentPhase(playerEntity);
        int cooldown = getCooldown(playerEntity);

        switch (phase) {
            case PHASE_EQUIPPING:
                // Equipping lasts a single tick, and reloading begins on the next one.
                setCurrentPhase(playerEntity, PHASE_RELOADING);
                break;

            case PHASE_RELOADING:
                handleReloadPhase(playerEntity, cooldown);
                // The switch happens when the count falls to ACTIVE_PHASE_DURATION (440), so the
                // active phase has exactly 440 counts left.
                if (cooldown <= ACTIVE_PHASE_DURATION) {
                    setCurrentPhase(playerEntity, PHASE_ACTIVE);
                    // Apply the active phase effects as soon as it starts
                    applyActivePhaseEffects(playerEntity);
                    // Activation sound
                    world.method_43128(null,
                            playerEntity.method_23317(), playerEntity.method_23318(), playerEntity.method_23321(),
                            class_3417.field_14703, class_3419.field_15248, 1.0f, 1.5f);
                }
                break;

            case PHASE_ACTIVE:
                handleActivePhase(playerEntity, cooldown);
                // At 0 the ability is switched inactive with its regular cooldown. The decrement
                // below still runs on this same tick.
                if (cooldown <= 0) {
                    setCurrentPhase(playerEntity, PHASE_COOLDOWN);
                    AbilityUtils.setActive(playerEntity, getId(), cooldown(playerEntity), false);
                    toggleOffEvent(playerEntity);
                }
                break;

            case PHASE_COOLDOWN:
                break;
        }

        // This runs for every phase, including the tick that ended the active phase.
        decrementCooldown(playerEntity);
    }

    private void handleReloadPhase(class_1657 playerEntity, int cooldown) {
        if (playerEntity == null || playerEntity.method_37908() == null) return;

        class_1937 world = playerEntity.method_37908();

        // The effect is reapplied for 10 ticks whenever it is missing, so it stays on throughout
        // reloading.
        if (!playerEntity.method_6059(ThematicStatusEffects.field_5907)) {
            playerEntity.method_6092(new class_1293(class_1294.field_5907, 10, 99, false, false));
        }

        // A count divisible by 20 triggers a push, so within reloading (500 to 440) pushes fire at
        // 500, 480, 460 and 440 if those values are ticked.
        if (cooldown % PUSH_INTERVAL == 0) {
            pushEntitiesAway(playerEntity);
            ThematicParticleSystems.CIRCLE_PARTICLE_SYSTEM.spawn(
                    playerEntity.method_37908(),
                    playerEntity.method_19538(),
                    new CircleParticle(1f, 4f, 12, class_2398.field_11227)
            );
            world.method_43128(null,
                    playerEntity.method_23317(), playerEntity.method_23318(), playerEntity.method_23321(),
                    class_3417.field_14959, class_3419.field_15248, 0.5f, 1.2f);
        }
    }

    private void pushEntitiesAway(class_1657 playerEntity) {

        List<class_1309> entities = AbilityUtils.aoeTargets(playerEntity, PUSH_RADIUS);

        for (class_1309 entity : entities) {
            // The aoe target list may include the player, so the player is skipped to avoid
            // pushing itself.
            if (entity == playerEntity) continue;

            class_243 away = entity.method_19538().method_1020(playerEntity.method_19538());
            // Only the horizontal offset is kept, normalised and scaled to 4.5. An entity at
            // offset (3, y, -4) gets (2.7, 0, -3.6), and one straight above or below gets no push,
            // since a near-zero vector normalises to zero.
            class_243 pushVelocity = new class_243(away.field_1352, 0, away.field_1350).method_1029().method_1021(PUSH_STRENGTH + 3.5d);

            // The push adds to the current velocity rather than replacing it, so an entity already
            // moving keeps that motion.
            entity.method_18799(entity.method_18798().method_1031(pushVelocity.field_1352, 0, pushVelocity.field_1350));
            entity.field_6037 = true;
            entity.field_6007 = true;

        }

    }

    private void handleActivePhase(class_1657 playerEntity, int cooldown) {
        // The effects are refreshed every 100 counts, but the checks in applyActivePhaseEffects
        // skip any effect still present.
        if (cooldown % 100 == 0) {
            applyActivePhaseEffects(playerEntity);
        }
    }

    private void applyActivePhaseEffects(class_1657 playerEntity) {
        if (playerEntity == null) return;

        // Effects never outlast the phase: at a count of 300 they are given 300 ticks, capped at
        // 440.
        int remainingDuration = Math.min(getCooldown(playerEntity), ACTIVE_PHASE_DURATION);

        if (!playerEntity.method_6059(ThematicStatusEffects.DEADLY)) {
            playerEntity.method_6092(new class_1293(ThematicStatusEffects.DEADLY, remainingDuration, 1, false, false));
        }

        if (!playerEntity.method_6059(ThematicStatusEffects.field_5909)) {
            playerEntity.method_6092(new class_1293(ThematicStatusEffects.field_5909, remainingDuration, 60, false, true));
        }

    }

    private int getCurrentPhase(class_1657 playerEntity) {
        if (playerEntity == null) return PHASE_EQUIPPING;

        AbilityDataComponent dataComponent = EntityComponents.ABILITY_DATA.get(playerEntity);
        Object phaseObj = dataComponent.get(getId() + PHASE_KEY);

        // A missing value, or one of another type, reads as equipping, which restarts the
        // sequence.
        if (!(phaseObj instanceof class_2497)) return PHASE_EQUIPPING;

        return ((class_2497)phaseObj).method_10701();
    }

    private void setCurrentPhase(class_1657 playerEntity, int phase) {
        if (playerEntity == null) return;

        AbilityDataComponent dataComponent = EntityComponents.ABILITY_DATA.get(playerEntity);
        dataComponent.set(getId() + PHASE_KEY, class_2497.method_23247(phase));
    }

    @Override
    public void toggleOffEvent(class_1309 livingEntity) {
        super.toggleOffEvent(livingEntity);

        if (livingEntity == null || livingEntity.method_37908() == null) return;

        livingEntity.method_37908().method_43128(null,
                livingEntity.method_23317(), livingEntity.method_23318(), livingEntity.method_23321(),
                class_3417.field_14883, class_3419.field_15248, 1.0f, 0.5f);
    }

    @Override
    public boolean stunImmunity(class_1309 livingEntity) {
        // Stun immunity is granted no matter what the phase is or whether the ability is on.
        return true;
    }


    @Override
    public boolean shouldTick(class_1657 player, class_1799 armorStack) {
        // Ticking continues while the ability is active or while any cooldown remains.
        return getCooldown(player) > 0 || AbilityUtils.isActive(player, getId());
    }

}
