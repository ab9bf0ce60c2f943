// Stand-in for Minecraft's ScreenTexts (class_5244): shared small texts.
package net.minecraft;

public class class_5244 {
    public static final class_2561 field_39003 = class_2561.method_43473();

    public static class_5250 method_48320() {
        return class_2561.method_43470(" ");
    }
}
