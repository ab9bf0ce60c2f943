/*
 * Renders the item held by the soil block entity without a getter. Each frame it reads the
 * entity's method_38244 data, decodes the "item" compound into a stack, and draws it at half scale
 * centred in the block.
 */
package bond.thematic.mod.block.entity.renderer;

import bond.thematic.mod.block.entity.BlockEntitySusSoulSoil;

import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5614;
import net.minecraft.class_811;
import net.minecraft.class_827;
import net.minecraft.class_918;

public class SusSoulSoilRenderer implements class_827<BlockEntitySusSoulSoil> {
    private final class_918 itemRenderer;

    public SusSoulSoilRenderer(class_5614.class_5615 context) {
        this.itemRenderer = class_310.method_1551().method_1480();
    }

    // Draws the buried item half out of the soil, read from the block entity's saved "item"
    @Override
    public void method_3569(BlockEntitySusSoulSoil entity, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light, int overlay) {
        if (entity.method_10997() == null) return;
        class_2487 nbt = entity.method_38244();
        // Nothing is drawn when there is no "item" entry or the entry decodes to an empty stack.
        if (!nbt.method_10545("item")) return;
        class_1799 stack = class_1799.method_7915(nbt.method_10562("item"));
        if (stack.method_7960()) return;

        matrices.method_22903();
        matrices.method_46416(0.5F, 0.5F, 0.5F);
        matrices.method_22905(0.5F, 0.5F, 0.5F);
        // Passes class_4608.field_21444 as the overlay instead of the overlay argument received.
        itemRenderer.method_23178(stack, class_811.field_4319, light, class_4608.field_21444, matrices, vertexConsumers, entity.method_10997(), 0);
        matrices.method_22909();
    }
}
