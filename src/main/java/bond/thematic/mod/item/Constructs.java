/*
 * Registers a fixed set of construct weapon and tool items when the class is first initialized,
 * then wraps them in Construct entries that the rest of the program can look up. Each static final
 * field builds one item from a shared settings object, a key and a row of numbers, and passes it
 * to ItemRegistry.registerItem along with the same key. init() rebuilds the shared constructs set
 * from those fields. Through initGuns() it then adds guns from the pointblank mod when that mod is
 * loaded. getConstructByID and getName scan that set, so they find entries only after init() has
 * run and return null otherwise.
 */
package bond.thematic.mod.item;

import bond.thematic.api.registries.item.ItemRegistry;
import bond.thematic.api.registries.item.construct.Construct;
import bond.thematic.api.registries.item.construct.ConstructItem;
import bond.thematic.mod.item.construct.BaseballBatItem;
import bond.thematic.mod.item.construct.BatonItem;
import bond.thematic.mod.item.construct.BattleAxeItem;
import bond.thematic.mod.item.construct.BladeItem;
import bond.thematic.mod.item.construct.BowConstructItem;
import bond.thematic.mod.item.construct.BoxingGloveItem;
import bond.thematic.mod.item.construct.ButcherKnifeItem;
import bond.thematic.mod.item.construct.ChainsawItem;
import bond.thematic.mod.item.construct.CricketBatItem;
import bond.thematic.mod.item.construct.CrowbarItem;
import bond.thematic.mod.item.construct.DualSwordItem;
import bond.thematic.mod.item.construct.ExtinguisherItem;
import bond.thematic.mod.item.construct.FireAxeItem;
import bond.thematic.mod.item.construct.FlamethrowerItem;
import bond.thematic.mod.item.construct.FlySwatterItem;
import bond.thematic.mod.item.construct.FryingPanItem;
import bond.thematic.mod.item.construct.GolfClubItem;
import bond.thematic.mod.item.construct.HoeItem;
import bond.thematic.mod.item.construct.IceAxeItem;
import bond.thematic.mod.item.construct.JackhammerItem;
import bond.thematic.mod.item.construct.KatanaItem;
import bond.thematic.mod.item.construct.LighterItem;
import bond.thematic.mod.item.construct.LongswordItem;
import bond.thematic.mod.item.construct.MaceItem;
import bond.thematic.mod.item.construct.ScissorsItem;
import bond.thematic.mod.item.construct.ScytheItem;
import bond.thematic.mod.item.construct.ShieldConstructItem;
import bond.thematic.mod.item.construct.ShovelItem;
import bond.thematic.mod.item.construct.SledgehammerItem;
import bond.thematic.mod.item.construct.SpearItem;
import bond.thematic.mod.item.construct.SupportBeamItem;
import bond.thematic.mod.item.construct.SwordItem;
import bond.thematic.mod.item.construct.TaserItem;
import bond.thematic.mod.item.construct.ThematicFishingRod;
import bond.thematic.mod.item.construct.TridentItem;
import bond.thematic.mod.item.construct.WrenchItem;

import com.vicmatskiv.pointblank.item.GunItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Objects;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;

/**
 * Holds only static state. Static fields initialize from top to bottom, so constructItemSettings
 * has to stay above the item fields that read it, and every registerItem call below runs once,
 * during class initialization.
 */
public class Constructs {
    /**
     * The set that every lookup in this class scans. As a HashSet, its iteration order is not the
     * order of the add calls in init(). Whether two Construct objects wrapping the same item count
     * as one depends on how Construct defines equals and hashCode. It is public and mutable, and
     * init() clears it before refilling it.
     */
    public static final HashSet<Construct> constructs = new HashSet<>();
    /**
     * List of ConstructItem objects that init() walks to build Construct wrappers.
     */
    public static final ArrayList<ConstructItem> constructsItems = new ArrayList<>();

    /**
     * One settings instance, capped at a stack size of one, passed to every item constructor
     * below. All constructs receive this same object from this class rather than separate copies.
     */
    private static final FabricItemSettings constructItemSettings = new FabricItemSettings().maxCount(1);

    /**
     * Every item field follows this pattern: the item is constructed and registered in one
     * expression, and the field keeps whatever registerItem returns. The key given to the
     * constructor and the key given to registerItem are built separately, each from "thematic" and
     * the same path, here construct_bat. Every field in this class keeps the two paths identical,
     * so rename both together. The numeric arguments are positional, and their meaning is defined
     * by each item class, not here.
     */
    public static final class_1792 BASEBALL_BAT = ItemRegistry.registerItem(
            new BaseballBatItem(
                    constructItemSettings,
                    class_2960.method_43902("thematic", "construct_bat"),
                    36,
                    16,
                    18,
                    -2.8F,
                    2.85F
            ),
            class_2960.method_43902("thematic", "construct_bat")
    );

    public static final class_1792 BATON = ItemRegistry.registerItem(
            new BatonItem(
                    constructItemSettings,
                    class_2960.method_43902("thematic", "construct_baton"),
                    24,
                    7,
                    19,
                    -3.5F,
                    0.75F
            ),
            class_2960.method_43902("thematic", "construct_baton")
    );

    public static final class_1792 MACE = ItemRegistry.registerItem(
            new MaceItem(
                    constructItemSettings,
                    class_2960.method_43902("thematic", "construct_mace"),
                    16,
                    25,
                    18,
                    -3.2F,
                    1.0F
            ),
            class_2960.method_43902("thematic", "construct_mace")
    );

    public static final class_1792 GOLF_CLUB = ItemRegistry.registerItem(
            new GolfClubItem(
                    constructItemSettings,
                    class_2960.method_43902("thematic", "construct_golf_club"),
                    14,
                    40,
                    17,
                    3.0F,
                    1.2F
            ),
            class_2960.method_43902("thematic", "construct_golf_club")
    );

    public static final class_1792 CROWBAR = ItemRegistry.registerItem(
            new CrowbarItem(
                    constructItemSettings,
                    class_2960.method_43902("thematic", "construct_crowbar"),
                    15,
                    25,
                    16,
                    -2.8F,
                    0.8F
            ),
            class_2960.method_43902("thematic", "construct_crowbar")
    );

    public static final class_1792 WRENCH = ItemRegistry.registerItem(
            new WrenchItem(
                    constructItemSettings,
                    class_2960.method_43902("thematic", "construct_wrench"),
                    10,
                    24,
                    15,
                    -2.7F,
                    0.6F
            ),
            class_2960.method_43902("thematic", "construct_wrench")
    );

    public static final class_1792 CRICKET_BAT = ItemRegistry.registerItem(
            new CricketBatItem(
                    constructItemSettings,
                    class_2960.method_43902("thematic", "construct_cricket_bat"),
                    13,
                    18,
                    16.5F,
                    0.3F,
                    1.0F
            ),
            class_2960.method_43902("thematic", "construct_cricket_bat")
    );

    /**
     * The path here is construct_steel_beam, which does not follow the field name the way most
     * entries do; search for that path, not the field name, when tracing this item by its key.
     */
    public static final class_1792 SUPPORT_BEAM = ItemRegistry.registerItem(
            new SupportBeamItem(
                    constructItemSettings,
                    class_2960.method_43902("thematic", "construct_steel_beam"),
                    30,
                    28,
                    30,
                    -2.0F,
                    3.0F
            ),
            class_2960.method_43902("thematic", "construct_steel_beam")
    );

    public static final class_1792 FRYING_PAN = ItemRegistry.registerItem(
            new FryingPanItem(
                    constructItemSettings,
                    class_2960.method_43902("thematic", "construct_frying_pan"),
                    20,
                    40,
                    16,
                    -1.0F,
                    1.2F
            ),
            class_2960.method_43902("thematic", "construct_frying_pan")
    );

    public static final class_1792 BOXING_GLOVE = ItemRegistry.registerItem(
            new BoxingGloveItem(
                    constructItemSettings,
                    class_2960.method_43902("thematic", "construct_boxing_glove"),
                    30,
                    40,
                    14,
                    1.5F,
                    1.5F
            ),
            class_2960.method_43902("thematic", "construct_boxing_glove")
    );

    /**
     * As with BASEBALL_BAT and SUPPORT_BEAM, the path (construct_hammer) is not the field name in
     * lower case.
     */
    public static final class_1792 SLEDGEHAMMER = ItemRegistry.registerItem(
            new SledgehammerItem(
                    constructItemSettings,
                    class_2960.method_43902("thematic", "construct_hammer"),
                    20,
                    200,
                    19,
                    0.2F,
                    1.8F
            ),
            class_2960.method_43902("thematic", "construct_hammer")
    );

    /**
     * The final argument is written with a lower-case f suffix; it is still a float literal, the
     * same as the F-suffixed values in other entries.
     */
    public static final class_1792 DUAL_SWORD = ItemRegistry.registerItem(
            new DualSwordItem(
                    constructItemSettings,
                    class_2960.method_43902("thematic", "construct_dual_sword"),
                    24,
                    30,
                    26,
                    2.2F,
                    0.1f
            ),
            class_2960.method_43902("thematic", "construct_dual_sword")
    );

    public static final class_1792 SWORD = ItemRegistry.registerItem(
            new SwordItem(
                    constructItemSettings,
                    class_2960.method_43902("thematic", "construct_sword"),
                    18,
                    28,
                    18,
                    0.6f,
                    1.0f
            ),
            class_2960.method_43902("thematic", "construct_sword")
    );

    public static final class_1792 BLADE = ItemRegistry.registerItem(
            new BladeItem(
                    constructItemSettings,
                    class_2960.method_43902("thematic", "construct_blade"),
                    16,
                    20,
                    24,
                    1.5F,
                    0.2F
            ),
            class_2960.method_43902("thematic", "construct_blade")
    );

    public static final class_1792 SCYTHE = ItemRegistry.registerItem(
            new ScytheItem(
                    constructItemSettings,
                    class_2960.method_43902("thematic", "construct_scythe"),
                    30,
                    14,
                    18.5F,
                    0.4F,
                    1.5F
            ),
            class_2960.method_43902("thematic", "construct_scythe")
    );

    public static final class_1792 SPEAR = ItemRegistry.registerItem(
            new SpearItem(
                    constructItemSettings,
                    class_2960.method_43902("thematic", "construct_spear"),
                    17,
                    22,
                    17.5F,
                    0.5F,
                    1.0f
            ),
            class_2960.method_43902("thematic", "construct_spear")
    );

    public static final class_1792 KATANA = ItemRegistry.registerItem(
            new KatanaItem(
                    constructItemSettings,
                    class_2960.method_43902("thematic", "construct_katana"),
                    10,
                    25,
                    19,
                    1.0F,
                    0.2F
            ),
            class_2960.method_43902("thematic", "construct_katana")
    );

    public static final class_1792 BUTCHER_KNIFE = ItemRegistry.registerItem(
            new ButcherKnifeItem(
                    constructItemSettings,
                    class_2960.method_43902("thematic", "construct_butcher_knife"),
                    75,
                    25,
                    23,
                    -2.0F,
                    0.1F
            ),
            class_2960.method_43902("thematic", "construct_butcher_knife")
    );

    public static final class_1792 LONGSWORD = ItemRegistry.registerItem(
            new LongswordItem(
                    constructItemSettings,
                    class_2960.method_43902("thematic", "construct_longsword"),
                    18,
                    30,
                    18,
                    0.6F,
                    1.1F
            ),
            class_2960.method_43902("thematic", "construct_longsword")
    );

    public static final class_1792 SCISSORS = ItemRegistry.registerItem(
            new ScissorsItem(
                    constructItemSettings,
                    class_2960.method_43902("thematic", "construct_scissors"),
                    10,
                    100,
                    9F,
                    0.5F,
                    0.8F
            ),
            class_2960.method_43902("thematic", "construct_scissors")
    );

    /**
     * ICE_AXE, FIRE_AXE, CHAINSAW, JACKHAMMER and SHOVEL are built with a sixth numeric argument,
     * so their classes take a longer constructor than the five-number entries. Adding or removing
     * a value here compiles only if the item class declares a matching constructor.
     */
    public static final class_1792 ICE_AXE = ItemRegistry.registerItem(
            new IceAxeItem(
                    constructItemSettings,
                    class_2960.method_43902("thematic", "construct_ice_axe"),
                    65,
                    80,
                    27.0F,
                    0.4F,
                    1.2F,
                    10.0F
            ),
            class_2960.method_43902("thematic", "construct_ice_axe")
    );

    public static final class_1792 FIRE_AXE = ItemRegistry.registerItem(
            new FireAxeItem(
                    constructItemSettings,
                    class_2960.method_43902("thematic", "construct_fire_axe"),
                    60,
                    140,
                    15.0f,
                    0.6f,
                    1.5f,
                    4.0f
            ),
            class_2960.method_43902("thematic", "construct_fire_axe")
    );

    public static final class_1792 BATTLE_AXE = ItemRegistry.registerItem(
            new BattleAxeItem(
                    constructItemSettings,
                    class_2960.method_43902("thematic", "construct_battle_axe"),
                    25,
                    30,
                    19.0F,
                    0.7F,
                    1.8F
            ),
            class_2960.method_43902("thematic", "construct_battle_axe")
    );

    public static final class_1792 CHAINSAW = ItemRegistry.registerItem(
            new ChainsawItem(
                    constructItemSettings,
                    class_2960.method_43902("thematic", "construct_chainsaw"),
                    150,
                    750,
                    1.0F,
                    0.8F,
                    2.0F,
                    6.0F
            ),
            class_2960.method_43902("thematic", "construct_chainsaw")
    );

    public static final class_1792 TRIDENT = ItemRegistry.registerItem(
            new TridentItem(
                    constructItemSettings,
                    class_2960.method_43902("thematic", "construct_trident"),
                    18,
                    30,
                    18.0F,
                    0.5F,
                    1.5F
            ),
            class_2960.method_43902("thematic", "construct_trident")
    );

    public static final class_1792 JACKHAMMER = ItemRegistry.registerItem(
            new JackhammerItem(
                    constructItemSettings,
                    class_2960.method_43902("thematic", "construct_jackhammer"),
                    100,
                    1200,
                    1.0F,
                    0.6F,
                    2.0F,
                    5.0F
            ),
            class_2960.method_43902("thematic", "construct_jackhammer")
    );

    public static final class_1792 SHOVEL = ItemRegistry.registerItem(
            new ShovelItem(
                    constructItemSettings,
                    class_2960.method_43902("thematic", "construct_shovel"),
                    10,
                    200,
                    14,
                    0.3F,
                    1.0F,
                    7.5F
            ),
            class_2960.method_43902("thematic", "construct_shovel")
    );

    /**
     * Unlike most entries, the last three arguments here are int literals, as they are for
     * FISHING_ROD. Java passes them through whatever parameter types TaserItem declares.
     */
    public static final class_1792 TASER = ItemRegistry.registerItem(
            new TaserItem(
                    constructItemSettings,
                    class_2960.method_43902("thematic", "construct_taser"),
                    30,
                    20,
                    1,
                    -4,
                    1
            ),
            class_2960.method_43902("thematic", "construct_taser")
    );

    public static final class_1792 LIGHTER = ItemRegistry.registerItem(
            new LighterItem(
                    constructItemSettings,
                    class_2960.method_43902("thematic", "construct_lighter"),
                    8,
                    30,
                    4,
                    0.5f,
                    0.5f
            ),
            class_2960.method_43902("thematic", "construct_lighter")
    );

    /**
     * ThematicFishingRod is built and registered the same way as the ...Item classes, with the
     * shared settings and a matching key pair.
     */
    public static final class_1792 FISHING_ROD = ItemRegistry.registerItem(
            new ThematicFishingRod(
                    constructItemSettings,
                    class_2960.method_43902("thematic", "construct_fishing_rod"),
                    10,
                    32,
                    1,
                    -4,
                    0
            ),
            class_2960.method_43902("thematic", "construct_fishing_rod")
    );

    public static final class_1792 HOE = ItemRegistry.registerItem(
            new HoeItem(constructItemSettings,
                    class_2960.method_43902("thematic", "construct_hoe"),
                    10, 100, 8, 0.3F, 0.9F),
            class_2960.method_43902("thematic", "construct_hoe")
    );

    /**
     * The empty braces after the constructor call create an anonymous subclass of ExtinguisherItem
     * with no overrides. getClass() on the registered object returns that subclass, although
     * instanceof ExtinguisherItem still holds. FLY_SWATTER, SHIELD and FLAMETHROWER are built the
     * same way, while BOW and the entries above it are not.
     */
    public static final class_1792 EXTINGUISHER = ItemRegistry.registerItem(
            new ExtinguisherItem(
                    constructItemSettings,
                    class_2960.method_43902("thematic", "construct_extinguisher"),
                    12,
                    450,
                    11,
                    0.4F,
                    1.1F
            ){},
            class_2960.method_43902("thematic", "construct_extinguisher")
    );

    public static final class_1792 FLY_SWATTER = ItemRegistry.registerItem(
            new FlySwatterItem(
                    constructItemSettings,
                    class_2960.method_43902("thematic", "construct_fly_swatter"),
                    8,
                    40,
                    12,
                    0.3F,
                    0.5F
            ){},
            class_2960.method_43902("thematic", "construct_fly_swatter")
    );

    public static final class_1792 SHIELD = ItemRegistry.registerItem(
            new ShieldConstructItem(
                    constructItemSettings,
                    class_2960.method_43902("thematic", "construct_shield"),
                    20,
                    300,
                    14,
                    0.1F,
                    2.0F
            ){},
            class_2960.method_43902("thematic", "construct_shield")
    );

    /**
     * Constructed directly from BowConstructItem with no anonymous subclass, unlike its neighbours
     * above and below.
     */
    public static final class_1792 BOW = ItemRegistry.registerItem(
            new BowConstructItem(
                    constructItemSettings,
                    class_2960.method_43902("thematic", "construct_bow"),
                    15,
                    75,
                    17,
                    -2.0F,
                    1.0F),
            class_2960.method_43902("thematic", "construct_bow")
    );

    /**
     * Last item field. Any new construct added after it must also get a matching add line in
     * init(), or lookups will not reach it.
     */
    public static final class_1792 FLAMETHROWER = ItemRegistry.registerItem(
            new FlamethrowerItem(
                    constructItemSettings,
                    class_2960.method_43902("thematic", "construct_flamethrower"),
                    50,
                    200000,
                    20,
                    0.2F,
                    2.0F
            ){},
            class_2960.method_43902("thematic", "construct_flamethrower")
    );

    /**
     * Calling init() triggers class initialization first if it has not happened yet, so every
     * registration above finishes before this body runs. Because of the clear() call, calling
     * init() again rebuilds the set rather than stacking a second round of entries on top of the
     * first.
     */
    public static void init() {
        // Wraps each element of constructsItems in a Construct and adds it to the set.
        constructsItems.forEach(constructItem -> constructs.add(new Construct(constructItem)));

        // From here on the set holds only the 36 built-in entries added below plus any guns found
        // by initGuns().
        constructs.clear();

        // Each of the 36 registered fields is wrapped exactly once. A new item field is not
        // reachable through getConstructByID or getName until a matching line is added here. The
        // order of these lines does not affect lookups, since the set does not keep insertion
        // order.
        constructs.add(new Construct(BASEBALL_BAT));
        constructs.add(new Construct(BATON));
        constructs.add(new Construct(MACE));
        constructs.add(new Construct(GOLF_CLUB));
        constructs.add(new Construct(CROWBAR));
        constructs.add(new Construct(WRENCH));
        constructs.add(new Construct(CRICKET_BAT));
        constructs.add(new Construct(DUAL_SWORD));
        constructs.add(new Construct(SWORD));
        constructs.add(new Construct(BLADE));
        constructs.add(new Construct(SCYTHE));
        constructs.add(new Construct(SPEAR));
        constructs.add(new Construct(KATANA));
        constructs.add(new Construct(BUTCHER_KNIFE));
        constructs.add(new Construct(LONGSWORD));
        constructs.add(new Construct(SUPPORT_BEAM));
        constructs.add(new Construct(TASER));
        constructs.add(new Construct(BOXING_GLOVE));
        constructs.add(new Construct(FRYING_PAN));
        constructs.add(new Construct(LIGHTER));
        constructs.add(new Construct(FISHING_ROD));
        constructs.add(new Construct(HOE));
        constructs.add(new Construct(EXTINGUISHER));
        constructs.add(new Construct(SCISSORS));
        constructs.add(new Construct(FLY_SWATTER));
        constructs.add(new Construct(SHIELD));
        constructs.add(new Construct(TRIDENT));
        constructs.add(new Construct(JACKHAMMER));
        constructs.add(new Construct(ICE_AXE));
        constructs.add(new Construct(SLEDGEHAMMER));
        constructs.add(new Construct(SHOVEL));
        constructs.add(new Construct(CHAINSAW));
        constructs.add(new Construct(FIRE_AXE));
        constructs.add(new Construct(BATTLE_AXE));
        constructs.add(new Construct(BOW));
        constructs.add(new Construct(FLAMETHROWER));

        // Guns are added after the clear, so they remain in the final set alongside the built-in
        // constructs.
        initGuns();
    }

    /**
     * Adds a Construct for each item in pointblank's name-keyed registry whose supplier yields a
     * GunItem; other item kinds are skipped. This method only adds and never clears. If it is
     * called a second time on its own, whether duplicate gun entries appear depends on Construct
     * equality.
     */
    public static void initGuns() {
        // The loaded-mod check guards the whole body, so without pointblank nothing is added and
        // the set keeps only the built-in constructs.
        if (FabricLoader.getInstance().isModLoaded("pointblank"))
            com.vicmatskiv.pointblank.registry.ItemRegistry.ITEMS.getItemsByName()
                    .values()
                    .forEach(supplier -> {
                        // Each supplier is resolved here, so the item comes from whatever the
                        // supplier yields when init() runs, not when this class was initialized.
                        var item = supplier.get();

                        // Pattern matching binds gunItem only when the check passes, so the
                        // Construct is always built from the GunItem-typed reference.
                        if (item instanceof GunItem gunItem)
                            constructs.add(new Construct(gunItem));
                    });
    }

    /**
     * Linear scan of the set that returns the first Construct whose getId() equals the argument.
     * Because of Objects.equals, a null argument matches a construct whose id is null instead of
     * throwing. For example, after init() a call with the key of the baseball bat returns its
     * wrapper, while any unknown string falls through to null. If two entries shared an id, which
     * one is returned would depend on hash order.
     */
    public static Construct getConstructByID(String favoriteConstruct) {
        for (Construct construct : Constructs.constructs) {
            if (Objects.equals(construct.getId(), favoriteConstruct)) {
                return construct;
            }
        }

        // null, rather than an exception, signals an unknown id, and it is also the result before
        // init() has filled the set.
        return null;
    }

    /**
     * Despite its name, this returns a construct id, the same kind of string getConstructByID
     * takes, so its result can be passed straight to that method. For each entry it builds a stack
     * from the construct's item via method_8389().method_7854() and compares it with the given
     * stack using class_1799.method_7984. The first match wins.
     */
    public static String getName(class_1799 itemStack) {
        for (Construct construct : Constructs.constructs) {
            // A new stack is created for each entry on every call, so the cost grows with the
            // number of constructs, guns included.
            if (class_1799.method_7984(itemStack, construct.itemConvertible().method_8389().method_7854())) {
                return construct.getId();
            }
        }
        // null means no construct matched or the set was empty. Callers must check for it before
        // using the result as an id.
        return null;
    }

}
