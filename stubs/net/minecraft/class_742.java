// Stand-in for Minecraft's AbstractClientPlayerEntity (class_742): a player as the client sees it, with its skin texture.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public abstract class class_742 extends class_1657 {
    private static final class_2960 DEFAULT_SKIN = new class_2960("textures/entity/player/wide/steve.png");

    public class_742(class_638 world, GameProfile profile) {
        super(world, new class_2338(0, 0, 0), 0.0F, profile);
    }

    public class_2960 method_3117() {
        return DEFAULT_SKIN;
    }
}
