package bond.thematic.mod.entity.living;

import bond.thematic.mod.entity.ThematicEntities;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1676;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;

/**
 * Shield that stays on its owner, keeps the owner extinguished and pushes nearby living entities
 * away.
 */
public class WaterShieldEntity extends class_1676 {
    private static final int LIFETIME = 100;
    private static final double RADIUS = 3.0D;

    public WaterShieldEntity(class_1937 world) {
        super(ThematicEntities.WATER_SHIELD, world);
        this.method_5875(true);
    }

    @Override
    protected void method_5693() {
    }

    @Override
    public void method_5773() {
        super.method_5773();
        class_1297 owner = this.method_24921();
        // Ends after 100 ticks or when the owner is missing or dead. Only the server discards it,
        // and the client returns each tick until then.
        if (this.field_6012 > LIFETIME || owner == null || !owner.method_5805()) {
            if (!this.method_37908().field_9236) this.method_31472();
            return;
        }
        // Moved to the owner every tick, so the shield itself never travels.
        this.method_33574(owner.method_19538());
        owner.method_5646();

        if (!(this.method_37908() instanceof class_3218 serverWorld)) return;
        // Four particles around the owner, scattered 1.5 horizontally and 1.0 vertically and
        // raised one block.
        serverWorld.method_14199(class_2398.field_11204, this.method_23317(), this.method_23318() + 1.0, this.method_23321(), 4, RADIUS * 0.5, 1.0, RADIUS * 0.5, 0.0);
        // Uses the owner's box grown by 3 blocks on every side, so the area is a box rather than a
        // sphere.
        for (class_1309 living : serverWorld.method_18467(class_1309.class, owner.method_5829().method_1014(RADIUS))) {
            // The owner can hit check applies only to a living owner. Any other owner pushes
            // everything except itself.
            if (living == owner || (owner instanceof class_1309 livingOwner && !livingOwner.thematic$canHit(living))) continue;
            // Horizontal push of 0.4 directly away from the owner. An entity at the owner's exact
            // position gets a zero-length direction and no horizontal push.
            class_243 push = living.method_19538().method_1020(owner.method_19538()).method_1029().method_1021(0.4);
            living.method_5762(push.field_1352, 0.1, push.field_1350);
            // Marked so the new velocity reaches clients.
            living.field_6037 = true;
        }
    }
}
