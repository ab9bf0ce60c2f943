// Stand-in for PointBlank's ClientEventHandler: only the reload key binding.
package com.vicmatskiv.pointblank.client;

import com.google.common.base.Suppliers;
import java.util.function.Supplier;
import net.minecraft.class_304;
import net.minecraft.class_3675;

public final class ClientEventHandler {
    public static final Supplier<class_304> RELOAD_KEY = Suppliers.memoize(() -> new class_304("key.pointblank.reload", class_3675.class_307.field_1668, 82, "key.categories.pointblank"));

    private ClientEventHandler() {
    }
}
