// Stand-in for Minecraft's EntityVelocityUpdateS2CPacket (class_2743): an entity's velocity for clients.
package net.minecraft;

public class class_2743 implements class_2596<class_2602> {
    private final int id;
    private final int velocityX;
    private final int velocityY;
    private final int velocityZ;

    public class_2743(class_1297 entity) {
        this(entity.method_5628(), entity.method_18798());
    }

    public class_2743(int id, class_243 velocity) {
        this.id = id;
        this.velocityX = (int) (class_3532.method_15350(velocity.field_1352, -3.9, 3.9) * 8000.0);
        this.velocityY = (int) (class_3532.method_15350(velocity.field_1351, -3.9, 3.9) * 8000.0);
        this.velocityZ = (int) (class_3532.method_15350(velocity.field_1350, -3.9, 3.9) * 8000.0);
    }

    @Override
    public void method_11052(class_2540 buf) {
        buf.method_10804(id);
        buf.writeShort(velocityX);
        buf.writeShort(velocityY);
        buf.writeShort(velocityZ);
    }
}
