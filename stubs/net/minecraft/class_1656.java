// Stand-in for Minecraft's PlayerAbilities (class_1656): flight, creative and speed settings of a player.
package net.minecraft;

public class class_1656 {
    public boolean field_7480;
    public boolean field_7479;
    public boolean field_7478;
    public boolean field_7477;
    public boolean field_7476 = true;
    private float flySpeed = 0.05F;
    private float walkSpeed = 0.1F;

    public void method_7251(class_2487 nbt) {
        class_2487 abilities = new class_2487();
        abilities.method_10556("invulnerable", this.field_7480);
        abilities.method_10556("flying", this.field_7479);
        abilities.method_10556("mayfly", this.field_7478);
        abilities.method_10556("instabuild", this.field_7477);
        abilities.method_10556("mayBuild", this.field_7476);
        abilities.method_10548("flySpeed", this.flySpeed);
        abilities.method_10548("walkSpeed", this.walkSpeed);
        nbt.method_10566("abilities", abilities);
    }

    public void method_7249(class_2487 nbt) {
        if (nbt.method_10573("abilities", 10)) {
            class_2487 abilities = nbt.method_10562("abilities");
            this.field_7480 = abilities.method_10577("invulnerable");
            this.field_7479 = abilities.method_10577("flying");
            this.field_7478 = abilities.method_10577("mayfly");
            this.field_7477 = abilities.method_10577("instabuild");
            if (abilities.method_10573("flySpeed", 99)) {
                this.flySpeed = abilities.method_10583("flySpeed");
                this.walkSpeed = abilities.method_10583("walkSpeed");
            }
            if (abilities.method_10573("mayBuild", 1)) {
                this.field_7476 = abilities.method_10577("mayBuild");
            }
        }
    }

    public float method_7252() {
        return this.flySpeed;
    }

    public void method_7248(float flySpeed) {
        this.flySpeed = flySpeed;
    }

    public float method_7253() {
        return this.walkSpeed;
    }

    public void method_7250(float walkSpeed) {
        this.walkSpeed = walkSpeed;
    }
}
