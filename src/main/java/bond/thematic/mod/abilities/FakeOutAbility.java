/*
 * Turns a press into a one-shot counter. Pressing marks the ability active for duration(...) and
 * starts the cooldown, and onTick keeps that state running through temporarilyActive. While it
 * stays active, the PlayerDamageCallback registered in serverEvents catches the next qualifying
 * hit and moves the wearer next to the attacker. It then damages the attacker, applies BLEED,
 * clears the active flag and restarts the cooldown, so each press allows at most one counter.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.callbacks.PlayerDamageCallback;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.CommonUtils;

import net.minecraft.class_1268;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2398;
import net.minecraft.class_8111;

import org.jetbrains.annotations.NotNull;

public class FakeOutAbility extends ThematicAbility implements IPressableAbility, ITickableAbility {

    public FakeOutAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
    }

    public FakeOutAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }

    @Override
    public void serverEvents() {
        super.serverEvents();
        // Each guard returns without acting: when the world's method_8608 is true, when the armor
        // lacks this ability, when there is no class_1309 causing entity, when the source matches
        // class_8111.field_42329, or when either the attacker or the wearer has a method_6032 of
        // zero or less.
        PlayerDamageCallback.EVENT.register((armor, armorStack, playerEntity, source, amount) -> {
            if (playerEntity.method_37908().method_8608()) return;
            if (armor == null) return;
            if (!AbilityUtils.hasAbility(armor, getId())) return;
            class_1297 sourceEntity = source.method_5529();
            if (!(sourceEntity instanceof class_1309 attacker)) return;
            if (source.method_49708(class_8111.field_42329)) return;
            if (attacker.method_6032() <= 0) return;
            if (playerEntity.method_6032() <= 0) return;
            
            if (AbilityUtils.isActive(playerEntity, getId())) {
                // Teleport the player behind the attacker
                double distanceBehind = range(playerEntity);
                // Adds 180 to the attacker's method_43078 angle and offsets the wearer by
                // range(...) along it. With an angle of 0 and a range of 2, the sine is 0 and the
                // cosine is -1, so offsetX is 0 and offsetZ is 2, which puts the wearer at the
                // attacker's z plus 2 and at the same height.
                double angleInRadians = Math.toRadians(attacker.method_43078() + 180);
                double offsetX = distanceBehind * Math.sin(angleInRadians);
                double offsetZ = -distanceBehind * Math.cos(angleInRadians);
                playerEntity.method_20620(attacker.method_23317() + offsetX, attacker.method_23318(), attacker.method_23321() + offsetZ);
                // Facing only happens when both method_5671 and its method_9219 result are
                // non-null; otherwise this step is skipped instead of failing.
                if (attacker.method_5671() != null && attacker.method_5671().method_9219() != null)
                    playerEntity.method_5702(attacker.method_5671().method_9219(), attacker.method_19538());
                playerEntity.method_23667(class_1268.field_5808, true);
                playerEntity.method_23667(class_1268.field_5810, true);
                // When method_48923 returns null, the damage and BLEED (arguments 60 and 2) are
                // skipped, but the flag and cooldown below still reset.
                if (attacker.method_48923() != null) {
                    attacker.method_5643(attacker.method_48923().method_48815(playerEntity, playerEntity), (float) damage(playerEntity));
                    attacker.method_6092(new class_1293(ThematicStatusEffects.BLEED, 60, 2));
                }
                // Clearing the active flag stops any later hit in the same window from passing the
                // isActive check and countering again.
                AbilityUtils.setActive(playerEntity, getId(), 0, false);
                setCooldown(playerEntity, cooldown(playerEntity));
                CommonUtils.summonAoE(attacker, class_2398.field_11216, 2, 2, 1, true, ThematicStatusEffects.field_5919, 30);
            }
        });
    }

    @Override
    public void onPress(class_1657 playerEntity, class_1799 armorStack) {
        if (playerEntity.method_37908().field_9236) return;
        AbilityUtils.setActive(playerEntity, getId(), duration(playerEntity), true);
        setCooldown(playerEntity, cooldown(playerEntity));
        CommonUtils.summonAoE(playerEntity, class_2398.field_11251, 1, 1, 1, true, null, 0);
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, class_1799 armorStack, boolean tickCooldown) {
        temporarilyActive(playerEntity, this);
    }

    @Override
    public boolean canPress(class_1657 player, class_1799 armorStack) {
        // Pressing needs the cooldown at zero or below and a world whose field_9236 is false;
        // onPress repeats that world check itself.
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }

    @Override
    public boolean shouldTick(class_1657 player, class_1799 armorStack) {
        return getCooldown(player) > 0 || AbilityUtils.isActive(player, getId());
    }
}
