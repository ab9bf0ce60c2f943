// Stand-in for Minecraft's FlowableFluid (class_3609): a fluid with still and falling states; nothing flows.
package net.minecraft;

public abstract class class_3609 extends class_3611 {
    public static final class_2746 field_15902 = class_2741.field_12480;

    @Override
    protected void method_15775(class_2689.class_2690<class_3611, class_3610> builder) {
        builder.method_11667(field_15902);
    }

    public class_3610 method_15729(boolean falling) {
        return this.method_15785().method_11657(field_15902, falling);
    }
}
