/*
 * Calls prepForRender on every listener with the armor renderer, entity, stack, equipment slot and
 * base model. Listeners run in registration order and return nothing. When several listeners
 * change the same renderer state, the last registered one's change is the one that stays.
 */
package bond.thematic.api.callbacks;

import bond.thematic.api.registries.armors.armor.client.ThematicArmorRenderer;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_572;

public interface ThematicPrepRenderCallback {
    Event<ThematicPrepRenderCallback> PREP_RENDER_CALLBACK_EVENT = EventFactory.createArrayBacked(ThematicPrepRenderCallback.class, listeners -> (renderer, entity, stack, slot, baseModel) -> {
        for (ThematicPrepRenderCallback listener : listeners) {
            listener.prepForRender(renderer, entity, stack, slot, baseModel);
        }
    });

    void prepForRender(ThematicArmorRenderer renderer, class_1297 entity, class_1799 stack, class_1304 slot, class_572<?> baseModel);
}
