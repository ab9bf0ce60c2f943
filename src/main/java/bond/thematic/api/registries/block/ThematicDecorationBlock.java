/*
 * Registers one decoration block and its block item, and records the wrapper in DecorationBlocks.
 * The constructor picks a block class by TYPE and passes the caller's settings through unchanged.
 * It hands the block to BlockRegistry.registerBlock, then wraps the returned block in a class_1747
 * that it registers through ItemRegistry under an identifier built the same way. Copper variants
 * differ only in the class_5955.class_5811 stage constant, and copper stairs also in the base
 * state they take. After construction the wrapper exposes only the registered block and item.
 */
package bond.thematic.api.registries.block;

import bond.thematic.api.registries.item.ItemRegistry;
import bond.thematic.mod.block.decoration.DecorationBlocks;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.minecraft.class_1747;
import net.minecraft.class_1767;
import net.minecraft.class_2190;
import net.minecraft.class_2244;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2281;
import net.minecraft.class_2323;
import net.minecraft.class_2349;
import net.minecraft.class_2354;
import net.minecraft.class_2387;
import net.minecraft.class_2389;
import net.minecraft.class_2465;
import net.minecraft.class_2482;
import net.minecraft.class_2484;
import net.minecraft.class_2508;
import net.minecraft.class_2510;
import net.minecraft.class_2533;
import net.minecraft.class_2544;
import net.minecraft.class_2577;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_4719;
import net.minecraft.class_4970;
import net.minecraft.class_5554;
import net.minecraft.class_5812;
import net.minecraft.class_5813;
import net.minecraft.class_5814;
import net.minecraft.class_5955;
import net.minecraft.class_6089;
import net.minecraft.class_7713;
import net.minecraft.class_8177;

public class ThematicDecorationBlock {
    /**
     * Built from the value registerBlock returned, not from the instance the switch constructed.
     */
    private final class_1747 blockItem;
    private final class_2248 block;
    /**
     * Assigned as the constructor's last statement, after DecorationBlocks.addBlock has already
     * received this.
     */
    private final TYPE blockType;

    /**
     * The identifier comes from method_43902("thematic", name) and is built once for the block and
     * again for the item, so both are registered from the same namespace and path.
     */
    public ThematicDecorationBlock(String name, class_4970.class_2251 settings, TYPE type) {
        // Each case assigns block exactly once, which keeps the final field definitely assigned;
        // settings reach every block unchanged, and cases differ only in the class and the
        // arguments besides settings.
        switch (type) {
            case SLAB -> {
                block = BlockRegistry.registerBlock(class_2960.method_43902("thematic", name), new class_2482(settings));
            }
            case STAIRS -> {
                // Plain STAIRS always take the default state (method_9564) of
                // class_2246.field_10340 as their base, whatever name is given.
                block = BlockRegistry.registerBlock(class_2960.method_43902("thematic", name), new class_2510(class_2246.field_10340.method_9564(), settings));
            }
            case PILLAR -> {
                block = BlockRegistry.registerBlock(class_2960.method_43902("thematic", name), new class_2465(settings));
            }
            case PANE -> {
                block = BlockRegistry.registerBlock(class_2960.method_43902("thematic", name), new class_2389(settings));
            }
            case CARPET -> {
                block = BlockRegistry.registerBlock(class_2960.method_43902("thematic", name), new class_2577(settings));
            }
            case WALL -> {
                block = BlockRegistry.registerBlock(class_2960.method_43902("thematic", name), new class_2544(settings));
            }
            case FENCE -> {
                block = BlockRegistry.registerBlock(class_2960.method_43902("thematic", name), new class_2354(settings));
            }
            case FENCE_GATE -> {
                // FENCE_GATE, SIGN and HANGING_SIGN all pass class_4719.field_21676; DOOR and
                // TRAP_DOOR pass class_8177.field_42823 while their IRON variants pass
                // field_42819, which is the only difference within each pair.
                block = BlockRegistry.registerBlock(class_2960.method_43902("thematic", name), new class_2349(settings, class_4719.field_21676));
            }
            case DOOR -> {
                block = BlockRegistry.registerBlock(class_2960.method_43902("thematic", name), new class_2323(settings, class_8177.field_42823));
            }
            case LIGHT -> {
                block = BlockRegistry.registerBlock(class_2960.method_43902("thematic", name), new class_6089(settings));
            }
            case TRAP_DOOR -> {
                block = BlockRegistry.registerBlock(class_2960.method_43902("thematic", name), new class_2533(settings, class_8177.field_42823));
            }
            case CHEST -> {
                // The block entity type is given as a supplier returning class_2591.field_11914,
                // so it is read when the block calls the supplier rather than at construction.
                block = BlockRegistry.registerBlock(class_2960.method_43902("thematic", name), new class_2281(settings, () -> class_2591.field_11914));
            }
            case JUKEBOX -> {
                block = BlockRegistry.registerBlock(class_2960.method_43902("thematic", name), new class_2387(settings));
            }
            case IRON_DOOR -> {
                block = BlockRegistry.registerBlock(class_2960.method_43902("thematic", name), new class_2323(settings, class_8177.field_42819));
            }
            case IRON_TRAP_DOOR -> {
                block = BlockRegistry.registerBlock(class_2960.method_43902("thematic", name), new class_2533(settings, class_8177.field_42819));
            }
            case LIGHTNING_ROD -> {
                block = BlockRegistry.registerBlock(class_2960.method_43902("thematic", name), new class_5554(settings));
            }
            case SIGN -> {
                // The anonymous subclass overrides method_49814 only to return super's value, so
                // it behaves like a plain class_2508 built with the same arguments.
                block = BlockRegistry.registerBlock(class_2960.method_43902("thematic", name), new class_2508(settings, class_4719.field_21676) {
                    @Override
                    public float method_49814(class_2680 state) {
                        return super.method_49814(state);
                    }
                });
            }
            case HANGING_SIGN -> {
                block = BlockRegistry.registerBlock(class_2960.method_43902("thematic", name), new class_7713(settings, class_4719.field_21676) {
                    @Override
                    public float method_49814(class_2680 state) {
                        return super.method_49814(state);
                    }
                });
            }
            case SKULL -> {
                // Every skull built here uses class_2484.class_2486.field_11510 as its kind; the
                // empty braces make an anonymous subclass with no overrides.
                block = BlockRegistry.registerBlock(class_2960.method_43902("thematic", name), new class_2190(class_2484.class_2486.field_11510, settings) {
                });
            }
            case BED -> {
                // BED always passes class_1767.field_7951, independent of name.
                block = BlockRegistry.registerBlock(class_2960.method_43902("thematic", name), new class_2244(class_1767.field_7951, settings));
            }
            case UNAFFECTED_COPPER -> {
                // The four copper cases differ only in stage constant: UNAFFECTED field_28704,
                // EXPOSED field_28705, WEATHERED field_28706, OXIDIZED field_28707; the stairs and
                // slab groups below follow the same mapping.
                block = BlockRegistry.registerBlock(class_2960.method_43902("thematic", name), new class_5812(class_5955.class_5811.field_28704, settings));
            }
            case EXPOSED_COPPER -> {
                block = BlockRegistry.registerBlock(class_2960.method_43902("thematic", name), new class_5812(class_5955.class_5811.field_28705, settings));
            }
            case WEATHERED_COPPER -> {
                block = BlockRegistry.registerBlock(class_2960.method_43902("thematic", name), new class_5812(class_5955.class_5811.field_28706, settings));
            }
            case OXIDIZED_COPPER -> {
                block = BlockRegistry.registerBlock(class_2960.method_43902("thematic", name), new class_5812(class_5955.class_5811.field_28707, settings));
            }

            case UNAFFECTED_COPPER_STAIRS -> {
                // Each copper stair stage pairs its stage constant with its own class_2246 base
                // state, field_27119 for UNAFFECTED down to field_27116 for OXIDIZED, so changing
                // one stage means keeping both arguments in step.
                block = BlockRegistry.registerBlock(class_2960.method_43902("thematic", name), new class_5814(class_5955.class_5811.field_28704, class_2246.field_27119.method_9564(), settings));
            }
            case EXPOSED_COPPER_STAIRS -> {
                block = BlockRegistry.registerBlock(class_2960.method_43902("thematic", name), new class_5814(class_5955.class_5811.field_28705, class_2246.field_27118.method_9564(), settings));
            }
            case WEATHERED_COPPER_STAIRS -> {
                block = BlockRegistry.registerBlock(class_2960.method_43902("thematic", name), new class_5814(class_5955.class_5811.field_28706, class_2246.field_27117.method_9564(), settings));
            }
            case OXIDIZED_COPPER_STAIRS -> {
                block = BlockRegistry.registerBlock(class_2960.method_43902("thematic", name), new class_5814(class_5955.class_5811.field_28707, class_2246.field_27116.method_9564(), settings));
            }

            case UNAFFECTED_COPPER_SLAB -> {
                block = BlockRegistry.registerBlock(class_2960.method_43902("thematic", name), new class_5813(class_5955.class_5811.field_28704, settings));
            }
            case EXPOSED_COPPER_SLAB -> {
                block = BlockRegistry.registerBlock(class_2960.method_43902("thematic", name), new class_5813(class_5955.class_5811.field_28705, settings));
            }
            case WEATHERED_COPPER_SLAB -> {
                block = BlockRegistry.registerBlock(class_2960.method_43902("thematic", name), new class_5813(class_5955.class_5811.field_28706, settings));
            }
            case OXIDIZED_COPPER_SLAB -> {
                block = BlockRegistry.registerBlock(class_2960.method_43902("thematic", name), new class_5813(class_5955.class_5811.field_28707, settings));
            }
            // SOLID and TWO_TALL have no case of their own and land here, producing a plain
            // class_2248.
            default -> {
                block = BlockRegistry.registerBlock(class_2960.method_43902("thematic", name), new class_2248(settings));
            }
        }
        // The item gets fresh default FabricItemSettings rather than anything derived from
        // settings.
        blockItem = ItemRegistry.registerItem(new class_1747(block, new FabricItemSettings()), class_2960.method_43902("thematic", name));
        // Both registrations have run by now, so DecorationBlocks receives a wrapper whose block
        // and item are set but whose blockType is not yet.
        DecorationBlocks.addBlock(this);
        blockType=type;
    }

    public class_2248 getBlock() {
        return block;
    }

    public class_1747 getBlockItem() {
        return blockItem;
    }

    /**
     * Selects the constructor's switch branch; constants are matched by name, so their order here
     * does not affect which block is built.
     */
    public enum TYPE {
        SOLID,
        SLAB,
        STAIRS,
        PILLAR,
        PANE,
        CARPET,
        WALL,
        FENCE,
        FENCE_GATE,
        /**
         * Until then it falls to the default branch and builds the same plain block as SOLID.
         */
        TWO_TALL,//TODO: Implement
        DOOR,
        LIGHT,
        TRAP_DOOR,
        CHEST,
        JUKEBOX,
        IRON_DOOR,
        IRON_TRAP_DOOR,
        LIGHTNING_ROD,
        SIGN,
        HANGING_SIGN,
        SKULL,
        BED,
        UNAFFECTED_COPPER,
        WEATHERED_COPPER,
        EXPOSED_COPPER,
        OXIDIZED_COPPER,
        UNAFFECTED_COPPER_STAIRS,
        WEATHERED_COPPER_STAIRS,
        EXPOSED_COPPER_STAIRS,
        OXIDIZED_COPPER_STAIRS,
        UNAFFECTED_COPPER_SLAB,
        WEATHERED_COPPER_SLAB,
        EXPOSED_COPPER_SLAB,
        OXIDIZED_COPPER_SLAB
    }


}
