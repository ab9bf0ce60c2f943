// Stand-in for Minecraft's WolfEntity (class_1493): a wolf, tameable.
package net.minecraft;

public class class_1493 extends class_1321 {
    public class_1493(class_1299<? extends class_1493> type, class_1937 world) {
        super(type, world);
    }

    @Override
    public class_1493 method_5613(class_3218 world, class_1296 entity) {
        class_1493 child = class_1299.field_6055.method_5883(world);
        if (child != null && this.method_6139() != null) {
            child.method_6174(this.method_6139());
            child.method_6173(true);
        }
        return child;
    }
}
