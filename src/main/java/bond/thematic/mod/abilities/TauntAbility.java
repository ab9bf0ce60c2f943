/*
 * A server-side press with no remaining cooldown, and a target within range, marks the ability
 * active for duration(player). The press also gives the player field_5907 at amplifier 4 and
 * field_5910 at amplifier 3. On each active server tick, the stored target is put through the
 * force look step. When the cooldown has run out while the ability is still active, the tick
 * instead calls setActive with cooldown(player) and false, then returns. shouldTick keeps ticks
 * coming while the cooldown is positive or the ability is active.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1314;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

public class TauntAbility extends ThematicAbility implements IPressableAbility, ITickableAbility {

    public TauntAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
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

        // isBlocked is checked before the cooldown, so a target out of range stops the press even
        // when the cooldown is zero.
        if (playerEntity.method_37908().field_9236 || isBlocked(playerEntity)) {
            return;
        }

        if (getCooldown(playerEntity) <= 0) {
            AbilityUtils.setActive(playerEntity, getId(), duration(playerEntity), true);
            playerEntity.method_6092(new class_1293(ThematicStatusEffects.field_5907, duration(playerEntity), 4));
            playerEntity.method_6092(new class_1293(ThematicStatusEffects.field_5910, duration(playerEntity), 3));
        }
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, class_1799 armorStack, boolean tickCooldown) {
        super.tick(playerEntity, armorStack, tickCooldown);

        if (playerEntity.method_37908().field_9236) {
            return;
        }

        // This switch returns early, so on that tick neither the look step nor decrementCooldown
        // runs.
        if (AbilityUtils.getCooldown(playerEntity, getId()) <= 0 && AbilityUtils.isActive(playerEntity, getId())) {
            AbilityUtils.setActive(playerEntity, getId(), cooldown(playerEntity), false);
            return;
        }
        //force look
        if (AbilityUtils.isActive(playerEntity, getId())) {
            class_1297 target = getTarget(playerEntity);
            // A missing target, or the player itself, is skipped.
            if (target != null && target != playerEntity) {
                // Only class_1314 targets get method_5951 with 180f and 180f; every other target
                // goes straight to method_5702.
                if (target instanceof class_1314 pathAwareEntity) {
                    pathAwareEntity.method_5951(playerEntity, 180f, 180f);
                }
                // method_5702 receives the value from the player's method_5671().method_9219() and
                // the player's position from method_19538.
                target.method_5702(playerEntity.method_5671().method_9219(), playerEntity.method_19538());
            }
        }
        // Runs on every server tick that gets past the checks above, whether the ability is active
        // or not.
        decrementCooldown(playerEntity);
    }


    @Override
    public boolean isBlocked(class_1309 livingEntity) {
        // The target is read from the TARGET component. With no target the method returns false,
        // so the press is not blocked.
        class_1297 target = EntityComponents.TARGET.get(livingEntity).getTarget(livingEntity.method_37908());
        if (target == null) {
            return false;
        }
        float distance = livingEntity.method_5739(target);
        float maxDistance = (float) range(livingEntity);
        // Example: with a range of 10, a distance of 10.0 gives false and the press goes on, while
        // 10.5 gives true and blocks it.
        return distance > maxDistance;
    }

    @Override
    public boolean requiresTarget() {
        return true;
    }

    @Override
    public boolean canPress(class_1657 player, class_1799 armorStack) {
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }

    @Override
    public boolean shouldTick(class_1657 player, class_1799 armorStack) {
        // Ticks continue through both the active time and the cooldown that follows it.
        return getCooldown(player) > 0 || AbilityUtils.isActive(player, getId());
    }
}
