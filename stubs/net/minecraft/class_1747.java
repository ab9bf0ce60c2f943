// Stand-in for Minecraft's BlockItem (class_1747): places its block where it is used.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public class class_1747 extends class_1792 {
    private final class_2248 block;

    public class_1747(class_2248 block, class_1792.class_1793 settings) {
        super(settings);
        this.block = block;
        class_1792.field_8003.put(block, this);
    }

    public class_2248 method_7711() {
        return this.block;
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        return this.method_7712(new class_1750(context));
    }

    public class_1269 method_7712(class_1750 context) {
        if (!context.method_7716()) {
            return class_1269.field_5814;
        }
        class_2680 state = this.method_7707(context);
        if (state == null) {
            return class_1269.field_5814;
        }
        class_1937 world = context.method_8045();
        if (!world.method_8652(context.method_8037(), state, 11)) {
            return class_1269.field_5814;
        }
        class_1657 player = context.method_8036();
        class_2680 placed = world.method_8320(context.method_8037());
        this.method_7710(context.method_8037(), world, player, context.method_8041(), placed);
        if (placed.method_27852(state.method_26204())) {
            placed.method_26204().method_9567(world, context.method_8037(), placed, player, context.method_8041());
        }
        if (player == null || !player.method_7337()) {
            context.method_8041().method_7934(1);
        }
        return class_1269.method_29236(world.field_9236);
    }

    protected boolean method_7710(class_2338 pos, class_1937 world, @Nullable class_1657 player, class_1799 stack, class_2680 state) {
        return method_7714(world, player, pos, stack);
    }

    public static boolean method_7714(class_1937 world, @Nullable class_1657 player, class_2338 pos, class_1799 stack) {
        class_2487 nbt = method_38072(stack);
        // There is no operator check here, unlike Minecraft, which refuses operator-only block
        // entity data to non-operators.
        class_2586 blockEntity = nbt == null || world.field_9236 ? null : world.method_8321(pos);
        if (blockEntity == null) {
            return false;
        }
        class_2487 merged = blockEntity.method_38244();
        merged.method_10543(nbt);
        blockEntity.method_11014(merged);
        blockEntity.method_5431();
        return true;
    }

    @Nullable
    protected class_2680 method_7707(class_1750 context) {
        class_2680 state = this.block.method_9605(context);
        // This falls back to the default state and does none of Minecraft's placement checks,
        // which give null there to stop placement.
        return state != null ? state : this.block.method_9564();
    }

    @Nullable
    public static class_2487 method_38072(class_1799 stack) {
        return stack.method_7941("BlockEntityTag");
    }

    @Override
    public String method_7876() {
        class_2960 id = class_7923.field_41175.method_10221(this.block);
        return id == null ? super.method_7876() : "block." + id.method_12836() + "." + id.method_12832().replace('/', '.');
    }
}
