// Stand-in for Minecraft's SinglePartEntityModel (class_5597): a model drawn from one root part.
package net.minecraft;

import java.util.function.Function;

public abstract class class_5597<E extends class_1297> extends class_583<E> {
    public class_5597() {
        this(class_1921::method_23576);
    }

    public class_5597(Function<class_2960, class_1921> layerFactory) {
        super(layerFactory);
    }

    @Override
    public void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay, float red, float green, float blue, float alpha) {
        this.method_32008().method_22699(matrices, vertices, light, overlay, red, green, blue, alpha);
    }

    public abstract class_630 method_32008();
}
