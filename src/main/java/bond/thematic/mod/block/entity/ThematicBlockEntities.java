/*
 * Builds one block entity type per group of blocks and keeps each as a public static final field,
 * pairing it with a key in the "thematic" namespace through class_2378.method_10230 and
 * class_7923.field_41181. All the work happens in static field initializers, which run in the
 * order written the first time the class is initialized. Calling the empty init() triggers that at
 * a chosen point. Most fields spell out the build-and-register expression inline. The ten statue
 * fields go through registerBlockEntityType, which performs the same steps.
 */
package bond.thematic.mod.block.entity;

import bond.thematic.api.registries.block.BlockRegistry;
import bond.thematic.mod.block.entity.statue.BlockEntityAquamanStatue;
import bond.thematic.mod.block.entity.statue.BlockEntityBatmanStatue;
import bond.thematic.mod.block.entity.statue.BlockEntityBlackCanaryStatue;
import bond.thematic.mod.block.entity.statue.BlockEntityFlashStatue;
import bond.thematic.mod.block.entity.statue.BlockEntityGreenArrowStatue;
import bond.thematic.mod.block.entity.statue.BlockEntityGreenLanternStatue;
import bond.thematic.mod.block.entity.statue.BlockEntityHawkgirlStatue;
import bond.thematic.mod.block.entity.statue.BlockEntityMartianManhunterStatue;
import bond.thematic.mod.block.entity.statue.BlockEntitySupermanStatue;
import bond.thematic.mod.block.entity.statue.BlockEntityWonderWomanStatue;

import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * Holds no instance state; every member is static, so the class is used only through its fields
 * and init().
 */
public class ThematicBlockEntities {



    /**
     * Reading BlockRegistry.SUSPICIOUS_SOUL_SOIL here initializes BlockRegistry if that has not
     * happened yet, so its blocks must be set by the time this first initializer runs. The builder
     * keeps BlockEntitySusSoulSoil::new as its factory, so each block entity for this block comes
     * from that constructor.
     */
    public static final class_2591<BlockEntitySusSoulSoil> SUSPICIOUS_SOUL_SOIL_ENTITY =
            class_2378.method_10230(class_7923.field_41181, class_2960.method_43902("thematic", "suspicious_soul_soil"),
                    FabricBlockEntityTypeBuilder.create(BlockEntitySusSoulSoil::new, BlockRegistry.SUSPICIOUS_SOUL_SOIL).build());


    /**
     * One type serves two blocks: RETRO_JUKEBOX and VINTAGE_RADIO both get BlockEntityRadio
     * instances from the same factory, so a change to BlockEntityRadio affects both.
     */
    public static final class_2591<BlockEntityRadio> RADIO_ENTITY =
            class_2378.method_10230(class_7923.field_41181, class_2960.method_43902("thematic", "radio"),
                    FabricBlockEntityTypeBuilder.create(BlockEntityRadio::new, BlockRegistry.RETRO_JUKEBOX, BlockRegistry.VINTAGE_RADIO).build());

    public static final class_2591<BlockEntityGadgetBench> GADGET_BENCH_ENTITY =
            class_2378.method_10230(class_7923.field_41181, class_2960.method_43902("thematic", "gadget_bench"),
                    FabricBlockEntityTypeBuilder.create(BlockEntityGadgetBench::new, BlockRegistry.GADGET_BENCH).build());

    /**
     * Performs the same three steps the inline fields repeat. It builds the type from factory and
     * the varargs blocks, forms the key from namespace "thematic" plus name, and returns whatever
     * class_2378.method_10230 returns, typed as class_2591<T>. For example, name "flash_statue"
     * gives the key ("thematic", "flash_statue"). As a static method it can be called by
     * initializers anywhere in the class, even though it sits between field declarations.
     */
    private static <T extends class_2586> class_2591<T> registerBlockEntityType(String name, FabricBlockEntityTypeBuilder.Factory<T> factory, class_2248... blocks) {
        return class_2378.method_10230(class_7923.field_41181, class_2960.method_43902("thematic", name),
                FabricBlockEntityTypeBuilder.create(factory, blocks).build());
    }


    /**
     * Written inline even though the helper above exists; it has the same effect as
     * registerBlockEntityType("arrow_bench", BlockEntityArrowBench::new,
     * BlockRegistry.ARROW_BENCH).
     */
    public static final class_2591<BlockEntityArrowBench> ARROW_BENCH_ENTITY =
            class_2378.method_10230(class_7923.field_41181, class_2960.method_43902("thematic", "arrow_bench"),
                    FabricBlockEntityTypeBuilder.create(BlockEntityArrowBench::new, BlockRegistry.ARROW_BENCH).build());

    /**
     * The body is empty; the call matters only because invoking a static method first initializes
     * the class, which runs every field initializer above and below it. Later calls do nothing
     * more, since class initialization happens once.
     */
    public static void init(){}


    /**
     * Three blocks share this type: DISPLAY_STAND, DISPLAY_CASE and FUNKO_DISPLAY all get
     * BlockEntityDisplayStand instances. ThematicBlockRenderers attaches one renderer factory to
     * all three through this single field.
     */
    public static final class_2591<BlockEntityDisplayStand> DISPLAY_STAND_ENTITY =
            class_2378.method_10230(class_7923.field_41181, class_2960.method_43902("thematic", "display_stand"),
                    FabricBlockEntityTypeBuilder.create(BlockEntityDisplayStand::new, BlockRegistry.DISPLAY_STAND, BlockRegistry.DISPLAY_CASE, BlockRegistry.FUNKO_DISPLAY).build());

    public static final class_2591<BlockEntityAmmoBench> AMMO_BENCH_ENTITY =
            class_2378.method_10230(class_7923.field_41181, class_2960.method_43902("thematic", "ammo_bench"),
                    FabricBlockEntityTypeBuilder.create(BlockEntityAmmoBench::new, BlockRegistry.AMMO_BENCH).build());

    public static final class_2591<BlockEntitySuitBench> SUIT_BENCH_ENTITY =
            class_2378.method_10230(class_7923.field_41181, class_2960.method_43902("thematic", "suit_bench"),
                    FabricBlockEntityTypeBuilder.create(BlockEntitySuitBench::new, BlockRegistry.SUIT_BENCH).build());

    public static final class_2591<BlockEntityCabinet> CABINET_ENTITY =
            class_2378.method_10230(class_7923.field_41181, class_2960.method_43902("thematic", "cabinet"),
                    FabricBlockEntityTypeBuilder.create(BlockEntityCabinet::new, BlockRegistry.CABINET).build());

    /**
     * This is the widest sharing in the class: twelve blocks, from OAK_CRATE through IRON_CRATE,
     * all map to one BlockEntityCrate type. A crate block left off this argument list is not among
     * the blocks given to this type.
     */
    public static final class_2591<BlockEntityCrate> CRATE_ENTITY =
            class_2378.method_10230(class_7923.field_41181, class_2960.method_43902("thematic", "crate"),
                    FabricBlockEntityTypeBuilder.create(BlockEntityCrate::new, BlockRegistry.OAK_CRATE, BlockRegistry.SPRUCE_CRATE,BlockRegistry.BIRCH_CRATE, BlockRegistry.DARK_OAK_CRATE, BlockRegistry.MANGROVE_CRATE, BlockRegistry.CHERRY_CRATE, BlockRegistry.CRIMSON_CRATE, BlockRegistry.WARPED_CRATE, BlockRegistry.ACACIA_CRATE, BlockRegistry.JUNGLE_CRATE, BlockRegistry.BAMBOO_CRATE, BlockRegistry.IRON_CRATE).build());


    /**
     * The counter, nightstand, toolbox, oven and microwave fields follow back to back, each tied
     * to exactly one block and its own constructor reference.
     */
    public static final class_2591<BlockEntityCounter> COUNTER_ENTITY =
            class_2378.method_10230(class_7923.field_41181, class_2960.method_43902("thematic", "counter"),
                    FabricBlockEntityTypeBuilder.create(BlockEntityCounter::new, BlockRegistry.COUNTER).build());
    public static final class_2591<BlockEntityNightstand> NIGHTSTAND_ENTITY =
            class_2378.method_10230(class_7923.field_41181, class_2960.method_43902("thematic", "nightstand"),
                    FabricBlockEntityTypeBuilder.create(BlockEntityNightstand::new, BlockRegistry.NIGHTSTAND).build());
    public static final class_2591<BlockEntityToolbox> TOOLBOX_ENTITY =
            class_2378.method_10230(class_7923.field_41181, class_2960.method_43902("thematic", "toolbox"),
                    FabricBlockEntityTypeBuilder.create(BlockEntityToolbox::new, BlockRegistry.TOOLBOX).build());
    public static final class_2591<BlockEntityOven> OVEN_ENTITY =
            class_2378.method_10230(class_7923.field_41181, class_2960.method_43902("thematic", "oven"),
                    FabricBlockEntityTypeBuilder.create(BlockEntityOven::new, BlockRegistry.OVEN).build());
    public static final class_2591<BlockEntityMicrowave> MICROWAVE_ENTITY =
            class_2378.method_10230(class_7923.field_41181, class_2960.method_43902("thematic", "microwave"),
                    FabricBlockEntityTypeBuilder.create(BlockEntityMicrowave::new, BlockRegistry.MICROWAVE).build());

    public static final class_2591<BlockEntityArcadeMachine> ARCADE_MACHINE_ENTITY =
            class_2378.method_10230(class_7923.field_41181, class_2960.method_43902("thematic", "arcade_machine"),
                    FabricBlockEntityTypeBuilder.create(BlockEntityArcadeMachine::new, BlockRegistry.ARCADE_MACHINE).build());


    public static final class_2591<BlockEntityJediHolocron> JEDI_HOLOCRON_ENTITY =
            class_2378.method_10230(class_7923.field_41181, class_2960.method_43902("thematic", "jedi_holocron"),
                    FabricBlockEntityTypeBuilder.create(BlockEntityJediHolocron::new, BlockRegistry.JEDI_HOLOCRON).build());

    public static final class_2591<BlockEntitySithHolocron> SITH_HOLOCRON_ENTITY =
            class_2378.method_10230(class_7923.field_41181, class_2960.method_43902("thematic", "sith_holocron"),
                    FabricBlockEntityTypeBuilder.create(BlockEntitySithHolocron::new, BlockRegistry.SITH_HOLOCRON).build());

    public static final class_2591<BlockEntityGhostbusters> GHOSTBUSTERS_ENTITY =
            class_2378.method_10230(class_7923.field_41181, class_2960.method_43902("thematic", "ghostbusters"),
                    FabricBlockEntityTypeBuilder.create(BlockEntityGhostbusters::new, BlockRegistry.GHOSTBUSTERS).build());

    /**
     * TRASH_CAN and DUMPSTER share BlockEntityTrashCan, so both blocks get instances from the same
     * constructor.
     */
    public static final class_2591<BlockEntityTrashCan> TRASH_CAN_ENTITY =
            class_2378.method_10230(class_7923.field_41181, class_2960.method_43902("thematic", "trash_can"),
                    FabricBlockEntityTypeBuilder.create(BlockEntityTrashCan::new, BlockRegistry.TRASH_CAN, BlockRegistry.DUMPSTER).build());

    /**
     * Both the HOLOGRAM and WALL_HOLOGRAM blocks map to this one type, with the key path
     * "hologram".
     */
    public static final class_2591<BlockEntityHologram> HOLOGRAM_BLOCK_ENTITY =
            class_2378.method_10230(class_7923.field_41181, class_2960.method_43902("thematic", "hologram"),
                    FabricBlockEntityTypeBuilder.create(BlockEntityHologram::new, BlockRegistry.HOLOGRAM, BlockRegistry.WALL_HOLOGRAM).build());

    public static final class_2591<BlockEntityPowerDampener> POWER_DAMPENER_ENTITY =
            class_2378.method_10230(class_7923.field_41181, class_2960.method_43902("thematic", "power_dampener"),
                    FabricBlockEntityTypeBuilder.create(BlockEntityPowerDampener::new, BlockRegistry.POWER_DAMPENER).build());

    public static final class_2591<BlockEntityWaveSpawner> WAVE_SPAWNER_ENTITY =
            class_2378.method_10230(class_7923.field_41181, class_2960.method_43902("thematic", "wave_spawner"),
                    FabricBlockEntityTypeBuilder.create(BlockEntityWaveSpawner::new, BlockRegistry.WAVE_SPAWNER).build());



    /**
     * The statue fields all use the helper, and each of the ten gets its own type and key, even
     * though ThematicBlockRenderers draws every one with StatueRenderer. Because these
     * initializers come last in the class, they run after every inline field above.
     */
    public static final class_2591<BlockEntitySupermanStatue> SUPERMAN_STATUE =
            registerBlockEntityType("superman_statue", BlockEntitySupermanStatue::new, BlockRegistry.SUPERMAN_STATUE);
    public static final class_2591<BlockEntityBatmanStatue> BATMAN_STATUE =
            registerBlockEntityType("batman_statue", BlockEntityBatmanStatue::new, BlockRegistry.BATMAN_STATUE);
    public static final class_2591<BlockEntityWonderWomanStatue> WONDER_WOMAN_STATUE =
            registerBlockEntityType("wonder_woman_statue", BlockEntityWonderWomanStatue::new, BlockRegistry.WONDER_WOMAN_STATUE);
    public static final class_2591<BlockEntityFlashStatue> FLASH_STATUE =
            registerBlockEntityType("flash_statue", BlockEntityFlashStatue::new, BlockRegistry.FLASH_STATUE);
    public static final class_2591<BlockEntityGreenLanternStatue> GREEN_LANTERN_STATUE =
            registerBlockEntityType("green_lantern_statue", BlockEntityGreenLanternStatue::new, BlockRegistry.GREEN_LANTERN_STATUE);
    public static final class_2591<BlockEntityAquamanStatue> AQUAMAN_STATUE =
            registerBlockEntityType("aquaman_statue", BlockEntityAquamanStatue::new, BlockRegistry.AQUAMAN_STATUE);
    public static final class_2591<BlockEntityHawkgirlStatue> HAWKGIRL_STATUE =
            registerBlockEntityType("hawkgirl_statue", BlockEntityHawkgirlStatue::new, BlockRegistry.HAWKGIRL_STATUE);
    public static final class_2591<BlockEntityMartianManhunterStatue> MARTIAN_MANHUNTER_STATUE =
            registerBlockEntityType("martian_manhunter_statue", BlockEntityMartianManhunterStatue::new, BlockRegistry.MARTIAN_MANHUNTER_STATUE);
    public static final class_2591<BlockEntityGreenArrowStatue> GREEN_ARROW_STATUE =
            registerBlockEntityType("green_arrow_statue", BlockEntityGreenArrowStatue::new, BlockRegistry.GREEN_ARROW_STATUE);
    public static final class_2591<BlockEntityBlackCanaryStatue> BLACK_CANARY_STATUE =
            registerBlockEntityType("black_canary_statue", BlockEntityBlackCanaryStatue::new, BlockRegistry.BLACK_CANARY_STATUE);


}
