// Stand-in for Minecraft's StructureKeys (class_7058): registry keys of vanilla structures.
package net.minecraft;

public interface class_7058 {
    @SuppressWarnings("rawtypes")
    class_5321 field_37187 = class_5321.method_29179(class_5321.method_29180(new class_2960("minecraft", "worldgen/structure")), new class_2960("minecraft", "mineshaft"));
}
