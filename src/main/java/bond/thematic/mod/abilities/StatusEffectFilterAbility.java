/*
 * Press ability that, on the server and with no cooldown left, marks itself active for
 * duration(player), gives the player every effect from appliedEffects() and plays the configured
 * sound. While it is active or cooling down, each tick runs temporarilyActive, and localEvents
 * hooks this ability's id into OverlayAbility's rendering.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1293;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_3419;

import org.jetbrains.annotations.NotNull;

public class StatusEffectFilterAbility extends ThematicAbility implements IPressableAbility, ITickableAbility {

    public StatusEffectFilterAbility(String abilityName, IAbilityLike.AbilityType type) {
        super(abilityName, IAbilityLike.AbilityType.PRESS);
    }
    @Override
    public void onPress(class_1657 playerEntity, class_1799 armorStack) {
        super.press(playerEntity, armorStack);
        // Only the server side goes on to executePress; canPress also refuses the client.
        if (!playerEntity.method_37908().field_9236) {
            executePress(playerEntity, armorStack);
        }
    }

    void executePress(class_1657 playerEntity, class_1799 armorStack) {
        super.press(playerEntity, armorStack);
        if (getCooldown(playerEntity) <= 0) {
            if (!playerEntity.method_37908().method_8608()) {
                AbilityUtils.setActive(playerEntity, getId(), duration(playerEntity), true);
                // Each instance returned by appliedEffects() is applied as is, so its duration and
                // amplifier come from that instance rather than from duration(player).
                for (class_1293 status : appliedEffects()) {
                    playerEntity.method_6092(status);
                }
            }
            // The sound is gated only by the cooldown and a non-null convertedSound, and it plays
            // at volume 10 from the player's block position.
            if (assets().convertedSound() != null) {
                playerEntity.method_37908().method_8396(null, playerEntity.method_24515(), assets().convertedSound(), class_3419.field_15248, 10f, 1f);
            }
        }
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, class_1799 armorStack, boolean isMainArmor) {
        temporarilyActive(playerEntity, this);
    }

    @Override
    public void localEvents() {
        OverlayAbility.renderEvents(getId());
    }

    @Override
    public boolean canPress(class_1657 player, class_1799 armorStack) {
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }

    @Override
    public boolean shouldTick(class_1657 player, class_1799 armorStack) {
        // Ticking continues while either the cooldown runs or the ability is active, so
        // temporarilyActive keeps being called until both have ended.
        return getCooldown(player) > 0 || AbilityUtils.isActive(player, getId());
    }

}
