package bond.thematic.api.callbacks;

import bond.thematic.api.registries.armors.armor.client.ThematicArmorRenderer;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1799;

public interface ThematicBoneVisibilityCallback {
    /**
     * All listeners run in order on the same renderer and stack. A later listener therefore sees,
     * and may override, changes an earlier one made.
     */
    Event<ThematicBoneVisibilityCallback> APPLY_BONE_VISIBILITY_BY_SLOT = EventFactory.createArrayBacked(ThematicBoneVisibilityCallback.class, listeners -> (renderer, entity, stack, slot) -> {
        for (ThematicBoneVisibilityCallback listener : listeners) {
            listener.applyArmorVisibilityBySlot(renderer, entity, stack, slot);
        }
    });

    void applyArmorVisibilityBySlot(ThematicArmorRenderer renderer, class_1297 entity, class_1799 stack, class_1304 slot);
}
