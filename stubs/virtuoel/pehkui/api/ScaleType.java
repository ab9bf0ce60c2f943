// Stand-in for Pehkui's ScaleType: a kind of scale with a default, keeping each entity's scale data.
package virtuoel.pehkui.api;

import java.util.Map;
import java.util.WeakHashMap;
import net.minecraft.class_1297;

public class ScaleType {
    private final float defaultBaseScale;
    private final Map<class_1297, ScaleData> scaleData = new WeakHashMap<>();

    public ScaleType(float defaultBaseScale) {
        this.defaultBaseScale = defaultBaseScale;
    }

    public float getDefaultBaseScale() {
        return this.defaultBaseScale;
    }

    public synchronized ScaleData getScaleData(class_1297 entity) {
        return this.scaleData.computeIfAbsent(entity, e -> new ScaleData(this));
    }
}
