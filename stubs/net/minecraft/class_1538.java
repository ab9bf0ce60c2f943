// Stand-in for Minecraft's LightningEntity (class_1538): a bolt that strikes what stands near it for a few ticks.
package net.minecraft;

public class class_1538 extends class_1297 {
    private int ambientTick;
    public long field_7186;
    private int remainingActions;
    private boolean cosmetic;
    private class_3222 channeler;

    public class_1538(class_1299<? extends class_1538> type, class_1937 world) {
        super(type, world);
        this.field_5985 = true;
        this.ambientTick = 2;
        this.field_7186 = this.field_5974.method_43055();
        this.remainingActions = this.field_5974.method_43048(3) + 1;
    }

    public void method_29498(boolean cosmetic) {
        this.cosmetic = cosmetic;
    }

    @Override
    public class_3419 method_5634() {
        return class_3419.field_15252;
    }

    public class_3222 method_35051() {
        return this.channeler;
    }

    public void method_6961(class_3222 channeler) {
        this.channeler = channeler;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        this.ambientTick--;
        if (this.ambientTick < 0) {
            if (this.remainingActions == 0) {
                this.method_31472();
            } else if (this.ambientTick < -this.field_5974.method_43048(10)) {
                this.remainingActions--;
                this.ambientTick = 1;
                this.field_7186 = this.field_5974.method_43055();
            }
        }
        // No fire or thunder sound here; Minecraft also sets fire near the strike and plays
        // thunder.
        if (this.ambientTick >= 0 && this.method_37908() instanceof class_3218 world && !this.cosmetic) {
            class_238 box = new class_238(this.method_23317() - 3.0, this.method_23318() - 3.0, this.method_23321() - 3.0, this.method_23317() + 3.0, this.method_23318() + 6.0 + 3.0, this.method_23321() + 3.0);
            for (class_1297 entity : world.method_8333(this, box, class_1297::method_5805)) {
                entity.method_5800(world, this);
            }
        }
    }

    @Override
    public boolean method_5727(double cameraX, double cameraY, double cameraZ) {
        return true;
    }
}
