// Stand-in for Minecraft's SimpleOption (class_7172): holds one option value.
package net.minecraft;

public final class class_7172<T> {
    private T value;

    public class_7172(T defaultValue) {
        this.value = defaultValue;
    }

    public T method_41753() {
        return this.value;
    }

    public void method_41748(T value) {
        this.value = value;
    }
}
