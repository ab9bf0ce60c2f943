// Stand-in for Minecraft's ScreenHandlerFactory (class_1270): makes the screen handler a player opens.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

@FunctionalInterface
public interface class_1270 {
    @Nullable
    class_1703 method_17357(int syncId, class_1661 playerInventory, class_1657 player);
}
