/*
 * Builds one item object for each block taken from BlockRegistry, registers it, and keeps the
 * registered result in a public static final field so other code can read it directly. All of this
 * work runs in static field initializers, which Java executes once, top to bottom, when the class
 * is first initialized. The empty init method is a call whose only effect is to force that
 * initialization. The ten entries at the top go through the private registerBlockItem helper,
 * which calls class_2378.method_10230 on class_7923.field_41178. Every later entry goes through
 * ItemRegistry.registerItem, and both routes build their names with the id helper in the
 * "thematic" namespace.
 */
package bond.thematic.mod.block.item;

import bond.thematic.api.registries.block.BlockItemNoGlint;
import bond.thematic.api.registries.block.BlockRegistry;
import bond.thematic.api.registries.block.ThematicBlockItem;
import bond.thematic.api.registries.item.ItemRegistry;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * The class holds only static state: it has no instance fields and no constructor logic, so
 * nothing depends on creating an instance. Types such as BlockItemGeneric, BlockItemGadgetBench
 * and BlockItemWaveSpawner appear without imports, so Java resolves them in this same package,
 * bond.thematic.mod.block.item. ThematicBlockItem and BlockItemNoGlint come from the imported api
 * package instead. Every field is final and assigned exactly once, by its own initializer, so the
 * stored value is whatever the registration call returned.
 */
public class ThematicBlockItems {

    /**
     * Statue entries pass the path string twice: once to registerBlockItem as the registry key,
     * and once through id into the ThematicBlockItem constructor. The two literals must be kept
     * equal by hand; changing only one makes the key differ from the identifier the item holds.
     * For "superman_statue", both become namespace thematic, path superman_statue. No
     * class_1792.class_1793 settings object is passed here, unlike every entry from ARROW_BENCH
     * onward, so any settings these items get come from inside ThematicBlockItem.
     */
    public static final class_1747 SUPERMAN_STATUE = registerBlockItem("superman_statue",
            new ThematicBlockItem(BlockRegistry.SUPERMAN_STATUE, id("superman_statue")));
    /**
     * Java evaluates static initializers in textual order, so this registration runs only after
     * SUPERMAN_STATUE's call has returned. If any earlier call throws, this entry and every one
     * after it never run.
     */
    public static final class_1747 BATMAN_STATUE = registerBlockItem("batman_statue",
            new ThematicBlockItem(BlockRegistry.BATMAN_STATUE, id("batman_statue")));
    /**
     * Reading a BlockRegistry field triggers BlockRegistry's class initialization the first time,
     * so its blocks are built before the first item here wraps one. The single exception is a
     * circular start: if BlockRegistry's own initializer touched this class, Java would hand back
     * BlockRegistry fields that are still unassigned, and the constructors here would receive
     * null. BlockRegistry's static code must therefore not reach into ThematicBlockItems.
     */
    public static final class_1747 WONDER_WOMAN_STATUE = registerBlockItem("wonder_woman_statue",
            new ThematicBlockItem(BlockRegistry.WONDER_WOMAN_STATUE, id("wonder_woman_statue")));
    public static final class_1747 FLASH_STATUE = registerBlockItem("flash_statue",
            new ThematicBlockItem(BlockRegistry.FLASH_STATUE, id("flash_statue")));
    /**
     * The field stem, the BlockRegistry field and the path all share one name.
     * GREEN_LANTERN_STATUE reads BlockRegistry.GREEN_LANTERN_STATUE and registers path
     * green_lantern_statue. Adding a statue means extending all three consistently, since nothing
     * here derives one from another.
     */
    public static final class_1747 GREEN_LANTERN_STATUE = registerBlockItem("green_lantern_statue",
            new ThematicBlockItem(BlockRegistry.GREEN_LANTERN_STATUE, id("green_lantern_statue")));
    public static final class_1747 AQUAMAN_STATUE = registerBlockItem("aquaman_statue",
            new ThematicBlockItem(BlockRegistry.AQUAMAN_STATUE, id("aquaman_statue")));
    public static final class_1747 HAWKGIRL_STATUE = registerBlockItem("hawkgirl_statue",
            new ThematicBlockItem(BlockRegistry.HAWKGIRL_STATUE, id("hawkgirl_statue")));
    /**
     * The path keeps every underscore of the lowercased field name. MARTIAN_MANHUNTER_STATUE
     * becomes martian_manhunter_statue, not a shortened or hyphenated form.
     */
    public static final class_1747 MARTIAN_MANHUNTER_STATUE = registerBlockItem("martian_manhunter_statue",
            new ThematicBlockItem(BlockRegistry.MARTIAN_MANHUNTER_STATUE, id("martian_manhunter_statue")));
    public static final class_1747 GREEN_ARROW_STATUE = registerBlockItem("green_arrow_statue",
            new ThematicBlockItem(BlockRegistry.GREEN_ARROW_STATUE, id("green_arrow_statue")));
    /**
     * This is the last of the ten registerBlockItem entries. From the next field onward the call
     * is ItemRegistry.registerItem, which takes the item first and the identifier second, the
     * reverse of registerBlockItem's order (name first, then item). Moving a line between the two
     * styles needs its arguments reordered, not just the method name changed.
     */
    public static final class_1747 BLACK_CANARY_STATUE = registerBlockItem("black_canary_statue",
            new ThematicBlockItem(BlockRegistry.BLACK_CANARY_STATUE, id("black_canary_statue")));

    /**
     * From here on, each entry builds its item with a fresh new class_1792.class_1793(). No two
     * items share a settings object, so a call chained onto one entry's settings, as
     * WILLPOWER_BATTERY does, cannot affect another. ARROW_BENCH uses BlockItemGeneric, while the
     * other benches below each get a class of their own.
     */
    public static final class_1747 ARROW_BENCH = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.ARROW_BENCH, new class_1792.class_1793()),id("arrow_bench"));
    /**
     * GADGET_BENCH, AMMO_BENCH and SUIT_BENCH each use a dedicated class from this package rather
     * than BlockItemGeneric. Their arguments have exactly the same form as ARROW_BENCH's, so
     * whatever sets these items apart lives entirely in those classes, not in this line.
     */
    public static final class_1747 GADGET_BENCH = ItemRegistry.registerItem(new BlockItemGadgetBench(BlockRegistry.GADGET_BENCH, new class_1792.class_1793()),id("gadget_bench"));
    public static final class_1747 AMMO_BENCH = ItemRegistry.registerItem(new BlockItemAmmoBench(BlockRegistry.AMMO_BENCH, new class_1792.class_1793()),id("ammo_bench"));
    public static final class_1747 SUIT_BENCH = ItemRegistry.registerItem(new BlockItemSuitBench(BlockRegistry.SUIT_BENCH, new class_1792.class_1793()),id("suit_bench"));
    /**
     * ARCADE_MACHINE and GHOSTBUSTERS follow the bench pattern: each has its own item class. Both
     * constructors take the same two-argument shape, the block from BlockRegistry and a default
     * settings object.
     */
    public static final class_1747 ARCADE_MACHINE = ItemRegistry.registerItem(new BlockItemArcadeMachine(BlockRegistry.ARCADE_MACHINE, new class_1792.class_1793()),id("arcade_machine"));
    public static final class_1747 GHOSTBUSTERS = ItemRegistry.registerItem(new BlockItemGhostbusters(BlockRegistry.GHOSTBUSTERS, new class_1792.class_1793()),id("ghostbusters"));

    /**
     * The two holocrons use separate classes, BlockItemJediHolocron and BlockItemSithHolocron,
     * even though their construction is identical. CASH_REGISTER, on the next lines, returns to
     * BlockItemGeneric.
     */
    public static final class_1747 JEDI_HOLOCRON = ItemRegistry.registerItem(new BlockItemJediHolocron(BlockRegistry.JEDI_HOLOCRON, new class_1792.class_1793()),id("jedi_holocron"));
    public static final class_1747 SITH_HOLOCRON = ItemRegistry.registerItem(new BlockItemSithHolocron(BlockRegistry.SITH_HOLOCRON, new class_1792.class_1793()),id("sith_holocron"));
    public static final class_1747 CASH_REGISTER = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.CASH_REGISTER, new class_1792.class_1793()),id("cash_register"));

    /**
     * The sixteen couch entries, from WHITE_COUCH through PINK_COUCH, all use BlockItemGeneric and
     * differ only in the colour prefix. For example, LIGHT_GRAY_COUCH reads
     * BlockRegistry.LIGHT_GRAY_COUCH and registers path light_gray_couch. A new colour needs a
     * matching BlockRegistry field and a path written with the same stem.
     */
    public static final class_1747 WHITE_COUCH = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.WHITE_COUCH, new class_1792.class_1793()),id("white_couch"));
    public static final class_1747 GRAY_COUCH = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.GRAY_COUCH, new class_1792.class_1793()),id("gray_couch"));
    public static final class_1747 LIGHT_GRAY_COUCH = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.LIGHT_GRAY_COUCH, new class_1792.class_1793()),id("light_gray_couch"));
    public static final class_1747 BLACK_COUCH = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.BLACK_COUCH, new class_1792.class_1793()),id("black_couch"));
    /**
     * Registration order here is white, gray, light gray, black, brown, then the warm colours.
     * This differs from the glass slab and stair runs below, which put light gray before gray.
     * Each run keeps its own order, and nothing in this file depends on the sequence matching
     * across runs.
     */
    public static final class_1747 BROWN_COUCH = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.BROWN_COUCH, new class_1792.class_1793()),id("brown_couch"));
    public static final class_1747 RED_COUCH = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.RED_COUCH, new class_1792.class_1793()),id("red_couch"));
    public static final class_1747 ORANGE_COUCH = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.ORANGE_COUCH, new class_1792.class_1793()),id("orange_couch"));
    public static final class_1747 YELLOW_COUCH = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.YELLOW_COUCH, new class_1792.class_1793()),id("yellow_couch"));
    public static final class_1747 LIME_COUCH = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.LIME_COUCH, new class_1792.class_1793()),id("lime_couch"));
    public static final class_1747 GREEN_COUCH = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.GREEN_COUCH, new class_1792.class_1793()),id("green_couch"));
    public static final class_1747 CYAN_COUCH = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.CYAN_COUCH, new class_1792.class_1793()),id("cyan_couch"));
    public static final class_1747 LIGHT_BLUE_COUCH = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.LIGHT_BLUE_COUCH, new class_1792.class_1793()),id("light_blue_couch"));
    /**
     * The colour name stays as written even when it has two words. LIGHT_BLUE_COUCH becomes
     * light_blue_couch, so two-word colours carry an inner underscore in the path.
     */
    public static final class_1747 BLUE_COUCH = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.BLUE_COUCH, new class_1792.class_1793()),id("blue_couch"));
    public static final class_1747 PURPLE_COUCH = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.PURPLE_COUCH, new class_1792.class_1793()),id("purple_couch"));
    public static final class_1747 MAGENTA_COUCH = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.MAGENTA_COUCH, new class_1792.class_1793()),id("magenta_couch"));
    public static final class_1747 PINK_COUCH = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.PINK_COUCH, new class_1792.class_1793()),id("pink_couch"));
    /**
     * PARK_BENCH sits after the couches but follows their pattern exactly: BlockItemGeneric,
     * default settings, and a path equal to the lowercased field name.
     */
    public static final class_1747 PARK_BENCH = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.PARK_BENCH, new class_1792.class_1793()),id("park_bench"));

    public static final class_1747 OAK_CHAIR = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.OAK_CHAIR, new class_1792.class_1793()),id("oak_chair"));
    public static final class_1747 OAK_TABLE = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.OAK_TABLE, new class_1792.class_1793()),id("oak_table"));
    public static final class_1747 OAK_BENCH = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.OAK_BENCH, new class_1792.class_1793()),id("oak_bench"));
    public static final class_1747 OAK_CRATE = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.OAK_CRATE, new class_1792.class_1793()),id("oak_crate"));
    public static final class_1747 SPRUCE_CHAIR = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.SPRUCE_CHAIR, new class_1792.class_1793()),id("spruce_chair"));
    public static final class_1747 SPRUCE_TABLE = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.SPRUCE_TABLE, new class_1792.class_1793()),id("spruce_table"));
    public static final class_1747 SPRUCE_BENCH = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.SPRUCE_BENCH, new class_1792.class_1793()),id("spruce_bench"));
    public static final class_1747 SPRUCE_CRATE = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.SPRUCE_CRATE, new class_1792.class_1793()),id("spruce_crate"));
    /**
     * Within each species block the path is species + "_" + piece. BIRCH_TABLE, for instance,
     * registers birch_table. Keep the four-piece order when adding a species so the runs stay easy
     * to scan against BlockRegistry.
     */
    public static final class_1747 BIRCH_CHAIR = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.BIRCH_CHAIR, new class_1792.class_1793()),id("birch_chair"));
    public static final class_1747 BIRCH_TABLE = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.BIRCH_TABLE, new class_1792.class_1793()),id("birch_table"));
    public static final class_1747 BIRCH_BENCH = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.BIRCH_BENCH, new class_1792.class_1793()),id("birch_bench"));
    public static final class_1747 BIRCH_CRATE = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.BIRCH_CRATE, new class_1792.class_1793()),id("birch_crate"));
    public static final class_1747 JUNGLE_CHAIR = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.JUNGLE_CHAIR, new class_1792.class_1793()),id("jungle_chair"));
    public static final class_1747 JUNGLE_TABLE = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.JUNGLE_TABLE, new class_1792.class_1793()),id("jungle_table"));
    public static final class_1747 JUNGLE_BENCH = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.JUNGLE_BENCH, new class_1792.class_1793()),id("jungle_bench"));
    public static final class_1747 JUNGLE_CRATE = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.JUNGLE_CRATE, new class_1792.class_1793()),id("jungle_crate"));
    public static final class_1747 ACACIA_CHAIR = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.ACACIA_CHAIR, new class_1792.class_1793()),id("acacia_chair"));
    public static final class_1747 ACACIA_TABLE = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.ACACIA_TABLE, new class_1792.class_1793()),id("acacia_table"));
    public static final class_1747 ACACIA_BENCH = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.ACACIA_BENCH, new class_1792.class_1793()),id("acacia_bench"));
    public static final class_1747 ACACIA_CRATE = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.ACACIA_CRATE, new class_1792.class_1793()),id("acacia_crate"));
    /**
     * A two-word species keeps its underscore in front of the piece name. DARK_OAK_CHAIR registers
     * dark_oak_chair, and DARK_OAK_CRATE registers dark_oak_crate.
     */
    public static final class_1747 DARK_OAK_CHAIR = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.DARK_OAK_CHAIR, new class_1792.class_1793()),id("dark_oak_chair"));
    public static final class_1747 DARK_OAK_TABLE = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.DARK_OAK_TABLE, new class_1792.class_1793()),id("dark_oak_table"));
    public static final class_1747 DARK_OAK_BENCH = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.DARK_OAK_BENCH, new class_1792.class_1793()),id("dark_oak_bench"));
    public static final class_1747 DARK_OAK_CRATE = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.DARK_OAK_CRATE, new class_1792.class_1793()),id("dark_oak_crate"));
    public static final class_1747 MANGROVE_CHAIR = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.MANGROVE_CHAIR, new class_1792.class_1793()),id("mangrove_chair"));
    public static final class_1747 MANGROVE_TABLE = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.MANGROVE_TABLE, new class_1792.class_1793()),id("mangrove_table"));
    public static final class_1747 MANGROVE_BENCH = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.MANGROVE_BENCH, new class_1792.class_1793()),id("mangrove_bench"));
    public static final class_1747 MANGROVE_CRATE = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.MANGROVE_CRATE, new class_1792.class_1793()),id("mangrove_crate"));
    public static final class_1747 CHERRY_CHAIR = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.CHERRY_CHAIR, new class_1792.class_1793()),id("cherry_chair"));
    public static final class_1747 CHERRY_TABLE = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.CHERRY_TABLE, new class_1792.class_1793()),id("cherry_table"));
    public static final class_1747 CHERRY_BENCH = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.CHERRY_BENCH, new class_1792.class_1793()),id("cherry_bench"));
    public static final class_1747 CHERRY_CRATE = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.CHERRY_CRATE, new class_1792.class_1793()),id("cherry_crate"));
    public static final class_1747 BAMBOO_CHAIR = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.BAMBOO_CHAIR, new class_1792.class_1793()),id("bamboo_chair"));
    public static final class_1747 BAMBOO_TABLE = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.BAMBOO_TABLE, new class_1792.class_1793()),id("bamboo_table"));
    public static final class_1747 BAMBOO_BENCH = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.BAMBOO_BENCH, new class_1792.class_1793()),id("bamboo_bench"));
    public static final class_1747 BAMBOO_CRATE = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.BAMBOO_CRATE, new class_1792.class_1793()),id("bamboo_crate"));
    /**
     * The crimson and warped sets use the same four-piece pattern and BlockItemGeneric as the
     * overworld woods. The file gives them no distinct item class or settings.
     */
    public static final class_1747 CRIMSON_CHAIR = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.CRIMSON_CHAIR, new class_1792.class_1793()),id("crimson_chair"));
    public static final class_1747 CRIMSON_TABLE = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.CRIMSON_TABLE, new class_1792.class_1793()),id("crimson_table"));
    public static final class_1747 CRIMSON_BENCH = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.CRIMSON_BENCH, new class_1792.class_1793()),id("crimson_bench"));
    public static final class_1747 CRIMSON_CRATE = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.CRIMSON_CRATE, new class_1792.class_1793()),id("crimson_crate"));
    public static final class_1747 WARPED_CHAIR = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.WARPED_CHAIR, new class_1792.class_1793()),id("warped_chair"));
    public static final class_1747 WARPED_TABLE = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.WARPED_TABLE, new class_1792.class_1793()),id("warped_table"));
    public static final class_1747 WARPED_BENCH = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.WARPED_BENCH, new class_1792.class_1793()),id("warped_bench"));
    public static final class_1747 WARPED_CRATE = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.WARPED_CRATE, new class_1792.class_1793()),id("warped_crate"));
    /**
     * DESK_CHAIR, MODERN_CHAIR, MODERN_TABLE, MODERN_BENCH, IRON_CRATE and OFFICE_CHAIR are
     * standalone entries that do not follow the four-piece species layout. Each path still equals
     * its lowercased field name, for example modern_bench.
     */
    public static final class_1747 DESK_CHAIR = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.DESK_CHAIR, new class_1792.class_1793()),id("desk_chair"));
    public static final class_1747 MODERN_CHAIR = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.MODERN_CHAIR, new class_1792.class_1793()),id("modern_chair"));
    public static final class_1747 MODERN_TABLE = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.MODERN_TABLE, new class_1792.class_1793()),id("modern_table"));
    public static final class_1747 MODERN_BENCH = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.MODERN_BENCH, new class_1792.class_1793()),id("modern_bench"));
    public static final class_1747 IRON_CRATE = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.IRON_CRATE, new class_1792.class_1793()),id("iron_crate"));
    public static final class_1747 OFFICE_CHAIR = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.OFFICE_CHAIR, new class_1792.class_1793()),id("office_chair"));
    /**
     * DINER_STOOL, DINER_BOOTH and NIGHTSTAND use BlockItemGeneric like the furniture above. Their
     * paths are diner_stool, diner_booth and nightstand.
     */
    public static final class_1747 DINER_STOOL = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.DINER_STOOL, new class_1792.class_1793()),id("diner_stool"));
    public static final class_1747 DINER_BOOTH = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.DINER_BOOTH, new class_1792.class_1793()),id("diner_booth"));
    public static final class_1747 NIGHTSTAND = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.NIGHTSTAND, new class_1792.class_1793()),id("nightstand"));

    /**
     * ONE_WAY_GLASS and HEART_RATE_MONITOR, and after them FROSTED_GLASS and POWER_DAMPENER, are
     * all BlockItemGeneric. WAVE_SPAWNER, just below, is the one entry in this group that has a
     * dedicated class.
     */
    public static final class_1747 ONE_WAY_GLASS = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.ONE_WAY_GLASS, new class_1792.class_1793()),id("one_way_glass"));
    public static final class_1747 HEART_RATE_MONITOR = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.HEART_RATE_MONITOR, new class_1792.class_1793()),id("heart_rate_monitor"));

    public static final class_1747 FROSTED_GLASS = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.FROSTED_GLASS, new class_1792.class_1793()),id("frosted_glass"));
    public static final class_1747 POWER_DAMPENER = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.POWER_DAMPENER, new class_1792.class_1793()),id("power_dampener"));
    /**
     * WAVE_SPAWNER gets BlockItemWaveSpawner from this package. Its arguments match the generic
     * entries, so any special behaviour comes from that class alone.
     */
    public static final class_1747 WAVE_SPAWNER = ItemRegistry.registerItem(new BlockItemWaveSpawner(BlockRegistry.WAVE_SPAWNER, new class_1792.class_1793()),id("wave_spawner"));

    /**
     * COMPUTER uses BlockItemGeneric. BATCOMPUTER, RETRO_COMPUTER and VINTAGE_COMPUTER further
     * down use plain class_1747 instead, so the computer blocks do not share one item class.
     */
    public static final class_1747 COMPUTER = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.COMPUTER, new class_1792.class_1793()),id("computer"));

    public static final class_1747 STRANGE_IDOL = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.STRANGE_IDOL, new class_1792.class_1793()),id("strange_idol"));

    public static final class_1747 VAULTBOY = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.VAULTBOY, new class_1792.class_1793()),id("vaultboy"));

    /**
     * TV and TV_LARGE are separate entries with paths tv and tv_large. The size is a suffix after
     * the base name, unlike the colour prefixes on couches and glass.
     */
    public static final class_1747 TV = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.TV, new class_1792.class_1793()),id("tv"));

    public static final class_1747 TV_LARGE = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.TV_LARGE, new class_1792.class_1793()),id("tv_large"));

    public static final class_1747 POOL_TABLE = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.POOL_TABLE, new class_1792.class_1793()),id("pool_table"));

    public static final class_1747 CHECKER_BOARD = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.CHECKER_BOARD, new class_1792.class_1793()),id("checker_board"));

    /**
     * CARD_DECK and PLAYING_CARDS are separate BlockItemGeneric entries backed by separate
     * BlockRegistry fields. Each carries its own registered path.
     */
    public static final class_1747 CARD_DECK = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.CARD_DECK, new class_1792.class_1793()),id("card_deck"));
    public static final class_1747 PLAYING_CARDS = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.PLAYING_CARDS, new class_1792.class_1793()),id("playing_cards"));
    /**
     * GRANDFATHER_CLOCK is the first entry built with class_1747 itself rather than a subclass.
     * LARGE_BOOKSHELF also uses class_1747, while LARGE_BOOKSHELF_B uses BlockItemGeneric, so
     * these two related blocks get different item classes. Whether to construct class_1747
     * directly or a subclass is the main per-entry choice this file makes.
     */
    public static final class_1747 GRANDFATHER_CLOCK = ItemRegistry.registerItem(new class_1747(BlockRegistry.GRANDFATHER_CLOCK, new class_1792.class_1793()),id("grandfather_clock"));
    public static final class_1747 LARGE_BOOKSHELF = ItemRegistry.registerItem(new class_1747(BlockRegistry.LARGE_BOOKSHELF, new class_1792.class_1793()),id("large_bookshelf"));
    /**
     * The variant letter becomes part of the path: LARGE_BOOKSHELF_B registers large_bookshelf_b.
     */
    public static final class_1747 LARGE_BOOKSHELF_B = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.LARGE_BOOKSHELF_B, new class_1792.class_1793()),id("large_bookshelf_b"));
    public static final class_1747 RETRO_JUKEBOX = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.RETRO_JUKEBOX, new class_1792.class_1793()),id("retro_jukebox"));
    public static final class_1747 VINTAGE_RADIO = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.VINTAGE_RADIO, new class_1792.class_1793()),id("vintage_radio"));
    public static final class_1747 VINTAGE_TV = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.VINTAGE_TV, new class_1792.class_1793()),id("vintage_tv"));

    /**
     * TOOLBOX and CORKBOARD use class_1747 directly. RUBIKS_CUBE, SWORD_DISPLAY and
     * THE_IRON_THRONE, after them, go back to BlockItemGeneric.
     */
    public static final class_1747 TOOLBOX = ItemRegistry.registerItem(new class_1747(BlockRegistry.TOOLBOX, new class_1792.class_1793()),id("toolbox"));

    public static final class_1747 CORKBOARD = ItemRegistry.registerItem(new class_1747(BlockRegistry.CORKBOARD, new class_1792.class_1793()),id("corkboard"));

    public static final class_1747 RUBIKS_CUBE = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.RUBIKS_CUBE, new class_1792.class_1793()),id("rubiks_cube"));

    public static final class_1747 SWORD_DISPLAY = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.SWORD_DISPLAY, new class_1792.class_1793()),id("sword_display"));
    /**
     * The leading article stays in the path: THE_IRON_THRONE registers the_iron_throne.
     */
    public static final class_1747 THE_IRON_THRONE = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.THE_IRON_THRONE, new class_1792.class_1793()),id("the_iron_throne"));

    /**
     * BATCOMPUTER, BAT_SIGNAL, COWL_DISPLAY and FATE_DISPLAY all use plain class_1747.
     * DISPLAY_STAND, DISPLAY_CASE and FUNKO_DISPLAY, just below, use BlockItemGeneric, so the
     * display-type blocks are split between the two forms.
     */
    public static final class_1747 BATCOMPUTER = ItemRegistry.registerItem(new class_1747(BlockRegistry.BATCOMPUTER, new class_1792.class_1793()),id("batcomputer"));
    public static final class_1747 BAT_SIGNAL = ItemRegistry.registerItem(new class_1747(BlockRegistry.BAT_SIGNAL, new class_1792.class_1793()),id("bat_signal"));
    public static final class_1747 COWL_DISPLAY = ItemRegistry.registerItem(new class_1747(BlockRegistry.COWL_DISPLAY, new class_1792.class_1793()),id("cowl_display"));

    public static final class_1747 FATE_DISPLAY = ItemRegistry.registerItem(new class_1747(BlockRegistry.FATE_DISPLAY, new class_1792.class_1793()),id("fate_display"));

    public static final class_1747 DISPLAY_STAND = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.DISPLAY_STAND, new class_1792.class_1793()),id("display_stand"));
    public static final class_1747 DISPLAY_CASE = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.DISPLAY_CASE, new class_1792.class_1793()),id("display_case"));
    public static final class_1747 FUNKO_DISPLAY = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.FUNKO_DISPLAY, new class_1792.class_1793()),id("funko_display"));

    /**
     * From JARRO through FIRST_AID_KIT and beyond, entries use class_1747 directly with default
     * settings. Their paths equal the lowercased field names, for example wet_floor_sign and
     * security_camera.
     */
    public static final class_1747 JARRO = ItemRegistry.registerItem(new class_1747(BlockRegistry.JARRO, new class_1792.class_1793()),id("jarro"));

    public static final class_1747 COOKIE_JAR = ItemRegistry.registerItem(new class_1747(BlockRegistry.COOKIE_JAR, new class_1792.class_1793()),id("cookie_jar"));
    public static final class_1747 TONY_STARK_HEART = ItemRegistry.registerItem(new class_1747(BlockRegistry.TONY_STARK_HEART, new class_1792.class_1793()),id("tony_stark_heart"));
    public static final class_1747 TELESCOPE = ItemRegistry.registerItem(new class_1747(BlockRegistry.TELESCOPE, new class_1792.class_1793()),id("telescope"));
    public static final class_1747 WET_FLOOR_SIGN = ItemRegistry.registerItem(new class_1747(BlockRegistry.WET_FLOOR_SIGN, new class_1792.class_1793()),id("wet_floor_sign"));
    public static final class_1747 CAUTION_SIGN = ItemRegistry.registerItem(new class_1747(BlockRegistry.CAUTION_SIGN, new class_1792.class_1793()),id("caution_sign"));
    public static final class_1747 SECURITY_CAMERA = ItemRegistry.registerItem(new class_1747(BlockRegistry.SECURITY_CAMERA, new class_1792.class_1793()),id("security_camera"));

    public static final class_1747 BOARDS = ItemRegistry.registerItem(new class_1747(BlockRegistry.BOARDS, new class_1792.class_1793()),id("boards"));

    /**
     * IMPERIAL_FLOODLIGHT, HOLOGRAM and WALL_HOLOGRAM are separate class_1747 entries. The wall
     * variant puts "wall_" before the base name, giving wall_hologram.
     */
    public static final class_1747 IMPERIAL_FLOODLIGHT = ItemRegistry.registerItem(new class_1747(BlockRegistry.IMPERIAL_FLOODLIGHT, new class_1792.class_1793()),id("imperial_floodlight"));
    public static final class_1747 HOLOGRAM = ItemRegistry.registerItem(new class_1747(BlockRegistry.HOLOGRAM, new class_1792.class_1793()),id("hologram"));
    public static final class_1747 WALL_HOLOGRAM = ItemRegistry.registerItem(new class_1747(BlockRegistry.WALL_HOLOGRAM, new class_1792.class_1793()),id("wall_hologram"));

    public static final class_1747 PRINTER = ItemRegistry.registerItem(new class_1747(BlockRegistry.PRINTER, new class_1792.class_1793()),id("printer"));
    public static final class_1747 LIFE_PRESERVER = ItemRegistry.registerItem(new class_1747(BlockRegistry.LIFE_PRESERVER, new class_1792.class_1793()),id("life_preserver"));

    /**
     * BRAZIER and SOUL_BRAZIER differ only by the soul_ prefix in field, block and path. The same
     * prefix pattern appears in SOUL_LAMP_POST.
     */
    public static final class_1747 BRAZIER = ItemRegistry.registerItem(new class_1747(BlockRegistry.BRAZIER, new class_1792.class_1793()),id("brazier"));
    public static final class_1747 SOUL_BRAZIER = ItemRegistry.registerItem(new class_1747(BlockRegistry.SOUL_BRAZIER, new class_1792.class_1793()),id("soul_brazier"));
    public static final class_1747 SCALE = ItemRegistry.registerItem(new class_1747(BlockRegistry.SCALE, new class_1792.class_1793()),id("scale"));

    public static final class_1747 MODERN_PIANO = ItemRegistry.registerItem(new class_1747(BlockRegistry.MODERN_PIANO, new class_1792.class_1793()),id("modern_piano"));

    /**
     * The two newspaper entries, DAILY_PLANET_PAPERS and DAILY_BUGLE_PAPERS, use class_1747 with
     * identical argument shapes. Only the block field and the path differ.
     */
    public static final class_1747 DAILY_PLANET_PAPERS = ItemRegistry.registerItem(new class_1747(BlockRegistry.DAILY_PLANET_PAPERS, new class_1792.class_1793()),id("daily_planet_papers"));
    public static final class_1747 DAILY_BUGLE_PAPERS = ItemRegistry.registerItem(new class_1747(BlockRegistry.DAILY_BUGLE_PAPERS, new class_1792.class_1793()),id("daily_bugle_papers"));

    public static final class_1747 FIRE_EXTINGUISHER = ItemRegistry.registerItem(new class_1747(BlockRegistry.FIRE_EXTINGUISHER, new class_1792.class_1793()),id("fire_extinguisher"));
    public static final class_1747 DESK_FAN = ItemRegistry.registerItem(new class_1747(BlockRegistry.DESK_FAN, new class_1792.class_1793()),id("desk_fan"));

    /**
     * WILLPOWER_BATTERY is the only entry whose settings object receives an extra call,
     * method_7889(1). The call is chained onto the freshly created settings before the constructor
     * receives them. FEAR_BATTERY uses the same BlockItemNoGlint class with unmodified settings,
     * so the two batteries' item setup differs only in that call.
     */
    public static final class_1747 WILLPOWER_BATTERY = ItemRegistry.registerItem(new BlockItemNoGlint(BlockRegistry.WILLPOWER_BATTERY, new class_1792.class_1793().method_7889(1)),id("willpower_battery"));
    public static final class_1747 FEAR_BATTERY = ItemRegistry.registerItem(new BlockItemNoGlint(BlockRegistry.FEAR_BATTERY, new class_1792.class_1793()),id("fear_battery"));

    /**
     * The poster entries here and at DENT_POSTER below all use class_1747 directly. Each path is
     * the subject stem plus "_poster", for example luthor_poster.
     */
    public static final class_1747 ZATANNA_POSTER = ItemRegistry.registerItem(new class_1747(BlockRegistry.ZATANNA_POSTER, new class_1792.class_1793()),id("zatanna_poster"));
    public static final class_1747 CAPTAIN_AMERICA_POSTER = ItemRegistry.registerItem(new class_1747(BlockRegistry.CAPTAIN_AMERICA_POSTER, new class_1792.class_1793()),id("captain_america_poster"));
    public static final class_1747 LUTHOR_POSTER = ItemRegistry.registerItem(new class_1747(BlockRegistry.LUTHOR_POSTER, new class_1792.class_1793()),id("luthor_poster"));

    public static final class_1747 GARGOYLE = ItemRegistry.registerItem(new class_1747(BlockRegistry.GARGOYLE, new class_1792.class_1793()),id("gargoyle"));

    /**
     * RED_PHONE, VINTAGE_PHONE and PAYPHONE are class_1747. PAYPHONE is one word in both the field
     * name and the path.
     */
    public static final class_1747 RED_PHONE = ItemRegistry.registerItem(new class_1747(BlockRegistry.RED_PHONE, new class_1792.class_1793()),id("red_phone"));
    public static final class_1747 VINTAGE_PHONE = ItemRegistry.registerItem(new class_1747(BlockRegistry.VINTAGE_PHONE, new class_1792.class_1793()),id("vintage_phone"));
    public static final class_1747 PAYPHONE = ItemRegistry.registerItem(new class_1747(BlockRegistry.PAYPHONE, new class_1792.class_1793()),id("payphone"));

    public static final class_1747 VINTAGE_CLOCK = ItemRegistry.registerItem(new class_1747(BlockRegistry.VINTAGE_CLOCK, new class_1792.class_1793()),id("vintage_clock"));
    public static final class_1747 DESK_BELL = ItemRegistry.registerItem(new class_1747(BlockRegistry.DESK_BELL, new class_1792.class_1793()),id("desk_bell"));
    public static final class_1747 DOORBELL = ItemRegistry.registerItem(new class_1747(BlockRegistry.DOORBELL, new class_1792.class_1793()),id("doorbell"));

    /**
     * RIDDLER_TROPHY is a standalone class_1747 entry registered under riddler_trophy.
     */
    public static final class_1747 RIDDLER_TROPHY = ItemRegistry.registerItem(new class_1747(BlockRegistry.RIDDLER_TROPHY, new class_1792.class_1793()),id("riddler_trophy"));

    /**
     * The three phone booths are class_1747, and each path mirrors its field, for example
     * metropolis_phone_booth.
     */
    public static final class_1747 METROPOLIS_PHONE_BOOTH = ItemRegistry.registerItem(new class_1747(BlockRegistry.METROPOLIS_PHONE_BOOTH, new class_1792.class_1793()),id("metropolis_phone_booth"));
    public static final class_1747 PHONE_BOOTH = ItemRegistry.registerItem(new class_1747(BlockRegistry.PHONE_BOOTH, new class_1792.class_1793()),id("phone_booth"));
    public static final class_1747 RED_PHONE_BOOTH = ItemRegistry.registerItem(new class_1747(BlockRegistry.RED_PHONE_BOOTH, new class_1792.class_1793()),id("red_phone_booth"));

    public static final class_1747 MICROSCOPE = ItemRegistry.registerItem(new class_1747(BlockRegistry.MICROSCOPE, new class_1792.class_1793()),id("microscope"));

    public static final class_1747 VENT = ItemRegistry.registerItem(new class_1747(BlockRegistry.VENT, new class_1792.class_1793()),id("vent"));

    /**
     * The six scaffold entries combine three sizes (full, SMALL_, MINI_) with two materials (plain
     * and NTH_). All use plain class_1747. Their stairs at CAGE_SCAFFOLD_STAIRS onward use
     * BlockItemGeneric instead, so a scaffold block and its stair do not share an item class.
     */
    public static final class_1747 CAGE_SCAFFOLD = ItemRegistry.registerItem(new class_1747(BlockRegistry.CAGE_SCAFFOLD, new class_1792.class_1793()),id("cage_scaffold"));
    public static final class_1747 NTH_CAGE_SCAFFOLD = ItemRegistry.registerItem(new class_1747(BlockRegistry.NTH_CAGE_SCAFFOLD, new class_1792.class_1793()),id("nth_cage_scaffold"));
    public static final class_1747 SMALL_CAGE_SCAFFOLD = ItemRegistry.registerItem(new class_1747(BlockRegistry.SMALL_CAGE_SCAFFOLD, new class_1792.class_1793()),id("small_cage_scaffold"));
    public static final class_1747 SMALL_NTH_CAGE_SCAFFOLD = ItemRegistry.registerItem(new class_1747(BlockRegistry.SMALL_NTH_CAGE_SCAFFOLD, new class_1792.class_1793()),id("small_nth_cage_scaffold"));
    public static final class_1747 MINI_CAGE_SCAFFOLD = ItemRegistry.registerItem(new class_1747(BlockRegistry.MINI_CAGE_SCAFFOLD, new class_1792.class_1793()),id("mini_cage_scaffold"));
    public static final class_1747 MINI_NTH_CAGE_SCAFFOLD = ItemRegistry.registerItem(new class_1747(BlockRegistry.MINI_NTH_CAGE_SCAFFOLD, new class_1792.class_1793()),id("mini_nth_cage_scaffold"));

    /**
     * FLASK_SET and THE_FLASH_EXPERIMENT are class_1747. As with THE_IRON_THRONE, the leading
     * "the_" is kept in the path.
     */
    public static final class_1747 FLASK_SET = ItemRegistry.registerItem(new class_1747(BlockRegistry.FLASK_SET, new class_1792.class_1793()),id("flask_set"));
    public static final class_1747 THE_FLASH_EXPERIMENT = ItemRegistry.registerItem(new class_1747(BlockRegistry.THE_FLASH_EXPERIMENT, new class_1792.class_1793()),id("the_flash_experiment"));

    public static final class_1747 WALL_FAN = ItemRegistry.registerItem(new class_1747(BlockRegistry.WALL_FAN, new class_1792.class_1793()),id("wall_fan"));
    public static final class_1747 KANDOR = ItemRegistry.registerItem(new class_1747(BlockRegistry.KANDOR, new class_1792.class_1793()),id("kandor"));
    public static final class_1747 FIRST_AID_KIT = ItemRegistry.registerItem(new class_1747(BlockRegistry.FIRST_AID_KIT, new class_1792.class_1793()),id("first_aid_kit"));
    public static final class_1747 CORPSE_PYRE = ItemRegistry.registerItem(new class_1747(BlockRegistry.CORPSE_PYRE, new class_1792.class_1793()),id("corpse_pyre"));
    /**
     * Digits carry straight into the path: CORPSE_PYRE2 registers corpse_pyre2, kept separate from
     * corpse_pyre. The two share no code, so each needs its own BlockRegistry field.
     */
    public static final class_1747 CORPSE_PYRE2 = ItemRegistry.registerItem(new class_1747(BlockRegistry.CORPSE_PYRE2, new class_1792.class_1793()),id("corpse_pyre2"));
    public static final class_1747 PHANTOM_ZONE_PROJECTOR = ItemRegistry.registerItem(new class_1747(BlockRegistry.PHANTOM_ZONE_PROJECTOR, new class_1792.class_1793()),id("phantom_zone_projector"));
    public static final class_1747 FRANKENSTEIN_EXPERIMENT = ItemRegistry.registerItem(new class_1747(BlockRegistry.FRANKENSTEIN_EXPERIMENT, new class_1792.class_1793()),id("frankenstein_experiment"));
    public static final class_1747 ARROW_DISPLAY = ItemRegistry.registerItem(new class_1747(BlockRegistry.ARROW_DISPLAY, new class_1792.class_1793()),id("arrow_display"));
    /**
     * CALENDAR, ROUTE_SIGN, PIZZA_BOX and GLOBE, and ANTIQUE_GLOBE after them, follow the plain
     * class_1747 pattern.
     */
    public static final class_1747 CALENDAR = ItemRegistry.registerItem(new class_1747(BlockRegistry.CALENDAR, new class_1792.class_1793()),id("calendar"));
    public static final class_1747 ROUTE_SIGN = ItemRegistry.registerItem(new class_1747(BlockRegistry.ROUTE_SIGN, new class_1792.class_1793()),id("route_sign"));
    public static final class_1747 PIZZA_BOX = ItemRegistry.registerItem(new class_1747(BlockRegistry.PIZZA_BOX, new class_1792.class_1793()),id("pizza_box"));
    public static final class_1747 GLOBE = ItemRegistry.registerItem(new class_1747(BlockRegistry.GLOBE, new class_1792.class_1793()),id("globe"));

    public static final class_1747 ANTIQUE_GLOBE = ItemRegistry.registerItem(new class_1747(BlockRegistry.ANTIQUE_GLOBE, new class_1792.class_1793()),id("antique_globe"));

    /**
     * COFFEE_MAKER through VINTAGE_DESK_LAMP are class_1747. This run contains the one entry whose
     * path does not equal its lowercased field name (SCARECROW).
     */
    public static final class_1747 COFFEE_MAKER = ItemRegistry.registerItem(new class_1747(BlockRegistry.COFFEE_MAKER, new class_1792.class_1793()),id("coffee_maker"));
    public static final class_1747 COSMIC_TREADMILL = ItemRegistry.registerItem(new class_1747(BlockRegistry.COSMIC_TREADMILL, new class_1792.class_1793()),id("cosmic_treadmill"));
    public static final class_1747 BLENDER = ItemRegistry.registerItem(new class_1747(BlockRegistry.BLENDER, new class_1792.class_1793()),id("blender"));
    public static final class_1747 SCOOBY_SNACKS = ItemRegistry.registerItem(new class_1747(BlockRegistry.SCOOBY_SNACKS, new class_1792.class_1793()),id("scooby_snacks"));
    /**
     * The path here is scarecrow_block, not scarecrow, even though the field and the BlockRegistry
     * member are both SCARECROW. Anything that finds this item by its registered name must use
     * scarecrow_block. Renaming the field would not change the path.
     */
    public static final class_1747 SCARECROW = ItemRegistry.registerItem(new class_1747(BlockRegistry.SCARECROW, new class_1792.class_1793()),id("scarecrow_block"));
    public static final class_1747 TOASTER = ItemRegistry.registerItem(new class_1747(BlockRegistry.TOASTER, new class_1792.class_1793()),id("toaster"));
    public static final class_1747 RETRO_COMPUTER = ItemRegistry.registerItem(new class_1747(BlockRegistry.RETRO_COMPUTER, new class_1792.class_1793()),id("retro_computer"));
    public static final class_1747 VINTAGE_DESK_LAMP = ItemRegistry.registerItem(new class_1747(BlockRegistry.VINTAGE_DESK_LAMP, new class_1792.class_1793()),id("vintage_desk_lamp"));

    public static final class_1747 VINTAGE_COMPUTER = ItemRegistry.registerItem(new class_1747(BlockRegistry.VINTAGE_COMPUTER, new class_1792.class_1793()),id("vintage_computer"));

    /**
     * DENT_POSTER, LEX_POSTER and FISK_POSTER repeat the poster pattern above. STEVE_ANATOMY and
     * BOOK_AND_INKPOT follow with the same class_1747 construction.
     */
    public static final class_1747 DENT_POSTER = ItemRegistry.registerItem(new class_1747(BlockRegistry.DENT_POSTER, new class_1792.class_1793()),id("dent_poster"));
    public static final class_1747 LEX_POSTER = ItemRegistry.registerItem(new class_1747(BlockRegistry.LEX_POSTER, new class_1792.class_1793()),id("lex_poster"));
    public static final class_1747 FISK_POSTER = ItemRegistry.registerItem(new class_1747(BlockRegistry.FISK_POSTER, new class_1792.class_1793()),id("fisk_poster"));
    public static final class_1747 STEVE_ANATOMY = ItemRegistry.registerItem(new class_1747(BlockRegistry.STEVE_ANATOMY, new class_1792.class_1793()),id("steve_anatomy"));
    public static final class_1747 BOOK_AND_INKPOT = ItemRegistry.registerItem(new class_1747(BlockRegistry.BOOK_AND_INKPOT, new class_1792.class_1793()),id("book_and_inkpot"));

    /**
     * The ceiling lights, fluorescent lights and ceiling fan are class_1747. Each hanging variant
     * puts "hanging_" in front of the base name, as in hanging_fluorescent_light.
     */
    public static final class_1747 CEILING_LIGHT = ItemRegistry.registerItem(new class_1747(BlockRegistry.CEILING_LIGHT, new class_1792.class_1793()),id("ceiling_light"));
    public static final class_1747 HANGING_CEILING_LIGHT = ItemRegistry.registerItem(new class_1747(BlockRegistry.HANGING_CEILING_LIGHT, new class_1792.class_1793()),id("hanging_ceiling_light"));
    public static final class_1747 FLUORESCENT_LIGHT = ItemRegistry.registerItem(new class_1747(BlockRegistry.FLUORESCENT_LIGHT, new class_1792.class_1793()),id("fluorescent_light"));
    public static final class_1747 HANGING_FLUORESCENT_LIGHT = ItemRegistry.registerItem(new class_1747(BlockRegistry.HANGING_FLUORESCENT_LIGHT, new class_1792.class_1793()),id("hanging_fluorescent_light"));
    public static final class_1747 CEILING_FAN = ItemRegistry.registerItem(new class_1747(BlockRegistry.CEILING_FAN, new class_1792.class_1793()),id("ceiling_fan"));

    public static final class_1747 JOKER_GRAFFITI = ItemRegistry.registerItem(new class_1747(BlockRegistry.JOKER_GRAFFITI, new class_1792.class_1793()),id("joker_graffiti"));

    public static final class_1747 COURT_MASK = ItemRegistry.registerItem(new class_1747(BlockRegistry.COURT_MASK, new class_1792.class_1793()),id("court_mask"));

    /**
     * DARTBOARD and CLOCK are plain class_1747. CLOCK is distinct from GRANDFATHER_CLOCK and
     * VINTAGE_CLOCK, each with its own path.
     */
    public static final class_1747 DARTBOARD = ItemRegistry.registerItem(new class_1747(BlockRegistry.DARTBOARD, new class_1792.class_1793()),id("dartboard"));
    public static final class_1747 CLOCK = ItemRegistry.registerItem(new class_1747(BlockRegistry.CLOCK, new class_1792.class_1793()),id("clock"));

    public static final class_1747 HEADPOOL = ItemRegistry.registerItem(new class_1747(BlockRegistry.HEADPOOL, new class_1792.class_1793()),id("headpool"));
    public static final class_1747 MIMIR = ItemRegistry.registerItem(new class_1747(BlockRegistry.MIMIR, new class_1792.class_1793()),id("mimir"));

    /**
     * The five wall lights share the "_wall_light" suffix and differ only in their prefix. All use
     * class_1747, unlike LAMP, TABLE_LAMP and the lamp posts further down, which use
     * BlockItemGeneric.
     */
    public static final class_1747 WALL_LIGHT = ItemRegistry.registerItem(new class_1747(BlockRegistry.WALL_LIGHT, new class_1792.class_1793()),id("wall_light"));
    public static final class_1747 DARK_WALL_LIGHT = ItemRegistry.registerItem(new class_1747(BlockRegistry.DARK_WALL_LIGHT, new class_1792.class_1793()),id("dark_wall_light"));
    public static final class_1747 DARK_QUARTZ_WALL_LIGHT = ItemRegistry.registerItem(new class_1747(BlockRegistry.DARK_QUARTZ_WALL_LIGHT, new class_1792.class_1793()),id("dark_quartz_wall_light"));
    public static final class_1747 RED_WALL_LIGHT = ItemRegistry.registerItem(new class_1747(BlockRegistry.RED_WALL_LIGHT, new class_1792.class_1793()),id("red_wall_light"));
    public static final class_1747 IMPERIAL_WALL_LIGHT = ItemRegistry.registerItem(new class_1747(BlockRegistry.IMPERIAL_WALL_LIGHT, new class_1792.class_1793()),id("imperial_wall_light"));

    /**
     * WHEELCHAIR, WAKANDAN_THRONE, JASON_MASK and RADIOACTIVE_SIGN are single class_1747 entries.
     * Their paths mirror their field names.
     */
    public static final class_1747 WHEELCHAIR = ItemRegistry.registerItem(new class_1747(BlockRegistry.WHEELCHAIR, new class_1792.class_1793()),id("wheelchair"));

    public static final class_1747 WAKANDAN_THRONE = ItemRegistry.registerItem(new class_1747(BlockRegistry.WAKANDAN_THRONE, new class_1792.class_1793()),id("wakandan_throne"));

    public static final class_1747 JASON_MASK = ItemRegistry.registerItem(new class_1747(BlockRegistry.JASON_MASK, new class_1792.class_1793()),id("jason_mask"));

    public static final class_1747 RADIOACTIVE_SIGN = ItemRegistry.registerItem(new class_1747(BlockRegistry.RADIOACTIVE_SIGN, new class_1792.class_1793()),id("radioactive_sign"));

    /**
     * The painting entries from JL_PAINTING to AVENGERS_PAINTING all use BlockItemGeneric. Their
     * paths keep their letter groups and digits as written, for example jsa_painting and
     * fantastic4_painting.
     */
    public static final class_1747 JL_PAINTING = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.JL_PAINTING, new class_1792.class_1793()),id("jl_painting"));
    public static final class_1747 JSA_PAINTING = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.JSA_PAINTING, new class_1792.class_1793()),id("jsa_painting"));
    public static final class_1747 TITANS_PAINTING = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.TITANS_PAINTING, new class_1792.class_1793()),id("titans_painting"));

    public static final class_1747 BATFAMILY_PAINTING = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.BATFAMILY_PAINTING, new class_1792.class_1793()),id("batfamily_painting"));
    public static final class_1747 ARROWFAMILY_PAINTING = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.ARROWFAMILY_PAINTING, new class_1792.class_1793()),id("arrowfamily_painting"));

    public static final class_1747 FANTASTIC4_PAINTING = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.FANTASTIC4_PAINTING, new class_1792.class_1793()),id("fantastic4_painting"));
    public static final class_1747 STRANGE_MAN_PAINTING = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.STRANGE_MAN_PAINTING, new class_1792.class_1793()),id("strange_man_painting"));

    /**
     * X_MEN_PAINTING keeps the underscore after the single letter, registering x_men_painting.
     */
    public static final class_1747 X_MEN_PAINTING = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.X_MEN_PAINTING, new class_1792.class_1793()),id("x_men_painting"));
    public static final class_1747 AVENGERS_PAINTING = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.AVENGERS_PAINTING, new class_1792.class_1793()),id("avengers_painting"));

    /**
     * STONE_PATH, MAILBOX and PLATE return to BlockItemGeneric with default settings.
     */
    public static final class_1747 STONE_PATH = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.STONE_PATH, new class_1792.class_1793()),id("stone_path"));
    public static final class_1747 MAILBOX = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.MAILBOX, new class_1792.class_1793()),id("mailbox"));
    public static final class_1747 PLATE = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.PLATE, new class_1792.class_1793()),id("plate"));

    /**
     * The fridge variant is a suffix, so FRIDGE_BLACK registers fridge_black. This is the reverse
     * of the colour-first naming used for couches and glass.
     */
    public static final class_1747 FRIDGE = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.FRIDGE, new class_1792.class_1793()),id("fridge"));
    public static final class_1747 FRIDGE_BLACK = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.FRIDGE_BLACK, new class_1792.class_1793()),id("fridge_black"));

    public static final class_1747 OVEN = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.OVEN, new class_1792.class_1793()),id("oven"));
    public static final class_1747 MICROWAVE = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.MICROWAVE, new class_1792.class_1793()),id("microwave"));

    /**
     * CABINET is the one kitchen entry built with class_1747 directly. COUNTER, COUNTER_SINK,
     * BATHROOM_SINK and COUNTER_CORNER around it all use BlockItemGeneric.
     */
    public static final class_1747 CABINET = ItemRegistry.registerItem(new class_1747(BlockRegistry.CABINET, new class_1792.class_1793()),id("cabinet"));
    public static final class_1747 COUNTER = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.COUNTER, new class_1792.class_1793()),id("counter"));
    public static final class_1747 COUNTER_SINK = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.COUNTER_SINK, new class_1792.class_1793()),id("counter_sink"));

    public static final class_1747 BATHROOM_SINK = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.BATHROOM_SINK, new class_1792.class_1793()),id("bathroom_sink"));
    public static final class_1747 COUNTER_CORNER = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.COUNTER_CORNER, new class_1792.class_1793()),id("counter_corner"));

    /**
     * SUSPICIOUS_SOUL_SOIL, TOILET and the lamps use BlockItemGeneric. The lamp posts include a
     * soul_ variant, matching the BRAZIER and SOUL_BRAZIER pairing.
     */
    public static final class_1747 SUSPICIOUS_SOUL_SOIL = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.SUSPICIOUS_SOUL_SOIL, new class_1792.class_1793()),id("suspicious_soul_soil"));

    public static final class_1747 TOILET = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.TOILET, new class_1792.class_1793()),id("toilet"));

    public static final class_1747 LAMP = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.LAMP, new class_1792.class_1793()),id("lamp"));

    public static final class_1747 TABLE_LAMP = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.TABLE_LAMP, new class_1792.class_1793()),id("table_lamp"));
    public static final class_1747 LAMP_POST = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.LAMP_POST, new class_1792.class_1793()),id("lamp_post"));
    public static final class_1747 SOUL_LAMP_POST = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.SOUL_LAMP_POST, new class_1792.class_1793()),id("soul_lamp_post"));

    /**
     * SHAZAM_THRONE uses BlockItemGeneric, while WAKANDAN_THRONE above uses class_1747. The throne
     * entries do not share an item class.
     */
    public static final class_1747 SHAZAM_THRONE = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.SHAZAM_THRONE, new class_1792.class_1793()),id("shazam_throne"));

    /**
     * These eight statues go through ItemRegistry.registerItem with BlockItemGeneric and a
     * settings object. The ten statues at the top of the class instead use registerBlockItem with
     * ThematicBlockItem and no settings, so the two statue groups are built and registered
     * differently.
     */
    public static final class_1747 KNIGHT_STATUE = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.KNIGHT_STATUE, new class_1792.class_1793()),id("knight_statue"));
    public static final class_1747 PALADIN_STATUE = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.PALADIN_STATUE, new class_1792.class_1793()),id("paladin_statue"));
    public static final class_1747 ATLANTEAN_STATUE = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.ATLANTEAN_STATUE, new class_1792.class_1793()),id("atlantean_statue"));
    public static final class_1747 LEGIONNAIRE_STATUE = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.LEGIONNAIRE_STATUE, new class_1792.class_1793()),id("legionnaire_statue"));
    public static final class_1747 OLYMPIAN_STATUE = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.OLYMPIAN_STATUE, new class_1792.class_1793()),id("olympian_statue"));
    public static final class_1747 SAMURAI_STATUE = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.SAMURAI_STATUE, new class_1792.class_1793()),id("samurai_statue"));
    public static final class_1747 HOODED_STATUE = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.HOODED_STATUE, new class_1792.class_1793()),id("hooded_statue"));
    public static final class_1747 ANGEL_STATUE = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.ANGEL_STATUE, new class_1792.class_1793()),id("angel_statue"));

    public static final class_1747 WATER_COOLER = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.WATER_COOLER, new class_1792.class_1793()),id("water_cooler"));
    /**
     * SHOOTING_RANGE_TARGET is class_1747, set between the BlockItemGeneric entries WATER_COOLER
     * and HAY_STACK.
     */
    public static final class_1747 SHOOTING_RANGE_TARGET = ItemRegistry.registerItem(new class_1747(BlockRegistry.SHOOTING_RANGE_TARGET, new class_1792.class_1793()),id("shooting_range_target"));

    public static final class_1747 HAY_STACK = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.HAY_STACK, new class_1792.class_1793()),id("hay_stack"));

    /**
     * MICROPHONE_STAND, MICROPHONE and RETRO_MICROPHONE are three separate BlockItemGeneric
     * entries, each backed by its own BlockRegistry field.
     */
    public static final class_1747 MICROPHONE_STAND = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.MICROPHONE_STAND, new class_1792.class_1793()),id("microphone_stand"));
    public static final class_1747 MICROPHONE = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.MICROPHONE, new class_1792.class_1793()),id("microphone"));
    public static final class_1747 RETRO_MICROPHONE = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.RETRO_MICROPHONE, new class_1792.class_1793()),id("retro_microphone"));

    public static final class_1747 WINE_RACK = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.WINE_RACK, new class_1792.class_1793()),id("wine_rack"));

    /**
     * TRASH_CAN, DUMPSTER, HAT_RACK, GRAVESTONE and CAR_WHEEL follow the BlockItemGeneric pattern.
     * PUNCHING_BAG, just after, switches to class_1747.
     */
    public static final class_1747 TRASH_CAN = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.TRASH_CAN, new class_1792.class_1793()),id("trash_can"));
    public static final class_1747 DUMPSTER = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.DUMPSTER, new class_1792.class_1793()),id("dumpster"));

    public static final class_1747 HAT_RACK = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.HAT_RACK, new class_1792.class_1793()),id("hat_rack"));
    public static final class_1747 GRAVESTONE = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.GRAVESTONE, new class_1792.class_1793()),id("gravestone"));
    public static final class_1747 CAR_WHEEL = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.CAR_WHEEL, new class_1792.class_1793()),id("car_wheel"));

    public static final class_1747 PUNCHING_BAG = ItemRegistry.registerItem(new class_1747(BlockRegistry.PUNCHING_BAG, new class_1792.class_1793()),id("punching_bag"));

    /**
     * The six cage blocks use the same three sizes as the scaffolds but spell the material
     * NTH_METAL rather than NTH. For example, SMALL_NTH_METAL_CAGE_BLOCK registers
     * small_nth_metal_cage_block. All six use BlockItemGeneric, unlike the class_1747 scaffolds.
     */
    public static final class_1747 CAGE_BLOCK = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.CAGE_BLOCK, new class_1792.class_1793()),id("cage_block"));
    public static final class_1747 NTH_METAL_CAGE_BLOCK = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.NTH_METAL_CAGE_BLOCK, new class_1792.class_1793()),id("nth_metal_cage_block"));
    public static final class_1747 SMALL_CAGE_BLOCK = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.SMALL_CAGE_BLOCK, new class_1792.class_1793()),id("small_cage_block"));
    public static final class_1747 SMALL_NTH_METAL_CAGE_BLOCK = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.SMALL_NTH_METAL_CAGE_BLOCK, new class_1792.class_1793()),id("small_nth_metal_cage_block"));
    public static final class_1747 MINI_CAGE_BLOCK = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.MINI_CAGE_BLOCK, new class_1792.class_1793()),id("mini_cage_block"));
    public static final class_1747 MINI_NTH_METAL_CAGE_BLOCK = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.MINI_NTH_METAL_CAGE_BLOCK, new class_1792.class_1793()),id("mini_nth_metal_cage_block"));

    /**
     * The glass slab run has 18 entries: plain glass, frosted glass, then sixteen stained colours.
     * In the stained part, each path is colour + "_stained_glass_slab", for example
     * cyan_stained_glass_slab.
     */
    public static final class_1747 GLASS_SLAB = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.GLASS_SLAB, new class_1792.class_1793()),id("glass_slab"));
    public static final class_1747 FROSTED_GLASS_SLAB = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.FROSTED_GLASS_SLAB, new class_1792.class_1793()),id("frosted_glass_slab"));
    public static final class_1747 WHITE_STAINED_GLASS_SLAB = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.WHITE_STAINED_GLASS_SLAB, new class_1792.class_1793()),id("white_stained_glass_slab"));
    public static final class_1747 LIGHT_GRAY_STAINED_GLASS_SLAB = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.LIGHT_GRAY_STAINED_GLASS_SLAB, new class_1792.class_1793()),id("light_gray_stained_glass_slab"));
    public static final class_1747 GRAY_STAINED_GLASS_SLAB = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.GRAY_STAINED_GLASS_SLAB, new class_1792.class_1793()),id("gray_stained_glass_slab"));
    public static final class_1747 BLACK_STAINED_GLASS_SLAB = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.BLACK_STAINED_GLASS_SLAB, new class_1792.class_1793()),id("black_stained_glass_slab"));
    public static final class_1747 BROWN_STAINED_GLASS_SLAB = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.BROWN_STAINED_GLASS_SLAB, new class_1792.class_1793()),id("brown_stained_glass_slab"));
    public static final class_1747 RED_STAINED_GLASS_SLAB = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.RED_STAINED_GLASS_SLAB, new class_1792.class_1793()),id("red_stained_glass_slab"));
    public static final class_1747 ORANGE_STAINED_GLASS_SLAB = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.ORANGE_STAINED_GLASS_SLAB, new class_1792.class_1793()),id("orange_stained_glass_slab"));
    public static final class_1747 YELLOW_STAINED_GLASS_SLAB = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.YELLOW_STAINED_GLASS_SLAB, new class_1792.class_1793()),id("yellow_stained_glass_slab"));
    public static final class_1747 LIME_STAINED_GLASS_SLAB = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.LIME_STAINED_GLASS_SLAB, new class_1792.class_1793()),id("lime_stained_glass_slab"));
    public static final class_1747 GREEN_STAINED_GLASS_SLAB = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.GREEN_STAINED_GLASS_SLAB, new class_1792.class_1793()),id("green_stained_glass_slab"));
    public static final class_1747 CYAN_STAINED_GLASS_SLAB = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.CYAN_STAINED_GLASS_SLAB, new class_1792.class_1793()),id("cyan_stained_glass_slab"));
    public static final class_1747 LIGHT_BLUE_STAINED_GLASS_SLAB = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.LIGHT_BLUE_STAINED_GLASS_SLAB, new class_1792.class_1793()),id("light_blue_stained_glass_slab"));
    public static final class_1747 BLUE_STAINED_GLASS_SLAB = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.BLUE_STAINED_GLASS_SLAB, new class_1792.class_1793()),id("blue_stained_glass_slab"));
    public static final class_1747 PURPLE_STAINED_GLASS_SLAB = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.PURPLE_STAINED_GLASS_SLAB, new class_1792.class_1793()),id("purple_stained_glass_slab"));
    public static final class_1747 MAGENTA_STAINED_GLASS_SLAB = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.MAGENTA_STAINED_GLASS_SLAB, new class_1792.class_1793()),id("magenta_stained_glass_slab"));
    /**
     * PINK_STAINED_GLASS_SLAB closes the slab run. The stair run that follows repeats the same 18
     * materials in the same order, with "_stairs" in place of "_slab".
     */
    public static final class_1747 PINK_STAINED_GLASS_SLAB = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.PINK_STAINED_GLASS_SLAB, new class_1792.class_1793()),id("pink_stained_glass_slab"));

    /**
     * Every glass stair uses BlockItemGeneric with default settings, as the slabs do. Each stair
     * reads its own BlockRegistry field, such as BlockRegistry.GLASS_STAIRS.
     */
    public static final class_1747 GLASS_STAIRS = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.GLASS_STAIRS, new class_1792.class_1793()),id("glass_stairs"));
    public static final class_1747 FROSTED_GLASS_STAIRS = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.FROSTED_GLASS_STAIRS, new class_1792.class_1793()),id("frosted_glass_stairs"));
    public static final class_1747 WHITE_STAINED_GLASS_STAIRS = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.WHITE_STAINED_GLASS_STAIRS, new class_1792.class_1793()),id("white_stained_glass_stairs"));
    public static final class_1747 LIGHT_GRAY_STAINED_GLASS_STAIRS = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.LIGHT_GRAY_STAINED_GLASS_STAIRS, new class_1792.class_1793()),id("light_gray_stained_glass_stairs"));
    public static final class_1747 GRAY_STAINED_GLASS_STAIRS = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.GRAY_STAINED_GLASS_STAIRS, new class_1792.class_1793()),id("gray_stained_glass_stairs"));
    public static final class_1747 BLACK_STAINED_GLASS_STAIRS = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.BLACK_STAINED_GLASS_STAIRS, new class_1792.class_1793()),id("black_stained_glass_stairs"));
    public static final class_1747 BROWN_STAINED_GLASS_STAIRS = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.BROWN_STAINED_GLASS_STAIRS, new class_1792.class_1793()),id("brown_stained_glass_stairs"));
    public static final class_1747 RED_STAINED_GLASS_STAIRS = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.RED_STAINED_GLASS_STAIRS, new class_1792.class_1793()),id("red_stained_glass_stairs"));
    public static final class_1747 ORANGE_STAINED_GLASS_STAIRS = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.ORANGE_STAINED_GLASS_STAIRS, new class_1792.class_1793()),id("orange_stained_glass_stairs"));
    public static final class_1747 YELLOW_STAINED_GLASS_STAIRS = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.YELLOW_STAINED_GLASS_STAIRS, new class_1792.class_1793()),id("yellow_stained_glass_stairs"));
    public static final class_1747 LIME_STAINED_GLASS_STAIRS = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.LIME_STAINED_GLASS_STAIRS, new class_1792.class_1793()),id("lime_stained_glass_stairs"));
    public static final class_1747 GREEN_STAINED_GLASS_STAIRS = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.GREEN_STAINED_GLASS_STAIRS, new class_1792.class_1793()),id("green_stained_glass_stairs"));
    public static final class_1747 CYAN_STAINED_GLASS_STAIRS = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.CYAN_STAINED_GLASS_STAIRS, new class_1792.class_1793()),id("cyan_stained_glass_stairs"));
    /**
     * Two-word colours again keep their inner underscore: LIGHT_BLUE_STAINED_GLASS_STAIRS
     * registers light_blue_stained_glass_stairs.
     */
    public static final class_1747 LIGHT_BLUE_STAINED_GLASS_STAIRS = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.LIGHT_BLUE_STAINED_GLASS_STAIRS, new class_1792.class_1793()),id("light_blue_stained_glass_stairs"));
    public static final class_1747 BLUE_STAINED_GLASS_STAIRS = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.BLUE_STAINED_GLASS_STAIRS, new class_1792.class_1793()),id("blue_stained_glass_stairs"));
    public static final class_1747 PURPLE_STAINED_GLASS_STAIRS = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.PURPLE_STAINED_GLASS_STAIRS, new class_1792.class_1793()),id("purple_stained_glass_stairs"));
    public static final class_1747 MAGENTA_STAINED_GLASS_STAIRS = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.MAGENTA_STAINED_GLASS_STAIRS, new class_1792.class_1793()),id("magenta_stained_glass_stairs"));
    public static final class_1747 PINK_STAINED_GLASS_STAIRS = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.PINK_STAINED_GLASS_STAIRS, new class_1792.class_1793()),id("pink_stained_glass_stairs"));

    /**
     * The six scaffold stair entries mirror the scaffold sizes and materials. Unlike the scaffolds
     * themselves, they use BlockItemGeneric.
     */
    public static final class_1747 CAGE_SCAFFOLD_STAIRS = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.CAGE_SCAFFOLD_STAIRS, new class_1792.class_1793()),id("cage_scaffold_stairs"));
    public static final class_1747 NTH_CAGE_SCAFFOLD_STAIRS = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.NTH_CAGE_SCAFFOLD_STAIRS, new class_1792.class_1793()),id("nth_cage_scaffold_stairs"));

    public static final class_1747 SMALL_CAGE_SCAFFOLD_STAIRS = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.SMALL_CAGE_SCAFFOLD_STAIRS, new class_1792.class_1793()),id("small_cage_scaffold_stairs"));
    public static final class_1747 SMALL_NTH_CAGE_SCAFFOLD_STAIRS = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.SMALL_NTH_CAGE_SCAFFOLD_STAIRS, new class_1792.class_1793()),id("small_nth_cage_scaffold_stairs"));

    public static final class_1747 MINI_CAGE_SCAFFOLD_STAIRS = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.MINI_CAGE_SCAFFOLD_STAIRS, new class_1792.class_1793()),id("mini_cage_scaffold_stairs"));
    public static final class_1747 MINI_NTH_CAGE_SCAFFOLD_STAIRS = ItemRegistry.registerItem(new BlockItemGeneric(BlockRegistry.MINI_NTH_CAGE_SCAFFOLD_STAIRS, new class_1792.class_1793()),id("mini_nth_cage_scaffold_stairs"));

    /**
     * ICY_BLOCK is the last field initializer, so its registration is the final step of class
     * initialization. Any entry added after it in the source would run after it, and every entry
     * above must have finished without throwing for this one to run at all.
     */
    public static final class_1747 ICY_BLOCK = ItemRegistry.registerItem(new class_1747(BlockRegistry.ICY_BLOCK, new class_1792.class_1793()),id("icy_block"));

    /**
     * Builds the identifier from the given path, registers blockItem into class_7923.field_41178
     * through class_2378.method_10230, and returns the result. Only the ten statue fields at the
     * top call this helper; all other entries use ItemRegistry.registerItem. Since the name is
     * built here, callers pass a bare path such as "batman_statue", never a ready-made identifier.
     */
    private static class_1747 registerBlockItem(String id, class_1747 blockItem) {
        // The cast checks the returned value at run time. If the value were not a class_1747, a
        // ClassCastException would be thrown inside the static initializer. It would surface as
        // ExceptionInInitializerError on first use of this class, and later uses would then fail
        // with NoClassDefFoundError.
        return (class_1747) class_2378.method_10230(class_7923.field_41178, id(id), blockItem);
    }

    // Identifier in the "thematic" namespace
    private static class_2960 id(String path) {
        // Every name this class registers passes through here, whichever helper registers it.
        // Changing the namespace argument renames every item at once. For example, id("oak_chair")
        // yields namespace thematic and path oak_chair.
        return class_2960.method_43902("thematic", path);
    }

    /**
     * The empty body is intentional: invoking a static method triggers class initialization, so
     * the first call to init runs every field initializer above in order, and later calls do
     * nothing more. Reading any public field has the same effect. Code that looks these items up
     * by name must make sure one of those events has happened first.
     */
    public static void init(){

    }


}
