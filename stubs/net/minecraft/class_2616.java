// Stand-in for Minecraft's EntityAnimationS2CPacket (class_2616): an entity animation (swing, crit...) for clients.
package net.minecraft;

public class class_2616 implements class_2596<class_2602> {
    private final int id;
    private final int animationId;

    public class_2616(class_1297 entity, int animationId) {
        this.id = entity.method_5628();
        this.animationId = animationId;
    }

    @Override
    public void method_11052(class_2540 buf) {
        buf.method_10804(id);
        buf.writeByte(animationId);
    }
}
