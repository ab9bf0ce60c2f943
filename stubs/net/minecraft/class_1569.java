// Stand-in for Minecraft's Monster (class_1569): marks the mobs that are hostile.
package net.minecraft;

public interface class_1569 {
}
