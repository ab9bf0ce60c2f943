// Stand-in for Minecraft's Block (class_2248): its state manager and default state, drops and placement, plain.
package net.minecraft;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class class_2248 extends class_4970 implements class_1935 {
    private static final Map<class_2680, Integer> STATE_IDS = new IdentityHashMap<>();
    private static final List<class_2680> STATES_BY_ID = new ArrayList<>();
    protected final class_2689<class_2248, class_2680> field_10647;
    private class_2680 defaultState;

    public class_2248(class_4970.class_2251 settings) {
        super(settings);
        class_2689.class_2690<class_2248, class_2680> builder = new class_2689.class_2690<>(this);
        this.method_9515(builder);
        this.field_10647 = builder.method_11668(class_2248::method_9564, class_2680::new);
        this.method_9590(this.field_10647.method_11664());
    }

    /**
     * Ids are handed out on first request, in call order, unlike Minecraft, which numbers every
     * state when blocks are registered.
     */
    public static int method_9507(class_2680 state) {
        if (state == null) {
            return 0;
        }
        synchronized (STATE_IDS) {
            Integer id = STATE_IDS.get(state);
            if (id == null) {
                id = STATES_BY_ID.size();
                STATE_IDS.put(state, id);
                STATES_BY_ID.add(state);
            }
            return id;
        }
    }

    public static class_2680 method_9531(int id) {
        synchronized (STATE_IDS) {
            return id >= 0 && id < STATES_BY_ID.size() ? STATES_BY_ID.get(id) : class_2246.field_10124.method_9564();
        }
    }

    public static class_265 method_9541(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        return class_259.method_1081(minX / 16.0, minY / 16.0, minZ / 16.0, maxX / 16.0, maxY / 16.0, maxZ / 16.0);
    }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
    }

    public class_2689<class_2248, class_2680> method_9595() {
        return this.field_10647;
    }

    protected final void method_9590(class_2680 state) {
        this.defaultState = state;
    }

    public final class_2680 method_9564() {
        return this.defaultState;
    }

    public class_2680 method_9605(class_1750 context) {
        return this.method_9564();
    }

    public final class_2680 method_34725(class_2680 state) {
        class_2680 result = this.method_9564();
        for (class_2769<?> property : state.method_26204().method_9595().method_11659()) {
            if (result.method_28498(property)) {
                result = copyProperty(state, result, property);
            }
        }
        return result;
    }

    private static <T extends Comparable<T>> class_2680 copyProperty(class_2680 source, class_2680 target, class_2769<T> property) {
        return target.method_11657(property, source.method_11654(property));
    }

    @Override
    public class_1792 method_8389() {
        return class_1792.method_7867(this);
    }

    public class_2498 method_9573(class_2680 state) {
        return this.field_23155.soundGroup;
    }

    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, class_1309 placer, class_1799 itemStack) {
    }

    /**
     * Empty here, unlike Minecraft, whose break hook spawns break particles, angers guarding
     * piglins and emits a game event.
     */
    public void method_9576(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) {
    }

    /**
     * Only drops items here, unlike Minecraft, which also adds the mined-block statistic and
     * player exhaustion first.
     */
    public void method_9556(class_1937 world, class_1657 player, class_2338 pos, class_2680 state, class_2586 blockEntity, class_1799 tool) {
        method_9511(state, world, pos, blockEntity, player, tool);
    }

    public String method_9539() {
        class_2960 id = class_7923.field_41175.method_10221(this);
        return id == null ? "block.unregistered" : "block." + id.method_12836() + "." + id.method_12832().replace('/', '.');
    }

    public class_5250 method_9518() {
        return class_2561.method_43471(this.method_9539());
    }

    public void method_9568(class_1799 stack, class_1922 world, List<class_2561> tooltip, class_1836 options) {
    }

    /**
     * Drops come from the block's own item here, unlike Minecraft, which rolls the block's loot
     * table.
     */
    public static List<class_1799> method_9609(class_2680 state, class_3218 world, class_2338 pos, class_2586 blockEntity, class_1297 entity, class_1799 tool) {
        List<class_1799> drops = new ArrayList<>();
        class_2248 block = state.method_26204();
        if (block.field_23155.dropsNothing || state.method_26215()) {
            return drops;
        }
        class_1792 item = block.method_8389();
        if (item != null && item != class_1802.field_8162) {
            drops.add(new class_1799(item));
        }
        return drops;
    }

    public static void method_9511(class_2680 state, class_1937 world, class_2338 pos, class_2586 blockEntity, class_1297 entity, class_1799 tool) {
        if (world instanceof class_3218 serverWorld) {
            for (class_1799 stack : method_9609(state, serverWorld, pos, blockEntity, entity, tool)) {
                method_9577(world, pos, stack);
            }
            state.method_26204().method_9565(state, serverWorld, pos, tool, true);
        }
    }

    /**
     * Ignores the tile-drop game rule, unlike Minecraft, which drops nothing when that rule is
     * off.
     */
    public static void method_9577(class_1937 world, class_2338 pos, class_1799 stack) {
        if (world.field_9236 || stack.method_7960()) {
            return;
        }
        double x = pos.method_10263() + 0.5 + (world.field_9229.method_43058() - 0.5) * 0.5;
        double y = pos.method_10264() + 0.5 + (world.field_9229.method_43058() - 0.5) * 0.5 - 0.125;
        double z = pos.method_10260() + 0.5 + (world.field_9229.method_43058() - 0.5) * 0.5;
        class_1542 itemEntity = new class_1542(world, x, y, z, stack);
        itemEntity.method_6988();
        world.method_8649(itemEntity);
    }

    /**
     * Empty here, unlike Minecraft, which spawns experience orbs.
     */
    protected void method_9583(class_3218 world, class_2338 pos, int size) {
    }

    @Override
    public String toString() {
        return "Block{" + class_7923.field_41175.method_10221(this) + "}";
    }
}
