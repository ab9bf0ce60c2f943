// Stand-in for Minecraft's WanderAroundFarGoal (class_1394): now and then walks to a random nearby spot.
package net.minecraft;

import java.util.EnumSet;

public class class_1394 extends class_1352 {
    protected final class_1314 mob;
    protected final double speed;
    protected final float probability;
    private double targetX;
    private double targetY;
    private double targetZ;

    public class_1394(class_1314 mob, double speed) {
        this(mob, speed, 0.001F);
    }

    public class_1394(class_1314 mob, double speed, float probability) {
        this.mob = mob;
        this.speed = speed;
        this.probability = probability;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405));
    }

    @Override
    public boolean method_6264() {
        if (this.mob.method_5782() || this.mob.method_6131() >= 100) {
            return false;
        }
        if (this.mob.method_6051().method_43048(method_38848(120)) != 0) {
            return false;
        }
        class_5819 random = this.mob.method_6051();
        // The target is a raw random offset of up to 10 blocks across and 7 vertically. Minecraft
        // picks it through targeting helpers that check the spot.
        this.targetX = this.mob.method_23317() + random.method_43048(21) - 10;
        this.targetY = this.mob.method_23318() + random.method_43048(15) - 7;
        this.targetZ = this.mob.method_23321() + random.method_43048(21) - 10;
        return true;
    }

    @Override
    public boolean method_6266() {
        return !this.mob.method_5942().method_6357() && !this.mob.method_5782();
    }

    @Override
    public void method_6269() {
        this.mob.method_5942().method_6337(this.targetX, this.targetY, this.targetZ, this.speed);
    }

    @Override
    public void method_6270() {
        this.mob.method_5942().method_6340();
    }
}
