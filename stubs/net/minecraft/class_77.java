// Stand-in for Minecraft's ItemEntry (class_77): a loot pool entry giving one item.
package net.minecraft;

public class class_77 extends class_85 {
    public static class_85.class_86<?> method_411(class_1935 item) {
        return new class_85.Simple("minecraft:item", class_7923.field_41178.method_10221(item.method_8389()).toString());
    }
}
