package bond.thematic.api.callbacks;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;

public interface HitEntityCallback {
    /**
     * Stops at the first true, so later listeners never see this hit. With no listeners, or all
     * false, the result is false.
     */
    Event<HitEntityCallback> EVENT = EventFactory.createArrayBacked(HitEntityCallback.class, listeners -> (attacker, target, source, amount) -> {
        for (HitEntityCallback listener : listeners) {
            if (listener.interact(attacker, target, source, amount)) {
                return true;
            }
        }
        return false;
    });

    boolean interact(class_1297 attacker, class_1309 target, class_1282 source, float amount);
}
