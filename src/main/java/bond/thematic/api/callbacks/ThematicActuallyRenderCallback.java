/*
 * Passes one full armor render call to every listener. The arguments are the renderer, entity,
 * armor stack, pose stack, animatable armor, baked model, render type, buffer source and buffer.
 * They also include the re-render flag, partial tick, packed light and overlay, and RGBA color.
 * Listeners run in registration order and return nothing, so none can stop the others. isReRender
 * lets a listener tell a repeated pass apart from the first.
 */
package bond.thematic.api.callbacks;

import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.armor.client.ThematicArmorRenderer;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;

import software.bernie.geckolib.cache.object.BakedGeoModel;

public interface ThematicActuallyRenderCallback {
    Event<ThematicActuallyRenderCallback> ACTUALLY_RENDER_CALLBACK_EVENT = EventFactory.createArrayBacked(ThematicActuallyRenderCallback.class, listeners -> (renderer, entity, armorStack, poseStack, animatable, model, renderType, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha) -> {
        for (ThematicActuallyRenderCallback listener : listeners) {
            listener.actuallyRender(renderer, entity, armorStack, poseStack, animatable, model, renderType, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
        }
    });

    /**
     * The four color components arrive as floats and are passed on unchanged; the invoker does not
     * clamp them.
     */
    void actuallyRender(ThematicArmorRenderer renderer, class_1297 entity, class_1799 armorStack, class_4587 poseStack, ThematicArmor animatable, BakedGeoModel model, class_1921 renderType, class_4597 bufferSource, class_4588 buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha);
}
