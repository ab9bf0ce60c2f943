/*
 * Thrown orb that flies out and then homes back to the owner that threw it, tracked per hand. For
 * its first 15 ticks, its outgoing speed is capped at MAX_OUTGOING_SPEED. After tick 15, a block
 * hit or a damaging entity hit, it returns at up to 1.5 per tick. It is removed once near the
 * owner, when the owner is missing or dead, or after 200 ticks. On any server-side removal with a
 * player owner, method_5650 clears that player's rightOrbOut or leftOrbOut flag through
 * AbilityUtils.storeBoolean.
 */
package bond.thematic.mod.entity.living;

import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.entity.ThematicEntities;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_3857;
import net.minecraft.class_3965;
import net.minecraft.class_3966;

public class OrbEntity extends class_3857 {
    private static final double MAX_OUTGOING_SPEED = 3.0D;
    /**
     * Set only by the four-argument constructor; the other constructors leave it at 0.
     */
    private float damage;
    private boolean rightHand;
    private boolean returning;

    public OrbEntity(class_1299<? extends OrbEntity> entityType, class_1937 world) {
        super(entityType, world);
        this.method_5875(true);
    }

    public OrbEntity(class_1937 world) {
        this(ThematicEntities.ORB, world);
    }

    public OrbEntity(class_1937 world, class_1657 owner, float damage, boolean rightHand) {
        this(ThematicEntities.ORB, world);
        this.method_7432(owner);
        this.damage = damage;
        this.rightHand = rightHand;
    }

    @Override
    public void method_5773() {
        // After tick 15 returning is forced on, whatever happened before.
        if (this.field_6012 > 15) this.returning = true;

        if (this.returning) {
            class_1297 owner = this.method_24921();
            // The 200-tick limit ends an orb that never reaches its owner.
            if (owner == null || !owner.method_5805() || this.field_6012 > 200) {
                this.method_31472();
                return;
            }
            class_243 direction = owner.method_33571().method_1020(this.method_19538());
            if (direction.method_1027() < 2.0D) {
                this.method_31472();
                return;
            }
            // The speed toward the owner is the distance capped at 1.5: at distance 4 it moves
            // 1.5, at distance 1.45 it moves 1.45, so it does not overshoot the owner.
            this.method_18799(direction.method_1029().method_1021(Math.min(1.5D, direction.method_1033())));
        } else if (this.field_6012 > 0 && this.method_18798().method_1033() > MAX_OUTGOING_SPEED) {
            this.method_18799(this.method_18798().method_1029().method_1021(MAX_OUTGOING_SPEED));
        }
        super.method_5773();
    }

    @Override
    protected void method_7454(class_3966 entityHitResult) {
        // A returning orb passes through entities and deals no damage.
        if (this.returning) return;
        class_1297 target = entityHitResult.method_17782();
        // Non-living targets, the owner, and targets the owner may not hit are ignored, and the
        // orb keeps flying outward.
        if (this.method_24921() instanceof class_1309 owner && target instanceof class_1309 victim && victim != owner && owner.thematic$canHit(victim)) {
            victim.method_5643(this.method_48923().method_48811(this, owner), this.damage);
            this.returning = true;
        }
    }

    @Override
    protected void method_24920(class_3965 blockHitResult) {
        this.returning = true;
    }

    @Override
    public void method_5650(class_1297.class_5529 reason) {
        // Every removal path goes through here, including the catch and the timeout, so the hand
        // flag is cleared however the orb ends; this happens only outside worlds with field_9236
        // set and only for a class_1657 owner.
        if (!this.method_37908().field_9236 && this.method_24921() instanceof class_1657 owner) {
            AbilityUtils.storeBoolean(owner, this.rightHand ? "rightOrbOut" : "leftOrbOut", false);
        }
        super.method_5650(reason);
    }

    @Override
    protected class_1792 method_16942() {
        return class_1802.field_8634;
    }
}
