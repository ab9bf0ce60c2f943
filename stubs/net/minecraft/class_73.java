// Stand-in for Minecraft's EmptyEntry (class_73): a loot pool entry giving nothing.
package net.minecraft;

public class class_73 extends class_85 {
    public static class_85.class_86<?> method_401() {
        return new class_85.Simple("minecraft:empty", null);
    }
}
