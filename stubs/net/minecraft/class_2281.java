// Stand-in for Minecraft's ChestBlock (class_2281): a block whose block entity comes from its type supplier; using it opens its slots.
package net.minecraft;

import java.util.function.Supplier;

public class class_2281 extends class_2237 implements class_3737 {
    private final Supplier<class_2591<? extends class_2586>> entityTypeSupplier;

    public class_2281(class_4970.class_2251 settings, Supplier<class_2591<? extends class_2586>> entityTypeSupplier) {
        super(settings);
        this.entityTypeSupplier = entityTypeSupplier;
        this.method_9590(this.method_9564().method_11657(class_2741.field_12508, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // There is no chest type property, so chests never join into doubles, unlike Minecraft's
        // single, left and right chests.
        builder.method_11667(class_2741.field_12481, class_2741.field_12508);
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        return this.method_9564().method_11657(class_2741.field_12481, context.method_8042().method_10153());
    }

    @Override
    public class_3610 method_9545(class_2680 state) {
        return state.method_11654(class_2741.field_12508) ? class_3612.field_15910.method_15729(false) : super.method_9545(state);
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11456;
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        if (!world.field_9236) {
            // Opens with no check for a solid block or a cat above the lid, unlike Minecraft,
            // which refuses a blocked chest.
            player.method_17355(state.method_26196(world, pos));
        }
        return class_1269.method_29236(world.field_9236);
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        class_2591<? extends class_2586> type = this.entityTypeSupplier.get();
        return type == null ? null : type.method_11032(pos, state);
    }
}
