// Stand-in for Minecraft's ItemGroup (class_1761): a creative tab with a name, an icon and the entries it collects.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class class_1761 {
    private final class_2561 displayName;
    private final Supplier<class_1799> iconSupplier;
    private final class_7914 entryCollector;

    class_1761(class_2561 displayName, Supplier<class_1799> iconSupplier, class_7914 entryCollector) {
        this.displayName = displayName;
        this.iconSupplier = iconSupplier;
        this.entryCollector = entryCollector;
    }

    public class_2561 method_7737() {
        return this.displayName;
    }

    public class_1799 method_7747() {
        // The supplier runs on every call, while Minecraft caches the first icon.
        return this.iconSupplier.get();
    }

    public List<class_1799> collectEntries() {
        List<class_1799> stacks = new ArrayList<>();
        this.entryCollector.accept(new class_8128(), new class_7704() {
            @Override
            public void method_45420(class_1799 stack) {
                // Any stack is added here, while Minecraft throws on stack sizes other than one
                // and on duplicates.
                stacks.add(stack);
            }
        });
        return stacks;
    }

    public static class class_7913 {
        private class_2561 displayName = class_2561.method_43473();
        private Supplier<class_1799> iconSupplier = () -> class_1799.field_8037;
        private class_7914 entryCollector = (context, entries) -> { };

        public class_7913 method_47321(class_2561 displayName) {
            this.displayName = displayName;
            return this;
        }

        public class_7913 method_47320(Supplier<class_1799> iconSupplier) {
            this.iconSupplier = iconSupplier;
            return this;
        }

        public class_7913 method_47317(class_7914 entryCollector) {
            this.entryCollector = entryCollector;
            return this;
        }

        public class_1761 method_47324() {
            return new class_1761(this.displayName, this.iconSupplier, this.entryCollector);
        }
    }

    @FunctionalInterface
    public interface class_7914 {
        void accept(class_8128 displayContext, class_7704 entries);
    }

    public interface class_7704 {
        void method_45420(class_1799 stack);

        default void method_45421(class_1935 item) {
            this.method_45420(new class_1799(item));
        }
    }

    public static final class class_8128 {
    }
}
