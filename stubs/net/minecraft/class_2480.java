// Stand-in for Minecraft's ShulkerBoxBlock (class_2480): a coloured box block; no shulker box block entity here.
package net.minecraft;

public class class_2480 extends class_2237 {
    private final class_1767 color;

    public class_2480(class_1767 color, class_4970.class_2251 settings) {
        super(settings);
        this.color = color;
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return null;
    }
}
