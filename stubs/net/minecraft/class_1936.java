// Stand-in for Minecraft's WorldAccess (class_1936): a world that ticks blocks, plays sounds and shows events.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public interface class_1936 extends class_4538, class_1924, class_1945 {
    class_6756<class_2248> method_8397();

    long method_39224();

    MinecraftServer method_8503();

    class_1266 method_8404(class_2338 pos);

    class_5819 method_8409();

    void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch);

    void method_8406(class_2394 parameters, double x, double y, double z, double velocityX, double velocityY, double velocityZ);

    void method_8444(class_1657 player, int eventId, class_2338 pos, int data);

    void method_43276(class_5712 event, class_2338 pos, class_5712.class_7397 emitter);

    void method_39279(class_2338 pos, class_2248 block, int delay);

    void method_39281(class_2338 pos, class_3611 fluid, int delay);

    default void method_20290(int eventId, class_2338 pos, int data) {
        this.method_8444(null, eventId, pos, data);
    }

    default void method_33596(class_1297 entity, class_5712 event, class_2338 pos) {
        this.method_43276(event, pos, new class_5712.class_7397(entity, null));
    }

    default void method_45447(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category) {
        this.method_8396(except, pos, sound, category, 1.0F, 1.0F);
    }
}
