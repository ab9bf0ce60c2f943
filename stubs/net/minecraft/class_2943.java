// Stand-in for Minecraft's TrackedDataHandlerRegistry (class_2943): the known tracked data handlers, by id.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.OptionalInt;
import java.util.UUID;

public class class_2943 {
    private static final List<class_2941<?>> DATA_HANDLERS = new ArrayList<>();
    /**
     * Minecraft writes integers as VarInts; this stub writes fixed four-byte ints, as does its
     * optional-int handler.
     */
    public static final class_2941<Integer> field_13327 = class_2941.method_43242((buf, value) -> buf.writeInt(value), buf -> buf.readInt());
    public static final class_2941<Float> field_13320 = class_2941.method_43242((buf, value) -> buf.writeFloat(value), buf -> buf.readFloat());
    public static final class_2941<String> field_13326 = class_2941.method_43242((buf, value) -> buf.method_10814(value), buf -> buf.method_19772());
    public static final class_2941<class_1799> field_13322 = new class_2941<class_1799>() {
        @Override
        public void method_12715(class_2540 buf, class_1799 value) {
            buf.method_10794(value.method_7953(new class_2487()));
        }

        @Override
        public class_1799 method_12716(class_2540 buf) {
            return class_1799.method_7915(buf.method_10798());
        }

        @Override
        public class_1799 method_12714(class_1799 value) {
            return value.method_7972();
        }
    };
    public static final class_2941<Boolean> field_13323 = class_2941.method_43242((buf, value) -> buf.writeBoolean(value), buf -> buf.readBoolean());
    /**
     * Minecraft packs the position into one long; this stub writes three ints.
     */
    public static final class_2941<class_2338> field_13324 = class_2941.method_43242((buf, value) -> {
        buf.writeInt(value.method_10263());
        buf.writeInt(value.method_10264());
        buf.writeInt(value.method_10260());
    }, buf -> new class_2338(buf.readInt(), buf.readInt(), buf.readInt()));
    public static final class_2941<Optional<UUID>> field_13313 = class_2941.method_43242((buf, value) -> {
        buf.writeBoolean(value.isPresent());
        value.ifPresent(uuid -> {
            buf.writeLong(uuid.getMostSignificantBits());
            buf.writeLong(uuid.getLeastSignificantBits());
        });
    }, buf -> buf.readBoolean() ? Optional.of(new UUID(buf.readLong(), buf.readLong())) : Optional.empty());
    public static final class_2941<OptionalInt> field_17910 = class_2941.method_43242((buf, value) -> buf.writeInt(value.orElse(-1) + 1), buf -> {
        int i = buf.readInt();
        return i == 0 ? OptionalInt.empty() : OptionalInt.of(i - 1);
    });

    public static void method_12720(class_2941<?> handler) {
        if (!DATA_HANDLERS.contains(handler)) {
            DATA_HANDLERS.add(handler);
        }
    }

    public static class_2941<?> method_12719(int id) {
        return id >= 0 && id < DATA_HANDLERS.size() ? DATA_HANDLERS.get(id) : null;
    }

    public static int method_12718(class_2941<?> handler) {
        return DATA_HANDLERS.indexOf(handler);
    }

    static {
        // Only these eight handlers are registered, so ids differ from Minecraft's, whose longer
        // list starts with the byte handler.
        method_12720(field_13327);
        method_12720(field_13320);
        method_12720(field_13326);
        method_12720(field_13322);
        method_12720(field_13323);
        method_12720(field_13324);
        method_12720(field_13313);
        method_12720(field_17910);
    }
}
