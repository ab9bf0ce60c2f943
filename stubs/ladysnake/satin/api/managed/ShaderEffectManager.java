// Stand-in for Satin's ShaderEffectManager: hands out one managed shader effect per location.
package ladysnake.satin.api.managed;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.class_2960;

public final class ShaderEffectManager {
    private static final ShaderEffectManager INSTANCE = new ShaderEffectManager();
    private final Map<class_2960, ManagedShaderEffect> effects = new LinkedHashMap<>();

    private ShaderEffectManager() {
    }

    public static ShaderEffectManager getInstance() {
        return INSTANCE;
    }

    public synchronized ManagedShaderEffect manage(class_2960 location) {
        return this.effects.computeIfAbsent(location, ManagedShaderEffect::new);
    }

    public synchronized Collection<ManagedShaderEffect> getManagedShaders() {
        return Collections.unmodifiableCollection(this.effects.values());
    }
}
