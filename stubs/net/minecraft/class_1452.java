// Stand-in for Minecraft's PigEntity (class_1452): a pig.
package net.minecraft;

public class class_1452 extends class_1429 {
    public class_1452(class_1299<? extends class_1452> type, class_1937 world) {
        super(type, world);
    }

    @Override
    public class_1452 method_5613(class_3218 world, class_1296 entity) {
        return class_1299.field_6093.method_5883(world);
    }
}
