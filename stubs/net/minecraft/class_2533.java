// Stand-in for Minecraft's TrapdoorBlock (class_2533): a trapdoor that opens by hand unless it is iron.
package net.minecraft;

public class class_2533 extends class_2383 implements class_3737 {
    private final class_8177 blockSetType;

    public class_2533(class_4970.class_2251 settings, class_8177 blockSetType) {
        super(settings);
        this.blockSetType = blockSetType;
        this.method_9590(this.method_9564().method_11657(class_2741.field_12537, false).method_11657(class_2741.field_12484, false).method_11657(class_2741.field_12508, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Has no half property, and placement sets only facing, from the player; Minecraft also
        // sets half, power and waterlogging when placing.
        builder.method_11667(field_11177, class_2741.field_12537, class_2741.field_12484, class_2741.field_12508);
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        return this.method_9564().method_11657(field_11177, context.method_8042().method_10153());
    }

    @Override
    public class_3610 method_9545(class_2680 state) {
        return state.method_11654(class_2741.field_12508) ? class_3612.field_15910.method_15729(false) : super.method_9545(state);
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        if (!this.blockSetType.canOpenByHand()) {
            return class_1269.field_5811;
        }
        world.method_8652(pos, state.method_28493(class_2741.field_12537), 2);
        return class_1269.method_29236(world.field_9236);
    }
}
