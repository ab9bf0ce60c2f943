// Stand-in for Minecraft's SpawnEggItem (class_1826): spawns its entity type where it is used.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import org.jetbrains.annotations.Nullable;

public class class_1826 extends class_1792 {
    private static final Map<class_1299<?>, class_1826> SPAWN_EGGS = new HashMap<>();
    private final int primaryColor;
    private final int secondaryColor;
    private final class_1299<?> type;

    public class_1826(class_1299<? extends class_1308> type, int primaryColor, int secondaryColor, class_1792.class_1793 settings) {
        super(settings);
        this.type = type;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        SPAWN_EGGS.put(type, this);
    }

    @Nullable
    public static class_1826 method_8019(@Nullable class_1299<?> type) {
        return SPAWN_EGGS.get(type);
    }

    public int method_8016(int tintIndex) {
        return tintIndex == 0 ? this.primaryColor : this.secondaryColor;
    }

    /**
     * The NBT argument is ignored in this stub, which returns the egg's own type; Minecraft's
     * SpawnEggItem takes the entity id from the stack's EntityTag when it has one.
     */
    public class_1299<?> method_8015(@Nullable class_2487 nbt) {
        return this.type;
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        if (world.field_9236) {
            return class_1269.field_5812;
        }
        class_2338 pos = context.method_8037().method_10093(context.method_8038());
        class_1799 stack = context.method_8041();
        class_1297 entity = this.method_8015(stack.method_7969()).method_5883(world);
        if (entity == null) {
            return class_1269.field_5811;
        }
        entity.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, 0.0F, 0.0F);
        if (world.method_8649(entity)) {
            stack.method_7934(1);
        }
        return class_1269.field_21466;
    }
}
