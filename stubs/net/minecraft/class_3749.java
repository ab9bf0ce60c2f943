// Stand-in for Minecraft's LanternBlock (class_3749): a lantern standing or hanging, that can hold water.
package net.minecraft;

/**
 * Keeps only the hanging and waterlogged properties and reports water when waterlogged, with none
 * of Minecraft's lantern outline shape or placement checks.
 */
public class class_3749 extends class_2248 implements class_3737 {
    public class_3749(class_4970.class_2251 settings) {
        super(settings);
        this.method_9590(this.method_9564().method_11657(class_2741.field_16561, false).method_11657(class_2741.field_12508, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(class_2741.field_16561, class_2741.field_12508);
    }

    @Override
    public class_3610 method_9545(class_2680 state) {
        return state.method_11654(class_2741.field_12508) ? class_3612.field_15910.method_15729(false) : super.method_9545(state);
    }
}
