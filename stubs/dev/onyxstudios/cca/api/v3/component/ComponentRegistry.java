// Stand-in for Cardinal Components' ComponentRegistry: one key per component id.
package dev.onyxstudios.cca.api.v3.component;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.class_2960;

public final class ComponentRegistry {
    private static final Map<class_2960, ComponentKey<?>> KEYS = new LinkedHashMap<>();

    private ComponentRegistry() {
    }

    /**
     * Unlike Cardinal Components, this never checks that the id is declared in mod metadata.
     */
    @SuppressWarnings("unchecked")
    public static synchronized <C extends Component> ComponentKey<C> getOrCreate(class_2960 componentId, Class<C> componentClass) {
        ComponentKey<?> existing = KEYS.get(componentId);
        if (existing != null) {
            if (existing.getComponentClass() != componentClass) {
                throw new IllegalStateException("Registered component " + componentId + " twice with different classes: "
                        + existing.getComponentClass().getName() + " and " + componentClass.getName());
            }
            return (ComponentKey<C>) existing;
        }
        ComponentKey<C> key = new ComponentKey<>(componentId, componentClass);
        KEYS.put(componentId, key);
        return key;
    }

    public static synchronized ComponentKey<?> get(class_2960 id) {
        return KEYS.get(id);
    }
}
