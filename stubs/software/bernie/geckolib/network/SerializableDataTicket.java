// Stand-in for GeckoLib's SerializableDataTicket: a data ticket that can be synced, made for a few value types.
package software.bernie.geckolib.network;

import net.minecraft.class_2960;
import software.bernie.geckolib.core.object.DataTicket;

/**
 * Keyed by the id's string; unlike GeckoLib's tickets, these cannot encode or decode their value.
 */
public class SerializableDataTicket<D> extends DataTicket<D> {
    public SerializableDataTicket(String id, Class<? extends D> objectType) {
        super(id, objectType);
    }

    public static SerializableDataTicket<Boolean> ofBoolean(class_2960 id) {
        return new SerializableDataTicket<>(id.toString(), Boolean.class);
    }

    public static SerializableDataTicket<Integer> ofInt(class_2960 id) {
        return new SerializableDataTicket<>(id.toString(), Integer.class);
    }

    public static SerializableDataTicket<Float> ofFloat(class_2960 id) {
        return new SerializableDataTicket<>(id.toString(), Float.class);
    }

    public static SerializableDataTicket<Double> ofDouble(class_2960 id) {
        return new SerializableDataTicket<>(id.toString(), Double.class);
    }

    public static SerializableDataTicket<String> ofString(class_2960 id) {
        return new SerializableDataTicket<>(id.toString(), String.class);
    }
}
