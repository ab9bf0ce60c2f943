// Stand-in for Minecraft's EntityTrackingListener (class_5629): something that receives packets about tracked entities.
package net.minecraft;

public interface class_5629 {
    class_3222 method_14964();

    void method_14364(class_2596<?> packet);
}
