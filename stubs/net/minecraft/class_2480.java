// Stand-in for Minecraft's ShulkerBoxBlock (class_2480): a coloured box block holding a shulker box block entity; using it opens its slots.
package net.minecraft;

public class class_2480 extends class_2237 {
    private final class_1767 color;

    public class_2480(class_1767 color, class_4970.class_2251 settings) {
        super(settings);
        this.color = color;
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new class_2627(pos, state);
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        if (!world.field_9236) {
            player.method_17355(state.method_26196(world, pos));
        }
        return class_1269.method_29236(world.field_9236);
    }
}
