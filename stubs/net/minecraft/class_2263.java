// Stand-in for Minecraft's FluidDrainable (class_2263): a block a bucket can take fluid from.
package net.minecraft;

public interface class_2263 {
}
