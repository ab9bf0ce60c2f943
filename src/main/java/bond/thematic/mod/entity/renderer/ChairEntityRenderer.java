package bond.thematic.mod.entity.renderer;

import bond.thematic.mod.entity.living.ChairEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_897;

/** Renderer for `ChairEntity`. Renders nothing and has no texture.
 */
@Environment(EnvType.CLIENT)
public class ChairEntityRenderer extends class_897<ChairEntity> {

    public ChairEntityRenderer(class_5617.class_5618 context) {
        super(context);
    }

    @Override
    public void method_3936(ChairEntity entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) { }

    @Override
    public class_2960 method_3931(ChairEntity entity) { return null; }
}
