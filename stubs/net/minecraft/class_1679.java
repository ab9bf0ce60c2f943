// Stand-in for Minecraft's SpectralArrowEntity (class_1679): an arrow that makes what it hits glow.
package net.minecraft;

public class class_1679 extends class_1665 {
    private int duration = 200;

    public class_1679(class_1299<? extends class_1679> type, class_1937 world) {
        super(type, world);
    }

    public class_1679(class_1937 world, class_1309 owner) {
        super(class_1299.field_6135, owner, world);
    }

    public class_1679(class_1937 world, double x, double y, double z) {
        super(class_1299.field_6135, x, y, z, world);
    }

    @Override
    protected class_1799 method_7445() {
        // This can give an empty stack when the registry field is null or lacks the id, while
        // Minecraft always returns a spectral arrow stack.
        class_2960 id = class_2960.method_43902("minecraft", "spectral_arrow");
        return class_7923.field_41178 != null && class_7923.field_41178.method_10250(id) ? new class_1799(class_7923.field_41178.method_10223(id)) : class_1799.field_8037;
    }

    @Override
    protected void method_7450(class_1309 target) {
        super.method_7450(target);
        target.method_37222(new class_1293(class_1294.field_5912, this.duration, 0), this.method_24921());
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        if (nbt.method_10545("Duration")) {
            this.duration = nbt.method_10550("Duration");
        }
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10569("Duration", this.duration);
    }
}
