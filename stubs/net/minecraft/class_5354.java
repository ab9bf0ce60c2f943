// Stand-in for Minecraft's Angerable (class_5354): a mob that stays angry at someone for a while.
package net.minecraft;

import java.util.UUID;

public interface class_5354 {
    int method_29507();

    void method_29514(int angerTime);

    UUID method_29508();

    void method_29513(UUID angryAt);

    class_1309 method_5968();

    void method_5980(class_1309 target);

    class_1309 method_6065();

    boolean method_18395(class_1309 target);

    default void method_29511() {
        this.method_29513(null);
        this.method_5980(null);
        this.method_29514(0);
    }
}
