package bond.thematic.api.callbacks;

import bond.thematic.api.registries.armors.armor.client.ThematicArmorRenderer;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_4587;
import net.minecraft.class_4588;

public interface ThematicRenderCallback {
    /**
     * Every listener gets the same poseStack and buffer. Any transform a listener leaves on
     * poseStack carries into later listeners. There is no result, so none can stop the rest.
     */
    Event<ThematicRenderCallback> RENDER_CALLBACK_EVENT = EventFactory.createArrayBacked(ThematicRenderCallback.class, listeners -> (renderer, entity, armorStack, poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha) -> {
        for (ThematicRenderCallback listener : listeners) {
            listener.render(renderer, entity, armorStack, poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        }
    });

    void render(ThematicArmorRenderer renderer, class_1297 entity, class_1799 armorStack, class_4587 poseStack, class_4588 buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha);
}
