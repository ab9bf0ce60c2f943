// Stand-in for Minecraft's NbtCompound (class_2487): NBT type 10, a string-keyed map of NBT values.
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;

public class class_2487 implements class_2520 {
    private static final Pattern SIMPLE_KEY = Pattern.compile("[A-Za-z0-9._+-]+");
    private final Map<String, class_2520> entries;

    public class_2487() {
        this(new HashMap<>());
    }

    protected class_2487(Map<String, class_2520> entries) {
        this.entries = entries;
    }

    @Override
    public byte method_10711() {
        return 10;
    }

    public class_2487 method_10553() {
        Map<String, class_2520> copy = new HashMap<>();
        entries.forEach((key, value) -> copy.put(key, value.method_10707()));
        return new class_2487(copy);
    }

    @Override
    public class_2520 method_10707() {
        return method_10553();
    }

    @Override
    public void method_10713(DataOutput output) throws IOException {
        for (Map.Entry<String, class_2520> entry : entries.entrySet()) {
            output.writeByte(entry.getValue().method_10711());
            output.writeUTF(entry.getKey());
            entry.getValue().method_10713(output);
        }
        output.writeByte(0);
    }

    public Set<String> method_10541() {
        return entries.keySet();
    }

    public int method_10546() {
        return entries.size();
    }

    public class_2487 method_10543(class_2487 source) {
        source.entries.forEach((key, value) -> {
            if (value instanceof class_2487 compound && this.entries.get(key) instanceof class_2487 target) {
                target.method_10543(compound);
            } else {
                this.entries.put(key, value.method_10707());
            }
        });
        return this;
    }

    public class_2520 method_10566(String key, class_2520 element) {
        return entries.put(key, element);
    }

    public void method_10567(String key, byte value) {
        entries.put(key, class_2481.method_23233(value));
    }

    public void method_10575(String key, short value) {
        entries.put(key, class_2516.method_23254(value));
    }

    public void method_10569(String key, int value) {
        entries.put(key, class_2497.method_23247(value));
    }

    public void method_10544(String key, long value) {
        entries.put(key, class_2503.method_23251(value));
    }

    public void method_10548(String key, float value) {
        entries.put(key, class_2494.method_23244(value));
    }

    public void method_10549(String key, double value) {
        entries.put(key, class_2489.method_23241(value));
    }

    public void method_10582(String key, String value) {
        entries.put(key, class_2519.method_23256(value));
    }

    public void method_10556(String key, boolean value) {
        entries.put(key, class_2481.method_23234(value));
    }

    public void method_10539(String key, int[] value) {
        entries.put(key, new class_2495(value));
    }

    public void method_25927(String key, UUID uuid) {
        long most = uuid.getMostSignificantBits();
        long least = uuid.getLeastSignificantBits();
        method_10539(key, new int[] {(int) (most >> 32), (int) most, (int) (least >> 32), (int) least});
    }

    public class_2520 method_10580(String key) {
        return entries.get(key);
    }

    public byte method_10540(String key) {
        class_2520 element = entries.get(key);
        return element == null ? 0 : element.method_10711();
    }

    public boolean method_10545(String key) {
        return entries.containsKey(key);
    }

    public boolean method_10573(String key, int type) {
        int actual = method_10540(key);
        if (actual == type) {
            return true;
        }
        return type == 99 && actual >= 1 && actual <= 6;
    }

    public void method_10551(String key) {
        entries.remove(key);
    }

    private class_2514 number(String key) {
        return method_10573(key, 99) ? (class_2514) entries.get(key) : null;
    }

    public byte method_10571(String key) {
        class_2514 number = number(key);
        return number == null ? 0 : number.method_10698();
    }

    public short method_10568(String key) {
        class_2514 number = number(key);
        return number == null ? 0 : number.method_10696();
    }

    public int method_10550(String key) {
        class_2514 number = number(key);
        return number == null ? 0 : number.method_10701();
    }

    public long method_10537(String key) {
        class_2514 number = number(key);
        return number == null ? 0L : number.method_10699();
    }

    public float method_10583(String key) {
        class_2514 number = number(key);
        return number == null ? 0.0F : number.method_10700();
    }

    public double method_10574(String key) {
        class_2514 number = number(key);
        return number == null ? 0.0 : number.method_10697();
    }

    public boolean method_10577(String key) {
        return method_10571(key) != 0;
    }

    public String method_10558(String key) {
        return method_10573(key, 8) ? entries.get(key).method_10714() : "";
    }

    public int[] method_10561(String key) {
        return method_10573(key, 11) ? ((class_2495) entries.get(key)).method_10588() : new int[0];
    }

    public boolean method_25928(String key) {
        return entries.get(key) instanceof class_2495 array && array.method_10588().length == 4;
    }

    public UUID method_25926(String key) {
        int[] ints = method_10561(key);
        if (ints.length != 4) {
            throw new IllegalArgumentException("Could not convert UUID from int array of length " + ints.length);
        }
        return new UUID((long) ints[0] << 32 | ints[1] & 0xFFFFFFFFL, (long) ints[2] << 32 | ints[3] & 0xFFFFFFFFL);
    }

    public class_2487 method_10562(String key) {
        return method_10573(key, 10) ? (class_2487) entries.get(key) : new class_2487();
    }

    public class_2499 method_10554(String key, int type) {
        if (method_10540(key) == 9) {
            class_2499 list = (class_2499) entries.get(key);
            if (list.isEmpty() || list.method_10601() == type) {
                return list;
            }
        }
        return new class_2499();
    }

    @Override
    public String method_10714() {
        StringBuilder builder = new StringBuilder("{");
        for (String key : entries.keySet()) {
            if (builder.length() > 1) {
                builder.append(',');
            }
            builder.append(SIMPLE_KEY.matcher(key).matches() ? key : class_2519.method_10706(key)).append(':')
                    .append(entries.get(key));
        }
        return builder.append('}').toString();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2487 compound && compound.entries.equals(entries);
    }

    @Override
    public int hashCode() {
        return entries.hashCode();
    }

    @Override
    public String toString() {
        return method_10714();
    }
}
