// Stand-in for Minecraft's Packet (class_2596): a network message that writes itself to a buffer; delivery is in memory.
package net.minecraft;

public interface class_2596<T> {
    void method_11052(class_2540 buf);

    default void method_11054(T listener) {
    }
}
