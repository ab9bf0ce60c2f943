// Stand-in for Minecraft's LightBlock (class_6089): an invisible light source with a level.
package net.minecraft;

public class class_6089 extends class_2248 implements class_3737 {
    public class_6089(class_4970.class_2251 settings) {
        super(settings);
        this.method_9590(this.method_9564().method_11657(class_2741.field_12538, 15).method_11657(class_2741.field_12508, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(class_2741.field_12538, class_2741.field_12508);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // This is always empty here, while Minecraft shows a full-cube outline to anyone holding a
        // light item.
        return class_259.method_1073();
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11455;
    }

    @Override
    public class_3610 method_9545(class_2680 state) {
        return state.method_11654(class_2741.field_12508) ? class_3612.field_15910.method_15729(false) : super.method_9545(state);
    }
}
