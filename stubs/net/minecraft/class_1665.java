// Stand-in for Minecraft's PersistentProjectileEntity (class_1665): an arrow-like projectile that flies, hits, sticks and can be picked up.
package net.minecraft;

/**
 * Moves an arrow-like projectile each tick, makes it stick in blocks, hit and pierce entities, and
 * be picked up. The places where it differs from Minecraft's PersistentProjectileEntity are noted
 * at those lines.
 */
public abstract class class_1665 extends class_1676 {
    public class_1665.class_1666 field_7572 = class_1665.class_1666.field_7592;
    public int field_7574;
    protected boolean field_7588;
    protected int field_7576;
    private class_2680 inBlockState;
    private int life;
    private double damage = 2.0;
    private boolean critical;
    private boolean noClip;
    private byte pierceLevel;
    private class_3414 sound;

    protected class_1665(class_1299<? extends class_1665> type, class_1937 world) {
        super(type, world);
        this.sound = this.method_7440();
    }

    protected class_1665(class_1299<? extends class_1665> type, double x, double y, double z, class_1937 world) {
        this(type, world);
        this.method_5814(x, y, z);
    }

    protected class_1665(class_1299<? extends class_1665> type, class_1309 owner, class_1937 world) {
        this(type, owner.method_23317(), owner.method_23320() - 0.1F, owner.method_23321(), world);
        this.method_7432(owner);
        if (owner instanceof class_1657) {
            this.field_7572 = class_1665.class_1666.field_7593;
        }
    }

    public void method_7444(class_3414 sound) {
        this.sound = sound;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        boolean noClip = this.method_7441();
        class_243 velocity = this.method_18798();
        if (this.field_6004 == 0.0F && this.field_5982 == 0.0F) {
            double horizontal = velocity.method_37267();
            this.method_36456((float) (class_3532.method_15349(velocity.field_1352, velocity.field_1350) * 57.2957763671875));
            this.method_36457((float) (class_3532.method_15349(velocity.field_1351, horizontal) * 57.2957763671875));
            this.field_5982 = this.method_36454();
            this.field_6004 = this.method_36455();
        }
        class_2338 blockPos = this.method_24515();
        class_2680 state = this.method_37908().method_8320(blockPos);
        // This stub counts the arrow as in the ground whenever its block is neither air nor fluid.
        // Minecraft requires the arrow's position to lie inside one of the block's collision
        // boxes.
        if (!noClip && !this.method_37908().method_22347(blockPos) && this.method_37908().method_8316(blockPos).method_15769()) {
            this.field_7588 = true;
        }
        if (this.field_7574 > 0) {
            this.field_7574--;
        }
        // Minecraft also extinguishes the arrow in rain and in powder snow. This stub checks only
        // water.
        if (this.method_5799()) {
            this.method_5646();
        }
        if (this.field_7588 && !noClip) {
            if (this.inBlockState != state && this.method_37908().method_8587(null, this.method_5829().method_1014(0.06))) {
                this.field_7588 = false;
                class_243 v = this.method_18798();
                this.method_18799(v.method_18805(this.field_5974.method_43057() * 0.2F, this.field_5974.method_43057() * 0.2F, this.field_5974.method_43057() * 0.2F));
                this.life = 0;
            } else if (!this.method_37908().method_8608()) {
                this.method_7446();
            }
            this.field_7576++;
            return;
        }
        this.field_7576 = 0;
        class_243 pos = this.method_19538();
        class_243 next = pos.method_1019(velocity);
        class_239 hit = this.method_37908().method_17742(new class_3959(pos, next, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, this));
        if (hit != null && hit.method_17783() != class_239.class_240.field_1333) {
            next = hit.method_17784();
        }
        while (!this.method_31481()) {
            class_3966 entityHit = this.method_7434(pos, next);
            if (entityHit != null) {
                hit = entityHit;
            }
            if (hit != null && hit.method_17783() == class_239.class_240.field_1331) {
                class_1297 target = ((class_3966) hit).method_17782();
                class_1297 owner = this.method_24921();
                if (target instanceof class_1657 hitPlayer && owner instanceof class_1657 ownerPlayer && !ownerPlayer.method_7256(hitPlayer)) {
                    hit = null;
                    entityHit = null;
                }
            }
            if (hit != null && hit.method_17783() != class_239.class_240.field_1333 && !noClip) {
                this.method_7488(hit);
                this.field_6007 = true;
            }
            if (entityHit == null || this.pierceLevel <= 0) {
                break;
            }
            hit = null;
        }
        if (this.method_31481()) {
            return;
        }
        // Unlike Minecraft, this stub spawns no critical-hit particle trail and no underwater
        // bubbles.
        velocity = this.method_18798();
        double x = this.method_23317() + velocity.field_1352;
        double y = this.method_23318() + velocity.field_1351;
        double z = this.method_23321() + velocity.field_1350;
        double horizontal = velocity.method_37267();
        this.method_36456((float) (class_3532.method_15349(noClip ? -velocity.field_1352 : velocity.field_1352, noClip ? -velocity.field_1350 : velocity.field_1350) * 57.2957763671875));
        this.method_36457((float) (class_3532.method_15349(velocity.field_1351, horizontal) * 57.2957763671875));
        this.method_36457(method_26960(this.field_6004, this.method_36455()));
        this.method_36456(method_26960(this.field_5982, this.method_36454()));
        float drag = this.method_5799() ? this.method_7436() : 0.99F;
        this.method_18799(velocity.method_1021(drag));
        if (!this.method_5740() && !noClip) {
            class_243 v = this.method_18798();
            this.method_18800(v.field_1352, v.field_1351 - 0.05, v.field_1350);
        }
        this.method_5814(x, y, z);
        this.method_5852();
    }

    protected void method_7446() {
        this.life++;
        if (this.life >= 1200) {
            this.method_31472();
        }
    }

    protected class_3966 method_7434(class_243 currentPosition, class_243 nextPosition) {
        return class_1675.method_18077(this.method_37908(), this, currentPosition, nextPosition, this.method_5829().method_18804(this.method_18798()).method_1014(1.0), this::method_26958);
    }

    @Override
    protected void method_7454(class_3966 entityHitResult) {
        class_1297 entity = entityHitResult.method_17782();
        float speed = (float) this.method_18798().method_1033();
        // Minecraft records each pierced entity and discards a piercing arrow once it has hit one
        // more entity than its pierce level. It also exempts endermen from being set on fire and
        // from the rest of the hit handling. This stub has neither check, so a piercing arrow is
        // removed only by other means.
        int amount = class_3532.method_15384(Math.max(0.0, Math.min(speed * this.damage, 2.147483647E9)));
        if (this.method_7443()) {
            long bonus = this.field_5974.method_43048(amount / 2 + 2);
            amount = (int) Math.min(bonus + (long) amount, 2147483647L);
        }
        class_1297 owner = this.method_24921();
        class_1282 source = owner == null ? this.method_48923().method_48803(this, this) : this.method_48923().method_48803(this, owner);
        if (owner instanceof class_1309 livingOwner) {
            livingOwner.method_6114(entity);
        }
        int fireTicks = entity.method_20802();
        if (this.method_5809()) {
            entity.method_5639(5);
        }
        if (entity.method_5643(source, (float) amount)) {
            if (entity instanceof class_1309 living) {
                if (!this.method_37908().method_8608() && this.pierceLevel <= 0) {
                    living.method_6097(living.method_6022() + 1);
                }
                this.method_7450(living);
            }
            if (this.sound != null) {
                this.method_5783(this.sound, 1.0F, 1.2F / (this.field_5974.method_43057() * 0.2F + 0.9F));
            }
            if (this.pierceLevel <= 0) {
                this.method_31472();
            }
        } else {
            entity.method_20803(fireTicks);
            this.method_18799(this.method_18798().method_1021(-0.1));
            this.method_36456(this.method_36454() + 180.0F);
            this.field_5982 += 180.0F;
            if (!this.method_37908().method_8608() && this.method_18798().method_1027() < 1.0E-7) {
                if (this.field_7572 == class_1665.class_1666.field_7593) {
                    this.method_5699(this.method_7445(), 0.1F);
                }
                this.method_31472();
            }
        }
    }

    @Override
    protected void method_24920(class_3965 blockHitResult) {
        this.inBlockState = this.method_37908().method_8320(blockHitResult.method_17777());
        super.method_24920(blockHitResult);
        class_243 offset = blockHitResult.method_17784().method_1023(this.method_23317(), this.method_23318(), this.method_23321());
        this.method_18799(offset);
        class_243 back = offset.method_1029().method_1021(0.05);
        this.method_23327(this.method_23317() - back.field_1352, this.method_23318() - back.field_1351, this.method_23321() - back.field_1350);
        if (this.sound != null) {
            this.method_5783(this.sound, 1.0F, 1.2F / (this.field_5974.method_43057() * 0.2F + 0.9F));
        }
        // After a block hit, Minecraft also resets the hit sound to the default arrow-hit sound.
        // This stub keeps whatever sound was set.
        this.field_7588 = true;
        this.field_7574 = 7;
        this.method_7439(false);
        this.pierceLevel = 0;
    }

    protected class_3414 method_7440() {
        return class_3417.field_15151;
    }

    protected void method_7450(class_1309 target) {
    }

    @Override
    public void method_5694(class_1657 player) {
        if (this.method_37908().method_8608() || (!this.field_7588 && !this.method_7441()) || this.field_7574 > 0) {
            return;
        }
        if (this.method_34713(player)) {
            player.method_6103(this, 1);
            this.method_31472();
        }
    }

    protected boolean method_34713(class_1657 player) {
        switch (this.field_7572) {
            case field_7593:
                return player.method_31548().method_7394(this.method_7445());
            case field_7594:
                return player.method_31549().field_7477;
            default:
                return false;
        }
    }

    protected abstract class_1799 method_7445();

    public void method_7438(double damage) {
        this.damage = damage;
    }

    public double method_7448() {
        return this.damage;
    }

    public void method_7439(boolean critical) {
        this.critical = critical;
    }

    public boolean method_7443() {
        return this.critical;
    }

    public void method_7433(boolean noClip) {
        this.noClip = noClip;
        this.field_5960 = noClip;
    }

    public boolean method_7441() {
        return this.method_37908().method_8608() ? this.field_5960 : this.noClip;
    }

    public void method_7451(byte level) {
        this.pierceLevel = level;
    }

    public byte method_7447() {
        return this.pierceLevel;
    }

    protected float method_7436() {
        return 0.6F;
    }

    @Override
    public boolean method_5732() {
        return false;
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        // Unlike Minecraft, this stub does not save the stuck-in block state or the sound, so both
        // are lost after a reload.
        nbt.method_10575("life", (short) this.life);
        nbt.method_10556("inGround", this.field_7588);
        nbt.method_10567("shake", (byte) this.field_7574);
        nbt.method_10556("crit", this.critical);
        nbt.method_10567("PierceLevel", this.pierceLevel);
        nbt.method_10549("damage", this.damage);
        nbt.method_10567("pickup", (byte) this.field_7572.ordinal());
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        this.life = nbt.method_10568("life");
        this.field_7588 = nbt.method_10577("inGround");
        this.field_7574 = nbt.method_10571("shake") & 255;
        this.critical = nbt.method_10577("crit");
        this.pierceLevel = nbt.method_10571("PierceLevel");
        if (nbt.method_10573("damage", 99)) {
            this.damage = nbt.method_10574("damage");
        }
        int pickup = nbt.method_10571("pickup");
        this.field_7572 = pickup >= 0 && pickup < class_1665.class_1666.values().length ? class_1665.class_1666.values()[pickup] : class_1665.class_1666.field_7592;
    }

    public enum class_1666 {
        field_7592,
        field_7593,
        field_7594
    }
}
