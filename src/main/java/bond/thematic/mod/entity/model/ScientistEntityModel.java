/*
 * GeckoLib model for scientist entities that picks one of two looks from a value in the entity's
 * tracked data. Texture and geometry are looked up separately but test the same value, so they
 * stay matched, and the render layer reads the texture through that same lookup. Animations fall
 * back to the shared armor base animation file only.
 */
package bond.thematic.mod.entity.model;

import bond.thematic.mod.entity.living.ScientistEntity;

import java.util.Objects;

import net.minecraft.class_1921;
import net.minecraft.class_2960;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class ScientistEntityModel extends DefaultedEntityGeoModel<ScientistEntity> {
    public ScientistEntityModel(String namePath) {
        super(new class_2960("thematic", namePath), true);
    }

    @Override
    public class_2960 getTextureResource(ScientistEntity animatable) {
        // The value is read on every lookup, so a change to the tracked type shows up on the next
        // frame.
        int type = animatable.method_5841().method_12789(ScientistEntity.TYPE);
        // Only type 1 selects the silas_stone texture; any other value, such as 0 or 2, falls
        // through to star_labs.
        if (type == 1) return new class_2960("thematic", "textures/entity/silas_stone.png");
        return new class_2960("thematic", "textures/entity/star_labs.png");
    }

    @Override
    public class_2960 getModelResource(ScientistEntity animatable) {
        int type = animatable.method_5841().method_12789(ScientistEntity.TYPE);
        // Mirrors the texture test, so geometry and texture always come from the same variant.
        if (type == 1) {
            return new class_2960("thematic", "geo/entity/silas_stone.geo.json");
        }
        return new class_2960("thematic", "geo/entity/star_labs.geo.json");
    }

    /**
     * A single entry, wrapped in a null check so a failed identifier build fails here rather than
     * later in GeckoLib.
     */
    @NotNull
    public static class_2960[] getIdentifiers() {
        return new class_2960[]{
                Objects.requireNonNull(class_2960.method_43902("thematic", "animations/armor/base.animation.json"))
        };
    }

    /**
     * Goes through the overridden texture lookup, so the layer follows the type switch instead of
     * using the passed texture.
     */
    @Override
    public class_1921 getRenderType(ScientistEntity animatable, class_2960 texture) {
        return class_1921.method_23580(this.getTextureResource(animatable));
    }

    @Override
    public void setCustomAnimations(ScientistEntity animatable, long instanceId, AnimationState<ScientistEntity> animationState) {
        super.setCustomAnimations(animatable, instanceId, animationState);
    }

    @Override
    public class_2960[] getAnimationResourceFallbacks(ScientistEntity animatable) {
        return getIdentifiers();
    }
}
