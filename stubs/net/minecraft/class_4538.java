// Stand-in for Minecraft's WorldView (class_4538): reads the world: air, water, light, heights, registries.
package net.minecraft;

public interface class_4538 extends class_1920, class_1941, class_8235 {
    boolean method_8608();

    class_5455 method_30349();

    int method_8594();

    default boolean method_22347(class_2338 pos) {
        return this.method_8320(pos).method_26215();
    }

    default boolean method_22351(class_2338 pos) {
        return this.method_8316(pos).method_39360(class_3612.field_15910);
    }

    default int method_22339(class_2338 pos) {
        int sky = this.method_8314(class_1944.field_9284, pos) - this.method_8594();
        return Math.max(sky, this.method_8314(class_1944.field_9282, pos));
    }

    default boolean method_22345(class_238 box) {
        int minX = (int) Math.floor(box.field_1323), maxX = (int) Math.ceil(box.field_1320);
        int minY = (int) Math.floor(box.field_1322), maxY = (int) Math.ceil(box.field_1325);
        int minZ = (int) Math.floor(box.field_1321), maxZ = (int) Math.ceil(box.field_1324);
        for (int x = minX; x < maxX; x++) {
            for (int y = minY; y < maxY; y++) {
                for (int z = minZ; z < maxZ; z++) {
                    if (!this.method_8316(new class_2338(x, y, z)).method_15769()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    default class_2338 method_8598(class_2902.class_2903 heightmap, class_2338 pos) {
        for (int y = this.method_31600() - 1; y >= this.method_31607(); y--) {
            class_2338 at = new class_2338(pos.method_10263(), y, pos.method_10260());
            if (heightmap.method_16402(this.method_8320(at))) {
                return at.method_10084();
            }
        }
        return new class_2338(pos.method_10263(), this.method_31607(), pos.method_10260());
    }
}
