// Stand-in for Minecraft's HorseEntityRenderer (class_910): a renderer for horses; draws nothing.
package net.minecraft;

public class class_910 extends class_897<class_1309> {
    private static final class_2960 TEXTURE = new class_2960("textures/entity/horse/horse_white.png");

    public class_910(class_5617.class_5618 ctx) {
        super(ctx);
        this.field_4673 = 0.75F;
    }

    @Override
    public class_2960 method_3931(class_1309 entity) {
        return TEXTURE;
    }
}
