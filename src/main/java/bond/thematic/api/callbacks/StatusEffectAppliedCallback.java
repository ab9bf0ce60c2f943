/*
 * Reports an effect applied to an entity, together with its source. The loop stops at the first
 * listener returning true and returns true. LivingEntityEventsMixin fires it at method return and
 * ignores the result, so stopping there only skips later listeners.
 */
package bond.thematic.api.callbacks;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;

public interface StatusEffectAppliedCallback {
    Event<StatusEffectAppliedCallback> APPLIED_AFTER = EventFactory.createArrayBacked(StatusEffectAppliedCallback.class, listeners -> (entity, effect, source) -> {
        for (StatusEffectAppliedCallback listener : listeners) {
            if (listener.interact(entity, effect, source)) {
                return true;
            }
        }
        return false;
    });

    boolean interact(class_1309 entity, class_1293 effect, class_1297 source);
}
