// Stand-in for Minecraft's AbstractDustParticleEffect (class_5744): a coloured dust particle of some size.
package net.minecraft;

import java.util.Locale;
import org.joml.Vector3f;

public abstract class class_5744 implements class_2394 {
    protected final Vector3f field_28273;
    protected final float field_28274;

    public class_5744(Vector3f color, float scale) {
        this.field_28273 = color;
        this.field_28274 = Math.max(0.01F, Math.min(4.0F, scale));
    }

    @Override
    public void method_10294(class_2540 buf) {
        buf.writeFloat(this.field_28273.x());
        buf.writeFloat(this.field_28273.y());
        buf.writeFloat(this.field_28273.z());
        buf.writeFloat(this.field_28274);
    }

    @Override
    public String method_10293() {
        return String.format(Locale.ROOT, "%s %.2f %.2f %.2f %.2f", class_7923.field_41180.method_10221(this.method_10295()),
                this.field_28273.x(), this.field_28273.y(), this.field_28273.z(), this.field_28274);
    }

    public Vector3f method_33119() {
        return this.field_28273;
    }

    public float method_33120() {
        return this.field_28274;
    }
}
