// Stand-in for Minecraft's ProjectileEntity (class_1676): an owned projectile that is shot and hits things.
package net.minecraft;

import java.util.UUID;

public abstract class class_1676 extends class_1297 implements class_8046 {
    private UUID ownerUuid;
    private class_1297 owner;
    private boolean leftOwner;
    private boolean shot;

    protected class_1676(class_1299<? extends class_1676> type, class_1937 world) {
        super(type, world);
    }

    public void method_7432(class_1297 entity) {
        if (entity != null) {
            this.ownerUuid = entity.method_5667();
            this.owner = entity;
        }
    }

    @Override
    public class_1297 method_24921() {
        if (this.owner != null && !this.owner.method_31481()) {
            return this.owner;
        }
        if (this.ownerUuid != null && this.method_37908() instanceof class_3218 world) {
            this.owner = world.method_14190(this.ownerUuid);
            return this.owner;
        }
        return null;
    }

    public boolean method_34714(class_1297 entity) {
        return entity.method_5667().equals(this.ownerUuid);
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        if (this.ownerUuid != null) {
            nbt.method_25927("Owner", this.ownerUuid);
        }
        if (this.leftOwner) {
            nbt.method_10556("LeftOwner", true);
        }
        nbt.method_10556("HasBeenShot", this.shot);
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        if (nbt.method_25928("Owner")) {
            this.ownerUuid = nbt.method_25926("Owner");
            this.owner = null;
        }
        this.leftOwner = nbt.method_10577("LeftOwner");
        this.shot = nbt.method_10577("HasBeenShot");
    }

    @Override
    public void method_5773() {
        // Only the flag is set here; Minecraft also emits a projectile-shoot game event, with the
        // owner as source, the first time the projectile ticks.
        if (!this.shot) {
            this.shot = true;
        }
        if (!this.leftOwner) {
            this.leftOwner = this.shouldLeaveOwner();
        }
        super.method_5773();
    }

    private boolean shouldLeaveOwner() {
        class_1297 owner = this.method_24921();
        if (owner == null) {
            return true;
        }
        class_238 box = this.method_5829().method_18804(this.method_18798()).method_1014(1.0);
        for (class_1297 entity : this.method_37908().method_8333(this, box, entity -> !entity.method_7325() && entity.method_5863())) {
            if (entity == owner || entity.method_5854() == owner) {
                return false;
            }
        }
        return true;
    }

    public void method_7485(double x, double y, double z, float speed, float divergence) {
        class_243 velocity = new class_243(x, y, z).method_1029().method_1031(
                this.field_5974.method_43385(0.0, 0.0172275 * divergence),
                this.field_5974.method_43385(0.0, 0.0172275 * divergence),
                this.field_5974.method_43385(0.0, 0.0172275 * divergence)).method_1021(speed);
        this.method_18799(velocity);
        double horizontal = velocity.method_37267();
        this.method_36456((float) (class_3532.method_15349(velocity.field_1352, velocity.field_1350) * 57.2957763671875));
        this.method_36457((float) (class_3532.method_15349(velocity.field_1351, horizontal) * 57.2957763671875));
        this.field_5982 = this.method_36454();
        this.field_6004 = this.method_36455();
    }

    public void method_24919(class_1297 shooter, float pitch, float yaw, float roll, float speed, float divergence) {
        float x = -class_3532.method_15374(yaw * 0.017453292F) * class_3532.method_15362(pitch * 0.017453292F);
        float y = -class_3532.method_15374((pitch + roll) * 0.017453292F);
        float z = class_3532.method_15362(yaw * 0.017453292F) * class_3532.method_15362(pitch * 0.017453292F);
        this.method_7485(x, y, z, speed, divergence);
        class_243 shooterVelocity = shooter.method_18798();
        this.method_18799(this.method_18798().method_1031(shooterVelocity.field_1352, shooter.method_24828() ? 0.0 : shooterVelocity.field_1351, shooterVelocity.field_1350));
    }

    protected void method_7488(class_239 hitResult) {
        // No game events are emitted here, unlike Minecraft, which sends a projectile-land event
        // after handling an entity or block hit.
        class_239.class_240 type = hitResult.method_17783();
        if (type == class_239.class_240.field_1331) {
            this.method_7454((class_3966) hitResult);
        } else if (type == class_239.class_240.field_1332) {
            class_3965 blockHit = (class_3965) hitResult;
            this.method_24920(blockHit);
        }
    }

    protected void method_7454(class_3966 entityHitResult) {
    }

    protected void method_24920(class_3965 blockHitResult) {
        class_2680 state = this.method_37908().method_8320(blockHitResult.method_17777());
        state.method_26204().method_19286(this.method_37908(), state, blockHitResult, this);
    }

    protected boolean method_26958(class_1297 entity) {
        if (!entity.method_49108()) {
            return false;
        }
        class_1297 owner = this.method_24921();
        return owner == null || this.leftOwner || owner != entity && owner != entity.method_5854() && entity != owner.method_5854();
    }

    protected void method_26962() {
        class_243 velocity = this.method_18798();
        double horizontal = velocity.method_37267();
        this.method_36457(method_26960(this.field_6004, (float) (class_3532.method_15349(velocity.field_1351, horizontal) * 57.2957763671875)));
        this.method_36456(method_26960(this.field_5982, (float) (class_3532.method_15349(velocity.field_1352, velocity.field_1350) * 57.2957763671875)));
    }

    protected static float method_26960(float prevRot, float newRot) {
        while (newRot - prevRot < -180.0F) {
            prevRot -= 360.0F;
        }
        while (newRot - prevRot >= 180.0F) {
            prevRot += 360.0F;
        }
        return class_3532.method_16439(0.2F, prevRot, newRot);
    }
}
