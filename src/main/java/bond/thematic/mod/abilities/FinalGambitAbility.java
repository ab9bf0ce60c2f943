/*
 * Runs a two-phase card attack on the server. Pressing the ability arms it, and the next hit the
 * player lands on a living entity marks that entity. Marking stores the target's id and the start
 * tick in per-player ability storage and applies the gambit effect plus slowness. From 13 ticks
 * after marking, onTick throws cards at the target at a fixed interval, then ends the gambit and
 * starts the cooldown after 140 ticks. The stored keys are shared state between the event
 * callbacks, the press handler and onTick. cleanupAbility resets them whenever the gambit ends or
 * is cancelled.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressStatusEffect;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.callbacks.HitEntityCallback;
import bond.thematic.api.callbacks.LivingTickCallback;
import bond.thematic.api.callbacks.TeamColorCallback;
import bond.thematic.api.callbacks.ThematicAbilityCallback;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.particle.ThematicParticleSystems;
import bond.thematic.api.registries.particle.ThematicParticleTypes;
import bond.thematic.api.registries.particle.system.CircleParticle;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.entity.living.CardTargetEntity;

import java.util.Objects;

import net.minecraft.class_124;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5904;

import org.jetbrains.annotations.NotNull;

public class FinalGambitAbility extends ThematicAbility implements IPressStatusEffect, IPressableAbility, ITickableAbility {
    /**
     * Holds the marked entity's numeric id; a stored 0 or less means no target yet, which lets the
     * hit callback mark one.
     */
    private static final String MARKED_TARGET_KEY = "finalGambitTarget";
    private static final String THROWING_PHASE_KEY = "finalGambitThrowing";
    /**
     * Holds the world tick at marking, stored as an int; all phase timing is measured as world
     * time minus this value.
     */
    private static final String START_TIME_KEY = "finalGambitStartTime";
    private static final String NEXT_THROW_KEY = "finalGambitNextThrow";
    private static final String CARD_COUNT_KEY = "finalGambitCardCount";
    /**
     * Length of the gambit, of every status effect applied at marking and of the expiry check in
     * onTick.
     */
    private static final int GAMBIT_DURATION = 140; // 7 seconds
    private static final int TOTAL_CARDS = 24; // Throw up to 24 cards
    private static final int CARD_THROW_PERIOD = 7; // Throw a card every 7 ticks

    public FinalGambitAbility() {
        super("final_gambit", IAbilityLike.AbilityType.TOGGLE);
    }

    @Override
    public boolean stunImmunity(class_1309 livingEntity) {
        return true;
    }

    @Override
    public void serverEvents() {
        // Marks only on the first hit after activation, because marking stores a positive id that
        // fails the <= 0 check on later hits. The callback returns false whether or not a target
        // was marked.
        HitEntityCallback.EVENT.register((attacker, target, source, amount) -> {
            // If the attacker is a player with Final Gambit active and no target is marked
            if (attacker instanceof class_1657 playerEntity && 
                AbilityUtils.isActive(playerEntity, getId()) &&
                AbilityUtils.getInteger(playerEntity, MARKED_TARGET_KEY) <= 0) {
                
                // Mark the target and start the gambit
                markTarget(playerEntity, target);
                
                return false;
            }
            
            return false;
        });
        
        // Clears stored gambit state when this ability is toggled off, so the next activation
        // starts without a target.
        ThematicAbilityCallback.ABILITY_TOGGLE_OFF_EVENT.register((livingEntity, ability) -> {
            if (ability == this && livingEntity instanceof class_1657 player) {
                cleanupAbility(player);
            }
        });
        
        LivingTickCallback.EVENT.register((LivingTickCallback) event -> {
            if (event.method_6059(ThematicStatusEffects.GAMBIT)) {
                int duration = Objects.requireNonNull(event.method_6112(ThematicStatusEffects.GAMBIT)).method_5584();
                // Runs on ticks where the effect's remaining duration is a multiple of 20; for the
                // 140-tick effect that is 140, 120 and so on down to 20. The circle is placed at a
                // random offset of 0 to 3.5 blocks on x and z and 0 to 2 up, in the positive
                // direction only.
                if (duration % 20 == 0) { // Every second
                    ThematicParticleSystems.CIRCLE_PARTICLE_SYSTEM.spawn(event.method_37908(), event.method_19538().method_1031(Math.random() * 3.5, Math.random() * 2, Math.random() * 3.5), new CircleParticle(event.method_17682(), (float) (Math.random() * 5 * duration), duration * 5, ThematicParticleTypes.field_11214));
                }
            }
        });
    }

    @Override
    public void localEvents() {
        super.localEvents();
        // Register team color event to pulse the glow color while the gambit effect is active
        TeamColorCallback.EVENT.register(playerEntity -> {
            if (playerEntity instanceof class_1309 livingEntity && livingEntity.method_6059(ThematicStatusEffects.GAMBIT)) {
                // Get the status effect to check its duration
                var statusEffectInstance = livingEntity.method_6112(ThematicStatusEffects.GAMBIT);
                if (statusEffectInstance != null) {
                    int remainingTime = statusEffectInstance.method_5584(); // Get remaining duration in ticks
                    
                    if (remainingTime <= 1) {
                        // If one tick or less remains, stop pulsing and use a solid color
                        return class_124.field_1076.method_532();
                    } else {
                        int darkPurple = class_124.field_1064.method_532();
                        int lightPurple = class_124.field_1076.method_532();
                        
                        long worldTime = livingEntity.method_37908().method_8510();
                        
                        // Speeds up the pulse as the effect runs out. At 140 ticks left the sine
                        // advances about 0.29 radians per world tick, and at 10 ticks left it
                        // advances 4 radians.
                        double pulseFrequency = 40.0 / remainingTime;
                        
                        // Animate between dark and light purple based on sin wave
                        double t = (Math.sin(worldTime * pulseFrequency) + 1) / 2;
                        
                        int r1 = (darkPurple >> 16) & 0xFF;
                        int g1 = (darkPurple >> 8) & 0xFF;
                        int b1 = darkPurple & 0xFF;
                        
                        int r2 = (lightPurple >> 16) & 0xFF;
                        int g2 = (lightPurple >> 8) & 0xFF;
                        int b2 = lightPurple & 0xFF;
                        
                        int r = (int) (r1 + t * (r2 - r1));
                        int g = (int) (g1 + t * (g2 - g1));
                        int b = (int) (b1 + t * (b2 - b1));
                        
                        // Repacks the blended channels as 0xRRGGBB, the same layout they were
                        // unpacked from.
                        int pulseColor = (r << 16) | (g << 8) | b;
                        
                        return pulseColor;
                    }
                }
            }
            return null;
        });
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, class_1799 armorStack, boolean tickCooldown) {
        // Does nothing on the client, so all gambit state changes happen on the server only.
        if (playerEntity == null || playerEntity.method_37908() == null || playerEntity.method_37908().method_8608()) {
            return;
        }

        // Display countdown on user's screen during gambit (every second)
        if (playerEntity.method_6059(ThematicStatusEffects.GAMBIT)) {
            if (playerEntity instanceof class_3222 serverPlayer) {
                int duration = Objects.requireNonNull(playerEntity.method_6112(ThematicStatusEffects.GAMBIT)).method_5584();
                // Sends the countdown only when the remaining duration divides evenly by 20. A
                // remaining value of 140 shows "7" and 20 shows "1", so the title updates once per
                // second.
                if (duration % 20 == 0) {
                    int remainingSeconds = duration / 20;
                    class_124 titleFormatting = class_124.field_1064;
                    class_2561 countdownText = class_2561.method_43470(String.valueOf(remainingSeconds)).method_27695(titleFormatting, class_124.field_1067);
                    
                    class_5904 titlePacket = new class_5904(countdownText);
                    serverPlayer.field_13987.method_14364(titlePacket);
                }
            }
        }

        // Call the super method to handle basic ability functionality
        super.tick(playerEntity, armorStack, tickCooldown);

        // Handle gambit phases if active
        if (AbilityUtils.isActive(playerEntity, getId())) {
            // A non-positive id means the gambit is armed but no hit has marked a target yet, so
            // nothing is timed.
            int targetEntityId = AbilityUtils.getInteger(playerEntity, MARKED_TARGET_KEY);
            if (targetEntityId > 0) {
                class_1297 targetEntity = playerEntity.method_37908().method_8469(targetEntityId);
                if (targetEntity instanceof class_1309 livingTarget) {
                    boolean inThrowingPhase = AbilityUtils.getBoolean(playerEntity, THROWING_PHASE_KEY);
                    long startTime = AbilityUtils.getInteger(playerEntity, START_TIME_KEY);
                    long worldTime = playerEntity.method_37908().method_8510();
                    long elapsedTime = worldTime - startTime;
                    long remainingTime = GAMBIT_DURATION - elapsedTime;
                    // Integer division rounds down. With 80 ticks left this gives 4, and with 79
                    // left it gives 3, which ends the throwing window.
                    int remainingSeconds = (int)(remainingTime / 20);
                    
                    // Throwing runs while elapsed time is 60 ticks or less, because
                    // remainingSeconds > 3 needs 80 or more of the 140 ticks left. With one call
                    // per tick and the 7-tick period, that allows about seven throws before the
                    // 24-card cap is reached.
                    if (inThrowingPhase && remainingSeconds > 3) {
                        // Throw cards during the main phase
                        long nextThrowTime = AbilityUtils.getInteger(playerEntity, NEXT_THROW_KEY);
                        // NEXT_THROW_KEY starts at the tick the phase began, so the first card
                        // goes out on the first call after the phase starts.
                        if (worldTime >= nextThrowTime) {
                            // Throw a card
                            int cardCount = AbilityUtils.getInteger(playerEntity, CARD_COUNT_KEY);
                            if (cardCount < TOTAL_CARDS) {
                                throwCard(playerEntity, livingTarget, cardCount);
                                AbilityUtils.storeInteger(playerEntity, CARD_COUNT_KEY, cardCount + 1);
                                AbilityUtils.storeInteger(playerEntity, NEXT_THROW_KEY, (int)(worldTime + CARD_THROW_PERIOD));
                            }
                        }
                    } else if (!inThrowingPhase && worldTime - startTime >= 13) {
                        startThrowingPhase(playerEntity);
                    }
                    
                    // If the gambit has expired, clean up
                    if (worldTime - startTime > GAMBIT_DURATION) {
                        setActive(playerEntity, cooldown(playerEntity), false);
                        cleanupAbility(playerEntity);
                    }
                } else {
                    // Target no longer exists, clean up
                    cleanupAbility(playerEntity);
                    // Also covers a target that died, unloaded or is no longer a living entity:
                    // lookup by the stored id fails, so the gambit ends and the cooldown starts.
                    setActive(playerEntity, cooldown(playerEntity), false);
                }
            }
        }
    }

    @Override
    public void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        super.press(playerEntity, armorStack);
        
        if (!playerEntity.method_37908().field_9236) {
            executePress(playerEntity, armorStack);
        }
    }

    private void executePress(class_1657 playerEntity, class_1799 armorStack) {
        if (playerEntity == null || playerEntity.method_37908() == null || playerEntity.method_37908().method_8608()) {
            return; // Early exit if in client world or invalid state
        }

        // A press while active cancels the gambit and starts the cooldown. A press during cooldown
        // alone does nothing.
        if (getCooldown(playerEntity) > 0 || AbilityUtils.isActive(playerEntity, getId())) {
            // If the gambit is currently active, deactivate it
            if (AbilityUtils.isActive(playerEntity, getId())) {
                setActive(playerEntity, cooldown(playerEntity), false);
                cleanupAbility(playerEntity);
            }
            return;
        }
        
        // Activate ability
        setActive(playerEntity, 0, true);
        toggleOnEvent(playerEntity);
        
        // Resets the target to 0 so the hit callback will mark the next entity struck.
        AbilityUtils.storeInteger(playerEntity, MARKED_TARGET_KEY, 0);
        AbilityUtils.storeBoolean(playerEntity, THROWING_PHASE_KEY, false);
        
        // Sound effect
        playerEntity.method_37908().method_43128(null, playerEntity.method_23317(), playerEntity.method_23318(), playerEntity.method_23321(), 
                class_3417.field_14738, class_3419.field_15248, 1.0f, 1.0f);
        
        // Notification
        playerEntity.method_7353(class_2561.method_43470("Final Gambit activated! You must hit a target to begin!"), true);
    }

    private void markTarget(class_1657 playerEntity, class_1297 targetEntity) {
        // Only living entities can be marked; other hit targets leave the gambit armed.
        if (!(targetEntity instanceof class_1309 livingTarget)) {
            return;
        }
        
        class_1937 world = playerEntity.method_37908();
        if (world.method_8608()) {
            return;
        }
        
        // Store the target and start time
        AbilityUtils.storeInteger(playerEntity, MARKED_TARGET_KEY, targetEntity.method_5628());
        // World time is cast to int here and read back as an int in onTick, so the elapsed time is
        // computed from the truncated value.
        AbilityUtils.storeInteger(playerEntity, START_TIME_KEY, (int) world.method_8510());
        
        // Apply the gambit status effect
        if (ThematicStatusEffects.GAMBIT != null) {
            livingTarget.method_6092(new class_1293(ThematicStatusEffects.GAMBIT, GAMBIT_DURATION, amplifier(playerEntity), false, true, true));
        }
        
        // Also apply slowness to the target
        livingTarget.method_6092(new class_1293(class_1294.field_5909, GAMBIT_DURATION, 10, false, true, true));
        livingTarget.method_6092(new class_1293(ThematicStatusEffects.field_5912, GAMBIT_DURATION, 0, false, false, false));
        
        // Push the user back
        class_243 lookDir = playerEntity.method_5720();
        // Pushes the player away from where they are looking on x and z at 1.25 times the look
        // vector, plus 0.5 upward.
        playerEntity.method_5762(-lookDir.field_1352 * 1.25, 0.5, -lookDir.field_1350 * 1.25);
        playerEntity.field_6037 = true;
        
        // Sound effect for marking
        world.method_43128(null, playerEntity.method_23317(), playerEntity.method_23318(), playerEntity.method_23321(), 
                class_3417.field_14545, class_3419.field_15248, 1.0f, 0.8f);
    }
    
    private void startThrowingPhase(class_1657 playerEntity) {
        if (playerEntity.method_37908().method_8608()) {
            return;
        }
        
        // Mark that we've entered the throwing phase
        AbilityUtils.storeBoolean(playerEntity, THROWING_PHASE_KEY, true);
        AbilityUtils.storeInteger(playerEntity, CARD_COUNT_KEY, 0);
        // Resets the card count and makes the next throw due immediately. START_TIME_KEY is left
        // untouched, so phase timing still counts from marking.
        AbilityUtils.storeInteger(playerEntity, NEXT_THROW_KEY, (int) playerEntity.method_37908().method_8510());
    }
    
    private void throwCard(class_1657 playerEntity, class_1309 target, int cardIndex) {
        class_1937 world = playerEntity.method_37908();
        if (world.method_8608()) {
            return;
        }

        AbilityUtils.triggerAnimation(playerEntity, "throwing_card_up");
        
        // Create and configure the card entity
        CardTargetEntity card = new CardTargetEntity(world, playerEntity, (float) damage(playerEntity), cardIndex, target);
        
        // Position the card just below the player's eyes
        card.method_23327(playerEntity.method_23317(), playerEntity.method_23320() - 0.1, playerEntity.method_23321());
        
        // Set initial velocity based on player's look direction with an upward component
        class_243 initialDirection = new class_243(
                playerEntity.method_5720().field_1352 * 0.5,
                1.0, // Upward component
                playerEntity.method_5720().field_1350 * 0.5
        ).method_1029();
        
        card.method_7485(
                initialDirection.field_1352,
                initialDirection.field_1351,
                initialDirection.field_1350,
                1.5f, // Speed
                0.0f  // Divergence
        );
        
        card.field_6007 = true;
        card.field_6037 = true;
        
        // Set the card's owner
        card.method_7432(playerEntity);
        
        // Spawn the card
        world.method_8649(card);
    }
    
    /**
     * Resets only the keys that gate behaviour. Start time and next-throw tick are left as they
     * are because marking and startThrowingPhase overwrite them before they are read again.
     */
    private void cleanupAbility(class_1657 playerEntity) {
        AbilityUtils.storeInteger(playerEntity, MARKED_TARGET_KEY, 0);
        AbilityUtils.storeBoolean(playerEntity, THROWING_PHASE_KEY, false);
        AbilityUtils.storeInteger(playerEntity, CARD_COUNT_KEY, 0);
    }

    @Override
    public boolean canPress(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }

    @Override
    public boolean shouldTick(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        // Keeps ticking during cooldown and while armed or running, so expiry and target checks in
        // onTick keep happening.
        return getCooldown(player) > 0 || AbilityUtils.isActive(player, getId());
    }
}
