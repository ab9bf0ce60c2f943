// Stand-in for Minecraft's BrushableBlockEntity (class_8174): the item hidden in a brushable block, kept in NBT as "item".
package net.minecraft;

import java.util.Set;

public class class_8174 extends class_2586 {
    private static final class_2591<class_8174> TYPE = new class_2591<>(class_8174::new, Set.of());
    private class_1799 item = class_1799.field_8037;

    public class_8174(class_2338 pos, class_2680 state) {
        super(TYPE, pos, state);
    }

    @Override
    public void method_11014(class_2487 nbt) {
        this.item = nbt.method_10545("item") ? class_1799.method_7915(nbt.method_10562("item")) : class_1799.field_8037;
    }

    @Override
    protected void method_11007(class_2487 nbt) {
        if (!this.item.method_7960()) {
            nbt.method_10566("item", this.item.method_7953(new class_2487()));
        }
    }
}
