// Stand-in for Minecraft's TameableEntity (class_1321): an animal with an owner once tamed.
package net.minecraft;

import java.util.UUID;

public abstract class class_1321 extends class_1429 implements class_8046 {
    private UUID ownerUuid;
    private boolean tamed;
    private boolean sitting;

    protected class_1321(class_1299<? extends class_1321> type, class_1937 world) {
        super(type, world);
    }

    public boolean method_6181() {
        return this.tamed;
    }

    public void method_6173(boolean tamed) {
        this.tamed = tamed;
    }

    public UUID method_6139() {
        return this.ownerUuid;
    }

    public void method_6174(UUID uuid) {
        this.ownerUuid = uuid;
    }

    public void method_6170(class_1657 player) {
        this.method_6173(true);
        this.method_6174(player.method_5667());
    }

    @Override
    public class_1297 method_24921() {
        return this.method_35057();
    }

    public class_1309 method_35057() {
        if (this.ownerUuid == null) {
            return null;
        }
        class_1657 player = this.method_37908().method_18470(this.ownerUuid);
        return player;
    }

    public boolean method_6171(class_1309 entity) {
        return entity == this.method_35057();
    }

    public boolean method_24345() {
        return this.sitting;
    }

    public void method_24346(boolean sitting) {
        this.sitting = sitting;
    }

    @Override
    public boolean method_5722(class_1297 other) {
        if (this.method_6181()) {
            class_1309 owner = this.method_35057();
            if (other == owner) {
                return true;
            }
            if (owner != null) {
                return owner.method_5722(other);
            }
        }
        return super.method_5722(other);
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        if (this.ownerUuid != null) {
            nbt.method_25927("Owner", this.ownerUuid);
        }
        nbt.method_10556("Sitting", this.sitting);
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        // Only an Owner tag stored as a UUID is read here. Minecraft also accepts an owner stored
        // as a name string and looks up that player's UUID.
        if (nbt.method_25928("Owner")) {
            this.ownerUuid = nbt.method_25926("Owner");
            this.tamed = true;
        }
        this.sitting = nbt.method_10577("Sitting");
    }
}
