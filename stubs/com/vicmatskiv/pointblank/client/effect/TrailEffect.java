// Stand-in for PointBlank's TrailEffect: a bullet trail; rendering only hands its colour to the vertex buffer.
package com.vicmatskiv.pointblank.client.effect;

import net.minecraft.class_4588;

public class TrailEffect {
    protected float red = 1;
    protected float green = 1;
    protected float blue = 1;
    protected float alpha = 1;

    public void setColor(float red, float green, float blue, float alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }

    public void render(EffectRenderContext context) {
        class_4588 buffer = context.getVertexBuffer();
        if (buffer != null)
            buffer.method_22915(this.red, this.green, this.blue, this.alpha);
    }
}
