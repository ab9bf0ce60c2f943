/*
 * GeckoLib model shared by human-shaped entities, where the caller's path name picks the geometry,
 * texture and animation files. A static helper builds a fixed list of nine armor animation files,
 * and that list is handed to GeckoLib as the animation fallbacks for every entity. Rendering uses
 * a layer built from the entity's own texture, and the custom animation hook adds nothing to the
 * GeckoLib default.
 */
package bond.thematic.mod.entity.model;

import bond.thematic.api.registries.entity.AbstractBaseHumanEntity;

import net.minecraft.class_1921;
import net.minecraft.class_2960;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class HumanLikeModel extends DefaultedEntityGeoModel<AbstractBaseHumanEntity> {
    /**
     * The true flag asks GeckoLib to turn the head bone toward where the entity looks, so the
     * geometry needs a head bone for that to show.
     */
    public HumanLikeModel(String namePath) {
        super(new class_2960("thematic", namePath), true);
    }

    /**
     * Builds a new array on each call, so a caller may change the returned one without affecting
     * later calls; every entry lives in the armor animation folder rather than under the entity's
     * own name.
     */
    @NotNull
    public static class_2960[] getIdentifiers() {
        return new class_2960[]{
                class_2960.method_43902("thematic", "animations/armor/base.animation.json"),
                class_2960.method_43902("thematic", "animations/armor/attacks.animation.json"),
                class_2960.method_43902("thematic", "animations/armor/machine.animation.json"),
                class_2960.method_43902("thematic", "animations/armor/status_effects.animation.json"),
                class_2960.method_43902("thematic", "animations/armor/super_flight.animation.json"),
                class_2960.method_43902("thematic", "animations/armor/throwing.animation.json"),
                class_2960.method_43902("thematic", "animations/armor/ultimate.animation.json"),
                class_2960.method_43902("thematic", "animations/armor/utility.animation.json"),
                class_2960.method_43902("thematic", "animations/armor/winged.animation.json")
        };
    }

    /**
     * The texture argument is ignored; the layer is always built from the texture resource
     * GeckoLib resolves for this entity.
     */
    @Override
    public class_1921 getRenderType(AbstractBaseHumanEntity animatable, class_2960 texture) {
        return class_1921.method_23580(this.getTextureResource(animatable));
    }

    @Override
    public void setCustomAnimations(AbstractBaseHumanEntity animatable, long instanceId, AnimationState<AbstractBaseHumanEntity> animationState) {
        super.setCustomAnimations(animatable, instanceId, animationState);
    }

    /**
     * Every human-like entity gets the same nine fallback files, regardless of the path name given
     * to the constructor.
     */
    @Override
    public class_2960[] getAnimationResourceFallbacks(AbstractBaseHumanEntity animatable) {
        return getIdentifiers();
    }
}
