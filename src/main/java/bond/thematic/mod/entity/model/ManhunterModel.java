/*
 * GeckoLib model for the manhunter entity whose assets all come from the name manhunter. Head
 * turning is switched on, and rendering uses a layer built from the entity's own texture resource.
 */
package bond.thematic.mod.entity.model;

import bond.thematic.mod.entity.living.ManhunterEntity;

import net.minecraft.class_1921;
import net.minecraft.class_2960;

import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class ManhunterModel extends DefaultedEntityGeoModel<ManhunterEntity> {
    public ManhunterModel() {
        // The true flag lets the head bone follow the entity's look direction.
        super(new class_2960("thematic", "manhunter"), true);
    }

    /**
     * The passed texture is not used; the layer is rebuilt from this entity's resolved texture
     * resource.
     */
    @Override
    public class_1921 getRenderType(ManhunterEntity animatable, class_2960 texture) {
        return class_1921.method_23580(this.getTextureResource(animatable));
    }

    @Override
    public void setCustomAnimations(ManhunterEntity animatable, long instanceId, AnimationState<ManhunterEntity> animationState) {
        super.setCustomAnimations(animatable, instanceId, animationState);
    }
}
