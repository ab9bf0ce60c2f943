// Stand-in for Minecraft's BlockEntityRendererFactory (class_5614): builds a block entity renderer from the shared context.
package net.minecraft;

@FunctionalInterface
public interface class_5614<T extends class_2586> {
    class_827<T> create(class_5615 ctx);

    /**
     * This stub has no getters. Minecraft's context exposes each of its parts through one.
     */
    public static class class_5615 {
        private final class_824 renderDispatcher;
        private final class_918 itemRenderer;
        private final class_5599 layerRenderDispatcher;
        private final class_327 textRenderer;

        public class_5615(class_824 renderDispatcher, class_918 itemRenderer, class_5599 layerRenderDispatcher, class_327 textRenderer) {
            this.renderDispatcher = renderDispatcher;
            this.itemRenderer = itemRenderer;
            this.layerRenderDispatcher = layerRenderDispatcher;
            this.textRenderer = textRenderer;
        }
    }
}
