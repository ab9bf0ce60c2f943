/*
 * Implements a pressed, targeted ability. onPress checks that the ability is not blocked and is
 * off cooldown, then stores the target and the activation tick in per-player ability data. It then
 * moves the player to a point derived from the target's position and look vector, and hits the
 * target with damage and several effects. The ability is marked active with the vibrating flag
 * set. While it stays active, onTick keeps steering the player toward that same point, and every
 * fifth world tick it adds smaller damage and tops up stun and INVADED. The invasion ends once the
 * stored target no longer resolves or fails method_5805, which clears the stored target and the
 * flag.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.DefaultOptions;
import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_3417;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ThoraticInvasionAbility extends ThematicAbility implements IPressableAbility, ITickableAbility {

    /**
     * These are the keys for per-player invasion state kept through AbilityUtils. The target key
     * is read back on each tick by handleThoraticInvasion, and the vibrating key is read by
     * isVibrating.
     */
    private static final String TI_TARGET_ENTITY_ID_KEY = "thoraticInvasionTargetId";
    private static final String TI_ACTIVATION_TIME_KEY = "thoraticInvasionActivationTime";
    private static final String TI_VIBRATION_START_KEY = "thoraticInvasionVibrationStart";
    private static final String TI_IS_VIBRATING_KEY = "thoraticInvasionIsVibrating";

    /**
     * These are effect lengths passed to class_1293. refreshInvasionEffects reuses STUN_DURATION /
     * 2, which is 50, for its top-ups.
     */
    private static final int STUN_DURATION = 100;
    private static final int WITHER_DURATION = 120;
    private static final int CONFUSION_DURATION = 160;
    /**
     * This is passed to setActive as the active length when the invasion begins.
     */
    private static final int VIBRATION_DURATION = 10;

    public ThoraticInvasionAbility(@NotNull String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
    }

    /**
     * Checks if the provided entity is currently in the vibrating state of a Thoratic Invasion.
     * @param livingEntity The entity to check.
     * @return True if the entity is actively vibrating from this ability.
     */
    public static boolean isVibrating(@Nullable class_1309 livingEntity) {
        // The active check uses the literal id "thoratic_invasion", not getId(). Both that check
        // and the stored flag must hold.
        if (livingEntity == null) return false;
        // Check if our ability is active and our specific vibrating flag is true
        return AbilityUtils.isActive(livingEntity, "thoratic_invasion")
                && AbilityUtils.getBoolean(livingEntity, TI_IS_VIBRATING_KEY);
    }


    @Override
    public boolean requiresTarget() {
        return true;
    }

    @Override
    public boolean hasTarget(@Nullable class_1309 livingEntity) {
        if (livingEntity == null) return false;
        
        // Only a target that is a class_1309 and passes method_5805 counts. Which entity getTarget
        // picks is decided by the base class.
        class_1297 target = getTarget(livingEntity);
        return target instanceof class_1309 && target.method_5805();
    }

    @Override
    public boolean isBlocked(@Nullable class_1309 livingEntity) {
        if (livingEntity == null) return true;
        
        // The ability is blocked when the base class blocks it, when the target is not a
        // class_1309, when method_6057 fails against the target, or when method_5739 to the target
        // exceeds range(). The default range from getDefaultData is 30.0, so a value of 31 is
        // rejected.
        if (super.isBlocked(livingEntity)) return true;

        class_1297 targetEntity = getTarget(livingEntity);
        if (!(targetEntity instanceof class_1309)) {
            return true;
        }

        if (!livingEntity.method_6057(targetEntity)) {
            return true;
        }

        return livingEntity.method_5739(targetEntity) > range(livingEntity);
    }

    @Override
    public void onPress(@Nullable class_1657 playerEntity, @Nullable class_1799 armorStack) {
        // Because of these early returns, a blocked or cooling-down press changes no stored state.
        if (playerEntity == null || playerEntity.method_37908() == null || isBlocked(playerEntity)) return;
        if (getCooldown(playerEntity) > 0) return;

        class_1297 targetEntity = getTarget(playerEntity);
        if (targetEntity instanceof class_1309 target) {
            
            // Store target and reset vibrating state
            AbilityUtils.storeEntity(playerEntity, TI_TARGET_ENTITY_ID_KEY, target);
            AbilityUtils.storeBoolean(playerEntity, TI_IS_VIBRATING_KEY, false);
            // The world time is cast to int when stored.
            AbilityUtils.storeInteger(playerEntity, TI_ACTIVATION_TIME_KEY, (int)playerEntity.method_37908().method_8510());
            
            performInstantTeleportAndInvasion(playerEntity, target);
            
            // This sound plays after the one played inside performInstantTeleportAndInvasion.
            playerEntity.method_5783(class_3417.field_14956, 1.0f, 2.0f);
        }
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack, boolean tickCooldown) {
        // The base tick runs on every call, whether or not an invasion is active.
        super.tick(playerEntity, armorStack, tickCooldown);

        if (AbilityUtils.isActive(playerEntity, getId())) {
            handleThoraticInvasion(playerEntity);
        }
    }

    private void performInstantTeleportAndInvasion(@NotNull class_1657 playerEntity, @NotNull class_1309 target) {
        class_243 targetPos = target.method_19538();
        class_243 targetLook = target.method_5828(1.0f);
        // The invasion point comes from the target's method_19538 and its method_5828 look vector,
        // combined through method_1020 and method_1021 with factor 0.8. maintainInvasionPosition
        // computes the same point on each tick, so the two must change together.
        class_243 invasionPos = targetPos.method_1020(targetLook.method_1021(0.8));
        
        playerEntity.method_20620(invasionPos.field_1352, invasionPos.field_1351, invasionPos.field_1350);
        
        playerEntity.method_18799(class_243.field_1353);
        playerEntity.field_6037 = true;
        playerEntity.field_6017 = 0.0f;

        // Damage and effects land before the vibrating flag and the active state are written.
        applyInvasionEffects(playerEntity, target);
        
        AbilityUtils.storeBoolean(playerEntity, TI_IS_VIBRATING_KEY, true);
        AbilityUtils.storeInteger(playerEntity, TI_VIBRATION_START_KEY, (int)playerEntity.method_37908().method_8510());
        // onTick drives handleThoraticInvasion only while AbilityUtils.isActive holds for getId().
        // This is where the active state is set, with VIBRATION_DURATION as its length.
        setActive(playerEntity, VIBRATION_DURATION, true);
        
        triggerInvasionAnimation(playerEntity);
        
        playerEntity.method_5783(class_3417.field_23116, 1.0f, 2.0f);
    }
    
    private void handleThoraticInvasion(@NotNull class_1657 playerEntity) {
        class_1937 world = playerEntity.method_37908();
        class_1297 targetEntity = AbilityUtils.getEntity(playerEntity, TI_TARGET_ENTITY_ID_KEY, world);

        // If the stored id does not resolve to a class_1309 in this world, or the entity fails
        // method_5805, the invasion ends with wasSuccessful false.
        if (!(targetEntity instanceof class_1309 target) || !target.method_5805()) {
            endThoraticInvasion(playerEntity, false);
            return;
        }

        maintainInvasionPosition(playerEntity, target);
        
        // Refresh damage is damage() times 0.05. With the default of 35.0, each refresh deals
        // 1.75, and four refreshes per 20 ticks total 7.
        if (world.method_8510() % 5 == 0) {
            refreshInvasionEffects(playerEntity, target);
        }
    }

    private void maintainInvasionPosition(@NotNull class_1657 playerEntity, @NotNull class_1309 target) {
        class_243 targetPos = target.method_19538();
        class_243 targetLook = target.method_5828(1.0f);
        class_243 invasionPos = targetPos.method_1020(targetLook.method_1021(0.8));
         class_243 currentPos = playerEntity.method_19538();
        class_243 adjustment = invasionPos.method_1020(currentPos);
        // When method_1027 of the offset exceeds 0.25, half the offset (method_1021 with 0.5) goes
        // to method_18799. Otherwise class_243.field_1353 is passed.
        if (adjustment.method_1027() > 0.25) {
            playerEntity.method_18799(adjustment.method_1021(0.5));
        } else {
            playerEntity.method_18799(class_243.field_1353);
        }
        playerEntity.field_6037 = true;
    }

    private void applyInvasionEffects(@NotNull class_1657 playerEntity, @NotNull class_1309 target) {
        // There is one hit of damage(), 35.0 by default, followed by six effects with amplifiers
        // from 1 to 3.
        class_1282 damageSource = playerEntity.method_48923().method_48802(playerEntity);
        target.method_5643(damageSource, (float)damage(playerEntity));
        target.method_6092(new class_1293(ThematicStatusEffects.INVADED, STUN_DURATION, 1));
        target.method_6092(new class_1293(ThematicStatusEffects.STUN, STUN_DURATION, 1));
        target.method_6092(new class_1293(class_1294.field_5920, WITHER_DURATION, 1));
        target.method_6092(new class_1293(class_1294.field_5916, CONFUSION_DURATION, 2));
        target.method_6092(new class_1293(class_1294.field_5909, STUN_DURATION, 3));
        target.method_6092(new class_1293(class_1294.field_5911, STUN_DURATION, 2));
    }

    private void refreshInvasionEffects(@NotNull class_1657 playerEntity, @NotNull class_1309 target) {
        float continuousDamage = (float)damage(playerEntity) * 0.05f;
        target.method_5643(playerEntity.method_48923().method_48802(playerEntity), continuousDamage);
        // Stun and INVADED are reapplied at half length only after they have lapsed, so running
        // instances are not overwritten every fifth tick.
        if (!target.method_6059(ThematicStatusEffects.STUN)) {
            target.method_6092(new class_1293(ThematicStatusEffects.STUN, STUN_DURATION / 2, 1));
        }
        if (!target.method_6059(ThematicStatusEffects.INVADED)) {
            target.method_6092(new class_1293(ThematicStatusEffects.INVADED, STUN_DURATION / 2, 1));
        }
    }

    private void triggerInvasionAnimation(@NotNull class_1657 playerEntity) {
        AbilityUtils.triggerAnimation(playerEntity, "thoratic_invasion");
    }
    
    private void endThoraticInvasion(@NotNull class_1657 playerEntity, boolean wasSuccessful) {
        // Clearing the flag makes isVibrating return false, and setActive with 0 and false takes
        // the ability out of the active state that onTick checks.
        AbilityUtils.storeEntity(playerEntity, TI_TARGET_ENTITY_ID_KEY, null);
        AbilityUtils.storeBoolean(playerEntity, TI_IS_VIBRATING_KEY, false);
        setActive(playerEntity, 0, false);
        playerEntity.method_18799(class_243.field_1353);
        playerEntity.field_6037 = true;
        if (wasSuccessful) {
            playerEntity.method_5783(class_3417.field_14964, 1.0f, 1.5f);
        } else {
            playerEntity.method_5783(class_3417.field_14879, 1.0f, 0.5f);
        }
    }

    @Override
    public boolean blockMovement(@Nullable class_1309 livingEntity) {
        // Movement is blocked under the same active condition that lets onTick run the invasion.
        return livingEntity != null && AbilityUtils.isActive(livingEntity, getId());
    }

    @Override
    public @NotNull DefaultOptions getDefaultData() {
        // These defaults feed the cooldown(), range() and damage() calls above.
        return new DefaultOptions.Builder()
                .cooldown(24)
                .duration(8)
                .range(30.0)
                .damage(35.0)
                .build();
    }
}
