// Stand-in for PointBlank's SoundRegistry: the gun sounds the project plays.
package com.vicmatskiv.pointblank.registry;

import com.google.common.base.Suppliers;
import java.util.function.Supplier;
import net.minecraft.class_2960;
import net.minecraft.class_3414;

public final class SoundRegistry {
    public static final Supplier<class_3414> M134MINIGUN = Suppliers.memoize(() -> class_3414.method_47908(class_2960.method_43902("pointblank", "m134minigun")));

    private SoundRegistry() {
    }
}
