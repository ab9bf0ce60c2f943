/*
 * Works out the tint from the owner first, then draws the model inside its own push/pop and calls
 * the parent render. The colour stays white when the owner is missing or not a class_1309, or when
 * getCorpsType returns null. Alpha is fixed at 0.8.
 */
package bond.thematic.mod.entity.renderer;

import bond.thematic.api.ability.corp.CorpsType;
import bond.thematic.api.registries.entity.client.EntityBurstModel;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.entity.ThematicClientEntities;
import bond.thematic.mod.entity.living.BurstEntity;

import net.minecraft.class_1309;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_897;

/** Lantern ring burst: the blast model turned along the shot, tinted with the
 *  shooter's corps colour and drawn full bright.
 */
public class EntityBurstRenderer extends class_897<BurstEntity> {
    private static final class_2960 TEXTURE = class_2960.method_43902("thematic", "textures/entity/burst.png");
    private final EntityBurstModel model;

    public EntityBurstRenderer(class_5617.class_5618 ctx) {
        super(ctx);
        this.model = new EntityBurstModel(ctx.method_32167(ThematicClientEntities.BURST_MODEL_LAYER));
    }

    @Override
    public void method_3936(BurstEntity entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        float red = 1.0F, green = 1.0F, blue = 1.0F;
        if (entity.method_24921() instanceof class_1309 owner) {
            CorpsType corpsType = ThematicHelper.getCorpsType(owner);
            if (corpsType != null) {
                // Each of the first three entries is divided by 255, so 255, 128 and 0 become 1.0,
                // about 0.502 and 0.0.
                int[] rgb = ThematicHelper.decimalToRGB(corpsType.getColor().getColor());
                red = rgb[0] / 255f;
                green = rgb[1] / 255f;
                blue = rgb[2] / 255f;
            }
        }
        matrices.method_22903();
        this.model.method_2819(entity, 0, 0, entity.field_6012 + tickDelta, class_3532.method_16439(tickDelta, entity.field_5982, entity.method_36454()), class_3532.method_16439(tickDelta, entity.field_6004, entity.method_36455()));
        // The incoming light argument is ignored here. The constant 15728880 is passed instead,
        // together with class_4608.field_21444.
        this.model.method_2828(matrices, vertexConsumers.getBuffer(this.model.method_23500(TEXTURE)), 15728880, class_4608.field_21444, red, green, blue, 0.8F);
        matrices.method_22909();
        super.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }

    @Override
    public class_2960 method_3931(BurstEntity entity) {
        return TEXTURE;
    }
}
