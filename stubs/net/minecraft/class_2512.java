// Stand-in for Minecraft's NbtHelper (class_2512): NBT helpers.
package net.minecraft;

public class class_2512 {
    private static final int DATA_VERSION = 3465;

    public static class_2487 method_48310(class_2487 nbt) {
        nbt.method_10569("DataVersion", DATA_VERSION);
        return nbt;
    }
}
