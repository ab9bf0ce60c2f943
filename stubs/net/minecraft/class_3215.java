// Stand-in for Minecraft's ServerChunkManager (class_3215): every chunk counts as loaded; entity packets go to the world's players.
package net.minecraft;

public class class_3215 {
    private final class_3218 world;
    public final class_3898 field_17254;

    public class_3215(class_3218 world) {
        this.world = world;
        this.field_17254 = new class_3898(world);
    }

    public boolean method_12123(int chunkX, int chunkZ) {
        return true;
    }

    public void method_18751(class_1297 entity, class_2596<?> packet) {
        for (class_3222 player : world.method_18456()) {
            if (player.field_13987 != null) {
                player.field_13987.method_14364(packet);
            }
        }
    }
}
