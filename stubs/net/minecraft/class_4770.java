// Stand-in for Minecraft's AbstractFireBlock (class_4770): fire and where it can be set.
package net.minecraft;

public abstract class class_4770 extends class_2248 {
    public class_4770(class_4970.class_2251 settings) {
        super(settings);
    }

    public abstract boolean method_10195(class_2680 state);

    @Override
    public class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return class_259.method_1073();
    }

    /**
     * Always plain fire's default state, where the game picks soul fire over soul-fire bases.
     */
    public static class_2680 method_24416(class_1922 world, class_2338 pos) {
        return class_2246.field_10036.method_9564();
    }

    public static boolean method_30032(class_1937 world, class_2338 pos, class_2350 direction) {
        return world.method_8320(pos).method_26215() && method_24416(world, pos).method_26184(world, pos);
    }
}
