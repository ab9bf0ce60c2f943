// Stand-in for Minecraft's FireballEntity (class_1674): a fireball that flies straight and explodes on impact.
package net.minecraft;

public class class_1674 extends class_1676 {
    private int explosionPower = 1;
    private double powerX;
    private double powerY;
    private double powerZ;

    public class_1674(class_1299<? extends class_1674> type, class_1937 world) {
        super(type, world);
    }

    public class_1674(class_1937 world, class_1309 owner, double velocityX, double velocityY, double velocityZ, int explosionPower) {
        this(class_1299.field_6066, world);
        this.method_5808(owner.method_23317(), owner.method_23318(), owner.method_23321(), owner.method_36454(), owner.method_36455());
        this.method_18799(class_243.field_1353);
        double length = Math.sqrt(velocityX * velocityX + velocityY * velocityY + velocityZ * velocityZ);
        if (length != 0.0) {
            this.powerX = velocityX / length * 0.1;
            this.powerY = velocityY / length * 0.1;
            this.powerZ = velocityZ / length * 0.1;
        }
        this.method_7432(owner);
        this.method_36456(owner.method_36454());
        this.method_36457(owner.method_36455());
        this.explosionPower = explosionPower;
    }

    @Override
    public void method_5773() {
        class_1297 owner = this.method_24921();
        // This stub discards the fireball only when the owner is known and removed; Minecraft also
        // discards it on the server when its chunk is not loaded.
        if (!this.method_37908().method_8608() && (owner != null && owner.method_31481())) {
            this.method_31472();
            return;
        }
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
        class_1675.method_7484(this, 0.2F);
        float drag = this.method_5799() ? 0.8F : 0.95F;
        this.method_18799(velocity.method_1031(this.powerX, this.powerY, this.powerZ).method_1021(drag));
        this.method_5814(x, y, z);
    }

    @Override
    protected void method_7454(class_3966 entityHitResult) {
        super.method_7454(entityHitResult);
        if (this.method_37908().method_8608()) {
            return;
        }
        class_1297 target = entityHitResult.method_17782();
        class_1297 owner = this.method_24921();
        target.method_5643(this.method_48923().method_48808(this, owner), 6.0F);
        if (owner instanceof class_1309 living) {
            this.method_5723(living, target);
        }
    }

    @Override
    protected void method_7488(class_239 hitResult) {
        super.method_7488(hitResult);
        if (!this.method_37908().method_8608()) {
            // The fire flag is fixed at true here, whereas Minecraft's fireball sets fire only
            // when the mobGriefing game rule is on.
            this.method_37908().method_8537(this, this.method_23317(), this.method_23318(), this.method_23321(), (float) this.explosionPower, true, class_1937.class_7867.field_40890);
            this.method_31472();
        }
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10567("ExplosionPower", (byte) this.explosionPower);
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        if (nbt.method_10573("ExplosionPower", 99)) {
            this.explosionPower = nbt.method_10571("ExplosionPower");
        }
    }
}
