// Stand-in for Minecraft's Criteria (class_174): the advancement triggers the code names.
package net.minecraft;

public class class_174 {
    public static final class_4711 field_24478 = new class_4711(new class_2960("minecraft", "item_used_on_block"));
}
