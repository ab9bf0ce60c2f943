// Stand-in for Minecraft's DrawContext (class_332): keeps its matrix stack, scissor stack and the texts drawn (for the client host's hud action); drawing calls draw nothing.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Optional;

public class class_332 {
    private final class_310 client;
    private final class_4587 matrices = new class_4587();
    private final class_4597.class_4598 vertexConsumers;
    private final Deque<int[]> scissors = new ArrayDeque<>();
    /**
     * Collects every string handed to the text draws and is never cleared here, unlike Minecraft,
     * which keeps no record of drawn text.
     */
    public final List<String> texts = new ArrayList<>();

    public class_332(class_310 client, class_4597.class_4598 vertexConsumers) {
        this.client = client;
        this.vertexConsumers = vertexConsumers;
    }

    public class_4587 method_51448() {
        return this.matrices;
    }

    public void push() {
        this.matrices.method_22903();
    }

    public void pop() {
        this.matrices.method_22909();
    }

    /**
     * The scissor rectangle is only stacked, never applied, so text outside it still lands in the
     * texts list.
     */
    public void method_44379(int x1, int y1, int x2, int y2) {
        this.scissors.push(new int[]{x1, y1, x2, y2});
    }

    public void method_44380() {
        this.scissors.pop();
    }

    public void method_51422(float red, float green, float blue, float alpha) {
        RenderSystem.setShaderColor(red, green, blue, alpha);
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
    }

    public void method_25302(class_2960 texture, int x, int y, int u, int v, int width, int height) {
    }

    public void method_25291(class_2960 texture, int x, int y, int z, float u, float v, int width, int height, int textureWidth, int textureHeight) {
    }

    public int method_25303(class_327 textRenderer, String text, int x, int y, int color) {
        return this.method_51433(textRenderer, text, x, y, color, true);
    }

    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        this.method_27535(textRenderer, text, centerX - textRenderer.method_27525(text) / 2, y, color);
    }

    public int method_27535(class_327 textRenderer, class_2561 text, int x, int y, int color) {
        return this.method_51430(textRenderer, text.method_30937(), x, y, color, true);
    }

    public int method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
        if (text == null) {
            return 0;
        }
        this.texts.add(text);
        return x + textRenderer.method_1727(text) + (shadow ? 1 : 0);
    }

    public int method_51430(class_327 textRenderer, class_5481 text, int x, int y, int color, boolean shadow) {
        this.texts.add(text.getString());
        return x + textRenderer.method_30880(text) + (shadow ? 1 : 0);
    }

    /**
     * Item, tooltip and texture draws record nothing, so items and tooltips never appear in the
     * texts list.
     */
    public void method_51427(class_1799 stack, int x, int y) {
    }

    public void method_51445(class_1799 stack, int x, int y) {
    }

    public void method_51431(class_327 textRenderer, class_1799 stack, int x, int y) {
    }

    public void method_51434(class_327 textRenderer, List<class_2561> text, int x, int y) {
    }

    public void method_51437(class_327 textRenderer, List<class_2561> text, Optional<?> data, int x, int y) {
    }
}
