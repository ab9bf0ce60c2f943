// Stand-in for Minecraft's PowderSnowBlock (class_5635): snow that entities sink through unless they fall onto it.
package net.minecraft;

public class class_5635 extends class_2248 implements class_2263 {
    private static final class_265 FALLING_SHAPE = class_259.method_1081(0.0, 0.0, 0.0, 1.0, 0.9, 1.0);

    public class_5635(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    public class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        if (context instanceof class_3727 entityContext && entityContext.method_32480() != null && entityContext.method_32480().field_6017 > 2.5F) {
            return FALLING_SHAPE;
        }
        return class_259.method_1073();
    }
}
