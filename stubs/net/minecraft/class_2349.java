// Stand-in for Minecraft's FenceGateBlock (class_2349): a gate that opens by hand.
package net.minecraft;

public class class_2349 extends class_2383 {
    private final class_4719 type;

    public class_2349(class_4970.class_2251 settings, class_4719 type) {
        super(settings);
        this.type = type;
        this.method_9590(this.method_9564().method_11657(class_2741.field_12537, false).method_11657(class_2741.field_12484, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(field_11177, class_2741.field_12537, class_2741.field_12484);
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        return this.method_9564().method_11657(field_11177, context.method_8042());
    }

    @Override
    public class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return state.method_11654(class_2741.field_12537) ? class_259.method_1073() : super.method_9549(state, world, pos, context);
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // Toggles in place and plays no sound, unlike Minecraft, which swings an opening gate away
        // from the user.
        world.method_8652(pos, state.method_28493(class_2741.field_12537), 10);
        return class_1269.method_29236(world.field_9236);
    }
}
