// Stand-in for Minecraft's BuiltinModelItemRenderer (class_756): keeps its dispatcher and model loader; draws nothing.
package net.minecraft;

public class class_756 {
    private final class_824 blockEntityRenderDispatcher;
    private final class_5599 entityModelLoader;

    public class_756(class_824 blockEntityRenderDispatcher, class_5599 entityModelLoader) {
        this.blockEntityRenderDispatcher = blockEntityRenderDispatcher;
        this.entityModelLoader = entityModelLoader;
    }

    public void method_3166(class_1799 stack, class_811 mode, class_4587 matrices, class_4597 vertexConsumers, int light, int overlay) {
    }
}
