// Stand-in for Minecraft's RedstoneView (class_8235): redstone power a position receives from its neighbours.
package net.minecraft;

public interface class_8235 extends class_1922 {
    default int method_49808(class_2338 pos, class_2350 direction) {
        return this.method_8320(pos).method_26195(this, pos, direction);
    }

    default boolean method_49803(class_2338 pos) {
        for (class_2350 direction : class_2350.values()) {
            if (this.method_49808(pos.method_10093(direction), direction) > 0) {
                return true;
            }
        }
        return false;
    }
}
