// Stand-in for PointBlank's MiscUtil: reads and writes an item stack's NBT.
package com.vicmatskiv.pointblank.util;

import net.minecraft.class_1799;
import net.minecraft.class_2487;

public final class MiscUtil {
    private MiscUtil() {
    }

    public static class_2487 getTag(class_1799 itemStack) {
        return itemStack == null ? null : itemStack.method_7969();
    }

    public static void setTag(class_1799 itemStack, class_2487 tag) {
        itemStack.method_7980(tag);
    }
}
