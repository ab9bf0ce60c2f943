/*
 * A press ability that, after a delay, damages and lifts targets around a grounded player without
 * launching the player. executePress checks side, cooldown and grounding, starts the cooldown and
 * the "tremor" animation, then schedules groundPound 2000 ms later under the "ground_pound" key.
 * The delayed hit reads range and damage when it runs, not at press time.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

public class GroundPoundNoJumpAbility extends ThematicAbility implements IPressableAbility, ITickableAbility {
    public GroundPoundNoJumpAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }

    @Override
    public boolean isBlocked(class_1309 livingEntity) {
        return !livingEntity.method_24828();
    }

    public void groundPound(class_1657 playerEntity) {
        if (playerEntity.method_37908().field_9236) return;
        // Half the range is passed as the middle size argument, e.g. range 8 gives 8, 4 and 8.
        AbilityUtils.aoeTargets(playerEntity, (float) range(playerEntity), (float) range(playerEntity) / 2f, (float) range(playerEntity)).forEach(entity -> {
            entity.method_5643(entity.method_48923().method_48802(playerEntity), (float) this.damage(playerEntity));
            // Adds 0.5 to each target's vertical speed, less than the 0.75 GroundPoundAbility adds
            // on landing.
            entity.method_18799(entity.method_18798().method_1031(0, 0.5, 0));
            entity.field_6007 = true;
            entity.field_6037 = true;
        });
    }

    @Override
    public void onPress(class_1657 playerEntity, class_1799 armorStack) {
        if (playerEntity.method_37908().field_9236) return;
        executePress(playerEntity, armorStack);
    }

    private void executePress(class_1657 playerEntity, class_1799 armorStack) {
        if (playerEntity.method_37908().method_8608()) return;
        if (getCooldown(playerEntity) > 0) return;
        // Grounding is checked after the cooldown check but before the cooldown is set, so an
        // airborne press costs no cooldown.
        if (isBlocked(playerEntity)) return;
        incrementCooldown(playerEntity, this.cooldown(playerEntity));
        AbilityUtils.triggerAnimation(playerEntity, this.getAnimation());
        // During the 2000 ms the player may move or leave the ground; groundPound does not recheck
        // isBlocked, it only checks the side.
        scheduleTaskMilliseconds("ground_pound", 2000L, server -> {
            groundPound(playerEntity);
        });
    }

    public String getAnimation() {
        return "tremor";
    }

    @Override
    public boolean shouldTick(class_1657 player, class_1799 armorStack) {
        // Ticking stops once the cooldown reaches zero, and onTick decrements only when
        // tickCooldown is true.
        return getCooldown(player) > 0 && !player.method_37908().field_9236;
    }

    @Override
    public void onTick(@NotNull class_1657 player, class_1799 armorStack, boolean tickCooldown) {
        if (tickCooldown) decrementCooldown(player);
    }

    @Override
    public boolean canPress(class_1657 player, class_1799 armorStack) {
        // Like GroundPoundAbility, isBlocked is not part of this check; executePress applies it.
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }
}
