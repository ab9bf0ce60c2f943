/*
 * Press ability that gives the player the field_5905 effect and marks the ability active for its
 * cooldown. A damage listener strips that effect when a living attacker hits the player. The
 * constructor registers each instance with EventBus, so every constructed instance adds its own
 * listener. canPress refuses while the cooldown runs, while blocked, or while the ability is
 * already active.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.callbacks.LivingEntityEvents;
import bond.thematic.api.event.EventBus;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;

import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

public class InvisibilityAbility extends ThematicAbility implements IPressableAbility, LivingEntityEvents.DamageCallback {
    public InvisibilityAbility(String abilityId, IAbilityLike.AbilityType abilityType) {
        super(abilityId, abilityType);

        EventBus.registerDamageListener(this);
    }

    @Override
    public void press(class_1657 playerEntity, class_1799 armorStack) {
        onPress(playerEntity, armorStack);
    }

    @Override
    public void onPress(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        // The effect lasts duration(player) ticks at amplifier 10. It is applied without any side
        // check, unlike the inventory abilities.
        player.method_6092(new class_1293(
                ThematicStatusEffects.field_5905,
                this.duration(player),
                10,
                false, true, false));

        // Marking the ability active is what makes canPress refuse a second press during the same
        // use.
        AbilityUtils.setActive(player, this.getId(), this.cooldown(player), false);
    }

    @Override
    public boolean canPress(@NotNull class_1657 player, @NotNull class_1799 armorStack) {
        return this.getCooldown(player) <= 0 && !isBlocked(player) && !AbilityUtils.isActive(player, this.getId());
    }

    @Override
    public boolean onDamage(class_1309 victim, class_1282 source, float amount) {
        // If an invisible player with this ability is hit by a living entity, break the invisibility
        if (victim instanceof class_1657 playerEntity &&
                source.method_5529() instanceof class_1309 &&
                AbilityUtils.hasAbility(playerEntity, this.getId()) &&
                playerEntity.method_6059(ThematicStatusEffects.field_5905)) {

            playerEntity.method_6016(ThematicStatusEffects.field_5905);
            // Being hit sets the active state again with a full cooldown, so the wait starts over
            // from the moment of the hit.
            AbilityUtils.setActive(playerEntity, this.getId(), this.cooldown(playerEntity), false);
        }

        // The same false is returned whether or not invisibility was broken.
        return false;
    }
}
