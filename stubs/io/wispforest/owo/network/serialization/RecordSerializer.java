// Stand-in for owo-lib's RecordSerializer: writes a record's components to a packet buffer and reads them back.
package io.wispforest.owo.network.serialization;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.RecordComponent;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import org.joml.Vector3f;

public final class RecordSerializer<R extends Record> {
    private static final Map<Class<?>, RecordSerializer<?>> SERIALIZERS = new ConcurrentHashMap<>();
    private final Class<R> recordClass;
    private final RecordComponent[] components;
    private final Constructor<R> constructor;

    private RecordSerializer(Class<R> recordClass) {
        this.recordClass = recordClass;
        this.components = recordClass.getRecordComponents();
        Class<?>[] types = new Class<?>[components.length];
        for (int i = 0; i < components.length; i++) {
            types[i] = components[i].getType();
            components[i].getAccessor().setAccessible(true);
        }
        try {
            this.constructor = recordClass.getDeclaredConstructor(types);
            this.constructor.setAccessible(true);
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException("Record " + recordClass.getName() + " has no canonical constructor", e);
        }
    }

    @SuppressWarnings("unchecked")
    public static <R extends Record> RecordSerializer<R> get(Class<R> recordClass) {
        return (RecordSerializer<R>) SERIALIZERS.computeIfAbsent(recordClass, c -> new RecordSerializer<>(recordClass));
    }

    public void write(class_2540 buf, R record) {
        for (RecordComponent component : components) {
            Object value;
            try {
                value = component.getAccessor().invoke(record);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot read " + recordClass.getName() + "." + component.getName(), e);
            }
            if (value == null) {
                throw new IllegalArgumentException("Component " + recordClass.getName() + "." + component.getName() + " is null and cannot be sent");
            }
            writeValue(buf, component.getGenericType(), value);
        }
    }

    public R read(class_2540 buf) {
        Object[] values = new Object[components.length];
        for (int i = 0; i < components.length; i++) {
            values[i] = readValue(buf, components[i].getGenericType());
        }
        try {
            return constructor.newInstance(values);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + recordClass.getName(), e);
        }
    }

    private static Class<?> raw(Type type) {
        if (type instanceof Class<?> clazz) {
            return clazz;
        }
        if (type instanceof ParameterizedType parameterized) {
            return (Class<?>) parameterized.getRawType();
        }
        if (type instanceof GenericArrayType array) {
            return Array.newInstance(raw(array.getGenericComponentType()), 0).getClass();
        }
        if (type instanceof WildcardType wildcard) {
            return raw(wildcard.getUpperBounds()[0]);
        }
        return Object.class;
    }

    private static Type argument(Type type, int index) {
        if (type instanceof ParameterizedType parameterized) {
            return parameterized.getActualTypeArguments()[index];
        }
        return Object.class;
    }

    private static Type componentType(Type type) {
        if (type instanceof GenericArrayType array) {
            return array.getGenericComponentType();
        }
        return raw(type).getComponentType();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void writeValue(class_2540 buf, Type type, Object value) {
        Class<?> clazz = raw(type);
        if (clazz == boolean.class || clazz == Boolean.class) {
            buf.writeBoolean((Boolean) value);
        } else if (clazz == int.class || clazz == Integer.class) {
            buf.writeInt((Integer) value);
        } else if (clazz == long.class || clazz == Long.class) {
            buf.writeLong((Long) value);
        } else if (clazz == float.class || clazz == Float.class) {
            buf.writeFloat((Float) value);
        } else if (clazz == double.class || clazz == Double.class) {
            buf.writeDouble((Double) value);
        } else if (clazz == short.class || clazz == Short.class) {
            buf.writeShort((Short) value);
        } else if (clazz == byte.class || clazz == Byte.class) {
            buf.writeByte((Byte) value);
        } else if (clazz == char.class || clazz == Character.class) {
            buf.writeChar((Character) value);
        } else if (clazz == String.class) {
            buf.method_10814((String) value);
        } else if (clazz == UUID.class) {
            buf.writeLong(((UUID) value).getMostSignificantBits());
            buf.writeLong(((UUID) value).getLeastSignificantBits());
        } else if (clazz.isEnum()) {
            buf.writeInt(((Enum<?>) value).ordinal());
        } else if (clazz == class_2960.class) {
            buf.method_10812((class_2960) value);
        } else if (clazz == class_2338.class) {
            class_2338 pos = (class_2338) value;
            buf.writeInt(pos.method_10263());
            buf.writeInt(pos.method_10264());
            buf.writeInt(pos.method_10260());
        } else if (clazz == class_243.class) {
            class_243 vec = (class_243) value;
            buf.writeDouble(vec.field_1352);
            buf.writeDouble(vec.field_1351);
            buf.writeDouble(vec.field_1350);
        } else if (clazz == Vector3f.class) {
            Vector3f vec = (Vector3f) value;
            buf.writeFloat(vec.x);
            buf.writeFloat(vec.y);
            buf.writeFloat(vec.z);
        } else if (clazz == class_2487.class) {
            buf.method_10794((class_2487) value);
        } else if (clazz == class_1799.class) {
            buf.method_10794(((class_1799) value).method_7953(new class_2487()));
        } else if (clazz == Optional.class) {
            Optional<?> optional = (Optional<?>) value;
            buf.writeBoolean(optional.isPresent());
            if (optional.isPresent()) {
                writeValue(buf, argument(type, 0), optional.get());
            }
        } else if (clazz.isArray()) {
            int length = Array.getLength(value);
            buf.writeInt(length);
            for (int i = 0; i < length; i++) {
                writeValue(buf, componentType(type), Array.get(value, i));
            }
        } else if (Collection.class.isAssignableFrom(clazz)) {
            Collection<?> collection = (Collection<?>) value;
            buf.writeInt(collection.size());
            for (Object element : collection) {
                writeValue(buf, argument(type, 0), element);
            }
        } else if (Map.class.isAssignableFrom(clazz)) {
            Map<?, ?> map = (Map<?, ?>) value;
            buf.writeInt(map.size());
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                writeValue(buf, argument(type, 0), entry.getKey());
                writeValue(buf, argument(type, 1), entry.getValue());
            }
        } else if (clazz.isRecord()) {
            ((RecordSerializer) get((Class<? extends Record>) clazz)).write(buf, (Record) value);
        } else {
            throw new IllegalStateException("No serializer for type " + type.getTypeName());
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object readValue(class_2540 buf, Type type) {
        Class<?> clazz = raw(type);
        if (clazz == boolean.class || clazz == Boolean.class) {
            return buf.readBoolean();
        } else if (clazz == int.class || clazz == Integer.class) {
            return buf.readInt();
        } else if (clazz == long.class || clazz == Long.class) {
            return buf.readLong();
        } else if (clazz == float.class || clazz == Float.class) {
            return buf.readFloat();
        } else if (clazz == double.class || clazz == Double.class) {
            return buf.readDouble();
        } else if (clazz == short.class || clazz == Short.class) {
            return buf.readShort();
        } else if (clazz == byte.class || clazz == Byte.class) {
            return buf.readByte();
        } else if (clazz == char.class || clazz == Character.class) {
            return buf.readChar();
        } else if (clazz == String.class) {
            return buf.method_19772();
        } else if (clazz == UUID.class) {
            return new UUID(buf.readLong(), buf.readLong());
        } else if (clazz.isEnum()) {
            return clazz.getEnumConstants()[buf.readInt()];
        } else if (clazz == class_2960.class) {
            return buf.method_10810();
        } else if (clazz == class_2338.class) {
            return new class_2338(buf.readInt(), buf.readInt(), buf.readInt());
        } else if (clazz == class_243.class) {
            return new class_243(buf.readDouble(), buf.readDouble(), buf.readDouble());
        } else if (clazz == Vector3f.class) {
            return new Vector3f(buf.readFloat(), buf.readFloat(), buf.readFloat());
        } else if (clazz == class_2487.class) {
            return buf.method_10798();
        } else if (clazz == class_1799.class) {
            return class_1799.method_7915(buf.method_10798());
        } else if (clazz == Optional.class) {
            return buf.readBoolean() ? Optional.of(readValue(buf, argument(type, 0))) : Optional.empty();
        } else if (clazz.isArray()) {
            int length = buf.readInt();
            Type elementType = componentType(type);
            Object array = Array.newInstance(raw(elementType), length);
            for (int i = 0; i < length; i++) {
                Array.set(array, i, readValue(buf, elementType));
            }
            return array;
        } else if (Collection.class.isAssignableFrom(clazz)) {
            int size = buf.readInt();
            Collection<Object> collection = Set.class.isAssignableFrom(clazz)
                    ? (clazz == HashSet.class ? new HashSet<>() : new LinkedHashSet<>())
                    : new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                collection.add(readValue(buf, argument(type, 0)));
            }
            return collection;
        } else if (Map.class.isAssignableFrom(clazz)) {
            int size = buf.readInt();
            Map<Object, Object> map = new LinkedHashMap<>();
            for (int i = 0; i < size; i++) {
                Object key = readValue(buf, argument(type, 0));
                map.put(key, readValue(buf, argument(type, 1)));
            }
            return map;
        } else if (clazz.isRecord()) {
            return get((Class<? extends Record>) clazz).read(buf);
        }
        throw new IllegalStateException("No serializer for type " + type.getTypeName());
    }
}
