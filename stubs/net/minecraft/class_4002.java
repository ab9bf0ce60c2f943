// Stand-in for Minecraft's SpriteProvider (class_4002): the sprites a particle type may use; none are loaded.
package net.minecraft;

public interface class_4002 {
}
