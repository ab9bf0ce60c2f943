// Stand-in for Minecraft's JumpControl (class_1334): makes a mob jump on its next tick.
package net.minecraft;

public class class_1334 {
    private final class_1308 field_6366;
    protected boolean field_6365;

    public class_1334(class_1308 entity) {
        this.field_6366 = entity;
    }

    public void method_6233() {
        this.field_6365 = true;
    }

    public void method_6234() {
        this.field_6366.method_6100(this.field_6365);
        this.field_6365 = false;
    }
}
