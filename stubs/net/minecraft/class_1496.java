// Stand-in for Minecraft's AbstractHorseEntity (class_1496): a rideable, tameable, saddleable horse.
package net.minecraft;

import java.util.UUID;

public abstract class class_1496 extends class_1429 implements class_1316, class_5146 {
    private UUID ownerUuid;
    private boolean tame;
    private boolean saddled;
    protected float field_6976;

    protected class_1496(class_1299<? extends class_1496> type, class_1937 world) {
        super(type, world);
        this.method_49477(1.0F);
    }

    public static class_5132.class_5133 method_26899() {
        return class_1308.method_26828().method_26867(class_5134.field_23716).method_26868(class_5134.field_23719, 0.225F);
    }

    public boolean method_6727() {
        return this.tame;
    }

    public void method_6766(boolean tame) {
        this.tame = tame;
    }

    public UUID method_6139() {
        return this.ownerUuid;
    }

    public void method_6732(UUID ownerUuid) {
        this.ownerUuid = ownerUuid;
    }

    @Override
    public boolean method_6741() {
        return this.method_5805() && !this.method_6109() && this.tame;
    }

    @Override
    public void method_6576(class_3419 sound) {
        this.saddled = true;
    }

    @Override
    public boolean method_6725() {
        return this.saddled;
    }

    @Override
    public boolean method_6153() {
        return this.saddled;
    }

    @Override
    public void method_6154(int strength) {
        if (this.saddled) {
            this.field_6976 = strength >= 90 ? 1.0F : 0.4F + 0.4F * (float) Math.max(strength, 0) / 90.0F;
        }
    }

    /**
     * Empty here; Minecraft's start-jump sets the jumping flag and plays the jump sound.
     */
    @Override
    public void method_6155(int height) {
    }

    @Override
    public void method_6156() {
    }

    @Override
    public class_1309 method_5642() {
        class_1297 passenger = this.method_31483();
        // Any living passenger steers a saddled horse here; Minecraft hands control only to a
        // player.
        return this.saddled && passenger instanceof class_1309 living ? living : null;
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10556("Tame", this.tame);
        if (this.ownerUuid != null) {
            nbt.method_25927("Owner", this.ownerUuid);
        }
        // The saddle is a plain boolean here; Minecraft saves a SaddleItem stack plus temper and
        // the bred flag.
        nbt.method_10556("Saddle", this.saddled);
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        this.tame = nbt.method_10577("Tame");
        this.ownerUuid = nbt.method_25928("Owner") ? nbt.method_25926("Owner") : null;
        this.saddled = nbt.method_10577("Saddle");
    }
}
