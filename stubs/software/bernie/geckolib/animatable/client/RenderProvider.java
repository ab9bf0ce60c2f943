// Stand-in for GeckoLib's RenderProvider: the renderers an animated item hands to Minecraft.
package software.bernie.geckolib.animatable.client;

import java.util.function.Supplier;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_572;
import net.minecraft.class_756;
import software.bernie.geckolib.animatable.GeoItem;

public interface RenderProvider {
    RenderProvider DEFAULT = new RenderProvider() {
    };

    static RenderProvider of(class_1799 itemStack) {
        return of(itemStack.method_7909());
    }

    static RenderProvider of(class_1792 item) {
        if (item instanceof GeoItem geoItem) {
            Supplier<Object> supplier = geoItem.getRenderProvider();
            // Falls back to DEFAULT; GeckoLib casts the supplied value instead.
            if (supplier != null && supplier.get() instanceof RenderProvider provider)
                return provider;
        }
        return DEFAULT;
    }

    default class_756 getCustomRenderer() {
        return null;
    }

    default class_572<class_1309> getHumanoidArmorModel(class_1309 livingEntity, class_1799 itemStack, class_1304 equipmentSlot, class_572<class_1309> original) {
        return original;
    }
}
