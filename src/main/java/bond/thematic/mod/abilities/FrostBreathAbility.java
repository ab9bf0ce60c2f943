/*
 * Held frost breath that uses the cooldown counter as heat. Each server tick while held spawns a
 * FrostBreathEntity from the player's eyes and adds 1 to the counter, and the entity's strength
 * grows with the counter. The hold is cut when the counter reaches the cooldown value or when
 * "super_breath" or "heat_vision" is held. Cooling happens only while no other ability is held.
 * The same two ids also block this ability in isBlocked.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IHoldableAbility;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.entity.living.FrostBreathEntity;
import bond.thematic.mod.sounds.ThematicSounds;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_3419;

import org.jetbrains.annotations.NotNull;

public class FrostBreathAbility extends ThematicAbility implements ITickableAbility, IHoldableAbility {

    public FrostBreathAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.HOLD);
    }

    @Override
    public void onHoldStart(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        // The sound plays only if the default hold start actually left the ability held down.
        IHoldableAbility.super.onHoldStart(player, armorStack);
        if (isHeldDown(player)) {
            player.method_37908().method_8396(null, player.method_24515(), ThematicSounds.FROST_BREATH, class_3419.field_15248, 1.0F, 1.0F);
        }
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack, boolean tickCooldown) {
        // Reaching the cap stops the hold. Holding either of the two other breath-style abilities
        // also stops it, so only one can fire at a time.
        if (getCooldown(playerEntity) >= cooldown(playerEntity) || AbilityUtils.isHeldDown(playerEntity, "super_breath") || AbilityUtils.isHeldDown(playerEntity, "heat_vision")) {
            AbilityUtils.stopHolding(playerEntity, getId());
        }

        if (AbilityUtils.isHeldDown(playerEntity, getId())) {
            // Strength is 0.04 times the counter, so the first held tick gives 0 and a counter of
            // 25 gives 1.0. Later puffs are stronger.
            FrostBreathEntity frostBreathEntity = new FrostBreathEntity(playerEntity.method_37908(), playerEntity, 0.04f * getCooldown(playerEntity));
            frostBreathEntity.method_7432(playerEntity);
            frostBreathEntity.method_33574(playerEntity.method_33571());
            // The breath is launched along the player's pitch and yaw at speed 2.5 with no
            // divergence.
            frostBreathEntity.method_24919(playerEntity, playerEntity.method_36455(), playerEntity.method_36454(), 0.0F, 2.5F, 0.0F);
            playerEntity.method_37908().method_8649(frostBreathEntity);
            incrementCooldown(playerEntity, 1);
        } else if (!ThematicHelper.hasAbilityHeldDown(playerEntity)) {
            decrementCooldown(playerEntity);
        }
    }

    @Override
    public boolean isBlocked(class_1309 livingEntity) {
        return AbilityUtils.isHeldDown(livingEntity, "super_breath") || AbilityUtils.isHeldDown(livingEntity, "heat_vision") || super.isBlocked(livingEntity);
    }

    @Override
    public boolean shouldTick(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        // Spectators and dead players do not tick. Otherwise ticking continues after release while
        // the counter is above zero, so cooling can finish.
        return !player.method_37908().method_8608() && player.method_5805() && !player.method_7325()
                && (AbilityUtils.isHeldDown(player, getId()) || getCooldown(player) > 0);
    }
}
