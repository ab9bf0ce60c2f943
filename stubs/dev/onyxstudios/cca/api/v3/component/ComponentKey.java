// Stand-in for Cardinal Components' ComponentKey: looks up, creates and syncs one kind of component on a provider.
package dev.onyxstudios.cca.api.v3.component;

import dev.onyxstudios.cca.internal.ComponentsHost;
import java.util.NoSuchElementException;
import java.util.Optional;
import net.minecraft.class_2960;

public final class ComponentKey<C extends Component> {
    private final class_2960 id;
    private final Class<C> componentClass;

    ComponentKey(class_2960 id, Class<C> componentClass) {
        this.id = id;
        this.componentClass = componentClass;
    }

    public class_2960 getId() {
        return id;
    }

    public Class<C> getComponentClass() {
        return componentClass;
    }

    public C getNullable(Object provider) {
        return ComponentsHost.get(this, provider);
    }

    public C get(Object provider) {
        C component = getNullable(provider);
        if (component == null) {
            throw new NoSuchElementException(provider + " does not provide " + id);
        }
        return component;
    }

    public Optional<C> maybeGet(Object provider) {
        return Optional.ofNullable(getNullable(provider));
    }

    public boolean isProvidedBy(Object provider) {
        return getNullable(provider) != null;
    }

    public void sync(Object provider) {
        ComponentsHost.sync(this, provider);
    }
}
