/*
 * Puts the wearer into a timed frenzy. Pressing with no cooldown left marks the ability active for
 * duration(...) and applies DEADLY for the same span. On each server tick while active, the wearer
 * faces the current target, calls method_23667 on a random hand and attacks, provided the target's
 * method_5739 is within distance. onTick ends the frenzy once the cooldown runs down, and
 * isBlocked reports blocked whenever no target is within range.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.Thematic;

import java.util.Objects;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

public class FilletAbility extends ThematicAbility implements IPressableAbility, ITickableAbility {

    /**
     * Limit on the target's method_5739 value, shared by isBlocked and the per-tick attack check.
     */
    private final float distance = 6.5f;

    public FilletAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
    }

    @Override
    public void onPress(class_1657 playerEntity, class_1799 armorStack) {
        super.press(playerEntity, armorStack);
        if (playerEntity.method_37908().field_9236) return;

        executePress(playerEntity, armorStack);
    }

    private void executePress(class_1657 playerEntity, class_1799 armorStack) {
        super.press(playerEntity, armorStack);
        if (playerEntity.method_37908().field_9236) return;

        if (getCooldown(playerEntity) <= 0) {
            AbilityUtils.setActive(playerEntity, getId(), duration(playerEntity), true);
            playerEntity.method_6092(new class_1293(ThematicStatusEffects.DEADLY, duration(playerEntity), 2));
        }
    }

    @Override
    public boolean isBlocked(class_1309 livingEntity) {
        // Blocked when getTarget returns null or the target's method_5739 exceeds 6.5; a value of
        // exactly 6.5 is not blocked.
        return getTarget(livingEntity) == null || Objects.requireNonNull(getTarget(livingEntity)).method_5739(livingEntity) > distance;
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, class_1799 armorStack, boolean tickCooldown) {
        if (playerEntity.method_37908().field_9236) return;
        // When the cooldown reaches zero while still active, the ability is switched off with
        // cooldown(...) passed as setActive's third argument. The tick then returns before
        // decrementCooldown runs.
        if (AbilityUtils.getCooldown(playerEntity, getId()) <= 0 && AbilityUtils.isActive(playerEntity, getId())) {
            AbilityUtils.setActive(playerEntity, getId(), cooldown(playerEntity), false);
            return;
        }

        if (AbilityUtils.isActive(playerEntity, getId())) {
            // Face the target and attack it with a random hand while in range
            class_1297 target = getTarget(playerEntity);
            if (target != null && target.method_5739(playerEntity) <= distance) {
                playerEntity.method_5702(target.method_5671().method_9219(), target.method_19538());
                // The hand is chosen at random on each tick, and the attack repeats on every tick
                // that the target stays in range.
                if (Thematic.random.nextBoolean())
                    playerEntity.method_23667(class_1268.field_5808, true);
                else
                    playerEntity.method_23667(class_1268.field_5810, true);
                playerEntity.method_7324(target);
            }
        }
        // Runs on every server tick that does not end the frenzy, whether or not a target was
        // attacked.
        decrementCooldown(playerEntity);
    }

    @Override
    public boolean requiresTarget() {
        return true;
    }

    @Override
    public class_124 targetColor() {
        return class_124.field_1079;
    }

    @Override
    public boolean canPress(class_1657 player, class_1799 armorStack) {
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }

    @Override
    public boolean shouldTick(class_1657 player, class_1799 armorStack) {
        return getCooldown(player) > 0 || AbilityUtils.isActive(player, getId());
    }
}
