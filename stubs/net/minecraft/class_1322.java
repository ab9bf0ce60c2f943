// Stand-in for Minecraft's EntityAttributeModifier (class_1322): a named, identified change to an attribute.
package net.minecraft;

import java.util.UUID;
import java.util.function.Supplier;

public class class_1322 {
    private final double value;
    private final class_1322.class_1323 operation;
    private final Supplier<String> nameGetter;
    private final UUID uuid;

    public class_1322(String name, double value, class_1322.class_1323 operation) {
        this(UUID.randomUUID(), name, value, operation);
    }

    public class_1322(UUID uuid, String name, double value, class_1322.class_1323 operation) {
        this(uuid, () -> name, value, operation);
    }

    public class_1322(UUID uuid, Supplier<String> nameGetter, double value, class_1322.class_1323 operation) {
        this.uuid = uuid;
        this.nameGetter = nameGetter;
        this.value = value;
        this.operation = operation;
    }

    public UUID method_6189() {
        return this.uuid;
    }

    public String method_6185() {
        return this.nameGetter.get();
    }

    public class_1322.class_1323 method_6182() {
        return this.operation;
    }

    public double method_6186() {
        return this.value;
    }

    public class_2487 method_26860() {
        class_2487 nbt = new class_2487();
        nbt.method_10582("Name", this.method_6185());
        nbt.method_10549("Amount", this.value);
        nbt.method_10569("Operation", this.operation.method_6191());
        nbt.method_25927("UUID", this.uuid);
        return nbt;
    }

    public static class_1322 method_26859(class_2487 nbt) {
        try {
            UUID uuid = nbt.method_25926("UUID");
            class_1322.class_1323 operation = class_1322.class_1323.method_6190(nbt.method_10550("Operation"));
            return new class_1322(uuid, nbt.method_10558("Name"), nbt.method_10574("Amount"), operation);
        } catch (RuntimeException e) {
            return null;
        }
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof class_1322 other && this.uuid.equals(other.uuid));
    }

    @Override
    public int hashCode() {
        return this.uuid.hashCode();
    }

    public enum class_1323 {
        field_6328(0),
        field_6330(1),
        field_6331(2);

        private final int id;

        class_1323(int id) {
            this.id = id;
        }

        public int method_6191() {
            return this.id;
        }

        public static class_1322.class_1323 method_6190(int id) {
            for (class_1322.class_1323 operation : values()) {
                if (operation.id == id) {
                    return operation;
                }
            }
            throw new IllegalArgumentException("No operation with value " + id);
        }
    }
}
