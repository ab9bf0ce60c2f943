// Stand-in for Minecraft's Saddleable (class_5146): a mount that can wear a saddle.
package net.minecraft;

public interface class_5146 {
    boolean method_6741();

    void method_6576(class_3419 sound);

    boolean method_6725();
}
