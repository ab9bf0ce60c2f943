// Stand-in for Minecraft's ItemColorProvider (class_326): an item's tint colour.
package net.minecraft;

@FunctionalInterface
public interface class_326 {
    int getColor(class_1799 stack, int tintIndex);
}
