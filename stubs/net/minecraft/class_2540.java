// Stand-in for Minecraft's PacketByteBuf (class_2540): a netty ByteBuf wrapper with Minecraft's encodings (varints, strings, ids, UUIDs, NBT, stacks, positions, enums, collections).
package net.minecraft;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufAllocator;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;
import io.netty.util.ByteProcessor;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.nio.channels.GatheringByteChannel;
import java.nio.channels.ScatteringByteChannel;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.IntFunction;

public class class_2540 extends ByteBuf {
    private final ByteBuf parent;

    public class_2540(ByteBuf parent) {
        this.parent = parent;
    }

    public class_2540 method_10804(int value) {
        while ((value & -128) != 0) {
            writeByte(value & 127 | 128);
            value >>>= 7;
        }
        writeByte(value);
        return this;
    }

    public int method_10816() {
        int value = 0;
        int position = 0;
        byte current;
        do {
            current = readByte();
            value |= (current & 127) << position++ * 7;
            if (position > 5) {
                throw new IllegalStateException("VarInt too big");
            }
        } while ((current & 128) == 128);
        return value;
    }

    public class_2540 method_10791(long value) {
        while ((value & -128L) != 0L) {
            writeByte((int) (value & 127L) | 128);
            value >>>= 7;
        }
        writeByte((int) value);
        return this;
    }

    public long method_10792() {
        long value = 0L;
        int position = 0;
        byte current;
        do {
            current = readByte();
            value |= (long) (current & 127) << position++ * 7;
            if (position > 10) {
                throw new IllegalStateException("VarLong too big");
            }
        } while ((current & 128) == 128);
        return value;
    }

    public class_2540 method_10813(byte[] array) {
        method_10804(array.length);
        writeBytes(array);
        return this;
    }

    /**
     * Allocates whatever length the varint gives; Minecraft rejects a length above the readable
     * bytes with a DecoderException before allocating.
     */
    public byte[] method_10795() {
        byte[] array = new byte[method_10816()];
        readBytes(array);
        return array;
    }

    public class_2540 method_10814(String string) {
        return method_10788(string, 32767);
    }

    /**
     * A too-long string throws IllegalStateException here, where Minecraft throws netty's
     * EncoderException; for example, a 40000-character string given to method_10814 fails against
     * its 32767 limit.
     */
    public class_2540 method_10788(String string, int maxLength) {
        if (string.length() > maxLength) {
            throw new IllegalStateException("String too big (was " + string.length() + " characters, max " + maxLength + ")");
        }
        byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
        method_10813(bytes);
        return this;
    }

    public String method_19772() {
        return method_10800(32767);
    }

    /**
     * Bad lengths throw IllegalStateException here, with other messages than Minecraft, which
     * throws netty's DecoderException.
     */
    public String method_10800(int maxLength) {
        int length = method_10816();
        if (length > maxLength * 3 || length < 0) {
            throw new IllegalStateException("The received encoded string buffer length is not valid: " + length);
        }
        byte[] bytes = new byte[length];
        readBytes(bytes);
        String string = new String(bytes, StandardCharsets.UTF_8);
        if (string.length() > maxLength) {
            throw new IllegalStateException("The received string length is longer than maximum allowed (" + string.length() + " > " + maxLength + ")");
        }
        return string;
    }

    public class_2540 method_10812(class_2960 id) {
        return method_10814(id.toString());
    }

    public class_2960 method_10810() {
        return new class_2960(method_10800(32767));
    }

    public class_2540 method_10797(UUID uuid) {
        writeLong(uuid.getMostSignificantBits());
        writeLong(uuid.getLeastSignificantBits());
        return this;
    }

    public UUID method_10790() {
        return new UUID(readLong(), readLong());
    }

    public class_2540 method_10807(class_2338 pos) {
        writeLong(((long) pos.method_10263() & 0x3FFFFFFL) << 38 | ((long) pos.method_10260() & 0x3FFFFFFL) << 12
                | (long) pos.method_10264() & 0xFFFL);
        return this;
    }

    public class_2338 method_10811() {
        long packed = readLong();
        return new class_2338((int) (packed >> 38), (int) (packed << 52 >> 52), (int) (packed << 26 >> 38));
    }

    public class_2540 method_10817(Enum<?> value) {
        return method_10804(value.ordinal());
    }

    public <T extends Enum<T>> T method_10818(Class<T> enumClass) {
        return enumClass.getEnumConstants()[method_10816()];
    }

    public class_2540 method_10794(class_2487 compound) {
        try {
            if (compound == null) {
                writeByte(0);
            } else {
                class_2507.method_10628(compound, new ByteBufOutputStream(this));
            }
        } catch (IOException e) {
            // Minecraft wraps the IOException in netty's EncoderException rather than
            // IllegalStateException.
            throw new IllegalStateException(e);
        }
        return this;
    }

    public class_2487 method_10798() {
        try {
            // A 0 first byte gives null through class_2507.method_10627; Minecraft checks that
            // byte in this method and resets the reader index, and it also caps the NBT size it
            // reads, which this stub does not.
            return class_2507.method_10627(new ByteBufInputStream(this));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public class_2540 method_10793(class_1799 stack) {
        if (stack == null || stack.method_7960()) {
            writeBoolean(false);
        } else {
            writeBoolean(true);
            // The item goes out as its string id and the NBT is always sent; Minecraft writes the
            // item's numeric registry id as a varint and sends NBT only for damageable or
            // NBT-synced items, so the two wire formats do not match.
            method_10812(class_7923.field_41178.method_10221(stack.method_7909()));
            writeByte(stack.method_7947());
            method_10794(stack.method_7969());
        }
        return this;
    }

    public class_1799 method_10819() {
        if (!readBoolean()) {
            return class_1799.field_8037;
        }
        // Reads the string id written by method_10793, not Minecraft's numeric id.
        class_1792 item = class_7923.field_41178.method_10223(method_10810());
        class_1799 stack = new class_1799(item, readByte());
        stack.method_7980(method_10798());
        return stack;
    }

    public class_2540 method_10805(class_2561 text) {
        return method_10788(class_2561.class_2562.method_10867(text), 262144);
    }

    public class_2561 method_10808() {
        return class_2561.class_2562.method_10877(method_10800(262144));
    }

    public <T> void method_34062(Collection<T> collection, class_2540.class_7462<T> writer) {
        method_10804(collection.size());
        for (T value : collection) {
            writer.accept(this, value);
        }
    }

    public <T, C extends Collection<T>> C method_34068(IntFunction<C> collectionFactory, class_2540.class_7461<T> reader) {
        int size = method_10816();
        C collection = collectionFactory.apply(size);
        for (int i = 0; i < size; i++) {
            collection.add(reader.apply(this));
        }
        return collection;
    }

    public <T> List<T> method_34066(class_2540.class_7461<T> reader) {
        return method_34068(ArrayList::new, reader);
    }

    public <K, V> void method_34063(Map<K, V> map, class_2540.class_7462<K> keyWriter, class_2540.class_7462<V> valueWriter) {
        method_10804(map.size());
        map.forEach((key, value) -> {
            keyWriter.accept(this, key);
            valueWriter.accept(this, value);
        });
    }

    public <K, V> Map<K, V> method_34067(class_2540.class_7461<K> keyReader, class_2540.class_7461<V> valueReader) {
        int size = method_10816();
        Map<K, V> map = new HashMap<>();
        for (int i = 0; i < size; i++) {
            map.put(keyReader.apply(this), valueReader.apply(this));
        }
        return map;
    }

    @FunctionalInterface
    public interface class_7461<T> extends Function<class_2540, T> {
    }

    @FunctionalInterface
    public interface class_7462<T> extends BiConsumer<class_2540, T> {
    }

    @Override
    public int refCnt() {
        return parent.refCnt();
    }

    @Override
    public boolean release() {
        return parent.release();
    }

    @Override
    public boolean release(int decrement) {
        return parent.release(decrement);
    }

    @Override public int capacity() { return parent.capacity(); }
    @Override public ByteBuf capacity(int a0) { parent.capacity(a0); return this; }
    @Override public int maxCapacity() { return parent.maxCapacity(); }
    @Override public ByteBufAllocator alloc() { return parent.alloc(); }
    @Override public ByteOrder order() { return parent.order(); }
    @Override public ByteBuf order(ByteOrder a0) { return parent.order(a0); }
    @Override public ByteBuf unwrap() { return parent.unwrap(); }
    @Override public boolean isDirect() { return parent.isDirect(); }
    @Override public boolean isReadOnly() { return parent.isReadOnly(); }
    @Override public ByteBuf asReadOnly() { return parent.asReadOnly(); }
    @Override public int readerIndex() { return parent.readerIndex(); }
    @Override public ByteBuf readerIndex(int a0) { parent.readerIndex(a0); return this; }
    @Override public int writerIndex() { return parent.writerIndex(); }
    @Override public ByteBuf writerIndex(int a0) { parent.writerIndex(a0); return this; }
    @Override public ByteBuf setIndex(int a0, int a1) { parent.setIndex(a0, a1); return this; }
    @Override public int readableBytes() { return parent.readableBytes(); }
    @Override public int writableBytes() { return parent.writableBytes(); }
    @Override public int maxWritableBytes() { return parent.maxWritableBytes(); }
    @Override public boolean isReadable() { return parent.isReadable(); }
    @Override public boolean isReadable(int a0) { return parent.isReadable(a0); }
    @Override public boolean isWritable() { return parent.isWritable(); }
    @Override public boolean isWritable(int a0) { return parent.isWritable(a0); }
    @Override public ByteBuf clear() { parent.clear(); return this; }
    @Override public ByteBuf markReaderIndex() { parent.markReaderIndex(); return this; }
    @Override public ByteBuf resetReaderIndex() { parent.resetReaderIndex(); return this; }
    @Override public ByteBuf markWriterIndex() { parent.markWriterIndex(); return this; }
    @Override public ByteBuf resetWriterIndex() { parent.resetWriterIndex(); return this; }
    @Override public ByteBuf discardReadBytes() { parent.discardReadBytes(); return this; }
    @Override public ByteBuf discardSomeReadBytes() { parent.discardSomeReadBytes(); return this; }
    @Override public ByteBuf ensureWritable(int a0) { parent.ensureWritable(a0); return this; }
    @Override public int ensureWritable(int a0, boolean a1) { return parent.ensureWritable(a0, a1); }
    @Override public boolean getBoolean(int a0) { return parent.getBoolean(a0); }
    @Override public byte getByte(int a0) { return parent.getByte(a0); }
    @Override public short getUnsignedByte(int a0) { return parent.getUnsignedByte(a0); }
    @Override public short getShort(int a0) { return parent.getShort(a0); }
    @Override public short getShortLE(int a0) { return parent.getShortLE(a0); }
    @Override public int getUnsignedShort(int a0) { return parent.getUnsignedShort(a0); }
    @Override public int getUnsignedShortLE(int a0) { return parent.getUnsignedShortLE(a0); }
    @Override public int getMedium(int a0) { return parent.getMedium(a0); }
    @Override public int getMediumLE(int a0) { return parent.getMediumLE(a0); }
    @Override public int getUnsignedMedium(int a0) { return parent.getUnsignedMedium(a0); }
    @Override public int getUnsignedMediumLE(int a0) { return parent.getUnsignedMediumLE(a0); }
    @Override public int getInt(int a0) { return parent.getInt(a0); }
    @Override public int getIntLE(int a0) { return parent.getIntLE(a0); }
    @Override public long getUnsignedInt(int a0) { return parent.getUnsignedInt(a0); }
    @Override public long getUnsignedIntLE(int a0) { return parent.getUnsignedIntLE(a0); }
    @Override public long getLong(int a0) { return parent.getLong(a0); }
    @Override public long getLongLE(int a0) { return parent.getLongLE(a0); }
    @Override public char getChar(int a0) { return parent.getChar(a0); }
    @Override public float getFloat(int a0) { return parent.getFloat(a0); }
    @Override public double getDouble(int a0) { return parent.getDouble(a0); }
    @Override public ByteBuf getBytes(int a0, ByteBuf a1) { parent.getBytes(a0, a1); return this; }
    @Override public ByteBuf getBytes(int a0, ByteBuf a1, int a2) { parent.getBytes(a0, a1, a2); return this; }
    @Override public ByteBuf getBytes(int a0, ByteBuf a1, int a2, int a3) { parent.getBytes(a0, a1, a2, a3); return this; }
    @Override public ByteBuf getBytes(int a0, byte[] a1) { parent.getBytes(a0, a1); return this; }
    @Override public ByteBuf getBytes(int a0, byte[] a1, int a2, int a3) { parent.getBytes(a0, a1, a2, a3); return this; }
    @Override public ByteBuf getBytes(int a0, ByteBuffer a1) { parent.getBytes(a0, a1); return this; }
    @Override public ByteBuf getBytes(int a0, OutputStream a1, int a2) throws IOException { parent.getBytes(a0, a1, a2); return this; }
    @Override public int getBytes(int a0, GatheringByteChannel a1, int a2) throws IOException { return parent.getBytes(a0, a1, a2); }
    @Override public int getBytes(int a0, FileChannel a1, long a2, int a3) throws IOException { return parent.getBytes(a0, a1, a2, a3); }
    @Override public CharSequence getCharSequence(int a0, int a1, Charset a2) { return parent.getCharSequence(a0, a1, a2); }
    @Override public ByteBuf setBoolean(int a0, boolean a1) { parent.setBoolean(a0, a1); return this; }
    @Override public ByteBuf setByte(int a0, int a1) { parent.setByte(a0, a1); return this; }
    @Override public ByteBuf setShort(int a0, int a1) { parent.setShort(a0, a1); return this; }
    @Override public ByteBuf setShortLE(int a0, int a1) { parent.setShortLE(a0, a1); return this; }
    @Override public ByteBuf setMedium(int a0, int a1) { parent.setMedium(a0, a1); return this; }
    @Override public ByteBuf setMediumLE(int a0, int a1) { parent.setMediumLE(a0, a1); return this; }
    @Override public ByteBuf setInt(int a0, int a1) { parent.setInt(a0, a1); return this; }
    @Override public ByteBuf setIntLE(int a0, int a1) { parent.setIntLE(a0, a1); return this; }
    @Override public ByteBuf setLong(int a0, long a1) { parent.setLong(a0, a1); return this; }
    @Override public ByteBuf setLongLE(int a0, long a1) { parent.setLongLE(a0, a1); return this; }
    @Override public ByteBuf setChar(int a0, int a1) { parent.setChar(a0, a1); return this; }
    @Override public ByteBuf setFloat(int a0, float a1) { parent.setFloat(a0, a1); return this; }
    @Override public ByteBuf setDouble(int a0, double a1) { parent.setDouble(a0, a1); return this; }
    @Override public ByteBuf setBytes(int a0, ByteBuf a1) { parent.setBytes(a0, a1); return this; }
    @Override public ByteBuf setBytes(int a0, ByteBuf a1, int a2) { parent.setBytes(a0, a1, a2); return this; }
    @Override public ByteBuf setBytes(int a0, ByteBuf a1, int a2, int a3) { parent.setBytes(a0, a1, a2, a3); return this; }
    @Override public ByteBuf setBytes(int a0, byte[] a1) { parent.setBytes(a0, a1); return this; }
    @Override public ByteBuf setBytes(int a0, byte[] a1, int a2, int a3) { parent.setBytes(a0, a1, a2, a3); return this; }
    @Override public ByteBuf setBytes(int a0, ByteBuffer a1) { parent.setBytes(a0, a1); return this; }
    @Override public int setBytes(int a0, InputStream a1, int a2) throws IOException { return parent.setBytes(a0, a1, a2); }
    @Override public int setBytes(int a0, ScatteringByteChannel a1, int a2) throws IOException { return parent.setBytes(a0, a1, a2); }
    @Override public int setBytes(int a0, FileChannel a1, long a2, int a3) throws IOException { return parent.setBytes(a0, a1, a2, a3); }
    @Override public ByteBuf setZero(int a0, int a1) { parent.setZero(a0, a1); return this; }
    @Override public int setCharSequence(int a0, CharSequence a1, Charset a2) { return parent.setCharSequence(a0, a1, a2); }
    @Override public boolean readBoolean() { return parent.readBoolean(); }
    @Override public byte readByte() { return parent.readByte(); }
    @Override public short readUnsignedByte() { return parent.readUnsignedByte(); }
    @Override public short readShort() { return parent.readShort(); }
    @Override public short readShortLE() { return parent.readShortLE(); }
    @Override public int readUnsignedShort() { return parent.readUnsignedShort(); }
    @Override public int readUnsignedShortLE() { return parent.readUnsignedShortLE(); }
    @Override public int readMedium() { return parent.readMedium(); }
    @Override public int readMediumLE() { return parent.readMediumLE(); }
    @Override public int readUnsignedMedium() { return parent.readUnsignedMedium(); }
    @Override public int readUnsignedMediumLE() { return parent.readUnsignedMediumLE(); }
    @Override public int readInt() { return parent.readInt(); }
    @Override public int readIntLE() { return parent.readIntLE(); }
    @Override public long readUnsignedInt() { return parent.readUnsignedInt(); }
    @Override public long readUnsignedIntLE() { return parent.readUnsignedIntLE(); }
    @Override public long readLong() { return parent.readLong(); }
    @Override public long readLongLE() { return parent.readLongLE(); }
    @Override public char readChar() { return parent.readChar(); }
    @Override public float readFloat() { return parent.readFloat(); }
    @Override public double readDouble() { return parent.readDouble(); }
    @Override public ByteBuf readBytes(int a0) { return parent.readBytes(a0); }
    @Override public ByteBuf readSlice(int a0) { return parent.readSlice(a0); }
    @Override public ByteBuf readRetainedSlice(int a0) { return parent.readRetainedSlice(a0); }
    @Override public ByteBuf readBytes(ByteBuf a0) { parent.readBytes(a0); return this; }
    @Override public ByteBuf readBytes(ByteBuf a0, int a1) { parent.readBytes(a0, a1); return this; }
    @Override public ByteBuf readBytes(ByteBuf a0, int a1, int a2) { parent.readBytes(a0, a1, a2); return this; }
    @Override public ByteBuf readBytes(byte[] a0) { parent.readBytes(a0); return this; }
    @Override public ByteBuf readBytes(byte[] a0, int a1, int a2) { parent.readBytes(a0, a1, a2); return this; }
    @Override public ByteBuf readBytes(ByteBuffer a0) { parent.readBytes(a0); return this; }
    @Override public ByteBuf readBytes(OutputStream a0, int a1) throws IOException { parent.readBytes(a0, a1); return this; }
    @Override public int readBytes(GatheringByteChannel a0, int a1) throws IOException { return parent.readBytes(a0, a1); }
    @Override public CharSequence readCharSequence(int a0, Charset a1) { return parent.readCharSequence(a0, a1); }
    @Override public int readBytes(FileChannel a0, long a1, int a2) throws IOException { return parent.readBytes(a0, a1, a2); }
    @Override public ByteBuf skipBytes(int a0) { parent.skipBytes(a0); return this; }
    @Override public ByteBuf writeBoolean(boolean a0) { parent.writeBoolean(a0); return this; }
    @Override public ByteBuf writeByte(int a0) { parent.writeByte(a0); return this; }
    @Override public ByteBuf writeShort(int a0) { parent.writeShort(a0); return this; }
    @Override public ByteBuf writeShortLE(int a0) { parent.writeShortLE(a0); return this; }
    @Override public ByteBuf writeMedium(int a0) { parent.writeMedium(a0); return this; }
    @Override public ByteBuf writeMediumLE(int a0) { parent.writeMediumLE(a0); return this; }
    @Override public ByteBuf writeInt(int a0) { parent.writeInt(a0); return this; }
    @Override public ByteBuf writeIntLE(int a0) { parent.writeIntLE(a0); return this; }
    @Override public ByteBuf writeLong(long a0) { parent.writeLong(a0); return this; }
    @Override public ByteBuf writeLongLE(long a0) { parent.writeLongLE(a0); return this; }
    @Override public ByteBuf writeChar(int a0) { parent.writeChar(a0); return this; }
    @Override public ByteBuf writeFloat(float a0) { parent.writeFloat(a0); return this; }
    @Override public ByteBuf writeDouble(double a0) { parent.writeDouble(a0); return this; }
    @Override public ByteBuf writeBytes(ByteBuf a0) { parent.writeBytes(a0); return this; }
    @Override public ByteBuf writeBytes(ByteBuf a0, int a1) { parent.writeBytes(a0, a1); return this; }
    @Override public ByteBuf writeBytes(ByteBuf a0, int a1, int a2) { parent.writeBytes(a0, a1, a2); return this; }
    @Override public ByteBuf writeBytes(byte[] a0) { parent.writeBytes(a0); return this; }
    @Override public ByteBuf writeBytes(byte[] a0, int a1, int a2) { parent.writeBytes(a0, a1, a2); return this; }
    @Override public ByteBuf writeBytes(ByteBuffer a0) { parent.writeBytes(a0); return this; }
    @Override public int writeBytes(InputStream a0, int a1) throws IOException { return parent.writeBytes(a0, a1); }
    @Override public int writeBytes(ScatteringByteChannel a0, int a1) throws IOException { return parent.writeBytes(a0, a1); }
    @Override public int writeBytes(FileChannel a0, long a1, int a2) throws IOException { return parent.writeBytes(a0, a1, a2); }
    @Override public ByteBuf writeZero(int a0) { parent.writeZero(a0); return this; }
    @Override public int writeCharSequence(CharSequence a0, Charset a1) { return parent.writeCharSequence(a0, a1); }
    @Override public int indexOf(int a0, int a1, byte a2) { return parent.indexOf(a0, a1, a2); }
    @Override public int bytesBefore(byte a0) { return parent.bytesBefore(a0); }
    @Override public int bytesBefore(int a0, byte a1) { return parent.bytesBefore(a0, a1); }
    @Override public int bytesBefore(int a0, int a1, byte a2) { return parent.bytesBefore(a0, a1, a2); }
    @Override public int forEachByte(ByteProcessor a0) { return parent.forEachByte(a0); }
    @Override public int forEachByte(int a0, int a1, ByteProcessor a2) { return parent.forEachByte(a0, a1, a2); }
    @Override public int forEachByteDesc(ByteProcessor a0) { return parent.forEachByteDesc(a0); }
    @Override public int forEachByteDesc(int a0, int a1, ByteProcessor a2) { return parent.forEachByteDesc(a0, a1, a2); }
    @Override public ByteBuf copy() { return parent.copy(); }
    @Override public ByteBuf copy(int a0, int a1) { return parent.copy(a0, a1); }
    @Override public ByteBuf slice() { return parent.slice(); }
    @Override public ByteBuf retainedSlice() { return parent.retainedSlice(); }
    @Override public ByteBuf slice(int a0, int a1) { return parent.slice(a0, a1); }
    @Override public ByteBuf retainedSlice(int a0, int a1) { return parent.retainedSlice(a0, a1); }
    @Override public ByteBuf duplicate() { return parent.duplicate(); }
    @Override public ByteBuf retainedDuplicate() { return parent.retainedDuplicate(); }
    @Override public int nioBufferCount() { return parent.nioBufferCount(); }
    @Override public ByteBuffer nioBuffer() { return parent.nioBuffer(); }
    @Override public ByteBuffer nioBuffer(int a0, int a1) { return parent.nioBuffer(a0, a1); }
    @Override public ByteBuffer internalNioBuffer(int a0, int a1) { return parent.internalNioBuffer(a0, a1); }
    @Override public ByteBuffer[] nioBuffers() { return parent.nioBuffers(); }
    @Override public ByteBuffer[] nioBuffers(int a0, int a1) { return parent.nioBuffers(a0, a1); }
    @Override public boolean hasArray() { return parent.hasArray(); }
    @Override public byte[] array() { return parent.array(); }
    @Override public int arrayOffset() { return parent.arrayOffset(); }
    @Override public boolean hasMemoryAddress() { return parent.hasMemoryAddress(); }
    @Override public long memoryAddress() { return parent.memoryAddress(); }
    @Override public String toString(Charset a0) { return parent.toString(a0); }
    @Override public String toString(int a0, int a1, Charset a2) { return parent.toString(a0, a1, a2); }
    @Override public int hashCode() { return parent.hashCode(); }
    @Override public boolean equals(Object a0) { return parent.equals(a0); }
    @Override public int compareTo(ByteBuf a0) { return parent.compareTo(a0); }
    @Override public String toString() { return parent.toString(); }
    @Override public ByteBuf retain(int a0) { parent.retain(a0); return this; }
    @Override public ByteBuf retain() { parent.retain(); return this; }
    @Override public ByteBuf touch() { parent.touch(); return this; }
    @Override public ByteBuf touch(Object a0) { parent.touch(a0); return this; }
}
