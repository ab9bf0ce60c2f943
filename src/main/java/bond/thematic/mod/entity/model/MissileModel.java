/*
 * GeckoLib model for the missile entity that reuses the construct_missile geometry and animations
 * but always textures it with vanilla smooth stone. Both texture lookups return that same fixed
 * resource for any missile, and the render layer is built from whatever texture GeckoLib passes
 * in. The alternate texture builder only delegates to the base.
 */
package bond.thematic.mod.entity.model;

import bond.thematic.mod.entity.living.MissileEntity;

import net.minecraft.class_1921;
import net.minecraft.class_2960;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;

public class MissileModel extends DefaultedEntityGeoModel<MissileEntity> {
    public MissileModel() {
        super(class_2960.method_43902("thematic", "construct_missile"));
    }

    @Override
    public DefaultedEntityGeoModel<MissileEntity> withAltTexture(class_2960 altPath) {
        return super.withAltTexture(altPath);
    }

    @Override
    public class_2960 getTextureResource(MissileEntity animatable, @Nullable GeoRenderer<MissileEntity> renderer) {
        // This fixed path overrides the construct_missile texture the constructor would otherwise
        // derive.
        return class_2960.method_43902("minecraft", "textures/block/smooth_stone.png");
    }

    @Override
    public class_2960 getTexture(MissileEntity animatable) {
        return class_2960.method_43902("minecraft", "textures/block/smooth_stone.png");
    }

    /**
     * Unlike the human-like models, this uses the texture argument, which the texture override
     * above makes smooth stone.
     */
    @Override
    public class_1921 getRenderType(MissileEntity animatable, class_2960 texture) {
        return class_1921.method_23576(texture);
    }
}
