// Stand-in for Fabric API's EntityElytraEvents: ALLOW passes only if every listener allows.
package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1309;

public final class EntityElytraEvents {
    public static final Event<Allow> ALLOW = EventFactory.createArrayBacked(Allow.class, listeners -> entity -> {
        for (Allow listener : listeners) {
            if (!listener.allowElytraFlight(entity)) {
                return false;
            }
        }
        return true;
    });

    private EntityElytraEvents() {
    }

    @FunctionalInterface
    public interface Allow {
        boolean allowElytraFlight(class_1309 entity);
    }
}
