// Stand-in for Minecraft's HandledScreens (class_3929): the screen each screen handler type opens on the client.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps each handler type to its screen factory, where a second registration silently replaces the
 * first and an unregistered type opens nothing without a log, while Minecraft throws on duplicates
 * and logs a warning.
 */
public class class_3929 {
    private static final Map<class_3917<?>, class_3930<?, ?>> PROVIDERS = new HashMap<>();

    public static <M extends class_1703, U extends class_437 & class_3936<M>> void method_17542(class_3917<? extends M> type, class_3930<M, U> provider) {
        PROVIDERS.put(type, provider);
    }

    @SuppressWarnings("unchecked")
    public static <T extends class_1703> void open(class_3917<T> type, class_310 client, int syncId, class_2561 title) {
        class_3930<T, ?> provider = (class_3930<T, ?>) PROVIDERS.get(type);
        if (provider != null) {
            T handler = type.method_17390(syncId, client.field_1724.method_31548());
            client.field_1724.field_7512 = handler;
            client.method_1507(provider.method_17543(handler, client.field_1724.method_31548(), title));
        }
    }

    public interface class_3930<T extends class_1703, U extends class_437 & class_3936<T>> {
        U method_17543(T handler, class_1661 playerInventory, class_2561 title);
    }
}
