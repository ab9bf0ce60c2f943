/*
 * Draws a FootprintEntity with an EntityFootprintModel baked from FOOTPRINT_MODEL_LAYER, but only
 * while the client's own player has the "hunter_vision" or "detective_work" ability active. The
 * texture is picked by field_6012 thresholds, running red, yellow, green, blue and then gray, and
 * method_24087 adds seven to the inherited value. isVisible is checked on every render call, so
 * switching either ability shows or hides footprints at once.
 */
package bond.thematic.mod.entity.renderer;

import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.entity.ThematicClientEntities;
import bond.thematic.mod.entity.living.FootprintEntity;
import bond.thematic.mod.entity.model.EntityFootprintModel;

import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5601;
import net.minecraft.class_5617;
import net.minecraft.class_583;
import net.minecraft.class_630;
import net.minecraft.class_897;

public class EntityFootprintRenderer extends class_897<FootprintEntity> {

    /**
     * Built once in the constructor and reused every frame; method_23500 turns the chosen texture
     * into the buffer type.
     */
    private final class_583<FootprintEntity> footprintEntityModel;

    public EntityFootprintRenderer(class_5617.class_5618 ctx) {
            super(ctx);
            this.field_4673 = 0F;
            this.footprintEntityModel = createModel(ctx);
    }
    private EntityFootprintModel createModel(class_5617.class_5618 ctx) {
        final class_5601 entityModelLayer = ThematicClientEntities.FOOTPRINT_MODEL_LAYER;
        final class_630 modelPart = ctx.method_32167(entityModelLayer);
        return new EntityFootprintModel(modelPart);
    }


    @Override
    protected int method_24087(FootprintEntity footprintEntity, class_2338 blockPos) {
        // Adds 7 to the inherited level and bounds it to 0..15 with method_15340, so a base of 3
        // gives 10 and a base of 12 gives 15 rather than 19.
        return class_3532.method_15340(super.method_24087(footprintEntity, blockPos) + 7, 0, 15);
    }

    @Override
    public class_2960 method_3931(FootprintEntity footprintEntity) {
            // Thresholds are checked upward: 74 is red, 75 to 124 yellow, 125 to 199 green, 200 to
            // 299 blue, and 300 or more gray. A new identifier is created on each call.
            if (footprintEntity.field_6012 < 75)
                return class_2960.method_43902("thematic", "textures/entity/footprint_red.png");
            else if (footprintEntity.field_6012 < 125)
                return class_2960.method_43902("thematic", "textures/entity/footprint_yellow.png");
            else if (footprintEntity.field_6012 < 200)
                return class_2960.method_43902("thematic", "textures/entity/footprint_green.png");
            else if (footprintEntity.field_6012 < 300)
                return class_2960.method_43902("thematic", "textures/entity/footprint_blue.png");
            else return class_2960.method_43902("thematic", "textures/entity/footprint_gray.png");
    }


    /**
     * True if either ability id is active; method_3936 passes the client player from
     * class_310.method_1551().field_1724.
     */
    public boolean isVisible(class_1657 playerEntity) {
        return AbilityUtils.isActive(playerEntity, "hunter_vision") || AbilityUtils.isActive(playerEntity, "detective_work");
    }
    @Override
    public void method_3936(FootprintEntity entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        if (isVisible(class_310.method_1551().field_1724)) {
            // Draws with overlay 0 and a 1,1,1,1 color, then lets the base renderer run, but only
            // on this visible path.
            this.footprintEntityModel.method_2828(
                    matrices,
                    vertexConsumers.getBuffer(this.footprintEntityModel.method_23500(method_3931(entity))),
                    light,
                    0,
                    1,
                    1,
                    1,
                    1
            );
            super.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
        }
    }

}
