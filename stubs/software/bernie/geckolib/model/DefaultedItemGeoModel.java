// Stand-in for GeckoLib's DefaultedItemGeoModel: defaulted paths under the "item" subtype.
package software.bernie.geckolib.model;

import net.minecraft.class_2960;
import software.bernie.geckolib.core.animatable.GeoAnimatable;

public class DefaultedItemGeoModel<T extends GeoAnimatable> extends DefaultedGeoModel<T> {
    public DefaultedItemGeoModel(class_2960 assetSubpath) {
        super(assetSubpath);
    }

    @Override
    protected String subtype() {
        return "item";
    }

    @Override
    public DefaultedItemGeoModel<T> withAltModel(class_2960 altPath) {
        super.withAltModel(altPath);
        return this;
    }

    @Override
    public DefaultedItemGeoModel<T> withAltAnimations(class_2960 altPath) {
        super.withAltAnimations(altPath);
        return this;
    }

    @Override
    public DefaultedItemGeoModel<T> withAltTexture(class_2960 altPath) {
        super.withAltTexture(altPath);
        return this;
    }
}
