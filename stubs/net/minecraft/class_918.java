// Stand-in for Minecraft's ItemRenderer (class_918): item rendering calls; nothing is drawn.
package net.minecraft;

public class class_918 {
    public void method_23178(class_1799 stack, class_811 renderMode, int light, int overlay, class_4587 matrices, class_4597 vertexConsumers, class_1937 world, int seed) {
    }

    public static class_4588 method_27952(class_4597 provider, class_1921 layer, boolean solid, boolean glint) {
        return provider.getBuffer(layer);
    }
}
