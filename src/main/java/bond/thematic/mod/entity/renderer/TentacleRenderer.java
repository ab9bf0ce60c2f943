/*
 * Plain GeckoLib renderer for TentacleEntity with no overrides. DefaultedEntityGeoModel derives
 * its model, texture and animation locations from the thematic:tentacle id.
 */
package bond.thematic.mod.entity.renderer;

import bond.thematic.mod.entity.living.TentacleEntity;

import net.minecraft.class_2960;
import net.minecraft.class_5617;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class TentacleRenderer extends GeoEntityRenderer<TentacleEntity> {
    public TentacleRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new DefaultedEntityGeoModel<>(class_2960.method_43902("thematic", "tentacle")));
    }
}
