// Stand-in for Minecraft's SignBlock (class_2508): a standing sign turned in sixteenths.
package net.minecraft;

public class class_2508 extends class_2478 {
    public class_2508(class_4970.class_2251 settings, class_4719 type) {
        super(settings, type);
        this.method_9590(this.method_9564().method_11657(class_2741.field_12532, 0).method_11657(class_2741.field_12508, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(class_2741.field_12532, class_2741.field_12508);
    }

    @Override
    public float method_49814(class_2680 state) {
        return state.method_11654(class_2741.field_12532) * 22.5F;
    }
}
