// Stand-in for Minecraft's BillboardParticle (class_3940): a camera-facing quad of a given size; nothing is drawn.
package net.minecraft;

public abstract class class_3940 extends class_703 {
    /**
     * Uses Math.random; Minecraft uses the particle's own random.
     */
    protected float field_17867 = 0.1F * (float) (Math.random() * 0.5 + 0.5) * 2.0F;

    protected class_3940(class_638 world, double x, double y, double z) {
        super(world, x, y, z);
    }

    protected class_3940(class_638 world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        super(world, x, y, z, velocityX, velocityY, velocityZ);
    }

    @Override
    public void method_3074(class_4588 vertexConsumer, class_4184 camera, float tickDelta) {
    }

    public float method_18132(float tickDelta) {
        return this.field_17867;
    }

    protected abstract float method_18133();

    protected abstract float method_18134();

    protected abstract float method_18135();

    protected abstract float method_18136();
}
