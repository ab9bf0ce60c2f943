/*
 * GeckoLib renderer for ItemCamera with the fixed model id thematic:camera, so the camera's
 * resources must use that name.
 */
package bond.thematic.api.registries.item.client;

import bond.thematic.api.registries.item.ItemCamera;

import net.minecraft.class_2960;

import software.bernie.geckolib.model.DefaultedItemGeoModel;
import software.bernie.geckolib.renderer.GeoItemRenderer;

public class CameraRenderer extends GeoItemRenderer<ItemCamera> {
    public CameraRenderer() {
        super(new DefaultedItemGeoModel<>(class_2960.method_43902("thematic", "camera")));
    }
}
