// Stand-in for Minecraft's NbtIntArray (class_2495): NBT type 11.
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

/**
 * Not a list in this stub, unlike Minecraft, where it extends AbstractNbtList.
 */
public class class_2495 implements class_2520 {
    private final int[] value;

    public class_2495(int[] value) {
        this.value = value;
    }

    public int[] method_10588() {
        return value;
    }

    @Override
    public byte method_10711() {
        return 11;
    }

    @Override
    public class_2520 method_10707() {
        return new class_2495(value.clone());
    }

    @Override
    public void method_10713(DataOutput output) throws IOException {
        output.writeInt(value.length);
        for (int i : value) {
            output.writeInt(i);
        }
    }

    @Override
    public String method_10714() {
        StringBuilder builder = new StringBuilder("[I;");
        for (int i = 0; i < value.length; i++) {
            builder.append(i > 0 ? "," : "").append(value[i]);
        }
        return builder.append(']').toString();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2495 a && Arrays.equals(a.value, value);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(value);
    }

    @Override
    public String toString() {
        return method_10714();
    }
}
