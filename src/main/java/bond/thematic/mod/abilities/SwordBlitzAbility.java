/*
 * Pressing while a ThematicWeapon is in the main hand marks the ability active for
 * duration(player). Each tick after that, while AbilityUtils still reports it active, the player
 * gets a field_5904 effect. On every fifth tick of the player's age, each valid living target
 * within range(player) also gets a field_5911 effect and 1.0 damage. tick and press only forward
 * to onTick and onPress. The atomic flag belongs to the instance, so while one onTick call holds
 * it, any other onTick call on the same object returns at once, whatever player it is for.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.item.ThematicWeapon;
import bond.thematic.api.util.AbilityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.class_1293;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

public class SwordBlitzAbility extends ThematicAbility implements IPressableAbility, ITickableAbility {
    /**
     * Set while an onTick call is running; compareAndSet lets only one caller in until the finally
     * block clears it.
     */
    private final AtomicBoolean isProcessingTick = new AtomicBoolean(false);

    public SwordBlitzAbility(String abilityId, IAbilityLike.AbilityType type) {
        // A null type throws NullPointerException here, before the superclass receives it.
        super(abilityId, Objects.requireNonNull(type, "AbilityType cannot be null"));
    }

    @Override
    public void tick(class_1657 playerEntity, class_1799 armorStack, boolean tickCooldown) {
        this.onTick(playerEntity, armorStack, tickCooldown);
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack, boolean tickCooldown) {
        if (playerEntity == null || armorStack == null) {
            return;
        }

        // Thread-safe reentrancy protection
        if (!isProcessingTick.compareAndSet(false, true)) {
            return; // Already processing
        }

        try {
            // The superclass tick runs before the active check, so it still runs on ticks where
            // the ability is no longer active.
            if (tickCooldown) {
                super.tick(playerEntity, armorStack, tickCooldown);
            }

            if (!AbilityUtils.isActive(playerEntity, getId())) {
                return;
            }

            // This runs before the weapon and age checks, so the effect is renewed on every active
            // tick even when no hit happens.
            temporarilyActive(playerEntity, this);

            // Safe item access with null checks
            class_1799 mainHandStack = playerEntity.method_6118(class_1304.field_6173);
            if (mainHandStack == null || !(mainHandStack.method_7909() instanceof ThematicWeapon)) {
                return;
            }

            // Only hit targets every 5 ticks
            int playerAge = playerEntity.field_6012;
            // Example: at ages 100, 105 and 110 targets are hit; at ages 101 to 104 the method
            // returns after applying the effect above.
            if (playerAge % 5 != 0) {
                return;
            }

            // Safe entity fetching with null/empty checks
            List<class_1309> livingEntities = safeFetchTargets(playerEntity);
            
            // Make a copy to prevent ConcurrentModificationException
            List<class_1309> entitiesCopy = new ArrayList<>(livingEntities);
            
            for (class_1309 entity : entitiesCopy) {
                if (!canSafelyHit(playerEntity, entity)) {
                    continue;
                }

                // Each valid target gets field_5911 with duration 200 at amplifier 1, then 1.0
                // damage from a source built with the player's method_48923().method_48802.
                entity.method_6092(new class_1293(ThematicStatusEffects.field_5911, 200, 1));
                
                float damage = 1.0f;
                entity.method_5643(playerEntity.method_48923().method_48802(playerEntity), damage);
            }
        } finally {
            // Always reset the flag
            isProcessingTick.set(false);
        }
    }

    @Override
    public boolean shouldTick(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        // Ticking depends only on the active state, so the weapon and age checks are all made
        // inside onTick.
        return AbilityUtils.isActive(player, getId());
    }

    @Override
    public void press(class_1657 playerEntity, class_1799 armorStack) {
        this.onPress(playerEntity, armorStack);
    }

    @Override
    public void onPress(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack) {
        if (playerEntity == null || armorStack == null) {
            return;
        }
        
        class_1799 mainHandStack = playerEntity.method_6118(class_1304.field_6173);
        if (mainHandStack == null || !(mainHandStack.method_7909() instanceof ThematicWeapon)) {
            return;
        }

        // Without a ThematicWeapon in the main hand the press returns early and no state changes.
        AbilityUtils.setActive(playerEntity, getId(), duration(playerEntity), true);
    }

    /**
     * Safe target fetching with null/empty checks
     */
    private List<class_1309> safeFetchTargets(class_1657 playerEntity) {
        if (playerEntity == null) {
            return new ArrayList<>();
        }
        
        // Get range safely
        double safeRange = range(playerEntity);
        
        try {
            List<class_1309> targets = AbilityUtils.aoeTargets(playerEntity, safeRange);
            // A null result becomes an empty list, and any exception from aoeTargets does too, so
            // a failed lookup only skips hitting on that tick.
            return targets != null ? new ArrayList<>(targets) : new ArrayList<>();
        } catch (Exception e) {
            // Silent fallback
            return new ArrayList<>();
        }
    }

    /**
     * Safe entity hit validation
     */
    private boolean canSafelyHit(class_1657 attacker, class_1309 target) {
        // Excludes null, the attacker itself, any target whose method_5805 returns false, and any
        // target whose method_7325 returns true.
        return target != null && 
               target != attacker && 
               target.method_5805() && 
               !target.method_7325();
    }

    @Override
    public void temporarilyActive(class_1657 playerEntity, ThematicAbility ability) {
        // Gives field_5904 with duration 60 at amplifier 1, and only while the given ability is
        // active; onTick passes this.
        if (AbilityUtils.isActive(playerEntity, ability.getId())) {
            playerEntity.method_6092(new class_1293(ThematicStatusEffects.field_5904, 60, 1));
        }
    }
}
