/*
 * Stores ability effects in insertion order under thematic-namespaced ids. init triggers the
 * loading of AbilityEffects so that its static registrations run.
 */
package bond.thematic.api.registries.armors.effect;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_2960;

public class AbilityEffectRegistry {
    private static final Map<class_2960, AbilityEffect> effects = new LinkedHashMap<>();

    public static <T extends AbilityEffect> T register(String id, T effect) {
        // A repeated id silently replaces the earlier effect.
        effects.put(class_2960.method_43902("thematic", id), effect);
        return effect;
    }

    public static void init() {
        AbilityEffects.init();
    }
}
