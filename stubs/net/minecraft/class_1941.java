// Stand-in for Minecraft's CollisionView (class_1941): whether a box is free of block collision shapes.
package net.minecraft;

public interface class_1941 extends class_1922 {
    /**
     * Only block shapes are tested in this stub; Minecraft's check also counts entity collisions
     * and the world border.
     */
    default boolean method_8587(class_1297 entity, class_238 box) {
        class_3726 context = entity == null ? class_3726.method_16194() : class_3726.method_16195(entity);
        int minX = (int) Math.floor(box.field_1323 - 1.0E-7) - 1, maxX = (int) Math.floor(box.field_1320 + 1.0E-7) + 1;
        int minY = (int) Math.floor(box.field_1322 - 1.0E-7) - 1, maxY = (int) Math.floor(box.field_1325 + 1.0E-7) + 1;
        int minZ = (int) Math.floor(box.field_1321 - 1.0E-7) - 1, maxZ = (int) Math.floor(box.field_1324 + 1.0E-7) + 1;
        for (int x = minX; x <= maxX; x++) {
            for (int y = minY; y <= maxY; y++) {
                for (int z = minZ; z <= maxZ; z++) {
                    class_2338 pos = new class_2338(x, y, z);
                    class_2680 state = this.method_8320(pos);
                    if (state.method_26215()) {
                        continue;
                    }
                    for (class_238 local : state.method_26194(this, pos, context).method_1090()) {
                        if (local.method_989(x, y, z).method_994(box)) {
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }
}
