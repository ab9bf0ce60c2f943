/*
 * Press ability that, while the player holds an AquamanTrident, starts a timed rush in which each
 * server tick hits and launches every entity in range. A press stores duration(player) as the
 * ability's counter. onTick counts that counter down while hitting targets, and at zero it
 * deactivates with cooldown(player), which later ticks count down. shouldTick keeps ticks coming
 * only while the ability is active or cooling down, and canPress refuses presses during the
 * cooldown.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.item.weapons.AquamanTrident;

import net.minecraft.class_1293;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

public class TridentRushAbility extends ThematicAbility implements IPressableAbility, ITickableAbility {

    public TridentRushAbility(String abilityId, IAbilityLike.AbilityType type) {
        // The ability always registers as PRESS; the type argument is never passed on.
        super(abilityId, IAbilityLike.AbilityType.PRESS);
    }

    @Override
    public void onPress(class_1657 playerEntity, class_1799 armorStack) {
        super.press(playerEntity, armorStack);
        
        if (playerEntity.method_37908().field_9236) {
            // Client: do nothing
            return;
        }
        
        // Server: execute the ability logic
        executePress(playerEntity, armorStack);
    }
    
    private void executePress(class_1657 playerEntity, class_1799 armorStack) {
        super.press(playerEntity, armorStack);
        
        // This checks the selected inventory stack, while isBlocked checks the stack in equipment
        // slot field_6173.
        class_1799 weapon = playerEntity.method_31548().method_7391();
        if (!(weapon.method_7909() instanceof AquamanTrident))
            return;
        if (playerEntity.method_37908().field_9236)
            return;
        if (getCooldown(playerEntity) <= 0) {
            AbilityUtils.setActive(playerEntity, getId(), duration(playerEntity), true);
        }
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, class_1799 armorStack, boolean tickCooldown) {
        if (playerEntity.method_37908().field_9236)
            return;
        if (AbilityUtils.isActive(playerEntity, getId())) {
            // While the ability is active, the cooldown counter holds the remaining rush time.
            // Once it reaches 0, setActive switches the ability off and loads cooldown(player)
            // into that same counter.
            if (getCooldown(playerEntity) <= 0) {
                AbilityUtils.setActive(playerEntity, getId(), cooldown(playerEntity), false);
            } else {
                playerEntity.method_23667(playerEntity.method_6058(), true);
                AbilityUtils.aoeTargets(playerEntity, range(playerEntity))  // Damage/dash for each entity in range
                    .forEach(entity -> {
                        entity.method_5643(entity.method_48923().method_48802(playerEntity), (float) damage(playerEntity));
                        entity.method_6092(new class_1293(ThematicStatusEffects.BLEED, 30, 10));
                        // Knockback is the look vector scaled by 0.5 horizontally and 1.25
                        // vertically: looking level along x, (1, 0, 0) becomes (0.5, 0, 0), and
                        // any upward look lifts targets more steeply. Each hit also applies BLEED
                        // for 30 ticks at amplifier 10.
                        entity.method_18799(playerEntity.method_5720().method_18805(0.5, 1.25, .5));
                        entity.field_6007 = true;
                        entity.field_6037 = true;
                    });
                decrementCooldown(playerEntity);
            }
        } else {
            decrementCooldown(playerEntity);
        }
    }


    @Override
    public boolean isBlocked(class_1309 livingEntity) {
        class_1799 weapon = livingEntity.method_6118(class_1304.field_6173);
        if (!(weapon.method_7909() instanceof AquamanTrident))
            return true;
        return super.isBlocked(livingEntity);
    }

    @Override
    public boolean canPress(class_1657 player, class_1799 armorStack) {
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }

    @Override
    public boolean shouldTick(class_1657 player, class_1799 armorStack) {
        return (getCooldown(player) > 0 || AbilityUtils.isActive(player, getId()));
    }
}
