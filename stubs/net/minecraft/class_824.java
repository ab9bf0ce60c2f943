// Stand-in for Minecraft's BlockEntityRenderDispatcher (class_824): passed to renderers; draws nothing.
package net.minecraft;

public class class_824 {
}
