/*
 * Toggled claw ability that, while active, lengthens the player's entity and block reach and
 * sometimes repeats a swing on the second hand. Toggling on or off plays a claw-out or claw-in
 * sound at the player before the base toggle handling runs. onTick runs on the server only while a
 * cooldown remains or the ability is active; it counts the cooldown down and either sets the reach
 * scales or eases them back.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.ITickableAbility;
import bond.thematic.api.callbacks.SwingHandCallback;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.sounds.ThematicSounds;

import net.minecraft.class_1268;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_3414;
import net.minecraft.class_3419;

import org.jetbrains.annotations.NotNull;

import virtuoel.pehkui.api.ScaleTypes;

public class ToggleClawAbility extends ToggleBoneAbility implements ITickableAbility {
    public ToggleClawAbility(String abilityId) {
        super(abilityId, IAbilityLike.AbilityType.TOGGLE, new String[]{}, new String[]{"clawsLeft", "clawsRight"});
        // One listener is registered per constructed instance, and it acts only while this
        // ability's id is active. When the swung hand is field_5808, nextBoolean makes about half
        // of those swings also call method_23667 on field_5810. Every path returns false.
        SwingHandCallback.EVENT.register((armor, armorStack, player, hand) -> {
            if (armor != null && AbilityUtils.isActive(player, getId())) {
                if (Thematic.random.nextBoolean() && hand.equals(class_1268.field_5808)) {
                    player.method_23667(class_1268.field_5810, true);
                    return false;
                }
            }
            return false;
        });
    }

    @Override
    public void toggleOnEvent(class_1309 livingEntity) {
        if (livingEntity instanceof class_1657 player) {
            playWorldSound(player, ThematicSounds.CLAW_OUT, 20);
        }
        super.toggleOnEvent(livingEntity);
    }
    
    /**
     * Play sound in world so everyone nearby can hear it
     */
    private void playWorldSound(class_1657 player, class_3414 soundEvent, int volume) {
        // Volume comes in on a 0–100 scale, so the toggles' 20 becomes 0.2f. Any exception from
        // the world call falls back to the ability's own playSound, which gets the unscaled 20.
        try {
            // Play sound at player's position in world
            player.method_37908().method_43128(
                null,
                player.method_23317(), player.method_23318(), player.method_23321(),
                soundEvent,
                class_3419.field_15248,
                volume / 100.0f, // Convert volume to 0-1 range
                1.0f // Pitch
            );
        } catch (Exception e) {
            // Fallback to original sound method if world sound fails
            playSound(player, soundEvent, volume);
        }
    }

    @Override
    public void toggleOffEvent(class_1309 livingEntity) {
        if (livingEntity instanceof class_1657 player) {
            playWorldSound(player, ThematicSounds.CLAW_IN, 20);
        }
        super.toggleOffEvent(livingEntity);
    }

    @Override
    public void onTick(@NotNull class_1657 playerEntity, class_1799 armorStack, boolean tickCooldown) {
        if (playerEntity.method_37908().field_9236)
            return;
        decrementCooldown(playerEntity);
        if (AbilityUtils.isActive(playerEntity, getId())) {
            // Active: both reach scales are set at once to 1.125, an eighth above a base of 1.
            // Inactive: setTargetScale moves them toward Pehkui's default base scale rather than
            // setting it outright.
            ScaleTypes.REACH.getScaleData(playerEntity).setScale(1.125F);
            ScaleTypes.BLOCK_REACH.getScaleData(playerEntity).setScale(1.125F);
        } else {
            ScaleTypes.REACH.getScaleData(playerEntity).setTargetScale(ScaleTypes.REACH.getDefaultBaseScale());
            ScaleTypes.BLOCK_REACH.getScaleData(playerEntity).setTargetScale(ScaleTypes.BLOCK_REACH.getDefaultBaseScale());
        }
    }

    @Override
    public boolean shouldTick(class_1657 player, class_1799 armorStack) {
        return (getCooldown(player) > 0 || AbilityUtils.isActive(player, getId()));
    }
}
