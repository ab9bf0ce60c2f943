/*
 * Temporarily active ability that, on each active tick, picks one living entity in range at
 * random, turns the player toward it, swings and attacks. Activation plays a one- or two-handed
 * animation, depending on whether the off hand is empty. Deactivation starts the cooldown through
 * setActive. A press needs a clear cooldown, no block, and a ThematicWeapon in the
 * class_1304.field_6173 slot.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITemporarilyActiveAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.item.ThematicWeapon;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.Thematic;

import java.util.List;
import java.util.Objects;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

public class KatanaBlitzAbility extends ThematicAbility implements ITemporarilyActiveAbility {
    public KatanaBlitzAbility(String abilityId, IAbilityLike.AbilityType abilityType) {
        // A null type fails at construction with the given message, not later during use.
        super(abilityId, Objects.requireNonNull(abilityType, "AbilityType cannot be null"));
    }

    @Override
    public void onActiveTick(class_1657 playerEntity, class_1799 armorStack) {
        List<class_1309> entityList = AbilityUtils.aoeTargets(playerEntity, this.range(playerEntity));

        class_1309 target = null;

        // With n targets, nextInt(n) picks an index from 0 to n-1. A single target is taken
        // directly, and an empty list leaves target null, so that tick does nothing.
        if (entityList.size() > 1)
            target = entityList.get(Thematic.random.nextInt(entityList.size()));
        else if (entityList.size() == 1)
            target = entityList.get(0);

        // Face a random target in range, swing and attack it
        if (target != null) {
            // The player is turned toward the target's position before the swing and attack, so
            // the attack follows the new facing.
            playerEntity.method_5702(target.method_5671().method_9219(), target.method_19538());
            playerEntity.method_23667(playerEntity.method_6058(), true);

            playerEntity.method_7324(target);
            playerEntity.method_7263();
        }
    }

    @Override
    public void onActivate(class_1657 player, class_1799 armorStack) {
        this.triggerAnimationSafely(player);
    }

    @Override
    public void onDeactivate(class_1657 player, class_1799 armorStack) {
        // The cooldown is started only when the blitz ends, not when it begins.
        this.setActive(player, this.cooldown(player), false);
    }

    @Override
    public boolean canPress(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        if (getCooldown(player) > 0 || isBlocked(player))
            return false;

        class_1799 mainHandStack = player.method_6118(class_1304.field_6173);
        return (mainHandStack != null && mainHandStack.method_7909() instanceof ThematicWeapon);
    }

    @Override
    public boolean isBlocked(class_1309 livingEntity) {
        if (livingEntity == null)
            return false;

        class_1799 mainHandStack = livingEntity.method_6118(class_1304.field_6173);
        if (mainHandStack == null)
            return false;

        class_1792 mainHandItem = mainHandStack.method_7909();
        if (!(mainHandItem instanceof ThematicWeapon))
            return false;

        return super.isBlocked(livingEntity);
    }

    private void triggerAnimationSafely(class_1657 playerEntity) {
        if (playerEntity == null)
            return;

        class_1799 offHandStack = playerEntity.method_6079();
        // A null or empty off-hand stack selects the one-hand animation, and anything else selects
        // the two-hand one.
        String animationPath = (offHandStack == null || offHandStack.method_7960())
                ? "katana_blitz_1hand" : "katana_blitz_2hand";

        AbilityUtils.triggerAnimation(playerEntity, animationPath);
    }
}
