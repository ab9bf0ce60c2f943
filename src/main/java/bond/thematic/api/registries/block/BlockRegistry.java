/*
 * Builds and registers the mod's blocks and adds ore generation to the Overworld. Each public
 * static field constructs a block with its settings and hands it to a registerBlock overload. That
 * overload passes it to class_2378.method_10230 with class_7923.field_41175 and a "thematic"
 * identifier, and the call's result becomes the field's value. Java runs these initializers top to
 * bottom when the class is first initialized, so registration follows field order. init() later
 * adds the seven feature keys to Overworld biomes and constructs ThematicBlockTags, while the
 * blocks list collects ThematicBlock objects passed to the third overload.
 */
package bond.thematic.api.registries.block;

import bond.thematic.mod.block.BlockAmmoBench;
import bond.thematic.mod.block.BlockArrowBench;
import bond.thematic.mod.block.BlockGadgetBench;
import bond.thematic.mod.block.BlockPowerDampener;
import bond.thematic.mod.block.BlockSuitBench;
import bond.thematic.mod.block.BlockSusSoulSoil;
import bond.thematic.mod.block.BlockWaveSpawner;
import bond.thematic.mod.block.decoration.BlockArcadeMachine;
import bond.thematic.mod.block.decoration.BlockArrowDisplay;
import bond.thematic.mod.block.decoration.BlockBatSignal;
import bond.thematic.mod.block.decoration.BlockBatcomputer;
import bond.thematic.mod.block.decoration.BlockBathroomSink;
import bond.thematic.mod.block.decoration.BlockBench;
import bond.thematic.mod.block.decoration.BlockBlender;
import bond.thematic.mod.block.decoration.BlockBobblehead;
import bond.thematic.mod.block.decoration.BlockBrazier;
import bond.thematic.mod.block.decoration.BlockCabinet;
import bond.thematic.mod.block.decoration.BlockCage;
import bond.thematic.mod.block.decoration.BlockCarWheel;
import bond.thematic.mod.block.decoration.BlockCeilingLight;
import bond.thematic.mod.block.decoration.BlockCheckerboard;
import bond.thematic.mod.block.decoration.BlockCoffeeMaker;
import bond.thematic.mod.block.decoration.BlockComputer;
import bond.thematic.mod.block.decoration.BlockCorkboard;
import bond.thematic.mod.block.decoration.BlockCorpsePyre;
import bond.thematic.mod.block.decoration.BlockCosmicTreadmill;
import bond.thematic.mod.block.decoration.BlockCouch;
import bond.thematic.mod.block.decoration.BlockCounter;
import bond.thematic.mod.block.decoration.BlockCover;
import bond.thematic.mod.block.decoration.BlockCowlDisplay;
import bond.thematic.mod.block.decoration.BlockCrate;
import bond.thematic.mod.block.decoration.BlockCthulhu;
import bond.thematic.mod.block.decoration.BlockDartboard;
import bond.thematic.mod.block.decoration.BlockDeskBell;
import bond.thematic.mod.block.decoration.BlockDeskChair;
import bond.thematic.mod.block.decoration.BlockDinerBooth;
import bond.thematic.mod.block.decoration.BlockDisplayStand;
import bond.thematic.mod.block.decoration.BlockDoorbell;
import bond.thematic.mod.block.decoration.BlockDumpster;
import bond.thematic.mod.block.decoration.BlockFearBattery;
import bond.thematic.mod.block.decoration.BlockFireExtinguisher;
import bond.thematic.mod.block.decoration.BlockFirstAidKit;
import bond.thematic.mod.block.decoration.BlockFlashExperiment;
import bond.thematic.mod.block.decoration.BlockFlaskSet;
import bond.thematic.mod.block.decoration.BlockFloodlight;
import bond.thematic.mod.block.decoration.BlockFloorSign;
import bond.thematic.mod.block.decoration.BlockFrankensteinExperiment;
import bond.thematic.mod.block.decoration.BlockFridge;
import bond.thematic.mod.block.decoration.BlockGargoyle;
import bond.thematic.mod.block.decoration.BlockGhostbusters;
import bond.thematic.mod.block.decoration.BlockGlassSlab;
import bond.thematic.mod.block.decoration.BlockGlassStairs;
import bond.thematic.mod.block.decoration.BlockGlobe;
import bond.thematic.mod.block.decoration.BlockGrandfatherClock;
import bond.thematic.mod.block.decoration.BlockGravestone;
import bond.thematic.mod.block.decoration.BlockHatRack;
import bond.thematic.mod.block.decoration.BlockHayBale;
import bond.thematic.mod.block.decoration.BlockHeadpool;
import bond.thematic.mod.block.decoration.BlockHeartRateMonitor;
import bond.thematic.mod.block.decoration.BlockHologram;
import bond.thematic.mod.block.decoration.BlockIcy;
import bond.thematic.mod.block.decoration.BlockJarro;
import bond.thematic.mod.block.decoration.BlockJediHolocron;
import bond.thematic.mod.block.decoration.BlockKandor;
import bond.thematic.mod.block.decoration.BlockKnightStatue;
import bond.thematic.mod.block.decoration.BlockLamp;
import bond.thematic.mod.block.decoration.BlockLampPost;
import bond.thematic.mod.block.decoration.BlockLargeBookshelf;
import bond.thematic.mod.block.decoration.BlockLargePoster;
import bond.thematic.mod.block.decoration.BlockLifePreserver;
import bond.thematic.mod.block.decoration.BlockMailbox;
import bond.thematic.mod.block.decoration.BlockMicrophone;
import bond.thematic.mod.block.decoration.BlockMicrophoneStand;
import bond.thematic.mod.block.decoration.BlockMicroscope;
import bond.thematic.mod.block.decoration.BlockMicrowave;
import bond.thematic.mod.block.decoration.BlockNightstand;
import bond.thematic.mod.block.decoration.BlockOakChair;
import bond.thematic.mod.block.decoration.BlockOfficeChair;
import bond.thematic.mod.block.decoration.BlockOneWayGlass;
import bond.thematic.mod.block.decoration.BlockOven;
import bond.thematic.mod.block.decoration.BlockPayphone;
import bond.thematic.mod.block.decoration.BlockPhone;
import bond.thematic.mod.block.decoration.BlockPhoneBooth;
import bond.thematic.mod.block.decoration.BlockPiano;
import bond.thematic.mod.block.decoration.BlockPizzaBox;
import bond.thematic.mod.block.decoration.BlockPlate;
import bond.thematic.mod.block.decoration.BlockPoolTable;
import bond.thematic.mod.block.decoration.BlockPoster;
import bond.thematic.mod.block.decoration.BlockPrinter;
import bond.thematic.mod.block.decoration.BlockPunchingBag;
import bond.thematic.mod.block.decoration.BlockRetroComputer;
import bond.thematic.mod.block.decoration.BlockRetroJukebox;
import bond.thematic.mod.block.decoration.BlockRiddlerTrophy;
import bond.thematic.mod.block.decoration.BlockRubiksCube;
import bond.thematic.mod.block.decoration.BlockScaffold;
import bond.thematic.mod.block.decoration.BlockScale;
import bond.thematic.mod.block.decoration.BlockScarecrow;
import bond.thematic.mod.block.decoration.BlockSecurityCamera;
import bond.thematic.mod.block.decoration.BlockShazamThrone;
import bond.thematic.mod.block.decoration.BlockShootingRangeTarget;
import bond.thematic.mod.block.decoration.BlockSink;
import bond.thematic.mod.block.decoration.BlockSithHolocron;
import bond.thematic.mod.block.decoration.BlockSteveAnatomy;
import bond.thematic.mod.block.decoration.BlockStonePath;
import bond.thematic.mod.block.decoration.BlockStool;
import bond.thematic.mod.block.decoration.BlockSwordDisplay;
import bond.thematic.mod.block.decoration.BlockTV;
import bond.thematic.mod.block.decoration.BlockTVLarge;
import bond.thematic.mod.block.decoration.BlockTable;
import bond.thematic.mod.block.decoration.BlockTableLamp;
import bond.thematic.mod.block.decoration.BlockTelescope;
import bond.thematic.mod.block.decoration.BlockToaster;
import bond.thematic.mod.block.decoration.BlockToilet;
import bond.thematic.mod.block.decoration.BlockTonyStarkHeart;
import bond.thematic.mod.block.decoration.BlockToolbox;
import bond.thematic.mod.block.decoration.BlockTrashCan;
import bond.thematic.mod.block.decoration.BlockVent;
import bond.thematic.mod.block.decoration.BlockVintageClock;
import bond.thematic.mod.block.decoration.BlockVintageComputer;
import bond.thematic.mod.block.decoration.BlockVintageDeskLamp;
import bond.thematic.mod.block.decoration.BlockVintageRadio;
import bond.thematic.mod.block.decoration.BlockVintageTV;
import bond.thematic.mod.block.decoration.BlockWallFan;
import bond.thematic.mod.block.decoration.BlockWallHologram;
import bond.thematic.mod.block.decoration.BlockWallLight;
import bond.thematic.mod.block.decoration.BlockWaterCooler;
import bond.thematic.mod.block.decoration.BlockWheelchair;
import bond.thematic.mod.block.decoration.BlockWidePainting;
import bond.thematic.mod.block.decoration.BlockWillpowerBattery;
import bond.thematic.mod.block.decoration.BlockWineRack;
import bond.thematic.mod.block.decoration.statue.BlockAquamanStatue;
import bond.thematic.mod.block.decoration.statue.BlockBatmanStatue;
import bond.thematic.mod.block.decoration.statue.BlockBlackCanaryStatue;
import bond.thematic.mod.block.decoration.statue.BlockFlashStatue;
import bond.thematic.mod.block.decoration.statue.BlockGreenArrowStatue;
import bond.thematic.mod.block.decoration.statue.BlockGreenLanternStatue;
import bond.thematic.mod.block.decoration.statue.BlockHawkgirlStatue;
import bond.thematic.mod.block.decoration.statue.BlockMartianManhunterStatue;
import bond.thematic.mod.block.decoration.statue.BlockSupermanStatue;
import bond.thematic.mod.block.decoration.statue.BlockWonderWomanStatue;

import java.util.ArrayList;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.fabricmc.fabric.api.object.builder.v1.block.FabricBlockSettings;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2893;
import net.minecraft.class_2960;
import net.minecraft.class_3417;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_6019;
import net.minecraft.class_6796;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

/**
 * Holds only static members and is never instantiated here; every field is final except blocks, so
 * each block reference is fixed once the class has been initialized.
 */
public class BlockRegistry {

    /**
     * The ten statue entries are the only ones that use the private String overload, which
     * supplies the "thematic" namespace, and the only ones whose constructor also takes the path
     * string; the path is written twice per entry, once for registration and once for the block,
     * so renaming one occurrence does not rename the other.
     */
    public static final class_2248 SUPERMAN_STATUE = registerBlock("superman_statue",
            new BlockSupermanStatue("superman_statue", class_4970.class_2251.method_9637().method_36557(10.0F)));
    /**
     * Statue settings start from class_4970.class_2251.method_9637() and set method_36557(10.0F)
     * instead of copying an existing block constant, so none of them inherit another block's
     * properties; all ten use the same value.
     */
    public static final class_2248 BATMAN_STATUE = registerBlock("batman_statue",
            new BlockBatmanStatue("batman_statue", class_4970.class_2251.method_9637().method_36557(10.0F)));
    public static final class_2248 WONDER_WOMAN_STATUE = registerBlock("wonder_woman_statue",
            new BlockWonderWomanStatue("wonder_woman_statue", class_4970.class_2251.method_9637().method_36557(10.0F)));
    public static final class_2248 FLASH_STATUE = registerBlock("flash_statue",
            new BlockFlashStatue("flash_statue", class_4970.class_2251.method_9637().method_36557(10.0F)));
    public static final class_2248 GREEN_LANTERN_STATUE = registerBlock("green_lantern_statue",
            new BlockGreenLanternStatue("green_lantern_statue", class_4970.class_2251.method_9637().method_36557(10.0F)));
    /**
     * Same construction as the statues above; only the class, the path string and the field
     * differ, which holds for each of the ten statue entries.
     */
    public static final class_2248 AQUAMAN_STATUE = registerBlock("aquaman_statue",
            new BlockAquamanStatue("aquaman_statue", class_4970.class_2251.method_9637().method_36557(10.0F)));
    public static final class_2248 HAWKGIRL_STATUE = registerBlock("hawkgirl_statue",
            new BlockHawkgirlStatue("hawkgirl_statue", class_4970.class_2251.method_9637().method_36557(10.0F)));
    public static final class_2248 MARTIAN_MANHUNTER_STATUE = registerBlock("martian_manhunter_statue",
            new BlockMartianManhunterStatue("martian_manhunter_statue", class_4970.class_2251.method_9637().method_36557(10.0F)));
    public static final class_2248 GREEN_ARROW_STATUE = registerBlock("green_arrow_statue",
            new BlockGreenArrowStatue("green_arrow_statue", class_4970.class_2251.method_9637().method_36557(10.0F)));
    /**
     * Last entry that goes through the String overload; from here on every block is given a
     * complete identifier built with class_2960.method_43902("thematic", path), which lands in the
     * same namespace.
     */
    public static final class_2248 BLACK_CANARY_STATUE = registerBlock("black_canary_statue",
            new BlockBlackCanaryStatue("black_canary_statue", class_4970.class_2251.method_9637().method_36557(10.0F)));

    // Suit Bench Block
    public static final class_2248 SUIT_BENCH = registerBlock(class_2960.method_43902("thematic", "suit_bench"),
            new BlockSuitBench(FabricBlockSettings.create().hardness(2.0F)));

    // Gadget Bench Block
    public static final class_2248 GADGET_BENCH = registerBlock(class_2960.method_43902("thematic", "gadget_bench"),
            new BlockGadgetBench(FabricBlockSettings.create().hardness(2.0F)));

    /**
     * The four bench entries (suit, gadget, arrow, ammo) build settings with
     * FabricBlockSettings.create().hardness(2.0F) rather than copying a class_2246 constant, so
     * their only explicit setting is that hardness.
     */
    public static final class_2248 ARROW_BENCH = registerBlock(class_2960.method_43902("thematic", "arrow_bench"),
            new BlockArrowBench(FabricBlockSettings.create().hardness(2.0F)));

    /**
     * Uses the same hardness of 2.0F as the other three benches; keep the four in step if one is
     * changed.
     */
    public static final class_2248 AMMO_BENCH = registerBlock(class_2960.method_43902("thematic", "ammo_bench"),
            new BlockAmmoBench(FabricBlockSettings.create().hardness(2.0F)));

    /**
     * Settings come from FabricBlockSettings.create() like the benches, but with hardness 1.0F,
     * half the benches' value, and no further chained setting.
     */
    public static final class_2248 ICY_BLOCK = registerBlock(class_2960.method_43902("thematic", "icy_block"),
            new BlockIcy(FabricBlockSettings.create().hardness(1.0F)));

    /**
     * First of the many entries whose settings are copied from an existing block through
     * FabricBlockSettings.method_9630 and then extended with method_22488; what differs between
     * such entries is the block class, the source constant and whether method_22488 is chained.
     */
    public static final class_2248 ARCADE_MACHINE = registerBlock(class_2960.method_43902("thematic", "arcade_machine"),
            new BlockArcadeMachine(FabricBlockSettings.method_9630(class_2246.field_10085).method_22488()));

    /**
     * Same source constant, field_10085, and chain as ARCADE_MACHINE; only the block class and
     * path differ.
     */
    public static final class_2248 GHOSTBUSTERS = registerBlock(class_2960.method_43902("thematic", "ghostbusters"),
            new BlockGhostbusters(FabricBlockSettings.method_9630(class_2246.field_10085).method_22488()));

    /**
     * method_9631 receives a function of the block state; this one ignores its argument and
     * returns 3 for every state, unlike the hologram entries below whose value depends on state,
     * or the speed force blocks which return 15.
     */
    public static final class_2248 JEDI_HOLOCRON = registerBlock(class_2960.method_43902("thematic", "jedi_holocron"),
            new BlockJediHolocron(FabricBlockSettings.method_9630(class_2246.field_10205).method_9631(state -> 3).method_22488()));

    /**
     * Identical settings to JEDI_HOLOCRON, including the constant 3 from method_9631 and the copy
     * of field_10205, so only BlockSithHolocron and the path tell the two apart.
     */
    public static final class_2248 SITH_HOLOCRON = registerBlock(class_2960.method_43902("thematic", "sith_holocron"),
            new BlockSithHolocron(FabricBlockSettings.method_9630(class_2246.field_10205).method_9631(state -> 3).method_22488()));

    /**
     * Built as BlockPrinter, the same class used for PRINTER further down, so both share
     * behaviour; CASH_REGISTER copies field_10085 where PRINTER copies field_10340.
     */
    public static final class_2248 CASH_REGISTER = registerBlock(class_2960.method_43902("thematic", "cash_register"),
            new BlockPrinter(FabricBlockSettings.method_9630(class_2246.field_10085).method_22488()));

    /**
     * Sixteen couch entries follow, all BlockCouch with method_22488; each copies a different
     * class_2246 constant, so the source constant and the path are the only things separating one
     * couch from another.
     */
    public static final class_2248 WHITE_COUCH = registerBlock(class_2960.method_43902("thematic", "white_couch"),
            new BlockCouch(FabricBlockSettings.method_9630(class_2246.field_10446).method_22488()));

    public static final class_2248 LIGHT_GRAY_COUCH = registerBlock(class_2960.method_43902("thematic", "light_gray_couch"),
            new BlockCouch(FabricBlockSettings.method_9630(class_2246.field_10222).method_22488()));

    public static final class_2248 GRAY_COUCH = registerBlock(class_2960.method_43902("thematic", "gray_couch"),
            new BlockCouch(FabricBlockSettings.method_9630(class_2246.field_10423).method_22488()));

    /**
     * Same pattern as the other couches; the constant copied here, field_10146, is not used by any
     * other entry in this class.
     */
    public static final class_2248 BLACK_COUCH = registerBlock(class_2960.method_43902("thematic", "black_couch"),
            new BlockCouch(FabricBlockSettings.method_9630(class_2246.field_10146).method_22488()));

    public static final class_2248 BROWN_COUCH = registerBlock(class_2960.method_43902("thematic", "brown_couch"),
            new BlockCouch(FabricBlockSettings.method_9630(class_2246.field_10113).method_22488()));

    /**
     * The constant copied here, field_10314, is also copied by LIFE_PRESERVER, so both get the
     * same base settings.
     */
    public static final class_2248 RED_COUCH = registerBlock(class_2960.method_43902("thematic", "red_couch"),
            new BlockCouch(FabricBlockSettings.method_9630(class_2246.field_10314).method_22488()));

    public static final class_2248 ORANGE_COUCH = registerBlock(class_2960.method_43902("thematic", "orange_couch"),
            new BlockCouch(FabricBlockSettings.method_9630(class_2246.field_10095).method_22488()));

    public static final class_2248 YELLOW_COUCH = registerBlock(class_2960.method_43902("thematic", "yellow_couch"),
            new BlockCouch(FabricBlockSettings.method_9630(class_2246.field_10490).method_22488()));

    public static final class_2248 LIME_COUCH = registerBlock(class_2960.method_43902("thematic", "lime_couch"),
            new BlockCouch(FabricBlockSettings.method_9630(class_2246.field_10028).method_22488()));

    public static final class_2248 GREEN_COUCH = registerBlock(class_2960.method_43902("thematic", "green_couch"),
            new BlockCouch(FabricBlockSettings.method_9630(class_2246.field_10170).method_22488()));

    public static final class_2248 CYAN_COUCH = registerBlock(class_2960.method_43902("thematic", "cyan_couch"),
            new BlockCouch(FabricBlockSettings.method_9630(class_2246.field_10619).method_22488()));

    public static final class_2248 LIGHT_BLUE_COUCH = registerBlock(class_2960.method_43902("thematic", "light_blue_couch"),
            new BlockCouch(FabricBlockSettings.method_9630(class_2246.field_10294).method_22488()));

    public static final class_2248 BLUE_COUCH = registerBlock(class_2960.method_43902("thematic", "blue_couch"),
            new BlockCouch(FabricBlockSettings.method_9630(class_2246.field_10514).method_22488()));

    public static final class_2248 PURPLE_COUCH = registerBlock(class_2960.method_43902("thematic", "purple_couch"),
            new BlockCouch(FabricBlockSettings.method_9630(class_2246.field_10259).method_22488()));

    public static final class_2248 MAGENTA_COUCH = registerBlock(class_2960.method_43902("thematic", "magenta_couch"),
            new BlockCouch(FabricBlockSettings.method_9630(class_2246.field_10215).method_22488()));

    /**
     * Last of the sixteen couches; a new colour needs its own path and its own source constant in
     * the same shape.
     */
    public static final class_2248 PINK_COUCH = registerBlock(class_2960.method_43902("thematic", "pink_couch"),
            new BlockCouch(FabricBlockSettings.method_9630(class_2246.field_10459).method_22488()));

    /**
     * BlockBench is shared with every wood bench below; this one copies field_10576, the same
     * constant the six cage blocks copy, and adds method_22488.
     */
    public static final class_2248 PARK_BENCH = registerBlock(class_2960.method_43902("thematic", "park_bench"),
            new BlockBench(FabricBlockSettings.method_9630(class_2246.field_10576).method_22488()));

    /**
     * Begins the wood sets: each wood gets a chair (BlockOakChair), a table, a bench and a crate,
     * all copying one constant. Here the chair omits method_22488 while the oak table, bench and
     * crate add it; no other wood set chains method_22488 on any of its four entries.
     */
    public static final class_2248 OAK_CHAIR = registerBlock(class_2960.method_43902("thematic", "oak_chair"),
            new BlockOakChair(FabricBlockSettings.method_9630(class_2246.field_10161)));

    /**
     * Chains method_22488 while the oak chair above does not, so entries of the same wood do not
     * all share settings.
     */
    public static final class_2248 OAK_TABLE = registerBlock(class_2960.method_43902("thematic", "oak_table"),
            new BlockTable(FabricBlockSettings.method_9630(class_2246.field_10161).method_22488()));

    public static final class_2248 OAK_BENCH = registerBlock(class_2960.method_43902("thematic", "oak_bench"),
            new BlockBench(FabricBlockSettings.method_9630(class_2246.field_10161).method_22488()));

    public static final class_2248 OAK_CRATE = registerBlock(class_2960.method_43902("thematic", "oak_crate"),
            new BlockCrate(FabricBlockSettings.method_9630(class_2246.field_10161).method_22488()));

    /**
     * BlockOakChair is reused for every wood chair and also for MODERN_CHAIR, THE_IRON_THRONE and
     * WAKANDAN_THRONE; only the copied constant and path change between them.
     */
    public static final class_2248 SPRUCE_CHAIR = registerBlock(class_2960.method_43902("thematic", "spruce_chair"),
            new BlockOakChair(FabricBlockSettings.method_9630(class_2246.field_9975)));

    public static final class_2248 SPRUCE_TABLE = registerBlock(class_2960.method_43902("thematic", "spruce_table"),
            new BlockTable(FabricBlockSettings.method_9630(class_2246.field_9975)));

    public static final class_2248 SPRUCE_BENCH = registerBlock(class_2960.method_43902("thematic", "spruce_bench"),
            new BlockBench(FabricBlockSettings.method_9630(class_2246.field_9975)));

    /**
     * The spruce crate copies field_9975 with nothing chained, so its settings match the other
     * three spruce entries exactly.
     */
    public static final class_2248 SPRUCE_CRATE = registerBlock(class_2960.method_43902("thematic", "spruce_crate"),
            new BlockCrate(FabricBlockSettings.method_9630(class_2246.field_9975)));

    /**
     * From birch onward each set copies a single constant for all four entries and chains nothing
     * after method_9630; eleven wood sets are registered in all, from oak to warped.
     */
    public static final class_2248 BIRCH_CHAIR = registerBlock(class_2960.method_43902("thematic", "birch_chair"),
            new BlockOakChair(FabricBlockSettings.method_9630(class_2246.field_10148)));

    public static final class_2248 BIRCH_TABLE = registerBlock(class_2960.method_43902("thematic", "birch_table"),
            new BlockTable(FabricBlockSettings.method_9630(class_2246.field_10148)));

    public static final class_2248 BIRCH_BENCH = registerBlock(class_2960.method_43902("thematic", "birch_bench"),
            new BlockBench(FabricBlockSettings.method_9630(class_2246.field_10148)));

    public static final class_2248 BIRCH_CRATE = registerBlock(class_2960.method_43902("thematic", "birch_crate"),
            new BlockCrate(FabricBlockSettings.method_9630(class_2246.field_10148)));

    public static final class_2248 JUNGLE_CHAIR = registerBlock(class_2960.method_43902("thematic", "jungle_chair"),
            new BlockOakChair(FabricBlockSettings.method_9630(class_2246.field_10334)));

    public static final class_2248 JUNGLE_TABLE = registerBlock(class_2960.method_43902("thematic", "jungle_table"),
            new BlockTable(FabricBlockSettings.method_9630(class_2246.field_10334)));

    public static final class_2248 JUNGLE_BENCH = registerBlock(class_2960.method_43902("thematic", "jungle_bench"),
            new BlockBench(FabricBlockSettings.method_9630(class_2246.field_10334)));

    public static final class_2248 JUNGLE_CRATE = registerBlock(class_2960.method_43902("thematic", "jungle_crate"),
            new BlockCrate(FabricBlockSettings.method_9630(class_2246.field_10334)));

    public static final class_2248 ACACIA_CHAIR = registerBlock(class_2960.method_43902("thematic", "acacia_chair"),
            new BlockOakChair(FabricBlockSettings.method_9630(class_2246.field_10218)));

    public static final class_2248 ACACIA_TABLE = registerBlock(class_2960.method_43902("thematic", "acacia_table"),
            new BlockTable(FabricBlockSettings.method_9630(class_2246.field_10218)));

    public static final class_2248 ACACIA_BENCH = registerBlock(class_2960.method_43902("thematic", "acacia_bench"),
            new BlockBench(FabricBlockSettings.method_9630(class_2246.field_10218)));

    public static final class_2248 ACACIA_CRATE = registerBlock(class_2960.method_43902("thematic", "acacia_crate"),
            new BlockCrate(FabricBlockSettings.method_9630(class_2246.field_10218)));

    /**
     * The dark oak constant, field_10075, is copied again by several decorations later, such as
     * VINTAGE_TV, POOL_TABLE, SWORD_DISPLAY, GLOBE and WAKANDAN_THRONE.
     */
    public static final class_2248 DARK_OAK_CHAIR = registerBlock(class_2960.method_43902("thematic", "dark_oak_chair"),
            new BlockOakChair(FabricBlockSettings.method_9630(class_2246.field_10075)));

    public static final class_2248 DARK_OAK_TABLE = registerBlock(class_2960.method_43902("thematic", "dark_oak_table"),
            new BlockTable(FabricBlockSettings.method_9630(class_2246.field_10075)));

    public static final class_2248 DARK_OAK_BENCH = registerBlock(class_2960.method_43902("thematic", "dark_oak_bench"),
            new BlockBench(FabricBlockSettings.method_9630(class_2246.field_10075)));

    public static final class_2248 DARK_OAK_CRATE = registerBlock(class_2960.method_43902("thematic", "dark_oak_crate"),
            new BlockCrate(FabricBlockSettings.method_9630(class_2246.field_10075)));

    public static final class_2248 MANGROVE_CHAIR = registerBlock(class_2960.method_43902("thematic", "mangrove_chair"),
            new BlockOakChair(FabricBlockSettings.method_9630(class_2246.field_37577)));

    public static final class_2248 MANGROVE_TABLE = registerBlock(class_2960.method_43902("thematic", "mangrove_table"),
            new BlockTable(FabricBlockSettings.method_9630(class_2246.field_37577)));

    public static final class_2248 MANGROVE_BENCH = registerBlock(class_2960.method_43902("thematic", "mangrove_bench"),
            new BlockBench(FabricBlockSettings.method_9630(class_2246.field_37577)));

    public static final class_2248 MANGROVE_CRATE = registerBlock(class_2960.method_43902("thematic", "mangrove_crate"),
            new BlockCrate(FabricBlockSettings.method_9630(class_2246.field_37577)));

    public static final class_2248 CHERRY_CHAIR = registerBlock(class_2960.method_43902("thematic", "cherry_chair"),
            new BlockOakChair(FabricBlockSettings.method_9630(class_2246.field_42751)));

    public static final class_2248 CHERRY_TABLE = registerBlock(class_2960.method_43902("thematic", "cherry_table"),
            new BlockTable(FabricBlockSettings.method_9630(class_2246.field_42751)));

    public static final class_2248 CHERRY_BENCH = registerBlock(class_2960.method_43902("thematic", "cherry_bench"),
            new BlockBench(FabricBlockSettings.method_9630(class_2246.field_42751)));

    public static final class_2248 CHERRY_CRATE = registerBlock(class_2960.method_43902("thematic", "cherry_crate"),
            new BlockCrate(FabricBlockSettings.method_9630(class_2246.field_42751)));

    public static final class_2248 BAMBOO_CHAIR = registerBlock(class_2960.method_43902("thematic", "bamboo_chair"),
            new BlockOakChair(FabricBlockSettings.method_9630(class_2246.field_40294)));

    public static final class_2248 BAMBOO_TABLE = registerBlock(class_2960.method_43902("thematic", "bamboo_table"),
            new BlockTable(FabricBlockSettings.method_9630(class_2246.field_40294)));

    public static final class_2248 BAMBOO_BENCH = registerBlock(class_2960.method_43902("thematic", "bamboo_bench"),
            new BlockBench(FabricBlockSettings.method_9630(class_2246.field_40294)));

    public static final class_2248 BAMBOO_CRATE = registerBlock(class_2960.method_43902("thematic", "bamboo_crate"),
            new BlockCrate(FabricBlockSettings.method_9630(class_2246.field_40294)));

    /**
     * The crimson and warped sets follow the same four-entry shape as the overworld woods, copying
     * field_22126 and field_22127 respectively.
     */
    public static final class_2248 CRIMSON_CHAIR = registerBlock(class_2960.method_43902("thematic", "crimson_chair"),
            new BlockOakChair(FabricBlockSettings.method_9630(class_2246.field_22126)));

    public static final class_2248 CRIMSON_TABLE = registerBlock(class_2960.method_43902("thematic", "crimson_table"),
            new BlockTable(FabricBlockSettings.method_9630(class_2246.field_22126)));

    public static final class_2248 CRIMSON_BENCH = registerBlock(class_2960.method_43902("thematic", "crimson_bench"),
            new BlockBench(FabricBlockSettings.method_9630(class_2246.field_22126)));

    public static final class_2248 CRIMSON_CRATE = registerBlock(class_2960.method_43902("thematic", "crimson_crate"),
            new BlockCrate(FabricBlockSettings.method_9630(class_2246.field_22126)));

    public static final class_2248 WARPED_CHAIR = registerBlock(class_2960.method_43902("thematic", "warped_chair"),
            new BlockOakChair(FabricBlockSettings.method_9630(class_2246.field_22127)));

    public static final class_2248 WARPED_TABLE = registerBlock(class_2960.method_43902("thematic", "warped_table"),
            new BlockTable(FabricBlockSettings.method_9630(class_2246.field_22127)));

    public static final class_2248 WARPED_BENCH = registerBlock(class_2960.method_43902("thematic", "warped_bench"),
            new BlockBench(FabricBlockSettings.method_9630(class_2246.field_22127)));

    public static final class_2248 WARPED_CRATE = registerBlock(class_2960.method_43902("thematic", "warped_crate"),
            new BlockCrate(FabricBlockSettings.method_9630(class_2246.field_22127)));

    /**
     * BlockDeskChair copies field_10340, the same constant as the modern chair, table and bench
     * that follow; the modern group has no crate entry.
     */
    public static final class_2248 DESK_CHAIR = registerBlock(class_2960.method_43902("thematic", "desk_chair"),
            new BlockDeskChair(FabricBlockSettings.method_9630(class_2246.field_10340)));

    /**
     * Another reuse of BlockOakChair; the modern set differs from the wood sets only in copying
     * field_10340.
     */
    public static final class_2248 MODERN_CHAIR = registerBlock(class_2960.method_43902("thematic", "modern_chair"),
            new BlockOakChair(FabricBlockSettings.method_9630(class_2246.field_10340)));

    public static final class_2248 MODERN_TABLE = registerBlock(class_2960.method_43902("thematic", "modern_table"),
            new BlockTable(FabricBlockSettings.method_9630(class_2246.field_10340)));

    public static final class_2248 MODERN_BENCH = registerBlock(class_2960.method_43902("thematic", "modern_bench"),
            new BlockBench(FabricBlockSettings.method_9630(class_2246.field_10340)));


    /**
     * The only BlockCrate outside the wood sets; it copies field_10085 and, like the non-oak
     * crates, chains nothing after method_9630.
     */
    public static final class_2248 IRON_CRATE = registerBlock(class_2960.method_43902("thematic", "iron_crate"),
            new BlockCrate(FabricBlockSettings.method_9630(class_2246.field_10085)));

    /**
     * Uses its own BlockOfficeChair class with field_10340 and no method_22488, so it shares
     * settings but not behaviour with DESK_CHAIR.
     */
    public static final class_2248 OFFICE_CHAIR = registerBlock(class_2960.method_43902("thematic", "office_chair"),
            new BlockOfficeChair(FabricBlockSettings.method_9630(class_2246.field_10340)));

    /**
     * The stool omits method_22488 while the booth below, which copies the same field_10085, adds
     * it.
     */
    public static final class_2248 DINER_STOOL = registerBlock(class_2960.method_43902("thematic", "diner_stool"),
            new BlockStool(FabricBlockSettings.method_9630(class_2246.field_10085)));

    public static final class_2248 DINER_BOOTH = registerBlock(class_2960.method_43902("thematic", "diner_booth"),
            new BlockDinerBooth(FabricBlockSettings.method_9630(class_2246.field_10085).method_22488()));

    /**
     * Copies field_16328, the same constant as CABINET.
     */
    public static final class_2248 NIGHTSTAND = registerBlock(class_2960.method_43902("thematic", "nightstand"),
            new BlockNightstand(FabricBlockSettings.method_9630(class_2246.field_16328).method_22488()));

    /**
     * BlockOneWayGlass copies field_9997, the same constant the black stained glass slab and
     * stairs copy, with nothing chained.
     */
    public static final class_2248 ONE_WAY_GLASS = registerBlock(class_2960.method_43902("thematic", "one_way_glass"),
            new BlockOneWayGlass(FabricBlockSettings.method_9630(class_2246.field_9997)));

    /**
     * Reuses BlockOneWayGlass, so frosted glass behaves like one-way glass; it copies field_10060,
     * the constant used by the blue stained glass slab and stairs, whereas FROSTED_GLASS_SLAB and
     * FROSTED_GLASS_STAIRS copy field_10033.
     */
    public static final class_2248 FROSTED_GLASS = registerBlock(class_2960.method_43902("thematic", "frosted_glass"),
            new BlockOneWayGlass(FabricBlockSettings.method_9630(class_2246.field_10060)));

    public static final class_2248 HEART_RATE_MONITOR = registerBlock(class_2960.method_43902("thematic", "heart_rate_monitor"),
            new BlockHeartRateMonitor(FabricBlockSettings.method_9630(class_2246.field_10360).method_22488()));

    /**
     * Copies field_10327 without method_22488; BAT_SIGNAL, WILLPOWER_BATTERY and FEAR_BATTERY copy
     * the same constant but do chain it.
     */
    public static final class_2248 POWER_DAMPENER = registerBlock(class_2960.method_43902("thematic", "power_dampener"),
            new BlockPowerDampener(FabricBlockSettings.method_9630(class_2246.field_10327)));

    /**
     * Copies field_9987, the same constant as SPEED_FORCE_BLOCK and SPEED_FORCE_FLOOR, but adds
     * method_22488 instead of a method_9631 function.
     */
    public static final class_2248 WAVE_SPAWNER = registerBlock(class_2960.method_43902("thematic", "wave_spawner"),
            new BlockWaveSpawner(FabricBlockSettings.method_9630(class_2246.field_9987).method_22488()));

    /**
     * Six BlockCage entries follow in three sizes (plain, small, mini) and two variants each; all
     * copy field_10576 with nothing chained, so the path is the only difference between them.
     */
    public static final class_2248 CAGE_BLOCK = registerBlock(class_2960.method_43902("thematic", "cage_block"),
            new BlockCage(FabricBlockSettings.method_9630(class_2246.field_10576)));

    public static final class_2248 NTH_METAL_CAGE_BLOCK = registerBlock(class_2960.method_43902("thematic", "nth_metal_cage_block"),
            new BlockCage(FabricBlockSettings.method_9630(class_2246.field_10576)));

    public static final class_2248 SMALL_CAGE_BLOCK = registerBlock(class_2960.method_43902("thematic", "small_cage_block"),
            new BlockCage(FabricBlockSettings.method_9630(class_2246.field_10576)));

    public static final class_2248 SMALL_NTH_METAL_CAGE_BLOCK = registerBlock(class_2960.method_43902("thematic", "small_nth_metal_cage_block"),
            new BlockCage(FabricBlockSettings.method_9630(class_2246.field_10576)));

    public static final class_2248 MINI_CAGE_BLOCK = registerBlock(class_2960.method_43902("thematic", "mini_cage_block"),
            new BlockCage(FabricBlockSettings.method_9630(class_2246.field_10576)));

    public static final class_2248 MINI_NTH_METAL_CAGE_BLOCK = registerBlock(class_2960.method_43902("thematic", "mini_nth_metal_cage_block"),
            new BlockCage(FabricBlockSettings.method_9630(class_2246.field_10576)));

    /**
     * Eighteen BlockGlassSlab entries follow: plain, frosted and sixteen stained colours. Plain
     * and frosted both copy field_10033, so their settings are the same and only the path
     * separates them.
     */
    public static final class_2248 GLASS_SLAB = registerBlock(class_2960.method_43902("thematic", "glass_slab"),
            new BlockGlassSlab(FabricBlockSettings.method_9630(class_2246.field_10033)));

    public static final class_2248 FROSTED_GLASS_SLAB = registerBlock(class_2960.method_43902("thematic", "frosted_glass_slab"),
            new BlockGlassSlab(FabricBlockSettings.method_9630(class_2246.field_10033)));

    /**
     * Each stained slab copies its own constant, and the matching stairs entry below copies that
     * same constant, for example field_10087 for both white entries.
     */
    public static final class_2248 WHITE_STAINED_GLASS_SLAB = registerBlock(class_2960.method_43902("thematic", "white_stained_glass_slab"),
            new BlockGlassSlab(FabricBlockSettings.method_9630(class_2246.field_10087)));

    public static final class_2248 LIGHT_GRAY_STAINED_GLASS_SLAB = registerBlock(class_2960.method_43902("thematic", "light_gray_stained_glass_slab"),
            new BlockGlassSlab(FabricBlockSettings.method_9630(class_2246.field_9996)));

    public static final class_2248 GRAY_STAINED_GLASS_SLAB = registerBlock(class_2960.method_43902("thematic", "gray_stained_glass_slab"),
            new BlockGlassSlab(FabricBlockSettings.method_9630(class_2246.field_10555)));

    public static final class_2248 BLACK_STAINED_GLASS_SLAB = registerBlock(class_2960.method_43902("thematic", "black_stained_glass_slab"),
            new BlockGlassSlab(FabricBlockSettings.method_9630(class_2246.field_9997)));

    public static final class_2248 BROWN_STAINED_GLASS_SLAB = registerBlock(class_2960.method_43902("thematic", "brown_stained_glass_slab"),
            new BlockGlassSlab(FabricBlockSettings.method_9630(class_2246.field_10073)));

    public static final class_2248 RED_STAINED_GLASS_SLAB = registerBlock(class_2960.method_43902("thematic", "red_stained_glass_slab"),
            new BlockGlassSlab(FabricBlockSettings.method_9630(class_2246.field_10272)));

    public static final class_2248 ORANGE_STAINED_GLASS_SLAB = registerBlock(class_2960.method_43902("thematic", "orange_stained_glass_slab"),
            new BlockGlassSlab(FabricBlockSettings.method_9630(class_2246.field_10227)));

    public static final class_2248 YELLOW_STAINED_GLASS_SLAB = registerBlock(class_2960.method_43902("thematic", "yellow_stained_glass_slab"),
            new BlockGlassSlab(FabricBlockSettings.method_9630(class_2246.field_10049)));

    public static final class_2248 LIME_STAINED_GLASS_SLAB = registerBlock(class_2960.method_43902("thematic", "lime_stained_glass_slab"),
            new BlockGlassSlab(FabricBlockSettings.method_9630(class_2246.field_10157)));

    public static final class_2248 GREEN_STAINED_GLASS_SLAB = registerBlock(class_2960.method_43902("thematic", "green_stained_glass_slab"),
            new BlockGlassSlab(FabricBlockSettings.method_9630(class_2246.field_10357)));

    public static final class_2248 CYAN_STAINED_GLASS_SLAB = registerBlock(class_2960.method_43902("thematic", "cyan_stained_glass_slab"),
            new BlockGlassSlab(FabricBlockSettings.method_9630(class_2246.field_10248)));

    public static final class_2248 LIGHT_BLUE_STAINED_GLASS_SLAB = registerBlock(class_2960.method_43902("thematic", "light_blue_stained_glass_slab"),
            new BlockGlassSlab(FabricBlockSettings.method_9630(class_2246.field_10271)));

    /**
     * The blue slab copies field_10060, the same constant FROSTED_GLASS copies, so those two share
     * base settings.
     */
    public static final class_2248 BLUE_STAINED_GLASS_SLAB = registerBlock(class_2960.method_43902("thematic", "blue_stained_glass_slab"),
            new BlockGlassSlab(FabricBlockSettings.method_9630(class_2246.field_10060)));

    public static final class_2248 PURPLE_STAINED_GLASS_SLAB = registerBlock(class_2960.method_43902("thematic", "purple_stained_glass_slab"),
            new BlockGlassSlab(FabricBlockSettings.method_9630(class_2246.field_10399)));

    public static final class_2248 MAGENTA_STAINED_GLASS_SLAB = registerBlock(class_2960.method_43902("thematic", "magenta_stained_glass_slab"),
            new BlockGlassSlab(FabricBlockSettings.method_9630(class_2246.field_10574)));

    public static final class_2248 PINK_STAINED_GLASS_SLAB = registerBlock(class_2960.method_43902("thematic", "pink_stained_glass_slab"),
            new BlockGlassSlab(FabricBlockSettings.method_9630(class_2246.field_10317)));

    /**
     * Every BlockGlassStairs entry, the eighteen glass stairs and the six cage scaffold stairs,
     * receives the same first argument, class_2246.field_10440.method_9564(), evaluated afresh for
     * each entry; only the settings and path vary.
     */
    public static final class_2248 GLASS_STAIRS = registerBlock(class_2960.method_43902("thematic", "glass_stairs"),
            new BlockGlassStairs(class_2246.field_10440.method_9564(), FabricBlockSettings.method_9630(class_2246.field_10033)));

    /**
     * Frosted stairs copy field_10033 like GLASS_STAIRS, just as FROSTED_GLASS_SLAB matches
     * GLASS_SLAB, so frosted and plain differ only by path.
     */
    public static final class_2248 FROSTED_GLASS_STAIRS = registerBlock(class_2960.method_43902("thematic", "frosted_glass_stairs"),
            new BlockGlassStairs(class_2246.field_10440.method_9564(), FabricBlockSettings.method_9630(class_2246.field_10033)));

    public static final class_2248 WHITE_STAINED_GLASS_STAIRS = registerBlock(class_2960.method_43902("thematic", "white_stained_glass_stairs"),
            new BlockGlassStairs(class_2246.field_10440.method_9564(), FabricBlockSettings.method_9630(class_2246.field_10087)));

    public static final class_2248 LIGHT_GRAY_STAINED_GLASS_STAIRS = registerBlock(class_2960.method_43902("thematic", "light_gray_stained_glass_stairs"),
            new BlockGlassStairs(class_2246.field_10440.method_9564(), FabricBlockSettings.method_9630(class_2246.field_9996)));

    public static final class_2248 GRAY_STAINED_GLASS_STAIRS = registerBlock(class_2960.method_43902("thematic", "gray_stained_glass_stairs"),
            new BlockGlassStairs(class_2246.field_10440.method_9564(), FabricBlockSettings.method_9630(class_2246.field_10555)));

    /**
     * Copies field_9997, the constant ONE_WAY_GLASS copies, and matches BLACK_STAINED_GLASS_SLAB.
     */
    public static final class_2248 BLACK_STAINED_GLASS_STAIRS = registerBlock(class_2960.method_43902("thematic", "black_stained_glass_stairs"),
            new BlockGlassStairs(class_2246.field_10440.method_9564(), FabricBlockSettings.method_9630(class_2246.field_9997)));

    public static final class_2248 BROWN_STAINED_GLASS_STAIRS = registerBlock(class_2960.method_43902("thematic", "brown_stained_glass_stairs"),
            new BlockGlassStairs(class_2246.field_10440.method_9564(), FabricBlockSettings.method_9630(class_2246.field_10073)));

    public static final class_2248 RED_STAINED_GLASS_STAIRS = registerBlock(class_2960.method_43902("thematic", "red_stained_glass_stairs"),
            new BlockGlassStairs(class_2246.field_10440.method_9564(), FabricBlockSettings.method_9630(class_2246.field_10272)));

    public static final class_2248 ORANGE_STAINED_GLASS_STAIRS = registerBlock(class_2960.method_43902("thematic", "orange_stained_glass_stairs"),
            new BlockGlassStairs(class_2246.field_10440.method_9564(), FabricBlockSettings.method_9630(class_2246.field_10227)));

    public static final class_2248 YELLOW_STAINED_GLASS_STAIRS = registerBlock(class_2960.method_43902("thematic", "yellow_stained_glass_stairs"),
            new BlockGlassStairs(class_2246.field_10440.method_9564(), FabricBlockSettings.method_9630(class_2246.field_10049)));

    public static final class_2248 LIME_STAINED_GLASS_STAIRS = registerBlock(class_2960.method_43902("thematic", "lime_stained_glass_stairs"),
            new BlockGlassStairs(class_2246.field_10440.method_9564(), FabricBlockSettings.method_9630(class_2246.field_10157)));

    public static final class_2248 GREEN_STAINED_GLASS_STAIRS = registerBlock(class_2960.method_43902("thematic", "green_stained_glass_stairs"),
            new BlockGlassStairs(class_2246.field_10440.method_9564(), FabricBlockSettings.method_9630(class_2246.field_10357)));

    public static final class_2248 CYAN_STAINED_GLASS_STAIRS = registerBlock(class_2960.method_43902("thematic", "cyan_stained_glass_stairs"),
            new BlockGlassStairs(class_2246.field_10440.method_9564(), FabricBlockSettings.method_9630(class_2246.field_10248)));

    public static final class_2248 LIGHT_BLUE_STAINED_GLASS_STAIRS = registerBlock(class_2960.method_43902("thematic", "light_blue_stained_glass_stairs"),
            new BlockGlassStairs(class_2246.field_10440.method_9564(), FabricBlockSettings.method_9630(class_2246.field_10271)));

    public static final class_2248 BLUE_STAINED_GLASS_STAIRS = registerBlock(class_2960.method_43902("thematic", "blue_stained_glass_stairs"),
            new BlockGlassStairs(class_2246.field_10440.method_9564(), FabricBlockSettings.method_9630(class_2246.field_10060)));

    public static final class_2248 PURPLE_STAINED_GLASS_STAIRS = registerBlock(class_2960.method_43902("thematic", "purple_stained_glass_stairs"),
            new BlockGlassStairs(class_2246.field_10440.method_9564(), FabricBlockSettings.method_9630(class_2246.field_10399)));

    public static final class_2248 MAGENTA_STAINED_GLASS_STAIRS = registerBlock(class_2960.method_43902("thematic", "magenta_stained_glass_stairs"),
            new BlockGlassStairs(class_2246.field_10440.method_9564(), FabricBlockSettings.method_9630(class_2246.field_10574)));

    /**
     * Last of the glass stairs; the sixteen stained colours line up one to one with the slab
     * constants above.
     */
    public static final class_2248 PINK_STAINED_GLASS_STAIRS = registerBlock(class_2960.method_43902("thematic", "pink_stained_glass_stairs"),
            new BlockGlassStairs(class_2246.field_10440.method_9564(), FabricBlockSettings.method_9630(class_2246.field_10317)));

    /**
     * Cage scaffold stairs reuse BlockGlassStairs with the same first argument as the glass
     * stairs, but copy field_10085 and chain method_22488. The six stairs mirror the six
     * BlockScaffold entries at the end of the decorations, which copy the same constant.
     */
    public static final class_2248 CAGE_SCAFFOLD_STAIRS = registerBlock(class_2960.method_43902("thematic", "cage_scaffold_stairs"),
            new BlockGlassStairs(class_2246.field_10440.method_9564(), FabricBlockSettings.method_9630(class_2246.field_10085).method_22488()));

    public static final class_2248 NTH_CAGE_SCAFFOLD_STAIRS = registerBlock(class_2960.method_43902("thematic", "nth_cage_scaffold_stairs"),
            new BlockGlassStairs(class_2246.field_10440.method_9564(), FabricBlockSettings.method_9630(class_2246.field_10085).method_22488()));

    public static final class_2248 SMALL_CAGE_SCAFFOLD_STAIRS = registerBlock(class_2960.method_43902("thematic", "small_cage_scaffold_stairs"),
            new BlockGlassStairs(class_2246.field_10440.method_9564(), FabricBlockSettings.method_9630(class_2246.field_10085).method_22488()));

    public static final class_2248 SMALL_NTH_CAGE_SCAFFOLD_STAIRS = registerBlock(class_2960.method_43902("thematic", "small_nth_cage_scaffold_stairs"),
            new BlockGlassStairs(class_2246.field_10440.method_9564(), FabricBlockSettings.method_9630(class_2246.field_10085).method_22488()));

    public static final class_2248 MINI_CAGE_SCAFFOLD_STAIRS = registerBlock(class_2960.method_43902("thematic", "mini_cage_scaffold_stairs"),
            new BlockGlassStairs(class_2246.field_10440.method_9564(), FabricBlockSettings.method_9630(class_2246.field_10085).method_22488()));

    public static final class_2248 MINI_NTH_CAGE_SCAFFOLD_STAIRS = registerBlock(class_2960.method_43902("thematic", "mini_nth_cage_scaffold_stairs"),
            new BlockGlassStairs(class_2246.field_10440.method_9564(), FabricBlockSettings.method_9630(class_2246.field_10085).method_22488()));

    /**
     * From here the decoration entries mostly pair a dedicated class with one copied constant and
     * method_22488; COMPUTER copies field_10340.
     */
    public static final class_2248 COMPUTER = registerBlock(class_2960.method_43902("thematic", "computer"),
            new BlockComputer(FabricBlockSettings.method_9630(class_2246.field_10340).method_22488()));

    /**
     * Copies field_10033 like the glass slabs, with method_22488 added.
     */
    public static final class_2248 FLASK_SET = registerBlock(class_2960.method_43902("thematic", "flask_set"),
            new BlockFlaskSet(FabricBlockSettings.method_9630(class_2246.field_10033).method_22488()));

    public static final class_2248 THE_FLASH_EXPERIMENT = registerBlock(class_2960.method_43902("thematic", "the_flash_experiment"),
            new BlockFlashExperiment(FabricBlockSettings.method_9630(class_2246.field_10085).method_22488()));

    /**
     * The field name, the path "strange_idol" and the class BlockCthulhu differ; behaviour comes
     * from BlockCthulhu, and the registry knows only the path.
     */
    public static final class_2248 STRANGE_IDOL = registerBlock(class_2960.method_43902("thematic", "strange_idol"),
            new BlockCthulhu(FabricBlockSettings.method_9630(class_2246.field_10340).method_22488()));

    /**
     * Built from BlockBobblehead and registered as "vaultboy", so the field name and path, not the
     * class name, are what other code looks up.
     */
    public static final class_2248 VAULTBOY = registerBlock(class_2960.method_43902("thematic", "vaultboy"),
            new BlockBobblehead(FabricBlockSettings.method_9630(class_2246.field_10340).method_22488()));

    /**
     * TV and TV_LARGE use separate classes but copy the same field_10033 with method_22488.
     */
    public static final class_2248 TV = registerBlock(class_2960.method_43902("thematic", "tv"),
            new BlockTV(FabricBlockSettings.method_9630(class_2246.field_10033).method_22488()));

    public static final class_2248 TV_LARGE = registerBlock(class_2960.method_43902("thematic", "tv_large"),
            new BlockTVLarge(FabricBlockSettings.method_9630(class_2246.field_10033).method_22488()));

    /**
     * Both the jukebox and VINTAGE_RADIO copy field_10223.
     */
    public static final class_2248 RETRO_JUKEBOX = registerBlock(class_2960.method_43902("thematic", "retro_jukebox"),
            new BlockRetroJukebox(FabricBlockSettings.method_9630(class_2246.field_10223).method_22488()));

    public static final class_2248 VINTAGE_RADIO = registerBlock(class_2960.method_43902("thematic", "vintage_radio"),
            new BlockVintageRadio(FabricBlockSettings.method_9630(class_2246.field_10223).method_22488()));

    public static final class_2248 VINTAGE_TV = registerBlock(class_2960.method_43902("thematic", "vintage_tv"),
            new BlockVintageTV(FabricBlockSettings.method_9630(class_2246.field_10075).method_22488()));

    /**
     * Copies field_10068, a constant no other entry in this class uses.
     */
    public static final class_2248 TOOLBOX = registerBlock(class_2960.method_43902("thematic", "toolbox"),
            new BlockToolbox(FabricBlockSettings.method_9630(class_2246.field_10068).method_22488()));

    public static final class_2248 POOL_TABLE = registerBlock(class_2960.method_43902("thematic", "pool_table"),
            new BlockPoolTable(FabricBlockSettings.method_9630(class_2246.field_10075).method_22488()));

    /**
     * BlockCheckerboard is reused by seven entries: this one, CARD_DECK, PLAYING_CARDS, both
     * newspapers, BOOK_AND_INKPOT and SCOOBY_SNACKS; they differ by path and copied constant.
     */
    public static final class_2248 CHECKER_BOARD = registerBlock(class_2960.method_43902("thematic", "checker_board"),
            new BlockCheckerboard(FabricBlockSettings.method_9630(class_2246.field_10307).method_22488()));

    public static final class_2248 CARD_DECK = registerBlock(class_2960.method_43902("thematic", "card_deck"),
            new BlockCheckerboard(FabricBlockSettings.method_9630(class_2246.field_10446).method_22488()));

    /**
     * Same class and same field_10446 settings as CARD_DECK, so the two entries differ only by
     * path.
     */
    public static final class_2248 PLAYING_CARDS = registerBlock(class_2960.method_43902("thematic", "playing_cards"),
            new BlockCheckerboard(FabricBlockSettings.method_9630(class_2246.field_10446).method_22488()));

    public static final class_2248 GRANDFATHER_CLOCK = registerBlock(class_2960.method_43902("thematic", "grandfather_clock"),
            new BlockGrandfatherClock(FabricBlockSettings.method_9630(class_2246.field_9975).method_22488()));

    /**
     * LARGE_BOOKSHELF and LARGE_BOOKSHELF_B share class and settings, copying field_9975; only the
     * path differs.
     */
    public static final class_2248 LARGE_BOOKSHELF = registerBlock(class_2960.method_43902("thematic", "large_bookshelf"),
            new BlockLargeBookshelf(FabricBlockSettings.method_9630(class_2246.field_9975).method_22488()));

    public static final class_2248 LARGE_BOOKSHELF_B = registerBlock(class_2960.method_43902("thematic", "large_bookshelf_b"),
            new BlockLargeBookshelf(FabricBlockSettings.method_9630(class_2246.field_9975).method_22488()));

    /**
     * The lamp post copies field_16541 and the soul lamp post field_22110; BRAZIER and
     * SOUL_BRAZIER copy the same pair.
     */
    public static final class_2248 LAMP_POST = registerBlock(class_2960.method_43902("thematic", "lamp_post"),
            new BlockLampPost(FabricBlockSettings.method_9630(class_2246.field_16541).method_22488()));

    public static final class_2248 SOUL_LAMP_POST = registerBlock(class_2960.method_43902("thematic", "soul_lamp_post"),
            new BlockLampPost(FabricBlockSettings.method_9630(class_2246.field_22110).method_22488()));

    /**
     * Copies field_29031, used by no other entry here.
     */
    public static final class_2248 SHAZAM_THRONE = registerBlock(class_2960.method_43902("thematic", "shazam_throne"),
            new BlockShazamThrone(FabricBlockSettings.method_9630(class_2246.field_29031).method_22488()));

    /**
     * Eight BlockKnightStatue entries follow in three settings groups: field_10085 for knight,
     * paladin and atlantean; field_10205 for legionnaire, olympian and samurai; field_27165 for
     * hooded and angel.
     */
    public static final class_2248 KNIGHT_STATUE = registerBlock(class_2960.method_43902("thematic", "knight_statue"),
            new BlockKnightStatue(FabricBlockSettings.method_9630(class_2246.field_10085).method_22488()));

    public static final class_2248 PALADIN_STATUE = registerBlock(class_2960.method_43902("thematic", "paladin_statue"),
            new BlockKnightStatue(FabricBlockSettings.method_9630(class_2246.field_10085).method_22488()));

    public static final class_2248 ATLANTEAN_STATUE = registerBlock(class_2960.method_43902("thematic", "atlantean_statue"),
            new BlockKnightStatue(FabricBlockSettings.method_9630(class_2246.field_10085).method_22488()));

    /**
     * field_10205 is also the constant the two holocrons copy, but those add the method_9631
     * function that these statues lack.
     */
    public static final class_2248 LEGIONNAIRE_STATUE = registerBlock(class_2960.method_43902("thematic", "legionnaire_statue"),
            new BlockKnightStatue(FabricBlockSettings.method_9630(class_2246.field_10205).method_22488()));

    public static final class_2248 OLYMPIAN_STATUE = registerBlock(class_2960.method_43902("thematic", "olympian_statue"),
            new BlockKnightStatue(FabricBlockSettings.method_9630(class_2246.field_10205).method_22488()));

    public static final class_2248 SAMURAI_STATUE = registerBlock(class_2960.method_43902("thematic", "samurai_statue"),
            new BlockKnightStatue(FabricBlockSettings.method_9630(class_2246.field_10205).method_22488()));

    /**
     * The last two statue variants copy field_27165, used by no other entries here.
     */
    public static final class_2248 HOODED_STATUE = registerBlock(class_2960.method_43902("thematic", "hooded_statue"),
            new BlockKnightStatue(FabricBlockSettings.method_9630(class_2246.field_27165).method_22488()));

    public static final class_2248 ANGEL_STATUE = registerBlock(class_2960.method_43902("thematic", "angel_statue"),
            new BlockKnightStatue(FabricBlockSettings.method_9630(class_2246.field_27165).method_22488()));

    public static final class_2248 WATER_COOLER = registerBlock(class_2960.method_43902("thematic", "water_cooler"),
            new BlockWaterCooler(FabricBlockSettings.method_9630(class_2246.field_10085).method_22488()));

    /**
     * BlockMicrophoneStand serves both this entry and RETRO_MICROPHONE, while MICROPHONE has its
     * own class; all three copy field_10340.
     */
    public static final class_2248 MICROPHONE_STAND = registerBlock(class_2960.method_43902("thematic", "microphone_stand"),
            new BlockMicrophoneStand(FabricBlockSettings.method_9630(class_2246.field_10340).method_22488()));

    public static final class_2248 MICROPHONE = registerBlock(class_2960.method_43902("thematic", "microphone"),
            new BlockMicrophone(FabricBlockSettings.method_9630(class_2246.field_10340).method_22488()));

    public static final class_2248 RETRO_MICROPHONE = registerBlock(class_2960.method_43902("thematic", "retro_microphone"),
            new BlockMicrophoneStand(FabricBlockSettings.method_9630(class_2246.field_10340).method_22488()));

    /**
     * Wine rack and hat rack both copy field_9975.
     */
    public static final class_2248 WINE_RACK = registerBlock(class_2960.method_43902("thematic", "wine_rack"),
            new BlockWineRack(FabricBlockSettings.method_9630(class_2246.field_9975).method_22488()));

    public static final class_2248 TRASH_CAN = registerBlock(class_2960.method_43902("thematic", "trash_can"),
            new BlockTrashCan(FabricBlockSettings.method_9630(class_2246.field_10085).method_22488()));

    public static final class_2248 DUMPSTER = registerBlock(class_2960.method_43902("thematic", "dumpster"),
            new BlockDumpster(FabricBlockSettings.method_9630(class_2246.field_10085).method_22488()));

    public static final class_2248 HAT_RACK = registerBlock(class_2960.method_43902("thematic", "hat_rack"),
            new BlockHatRack(FabricBlockSettings.method_9630(class_2246.field_9975).method_22488()));

    public static final class_2248 SWORD_DISPLAY = registerBlock(class_2960.method_43902("thematic", "sword_display"),
            new BlockSwordDisplay(FabricBlockSettings.method_9630(class_2246.field_10075).method_22488()));

    /**
     * Another BlockOakChair reuse; it copies field_22108 and, unlike the wood chairs, chains
     * method_22488.
     */
    public static final class_2248 THE_IRON_THRONE = registerBlock(class_2960.method_43902("thematic", "the_iron_throne"),
            new BlockOakChair(FabricBlockSettings.method_9630(class_2246.field_22108).method_22488()));

    /**
     * CORKBOARD and BOARDS below share BlockCorkboard and field_10161.
     */
    public static final class_2248 CORKBOARD = registerBlock(class_2960.method_43902("thematic", "corkboard"),
            new BlockCorkboard(FabricBlockSettings.method_9630(class_2246.field_10161).method_22488()));

    public static final class_2248 RUBIKS_CUBE = registerBlock(class_2960.method_43902("thematic", "rubiks_cube"),
            new BlockRubiksCube(FabricBlockSettings.method_9630(class_2246.field_10011).method_22488()));

    public static final class_2248 STONE_PATH = registerBlock(class_2960.method_43902("thematic", "stone_path"),
            new BlockStonePath(FabricBlockSettings.method_9630(class_2246.field_10340).method_22488()));

    /**
     * MAILBOX, FRIDGE and FRIDGE_BLACK all copy field_10034.
     */
    public static final class_2248 MAILBOX = registerBlock(class_2960.method_43902("thematic", "mailbox"),
            new BlockMailbox(FabricBlockSettings.method_9630(class_2246.field_10034).method_22488()));

    /**
     * Copies field_42752, not used by any other entry.
     */
    public static final class_2248 PLATE = registerBlock(class_2960.method_43902("thematic", "plate"),
            new BlockPlate(FabricBlockSettings.method_9630(class_2246.field_42752).method_22488()));

    public static final class_2248 FRIDGE = registerBlock(class_2960.method_43902("thematic", "fridge"),
            new BlockFridge(FabricBlockSettings.method_9630(class_2246.field_10034).method_22488()));

    /**
     * Identical class and settings to FRIDGE; the path alone separates the two.
     */
    public static final class_2248 FRIDGE_BLACK = registerBlock(class_2960.method_43902("thematic", "fridge_black"),
            new BlockFridge(FabricBlockSettings.method_9630(class_2246.field_10034).method_22488()));

    public static final class_2248 OVEN = registerBlock(class_2960.method_43902("thematic", "oven"),
            new BlockOven(FabricBlockSettings.method_9630(class_2246.field_10085).method_22488()));

    public static final class_2248 MICROWAVE = registerBlock(class_2960.method_43902("thematic", "microwave"),
            new BlockMicrowave(FabricBlockSettings.method_9630(class_2246.field_10085).method_22488()));

    public static final class_2248 CABINET = registerBlock(class_2960.method_43902("thematic", "cabinet"),
            new BlockCabinet(FabricBlockSettings.method_9630(class_2246.field_16328).method_22488()));

    public static final class_2248 COUNTER = registerBlock(class_2960.method_43902("thematic", "counter"),
            new BlockCounter(FabricBlockSettings.method_9630(class_2246.field_10161).method_22488()));

    /**
     * COUNTER_SINK and COUNTER_CORNER are both BlockSink with field_10161, while COUNTER uses
     * BlockCounter with the same constant.
     */
    public static final class_2248 COUNTER_SINK = registerBlock(class_2960.method_43902("thematic", "counter_sink"),
            new BlockSink(FabricBlockSettings.method_9630(class_2246.field_10161).method_22488()));

    /**
     * Copies field_10153, shared with TOILET, CEILING_FAN, BLENDER, COFFEE_MAKER and COURT_MASK.
     */
    public static final class_2248 BATHROOM_SINK = registerBlock(class_2960.method_43902("thematic", "bathroom_sink"),
            new BlockBathroomSink(FabricBlockSettings.method_9630(class_2246.field_10153).method_22488()));

    public static final class_2248 COUNTER_CORNER = registerBlock(class_2960.method_43902("thematic", "counter_corner"),
            new BlockSink(FabricBlockSettings.method_9630(class_2246.field_10161).method_22488()));

    /**
     * Registers the one block whose constructor takes more than settings: a block constant,
     * field_22090, then the settings copied from field_42728, then two class_3417 constants. No
     * method_22488 is chained, and argument order matters, since the constructor receives the two
     * sound constants in the order written.
     */
    public static final class_2248 SUSPICIOUS_SOUL_SOIL = registerBlock(
            class_2960.method_43902("thematic", "suspicious_soul_soil"),
            new BlockSusSoulSoil(
                    class_2246.field_22090,
                    FabricBlockSettings.method_9630(class_2246.field_42728),
                    class_3417.field_43156, class_3417.field_43158
            ));
    /**
     * Copies field_10153 like BATHROOM_SINK.
     */
    public static final class_2248 TOILET = registerBlock(class_2960.method_43902("thematic", "toilet"),
            new BlockToilet(FabricBlockSettings.method_9630(class_2246.field_10153).method_22488()));

    /**
     * LAMP and TABLE_LAMP copy field_22122 with separate classes.
     */
    public static final class_2248 LAMP = registerBlock(class_2960.method_43902("thematic", "lamp"),
            new BlockLamp(FabricBlockSettings.method_9630(class_2246.field_22122).method_22488()));

    public static final class_2248 TABLE_LAMP = registerBlock(class_2960.method_43902("thematic", "table_lamp"),
            new BlockTableLamp(FabricBlockSettings.method_9630(class_2246.field_22122).method_22488()));

    /**
     * Copies field_10174, not used elsewhere in this class.
     */
    public static final class_2248 BATCOMPUTER = registerBlock(class_2960.method_43902("thematic", "batcomputer"),
            new BlockBatcomputer(FabricBlockSettings.method_9630(class_2246.field_10174).method_22488()));

    /**
     * Copies field_10327 with method_22488, shared with both battery entries.
     */
    public static final class_2248 BAT_SIGNAL = registerBlock(class_2960.method_43902("thematic", "bat_signal"),
            new BlockBatSignal(FabricBlockSettings.method_9630(class_2246.field_10327).method_22488()));

    /**
     * COWL_DISPLAY and FATE_DISPLAY share class and field_10033 settings; only the path differs.
     */
    public static final class_2248 COWL_DISPLAY = registerBlock(class_2960.method_43902("thematic", "cowl_display"),
            new BlockCowlDisplay(FabricBlockSettings.method_9630(class_2246.field_10033).method_22488()));

    public static final class_2248 FATE_DISPLAY = registerBlock(class_2960.method_43902("thematic", "fate_display"),
            new BlockCowlDisplay(FabricBlockSettings.method_9630(class_2246.field_10033).method_22488()));

    /**
     * DISPLAY_STAND copies field_10340, whereas DISPLAY_CASE and FUNKO_DISPLAY, with the same
     * class, copy field_10033.
     */
    public static final class_2248 DISPLAY_STAND = registerBlock(class_2960.method_43902("thematic", "display_stand"),
            new BlockDisplayStand(FabricBlockSettings.method_9630(class_2246.field_10340).method_22488()));

    public static final class_2248 DISPLAY_CASE = registerBlock(class_2960.method_43902("thematic", "display_case"),
            new BlockDisplayStand(FabricBlockSettings.method_9630(class_2246.field_10033).method_22488()));

    public static final class_2248 FUNKO_DISPLAY = registerBlock(class_2960.method_43902("thematic", "funko_display"),
            new BlockDisplayStand(FabricBlockSettings.method_9630(class_2246.field_10033).method_22488()));

    /**
     * JARRO and COOKIE_JAR share BlockJarro and field_10033.
     */
    public static final class_2248 JARRO = registerBlock(class_2960.method_43902("thematic", "jarro"),
            new BlockJarro(FabricBlockSettings.method_9630(class_2246.field_10033).method_22488()));

    public static final class_2248 COOKIE_JAR = registerBlock(class_2960.method_43902("thematic", "cookie_jar"),
            new BlockJarro(FabricBlockSettings.method_9630(class_2246.field_10033).method_22488()));

    public static final class_2248 TONY_STARK_HEART = registerBlock(class_2960.method_43902("thematic", "tony_stark_heart"),
            new BlockTonyStarkHeart(FabricBlockSettings.method_9630(class_2246.field_10033).method_22488()));

    public static final class_2248 TELESCOPE = registerBlock(class_2960.method_43902("thematic", "telescope"),
            new BlockTelescope(FabricBlockSettings.method_9630(class_2246.field_10340).method_22488()));

    /**
     * BlockPrinter here copies field_10340; CASH_REGISTER reuses this class with field_10085.
     */
    public static final class_2248 PRINTER = registerBlock(class_2960.method_43902("thematic", "printer"),
            new BlockPrinter(FabricBlockSettings.method_9630(class_2246.field_10340).method_22488()));

    /**
     * Both floor signs share BlockFloorSign and field_10542.
     */
    public static final class_2248 WET_FLOOR_SIGN = registerBlock(class_2960.method_43902("thematic", "wet_floor_sign"),
            new BlockFloorSign(FabricBlockSettings.method_9630(class_2246.field_10542).method_22488()));

    public static final class_2248 CAUTION_SIGN = registerBlock(class_2960.method_43902("thematic", "caution_sign"),
            new BlockFloorSign(FabricBlockSettings.method_9630(class_2246.field_10542).method_22488()));

    public static final class_2248 SECURITY_CAMERA = registerBlock(class_2960.method_43902("thematic", "security_camera"),
            new BlockSecurityCamera(FabricBlockSettings.method_9630(class_2246.field_10085).method_22488()));

    /**
     * Same class and settings as CORKBOARD, differing only by path.
     */
    public static final class_2248 BOARDS = registerBlock(class_2960.method_43902("thematic", "boards"),
            new BlockCorkboard(FabricBlockSettings.method_9630(class_2246.field_10161).method_22488()));

    /**
     * field_10171 is copied by the floodlight, the ceiling and fluorescent lights, the wall
     * lights, the riddler trophy and the vintage desk lamp.
     */
    public static final class_2248 IMPERIAL_FLOODLIGHT = registerBlock(class_2960.method_43902("thematic", "imperial_floodlight"),
            new BlockFloodlight(FabricBlockSettings.method_9630(class_2246.field_10171).method_22488()));

    // Emits light when showing the hologram, or as an active emitter
    public static final class_2248 HOLOGRAM = registerBlock(class_2960.method_43902("thematic", "hologram"),
            new BlockHologram(FabricBlockSettings.method_9630(class_2246.field_10085).method_22488().method_9631(state -> {
                // The method_9631 function runs with each state of this block and must give an
                // int; method_11654 reads the SHAPE property of that state.
                BlockHologram.HologramShape shape = state.method_11654(BlockHologram.SHAPE);
                // ACTIVE is read for every state, even when SHAPE alone decides the result, so
                // both SHAPE and ACTIVE must be properties of BlockHologram's states.
                boolean active = state.method_11654(BlockHologram.ACTIVE);
                // Worked case: SHAPE HOLOGRAM returns 2 whether ACTIVE is true or false.
                if (shape == BlockHologram.HologramShape.HOLOGRAM) return 2;
                // Worked case: SHAPE EMITTER returns 2 only when ACTIVE is true; EMITTER with
                // ACTIVE false falls through.
                if (shape == BlockHologram.HologramShape.EMITTER && active) return 2;
                // Every remaining case, EMITTER while inactive or any other SHAPE value, returns
                // 0.
                return 0;
            })));

    /**
     * Uses the same rule as HOLOGRAM but against BlockWallHologram's own nested HologramShape and
     * its own SHAPE and ACTIVE, so a change to one lambda must be copied to the other by hand.
     */
    public static final class_2248 WALL_HOLOGRAM = registerBlock(class_2960.method_43902("thematic", "wall_hologram"),
            new BlockWallHologram(FabricBlockSettings.method_9630(class_2246.field_10085).method_22488().method_9631(state -> {
                BlockWallHologram.HologramShape shape = state.method_11654(BlockWallHologram.SHAPE);
                boolean active = state.method_11654(BlockWallHologram.ACTIVE);
                if (shape == BlockWallHologram.HologramShape.HOLOGRAM) return 2;
                if (shape == BlockWallHologram.HologramShape.EMITTER && active) return 2;
                // As above: 2 for HOLOGRAM, 2 for an active EMITTER, otherwise 0.
                return 0;
            })));

    /**
     * Copies field_10314, the same constant as RED_COUCH.
     */
    public static final class_2248 LIFE_PRESERVER = registerBlock(class_2960.method_43902("thematic", "life_preserver"),
            new BlockLifePreserver(FabricBlockSettings.method_9630(class_2246.field_10314).method_22488()));

    /**
     * BRAZIER and SOUL_BRAZIER copy the same pair of constants as the two lamp posts.
     */
    public static final class_2248 BRAZIER = registerBlock(class_2960.method_43902("thematic", "brazier"),
            new BlockBrazier(FabricBlockSettings.method_9630(class_2246.field_16541).method_22488()));

    public static final class_2248 SOUL_BRAZIER = registerBlock(class_2960.method_43902("thematic", "soul_brazier"),
            new BlockBrazier(FabricBlockSettings.method_9630(class_2246.field_22110).method_22488()));

    public static final class_2248 SCALE = registerBlock(class_2960.method_43902("thematic", "scale"),
            new BlockScale(FabricBlockSettings.method_9630(class_2246.field_10085).method_22488()));

    public static final class_2248 MODERN_PIANO = registerBlock(class_2960.method_43902("thematic", "modern_piano"),
            new BlockPiano(FabricBlockSettings.method_9630(class_2246.field_10340).method_22488()));

    /**
     * The two newspaper entries, like HAY_STACK, chain method_9634 after method_22488; no other
     * entries here call it.
     */
    public static final class_2248 DAILY_PLANET_PAPERS = registerBlock(class_2960.method_43902("thematic", "daily_planet_papers"),
            new BlockCheckerboard(FabricBlockSettings.method_9630(class_2246.field_10446).method_22488().method_9634()));

    public static final class_2248 DAILY_BUGLE_PAPERS = registerBlock(class_2960.method_43902("thematic", "daily_bugle_papers"),
            new BlockCheckerboard(FabricBlockSettings.method_9630(class_2246.field_10446).method_22488().method_9634()));

    public static final class_2248 FIRE_EXTINGUISHER = registerBlock(class_2960.method_43902("thematic", "fire_extinguisher"),
            new BlockFireExtinguisher(FabricBlockSettings.method_9630(class_2246.field_10085).method_22488()));

    /**
     * Built as BlockBlender, the same class as BLENDER, so it shares that behaviour; this one
     * copies field_10085 while BLENDER copies field_10153.
     */
    public static final class_2248 DESK_FAN = registerBlock(class_2960.method_43902("thematic", "desk_fan"),
            new BlockBlender(FabricBlockSettings.method_9630(class_2246.field_10085).method_22488()));

    /**
     * BlockPoster is used by ten entries: the three posters here, CALENDAR, ROUTE_SIGN,
     * JOKER_GRAFFITI, COURT_MASK, CLOCK, JASON_MASK and RADIOACTIVE_SIGN, with differing source
     * constants.
     */
    public static final class_2248 DENT_POSTER = registerBlock(class_2960.method_43902("thematic", "dent_poster"),
            new BlockPoster(FabricBlockSettings.method_9630(class_2246.field_10446).method_22488()));

    public static final class_2248 LEX_POSTER = registerBlock(class_2960.method_43902("thematic", "lex_poster"),
            new BlockPoster(FabricBlockSettings.method_9630(class_2246.field_10446).method_22488()));

    public static final class_2248 FISK_POSTER = registerBlock(class_2960.method_43902("thematic", "fisk_poster"),
            new BlockPoster(FabricBlockSettings.method_9630(class_2246.field_10446).method_22488()));

    public static final class_2248 STEVE_ANATOMY = registerBlock(class_2960.method_43902("thematic", "steve_anatomy"),
            new BlockSteveAnatomy(FabricBlockSettings.method_9630(class_2246.field_9975).method_22488()));

    /**
     * Another BlockCheckerboard, here copying field_9975 rather than field_10446.
     */
    public static final class_2248 BOOK_AND_INKPOT = registerBlock(class_2960.method_43902("thematic", "book_and_inkpot"),
            new BlockCheckerboard(FabricBlockSettings.method_9630(class_2246.field_9975).method_22488()));

    /**
     * The four ceiling and fluorescent light entries share BlockCeilingLight and field_10171;
     * CEILING_FAN reuses the class with field_10153.
     */
    public static final class_2248 CEILING_LIGHT = registerBlock(class_2960.method_43902("thematic", "ceiling_light"),
            new BlockCeilingLight(FabricBlockSettings.method_9630(class_2246.field_10171).method_22488()));

    public static final class_2248 HANGING_CEILING_LIGHT = registerBlock(class_2960.method_43902("thematic", "hanging_ceiling_light"),
            new BlockCeilingLight(FabricBlockSettings.method_9630(class_2246.field_10171).method_22488()));

    public static final class_2248 FLUORESCENT_LIGHT = registerBlock(class_2960.method_43902("thematic", "fluorescent_light"),
            new BlockCeilingLight(FabricBlockSettings.method_9630(class_2246.field_10171).method_22488()));

    public static final class_2248 HANGING_FLUORESCENT_LIGHT = registerBlock(class_2960.method_43902("thematic", "hanging_fluorescent_light"),
            new BlockCeilingLight(FabricBlockSettings.method_9630(class_2246.field_10171).method_22488()));

    /**
     * Uses BlockCeilingLight, so it behaves as the lights do; only its copied constant,
     * field_10153, and path differ.
     */
    public static final class_2248 CEILING_FAN = registerBlock(class_2960.method_43902("thematic", "ceiling_fan"),
            new BlockCeilingLight(FabricBlockSettings.method_9630(class_2246.field_10153).method_22488()));

    public static final class_2248 WILLPOWER_BATTERY = registerBlock(class_2960.method_43902("thematic", "willpower_battery"),
            new BlockWillpowerBattery(FabricBlockSettings.method_9630(class_2246.field_10327).method_22488()));

    public static final class_2248 FEAR_BATTERY = registerBlock(class_2960.method_43902("thematic", "fear_battery"),
            new BlockFearBattery(FabricBlockSettings.method_9630(class_2246.field_10327).method_22488()));

    /**
     * Three BlockLargePoster entries share field_10446 settings; only the path differs.
     */
    public static final class_2248 ZATANNA_POSTER = registerBlock(class_2960.method_43902("thematic", "zatanna_poster"),
            new BlockLargePoster(FabricBlockSettings.method_9630(class_2246.field_10446).method_22488()));

    public static final class_2248 CAPTAIN_AMERICA_POSTER = registerBlock(class_2960.method_43902("thematic", "captain_america_poster"),
            new BlockLargePoster(FabricBlockSettings.method_9630(class_2246.field_10446).method_22488()));

    public static final class_2248 LUTHOR_POSTER = registerBlock(class_2960.method_43902("thematic", "luthor_poster"),
            new BlockLargePoster(FabricBlockSettings.method_9630(class_2246.field_10446).method_22488()));

    public static final class_2248 GARGOYLE = registerBlock(class_2960.method_43902("thematic", "gargoyle"),
            new BlockGargoyle(FabricBlockSettings.method_9630(class_2246.field_10340).method_22488()));

    /**
     * RED_PHONE copies field_10058 while VINTAGE_PHONE uses the same class with field_10085.
     */
    public static final class_2248 RED_PHONE = registerBlock(class_2960.method_43902("thematic", "red_phone"),
            new BlockPhone(FabricBlockSettings.method_9630(class_2246.field_10058).method_22488()));

    public static final class_2248 VINTAGE_PHONE = registerBlock(class_2960.method_43902("thematic", "vintage_phone"),
            new BlockPhone(FabricBlockSettings.method_9630(class_2246.field_10085).method_22488()));

    public static final class_2248 PAYPHONE = registerBlock(class_2960.method_43902("thematic", "payphone"),
            new BlockPayphone(FabricBlockSettings.method_9630(class_2246.field_10085).method_22488()));

    public static final class_2248 VINTAGE_CLOCK = registerBlock(class_2960.method_43902("thematic", "vintage_clock"),
            new BlockVintageClock(FabricBlockSettings.method_9630(class_2246.field_10075).method_22488()));

    public static final class_2248 DESK_BELL = registerBlock(class_2960.method_43902("thematic", "desk_bell"),
            new BlockDeskBell(FabricBlockSettings.method_9630(class_2246.field_10085).method_22488()));

    public static final class_2248 DOORBELL = registerBlock(class_2960.method_43902("thematic", "doorbell"),
            new BlockDoorbell(FabricBlockSettings.method_9630(class_2246.field_10075).method_22488()));

    public static final class_2248 RIDDLER_TROPHY = registerBlock(class_2960.method_43902("thematic", "riddler_trophy"),
            new BlockRiddlerTrophy(FabricBlockSettings.method_9630(class_2246.field_10171).method_22488()));

    /**
     * Three BlockPhoneBooth entries with the same field_10085 settings; the path is their only
     * difference.
     */
    public static final class_2248 METROPOLIS_PHONE_BOOTH = registerBlock(class_2960.method_43902("thematic", "metropolis_phone_booth"),
            new BlockPhoneBooth(FabricBlockSettings.method_9630(class_2246.field_10085).method_22488()));

    public static final class_2248 RED_PHONE_BOOTH = registerBlock(class_2960.method_43902("thematic", "red_phone_booth"),
            new BlockPhoneBooth(FabricBlockSettings.method_9630(class_2246.field_10085).method_22488()));

    public static final class_2248 PHONE_BOOTH = registerBlock(class_2960.method_43902("thematic", "phone_booth"),
            new BlockPhoneBooth(FabricBlockSettings.method_9630(class_2246.field_10085).method_22488()));

    public static final class_2248 MICROSCOPE = registerBlock(class_2960.method_43902("thematic", "microscope"),
            new BlockMicroscope(FabricBlockSettings.method_9630(class_2246.field_9978).method_22488()));

    public static final class_2248 VENT = registerBlock(class_2960.method_43902("thematic", "vent"),
            new BlockVent(FabricBlockSettings.method_9630(class_2246.field_10085).method_22488()));

    /**
     * Six BlockScaffold entries mirror the six cage scaffold stairs above, in the same sizes and
     * variants and with the same field_10085 plus method_22488.
     */
    public static final class_2248 CAGE_SCAFFOLD = registerBlock(class_2960.method_43902("thematic", "cage_scaffold"),
            new BlockScaffold(FabricBlockSettings.method_9630(class_2246.field_10085).method_22488()));

    public static final class_2248 NTH_CAGE_SCAFFOLD = registerBlock(class_2960.method_43902("thematic", "nth_cage_scaffold"),
            new BlockScaffold(FabricBlockSettings.method_9630(class_2246.field_10085).method_22488()));

    public static final class_2248 SMALL_CAGE_SCAFFOLD = registerBlock(class_2960.method_43902("thematic", "small_cage_scaffold"),
            new BlockScaffold(FabricBlockSettings.method_9630(class_2246.field_10085).method_22488()));

    public static final class_2248 SMALL_NTH_CAGE_SCAFFOLD = registerBlock(class_2960.method_43902("thematic", "small_nth_cage_scaffold"),
            new BlockScaffold(FabricBlockSettings.method_9630(class_2246.field_10085).method_22488()));

    public static final class_2248 MINI_CAGE_SCAFFOLD = registerBlock(class_2960.method_43902("thematic", "mini_cage_scaffold"),
            new BlockScaffold(FabricBlockSettings.method_9630(class_2246.field_10085).method_22488()));

    public static final class_2248 MINI_NTH_CAGE_SCAFFOLD = registerBlock(class_2960.method_43902("thematic", "mini_nth_cage_scaffold"),
            new BlockScaffold(FabricBlockSettings.method_9630(class_2246.field_10085).method_22488()));

    public static final class_2248 WALL_FAN = registerBlock(class_2960.method_43902("thematic", "wall_fan"),
            new BlockWallFan(FabricBlockSettings.method_9630(class_2246.field_10085).method_22488()));

    /**
     * BlockKandor copies field_10033 here; PHANTOM_ZONE_PROJECTOR reuses the class with
     * field_10085.
     */
    public static final class_2248 KANDOR = registerBlock(class_2960.method_43902("thematic", "kandor"),
            new BlockKandor(FabricBlockSettings.method_9630(class_2246.field_10033).method_22488()));

    public static final class_2248 CORPSE_PYRE = registerBlock(class_2960.method_43902("thematic", "corpse_pyre"),
            new BlockCorpsePyre(FabricBlockSettings.method_9630(class_2246.field_10161).method_22488()));

    /**
     * Same class and settings as CORPSE_PYRE, registered under the path "corpse_pyre2".
     */
    public static final class_2248 CORPSE_PYRE2 = registerBlock(class_2960.method_43902("thematic", "corpse_pyre2"),
            new BlockCorpsePyre(FabricBlockSettings.method_9630(class_2246.field_10161).method_22488()));

    public static final class_2248 PHANTOM_ZONE_PROJECTOR = registerBlock(class_2960.method_43902("thematic", "phantom_zone_projector"),
            new BlockKandor(FabricBlockSettings.method_9630(class_2246.field_10085).method_22488()));

    public static final class_2248 FRANKENSTEIN_EXPERIMENT = registerBlock(class_2960.method_43902("thematic", "frankenstein_experiment"),
            new BlockFrankensteinExperiment(FabricBlockSettings.method_9630(class_2246.field_10085).method_22488()));

    public static final class_2248 ARROW_DISPLAY = registerBlock(class_2960.method_43902("thematic", "arrow_display"),
            new BlockArrowDisplay(FabricBlockSettings.method_9630(class_2246.field_9975).method_22488()));

    /**
     * Copies field_10058 like RED_PHONE and PUNCHING_BAG.
     */
    public static final class_2248 FIRST_AID_KIT = registerBlock(class_2960.method_43902("thematic", "first_aid_kit"),
            new BlockFirstAidKit(FabricBlockSettings.method_9630(class_2246.field_10058).method_22488()));

    public static final class_2248 CALENDAR = registerBlock(class_2960.method_43902("thematic", "calendar"),
            new BlockPoster(FabricBlockSettings.method_9630(class_2246.field_10446).method_22488()));

    /**
     * A BlockPoster copying field_10085, unlike most posters, which copy field_10446.
     */
    public static final class_2248 ROUTE_SIGN = registerBlock(class_2960.method_43902("thematic", "route_sign"),
            new BlockPoster(FabricBlockSettings.method_9630(class_2246.field_10085).method_22488()));

    public static final class_2248 PIZZA_BOX = registerBlock(class_2960.method_43902("thematic", "pizza_box"),
            new BlockPizzaBox(FabricBlockSettings.method_9630(class_2246.field_10148).method_22488()));

    /**
     * GLOBE and ANTIQUE_GLOBE share class and field_10075 settings.
     */
    public static final class_2248 GLOBE = registerBlock(class_2960.method_43902("thematic", "globe"),
            new BlockGlobe(FabricBlockSettings.method_9630(class_2246.field_10075).method_22488()));

    public static final class_2248 ANTIQUE_GLOBE = registerBlock(class_2960.method_43902("thematic", "antique_globe"),
            new BlockGlobe(FabricBlockSettings.method_9630(class_2246.field_10075).method_22488()));

    public static final class_2248 COFFEE_MAKER = registerBlock(class_2960.method_43902("thematic", "coffee_maker"),
            new BlockCoffeeMaker(FabricBlockSettings.method_9630(class_2246.field_10153).method_22488()));


    public static final class_2248 COSMIC_TREADMILL = registerBlock(class_2960.method_43902("thematic", "cosmic_treadmill"),
            new BlockCosmicTreadmill(FabricBlockSettings.method_9630(class_2246.field_10085).method_22488()));

    public static final class_2248 BLENDER = registerBlock(class_2960.method_43902("thematic", "blender"),
            new BlockBlender(FabricBlockSettings.method_9630(class_2246.field_10153).method_22488()));

    /**
     * Another BlockCheckerboard reuse, copying field_10075.
     */
    public static final class_2248 SCOOBY_SNACKS = registerBlock(class_2960.method_43902("thematic", "scooby_snacks"),
            new BlockCheckerboard(FabricBlockSettings.method_9630(class_2246.field_10075).method_22488()));

    /**
     * The path is "scarecrow_block" while the field is SCARECROW; it copies field_10359 like
     * HAY_STACK.
     */
    public static final class_2248 SCARECROW = registerBlock(class_2960.method_43902("thematic", "scarecrow_block"),
            new BlockScarecrow(FabricBlockSettings.method_9630(class_2246.field_10359).method_22488()));

    public static final class_2248 TOASTER = registerBlock(class_2960.method_43902("thematic", "toaster"),
            new BlockToaster(FabricBlockSettings.method_9630(class_2246.field_10085).method_22488()));

    public static final class_2248 RETRO_COMPUTER = registerBlock(class_2960.method_43902("thematic", "retro_computer"),
            new BlockRetroComputer(FabricBlockSettings.method_9630(class_2246.field_10085).method_22488()));

    public static final class_2248 VINTAGE_DESK_LAMP = registerBlock(class_2960.method_43902("thematic", "vintage_desk_lamp"),
            new BlockVintageDeskLamp(FabricBlockSettings.method_9630(class_2246.field_10171).method_22488()));

    public static final class_2248 VINTAGE_COMPUTER = registerBlock(class_2960.method_43902("thematic", "vintage_computer"),
            new BlockVintageComputer(FabricBlockSettings.method_9630(class_2246.field_10085).method_22488()));

    /**
     * Poster copying field_10058.
     */
    public static final class_2248 JOKER_GRAFFITI = registerBlock(class_2960.method_43902("thematic", "joker_graffiti"),
            new BlockPoster(FabricBlockSettings.method_9630(class_2246.field_10058).method_22488()));

    public static final class_2248 COURT_MASK = registerBlock(class_2960.method_43902("thematic", "court_mask"),
            new BlockPoster(FabricBlockSettings.method_9630(class_2246.field_10153).method_22488()));

    /**
     * DARTBOARD and CLOCK both copy field_10458.
     */
    public static final class_2248 DARTBOARD = registerBlock(class_2960.method_43902("thematic", "dartboard"),
            new BlockDartboard(FabricBlockSettings.method_9630(class_2246.field_10458).method_22488()));

    public static final class_2248 CLOCK = registerBlock(class_2960.method_43902("thematic", "clock"),
            new BlockPoster(FabricBlockSettings.method_9630(class_2246.field_10458).method_22488()));

    /**
     * HEADPOOL and MIMIR share BlockHeadpool and field_10481.
     */
    public static final class_2248 HEADPOOL = registerBlock(class_2960.method_43902("thematic", "headpool"),
            new BlockHeadpool(FabricBlockSettings.method_9630(class_2246.field_10481).method_22488()));

    public static final class_2248 MIMIR = registerBlock(class_2960.method_43902("thematic", "mimir"),
            new BlockHeadpool(FabricBlockSettings.method_9630(class_2246.field_10481).method_22488()));

    /**
     * Five BlockWallLight entries follow, all copying field_10171 with method_22488; the path is
     * their only difference.
     */
    public static final class_2248 WALL_LIGHT = registerBlock(class_2960.method_43902("thematic", "wall_light"),
            new BlockWallLight(FabricBlockSettings.method_9630(class_2246.field_10171).method_22488()));

    public static final class_2248 DARK_WALL_LIGHT = registerBlock(class_2960.method_43902("thematic", "dark_wall_light"),
            new BlockWallLight(FabricBlockSettings.method_9630(class_2246.field_10171).method_22488()));

    public static final class_2248 DARK_QUARTZ_WALL_LIGHT = registerBlock(class_2960.method_43902("thematic", "dark_quartz_wall_light"),
            new BlockWallLight(FabricBlockSettings.method_9630(class_2246.field_10171).method_22488()));

    public static final class_2248 RED_WALL_LIGHT = registerBlock(class_2960.method_43902("thematic", "red_wall_light"),
            new BlockWallLight(FabricBlockSettings.method_9630(class_2246.field_10171).method_22488()));

    public static final class_2248 IMPERIAL_WALL_LIGHT = registerBlock(class_2960.method_43902("thematic", "imperial_wall_light"),
            new BlockWallLight(FabricBlockSettings.method_9630(class_2246.field_10171).method_22488()));

    public static final class_2248 WHEELCHAIR = registerBlock(class_2960.method_43902("thematic", "wheelchair"),
            new BlockWheelchair(FabricBlockSettings.method_9630(class_2246.field_10085).method_22488()));

    /**
     * Another BlockOakChair, copying field_10075 with method_22488.
     */
    public static final class_2248 WAKANDAN_THRONE = registerBlock(class_2960.method_43902("thematic", "wakandan_throne"),
            new BlockOakChair(FabricBlockSettings.method_9630(class_2246.field_10075).method_22488()));

    /**
     * Poster copying field_10166.
     */
    public static final class_2248 JASON_MASK = registerBlock(class_2960.method_43902("thematic", "jason_mask"),
            new BlockPoster(FabricBlockSettings.method_9630(class_2246.field_10166).method_22488()));

    public static final class_2248 RADIOACTIVE_SIGN = registerBlock(class_2960.method_43902("thematic", "radioactive_sign"),
            new BlockPoster(FabricBlockSettings.method_9630(class_2246.field_10446).method_22488()));

    // Large Paintings
    public static final class_2248 JL_PAINTING = registerBlock(class_2960.method_43902("thematic", "jl_painting"),
            new BlockWidePainting(FabricBlockSettings.method_9630(class_2246.field_10446).method_22488()));

    /**
     * Eight wide paintings share BlockWidePainting and field_10446; STRANGE_MAN_PAINTING sits
     * among them but is built as BlockCover with the same settings.
     */
    public static final class_2248 JSA_PAINTING = registerBlock(class_2960.method_43902("thematic", "jsa_painting"),
            new BlockWidePainting(FabricBlockSettings.method_9630(class_2246.field_10446).method_22488()));

    public static final class_2248 TITANS_PAINTING = registerBlock(class_2960.method_43902("thematic", "titans_painting"),
            new BlockWidePainting(FabricBlockSettings.method_9630(class_2246.field_10446).method_22488()));

    public static final class_2248 ARROWFAMILY_PAINTING = registerBlock(class_2960.method_43902("thematic", "arrowfamily_painting"),
            new BlockWidePainting(FabricBlockSettings.method_9630(class_2246.field_10446).method_22488()));

    public static final class_2248 BATFAMILY_PAINTING = registerBlock(class_2960.method_43902("thematic", "batfamily_painting"),
            new BlockWidePainting(FabricBlockSettings.method_9630(class_2246.field_10446).method_22488()));

    public static final class_2248 FANTASTIC4_PAINTING = registerBlock(class_2960.method_43902("thematic", "fantastic4_painting"),
            new BlockWidePainting(FabricBlockSettings.method_9630(class_2246.field_10446).method_22488()));

    /**
     * Built from BlockCover, not BlockWidePainting, though the name and settings match the
     * paintings around it.
     */
    public static final class_2248 STRANGE_MAN_PAINTING = registerBlock(class_2960.method_43902("thematic", "strange_man_painting"),
            new BlockCover(FabricBlockSettings.method_9630(class_2246.field_10446).method_22488()));

    public static final class_2248 X_MEN_PAINTING = registerBlock(class_2960.method_43902("thematic", "x_men_painting"),
            new BlockWidePainting(FabricBlockSettings.method_9630(class_2246.field_10446).method_22488()));

    public static final class_2248 AVENGERS_PAINTING = registerBlock(class_2960.method_43902("thematic", "avengers_painting"),
            new BlockWidePainting(FabricBlockSettings.method_9630(class_2246.field_10446).method_22488()));

    // Training blocks
    public static final class_2248 PUNCHING_BAG = registerBlock(class_2960.method_43902("thematic", "punching_bag"),
            new BlockPunchingBag(FabricBlockSettings.method_9630(class_2246.field_10058).method_22488()));

    /**
     * Copies field_10126, not used by other entries here.
     */
    public static final class_2248 SHOOTING_RANGE_TARGET = registerBlock(class_2960.method_43902("thematic", "shooting_range_target"),
            new BlockShootingRangeTarget(FabricBlockSettings.method_9630(class_2246.field_10126).method_22488()));

    // Misc blocks
    public static final class_2248 GRAVESTONE = registerBlock(class_2960.method_43902("thematic", "gravestone"),
            new BlockGravestone(FabricBlockSettings.method_9630(class_2246.field_10340).method_22488()));

    /**
     * Also chains method_9634 after method_22488, like the two newspaper entries.
     */
    public static final class_2248 HAY_STACK = registerBlock(class_2960.method_43902("thematic", "hay_stack"),
            new BlockHayBale(FabricBlockSettings.method_9630(class_2246.field_10359).method_22488().method_9634()));

    /**
     * Copies field_10381, not used elsewhere in this class.
     */
    public static final class_2248 CAR_WHEEL = registerBlock(class_2960.method_43902("thematic", "car_wheel"),
            new BlockCarWheel(FabricBlockSettings.method_9630(class_2246.field_10381).method_22488()));

    // Ore Blocks
    public static final BasicBlock RUBY_ORE = new BasicBlock("ruby_ore", FabricBlockSettings.create().requiresTool()
            .hardness(2.0F), class_6019.method_35017(3, 7));

    /**
     * The ore entries are BasicBlock instances made from a path string, settings from
     * create().requiresTool().hardness(2.0F) and a class_6019.method_35017 range; this class
     * passes none of them to a registerBlock overload, and each field keeps the BasicBlock type.
     */
    public static final BasicBlock DEEPSLATE_RUBY_ORE = new BasicBlock("deepslate_ruby_ore", FabricBlockSettings.create().requiresTool()
            .hardness(2.0F), class_6019.method_35017(3, 7));

    public static final BasicBlock KRYPTONITE_ORE = new BasicBlock("kryptonite_ore", FabricBlockSettings.create().requiresTool()
            .hardness(2.0F), class_6019.method_35017(3, 7));

    /**
     * Every ore, stone and deepslate alike, gets method_35017(3, 7), so the two bounds are 3 and 7
     * throughout.
     */
    public static final BasicBlock DEEPSLATE_KRYPTONITE_ORE = new BasicBlock("deepslate_kryptonite_ore", FabricBlockSettings.create().requiresTool()
            .hardness(2.0F), class_6019.method_35017(3, 7));

    public static final BasicBlock TITANIUM_ORE = new BasicBlock("titanium_ore", FabricBlockSettings.create().requiresTool()
            .hardness(2.0F), class_6019.method_35017(3, 7));

    public static final BasicBlock DEEPSLATE_TITANIUM_ORE = new BasicBlock("deepslate_titanium_ore", FabricBlockSettings.create().requiresTool()
            .hardness(2.0F), class_6019.method_35017(3, 7));

    public static final BasicBlock NTH_ORE = new BasicBlock("nth_ore", FabricBlockSettings.create().requiresTool()
            .hardness(2.0F), class_6019.method_35017(3, 7));

    public static final BasicBlock DEEPSLATE_NTH_ORE = new BasicBlock("deepslate_nth_ore", FabricBlockSettings.create().requiresTool()
            .hardness(2.0F), class_6019.method_35017(3, 7));

    /**
     * Vibranium has one ore entry and no deepslate variant, unlike ruby, kryptonite, titanium and
     * nth.
     */
    public static final BasicBlock VIBRANIUM_ORE = new BasicBlock("vibranium_ore", FabricBlockSettings.create().requiresTool()
            .hardness(2.0F), class_6019.method_35017(3, 7));

    /**
     * Same settings as the ores but method_35017(0, 0), so both bounds of its range are 0.
     */
    public static final BasicBlock LIMESTONE = new BasicBlock("limestone", FabricBlockSettings.create().requiresTool()
            .hardness(2.0F), class_6019.method_35017(0, 0));

    /**
     * Each feature key is built by class_5321.method_29179 from class_7924.field_41245 and a
     * "thematic" identifier; a key only names an entry, and init() is what uses these seven.
     */
    public static final class_5321<class_6796> ORE_TITANIUM = class_5321.method_29179(
            class_7924.field_41245, class_2960.method_43902("thematic", "ore_titanium"));

    public static final class_5321<class_6796> ORE_RUBY = class_5321.method_29179(
            class_7924.field_41245, class_2960.method_43902("thematic", "ore_ruby"));

    public static final class_5321<class_6796> ORE_NTH = class_5321.method_29179(
            class_7924.field_41245, class_2960.method_43902("thematic", "ore_nth"));

    /**
     * The key path "ore_krypt" differs from the block path "kryptonite_ore", so a lookup by one
     * name will not find the other.
     */
    public static final class_5321<class_6796> ORE_KRYPT = class_5321.method_29179(
            class_7924.field_41245, class_2960.method_43902("thematic", "ore_krypt"));

    public static final class_5321<class_6796> ORE_VIBRANIUM = class_5321.method_29179(
            class_7924.field_41245, class_2960.method_43902("thematic", "ore_vibranium"));

    /**
     * Limestone has two keys, upper and lower, where each ore has one key covering both its stone
     * and deepslate blocks.
     */
    public static final class_5321<class_6796> ORE_LIMESTONE_UPPER = class_5321.method_29179(
            class_7924.field_41245, class_2960.method_43902("thematic", "ore_limestone_upper"));

    public static final class_5321<class_6796> ORE_LIMESTONE_LOWER = class_5321.method_29179(
            class_7924.field_41245, class_2960.method_43902("thematic", "ore_limestone_lower"));


    // Speed Force Blocks
    public static final BasicBlock COSMIC_DEBRIS_BLOCK = new BasicBlock("cosmic_debris_block", FabricBlockSettings.create().requiresTool()
            .hardness(2.0F), class_6019.method_35017(3, 7));

    /**
     * Settings copy field_9987, shared with WAVE_SPAWNER, and add a method_9631 function returning
     * 15 for every state; the range is method_35017(3, 7), and no feature key refers to it.
     */
    public static final BasicBlock SPEED_FORCE_BLOCK = new BasicBlock("speed_force_block", FabricBlockSettings.method_9630(class_2246.field_9987)
            .method_9631(state -> 15), class_6019.method_35017(3, 7));

    /**
     * Identical in settings and range to SPEED_FORCE_BLOCK; only the path string differs.
     */
    public static final BasicBlock SPEED_FORCE_FLOOR = new BasicBlock("speed_force_floor", FabricBlockSettings.method_9630(class_2246.field_9987)
            .method_9631(state -> 15), class_6019.method_35017(3, 7));

    /**
     * Builds the identifier from the fixed namespace "thematic" and the given path, so
     * "batman_statue" becomes thematic:batman_statue before registration.
     */
    private static class_2248 registerBlock(String id, class_2248 block) {
        // Returns whatever class_2378.method_10230 returns, and the field initializers above store
        // that return value as the field.
        return class_2378.method_10230(class_7923.field_41175, class_2960.method_43902("thematic", id), block);
    }

    /**
     * Unlike the private overload, this takes a finished identifier and adds no namespace, so
     * callers choose it; every call in this class passes a "thematic" identifier.
     */
    public static class_2248 registerBlock(class_2960 identifier, class_2248 block) {
        return class_2378.method_10230(class_7923.field_41175, identifier, block);
    }

    /**
     * Static initializers run in textual order, so this list is still null while every block field
     * above is being built; registerBlock(ThematicBlock) can add to it only after that point.
     */
    public static ArrayList<ThematicBlock> blocks = new ArrayList<>();

    /**
     * Appends as given, with no check for null or duplicates; a block passed twice appears twice,
     * and list order is call order.
     */
    public static void registerBlock(ThematicBlock block) {
        blocks.add(block);
    }

    /**
     * Calling this static method first initializes the class if that has not happened yet, so
     * every block above is registered before the first addFeature runs.
     */
    public static void init() {
        // Each call adds a feature key to biomes matched by BiomeSelectors.foundInOverworld() at
        // step class_2893.class_2895.field_13176; all seven calls use the same selector and step.
        BiomeModifications.addFeature(
                BiomeSelectors.foundInOverworld(),
                class_2893.class_2895.field_13176,
                ORE_RUBY);

        BiomeModifications.addFeature(
                BiomeSelectors.foundInOverworld(),
                class_2893.class_2895.field_13176,
                ORE_TITANIUM);

        BiomeModifications.addFeature(
                BiomeSelectors.foundInOverworld(),
                class_2893.class_2895.field_13176,
                ORE_NTH);

        // Adds ORE_KRYPT; the deepslate variants have no key of their own, so any deepslate
        // placement must come from what these keys name.
        BiomeModifications.addFeature(
                BiomeSelectors.foundInOverworld(),
                class_2893.class_2895.field_13176,
                ORE_KRYPT);

        BiomeModifications.addFeature(
                BiomeSelectors.foundInOverworld(),
                class_2893.class_2895.field_13176,
                ORE_VIBRANIUM);

        // The lower limestone key is added before the upper one; these are two separate additions
        // under the same selector and step.
        BiomeModifications.addFeature(BiomeSelectors.foundInOverworld(),
                class_2893.class_2895.field_13176,
                ORE_LIMESTONE_LOWER);

        BiomeModifications.addFeature(
                BiomeSelectors.foundInOverworld(),
                class_2893.class_2895.field_13176,
                ORE_LIMESTONE_UPPER);

        // The new instance is discarded, so its constructor is its only effect, and that
        // constructor runs after all seven features have been added.
        new ThematicBlockTags();
    }
    /**
     * Returns the blocks field itself, not a copy, so changes made through the result are seen by
     * every other holder of the list.
     */
    public static ArrayList<ThematicBlock> getBlocks() {
        return blocks;
    }
}
