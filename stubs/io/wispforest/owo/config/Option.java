// Stand-in for owo-lib's Option: one config field, read from and written to the model instance.
package io.wispforest.owo.config;

import java.lang.reflect.Field;

public final class Option<T> {
    private final ConfigWrapper<?> wrapper;
    private final Key key;
    private final Field field;
    private final Object instance;

    Option(ConfigWrapper<?> wrapper, Key key, Field field, Object instance) {
        this.wrapper = wrapper;
        this.key = key;
        this.field = field;
        this.instance = instance;
    }

    public Key key() {
        return key;
    }

    @SuppressWarnings("unchecked")
    public T value() {
        try {
            return (T) field.get(instance);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Cannot read option " + key.path(), e);
        }
    }

    public void set(T value) {
        try {
            field.set(instance, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Cannot write option " + key.path(), e);
        }
        wrapper.save();
    }

    Field field() {
        return field;
    }

    public record Key(String path) {
    }

    public enum SyncMode {
        NONE,
        INFORM_SERVER,
        OVERRIDE_CLIENT
    }
}
