/*
 * Base GeckoLib renderer for vehicles that pairs a ThematicVehicleModel built from the given name
 * with one uniform scale.
 */
package bond.thematic.mod.entity.renderer;

import bond.thematic.api.registries.entity.AbstractVehicleEntity;
import bond.thematic.mod.entity.model.ThematicVehicleModel;

import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class EntityThematicVehicleRenderer extends GeoEntityRenderer<AbstractVehicleEntity> {
    public EntityThematicVehicleRenderer(class_5617.class_5618 renderManager, String name, float scale) {
        super(renderManager, new ThematicVehicleModel(name));
        // The same factor goes to width and height, so the model keeps its proportions.
        this.scaleWidth = scale;
        this.scaleHeight = scale;
    }
}
