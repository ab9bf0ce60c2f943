// Stand-in for Minecraft's ChestBlockEntity (class_2595): a chest's 27 slots.
package net.minecraft;

public class class_2595 extends class_2624 {
    public class_2595(class_2338 pos, class_2680 state) {
        super(class_2591.field_11914, pos, state, "container.chest");
    }
}
