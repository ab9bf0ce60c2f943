/*
 * A pressable dodge. On the server, when the player is on the ground and off cooldown, it applies
 * its self status effect and hands the movement to ChargeEffect, passing the cooldown and range.
 * Default data sets duration 3 and cooldown 14. onPress calls the base press and then
 * executePress, which calls the base press a second time before its own checks.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.DefaultOptions;
import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IMovementAbility;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.IStatusEffectAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.ability.effect.ChargeEffect;
import bond.thematic.api.registries.effect.ThematicStatusEffects;

import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

public class DodgeAbilityII extends ThematicAbility implements IMovementAbility, IStatusEffectAbility, IPressableAbility {
    public DodgeAbilityII(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }
    @Override
    public DefaultOptions getDefaultData() {
        return new DefaultOptions.Builder()
                .duration(3)
                .cooldown(14)
                .build();
    }
    @NotNull
    @Override
    public List<class_1293> getStatusEffectsForSelf(@NotNull class_1657 player) {
        // A single effect for 10 ticks at amplifier 99.
        return List.of(new class_1293(ThematicStatusEffects.field_5907, 10, 99));
    }
    @Override
    public void onPress(class_1657 playerEntity, class_1799 armorStack) {
        super.press(playerEntity, armorStack);
        if (playerEntity.method_37908().field_9236) return;
        executePress(playerEntity, armorStack);
    }
    private void executePress(class_1657 playerEntity, class_1799 armorStack) {
        super.press(playerEntity, armorStack);
        if (playerEntity.method_37908().field_9236) return;
        // Airborne presses stop here, after the base press has already run.
        if (!isPlayerGrounded(playerEntity)) {
            return;
        }
        if (getCooldown(playerEntity) <= 0) {
            applySelfStatusEffects(playerEntity);
            // Range is passed as both the first and third float, with 0.15 between them and zeroes
            // for the last four.
            ChargeEffect.effect(playerEntity, getId(), cooldown(playerEntity), (float) range(playerEntity), 0.15f, (float) range(playerEntity),0f,0f,0f,0f);
        }
    }

    @Override
    public boolean canPress(class_1657 player, class_1799 armorStack) {
        // Also false on the client, so only the server accepts a press.
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }

}
