// Stand-in for Minecraft's EntitySpawnS2CPacket (class_2604): tells clients an entity appeared.
package net.minecraft;

import java.util.UUID;

public class class_2604 implements class_2596<class_2602> {
    private final int id;
    private final UUID uuid;
    private final class_2960 entityType;
    private final class_243 pos;
    private final int entityData;

    public class_2604(class_1297 entity) {
        this(entity, 0);
    }

    public class_2604(class_1297 entity, int entityData) {
        this.id = entity.method_5628();
        this.uuid = entity.method_5667();
        this.entityType = class_7923.field_41177.method_10221(entity.method_5864());
        this.pos = entity.method_19538();
        this.entityData = entityData;
    }

    public int method_11166() {
        return entityData;
    }

    /**
     * Minecraft also writes angles and velocity and sends the type as a numeric registry id; this
     * stub skips those.
     */
    @Override
    public void method_11052(class_2540 buf) {
        buf.method_10804(id);
        buf.method_10797(uuid);
        buf.method_10812(entityType);
        buf.writeDouble(pos.field_1352);
        buf.writeDouble(pos.field_1351);
        buf.writeDouble(pos.field_1350);
        buf.method_10804(entityData);
    }
}
