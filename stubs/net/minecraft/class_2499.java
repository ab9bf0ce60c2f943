// Stand-in for Minecraft's NbtList (class_2499): NBT type 9, a list of NBT values of one type.
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class class_2499 extends AbstractList<class_2520> implements class_2520 {
    private final List<class_2520> values;
    private byte type;

    public class_2499() {
        this(new ArrayList<>(), (byte) 0);
    }

    class_2499(List<class_2520> values, byte type) {
        this.values = values;
        this.type = type;
    }

    @Override
    public byte method_10711() {
        return 9;
    }

    public int method_10601() {
        return type;
    }

    @Override
    public class_2520 method_10707() {
        List<class_2520> copy = new ArrayList<>();
        for (class_2520 value : values) {
            copy.add(value.method_10707());
        }
        return new class_2499(copy, type);
    }

    @Override
    public void method_10713(DataOutput output) throws IOException {
        output.writeByte(values.isEmpty() ? 0 : type);
        output.writeInt(values.size());
        for (class_2520 value : values) {
            value.method_10713(output);
        }
    }

    private boolean canAdd(class_2520 element) {
        if (element.method_10711() == 0) {
            return false;
        }
        if (type == 0) {
            type = element.method_10711();
            return true;
        }
        return type == element.method_10711();
    }

    @Override
    public class_2520 get(int index) {
        return values.get(index);
    }

    @Override
    public class_2520 set(int index, class_2520 element) {
        class_2520 old = values.get(index);
        if (!canAdd(element)) {
            throw new UnsupportedOperationException(String.format("Trying to add tag of type %d to list of %d", element.method_10711(), type));
        }
        values.set(index, element);
        return old;
    }

    @Override
    public void add(int index, class_2520 element) {
        if (!canAdd(element)) {
            throw new UnsupportedOperationException(String.format("Trying to add tag of type %d to list of %d", element.method_10711(), type));
        }
        values.add(index, element);
    }

    @Override
    public class_2520 remove(int index) {
        class_2520 removed = values.remove(index);
        if (values.isEmpty()) {
            type = 0;
        }
        return removed;
    }

    @Override
    public int size() {
        return values.size();
    }

    public class_2487 method_10602(int index) {
        if (index >= 0 && index < values.size() && values.get(index) instanceof class_2487 compound) {
            return compound;
        }
        return new class_2487();
    }

    public class_2499 method_10603(int index) {
        if (index >= 0 && index < values.size() && values.get(index) instanceof class_2499 list) {
            return list;
        }
        return new class_2499();
    }

    public int method_10600(int index) {
        if (index >= 0 && index < values.size() && values.get(index) instanceof class_2497 value) {
            return value.method_10701();
        }
        return 0;
    }

    public String method_10608(int index) {
        if (index < 0 || index >= values.size()) {
            return "";
        }
        class_2520 element = values.get(index);
        return element.method_10711() == 8 ? element.method_10714() : element.toString();
    }

    @Override
    public String method_10714() {
        StringBuilder builder = new StringBuilder("[");
        for (int i = 0; i < values.size(); i++) {
            builder.append(i > 0 ? "," : "").append(values.get(i));
        }
        return builder.append(']').toString();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2499 list && list.values.equals(values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return method_10714();
    }
}
