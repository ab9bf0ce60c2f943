// Stand-in for Minecraft's PassiveEntity (class_1296): a mob with a breeding age; negative age is a baby.
package net.minecraft;

public abstract class class_1296 extends class_1314 {
    protected int field_5950;

    protected class_1296(class_1299<? extends class_1296> type, class_1937 world) {
        super(type, world);
    }

    public abstract class_1296 method_5613(class_3218 world, class_1296 entity);

    public int method_5618() {
        return this.field_5950;
    }

    /**
     * Crossing zero here only recomputes dimensions. Minecraft also updates its synced baby flag
     * and calls its grow-up hook.
     */
    public void method_5614(int age) {
        boolean wasBaby = this.method_6109();
        this.field_5950 = age;
        if (wasBaby != this.method_6109()) {
            this.method_18382();
        }
    }

    @Override
    public boolean method_6109() {
        return this.field_5950 < 0;
    }

    @Override
    public void method_7217(boolean baby) {
        this.method_5614(baby ? -24000 : 0);
    }

    @Override
    public void method_6007() {
        super.method_6007();
        if (this.method_5805() && !this.method_37908().method_8608()) {
            if (this.field_5950 < 0) {
                this.method_5614(this.field_5950 + 1);
            } else if (this.field_5950 > 0) {
                this.method_5614(this.field_5950 - 1);
            }
        }
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10569("Age", this.field_5950);
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        this.method_5614(nbt.method_10550("Age"));
    }
}
