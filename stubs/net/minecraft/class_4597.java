// Stand-in for Minecraft's VertexConsumerProvider (class_4597): hands out vertex consumers that draw nothing.
package net.minecraft;

public interface class_4597 {
    class_4588 getBuffer(class_1921 layer);

    public static class class_4598 implements class_4597 {
        private static final class_4588 DISCARD = new class_4588() {
            public class_4588 method_22912(double x, double y, double z) { return this; }
            public class_4588 method_1336(int red, int green, int blue, int alpha) { return this; }
            public class_4588 method_22913(float u, float v) { return this; }
            public class_4588 method_22917(int u, int v) { return this; }
            public class_4588 method_22921(int u, int v) { return this; }
            public class_4588 method_22914(float x, float y, float z) { return this; }
            public void method_1344() { }
        };

        @Override
        public class_4588 getBuffer(class_1921 layer) {
            return DISCARD;
        }

        /**
         * Flushes nothing, whereas the game's immediate provider draws every layer it buffered.
         */
        public void method_22993() {
        }
    }
}
