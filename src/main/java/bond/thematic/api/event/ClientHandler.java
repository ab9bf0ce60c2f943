/*
 * Registers the client-side listeners for HUD drawing, the blur shader, flash overlays,
 * status-effect animations and sprite ticking. The static armorAge counter ties two of them
 * together: the equipment listener resets it to zero, and the first HUD listener draws a player
 * preview while counting it up to 300. The apply and remove status-effect listeners add and take
 * off animation layers by the effect's priority, so both address the same layer. Each call of
 * register adds another copy of every listener.
 */
package bond.thematic.api.event;

import bond.thematic.api.callbacks.RenderInGameHudCallback;
import bond.thematic.api.callbacks.StatusEffectAppliedCallback;
import bond.thematic.api.callbacks.StatusEffectRemovedCallback;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.effect.AnimatableStatusEffect;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilitySyncDebugRenderer;
import bond.thematic.api.util.ThematicHelperClient;
import bond.thematic.mod.Constants;
import bond.thematic.mod.Shaders;
import bond.thematic.mod.entity.sprite.SpriteEntity;
import bond.thematic.mod.entity.sprite.SpriteManager;

import com.funalex.themAnim.api.layered.AnimationStack;
import com.funalex.themAnim.api.layered.KeyframeAnimationPlayer;
import com.funalex.themAnim.core.data.KeyframeAnimation;
import com.funalex.themAnim.minecraftApi.PlayerAnimationAccess;
import com.funalex.themAnim.minecraftApi.PlayerAnimationRegistry;

import java.util.Iterator;

import ladysnake.satin.api.event.ShaderEffectRenderCallback;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.minecraft.class_1291;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_490;
import net.minecraft.class_746;

public class ClientHandler {
    /**
     * Counts HUD callbacks since the last reset, not time; starting at 0 means the preview also
     * shows right after startup.
     */
    private static int armorAge = 0;

    public static void register() {

        RenderInGameHudCallback.EVENT.register((graphics, armor, armorStack, player, matrixStack, tickDelta, scaledWidth, scaledHeight, itemRenderer, textRenderer) -> {
            // Stops drawing once 300 callbacks have passed, and the counter then stays at 300
            // until the equipment listener sets it back to 0.
            if(armorAge < 300) {
                class_490.method_2486(graphics, scaledWidth - 30, 30, 10, 0f, 0f, player);
                armorAge++;
            }
        });

        ServerEntityEvents.EQUIPMENT_CHANGE.register((livingEntity, equipmentSlot, stack, newStack) -> {
            // Changes in any slot other than class_1304.field_6174 are ignored and never restart
            // the preview.
            if(equipmentSlot != class_1304.field_6174) return;
            // The reset is skipped when class_1799.method_7984 reports the old and new stacks as
            // matching, so only a differing ThematicArmor stack restarts it.
            if(newStack.method_7909() instanceof ThematicArmor && !class_1799.method_7984(newStack, stack)) {
               armorAge = 0;
            }
        });

        StatusEffectAppliedCallback.APPLIED_AFTER.register((livingEntity, currentEffect, source) -> {
            // Only class_746 entities get animation layers; other living entities pass through
            // untouched.
            if(livingEntity instanceof class_746 playerEntity) {
                class_1291 effectType = currentEffect.method_5579();
                if (effectType instanceof AnimatableStatusEffect animatableStatus && animatableStatus.animation() != null) {
                    // The registry can return null for an unknown animation id, in which case no
                    // layer is added.
                    KeyframeAnimation keyframeAnimation = PlayerAnimationRegistry.getAnimation(animatableStatus.animation());
                    if (keyframeAnimation != null) {
                        KeyframeAnimationPlayer player = new KeyframeAnimationPlayer(keyframeAnimation);
                        // The effect's priority is the layer key; the removal listener takes the
                        // layer off by the same priority, so two effects with one priority share a
                        // slot.
                        PlayerAnimationAccess.getPlayerAnimLayer(playerEntity).addAnimLayer( animatableStatus.priority(),player);
                    }
                }
            }
            // Returns false for every entity and effect, whether or not a layer was added.
            return false;
        });

        StatusEffectRemovedCallback.REMOVED_AFTER.register((livingEntity, currentEffect) -> {
            if(livingEntity instanceof class_746 playerEntity)  {
                if(currentEffect instanceof AnimatableStatusEffect animatableStatus && animatableStatus.animation() != null) {
                    AnimationStack animationStack = PlayerAnimationAccess.getPlayerAnimLayer(playerEntity);
                    animationStack.removeLayer(animatableStatus.priority());
                }
            }
        });

        ShaderEffectRenderCallback.EVENT.register((tickDelta) -> {
            // The blur shader renders while the local player has either BLUR or FLASHED; the first
            // check skips frames where field_1724 is null.
            if(class_310.method_1551().field_1724 != null && (class_310.method_1551().field_1724.method_6059(ThematicStatusEffects.BLUR) || class_310.method_1551().field_1724.method_6059(ThematicStatusEffects.FLASHED))) {
                Shaders.blurShader.render(tickDelta);
            }
        });

        RenderInGameHudCallback.EVENT.register((context, armor, armorStack, player, matrixStack, tickDelta, scaledWidth, scaledHeight, itemRenderer, textRenderer) -> {
            if(class_310.method_1551().field_1724.method_6059(ThematicStatusEffects.FLASHED)) {
                // Opacity is method_5584 divided by 20 and then by 5 in float arithmetic: a value
                // of 60 gives 0.6, 100 gives 1.0, and anything above 100 gives more than 1.
                ThematicHelperClient.renderOverlay(context, Constants.getFlashTexture(), scaledWidth, scaledHeight, (float) player.method_6112(ThematicStatusEffects.FLASHED).method_5584() / 20 / 5);
            }
            // The three checks are independent, so green and yellow flashes use the same fade
            // formula with their own textures and can stack with the white one in one frame.
            if(class_310.method_1551().field_1724.method_6059(ThematicStatusEffects.GREEN_FLASHED)) {
                ThematicHelperClient.renderOverlay(context, Constants.getGreenFlashTexture(), scaledWidth, scaledHeight, (float) player.method_6112(ThematicStatusEffects.GREEN_FLASHED).method_5584() / 20 / 5);
            }
            if(class_310.method_1551().field_1724.method_6059(ThematicStatusEffects.YELLOW_FLASHED)) {
                ThematicHelperClient.renderOverlay(context, Constants.getYelloFlashTexture(), scaledWidth, scaledHeight, (float) player.method_6112(ThematicStatusEffects.YELLOW_FLASHED).method_5584() / 20 / 5);
            }
        });

        RenderInGameHudCallback.EVENT.register((context, armor, armorStack, player, matrixStack, tickDelta, scaledWidth, scaledHeight, itemRenderer, textRenderer) -> {
            // The ability list is drawn at the fixed point 10,10, and the debug renderer gets the
            // scaled screen size to place itself.
            ThematicHelperClient.displayAbilities(textRenderer, context, player, 10, 10, false);
            AbilitySyncDebugRenderer.render(context, textRenderer, scaledWidth, scaledHeight);
        });

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Обновляем все активные спрайты
            synchronized (SpriteManager.getEntities()) {
                // An explicit iterator lets entries be removed during the walk; the lock on the
                // collection makes other code that locks it wait until ticking and pruning finish.
                Iterator<SpriteEntity> iterator = SpriteManager.getEntities().iterator();
                while (iterator.hasNext()) {
                    SpriteEntity sprite = iterator.next();
                    // Null entries and sprites flagged markForRemoval are dropped instead of
                    // ticked, so a flagged sprite gets no further tick.
                    if (sprite != null && !sprite.markForRemoval) {
                        sprite.tick();
                    } else {
                        iterator.remove();
                    }
                }
            }
        });
    }
}
