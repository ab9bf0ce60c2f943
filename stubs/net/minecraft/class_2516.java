// Stand-in for Minecraft's NbtShort (class_2516): NBT type 2.
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;

public class class_2516 extends class_2514 {
    private final short value;

    private class_2516(short value) {
        this.value = value;
    }

    /**
     * Always new here; Minecraft caches small values.
     */
    public static class_2516 method_23254(short value) {
        return new class_2516(value);
    }

    @Override
    public byte method_10711() {
        return 2;
    }

    @Override
    public class_2520 method_10707() {
        return this;
    }

    @Override
    public void method_10713(DataOutput output) throws IOException {
        output.writeShort(value);
    }

    @Override
    public Number method_10702() {
        return value;
    }

    @Override
    public String method_10714() {
        return value + "s";
    }
}
