// Stand-in for PointBlank's EffectRenderContext: what an effect is rendered with.
package com.vicmatskiv.pointblank.client.effect;

import net.minecraft.class_4587;
import net.minecraft.class_4588;

public class EffectRenderContext {
    private final class_4587 poseStack;
    private final class_4588 vertexBuffer;
    private final float partialTick;

    public EffectRenderContext(class_4587 poseStack, class_4588 vertexBuffer, float partialTick) {
        this.poseStack = poseStack;
        this.vertexBuffer = vertexBuffer;
        this.partialTick = partialTick;
    }

    public class_4587 getPoseStack() {
        return this.poseStack;
    }

    public class_4588 getVertexBuffer() {
        return this.vertexBuffer;
    }

    public float getPartialTick() {
        return this.partialTick;
    }
}
