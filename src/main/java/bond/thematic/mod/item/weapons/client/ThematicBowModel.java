/*
 * A GeckoLib item model for ThematicBowItem that finds geometry and textures from the given path
 * but pins its animations to the greenarrowbow set.
 */
package bond.thematic.mod.item.weapons.client;

import bond.thematic.mod.item.weapons.ThematicBowItem;

import net.minecraft.class_2960;

import software.bernie.geckolib.model.DefaultedItemGeoModel;

public class ThematicBowModel extends DefaultedItemGeoModel<ThematicBowItem> {
    public ThematicBowModel(class_2960 assetSubpath) {
        super(assetSubpath);
    }

    @Override
    public DefaultedItemGeoModel<ThematicBowItem> withAltModel(class_2960 altPath) {
        // The altPath argument is ignored. Any alternate model request returns the base
        // withAltAnimations result for the fixed greenarrowbow id.
        return super.withAltAnimations(class_2960.method_43902("thematic", "greenarrowbow"));
    }

    @Override
    public class_2960 getAnimationResource(ThematicBowItem animatable) {
        // Every bow shares this animation file, whatever the animatable.
        return class_2960.method_43902("thematic", "animations/item/greenarrowbow.animation.json");
    }
}
