// Stand-in for Minecraft's GameRules (class_1928): rule values by key, with the registered rule types.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import net.minecraft.server.MinecraftServer;

/**
 * Holds one rule object per registered key, each built from that key's type when an instance is
 * made. Registering a name that is already taken throws, as in vanilla. Only mobGriefing is
 * registered here, out of vanilla's full set of rules.
 */
public class class_1928 {
    private static final Map<class_1928.class_4313<?>, class_1928.class_4314<?>> RULE_TYPES = new LinkedHashMap<>();
    public static final class_1928.class_4313<class_1928.class_4310> field_19388 = method_8359("mobGriefing", class_1928.class_5198.field_24095, class_1928.class_4310.method_20759(true));
    private final Map<class_1928.class_4313<?>, class_1928.class_4315<?>> rules = new LinkedHashMap<>();

    public class_1928() {
        synchronized (RULE_TYPES) {
            for (Map.Entry<class_1928.class_4313<?>, class_1928.class_4314<?>> entry : RULE_TYPES.entrySet()) {
                this.rules.put(entry.getKey(), entry.getValue().method_20773());
            }
        }
    }

    public static <T extends class_1928.class_4315<T>> class_1928.class_4313<T> method_8359(String name, class_1928.class_5198 category, class_1928.class_4314<T> type) {
        class_1928.class_4313<T> key = new class_1928.class_4313<>(name, category);
        synchronized (RULE_TYPES) {
            if (RULE_TYPES.putIfAbsent(key, type) != null) {
                throw new IllegalStateException("Duplicate game rule registration for " + name);
            }
        }
        return key;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T extends class_1928.class_4315<T>> T method_20746(class_1928.class_4313<T> key) {
        class_1928.class_4315<?> rule = this.rules.get(key);
        // Vanilla only returns the rules its constructor built. Here, a key registered after this
        // instance was made gets its rule created on the first read instead.
        if (rule == null) {
            class_1928.class_4314<?> type;
            synchronized (RULE_TYPES) {
                type = RULE_TYPES.get(key);
            }
            if (type == null) {
                throw new IllegalArgumentException("Unknown game rule " + key);
            }
            rule = type.method_20773();
            this.rules.put(key, rule);
        }
        return (T) rule;
    }

    public boolean method_8355(class_1928.class_4313<class_1928.class_4310> key) {
        return this.method_20746(key).method_20753();
    }

    public int method_8356(class_1928.class_4313<class_1928.class_4312> key) {
        return this.method_20746(key).method_20763();
    }

    public enum class_5198 {
        field_24094("gamerule.category.player"),
        field_24095("gamerule.category.mobs"),
        field_24096("gamerule.category.spawning"),
        field_24097("gamerule.category.drops"),
        field_24098("gamerule.category.updates"),
        field_24099("gamerule.category.chat"),
        field_24100("gamerule.category.misc");

        private final String category;

        class_5198(String category) {
            this.category = category;
        }

        public String method_27328() {
            return this.category;
        }
    }

    public static final class class_4313<T extends class_1928.class_4315<T>> {
        private final String name;
        private final class_1928.class_5198 category;

        public class_4313(String name, class_1928.class_5198 category) {
            this.name = name;
            this.category = category;
        }

        public String method_20771() {
            return this.name;
        }

        public String method_27334() {
            return "gamerule." + this.name;
        }

        public class_1928.class_5198 method_27335() {
            return this.category;
        }

        @Override
        public boolean equals(Object o) {
            return this == o || o instanceof class_1928.class_4313<?> other && this.name.equals(other.name);
        }

        @Override
        public int hashCode() {
            return this.name.hashCode();
        }

        @Override
        public String toString() {
            return this.name;
        }
    }

    /**
     * These types carry only the factory and the change callback, with no command argument type
     * and no visitor as vanilla's have, so rules cannot be read from commands through them.
     */
    public static class class_4314<T extends class_1928.class_4315<T>> {
        private final Function<class_1928.class_4314<T>, T> ruleFactory;
        final BiConsumer<MinecraftServer, T> changeCallback;

        public class_4314(Function<class_1928.class_4314<T>, T> ruleFactory, BiConsumer<MinecraftServer, T> changeCallback) {
            this.ruleFactory = ruleFactory;
            this.changeCallback = changeCallback;
        }

        public class_4314(Function<class_1928.class_4314<T>, T> ruleFactory) {
            this(ruleFactory, (server, rule) -> {
            });
        }

        public T method_20773() {
            return this.ruleFactory.apply(this);
        }
    }

    public abstract static class class_4315<T extends class_1928.class_4315<T>> {
        protected final class_1928.class_4314<T> field_19417;

        public class_4315(class_1928.class_4314<T> type) {
            this.field_19417 = type;
        }

        protected abstract void method_20777(String value);

        public abstract String method_20779();

        public abstract int method_20781();

        protected abstract T method_20782();

        protected abstract T method_27338();

        public abstract void method_27337(T rule, MinecraftServer server);

        protected void method_20778(MinecraftServer server) {
            if (server != null) {
                this.field_19417.changeCallback.accept(server, this.method_20782());
            }
        }

        @Override
        public String toString() {
            return this.method_20779();
        }
    }

    public static class class_4310 extends class_1928.class_4315<class_1928.class_4310> {
        private boolean value;

        public class_4310(class_1928.class_4314<class_1928.class_4310> type, boolean initialValue) {
            super(type);
            this.value = initialValue;
        }

        public static class_1928.class_4314<class_1928.class_4310> method_20759(boolean initialValue) {
            return new class_1928.class_4314<>(type -> new class_1928.class_4310(type, initialValue));
        }

        public boolean method_20753() {
            return this.value;
        }

        public void method_20758(boolean value, MinecraftServer server) {
            this.value = value;
            this.method_20778(server);
        }

        @Override
        protected void method_20777(String value) {
            this.value = Boolean.parseBoolean(value);
        }

        @Override
        public String method_20779() {
            return Boolean.toString(this.value);
        }

        @Override
        public int method_20781() {
            return this.value ? 1 : 0;
        }

        @Override
        protected class_1928.class_4310 method_20782() {
            return this;
        }

        @Override
        protected class_1928.class_4310 method_27338() {
            return new class_1928.class_4310(this.field_19417, this.value);
        }

        @Override
        public void method_27337(class_1928.class_4310 rule, MinecraftServer server) {
            this.value = rule.value;
            this.method_20778(server);
        }
    }

    public static class class_4312 extends class_1928.class_4315<class_1928.class_4312> {
        private int value;

        public class_4312(class_1928.class_4314<class_1928.class_4312> type, int initialValue) {
            super(type);
            this.value = initialValue;
        }

        public static class_1928.class_4314<class_1928.class_4312> method_20768(int initialValue) {
            return new class_1928.class_4314<>(type -> new class_1928.class_4312(type, initialValue));
        }

        public int method_20763() {
            return this.value;
        }

        public void method_35236(int value, MinecraftServer server) {
            this.value = value;
            this.method_20778(server);
        }

        @Override
        protected void method_20777(String value) {
            try {
                this.value = Integer.parseInt(value);
            } catch (NumberFormatException e) {
                this.value = 0;
            }
        }

        @Override
        public String method_20779() {
            return Integer.toString(this.value);
        }

        @Override
        public int method_20781() {
            return this.value;
        }

        @Override
        protected class_1928.class_4312 method_20782() {
            return this;
        }

        @Override
        protected class_1928.class_4312 method_27338() {
            return new class_1928.class_4312(this.field_19417, this.value);
        }

        @Override
        public void method_27337(class_1928.class_4312 rule, MinecraftServer server) {
            this.value = rule.value;
            this.method_20778(server);
        }
    }
}
