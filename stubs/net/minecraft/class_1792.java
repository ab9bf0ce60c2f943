// Stand-in for Minecraft's Item (class_1792): plain item type with its settings and use hooks, nothing drawn.
package net.minecraft;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import com.mojang.datafixers.util.Pair;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import org.jetbrains.annotations.Nullable;

public class class_1792 implements class_1935 {
    public static final Map<class_2248, class_1792> field_8003 = new HashMap<>();
    /**
     * These ids are derived from name bytes here, so they differ from the fixed literal UUIDs
     * Minecraft uses.
     */
    protected static final UUID field_8006 = UUID.nameUUIDFromBytes("item.attack_damage".getBytes());
    protected static final UUID field_8001 = UUID.nameUUIDFromBytes("item.attack_speed".getBytes());

    private final int maxCount;
    private final int maxDamage;
    private final boolean fireproof;
    private final class_1814 rarity;
    @Nullable
    private final class_1792 recipeRemainder;
    @Nullable
    private final class_4174 foodComponent;
    @Nullable
    private String translationKey;

    public class_1792(class_1792.class_1793 settings) {
        this.maxCount = settings.maxCount;
        this.maxDamage = settings.maxDamage;
        this.fireproof = settings.fireproof;
        this.rarity = settings.rarity;
        this.recipeRemainder = settings.recipeRemainder;
        this.foodComponent = settings.foodComponent;
    }

    public static class_1792 method_7867(class_2248 block) {
        return field_8003.getOrDefault(block, class_1802.field_8162);
    }

    @Override
    public class_1792 method_8389() {
        return this;
    }

    public class_1799 method_7854() {
        return new class_1799(this);
    }

    public int method_7882() {
        return this.maxCount;
    }

    public int method_7841() {
        return this.maxDamage;
    }

    public boolean method_7846() {
        return this.maxDamage > 0;
    }

    public boolean method_24358() {
        return this.fireproof;
    }

    @Nullable
    public class_1792 method_7858() {
        return this.recipeRemainder;
    }

    public boolean method_7857() {
        return this.recipeRemainder != null;
    }

    public boolean method_19263() {
        return this.foodComponent != null;
    }

    @Nullable
    public class_4174 method_19264() {
        return this.foodComponent;
    }

    public class_1814 method_7862(class_1799 stack) {
        if (!stack.method_7942()) {
            return this.rarity;
        }
        return switch (this.rarity) {
            case field_8906, field_8907 -> class_1814.field_8903;
            case field_8903 -> class_1814.field_8904;
            default -> this.rarity;
        };
    }

    public boolean method_7870(class_1799 stack) {
        return this.method_7882() == 1 && this.method_7846();
    }

    public int method_7837() {
        return 0;
    }

    public boolean method_7878(class_1799 stack, class_1799 ingredient) {
        return false;
    }

    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        if (this.method_19263()) {
            // Eating starts here even when the user cannot eat, while Minecraft checks hunger
            // first and fails unless the food is always edible.
            user.method_6019(hand);
            return class_1271.method_22428(stack);
        }
        return class_1271.method_22430(stack);
    }

    public class_1269 method_7884(class_1838 context) {
        return class_1269.field_5811;
    }

    public class_1269 method_7847(class_1799 stack, class_1657 user, class_1309 entity, class_1268 hand) {
        return class_1269.field_5811;
    }

    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
        if (this.foodComponent == null) {
            return stack;
        }
        // Minecraft routes this through the entity's eating method, which also plays sounds and
        // records stats, and this stub does neither.
        if (user instanceof class_1657 player) {
            player.method_7344().method_7585(this.foodComponent.method_19230(), this.foodComponent.method_19231());
        }
        if (!world.field_9236) {
            for (Pair<class_1293, Float> pair : this.foodComponent.method_19235()) {
                if (pair.getFirst() != null && world.method_8409().method_43057() < pair.getSecond()) {
                    user.method_6092(new class_1293(pair.getFirst()));
                }
            }
        }
        if (!(user instanceof class_1657 player && player.method_7337())) {
            stack.method_7934(1);
        }
        return stack;
    }

    public void method_7840(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks) {
    }

    public void method_7852(class_1937 world, class_1309 user, class_1799 stack, int remainingUseTicks) {
    }

    public int method_7881(class_1799 stack) {
        if (this.foodComponent != null) {
            return this.foodComponent.method_19234() ? 16 : 32;
        }
        return 0;
    }

    public class_1839 method_7853(class_1799 stack) {
        return this.foodComponent != null ? class_1839.field_8950 : class_1839.field_8952;
    }

    public void method_7888(class_1799 stack, class_1937 world, class_1297 entity, int slot, boolean selected) {
    }

    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        return false;
    }

    public boolean method_7879(class_1799 stack, class_1937 world, class_2680 state, class_2338 pos, class_1309 miner) {
        return false;
    }

    public boolean method_7885(class_2680 state, class_1937 world, class_2338 pos, class_1657 miner) {
        return true;
    }

    public boolean method_7856(class_2680 state) {
        return false;
    }

    public float method_7865(class_1799 stack, class_2680 state) {
        return 1.0F;
    }

    public Multimap<class_1320, class_1322> method_7844(class_1304 slot) {
        return ImmutableMultimap.of();
    }

    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltip, class_1836 context) {
    }

    public Optional method_32346(class_1799 stack) {
        return Optional.empty();
    }

    public boolean method_7886(class_1799 stack) {
        return stack.method_7942();
    }

    public boolean method_31567(class_1799 stack) {
        return stack.method_7986();
    }

    public int method_31569(class_1799 stack) {
        return Math.round(13.0F - (float) stack.method_7919() * 13.0F / (float) stack.method_7936());
    }

    public int method_31571(class_1799 stack) {
        float max = stack.method_7936();
        float f = Math.max(0.0F, (max - (float) stack.method_7919()) / max);
        return java.awt.Color.HSBtoRGB(f / 3.0F, 1.0F, 1.0F) & 0xFFFFFF;
    }

    protected String method_7869() {
        if (this.translationKey == null) {
            class_2960 id = class_7923.field_41178.method_10221(this);
            this.translationKey = id == null ? "item.unregistered" : "item." + id.method_12836() + "." + id.method_12832().replace('/', '.');
        }
        return this.translationKey;
    }

    public String method_7876() {
        return this.method_7869();
    }

    public String method_7866(class_1799 stack) {
        return this.method_7876();
    }

    public class_2561 method_7848() {
        return class_2561.method_43471(this.method_7876());
    }

    public class_2561 method_7864(class_1799 stack) {
        return class_2561.method_43471(this.method_7866(stack));
    }

    public static class class_1793 {
        int maxCount = 64;
        int maxDamage;
        boolean fireproof;
        class_1814 rarity = class_1814.field_8906;
        @Nullable
        class_1792 recipeRemainder;
        @Nullable
        class_4174 foodComponent;

        public class_1792.class_1793 method_7889(int maxCount) {
            if (this.maxDamage > 0) {
                throw new RuntimeException("Unable to have damage AND stack.");
            }
            this.maxCount = maxCount;
            return this;
        }

        public class_1792.class_1793 method_7895(int maxDamage) {
            this.maxDamage = maxDamage;
            this.maxCount = 1;
            return this;
        }

        public class_1792.class_1793 method_7898(int maxDamage) {
            return this.maxDamage == 0 ? this.method_7895(maxDamage) : this;
        }

        public class_1792.class_1793 method_24359() {
            this.fireproof = true;
            return this;
        }

        public class_1792.class_1793 method_7894(class_1814 rarity) {
            this.rarity = rarity;
            return this;
        }

        public class_1792.class_1793 method_7896(class_1792 recipeRemainder) {
            this.recipeRemainder = recipeRemainder;
            return this;
        }

        public class_1792.class_1793 method_19265(class_4174 foodComponent) {
            this.foodComponent = foodComponent;
            return this;
        }
    }
}
