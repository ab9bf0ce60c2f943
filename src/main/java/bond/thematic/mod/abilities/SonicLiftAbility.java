/*
 * Runs a press ability that needs the player to be on the ground and to have no cooldown left. On
 * the server side it plays the "sonic_lift" animation and applies a status effect for
 * duration(player) at amplifier 99. It then runs CanaryCryAbility's shared effect with this
 * ability's damage and duration. Finally it points the player at the spot five blocks below and
 * starts a ChargeEffect using cooldown(player) and range(player).
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.ability.effect.ChargeEffect;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.particle.ThematicParticleTypes;
import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1293;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2183;
import net.minecraft.class_243;

public class SonicLiftAbility extends ThematicAbility implements IPressableAbility {
    public SonicLiftAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, IAbilityLike.AbilityType.PRESS);
    }

    @Override
    public boolean canPress(class_1657 player, class_1799 armorStack) {
        // Both conditions must hold; an airborne player cannot press even when the cooldown is
        // zero.
        return getCooldown(player) <= 0 && player.method_24828();
    }

    @Override
    public void onPress(class_1657 playerEntity, class_1799 armorStack) {
        if (playerEntity.method_37908().field_9236) {return;}

        // Ground contact is checked again here, so a press from midair does nothing.
        if (!playerEntity.method_24828()) {return;}

        if (getCooldown(playerEntity) <= 0) {
            AbilityUtils.triggerAnimation(playerEntity, "sonic_lift");
            // The second argument is null, so no source entity is given for the effect.
            playerEntity.method_37222(new class_1293(ThematicStatusEffects.field_5907, duration(playerEntity), 99), null);
            CanaryCryAbility.effect(playerEntity, damage(playerEntity), duration(playerEntity), ThematicParticleTypes.CRY);
            // Face the ground below the player
            playerEntity.method_5702(class_2183.class_2184.field_9851, new class_243(playerEntity.method_23317(), playerEntity.method_23318() - 5.0, playerEntity.method_23321()));
            // range(player) is cast to float, and the other numeric slots are passed as zero.
            ChargeEffect.effect(playerEntity, getId(), cooldown(playerEntity), 0F, (float) range(playerEntity), 0F, 0F, 0F, 0F, 0f);
        }
    }
}
