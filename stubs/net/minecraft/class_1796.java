// Stand-in for Minecraft's ItemCooldownManager (class_1796): per-item cooldowns counted in ticks.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1796 {
    private final Map<class_1792, int[]> entries = new HashMap<>();
    private int tick;

    /**
     * Unlike Minecraft, setting or removing a cooldown calls no update hook, so nothing is
     * notified.
     */
    public boolean method_7904(class_1792 item) {
        return this.method_7905(item, 0.0F) > 0.0F;
    }

    public float method_7905(class_1792 item, float tickDelta) {
        int[] entry = this.entries.get(item);
        if (entry == null) {
            return 0.0F;
        }
        float total = (float) (entry[1] - entry[0]);
        float left = (float) entry[1] - ((float) this.tick + tickDelta);
        return Math.max(0.0F, Math.min(1.0F, left / total));
    }

    public void method_7903() {
        this.tick++;
        this.entries.values().removeIf(entry -> entry[1] <= this.tick);
    }

    public void method_7906(class_1792 item, int duration) {
        this.entries.put(item, new int[]{this.tick, this.tick + duration});
    }

    public void method_7900(class_1792 item) {
        this.entries.remove(item);
    }
}
