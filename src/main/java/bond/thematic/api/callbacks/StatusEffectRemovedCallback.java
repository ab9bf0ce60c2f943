/*
 * Tells every listener that an effect type was removed from an entity. LivingEntityEventsMixin
 * fires it only when removeStatusEffectInternal returned a non-null instance, so calls that
 * removed nothing are not reported.
 */
package bond.thematic.api.callbacks;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1291;
import net.minecraft.class_1309;

public interface StatusEffectRemovedCallback {
    Event<StatusEffectRemovedCallback> REMOVED_AFTER = EventFactory.createArrayBacked(StatusEffectRemovedCallback.class, listeners -> (entity, effect) -> {
        for (StatusEffectRemovedCallback listener : listeners) {
            listener.interact(entity, effect);
        }
    });

    void interact(class_1309 entity, class_1291 effect);
}
