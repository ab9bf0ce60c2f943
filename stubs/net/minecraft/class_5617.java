// Stand-in for Minecraft's EntityRendererFactory (class_5617): builds an entity renderer from the shared context.
package net.minecraft;

@FunctionalInterface
public interface class_5617<T extends class_1297> {
    class_897<T> create(class_5618 ctx);

    public static class class_5618 {
        private final class_898 renderDispatcher;
        private final class_918 itemRenderer;
        private final class_5599 modelLoader;
        private final class_327 textRenderer;

        public class_5618(class_898 renderDispatcher, class_918 itemRenderer, class_5599 modelLoader, class_327 textRenderer) {
            this.renderDispatcher = renderDispatcher;
            this.itemRenderer = itemRenderer;
            this.modelLoader = modelLoader;
            this.textRenderer = textRenderer;
        }

        public class_898 method_32166() {
            return this.renderDispatcher;
        }

        public class_918 method_32168() {
            return this.itemRenderer;
        }

        public class_5599 method_32170() {
            return this.modelLoader;
        }

        public class_630 method_32167(class_5601 layer) {
            return this.modelLoader.method_32072(layer);
        }

        public class_327 method_32171() {
            return this.textRenderer;
        }
    }
}
