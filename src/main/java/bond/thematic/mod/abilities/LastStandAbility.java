/*
 * Passive emergency buff that fires when a hit would drop the player low. serverEvents registers a
 * damage callback. When a hit would leave the player at or below 30% of max health and no cooldown
 * remains, the callback grants four status effects using the configured duration and amplifier. It
 * then passes cooldown(player) to AbilityUtils.setActive. Ticking runs only while a cooldown is
 * above zero, and it does nothing but count that cooldown down.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.DefaultOptions;
import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.callbacks.PlayerDamageCallback;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1293;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

public class LastStandAbility extends ThematicAbility implements ITickableAbility {

    public LastStandAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.PASSIVE);
    }

    @Override
    public DefaultOptions getDefaultData() {
        // The default options are cooldown 120, duration 10 and amplifier 1.
        return new DefaultOptions.Builder().cooldown(120).duration(10).amplifier(1).build();
    }

    @Override
    public void serverEvents() {
        super.serverEvents();
        PlayerDamageCallback.EVENT.register((armor, armorStack, player, source, amount) -> {
            // The callback fires for every damaged player, so it exits unless this player has the
            // ability and the world is server-side.
            if (player.method_37908().field_9236 || !AbilityUtils.hasAbility(player, getId())) return;
            // The threshold is checked against health after the hit. With a max health of 20 the
            // threshold is 6: at health 10, a hit of 5 leaves 5, which triggers the buff, while a
            // hit of 3 leaves 7, which returns.
            if (getCooldown(player) > 0 || player.method_6032() - amount > player.method_6063() * 0.3F) return;

            int duration = duration(player);
            int amplifier = amplifier(player);
            player.method_6092(new class_1293(ThematicStatusEffects.field_5907, duration, amplifier));
            player.method_6092(new class_1293(ThematicStatusEffects.field_5924, duration, amplifier));
            player.method_6092(new class_1293(ThematicStatusEffects.field_5910, duration, amplifier));
            player.method_6092(new class_1293(ThematicStatusEffects.field_5898, duration, amplifier));
            // The getCooldown check above is what keeps this from firing again on the next
            // low-health hit.
            AbilityUtils.setActive(player, getId(), cooldown(player), false);
        });
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, @NotNull class_1799 armorStack, boolean tickCooldown) {
        decrementCooldown(playerEntity);
    }

    @Override
    public boolean shouldTick(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        return !player.method_37908().field_9236 && getCooldown(player) > 0;
    }
}
