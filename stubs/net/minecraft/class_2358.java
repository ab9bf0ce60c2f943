// Stand-in for Minecraft's FireBlock (class_2358): fire with the burn and spread chances of flammable blocks; nothing spreads.
package net.minecraft;

import java.util.IdentityHashMap;
import java.util.Map;

public class class_2358 extends class_4770 {
    private final Map<class_2248, Integer> burnChances = new IdentityHashMap<>();
    private final Map<class_2248, Integer> spreadChances = new IdentityHashMap<>();

    public class_2358(class_4970.class_2251 settings) {
        super(settings);
    }

    public void method_10189(class_2248 block, int burnChance, int spreadChance) {
        this.burnChances.put(block, burnChance);
        this.spreadChances.put(block, spreadChance);
    }

    @Override
    public boolean method_10195(class_2680 state) {
        if (state.method_28498(class_2741.field_12508) && state.method_11654(class_2741.field_12508)) {
            return false;
        }
        return this.burnChances.getOrDefault(state.method_26204(), 0) > 0;
    }

    @Override
    public boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
        if (world.method_8320(pos.method_10074()).method_51367()) {
            return true;
        }
        for (class_2350 direction : class_2350.values()) {
            if (this.method_10195(world.method_8320(pos.method_10093(direction)))) {
                return true;
            }
        }
        return false;
    }
}
