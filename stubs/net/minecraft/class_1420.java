// Stand-in for Minecraft's BatEntity (class_1420): a bat that flutters about without gravity.
package net.minecraft;

public class class_1420 extends class_1308 {
    public class_1420(class_1299<? extends class_1420> type, class_1937 world) {
        super(type, world);
    }

    @Override
    public void method_6091(class_243 movementInput) {
        this.method_5724(0.02F, movementInput);
        this.method_5784(class_1313.field_6308, this.method_18798());
        this.method_18799(this.method_18798().method_1021(0.91F));
        double dx = this.method_23317() - this.field_6014;
        double dz = this.method_23321() - this.field_5969;
        this.method_48565((float) Math.sqrt(dx * dx + dz * dz));
    }
}
