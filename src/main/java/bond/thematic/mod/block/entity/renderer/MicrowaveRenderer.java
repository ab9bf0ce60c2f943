/*
 * Draws the microwave's displayed stack turning inside the block. Each frame it returns early when
 * there is no world or the stack is empty. Otherwise it moves to the centre, rotates by the
 * block's facing plus a time-driven turn, scales down and renders the item. The push and pop
 * around these steps keep the transform from leaking into later rendering.
 */
package bond.thematic.mod.block.entity.renderer;

import bond.thematic.mod.block.entity.BlockEntityMicrowave;

import net.minecraft.class_1799;
import net.minecraft.class_2350;
import net.minecraft.class_2741;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5614;
import net.minecraft.class_7833;
import net.minecraft.class_811;
import net.minecraft.class_827;
import net.minecraft.class_918;

public class MicrowaveRenderer implements class_827<BlockEntityMicrowave> {
    private final class_918 itemRenderer;

    public MicrowaveRenderer(class_5614.class_5615 context) {
        this.itemRenderer = class_310.method_1551().method_1480();
    }

    @Override
    public void method_3569(BlockEntityMicrowave entity, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light, int overlay) {
        if (entity.method_10997() == null) return;
        class_1799 stack = entity.getDisplayedItem();
        if (stack.method_7960()) return;

        class_2350 facing = entity.method_11010().method_11654(class_2741.field_12481);
        // Adds tickDelta to the method_8510 value and multiplies by 4, so the angle grows 4
        // degrees per unit and a full turn takes 90 units.
        float turn = (entity.method_10997().method_8510() + tickDelta) * 4.0F;

        matrices.method_22903();
        matrices.method_46416(0.5F, 0.2F, 0.5F);
        // Subtracting the facing angle ties the starting orientation to the block's facing before
        // the turn is added.
        matrices.method_22907(class_7833.field_40716.rotationDegrees(-facing.method_10144() + turn));
        matrices.method_22905(0.35F, 0.35F, 0.35F);
        itemRenderer.method_23178(stack, class_811.field_4319, light, overlay, matrices, vertexConsumers, entity.method_10997(), 0);
        matrices.method_22909();
    }
}
