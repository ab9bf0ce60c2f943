// Stand-in for Minecraft's RecipeBookWidget (class_507): the recipe book panel's open state and where it pushes the screen.
package net.minecraft;

public class class_507 implements class_4068, class_364 {
    private int parentWidth;
    private int parentHeight;
    private boolean narrow;
    private boolean open;
    private boolean focused;

    public void method_2597(int parentWidth, int parentHeight, class_310 client, boolean narrow, class_1703 craftingScreenHandler) {
        this.parentWidth = parentWidth;
        this.parentHeight = parentHeight;
        this.narrow = narrow;
    }

    public boolean method_2605() {
        return this.open;
    }

    public void method_2591() {
        this.open = !this.open;
    }

    public int method_2595(int width, int backgroundWidth) {
        return this.open && !this.narrow ? 177 + (width - backgroundWidth - 200) / 2 : (width - backgroundWidth) / 2;
    }

    public void method_2590() {
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (!this.open) {
            return false;
        }
        int left = (this.parentWidth - 147) / 2 - (this.narrow ? 0 : 86);
        int top = (this.parentHeight - 166) / 2;
        return mouseX >= left && mouseX < left + 147 && mouseY >= top && mouseY < top + 166;
    }

    @Override
    public void method_25365(boolean focused) {
        this.focused = focused;
    }

    @Override
    public boolean method_25370() {
        return this.focused;
    }
}
