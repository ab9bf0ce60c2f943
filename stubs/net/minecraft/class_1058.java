// Stand-in for Minecraft's Sprite (class_1058): a region of a texture atlas.
package net.minecraft;

public class class_1058 {
    private final float minU;
    private final float maxU;
    private final float minV;
    private final float maxV;

    public class_1058(float minU, float maxU, float minV, float maxV) {
        this.minU = minU;
        this.maxU = maxU;
        this.minV = minV;
        this.maxV = maxV;
    }

    public float method_4594() {
        return this.minU;
    }

    public float method_4577() {
        return this.maxU;
    }

    public float method_4593() {
        return this.minV;
    }

    public float method_4575() {
        return this.maxV;
    }
}
