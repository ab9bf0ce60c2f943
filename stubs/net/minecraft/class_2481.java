// Stand-in for Minecraft's NbtByte (class_2481): NBT type 1.
package net.minecraft;

import java.io.DataOutput;
import java.io.IOException;

/**
 * Lacks Minecraft's equals and hashCode, so values other than the shared 0 and 1 compare only by
 * identity.
 */
public class class_2481 extends class_2514 {
    public static final class_2481 field_21026 = new class_2481((byte) 0);
    public static final class_2481 field_21027 = new class_2481((byte) 1);
    private final byte value;

    private class_2481(byte value) {
        this.value = value;
    }

    public static class_2481 method_23233(byte value) {
        return value == 0 ? field_21026 : value == 1 ? field_21027 : new class_2481(value);
    }

    public static class_2481 method_23234(boolean value) {
        return value ? field_21027 : field_21026;
    }

    @Override
    public byte method_10711() {
        return 1;
    }

    @Override
    public class_2520 method_10707() {
        return this;
    }

    @Override
    public void method_10713(DataOutput output) throws IOException {
        output.writeByte(value);
    }

    @Override
    public Number method_10702() {
        return value;
    }

    @Override
    public String method_10714() {
        return value + "b";
    }
}
