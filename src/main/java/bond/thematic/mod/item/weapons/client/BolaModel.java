/*
 * A GeckoLib item model typed to LassoItem that only passes its asset path on to the defaulted
 * base model.
 */
package bond.thematic.mod.item.weapons.client;

import bond.thematic.mod.item.weapons.LassoItem;

import net.minecraft.class_2960;

import software.bernie.geckolib.model.DefaultedItemGeoModel;

public class BolaModel extends DefaultedItemGeoModel<LassoItem> {
    public BolaModel(class_2960 assetSubpath) {
        super(assetSubpath);
    }
}
