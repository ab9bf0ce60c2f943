// Stand-in for GeckoLib's GeoItem: animated items, told apart per stack by an id kept in the stack's NBT.
package software.bernie.geckolib.animatable;

import java.util.function.Supplier;
import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import software.bernie.geckolib.util.GeckoLibUtil;
import software.bernie.geckolib.util.RenderUtils;

public interface GeoItem extends SingletonGeoAnimatable {
    String ID_NBT_KEY = "GeckoLibID";

    static Supplier<Object> makeRenderer(GeoItem item) {
        Object[] provider = new Object[1];
        boolean[] made = new boolean[1];
        return () -> {
            if (!made[0]) {
                made[0] = true;
                item.createRenderer(renderProvider -> provider[0] = renderProvider);
            }
            return provider[0];
        };
    }

    static long getId(class_1799 stack) {
        class_2487 nbt = stack == null ? null : stack.method_7969();
        if (nbt == null || !nbt.method_10545(ID_NBT_KEY))
            return Long.MAX_VALUE;
        return nbt.method_10537(ID_NBT_KEY);
    }

    /**
     * The level argument is ignored here, so the id comes from GeckoLibUtil.nextItemId, whereas
     * GeckoLib draws the next id from that level's saved id data.
     */
    static long getOrAssignId(class_1799 stack, class_3218 level) {
        class_2487 nbt = stack.method_7948();
        if (nbt.method_10545(ID_NBT_KEY))
            return nbt.method_10537(ID_NBT_KEY);
        long id = GeckoLibUtil.nextItemId();
        nbt.method_10544(ID_NBT_KEY, id);
        return id;
    }

    default void stopTriggeredArmorAnim(class_1297 relatedEntity, long instanceId, String controllerName, String animName) {
        stopTriggeredAnimation(relatedEntity, instanceId, controllerName, animName);
    }

    default boolean isPerspectiveAware() {
        return false;
    }

    @Override
    default double getTick(Object itemStack) {
        return RenderUtils.getCurrentTick();
    }
}
