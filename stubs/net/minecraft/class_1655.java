// Stand-in for Minecraft's Npc (class_1655): marks non-player characters.
package net.minecraft;

public interface class_1655 {
}
