// Stand-in for Minecraft's ItemEntity (class_1542): a dropped stack that falls, waits out its pickup delay and is picked up by players.
package net.minecraft;

import java.util.UUID;

public class class_1542 extends class_1297 {
    private class_1799 stack = class_1799.field_8037;
    private int itemAge;
    private int pickupDelay;
    private int health = 5;
    private UUID thrower;
    private UUID owner;

    public class_1542(class_1299<? extends class_1542> type, class_1937 world) {
        super(type, world);
        this.method_36456(this.field_5974.method_43057() * 360.0F);
    }

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        this(world, x, y, z, stack, world.method_8409().method_43058() * 0.2 - 0.1, 0.2, world.method_8409().method_43058() * 0.2 - 0.1);
    }

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack, double velocityX, double velocityY, double velocityZ) {
        this(class_1299.field_6052, world);
        this.method_5814(x, y, z);
        this.method_18800(velocityX, velocityY, velocityZ);
        this.method_6979(stack);
    }

    public class_1799 method_6983() {
        return this.stack;
    }

    public void method_6979(class_1799 stack) {
        this.stack = stack;
    }

    public void method_48349(UUID owner) {
        this.owner = owner;
    }

    public void method_6981(UUID thrower) {
        this.thrower = thrower;
    }

    public class_1297 method_24921() {
        return this.thrower == null || !(this.method_37908() instanceof class_3218 world) ? null : world.method_14190(this.thrower);
    }

    public int method_6985() {
        return this.itemAge;
    }

    public void method_6988() {
        this.pickupDelay = 10;
    }

    public void method_6989() {
        this.pickupDelay = 0;
    }

    public void method_6975() {
        this.pickupDelay = 32767;
    }

    public void method_6982(int pickupDelay) {
        this.pickupDelay = pickupDelay;
    }

    public boolean method_6977() {
        return this.pickupDelay > 0;
    }

    public void method_6976() {
        this.itemAge = -32768;
    }

    @Override
    public void method_5773() {
        if (this.stack.method_7960()) {
            this.method_31472();
            return;
        }
        super.method_5773();
        // Nearby matching stacks never merge here; Minecraft combines such item entities every few
        // ticks.
        if (this.pickupDelay > 0 && this.pickupDelay != 32767) {
            this.pickupDelay--;
        }
        this.field_6014 = this.method_23317();
        this.field_6036 = this.method_23318();
        this.field_5969 = this.method_23321();
        class_243 velocity = this.method_18798();
        if (this.method_5799()) {
            this.method_18800(velocity.field_1352 * 0.99, velocity.field_1351 + (velocity.field_1351 < 0.06 ? 5.0E-4 : 0.0), velocity.field_1350 * 0.99);
        } else if (!this.method_5740()) {
            this.method_18799(velocity.method_1031(0.0, -0.04, 0.0));
        }
        if (!this.method_24828() || this.method_18798().method_37267() > 1.0E-5 || (this.field_6012 + this.method_5628()) % 4 == 0) {
            this.method_5784(class_1313.field_6308, this.method_18798());
            // Ground friction is a fixed 0.6 here; Minecraft uses the slipperiness of the block
            // below, so items slide on ice.
            float friction = this.method_24828() ? 0.6F * 0.98F : 0.98F;
            this.method_18799(this.method_18798().method_18805(friction, 0.98, friction));
        }
        if (this.itemAge != -32768) {
            this.itemAge++;
        }
        if (!this.method_37908().method_8608() && this.itemAge >= 6000) {
            this.method_31472();
        }
    }

    @Override
    public void method_5694(class_1657 player) {
        if (this.method_37908().method_8608()) {
            return;
        }
        class_1799 stack = this.method_6983();
        int count = stack.method_7947();
        if (this.pickupDelay == 0 && (this.owner == null || this.owner.equals(player.method_5667())) && player.method_31548().method_7394(stack)) {
            player.method_6103(this, count);
            if (stack.method_7960()) {
                this.method_31472();
                stack.method_7939(count);
            }
        }
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (this.method_5679(source) || this.method_37908().method_8608()) {
            return false;
        }
        // Any stack can be destroyed here; Minecraft spares nether stars from explosions and
        // fire-resistant items from fire and lava.
        this.health = (int) ((float) this.health - amount);
        if (this.health <= 0) {
            this.method_31472();
        }
        return true;
    }

    @Override
    public boolean method_5732() {
        return false;
    }

    @Override
    public class_2561 method_5477() {
        class_2561 name = this.method_5797();
        return name != null ? name : class_2561.method_43471(this.stack.method_7922());
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        nbt.method_10575("Health", (short) this.health);
        nbt.method_10575("Age", (short) this.itemAge);
        nbt.method_10575("PickupDelay", (short) this.pickupDelay);
        if (this.thrower != null) {
            nbt.method_25927("Thrower", this.thrower);
        }
        if (this.owner != null) {
            nbt.method_25927("Owner", this.owner);
        }
        if (!this.stack.method_7960()) {
            nbt.method_10566("Item", this.stack.method_7953(new class_2487()));
        }
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        this.health = nbt.method_10568("Health");
        this.itemAge = nbt.method_10568("Age");
        if (nbt.method_10545("PickupDelay")) {
            this.pickupDelay = nbt.method_10568("PickupDelay");
        }
        if (nbt.method_25928("Owner")) {
            this.owner = nbt.method_25926("Owner");
        }
        if (nbt.method_25928("Thrower")) {
            this.thrower = nbt.method_25926("Thrower");
        }
        this.method_6979(class_1799.method_7915(nbt.method_10562("Item")));
        if (this.stack.method_7960()) {
            this.method_31472();
        }
    }
}
