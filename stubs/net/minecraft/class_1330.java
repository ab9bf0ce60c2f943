// Stand-in for Minecraft's BodyControl (class_1330): keeps a mob's body turned with its head and movement.
package net.minecraft;

public class class_1330 {
    private final class_1308 entity;

    public class_1330(class_1308 entity) {
        this.entity = entity;
    }

    public void method_6224() {
        double dx = this.entity.method_23317() - this.entity.field_6014;
        double dz = this.entity.method_23321() - this.entity.field_5969;
        if (dx * dx + dz * dz > 2.500000277905201E-7) {
            this.entity.field_6283 = this.entity.method_36454();
            return;
        }
        // Minecraft also turns a still mob's body slowly toward its head, while this stub only
        // clamps it.
        float diff = class_3532.method_15393(this.entity.field_6241 - this.entity.field_6283);
        int max = this.entity.method_5986();
        if (Math.abs(diff) > max) {
            this.entity.field_6283 = this.entity.field_6241 - Math.signum(diff) * max;
        }
    }
}
