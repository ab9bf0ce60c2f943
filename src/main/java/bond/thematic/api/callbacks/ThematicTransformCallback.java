/*
 * Calls applyArmorVisibilityBySlot on every listener with the armor renderer, entity, stack, slot
 * and base model, plus a geo renderer typed to ThematicArmor. Listeners run in registration order
 * and none returns a value. When two listeners set the same part's visibility, the later
 * listener's setting remains.
 */
package bond.thematic.api.callbacks;

import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.armor.client.ThematicArmorRenderer;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_572;

import software.bernie.geckolib.renderer.GeoRenderer;

public interface ThematicTransformCallback {
    Event<ThematicTransformCallback> THEMATIC_TRANSFORM_CALLBACK = EventFactory.createArrayBacked(ThematicTransformCallback.class, listeners -> (renderer, entity, stack, slot, baseModel, geoRenderer) -> {
        for (ThematicTransformCallback listener : listeners) {
            listener.applyArmorVisibilityBySlot(renderer, entity, stack, slot, baseModel, geoRenderer);
        }
    });

    void applyArmorVisibilityBySlot(ThematicArmorRenderer renderer, class_1297 entity, class_1799 stack, class_1304 slot, class_572<?> baseModel, GeoRenderer<ThematicArmor> geoRenderer);
}
