/*
 * A held breath attack whose cooldown value works as a heat gauge. While held, each tick spawns a
 * ParticleShootingEntity from the eyes and raises the gauge by 1. The hold is forced to stop once
 * the gauge reaches cooldown(player), or when frost_breath or heat_vision is held. The gauge falls
 * only when no held ability is active. onHoldStart plays a sound if the hold actually started.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IHoldableAbility;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.entity.living.ParticleShootingEntity;
import bond.thematic.mod.sounds.ThematicSounds;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_3419;

import org.jetbrains.annotations.NotNull;

public class SuperBreathAbility extends ThematicAbility implements ITickableAbility, IHoldableAbility {

    public SuperBreathAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.HOLD);
    }

    @Override
    public void onHoldStart(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        IHoldableAbility.super.onHoldStart(player, armorStack);
        // The sound plays only when the base hold-start left the ability held down.
        if (isHeldDown(player)) {
            player.method_37908().method_8396(null, player.method_24515(), ThematicSounds.SUPER_BREATH, class_3419.field_15248, 1.0F, 1.0F);
        }
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack, boolean tickCooldown) {
        // This caps continuous use: with cooldown 100 and the gauge at 0, the breath lasts 100
        // ticks. It also makes the breath give way to the two other breath abilities.
        if (getCooldown(playerEntity) >= cooldown(playerEntity) || AbilityUtils.isHeldDown(playerEntity, "frost_breath") || AbilityUtils.isHeldDown(playerEntity, "heat_vision")) {
            AbilityUtils.stopHolding(playerEntity, getId());
        }

        if (AbilityUtils.isHeldDown(playerEntity, getId())) {
            ParticleShootingEntity gust = new ParticleShootingEntity(playerEntity.method_37908(), playerEntity, 2.0F);
            gust.method_33574(playerEntity.method_33571());
            gust.method_24919(playerEntity, playerEntity.method_36455(), playerEntity.method_36454(), 0.0F, 3.0F, 0.0F);
            // Each gust gets a tenth of the ability damage: damage 20 gives 2.0 per gust.
            gust.method_7438(damage(playerEntity) * 0.1);
            // The gust's lifetime is the range with a floor of 10: range 6 gives 10, and range 25
            // gives 25.
            gust.setMaxAge((int) Math.max(10, range(playerEntity)));
            playerEntity.method_37908().method_8649(gust);
            incrementCooldown(playerEntity, 1);
        } else if (!ThematicHelper.hasAbilityHeldDown(playerEntity)) {
            decrementCooldown(playerEntity);
        }
    }

    @Override
    public boolean isBlocked(class_1309 livingEntity) {
        // This blocks the breath from starting while frost_breath or heat_vision is held, on top
        // of the base blocking rules.
        return AbilityUtils.isHeldDown(livingEntity, "frost_breath") || AbilityUtils.isHeldDown(livingEntity, "heat_vision") || super.isBlocked(livingEntity);
    }

    @Override
    public boolean shouldTick(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        // Ticking continues while the gauge is above zero, so it drains after release.
        return !player.method_37908().method_8608() && player.method_5805() && !player.method_7325()
                && (AbilityUtils.isHeldDown(player, getId()) || getCooldown(player) > 0);
    }
}
