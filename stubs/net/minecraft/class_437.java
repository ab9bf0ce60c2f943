// Stand-in for Minecraft's Screen (class_437): title, size, children and drawables; input goes to children, Escape closes.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 implements class_4069, class_4068 {
    protected final class_2561 field_22785;
    private final List<class_364> children = new ArrayList<>();
    private final List<class_4068> drawables = new ArrayList<>();
    private class_364 focused;
    private boolean isFocused;
    public class_310 field_22787;
    public int field_22789;
    public int field_22790;
    protected class_327 field_22793;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    public static List<class_2561> method_25408(class_310 client, class_1799 stack) {
        // One fixed tooltip context is used, unlike the game, which picks advanced or basic from
        // the player's options.
        return stack.method_7950(client.field_1724, class_1836.field_41070);
    }

    public final void method_25423(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22793 = client.field_1772;
        this.field_22789 = width;
        this.field_22790 = height;
        this.method_37067();
        this.method_25395(null);
        this.method_25426();
    }

    public void method_25410(class_310 client, int width, int height) {
        this.method_25423(client, width, height);
    }

    protected void method_25426() {
    }

    protected void method_37067() {
        this.children.clear();
        this.drawables.clear();
    }

    protected <T extends class_364 & class_4068> T method_37063(T drawableElement) {
        this.drawables.add(drawableElement);
        this.children.add(drawableElement);
        return drawableElement;
    }

    protected <T extends class_364> T method_25429(T child) {
        this.children.add(child);
        return child;
    }

    @Override
    public List<? extends class_364> method_25396() {
        return this.children;
    }

    @Override
    public class_364 method_25399() {
        return this.focused;
    }

    @Override
    public void method_25395(class_364 focused) {
        if (this.focused != null) {
            this.focused.method_25365(false);
        }
        if (focused != null) {
            focused.method_25365(true);
        }
        this.focused = focused;
    }

    @Override
    public void method_25365(boolean focused) {
        this.isFocused = focused;
    }

    @Override
    public boolean method_25370() {
        return this.isFocused;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_4068 drawable : this.drawables) {
            drawable.method_25394(context, mouseX, mouseY, delta);
        }
    }

    /**
     * Draws nothing, where the game draws a dark gradient over a world or a textured background
     * without one.
     */
    public void method_25420(class_332 context) {
    }

    public void method_25393() {
    }

    public void method_25432() {
    }

    public boolean method_25422() {
        return true;
    }

    public void method_25419() {
        this.field_22787.method_1507(null);
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 256 && this.method_25422()) {
            this.method_25419();
            return true;
        }
        return class_4069.super.method_25404(keyCode, scanCode, modifiers);
    }
}
