// Stand-in for Minecraft's Particle (class_703): position, velocity, gravity and age, ticked by the particle manager; drawn by nobody.
package net.minecraft;

public abstract class class_703 {
    protected final class_638 field_3851;
    protected double field_3858;
    protected double field_3838;
    protected double field_3856;
    protected double field_3874;
    protected double field_3854;
    protected double field_3871;
    protected double field_3852;
    protected double field_3869;
    protected double field_3850;
    protected boolean field_3843;
    protected int field_3866;
    protected int field_3847;
    protected float field_3844;

    protected class_703(class_638 world, double x, double y, double z) {
        this.field_3851 = world;
        this.method_3063(x, y, z);
        this.field_3858 = x;
        this.field_3838 = y;
        this.field_3856 = z;
        this.field_3847 = (int) (4.0F / ((float) Math.random() * 0.9F + 0.1F));
    }

    protected class_703(class_638 world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        this(world, x, y, z);
        // Velocity is taken as given, while Minecraft's constructor randomizes and rescales it.
        this.field_3852 = velocityX;
        this.field_3869 = velocityY;
        this.field_3850 = velocityZ;
    }

    public void method_3063(double x, double y, double z) {
        this.field_3874 = x;
        this.field_3854 = y;
        this.field_3871 = z;
    }

    public void method_3070() {
        this.field_3858 = this.field_3874;
        this.field_3838 = this.field_3854;
        this.field_3856 = this.field_3871;
        if (this.field_3866++ >= this.field_3847) {
            this.method_3085();
            return;
        }
        this.field_3869 -= 0.04 * this.field_3844;
        // Moves straight through blocks here, while Minecraft's move checks collisions and, on the
        // ground, slows sideways velocity by 0.7.
        this.method_3063(this.field_3874 + this.field_3852, this.field_3854 + this.field_3869, this.field_3871 + this.field_3850);
        this.field_3852 *= 0.98;
        this.field_3869 *= 0.98;
        this.field_3850 *= 0.98;
    }

    public abstract void method_3074(class_4588 vertexConsumer, class_4184 camera, float tickDelta);

    public abstract class_3999 method_18122();

    public void method_3077(int maxAge) {
        this.field_3847 = maxAge;
    }


    public void method_3085() {
        this.field_3843 = true;
    }

    public boolean method_3086() {
        return !this.field_3843;
    }
}
