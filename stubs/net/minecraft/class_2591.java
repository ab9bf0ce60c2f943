// Stand-in for Minecraft's BlockEntityType (class_2591): makes block entities for its blocks.
package net.minecraft;

import java.util.Set;

public class class_2591<T extends class_2586> {
    public static final class_2591<class_2595> field_11914 = register("chest", new class_2591<>(class_2595::new, Set.of()));
    public static final class_2591<class_2627> field_11896 = register("shulker_box", new class_2591<>(class_2627::new, Set.of()));
    public static final class_2591<class_2619> field_16571 = register("jukebox", new class_2591<>(class_2619::new, Set.of()));
    private final class_2591.class_5559<? extends T> factory;
    private final Set<class_2248> blocks;

    public class_2591(class_2591.class_5559<? extends T> factory, Set<class_2248> blocks) {
        this.factory = factory;
        this.blocks = blocks;
    }

    public T method_11032(class_2338 pos, class_2680 state) {
        return this.factory == null ? null : this.factory.create(pos, state);
    }

    /**
     * An empty block set accepts every state in this stub; Minecraft only accepts blocks in the
     * set.
     */
    public boolean method_20526(class_2680 state) {
        return this.blocks.isEmpty() || this.blocks.contains(state.method_26204());
    }

    private static <T extends class_2586> class_2591<T> register(String id, class_2591<T> type) {
        return class_2378.method_10230(class_7923.field_41181, new class_2960("minecraft", id), type);
    }

    @FunctionalInterface
    public interface class_5559<T extends class_2586> {
        T create(class_2338 pos, class_2680 state);
    }
}
