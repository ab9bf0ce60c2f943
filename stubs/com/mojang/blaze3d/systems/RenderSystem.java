// Stand-in for Minecraft's RenderSystem (com.mojang.blaze3d): keeps the render state it is given; nothing is drawn.
package com.mojang.blaze3d.systems;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.class_2960;
import net.minecraft.class_5944;

/**
 * Records the render settings it is given in static fields and draws nothing; unlike Minecraft's
 * class, no call checks for the render thread or touches OpenGL.
 */
public class RenderSystem {
    private static final float[] shaderColor = new float[]{1.0F, 1.0F, 1.0F, 1.0F};
    private static final Map<Integer, class_2960> shaderTextures = new HashMap<>();
    private static Supplier<class_5944> shader;
    private static float shaderFogStart;
    private static float shaderFogEnd = 1.0F;
    private static boolean blend;
    private static boolean depthTest;
    private static boolean depthMask = true;
    private static boolean cull = true;

    public static void setShaderColor(float red, float green, float blue, float alpha) {
        shaderColor[0] = red;
        shaderColor[1] = green;
        shaderColor[2] = blue;
        shaderColor[3] = alpha;
    }

    public static float[] getShaderColor() {
        return shaderColor;
    }

    public static void setShaderFogStart(float start) {
        shaderFogStart = start;
    }

    public static float getShaderFogStart() {
        return shaderFogStart;
    }

    public static void setShaderFogEnd(float end) {
        shaderFogEnd = end;
    }

    public static float getShaderFogEnd() {
        return shaderFogEnd;
    }

    public static void setShader(Supplier<class_5944> program) {
        shader = program;
    }

    public static class_5944 getShader() {
        return shader == null ? null : shader.get();
    }

    public static void setShaderTexture(int texture, class_2960 id) {
        shaderTextures.put(texture, id);
    }

    public static void enableBlend() {
        blend = true;
    }

    public static void disableBlend() {
        blend = false;
    }

    /**
     * Does nothing here; Minecraft sets the usual alpha blend function.
     */
    public static void defaultBlendFunc() {
    }

    public static void enableDepthTest() {
        depthTest = true;
    }

    public static void disableDepthTest() {
        depthTest = false;
    }

    public static void depthMask(boolean mask) {
        depthMask = mask;
    }

    public static void enableCull() {
        cull = true;
    }
}
