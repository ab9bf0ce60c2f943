// Stand-in for Minecraft's BossBar (class_1259): name, colour, style, percent and flags.
package net.minecraft;

import java.util.UUID;

public abstract class class_1259 {
    private final UUID uuid;
    protected class_2561 field_5777;
    protected float field_5774;
    protected class_1259.class_1260 field_5778;
    protected class_1259.class_1261 field_5779;
    protected boolean field_5776;

    public class_1259(UUID uuid, class_2561 name, class_1259.class_1260 color, class_1259.class_1261 style) {
        this.uuid = uuid;
        this.field_5777 = name;
        this.field_5778 = color;
        this.field_5779 = style;
        this.field_5774 = 1.0F;
    }

    public void method_5408(float percent) {
        this.field_5774 = percent;
    }

    public class_1259 method_5406(boolean darkenSky) {
        this.field_5776 = darkenSky;
        return this;
    }

    public enum class_1260 {
        field_5782
    }

    public enum class_1261 {
        field_5795
    }
}
