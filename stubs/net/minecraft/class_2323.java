// Stand-in for Minecraft's DoorBlock (class_2323): a two-block door that opens by hand unless it is iron.
package net.minecraft;

public class class_2323 extends class_2248 {
    private final class_8177 blockSetType;

    public class_2323(class_4970.class_2251 settings, class_8177 blockSetType) {
        super(settings);
        this.blockSetType = blockSetType;
        this.method_9590(this.method_9564().method_11657(class_2741.field_12537, false).method_11657(class_2741.field_12484, false).method_11657(class_2741.field_12533, class_2756.field_12607));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(class_2741.field_12533, class_2741.field_12481, class_2741.field_12537, class_2741.field_12484);
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        return this.method_9564().method_11657(class_2741.field_12481, context.method_8042());
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // Sets the other half directly and plays no sound, unlike Minecraft, which sounds the door
        // and lets the other half follow through its neighbour update.
        if (!this.blockSetType.canOpenByHand()) {
            return class_1269.field_5811;
        }
        class_2680 opened = state.method_28493(class_2741.field_12537);
        world.method_8652(pos, opened, 10);
        class_2338 other = state.method_11654(class_2741.field_12533) == class_2756.field_12607 ? pos.method_10084() : pos.method_10074();
        class_2680 otherState = world.method_8320(other);
        if (otherState.method_27852(this)) {
            world.method_8652(other, otherState.method_11657(class_2741.field_12537, opened.method_11654(class_2741.field_12537)), 10);
        }
        return class_1269.method_29236(world.field_9236);
    }
}
