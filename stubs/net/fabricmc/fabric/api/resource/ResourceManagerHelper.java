// Stand-in for Fabric API's ResourceManagerHelper: keeps the listeners of each resource type for the host to reload.
package net.fabricmc.fabric.api.resource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.minecraft.class_2960;
import net.minecraft.class_3264;
import net.minecraft.class_3300;

public final class ResourceManagerHelper {
    private static final Map<class_3264, ResourceManagerHelper> HELPERS = new EnumMap<>(class_3264.class);
    private final List<IdentifiableResourceReloadListener> listeners = new ArrayList<>();
    private final Set<class_2960> ids = new HashSet<>();

    private ResourceManagerHelper() {
    }

    public static ResourceManagerHelper get(class_3264 type) {
        synchronized (HELPERS) {
            return HELPERS.computeIfAbsent(type, t -> new ResourceManagerHelper());
        }
    }

    public void registerReloadListener(IdentifiableResourceReloadListener listener) {
        if (!ids.add(listener.getFabricId())) {
            org.slf4j.LoggerFactory.getLogger("fabric-resource-loader-v0").warn("Tried to register resource reload listener " + listener.getFabricId() + " twice!");
            return;
        }
        listeners.add(listener);
    }

    public List<IdentifiableResourceReloadListener> getListeners() {
        return Collections.unmodifiableList(listeners);
    }

    public void reload(class_3300 manager) {
        List<IdentifiableResourceReloadListener> pending = new ArrayList<>(listeners);
        Set<class_2960> done = new HashSet<>();
        while (!pending.isEmpty()) {
            IdentifiableResourceReloadListener next = null;
            for (IdentifiableResourceReloadListener listener : pending) {
                boolean ready = true;
                for (class_2960 dependency : listener.getFabricDependencies()) {
                    if (ids.contains(dependency) && !done.contains(dependency)) {
                        ready = false;
                    }
                }
                if (ready) {
                    next = listener;
                    break;
                }
            }
            if (next == null) {
                next = pending.get(0);
            }
            pending.remove(next);
            done.add(next.getFabricId());
            // Only synchronous listeners run here; any other kind is dropped, while the game
            // reloads every listener.
            if (next instanceof SimpleSynchronousResourceReloadListener synchronous) {
                synchronous.method_14491(manager);
            }
        }
    }
}
