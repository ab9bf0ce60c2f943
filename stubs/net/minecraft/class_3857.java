// Stand-in for Minecraft's ThrownItemEntity (class_3857): a thrown projectile that carries an item and falls.
package net.minecraft;

/**
 * Runs the flight step in this class and keeps the item in a plain field, where Minecraft stores
 * it in tracked data sent to clients.
 */
public abstract class class_3857 extends class_1676 implements class_3856 {
    private class_1799 item = class_1799.field_8037;

    protected class_3857(class_1299<? extends class_3857> type, class_1937 world) {
        super(type, world);
    }

    protected class_3857(class_1299<? extends class_3857> type, class_1309 owner, class_1937 world) {
        this(type, world);
        this.method_5814(owner.method_23317(), owner.method_23320() - 0.1F, owner.method_23321());
        this.method_7432(owner);
    }

    public void method_16940(class_1799 item) {
        // Always copies the stack, while Minecraft stores it only when it differs from the default
        // item or carries extra data.
        this.item = item.method_7972();
    }

    protected abstract class_1792 method_16942();

    protected class_1799 method_16943() {
        return this.item;
    }

    @Override
    public class_1799 method_7495() {
        return this.item.method_7960() ? new class_1799(this.method_16942()) : this.item;
    }

    protected float method_7490() {
        return 0.03F;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        class_239 hit = class_1675.method_49997(this, this::method_26958);
        if (hit.method_17783() != class_239.class_240.field_1333) {
            this.method_7488(hit);
        }
        if (this.method_31481()) {
            return;
        }
        this.method_5852();
        class_243 velocity = this.method_18798();
        double x = this.method_23317() + velocity.field_1352;
        double y = this.method_23318() + velocity.field_1351;
        double z = this.method_23321() + velocity.field_1350;
        this.method_26962();
        // Slows the projectile in water but spawns no bubble particles there, unlike Minecraft's
        // thrown entities.
        float drag = this.method_5799() ? 0.8F : 0.99F;
        this.method_18799(velocity.method_1021(drag));
        if (!this.method_5740()) {
            class_243 v = this.method_18798();
            this.method_18800(v.field_1352, v.field_1351 - this.method_7490(), v.field_1350);
        }
        this.method_5814(x, y, z);
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        if (!this.item.method_7960()) {
            nbt.method_10566("Item", this.item.method_7953(new class_2487()));
        }
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        this.item = nbt.method_10573("Item", 10) ? class_1799.method_7915(nbt.method_10562("Item")) : class_1799.field_8037;
    }
}
