// Stand-in for Minecraft's TooltipContext (class_1836): whether tooltips are advanced.
package net.minecraft;

public interface class_1836 {
    class_1836 field_41070 = () -> false;
    class_1836 field_41071 = () -> true;

    boolean method_8035();
}
