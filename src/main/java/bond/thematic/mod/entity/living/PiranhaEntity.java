/*
 * A mob with a bounded lifetime that locks on to a nearby living entity, swims at it and bites at
 * close range. Each server tick it first decides whether to remove itself. It then keeps or
 * replaces its target through method_5968 and method_5980. It steers and bites only while
 * method_5799() is true. The owner is set only through setOwner and is never chosen as a target.
 */
package bond.thematic.mod.entity.living;

import bond.thematic.mod.entity.ThematicEntities;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_8046;

import org.jetbrains.annotations.Nullable;

public class PiranhaEntity extends class_1308 implements class_8046 {
    /**
     * A hard cap on field_6012 that applies whatever the surroundings.
     */
    private static final int LIFETIME = 600;

    @Nullable
    private class_1297 owner;

    public PiranhaEntity(class_1299<? extends PiranhaEntity> entityType, class_1937 world) {
        super(entityType, world);
    }

    public PiranhaEntity(class_1937 world) {
        this(ThematicEntities.TROPICAL_FISH, world);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Set from method_5799() on every tick and on both sides, before the early return below.
        this.method_5875(this.method_5799());
        if (this.method_37908().field_9236) return;

        // && binds tighter than ||. Removal happens past LIFETIME, or when method_5799() is false
        // on a tick that is a multiple of 20 and above 100. Out of that state, a fish at age 40
        // survives but one at age 120 is removed.
        if (this.field_6012 > LIFETIME || !this.method_5799() && this.field_6012 % 20 == 0 && this.field_6012 > 100) {
            this.method_31472();
            return;
        }

        class_1309 target = this.method_5968();
        // The current target is kept only while method_5805() and method_5869() are both true.
        // Otherwise the search result, which may be null, replaces it.
        if (target == null || !target.method_5805() || !target.method_5869()) {
            // Searches the fish's own bounds grown by 10. findFirst takes the first match in list
            // order, which is not necessarily the nearest.
            target = this.method_37908().method_18467(class_1309.class, this.method_5829().method_1014(10.0)).stream()
                    .filter(living -> living != this && living != this.owner && !(living instanceof PiranhaEntity) && living.method_5805() && living.method_5869())
                    .findFirst().orElse(null);
            this.method_5980(target);
        }
        // A target can still be stored while method_5799() is false, but no steering or bite
        // follows.
        if (target == null || !this.method_5799()) return;

        // Aims at the target's mid-height, its position plus half of method_17682().
        class_243 toTarget = target.method_19538().method_1031(0, target.method_17682() * 0.5, 0).method_1020(this.method_19538());
        // Velocity is replaced on each tick, not added to, so the result of the parent tick is
        // overridden.
        this.method_18799(toTarget.method_1029().method_1021(0.3));
        // 57.2957763671875 turns radians into degrees. The 90 subtracted from the atan2(z, x)
        // angle gives the yaw value stored here.
        this.method_36456((float) (Math.atan2(toTarget.field_1350, toTarget.field_1352) * 57.2957763671875) - 90.0F);
        // Bites at most once every 10 ticks, and only while method_5858(target) is under 2.25.
        if (this.field_6012 % 10 == 0 && this.method_5858(target) < 2.25) {
            target.method_5643(this.method_48923().method_48812(this), 2.0F);
        }
    }

    @Nullable
    @Override
    public class_1297 method_24921() {
        return this.owner;
    }

    public void setOwner(@Nullable class_1297 entity) {
        this.owner = entity;
    }
}
