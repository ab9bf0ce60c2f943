/*
 * Ground-only charge that stuns its stored target after a fixed time. A server-side press while on
 * the ground starts `ChargeEffect` with the ability's range and damage, then sets the cooldown.
 * `onTick` runs every tick on the server while the ability is active or cooling down. A
 * per-ability counter named "timeTargeted" plus the id rises by one each tick. Once the ability is
 * active and the counter reaches 80, the entity stored as "target" is stunned. Then the ability is
 * set inactive with its cooldown, and the counter is reset to 0.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.ability.effect.ChargeEffect;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

public class ShoulderChargeAbility extends ThematicAbility implements IPressableAbility, ITickableAbility {

    public ShoulderChargeAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
    }

    @Override
    public boolean shouldTick(class_1657 player, class_1799 armorStack) {
        // Ticking continues through the cooldown, not only while active, and never runs on the
        // client.
        return (AbilityUtils.isActive(player, this.getId()) || this.getCooldown(player) > 0) && !player.method_37908().field_9236;
    }

    public int getTickInterval(class_1657 player, class_1799 armorStack) {
        return 1; // Every tick
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, class_1799 armorStack, boolean tickCooldown) {
        super.tick(playerEntity, armorStack, tickCooldown);

        // 80 ticks is four seconds at the standard 20 ticks per second. Whenever this condition is
        // false, the else branch adds one, so the counter also climbs during cooldown ticks.
        if(AbilityUtils.isActive(playerEntity, this.getId()) && AbilityUtils.getInteger(playerEntity, "timeTargeted" + this.getId()) >= 80) {


            class_1297 target = AbilityUtils.getEntity(playerEntity, "target", playerEntity.method_5770());

            if(target instanceof class_1309 livingEntity) {
                // The stun lasts 35 ticks at amplifier 2, and only a living entity gets it.
                livingEntity.method_37222(new class_1293(ThematicStatusEffects.STUN, 35, 2), null);
            }

            // This ends the active state and starts the cooldown; the counter is reset after it.
            AbilityUtils.setActive(playerEntity, this.getId(), this.cooldown(playerEntity), false);
            AbilityUtils.storeInteger(playerEntity, "timeTargeted" + this.getId(), 0);

        } else AbilityUtils.storeInteger(playerEntity, "timeTargeted" + this.getId(), AbilityUtils.getInteger(playerEntity, "timeTargeted" + this.getId()) + 1);

    }

    @Override
    public boolean canPress(class_1657 player, class_1799 armorStack) {
        return this.getCooldown(player) <= 0 && !this.isBlocked(player);
    }

    @Override
    public void onPress(class_1657 playerEntity, class_1799 armorStack) {
        super.press(playerEntity, armorStack);

        if(getCooldown(playerEntity) > 0) return;
        if(isBlocked(playerEntity)) return;

        if(!playerEntity.method_37908().method_8608()) {

            // Airborne players are refused here as well as in `isBlocked`, since this point can be
            // reached without `canPress`.
            if (!playerEntity.method_24828()) return;
            if(getCooldown(playerEntity) > 0) return;

            ChargeEffect.effect(playerEntity, this.getId(), this.cooldown(playerEntity), (float) this.range(playerEntity), 0.15f, (float) this.range(playerEntity), 6.5f, 1, 6.5f, (float) this.damage(playerEntity));


            this.setCooldown(playerEntity, this.cooldown(playerEntity));
        }

    }

    @Override
    public boolean isBlocked(class_1309 livingEntity) {

        // Not being on the ground blocks the ability before any base-class rule is asked.
        if(!livingEntity.method_24828()) return true;

        return super.isBlocked(livingEntity);
    }
}
