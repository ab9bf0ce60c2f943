// Stand-in for Minecraft's TrackedDataHandler (class_2941): how a tracked value is written, read and copied.
package net.minecraft;

public interface class_2941<T> {
    void method_12715(class_2540 buf, T value);

    T method_12716(class_2540 buf);

    default class_2940<T> method_12717(int id) {
        return new class_2940<>(id, this);
    }

    T method_12714(T value);

    static <T> class_2941<T> method_43242(class_2540.class_7462<T> writer, class_2540.class_7461<T> reader) {
        return new class_2941<T>() {
            @Override
            public void method_12715(class_2540 buf, T value) {
                writer.accept(buf, value);
            }

            @Override
            public T method_12716(class_2540 buf) {
                return reader.apply(buf);
            }

            @Override
            public T method_12714(T value) {
                return value;
            }
        };
    }
}
