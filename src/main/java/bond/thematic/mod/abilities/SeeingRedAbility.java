/*
 * A press ability that needs a living target stored in the TARGET entity component. While active
 * on the server, it spawns one BeamEntity per tick that carries damage(player) along with generic
 * and ignite effects. Pressing marks it active for duration(player); when the counter runs out
 * while active, it switches to inactive with cooldown(player). Without a living target the ability
 * counts as blocked, which refuses presses and hands ticks to the base class. Client-side event
 * hooks are registered through SeeingRedUtil under this ability's id.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.ability.effect.client.SeeingRedUtil;
import bond.thematic.api.registries.armors.effect.AbilityEffect;
import bond.thematic.api.registries.armors.effect.AbilityEffects;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.entity.living.BeamEntity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2183;

import org.jetbrains.annotations.NotNull;

public class SeeingRedAbility extends ThematicAbility implements IPressableAbility, ITickableAbility {

    public SeeingRedAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
    }

    @Override
    public void localEvents() {
        super.localEvents();
        SeeingRedUtil.registerEvents(getId());
    }

    @Override
    public boolean canPress(class_1657 player, class_1799 armorStack) {
        // isBlocked is overridden below, so a press with no living target is refused here.
        return getCooldown(player) <= 0 && !isBlocked(player);
    }

    @Override
    public void onPress(class_1657 playerEntity, class_1799 armorStack) {
        super.press(playerEntity, armorStack);

        // Rechecks the cooldown after super.press, so only a ready server-side press starts the
        // active phase.
        if (playerEntity.method_37908().field_9236 || getCooldown(playerEntity) > 0) return;
        AbilityUtils.setActive(playerEntity, getId(), duration(playerEntity), true);
    }

    @Override
    public boolean shouldTick(class_1657 player, class_1799 armorStack) {
        return AbilityUtils.isActive(player, getId()) || getCooldown(player) > 0;
    }

    public int getTickInterval(class_1657 player, class_1799 armorStack) {
        // An interval of 1 while active makes the beam fire every tick.
        return AbilityUtils.isActive(player, getId()) ? 1 : 20;
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, class_1799 armorStack, boolean tickCooldown) {
        if (playerEntity.method_37908().field_9236)
            return;

        // While blocked, the base tick runs instead of this one. Neither the beam nor the
        // end-of-active switch happens until a living target exists again.
        if (isBlocked(playerEntity)) {
            super.tick(playerEntity, armorStack, tickCooldown);
            return;
        }

        // The active phase has ended: switch to inactive with the full cooldown and return,
        // skipping the beam and the decrement on this call.
        if (AbilityUtils.getCooldown(playerEntity, getId()) <= 0 && AbilityUtils.isActive(playerEntity, getId())) {
            AbilityUtils.setActive(playerEntity, getId(), cooldown(playerEntity), false);
            return;
        }

        if (AbilityUtils.isActive(playerEntity, getId())) {
            class_1297 entityTarget = getTarget(playerEntity);
            if (entityTarget instanceof class_1309 target) {
                // Passes a point 1.25 above the target's position, recomputed each tick so it
                // follows a moving target.
                playerEntity.method_5702(class_2183.class_2184.field_9851,
                        target.method_19538().method_1031(0, 1.25, 0));
            }
            List<AbilityEffect> effects = new ArrayList<>();
            effects.add(AbilityEffects.GENERIC_EFFECT);
            effects.add(AbilityEffects.IGNITE_EFFECT);

            // A fresh effect list and beam are built each tick; the beam carries damage(player) as
            // a float.
            var laser = new BeamEntity(playerEntity.method_37908(), playerEntity, (float) damage(playerEntity), effects);
            laser.method_33574(playerEntity.method_33571());
            // The beam is launched using the player's two angle values, with 0, 100, 0 as the
            // remaining arguments.
            laser.method_24919(playerEntity, playerEntity.method_36455(), playerEntity.method_36454(), 0, 100, 0);

            playerEntity.method_37908().method_8649(laser);
        }

        if (tickCooldown) {
            // The counter steps only on tick calls where tickCooldown is set, in both the active
            // and cooldown phases.
            decrementCooldown(playerEntity);
        }
    }

    @Override
    public boolean isBlocked(class_1309 livingEntity) {
        // instanceof is false for null, so an absent target also blocks. The base rule is
        // consulted only when a living target exists.
        if (!(EntityComponents.TARGET.get(livingEntity).getTarget(livingEntity.method_37908()) instanceof class_1309)) {
            return true;
        }

        return super.isBlocked(livingEntity);
    }

    @Override
    public boolean requiresTarget() {
        return true;
    }
}
