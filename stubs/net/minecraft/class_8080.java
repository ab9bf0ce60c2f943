// Stand-in for Minecraft's LimbAnimator (class_8080): limb swing speed and position, as the renderers read them.
package net.minecraft;

public class class_8080 {
    private float prevSpeed;
    private float speed;
    private float pos;

    public void method_48567(float speed) {
        this.speed = speed;
    }

    public void method_48568(float speed, float multiplier) {
        this.prevSpeed = this.speed;
        this.speed += (Math.min(speed, 1.0F) - this.speed) * multiplier;
        this.pos += this.speed;
    }

    public float method_48566() {
        return this.speed;
    }

    public float method_48570(float tickDelta) {
        return this.prevSpeed + (this.speed - this.prevSpeed) * tickDelta;
    }

    public float method_48569() {
        return this.pos;
    }

    public float method_48572(float tickDelta) {
        return this.pos - this.speed * (1.0F - tickDelta);
    }

    public boolean method_48571() {
        return this.speed > 1.0E-5F;
    }
}
