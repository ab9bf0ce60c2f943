// Stand-in for Minecraft's SheepEntity (class_1472): a sheep.
package net.minecraft;

public class class_1472 extends class_1429 {
    public class_1472(class_1299<? extends class_1472> type, class_1937 world) {
        super(type, world);
    }

    @Override
    public class_1472 method_5613(class_3218 world, class_1296 entity) {
        // The mate is ignored here; Minecraft mixes both parents' wool colours for the child.
        return class_1299.field_6115.method_5883(world);
    }
}
