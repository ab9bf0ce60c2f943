// Stand-in for Minecraft's NarrationMessageBuilder (class_6382): receives narration text; nothing is spoken.
package net.minecraft;

/**
 * Declares no methods in this stub, unlike Minecraft's interface, which has put and nextMessage.
 */
public interface class_6382 {
}
