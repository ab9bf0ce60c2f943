/*
 * A GeckoLib model for UltBlockItem whose subtype is "armor", so the defaulted base builds its
 * model, animation and texture paths inside armor folders rather than item ones.
 */
package bond.thematic.mod.item.weapons.client;

import bond.thematic.mod.item.weapons.UltBlockItem;

import net.minecraft.class_2960;

import software.bernie.geckolib.model.DefaultedItemGeoModel;

public class UltBlockModel extends DefaultedItemGeoModel<UltBlockItem> {
    public UltBlockModel(class_2960 assetSubpath) {
        super(assetSubpath);
    }

    // Assets are looked up in the armor folders
    protected String subtype() {
        return "armor";
    }
}
