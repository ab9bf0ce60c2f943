// Stand-in for Minecraft's PlacedFeature (class_6796): named only through registry keys here.
package net.minecraft;

public final class class_6796 {
}
