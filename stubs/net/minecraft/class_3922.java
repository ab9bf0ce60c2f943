// Stand-in for Minecraft's CampfireBlock (class_3922): a campfire that can be lit or put out.
package net.minecraft;

public class class_3922 extends class_2248 implements class_3737 {
    public static final class_2746 field_17352 = class_2741.field_12548;

    public class_3922(class_4970.class_2251 settings) {
        super(settings);
        this.method_9590(this.method_9564().method_11657(field_17352, true).method_11657(class_2741.field_12508, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(field_17352, class_2741.field_12481, class_2741.field_12508);
    }

    @Override
    public class_3610 method_9545(class_2680 state) {
        return state.method_11654(class_2741.field_12508) ? class_3612.field_15910.method_15729(false) : super.method_9545(state);
    }

    /**
     * Tests the block class; Minecraft tests the campfires block tag instead.
     */
    public static boolean method_30035(class_2680 state) {
        return state.method_26204() instanceof class_3922
                && state.method_28498(class_2741.field_12508) && state.method_28498(field_17352)
                && !state.method_11654(field_17352) && !state.method_11654(class_2741.field_12508);
    }
}
