// Stand-in for Minecraft's TexturedButtonWidget (class_344): a button drawn from a texture region (nothing is drawn).
package net.minecraft;

public class class_344 extends class_4185 {
    protected final class_2960 field_2127;
    protected final int field_2125;
    protected final int field_2124;
    protected final int field_2123;

    public class_344(int x, int y, int width, int height, int u, int v, int hoveredVOffset, class_2960 texture, class_4185.class_4241 pressAction) {
        super(x, y, width, height, class_2561.method_43473(), pressAction, field_40754);
        this.field_2127 = texture;
        this.field_2125 = u;
        this.field_2124 = v;
        this.field_2123 = hoveredVOffset;
    }
}
