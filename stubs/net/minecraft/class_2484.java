// Stand-in for Minecraft's SkullBlock (class_2484): a head block with its skull type.
package net.minecraft;

public class class_2484 extends class_2190 {
    public class_2484(class_2484.class_2485 type, class_4970.class_2251 settings) {
        super(type, settings);
        this.method_9590(this.method_9564().method_11657(class_2741.field_12532, 0));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(class_2741.field_12532);
    }

    public interface class_2485 {
    }

    public enum class_2486 implements class_2484.class_2485 {
        field_11512,
        field_11513,
        field_11510,
        field_11508,
        field_11511,
        field_25239,
        field_11507;
    }
}
