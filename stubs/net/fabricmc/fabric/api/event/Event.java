// Stand-in for Fabric API's Event: keeps listeners in order and rebuilds the invoker on each registration.
package net.fabricmc.fabric.api.event;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class Event<T> {
    private final Class<? super T> type;
    private final Function<T[], T> invokerFactory;
    private final List<T> listeners = new ArrayList<>();
    protected volatile T invoker;

    Event(Class<? super T> type, Function<T[], T> invokerFactory) {
        this.type = type;
        this.invokerFactory = invokerFactory;
        rebuildInvoker();
    }

    public final T invoker() {
        return invoker;
    }

    /**
     * No phases: listeners run in registration order only; Fabric API also offers phased
     * registration and ordering.
     */
    public void register(T listener) {
        if (listener == null) {
            throw new NullPointerException("Tried to register a null listener");
        }
        synchronized (listeners) {
            listeners.add(listener);
            rebuildInvoker();
        }
    }

    @SuppressWarnings("unchecked")
    private void rebuildInvoker() {
        T[] array = (T[]) Array.newInstance(type, listeners.size());
        invoker = invokerFactory.apply(listeners.toArray(array));
    }
}
