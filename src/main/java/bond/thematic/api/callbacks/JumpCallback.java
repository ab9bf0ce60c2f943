/*
 * Lets listeners decide a jump: the first listener returning anything other than field_5811 ends
 * the loop, and its result is returned. If no listener does, field_5811 is returned.
 * LivingEntityEventsMixin cancels the jump only on field_5814.
 */
package bond.thematic.api.callbacks;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1269;
import net.minecraft.class_1309;

public interface JumpCallback {
    Event<JumpCallback> EVENT = EventFactory.createArrayBacked(JumpCallback.class, listeners -> entity -> {
        for (JumpCallback listener : listeners) {
            class_1269 result = listener.interact(entity);
            // Later listeners are skipped once one answers, so registration order decides who
            // wins.
            if (result != class_1269.field_5811) {
                return result;
            }
        }
        return class_1269.field_5811;
    });

    class_1269 interact(class_1309 entity);
}
