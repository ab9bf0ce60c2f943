// Stand-in for Minecraft's HostileEntity (class_1588): a monster with attack damage.
package net.minecraft;

public abstract class class_1588 extends class_1314 implements class_1569 {
    protected class_1588(class_1299<? extends class_1588> type, class_1937 world) {
        super(type, world);
        this.field_6194 = 5;
    }

    public static class_5132.class_5133 method_26918() {
        return class_1308.method_26828().method_26867(class_5134.field_23721);
    }

    protected void method_16827() {
        // Minecraft instead checks eye brightness above 0.5.
        if (this.method_37908().method_22339(new class_2338(class_3532.method_15357(this.method_23317()), class_3532.method_15357(this.method_23320()), class_3532.method_15357(this.method_23321()))) > 7) {
            this.field_6278 += 2;
        }
    }

    @Override
    public void method_6007() {
        this.method_16827();
        super.method_6007();
    }
}
