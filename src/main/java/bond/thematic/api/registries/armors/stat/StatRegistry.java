/*
 * Keeps a static, insertion-ordered map from identifier to Stat that init fills through
 * Stats.registerStats; getStats returns that live map itself, not a snapshot.
 */
package bond.thematic.api.registries.armors.stat;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_2960;

public class StatRegistry {
    private static final Map<class_2960, Stat> stats = new LinkedHashMap<>();

    public static void addStat(class_2960 identifier, Stat stat) {
        // Adding an identifier again replaces its Stat but keeps its first position in iteration
        // order.
        stats.put(identifier, stat);
    }

    public static Stat getStat(class_2960 identifier) {
        return stats.get(identifier);
    }

    public static Map<class_2960, Stat> getStats() {
        return stats;
    }

    public static void init() {
        Stats.registerStats();
    }
}
