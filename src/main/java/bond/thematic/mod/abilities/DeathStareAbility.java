/*
 * Builds a hold ability on the IMeteredAbility framework. That interface's onTick runs every
 * second tick and drives a meter stored under the percentage and target-UUID keys given here, with
 * status texts from the text methods. isConditionMet supplies the meter's condition: the target
 * must be looking at the player. When the meter completes, applyFullMeterEffects resets it to zero
 * and puts the ability on cooldown. For a living target it also plays a sound, spawns stalk
 * particles and applies debuffs to the target and buffs to the player.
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

public class DeathStareAbility extends ThematicAbility implements IMeteredAbility {
    public DeathStareAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.HOLD);
    }

    @Override
    public String getPercentageKey() {
        // These two keys name where the meter's percentage and target UUID are read and written,
        // so renaming either one moves that data.
        return "deathStarePercentage";
    }

    @Override
    public String getTargetUuidKey() {
        return "deathStaredEntityUuid";
    }
    
    @Override
    public class_2561 getConditionFailedText() {
        return class_2561.method_30163("Target not looking at you");
    }

    @Override
    public class_2561 getBarDisplayingText(String targetName){
        return class_2561.method_30163("Staring: " + targetName);
    }

    @Override
    public class_2561 getNewTargetText(String targetName){
        return class_2561.method_30163("Target: " + targetName + " (New)");
    }

    @Override
    public class_2561 getLostTargetText(){
        return class_2561.method_30163("Staring: Lost target");
    }
    
    @Override
    public class_2561 getNoTargetText() {
        return class_2561.method_30163("No Target");
    }
    
    /**
     * The condition holds only while the target looks at this player within the 25.0 limit passed
     * to isTargetLookingAtPlayer.
     */
    @Override
    public boolean isConditionMet(class_1657 player, class_1297 target) {
        // The target has to be looking at the player
        return isTargetLookingAtPlayer(player, target, 25.0);
    }
    
    @Override
    public void applyFullMeterEffects(class_1657 player, class_1297 target) {
        // Reset percentage
        setPercentage(player, 0);
        
        // Set cooldown
        setActive(player, cooldown(player), false);
        
        // A non-living target still uses up the meter and starts the cooldown, but it gets no
        // sound, particles or effects, and the player gets no buffs.
        if (target instanceof class_1309 livingTarget) {
            // Play sound and spawn particles
            class_1937 world = target.method_37908();
            // The sound plays from the target at volume 1.0 and pitch 0.7.
            livingTarget.method_5783(class_3417.field_14627, 1.0f, 0.7f);
            
            // When the stalk particle system field is null, the particles are skipped, but the
            // effects below still apply.
            if(ThematicParticleSystems.STALK_SYSTEM != null) {
                ThematicParticleSystems.STALK_SYSTEM.spawn(
                        world,
                        livingTarget.method_19538(),
                        new PositionParticle(
                                livingTarget.method_23317(), livingTarget.method_23318(), livingTarget.method_23321()
                        )
                );
            }
            
            // Apply effects to target
            applyTargetEffects(livingTarget, player);
            
            // Apply benefits to player
            applyPlayerEffects(player);
        }
    }
    
    private void applyTargetEffects(class_1309 target, class_1657 player) {
        int amp = amplifier(player);
        // Target effects last three times duration(...), e.g. 100 gives 300 ticks; two of them use
        // the player's amplifier and two use fixed levels, while the stun is always 60 ticks at
        // level 0.
        int dur = duration(player) * 3;
    
        target.method_6092(new class_1293(class_1294.field_5909, dur, amp));
        target.method_6092(new class_1293(class_1294.field_5920, dur, 0));
        target.method_6092(new class_1293(class_1294.field_5911, dur, amp));
        target.method_6092(new class_1293(ThematicStatusEffects.field_5912, dur, 1));
        target.method_6092(new class_1293(ThematicStatusEffects.STUN, 60, 0));
    
    }
    
    private void applyPlayerEffects(class_1657 player) {
        int amp = amplifier(player);
        // Player buffs last a fixed 900 ticks whatever duration(...) returns; only the amplifier
        // scales, and one of the three uses a fixed level 1.
        int dur = 900;
    
        player.method_6092(new class_1293(class_1294.field_5904, dur, amp));
        player.method_6092(new class_1293(class_1294.field_5924, dur, 1));
        player.method_6092(new class_1293(class_1294.field_5910, dur, amp));
        
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack, boolean tickCooldown) {
        // Calls IMeteredAbility's default onTick directly, so the metering logic runs rather than
        // an inherited tick.
        IMeteredAbility.super.onTick(playerEntity, armorStack, tickCooldown);
    }

    @Override
    public int getTickInterval(@NotNull class_1657 player) {
        // A requested interval of 2 makes onTick run every second tick, half as often as an
        // ability ticking at interval 1.
        return 2;
    }
}
