// Stand-in for GeckoLib's DefaultedEntityGeoModel: defaulted paths under the "entity" subtype.
package software.bernie.geckolib.model;

import net.minecraft.class_2960;
import software.bernie.geckolib.core.animatable.GeoAnimatable;

/**
 * turnsHead is only stored here; GeckoLib uses it to turn the head bone each pass.
 */
public class DefaultedEntityGeoModel<T extends GeoAnimatable> extends DefaultedGeoModel<T> {
    private final boolean turnsHead;

    public DefaultedEntityGeoModel(class_2960 assetSubpath) {
        this(assetSubpath, false);
    }

    public DefaultedEntityGeoModel(class_2960 assetSubpath, boolean turnsHead) {
        super(assetSubpath);
        this.turnsHead = turnsHead;
    }

    public boolean turnsHead() {
        return this.turnsHead;
    }

    @Override
    protected String subtype() {
        return "entity";
    }

    @Override
    public DefaultedEntityGeoModel<T> withAltModel(class_2960 altPath) {
        super.withAltModel(altPath);
        return this;
    }

    @Override
    public DefaultedEntityGeoModel<T> withAltAnimations(class_2960 altPath) {
        super.withAltAnimations(altPath);
        return this;
    }

    @Override
    public DefaultedEntityGeoModel<T> withAltTexture(class_2960 altPath) {
        super.withAltTexture(altPath);
        return this;
    }
}
