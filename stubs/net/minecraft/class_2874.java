// Stand-in for Minecraft's DimensionType (class_2874): named only through registry keys here.
package net.minecraft;

public final class class_2874 {
}
