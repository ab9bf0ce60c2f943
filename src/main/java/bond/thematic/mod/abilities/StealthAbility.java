/*
 * Passive ability that, on each server tick, switches itself on while the player sneaks in light
 * below 5, and otherwise switches itself off with cooldown(player). While it is on, the player
 * gets ThematicStatusEffects.field_5905 for 70 ticks at amplifier 6. A damage callback registered
 * in serverEvents also switches it off when a player with the ability takes damage from any source
 * other than the one from method_48827.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.callbacks.PlayerDamageCallback;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;

import net.minecraft.class_1293;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_3222;

import org.jetbrains.annotations.NotNull;

public class StealthAbility extends ThematicAbility implements ITickableAbility {
    public StealthAbility(String abilityName) {
        super(abilityName, IAbilityLike.AbilityType.PASSIVE);
    }
    @Override
    public void serverEvents() {
        PlayerDamageCallback.EVENT.register((armor, armorStack, player, source, amount) -> {
            // Skips players without armor or without the ability, skips the client side, and skips
            // damage whose source equals the player's method_48827 source, so only other damage
            // ends stealth.
            if (armor == null
                    || !AbilityUtils.hasAbility(player, getId())
                    || player.method_37908().field_9236
                    || source == player.method_48923().method_48827())
                return;
            AbilityUtils.setActive(player, getId(), cooldown(player), false);

        });

    }

    @Override
    public void localEvents() {
        super.localEvents();
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack, boolean isMainArmor) {
        super.tick(playerEntity, armorStack, isMainArmor);
        ThematicArmor armor = ThematicHelper.getArmor(playerEntity);
        if (armor == null)
            return;

        if (playerEntity instanceof class_3222 serverPlayerEntity) {
            if (AbilityUtils.hasAbility(playerEntity, getId())) {
                // This is rechecked on every tick. A sneaking player at light 4 keeps the ability
                // active, while light 5 or not sneaking runs the else branch, which marks it
                // inactive with cooldown(playerEntity).
                if (playerEntity.method_5715() && playerEntity.method_37908().method_22339(class_2338.method_49638(playerEntity.method_19538())) < 5) {
                    AbilityUtils.setActive(serverPlayerEntity, getId(), duration(playerEntity), true);
                }
                else {
                    AbilityUtils.setActive(serverPlayerEntity, getId(), cooldown(playerEntity), false);
                }
            }
            if (AbilityUtils.isActive(playerEntity, getId())) {
                // The two false flags create the effect without ambient and particle display.
                // Since it is re-added on each onTick call while active, it can last up to 70
                // ticks after the last call.
                playerEntity.method_6092(new class_1293(ThematicStatusEffects.field_5905, 70, 6, false, false));
            }
        }
    }
}
