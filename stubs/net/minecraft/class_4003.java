// Stand-in for Minecraft's SpriteBillboardParticle (class_4003): a billboard particle showing one sprite of its provider.
package net.minecraft;

public abstract class class_4003 extends class_3940 {
    protected class_1058 field_17886;

    protected class_4003(class_638 world, double x, double y, double z) {
        super(world, x, y, z);
    }

    protected class_4003(class_638 world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        super(world, x, y, z, velocityX, velocityY, velocityZ);
    }

    protected void method_18141(class_1058 sprite) {
        this.field_17886 = sprite;
    }

    /**
     * Draws from a new random source on each call, where Minecraft uses the particle's own random.
     */
    public void method_18140(class_4002 spriteProvider) {
        this.method_18141(spriteProvider.method_18139(class_5819.method_43047()));
    }

    public void method_18142(class_4002 spriteProvider) {
        if (!this.field_3843) {
            this.method_18141(spriteProvider.method_18138(this.field_3866, this.field_3847));
        }
    }

    /**
     * Gives 0 when no sprite is set, where Minecraft reads the sprite directly and would fail on
     * null.
     */
    @Override
    protected float method_18133() {
        return this.field_17886 == null ? 0.0F : this.field_17886.method_4594();
    }

    @Override
    protected float method_18134() {
        return this.field_17886 == null ? 0.0F : this.field_17886.method_4577();
    }

    @Override
    protected float method_18135() {
        return this.field_17886 == null ? 0.0F : this.field_17886.method_4593();
    }

    @Override
    protected float method_18136() {
        return this.field_17886 == null ? 0.0F : this.field_17886.method_4575();
    }
}
