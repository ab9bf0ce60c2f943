package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.ability.corp.CorpsType;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.particle.ThematicParticleSystems;
import bond.thematic.api.registries.particle.system.CircleParticle;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;

import java.util.List;
import java.util.Random;

import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_238;
import net.minecraft.class_2390;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

import org.jetbrains.annotations.NotNull;
import org.joml.Vector3f;

/**
 * Implements an Ability activated by a key press. It sends out a
 * sequence of three red pulses around the user.
 * <p>
 * Each pulse is slightly stronger than the one before.
 * The third pulse also causes bleed, stun and drains corps charge
 * from hit players.
 */
public class MineMineMineAbility extends ThematicAbility implements IPressableAbility, ITickableAbility {

    /**
     * Shared by the fallback particles and the charge drain roll.
     */
    private static final Random random = new Random();

    // NBT Key to track how many pulses have been fired in the current sequence
    private static final String PULSE_COUNT_KEY = "mineMineMineCount";
    // Delay between pulses in ticks (15 ticks = 0.75 seconds)
    private static final int PULSE_DELAY_TICKS = 15;
    // Total number of pulses in the combo
    private static final int TOTAL_PULSES = 3;

    // Define pulse colors (Red shades)
    private final Vector3f[] pulseColors = {
            new Vector3f(0.8f, 0.1f, 0.1f), // Pulse 0: Dark Red (Standard)
            new Vector3f(1.0f, 0.2f, 0.0f), // Pulse 1: Bright Red/Orange
            new Vector3f(0.7f, 0.0f, 0.0f)  // Pulse 2: Deep Red
    };

    // pitches for pulse sounds
    private final float[] pulseSoundPitches = {0.8f, 1.0f, 1.2f};

    public MineMineMineAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }

    @Override
    public void onPress(class_1657 playerEntity, class_1799 armorStack) {
        super.press(playerEntity, armorStack);
        if (!playerEntity.method_37908().field_9236) {
            executePress(playerEntity, armorStack);
        }
    }

    private void executePress(class_1657 playerEntity, class_1799 armorStack) {
        // Cooldown is set only after the first pulse, so the later pulses run through scheduled
        // tasks while the ability is on cooldown.
        if (playerEntity.method_37908().method_8608() || getCooldown(playerEntity) > 0) return;

        // --- ACTIVATE COMBO IMMEDIATELY ---

        // set the pulse count 0
        AbilityUtils.storeInteger(playerEntity, PULSE_COUNT_KEY, 0);

        // execute the first pulse immediately
        executePulse(playerEntity);

        // set the main cooldown for the ability
        setCooldown(playerEntity, cooldown(playerEntity));

        playerEntity.method_7353(class_2561.method_43471("ability.thematic.mineminemine.activated"), true);
    }

    /**
     * Executes a single pulse of the attack sequence.
     * Schedules the next pulse if this was not the final one.
     */
    private void executePulse(class_1657 playerEntity) {
        // Scheduled pulses re-enter here, so the side check is repeated for every pulse, not just
        // the first.
        if (playerEntity.method_37908().method_8608()) return; // Server only

        // get how many pulses have happened so far
        int pulseCount = AbilityUtils.getInteger(playerEntity, PULSE_COUNT_KEY);

        // fire the pulse
        fireSinglePulse(playerEntity, pulseCount);

        // increase the pulse count for next time
        pulseCount++;
        // The incremented count is stored before the next pulse is scheduled so that the next
        // pulse reads the new index.
        AbilityUtils.storeInteger(playerEntity, PULSE_COUNT_KEY, pulseCount);

        String playerUuid = playerEntity.method_5845();
        // Pulse indices run 0 to TOTAL_PULSES - 1 and index pulseColors and pulseSoundPitches.
        // Both arrays must grow if TOTAL_PULSES does.
        if (pulseCount < TOTAL_PULSES) {
            // schedule next pulse if combo isn't finished
            scheduleSubTask(playerUuid, "pulse_" + pulseCount, PULSE_DELAY_TICKS, server -> {
                // check if player is still alive and not removed
                if (playerEntity.method_5805() && !playerEntity.method_31481()) {
                    executePulse(playerEntity);
                }
            });
        } else {
            // combo finished, clear the scheduled pulse tasks
            for (int i = 0; i < TOTAL_PULSES; i++) {
                // Task names are keyed by player UUID and pulse index, so every name used in the
                // combo is cancelled.
                cancelSubTask(playerUuid, "pulse_" + i);
            }
        }
    }

    /**
     * Logic for firing the effect of a single pulse
     */
    private void fireSinglePulse(class_1657 playerEntity, int pulseIndex) {
        // This cast holds because both callers run only on the server.
        class_3218 serverWorld = (class_3218) playerEntity.method_37908();

        // Radius grows from 0.7 to 0.85 to 1.0 of range. With range 10 that gives 7, 8.5 and 10.
        double radius = range(playerEntity) * (0.7 + pulseIndex * 0.15);
        float damageAmount = (float) damage(playerEntity);
        int effectDuration = duration(playerEntity);
        int bleedAmplifier = amplifier(playerEntity);

        // shout it
        String pulseMessage;
        // All three indices shout the same text.
        if (pulseIndex == 0) {
            pulseMessage = "MINE!";
        }
        else if (pulseIndex == 1) {
            pulseMessage = "MINE!";
        }
        else {
            pulseMessage = "MINE!";
        }
        playerEntity.method_7353(class_2561.method_30163(pulseMessage).method_27661().method_27692(class_124.field_1061), true);

        // pulse particles in the pulse color
        class_243 playerPos = playerEntity.method_19538();
        if (ThematicParticleSystems.CORPS_SURGE_SYSTEM != null) {
            class_2390 damagingEffect = new class_2390(pulseColors[pulseIndex], 1.2f);
            // Ring width is 1.5, 2.0 and 2.5, and life is 120, 150 and 180, for pulses 0 to 2.
            CircleParticle particleData = new CircleParticle(
                    1.5f + pulseIndex * 0.5f, // width increases slightly per pulse
                    (float) radius,
                    120 + pulseIndex * 30, // life duration increases slightly
                    damagingEffect);
            ThematicParticleSystems.CORPS_SURGE_SYSTEM.spawn(serverWorld, playerPos, particleData);
        }
        else {
            // fallback particles when the particle system is unavailable
            for (int i = 0; i < 60 + pulseIndex * 20; i++) {
                double angle = random.nextDouble() * 2 * Math.PI;
                double particleRadius = random.nextDouble() * radius;
                double dx = Math.cos(angle) * particleRadius;
                double dz = Math.sin(angle) * particleRadius;
                serverWorld.method_14199(class_2398.field_11227, playerPos.field_1352 + dx, playerPos.field_1351 + 0.5 + random.nextDouble() * 1.5, playerPos.field_1350 + dz, 1, 0.0, 0.1, 0.0, 0.1);
            }
        }

        // pulse sound
        serverWorld.method_8396(null, playerEntity.method_24515(), class_3417.field_15152, class_3419.field_15248, 0.8f + pulseIndex * 0.2f, pulseSoundPitches[pulseIndex]);
        if (pulseIndex == TOTAL_PULSES - 1) { // Add extra sound effect for the last pulse
            serverWorld.method_8396(null, playerEntity.method_24515(), class_3417.field_14833, class_3419.field_15248, 1.0f, 0.5f);
        }

        // hurt the nearby entities
        class_238 area = new class_238(playerEntity.method_24515()).method_1014(radius);
        List<class_1309> targets = serverWorld.method_8390(
                class_1309.class, area, target ->
                        target != playerEntity && target.method_5805() && !ThematicHelper.isTeammate(playerEntity, target)
        );
        for (class_1309 target : targets) {
            // Damage scales ×1.0, ×1.15 and ×1.30. A base of 10 deals 10, 11.5 and 13.
            float actualDamage = damageAmount * (1.0f + pulseIndex * 0.15f);
            target.method_5643(playerEntity.method_48923().method_48831(), actualDamage);

            // check if this was the third pulse of the combo
            if (pulseIndex == TOTAL_PULSES - 1) {

                // bleed them
                if (ThematicStatusEffects.BLEED != null) {
                    target.method_6092(new class_1293(ThematicStatusEffects.BLEED, effectDuration, bleedAmplifier, false, true, true));
                }

                // stun them
                if (ThematicStatusEffects.STUN != null) {
                    // Stun lasts half the bleed duration with integer division, so a duration of
                    // 101 gives 50.
                    target.method_6092(new class_1293(ThematicStatusEffects.STUN, effectDuration / 2, 0, false, true, true));
                }

                // drain corps charge from hit players
                if (target instanceof class_1657 targetPlayer) {
                    drainLanternCharge(playerEntity, targetPlayer);
                }
            }
            else {
                // brief slowness for the earlier pulses
                target.method_6092(new class_1293(class_1294.field_5909, 4 + pulseIndex * 3, 1, false, false, false));
            }
        }
    }


    /**
     * Helper to remove charge from PLAYERS with the specified corps type
     */
    private void drainLanternCharge(class_1657 attackerEntity, class_1657 targetEntity) {
        CorpsType targetCorpsType = ThematicHelper.getCorpsType(targetEntity);
        // Players without a corps type lose no charge.
        if (targetCorpsType == null) {
            return;
        }

        // we need the targets specific charge ability instance
        ThematicAbility chargeAbilityRaw = ThematicHelper.getInstanceOf(targetEntity, PowerChargeAbility.class);
        if (!(chargeAbilityRaw instanceof PowerChargeAbility targetPowerChargeAbility)) {
            return;
        }

        // the charge ability must belong to the target's corps type
        if (targetPowerChargeAbility.getCorpsType() != targetCorpsType) {
            return;
        }

        // random amount between 100 and 200
        int amountToDrain = 100 + random.nextInt(101);

        int currentCharge = targetPowerChargeAbility.getCharge(targetEntity);
        // Charge is clamped at zero, but both messages report the rolled amount. For example, a
        // charge of 50 with a roll of 150 ends at 0 and still reports 150.
        int newCharge = Math.max(0, currentCharge - amountToDrain); // stop negative charge
        targetPowerChargeAbility.setCharge(targetEntity, newCharge); // Use the ability instance method

        // notify the target
        targetEntity.method_7353(class_2561.method_43469("ability.thematic.mineminemine.drained_other", amountToDrain, targetCorpsType.getPrefix()), true);

        // give to the originator, with the prefix
        attackerEntity.method_7353(class_2561.method_43469("ability.thematic.mineminemine.drained_self", amountToDrain, targetEntity.method_5476(), targetCorpsType.getPrefix()), false);
    }


    @Override
    public void onTick(@NotNull class_1657 playerEntity, class_1799 armorStack, boolean selected) {
        super.tick(playerEntity, armorStack, selected);
    }

    @Override
    public boolean canPress(class_1657 player, class_1799 armorStack) {
        // Never pressable on the client side.
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }

    @Override
    public boolean shouldTick(class_1657 player, class_1799 armorStack) {
        return getCooldown(player) > 0 || AbilityUtils.isActive(player, getId());
    }
}
