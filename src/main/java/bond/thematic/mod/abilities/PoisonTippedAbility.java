/*
 * Pressable timed ability. A server-side press while off cooldown marks it active with
 * duration(player). onTick then decrements the counter that setActive set, but only on ticks when
 * a Thematic bow is in the main hand. When that counter reaches zero while the ability is active,
 * it is switched off with cooldown(player), and the same counter then runs out the cooldown. It
 * also reports +50 Utility and grants stun immunity.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.armors.stat.Stat;
import bond.thematic.api.registries.armors.stat.Stats;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.item.weapons.ThematicBowItem;

import java.util.HashMap;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

/**
 * Activates poison-tipped arrows for a limited duration; the ability only ticks down
 * while a Thematic bow is held in the main hand.
 *
 */
public class PoisonTippedAbility extends ThematicAbility implements IPressableAbility, ITickableAbility {

    public PoisonTippedAbility(String abilityId, IAbilityLike.AbilityType type) {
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
        super.press(playerEntity, armorStack);

        // This repeats onPress's client check, so a direct call also does nothing on the client.
        if (playerEntity.method_37908().field_9236 || getCooldown(playerEntity) > 0) {
            return;
        }

        AbilityUtils.setActive(playerEntity, getId(), duration(playerEntity), true);
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, class_1799 armorStack, boolean tickCooldown) {
        if (playerEntity.method_37908().field_9236) {
            return;
        }
        
        // Without a Thematic bow in the main hand the method returns before decrementing, so the
        // remaining time is paused rather than lost.
        if (!(playerEntity.method_6047().method_7909() instanceof ThematicBowItem)) {
            return;
        }

        // An active ability with its counter at zero has used up its duration, so it switches to
        // inactive with cooldown(player), returning so that this tick does not also decrement.
        if (AbilityUtils.getCooldown(playerEntity, getId()) <= 0) {
            if (AbilityUtils.isActive(playerEntity, getId())) {
                AbilityUtils.setActive(playerEntity, getId(), cooldown(playerEntity), false);
                return;
            }
        }

        // This line is reached both while the ability is active with time left and while it is
        // inactive and counting down its cooldown.
        decrementCooldown(playerEntity);
    }
    
    @Override
    public HashMap<Stat, Integer> getEffectedStats() {
        HashMap<Stat, Integer> stats = new HashMap<>();

        // Utility +50 is the only stat this ability reports.
        stats.put(Stats.UTILITY, 50);

        return stats;
    }
    
    @Override
    public boolean stunImmunity(class_1309 livingEntity) {
        return true;
    }

    @Override
    public boolean canPress(class_1657 player, class_1799 armorStack) {
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }

    @Override
    public boolean shouldTick(class_1657 player, class_1799 armorStack) {
        // The ability keeps ticking through both the active phase and the cooldown phase.
        return getCooldown(player) > 0 || AbilityUtils.isActive(player, getId());
    }
}
