/*
 * Implements a held fire breath on the server that uses a heat counter stored as the ability's
 * cooldown. Each tick the ability is held, it spawns a breath projectile whose strength grows with
 * the counter and raises the counter. When the counter reaches the ability's cooldown limit, or
 * another breath-type ability is held, the hold is released. While not held, the counter drains,
 * faster when solar or lunar absorption is active.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.entity.living.FireBreathEntity;

import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

public class FireBreathAbility extends ThematicAbility implements ITickableAbility {

    public FireBreathAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.HOLD);
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack, boolean tickCooldown) {
        tick(playerEntity, armorStack, tickCooldown);
    }

    @Override
    public boolean shouldTick(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        // Only tick on the server while the player is alive, not spectating, and the ability is held down or cooling down.
        return !(player.method_37908().method_8608() || !player.method_5805() 
            || player.method_7325()) && (AbilityUtils.isHeldDown(player, getId()) 
            || getCooldown(player) > 0);
    }

    @Override
    public int getTickInterval(@NotNull class_1657 player) {
        // Ticks every tick, so the heat counter rises or falls by its full step each tick.
        return 1;
    }

    @Override
    public void tick(class_1657 playerEntity, class_1799 armorStack, boolean tickCooldown) {

        // Forces a release once the counter reaches the limit, so the held branch below does not
        // run on an overheated counter.
        if (getCooldown(playerEntity) >= cooldown(playerEntity) || AbilityUtils.isHeldDown(playerEntity, "super_breath") || AbilityUtils.isHeldDown(playerEntity, "heat_vision")) {
            AbilityUtils.stopHolding(playerEntity, getId());
        }

        if (AbilityUtils.isHeldDown(playerEntity, getId())) {
            // Strength is 0.04 times the current counter; a counter of 50 gives 2.0, so breath
            // grows stronger the longer it is held.
            FireBreathEntity fireBreathEntity = new FireBreathEntity(playerEntity.method_37908(), playerEntity, 0.04f * getCooldown(playerEntity));
            fireBreathEntity.method_7432(playerEntity);
            fireBreathEntity.method_33574(playerEntity.method_33571());
            // Launches from the eye position along the player's pitch and yaw at speed 2.5 with no
            // divergence.
            fireBreathEntity.method_24919(playerEntity, playerEntity.method_36455(), playerEntity.method_36454(), 0.0F, 2.5F, 0.0F);
            playerEntity.method_37908().method_8649(fireBreathEntity);

            if (AbilityUtils.isActive(playerEntity, "solar_absorption")) {
                incrementCooldown(playerEntity, 2);
            } else if (AbilityUtils.isActive(playerEntity, "lunar_absorption")) {
                incrementCooldown(playerEntity, 1);
            } else {
                incrementCooldown(playerEntity, 1);
            }

        } else {
            boolean solarAbsorptionActive = AbilityUtils.isActive(playerEntity, "solar_absorption");
            boolean lunarAbsorptionActive = AbilityUtils.isActive(playerEntity, "lunar_absorption");

            // Drains the counter even while another ability is held if either absorption ability
            // is active. The decrements below give 3 per tick with solar, 2 with lunar and 1
            // otherwise.
            if (solarAbsorptionActive || lunarAbsorptionActive || !ThematicHelper.hasAbilityHeldDown(playerEntity)) {
                decrementCooldown(playerEntity);

                if (solarAbsorptionActive) {
                    decrementCooldown(playerEntity);
                    decrementCooldown(playerEntity);
                } else if (lunarAbsorptionActive) {
                    decrementCooldown(playerEntity);
                }
                
            }
        }
    }
}
