// Stand-in for Minecraft's NbtIo (class_2507): reads and writes NBT in Minecraft's binary format (gzip for files).
package net.minecraft;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class class_2507 {
    public static class_2487 method_30613(File file) throws IOException {
        try (DataInputStream input = new DataInputStream(new BufferedInputStream(new GZIPInputStream(new FileInputStream(file))))) {
            return method_10627(input);
        }
    }

    public static void method_30614(class_2487 compound, File file) throws IOException {
        try (DataOutputStream output = new DataOutputStream(new BufferedOutputStream(new GZIPOutputStream(new FileOutputStream(file))))) {
            method_10628(compound, output);
        }
    }

    public static void method_10628(class_2487 compound, DataOutput output) throws IOException {
        output.writeByte(10);
        output.writeUTF("");
        compound.method_10713(output);
    }

    public static class_2487 method_10627(DataInput input) throws IOException {
        byte type = input.readByte();
        // A leading end tag (0) gives null here, whereas Minecraft's NbtIo throws IOException
        // because the root is not a compound.
        if (type == 0) {
            return null;
        }
        input.readUTF();
        class_2520 element = readPayload(type, input, 0);
        if (element instanceof class_2487 compound) {
            return compound;
        }
        throw new IOException("Root tag must be a named compound tag");
    }

    static class_2520 readPayload(byte type, DataInput input, int depth) throws IOException {
        if (depth > 512) {
            throw new IOException("Tried to read NBT tag with too high complexity, depth > 512");
        }
        // Byte arrays (type 7) and long arrays (type 12) are not handled and reach the default
        // throw, though Minecraft reads both.
        switch (type) {
            case 0:
                return class_2491.field_21033;
            case 1:
                return class_2481.method_23233(input.readByte());
            case 2:
                return class_2516.method_23254(input.readShort());
            case 3:
                return class_2497.method_23247(input.readInt());
            case 4:
                return class_2503.method_23251(input.readLong());
            case 5:
                return class_2494.method_23244(input.readFloat());
            case 6:
                return class_2489.method_23241(input.readDouble());
            case 8:
                return class_2519.method_23256(input.readUTF());
            case 9: {
                byte elementType = input.readByte();
                int size = input.readInt();
                List<class_2520> values = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    values.add(readPayload(elementType, input, depth + 1));
                }
                return new class_2499(values, size == 0 ? 0 : elementType);
            }
            case 10: {
                Map<String, class_2520> entries = new HashMap<>();
                byte entryType;
                while ((entryType = input.readByte()) != 0) {
                    String key = input.readUTF();
                    entries.put(key, readPayload(entryType, input, depth + 1));
                }
                class_2487 compound = new class_2487();
                entries.forEach(compound::method_10566);
                return compound;
            }
            case 11: {
                int[] ints = new int[input.readInt()];
                for (int i = 0; i < ints.length; i++) {
                    ints[i] = input.readInt();
                }
                return new class_2495(ints);
            }
            default:
                throw new IOException("Unsupported NBT tag type " + type);
        }
    }
}
