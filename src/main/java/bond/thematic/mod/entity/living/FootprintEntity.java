/*
 * Marker entity that keeps the UUID of the living entity it was created for. Outside worlds with
 * field_9236 set, it calls method_31472 once its field_6012 counter passes LIFETIME. The counter
 * and the UUID are saved as "Age" and "Owner" and read back, so a reload keeps the time already
 * used.
 */
package bond.thematic.mod.entity.living;

import bond.thematic.mod.entity.ThematicEntities;

import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2487;

public class FootprintEntity extends class_1297 {
    /**
     * Removal is triggered by the first check where field_6012 exceeds 400, that is at a count of
     * 401.
     */
    private static final int LIFETIME = 400;
    private UUID ownerUuid;

    public FootprintEntity(class_1937 world) {
        super(ThematicEntities.FOOTPRINT_ENTITY, world);
        this.method_5875(true);
        this.field_5960 = true;
    }

    public FootprintEntity(class_1937 world, class_1309 owner) {
        this(world);
        // Only the UUID is kept, not the owner object itself; a null owner throws a
        // NullPointerException here.
        this.ownerUuid = owner.method_5667();
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (!this.method_37908().field_9236 && this.field_6012 > LIFETIME) {
            this.method_31472();
        }
    }

    @Override
    protected void method_5693() {
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        this.field_6012 = nbt.method_10550("Age");
        // A missing "Owner" tag reads back as null, matching the write side, which omits the tag
        // when ownerUuid is null.
        this.ownerUuid = nbt.method_25928("Owner") ? nbt.method_25926("Owner") : null;
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        nbt.method_10569("Age", this.field_6012);
        if (this.ownerUuid != null) nbt.method_25927("Owner", this.ownerUuid);
    }
}
