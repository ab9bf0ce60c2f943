// Stand-in for GeckoLib's DefaultedBlockGeoModel: defaulted paths under the "block" subtype.
package software.bernie.geckolib.model;

import net.minecraft.class_2960;
import software.bernie.geckolib.core.animatable.GeoAnimatable;

public class DefaultedBlockGeoModel<T extends GeoAnimatable> extends DefaultedGeoModel<T> {
    public DefaultedBlockGeoModel(class_2960 assetSubpath) {
        super(assetSubpath);
    }

    @Override
    protected String subtype() {
        return "block";
    }

    @Override
    public DefaultedBlockGeoModel<T> withAltModel(class_2960 altPath) {
        super.withAltModel(altPath);
        return this;
    }

    @Override
    public DefaultedBlockGeoModel<T> withAltAnimations(class_2960 altPath) {
        super.withAltAnimations(altPath);
        return this;
    }

    @Override
    public DefaultedBlockGeoModel<T> withAltTexture(class_2960 altPath) {
        super.withAltTexture(altPath);
        return this;
    }
}
