// Stand-in for Pehkui's ScaleRegistries: the scale types by id.
package virtuoel.pehkui.api;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.class_2960;

public final class ScaleRegistries {
    public static final Map<class_2960, ScaleType> SCALE_TYPES = new LinkedHashMap<>();

    static {
        ScaleTypes.init();
    }

    private ScaleRegistries() {
    }

    public static ScaleType register(class_2960 id, ScaleType type) {
        SCALE_TYPES.put(id, type);
        return type;
    }

    public static class_2960 getId(ScaleType type) {
        for (Map.Entry<class_2960, ScaleType> entry : SCALE_TYPES.entrySet()) {
            if (entry.getValue() == type)
                return entry.getKey();
        }
        return null;
    }
}
