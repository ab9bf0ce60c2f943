/*
 * Client-only renderer that keeps the frost breath entity invisible: the draw override is empty
 * and no texture is reported. The Fabric environment annotation limits the class to the client,
 * and the constructor only hands the context to the base renderer.
 */
package bond.thematic.mod.entity.model;

import bond.thematic.mod.entity.living.FrostBreathEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_897;

@Environment(EnvType.CLIENT)
public class FrostBreathRenderer extends class_897<FrostBreathEntity> {

    public FrostBreathRenderer(class_5617.class_5618 context) {
        super(context);
    }

    // Nothing is drawn for the frost breath entity
    @Override
    public void method_3936(FrostBreathEntity llamaSpitEntity, float yaw, float tickDelta, class_4587 matrixStack, class_4597 vertexConsumerProvider, int light) {

    }

    /**
     * No texture is returned; the empty draw method above never uses one.
     */
    @Override
    public class_2960 method_3931(FrostBreathEntity entity) {
        return null;
    }
}
