// Stand-in for Minecraft's RabbitEntity (class_1463): a rabbit.
package net.minecraft;

public class class_1463 extends class_1429 {
    public class_1463(class_1299<? extends class_1463> type, class_1937 world) {
        super(type, world);
    }

    @Override
    public class_1463 method_5613(class_3218 world, class_1296 entity) {
        // The mate is ignored here; Minecraft may give the child the variant of either parent.
        return class_1299.field_6140.method_5883(world);
    }
}
