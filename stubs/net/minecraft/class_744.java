// Stand-in for Minecraft's Input (class_744): movement input, read from the option key bindings on each tick.
package net.minecraft;

public class class_744 {
    private final class_315 options;
    public float field_3907;
    public float field_3905;
    public boolean field_3910;
    public boolean field_3909;
    public boolean field_3908;
    public boolean field_3906;
    public boolean field_3904;
    public boolean field_3903;

    public class_744() {
        this(null);
    }

    public class_744(class_315 options) {
        this.options = options;
    }

    /**
     * Minecraft's base input does nothing here and leaves reading the keys to its keyboard
     * subclass.
     */
    public void method_225(boolean slowDown, float slowDownFactor) {
        if (this.options == null) {
            return;
        }
        this.field_3910 = this.options.field_1894.method_1434();
        this.field_3909 = this.options.field_1881.method_1434();
        this.field_3908 = this.options.field_1913.method_1434();
        this.field_3906 = this.options.field_1849.method_1434();
        this.field_3905 = (this.field_3910 ? 1.0F : 0.0F) - (this.field_3909 ? 1.0F : 0.0F);
        this.field_3907 = (this.field_3908 ? 1.0F : 0.0F) - (this.field_3906 ? 1.0F : 0.0F);
        this.field_3904 = this.options.field_1903.method_1434();
        this.field_3903 = this.options.field_1832.method_1434();
        if (slowDown) {
            this.field_3907 *= slowDownFactor;
            this.field_3905 *= slowDownFactor;
        }
    }
}
