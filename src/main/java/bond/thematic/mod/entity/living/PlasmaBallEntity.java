/*
 * A homing projectile. On the side where field_9236 is false, each tick bends its velocity toward
 * an optional target before the parent tick moves it. It expires after 200 ticks and never
 * collides with other plasma balls. On an entity hit it deals 12 damage credited to a class_1309
 * owner. method_7495 supplies a class_1802.field_8814 stack.
 */
package bond.thematic.mod.entity.living;

import bond.thematic.mod.entity.ThematicEntities;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1674;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_3856;
import net.minecraft.class_3966;

public class PlasmaBallEntity extends class_1674 implements class_3856 {
    private static final double SPEED = 0.8D;
    /**
     * Null when created through the world-only constructors. In that case no steering happens and
     * the ball keeps its current velocity.
     */
    private class_1309 target;

    public PlasmaBallEntity(class_1299<? extends PlasmaBallEntity> entityType, class_1937 world) {
        super(entityType, world);
    }

    public PlasmaBallEntity(class_1937 world) {
        this(ThematicEntities.PLASMA_BALL, world);
    }

    public PlasmaBallEntity(class_1937 world, class_1309 target) {
        this(world);
        this.target = target;
    }

    @Override
    public void method_5773() {
        // Steering runs before super.method_5773(), so the parent tick moves the ball with the
        // adjusted velocity.
        if (!this.method_37908().field_9236) {
            if (this.field_6012 > 200) {
                this.method_31472();
                return;
            }
            if (this.target != null && this.target.method_5805()) {
                class_243 toTarget = this.target.method_19538().method_1031(0, this.target.method_17682() * 0.5, 0).method_1020(this.method_19538());
                // The current velocity is blended with weight 0.25 toward a SPEED-length vector
                // aimed at the target's mid-height, then rescaled to SPEED. The ball therefore
                // turns over several ticks while its speed stays 0.8.
                class_243 velocity = this.method_18798().method_35590(toTarget.method_1029().method_1021(SPEED), 0.25);
                this.method_18799(velocity.method_1029().method_1021(SPEED));
            }
        }
        super.method_5773();
    }

    @Override
    protected boolean method_26958(class_1297 entity) {
        // Other PlasmaBallEntity instances are never treated as hittable. Every other entity falls
        // back to the parent rule.
        return !(entity instanceof PlasmaBallEntity) && super.method_26958(entity);
    }

    @Override
    protected void method_7454(class_3966 entityHitResult) {
        // Nothing happens on the field_9236 side, or when the owner is missing or not a
        // class_1309. This override does not remove the ball itself.
        if (this.method_37908().field_9236) return;
        class_1297 owner = this.method_24921();
        if (owner instanceof class_1309 livingOwner) {
            entityHitResult.method_17782().method_5643(this.method_48923().method_48800(this, livingOwner), 12.0F);
        }
    }

    @Override
    public class_1799 method_7495() {
        return new class_1799(class_1802.field_8814);
    }
}
