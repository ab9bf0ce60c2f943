// Stand-in for Minecraft's NbtOps (class_2509): DynamicOps over NBT values.
package net.minecraft;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import java.util.Arrays;
import java.util.stream.Stream;

public class class_2509 implements DynamicOps<class_2520> {
    public static final class_2509 field_11560 = new class_2509();

    protected class_2509() {
    }

    @Override
    public class_2520 empty() {
        return class_2491.field_21033;
    }

    @Override
    public class_2520 createNumeric(Number value) {
        // Picks the NBT type from the number's class, byte through float, else double; Minecraft's
        // NbtOps always makes a double here.
        if (value instanceof Byte b) {
            return class_2481.method_23233(b);
        }
        if (value instanceof Short s) {
            return class_2516.method_23254(s);
        }
        if (value instanceof Integer i) {
            return class_2497.method_23247(i);
        }
        if (value instanceof Long l) {
            return class_2503.method_23251(l);
        }
        if (value instanceof Float f) {
            return class_2494.method_23244(f);
        }
        return class_2489.method_23241(value.doubleValue());
    }

    @Override
    public class_2520 createByte(byte value) {
        return class_2481.method_23233(value);
    }

    @Override
    public class_2520 createShort(short value) {
        return class_2516.method_23254(value);
    }

    @Override
    public class_2520 createInt(int value) {
        return class_2497.method_23247(value);
    }

    @Override
    public class_2520 createLong(long value) {
        return class_2503.method_23251(value);
    }

    @Override
    public class_2520 createFloat(float value) {
        return class_2494.method_23244(value);
    }

    @Override
    public class_2520 createDouble(double value) {
        return class_2489.method_23241(value);
    }

    @Override
    public class_2520 createBoolean(boolean value) {
        return class_2481.method_23234(value);
    }

    @Override
    public class_2520 createString(String value) {
        return class_2519.method_23256(value);
    }

    @Override
    public class_2520 createList(Stream<class_2520> input) {
        // Always builds a list tag; Minecraft turns a stream whose first element is a byte, int or
        // long into the matching array tag.
        class_2499 list = new class_2499();
        input.forEach(list::add);
        return list;
    }

    @Override
    public class_2520 createMap(Stream<Pair<class_2520, class_2520>> map) {
        class_2487 compound = new class_2487();
        map.forEach(entry -> compound.method_10566(entry.getFirst().method_10714(), entry.getSecond()));
        return compound;
    }

    @Override
    public DataResult<Number> getNumberValue(class_2520 input) {
        return input instanceof class_2514 number ? DataResult.success(number.method_10702()) : DataResult.error(() -> "Not a number: " + input);
    }

    @Override
    public DataResult<String> getStringValue(class_2520 input) {
        return input instanceof class_2519 string ? DataResult.success(string.method_10714()) : DataResult.error(() -> "Not a string: " + input);
    }

    @Override
    public DataResult<Stream<class_2520>> getStream(class_2520 input) {
        if (input instanceof class_2499 list) {
            return DataResult.success(list.stream());
        }
        if (input instanceof class_2495 array) {
            return DataResult.success(Arrays.stream(array.method_10588()).mapToObj(class_2497::method_23247));
        }
        return DataResult.error(() -> "Not a list: " + input);
    }

    @Override
    public DataResult<Stream<Pair<class_2520, class_2520>>> getMapValues(class_2520 input) {
        if (input instanceof class_2487 compound) {
            return DataResult.success(compound.method_10541().stream()
                    .map(key -> Pair.of(createString(key), compound.method_10580(key))));
        }
        return DataResult.error(() -> "Not a map: " + input);
    }

    @Override
    public class_2520 remove(class_2520 input, String key) {
        if (input instanceof class_2487 compound) {
            class_2487 copy = compound.method_10553();
            copy.method_10551(key);
            return copy;
        }
        return input;
    }

    @Override
    public String toString() {
        return "NBT";
    }
}
