package bond.thematic.mod.entity.living;

import bond.thematic.mod.entity.ThematicEntities;

import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1676;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;

/**
 * Ground-level fire column with no gravity that drifts horizontally and burns and pulls in nearby
 * living entities.
 */
public class FireTornadoEntity extends class_1676 {
    private static final int LIFETIME = 120;
    private static final double MAX_SPEED = 0.35;

    public FireTornadoEntity(class_1299<? extends FireTornadoEntity> entityType, class_1937 world) {
        super(entityType, world);
        this.method_5875(true);
    }

    public FireTornadoEntity(class_1937 world) {
        this(ThematicEntities.FIRE_TORNADO, world);
    }

    @Override
    protected void method_5693() {
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (this.field_6012 > LIFETIME || this.method_5816()) {
            this.method_31472();
            return;
        }

        // Vertical velocity is dropped, so the height never changes.
        class_243 velocity = new class_243(this.method_18798().field_1352, 0, this.method_18798().field_1350);
        // Caps horizontal speed at 0.35 but keeps its direction. For example, (0.6, 0, 0.8) has
        // length 1 and becomes (0.21, 0, 0.28).
        if (velocity.method_1033() > MAX_SPEED) velocity = velocity.method_1029().method_1021(MAX_SPEED);
        class_243 next = this.method_19538().method_1019(velocity);
        // The block half a block above the next position is checked. If it is not air, the tornado
        // stops instead of moving into it.
        if (!this.method_37908().method_22347(class_2338.method_49638(next.method_1031(0, 0.5, 0)))) velocity = class_243.field_1353;
        this.method_18799(velocity);
        this.method_5814(this.method_23317() + velocity.field_1352, this.method_23318(), this.method_23321() + velocity.field_1350);

        if (!(this.method_37908() instanceof class_3218 serverWorld)) return;

        for (int i = 0; i < 6; i++) {
            // Six rings from 0 to 6.25 blocks up. The radius widens from 0.4 to 1.3375, and the
            // spiral turns 0.6 radians per tick.
            double height = i * 1.25;
            double angle = this.field_6012 * 0.6 + i * 1.1;
            double radius = 0.4 + height * 0.15;
            serverWorld.method_14199(class_2398.field_11240, this.method_23317() + Math.cos(angle) * radius, this.method_23318() + height, this.method_23321() + Math.sin(angle) * radius, 1, 0, 0, 0, 0.01);
        }

        // Damage is applied only on every fifth tick of age.
        if (this.field_6012 % 5 != 0) return;
        class_1309 owner = this.method_24921() instanceof class_1309 living ? living : null;
        // Without a living owner, the damage source is generic and every living entity in range is
        // hit.
        class_1282 source = owner != null ? this.method_48923().method_48800(this, owner) : this.method_48923().method_48813();
        for (class_1309 victim : serverWorld.method_18467(class_1309.class, this.method_5829().method_1014(1.0))) {
            if (owner != null && (victim == owner || !owner.thematic$canHit(victim))) continue;
            victim.method_5639(4);
            victim.method_5643(source, 2.0F);
            // Pulls victims toward the centre by a tenth of their offset and lifts them by 0.2.
            // The flag below makes the new velocity reach clients.
            victim.method_5762((this.method_23317() - victim.method_23317()) * 0.1, 0.2, (this.method_23321() - victim.method_23321()) * 0.1);
            victim.field_6037 = true;
        }
    }
}
