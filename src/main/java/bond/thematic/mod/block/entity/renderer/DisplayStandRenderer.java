/*
 * Draws the item held by a display stand block entity at half scale, raised above the block and
 * turned to its facing. On each frame method_3569 stops if the entity, its world or the client
 * player is missing, or if the stack is empty. It then skips stands more than 32 blocks from the
 * player's eyes and, because shouldRenderThroughWalls returns false, any stand whose line of sight
 * is blocked. canSeeThrough walks a ray through the client world and asks isTransparentBlock about
 * each cell it passes. Light comes from the world at the stand's position and is raised for items
 * passing method_7886.
 */
package bond.thematic.mod.block.entity.renderer;

import bond.thematic.api.registries.block.BlockRegistry;
import bond.thematic.mod.block.entity.BlockEntityDisplayStand;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_1937;
import net.minecraft.class_1944;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2769;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_4696;
import net.minecraft.class_5614;
import net.minecraft.class_765;
import net.minecraft.class_7833;
import net.minecraft.class_811;
import net.minecraft.class_827;
import net.minecraft.class_918;

public class DisplayStandRenderer implements class_827<BlockEntityDisplayStand> {
    private static final double RENDER_DISTANCE = 32.0;
    /**
     * Holding the square lets the cull in method_3569 compare squared distances without taking a
     * square root.
     */
    private static final double RENDER_DISTANCE_SQ = RENDER_DISTANCE * RENDER_DISTANCE;
    private final class_310 client;
    private final Set<class_2248> transparentBlocks;

    public DisplayStandRenderer(class_5614.class_5615 context) {
        // The client is captured once, but its world and player are read on every frame, so both
        // are null-checked where they are used.
        this.client = class_310.method_1551();
        this.transparentBlocks = new HashSet<>();
        initializeTransparentBlocks();
    }

    private void initializeTransparentBlocks() {
        transparentBlocks.add(class_2246.field_10033);
        transparentBlocks.add(class_2246.field_10285);
        transparentBlocks.add(class_2246.field_10087);
        transparentBlocks.add(class_2246.field_10227);
        transparentBlocks.add(class_2246.field_10574);
        transparentBlocks.add(class_2246.field_10271);
        transparentBlocks.add(class_2246.field_10049);
        transparentBlocks.add(class_2246.field_10157);
        transparentBlocks.add(class_2246.field_10317);
        transparentBlocks.add(class_2246.field_10555);
        transparentBlocks.add(class_2246.field_9996);
        transparentBlocks.add(class_2246.field_10248);
        transparentBlocks.add(class_2246.field_10399);
        transparentBlocks.add(class_2246.field_10060);
        transparentBlocks.add(class_2246.field_10073);
        transparentBlocks.add(class_2246.field_10357);
        transparentBlocks.add(class_2246.field_10272);
        transparentBlocks.add(class_2246.field_9997);
        transparentBlocks.add(class_2246.field_9991);
        transparentBlocks.add(class_2246.field_10496);
        transparentBlocks.add(class_2246.field_10469);
        transparentBlocks.add(class_2246.field_10193);
        transparentBlocks.add(class_2246.field_10578);
        transparentBlocks.add(class_2246.field_10305);
        transparentBlocks.add(class_2246.field_10565);
        transparentBlocks.add(class_2246.field_10077);
        transparentBlocks.add(class_2246.field_10129);
        transparentBlocks.add(class_2246.field_10355);
        transparentBlocks.add(class_2246.field_10152);
        transparentBlocks.add(class_2246.field_9982);
        transparentBlocks.add(class_2246.field_10163);
        transparentBlocks.add(class_2246.field_10419);
        transparentBlocks.add(class_2246.field_10118);
        transparentBlocks.add(class_2246.field_10070);
        transparentBlocks.add(class_2246.field_10295);
        transparentBlocks.add(class_2246.field_10499);
        transparentBlocks.add(class_2246.field_27115);
        transparentBlocks.add(BlockRegistry.ONE_WAY_GLASS);
        transparentBlocks.add(BlockRegistry.FROSTED_GLASS);
        transparentBlocks.add(BlockRegistry.DISPLAY_CASE);
        transparentBlocks.add(BlockRegistry.DISPLAY_STAND);
        transparentBlocks.add(BlockRegistry.FUNKO_DISPLAY);
    }

    /**
     * A state lets sight through if its block render layer is one of three layers, if it is not
     * opaque, or if its block is field_10499. Any other state blocks the ray in canSeeThrough
     * unless it is air.
     */
    private boolean isTransparentBlock(class_2680 state) {
        class_1921 layerType = class_4696.method_23679(state);
        return layerType == class_1921.method_23583() ||
                layerType == class_1921.method_23581() ||
                layerType == class_1921.method_23579() ||
                !state.method_26225() ||
                state.method_26204() == class_2246.field_10499;
    }

    // Steps from start towards end in half-block increments; any opaque block other than the target blocks the view.
    private boolean canSeeThrough(class_2338 start, class_2338 end) {
        // With no client world there is nothing to sample, so the stand is treated as hidden.
        if (client.field_1687 == null) return false;

        class_243 startVec = class_243.method_24953(start);
        class_243 endVec = class_243.method_24953(end);
        // The direction is normalised, so each step below moves exactly half a block from one
        // block centre toward the other.
        class_243 direction = endVec.method_1020(startVec).method_1029();
        double distance = startVec.method_1022(endVec);

        class_243 currentPos = startVec;
        // For example, centres 3 blocks apart are sampled at 0, 0.5, 1, 1.5, 2 and 2.5 from the
        // start, and the end centre itself is never reached. When start equals end the distance is
        // zero, the loop never runs and the result is true.
        while (currentPos.method_1022(startVec) < distance) {
            class_2338 blockPos = class_2338.method_49638(currentPos);
            class_2680 state = client.field_1687.method_8320(blockPos);

            // The target cell is skipped so the stand's own block never hides its item, while air
            // and see-through states let the ray continue.
            if (!blockPos.equals(end) && !isTransparentBlock(state) && !state.method_26215()) { return false; }
            currentPos = currentPos.method_1019(direction.method_1021(0.5));
        }

        return true;
    }

    @Override
    public void method_3569(BlockEntityDisplayStand entity, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light, int overlay) {
        // Every later step reads the world or the player, so drawing stops if any of them is
        // absent.
        if (entity == null || entity.method_10997() == null || client.field_1724 == null) return;

        class_1799 stack = entity.getDisplayedItem();
        if (stack.method_7960()) return;

        // The ray starts at the block the player stands in, while the distance cull uses the eye
        // position, so the two checks measure from different points.
        class_2338 playerPos = client.field_1724.method_24515();
        class_2338 blockPos = entity.method_11016();
        class_243 playerEyes = client.field_1724.method_33571();
        class_243 blockCenter = class_243.method_24953(blockPos);

        // The limit is 32 * 32 = 1024, so a stand 30 blocks away (900) is drawn and one 33 blocks
        // away (1089) is not.
        if (playerEyes.method_1025(blockCenter) > RENDER_DISTANCE_SQ) return;
        if (!shouldRenderThroughWalls() && !canSeeThrough(playerPos, blockPos)) return;

        class_918 itemRenderer = client.method_1480();

        // The push and pop sit in try/finally, so an exception while drawing the item still
        // restores the shared matrix stack for later renderers.
        matrices.method_22903();
        try {
            // The facing property of the stand's block state drives the rotation chosen in
            // setupPosition.
            class_2350 facing = entity.method_11010().method_11654(class_2741.field_12481);
            setupPosition(matrices, facing);
            // Scaling comes after the translation and rotation, so the offsets in setupPosition
            // stay in full block units.
            matrices.method_22905(0.5F, 0.5F, 0.5F);
            itemRenderer.method_23178(stack,
                    class_811.field_4319,
                    calculateDynamicLight(entity, blockPos),
                    class_4608.field_21444,
                    matrices,
                    vertexConsumers,
                    entity.method_10997(),
                    0);
        } finally {
            matrices.method_22909();
        }
    }

    /**
     * Moves the origin to the block's horizontal centre and 0.27 up, then turns about a fixed axis
     * from class_7833 by 180, 90 or -90 degrees for three facings. Any other facing keeps the
     * model's default orientation.
     */
    private void setupPosition(class_4587 matrices, class_2350 facing) {
        matrices.method_46416(0.5F, 0.27F, 0.5F);

        switch (facing) {
            case field_11035:
                matrices.method_22907(class_7833.field_40716.rotationDegrees(180.0F));
                break;
            case field_11039:
                matrices.method_22907(class_7833.field_40716.rotationDegrees(90.0F));
                break;
            case field_11034:
                matrices.method_22907(class_7833.field_40716.rotationDegrees(-90.0F));
                break;
            default:
                break;
        }
    }

    /**
     * Samples block and sky light at the stand's own position and packs them with method_23687, so
     * the light argument given to method_3569 is not used. For example, block light 3 with an item
     * for which method_7886 is true becomes 10, while block light 12 stays at 12.
     */
    private int calculateDynamicLight(BlockEntityDisplayStand entity, class_2338 pos) {
        class_1937 world = entity.method_10997();
        int blockLight = world.method_8314(class_1944.field_9282, pos);
        int skyLight = world.method_8314(class_1944.field_9284, pos);

        class_1799 stack = entity.getDisplayedItem();
        if (stack.method_7909().method_7886(stack)) { blockLight = Math.max(blockLight, 10); }

        return class_765.method_23687(blockLight, skyLight);
    }

    /**
     * Because this returns false, canSeeThrough always runs before the item is drawn.
     */
    private boolean shouldRenderThroughWalls() { return false; }
}
