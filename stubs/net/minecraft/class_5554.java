// Stand-in for Minecraft's LightningRodBlock (class_5554): a rod facing one way that can hold water.
package net.minecraft;

public class class_5554 extends class_2248 implements class_3737 {
    public class_5554(class_4970.class_2251 settings) {
        super(settings);
        this.method_9590(this.method_9564().method_11657(class_2741.field_12525, class_2350.field_11036).method_11657(class_2741.field_12484, false).method_11657(class_2741.field_12508, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(class_2741.field_12525, class_2741.field_12484, class_2741.field_12508);
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        return this.method_9564()
                .method_11657(class_2741.field_12525, context.method_8038())
                .method_11657(class_2741.field_12508, context.method_8045().method_8316(context.method_8037()).method_39360(class_3612.field_15910));
    }

    @Override
    public class_3610 method_9545(class_2680 state) {
        return state.method_11654(class_2741.field_12508) ? class_3612.field_15910.method_15729(false) : super.method_9545(state);
    }

    @Override
    public boolean method_9506(class_2680 state) {
        return true;
    }

    @Override
    public int method_9524(class_2680 state, class_1922 world, class_2338 pos, class_2350 direction) {
        return state.method_11654(class_2741.field_12484) ? 15 : 0;
    }
}
