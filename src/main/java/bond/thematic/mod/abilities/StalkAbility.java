/*
 * Hold-type metered ability that gives IMeteredAbility's default onTick its storage keys, status
 * texts and gaze condition, and defines what happens once the meter fills. When it is full,
 * applyFullMeterEffects zeroes the meter and starts the cooldown. For a living target only, it
 * also plays a sound, spawns stalk particles, weakens the target and strengthens the player.
 * Ticking is limited to living players who are not spectators.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IMeteredAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.particle.ThematicParticleSystems;
import bond.thematic.api.registries.particle.system.PositionParticle;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3417;

import org.jetbrains.annotations.NotNull;

public class StalkAbility extends ThematicAbility implements IMeteredAbility {

    public StalkAbility(String abilityName) {
        super(abilityName, IAbilityLike.AbilityType.HOLD);
    }

    @Override
    public String getPercentageKey() {
        // Player-data key under which the meter percentage is stored; values saved under an older
        // key are not read once this string changes.
        return "stalkPercentage";
    }

    @Override
    public String getTargetUuidKey() {
        // Key the interface is given for the stalked entity's UUID.
        return "stalkedEntityUuid";
    }

    @Override
    public class_2561 getConditionFailedText() {
        return class_2561.method_30163("Cannot stalk");
    }

    @Override
    public class_2561 getBarDisplayingText(String entityName) {
        return class_2561.method_30163("Stalking: " + entityName);
    }

    @Override
    public class_2561 getNewTargetText(String entityName) {
        return class_2561.method_30163("Target: " + entityName + " (New)");
    }

    @Override
    public class_2561 getLostTargetText() {
        return class_2561.method_30163("Stalking: Lost target");
    }

    @Override
    public class_2561 getNoTargetText() {
        return class_2561.method_30163("No Target");
    }

    /**
     * Passes 45.0 as the tolerance to isTargetLookingAtPlayer and inverts the result, so a target
     * facing the player fails the condition.
     */
    @Override
    public boolean isConditionMet(class_1657 player, class_1297 targetEntity) {
        // Check if target is not looking at us
        return !isTargetLookingAtPlayer(player, targetEntity, 45.0);
    }

    /**
     * The meter reset and cooldown run before the living-entity check, so a non-living target
     * still uses up the full meter and starts the cooldown but gets no sound, particles or
     * effects.
     */
    @Override
    public void applyFullMeterEffects(class_1657 player, class_1297 target) {
        // 1. Reset meter and set ability to cooldown
        setPercentage(player, 0);
        // Records the ability as not active, with cooldown(player) as the timer value.
        setActive(player, cooldown(player), false);

        // 2. Apply visual effects at target
        if (target instanceof class_1309 targetEntity) {
            // Sound effect
            class_1937 world = target.method_37908();
            // The sound comes from the target's position at volume 1.0 and pitch 0.5.
            targetEntity.method_5783(class_3417.field_14967, 1.0f, 0.5f);
            // Particle effect
            if (ThematicParticleSystems.STALK_SYSTEM != null) {
                ThematicParticleSystems.STALK_SYSTEM.spawn(
                        world, targetEntity.method_19538(), new PositionParticle(targetEntity.method_23317(), targetEntity.method_23318(), targetEntity.method_23321()));
            }
            // 3. Apply negative effects to the target
            applyTargetEffects(targetEntity, player);

            // 4. Apply positive effects to the player
            applyPlayerEffects(player);
        }
    }

    /**
     * Durations are in ticks. With dur = 900, the third effect lasts dur / 3 = 300 ticks at
     * amplifier 0, STUN lasts 40 ticks at amplifier 1 and CRIPPLE lasts 30 ticks at amplifier 0.
     * The first, second and last effects use the full 900 ticks, and only the first two scale with
     * amplifier(player).
     */
    private void applyTargetEffects(class_1309 target, class_1657 player) {
        int amp = amplifier(player);
        int dur = 15 * 60; // 45 seconds
        target.method_6092(new class_1293(class_1294.field_5909, dur, amp));
        target.method_6092(new class_1293(class_1294.field_5911, dur, amp));
        target.method_6092(new class_1293(class_1294.field_5920, dur / 3, 0));
        target.method_6092(new class_1293(ThematicStatusEffects.STUN, 40, 1));
        target.method_6092(new class_1293(ThematicStatusEffects.CRIPPLE, 30, 0));
        target.method_6092(new class_1293(ThematicStatusEffects.field_5912, dur, 1));
    }

    /**
     * Gives the player two 900-tick effects: the first at amplifier(player), the second fixed at
     * amplifier 1.
     */
    private void applyPlayerEffects(class_1657 player) {
        int amp = amplifier(player);
        int dur = 15 * 60;  // 45 seconds
        player.method_6092(new class_1293(class_1294.field_5910, dur, amp));
        player.method_6092(new class_1293(class_1294.field_5924, dur, 1));
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack, boolean isMainArmor) {
        // Use the interface's default implementation
        IMeteredAbility.super.onTick(playerEntity, armorStack, isMainArmor);
    }

    @Override
    public boolean shouldTick(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        // Only want to run tick code if player is alive and not a spectator
        return player.method_5805() && !player.method_7325();
    }
}
