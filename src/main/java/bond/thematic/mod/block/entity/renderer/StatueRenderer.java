/*
 * One GeoBlockRenderer that works for any class_2586 that is also GeoAnimatable. Its inline
 * GeoModel builds the model, texture and animation paths from the registry path of the entity's
 * type, so supporting a statue only needs matching asset files.
 */
package bond.thematic.mod.block.entity.renderer;

import net.minecraft.class_2586;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class StatueRenderer<T extends class_2586 & GeoAnimatable> extends GeoBlockRenderer<T> {

    public StatueRenderer() {
        super(new GeoModel<T>() {
            private String name(T animatable) {
                // For a type whose path is "foo_statue", the three methods give
                // geo/block/foo_statue.geo.json, textures/block/foo_statue.png and
                // animations/block/foo_statue.animation.json, all under the "thematic" namespace.
                return class_7923.field_41181.method_10221(animatable.method_11017()).method_12832();
            }

            @Override
            public class_2960 getModelResource(T animatable) {
                return class_2960.method_43902("thematic", "geo/block/" + name(animatable) + ".geo.json");
            }

            @Override
            public class_2960 getTextureResource(T animatable) {
                return class_2960.method_43902("thematic", "textures/block/" + name(animatable) + ".png");
            }

            @Override
            public class_2960 getAnimationResource(T animatable) {
                return class_2960.method_43902("thematic", "animations/block/" + name(animatable) + ".animation.json");
            }
        });
    }
}
