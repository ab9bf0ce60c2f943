/*
 * Declares the mod's crafting ingredients and one food item as static constants, each registered
 * under the "thematic" namespace when the class is first loaded. Registration runs inside the
 * field initializers, so items reach the registry in declaration order and every field is set
 * before other code can read it. Most entries call ItemRegistry.registerIngredient, which turns a
 * bare identifier into a ThematicIngredient. Three entries build a custom item first and hand it
 * to ItemRegistry.registerItem instead. init() is the call other code makes: touching the class
 * runs all of these registrations, and init() then adds KRYPTONITE to ItemRegistry.ingredients.
 */
package bond.thematic.mod.item;

import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.registries.item.ItemRegistry;
import bond.thematic.api.registries.item.LightningShard;
import bond.thematic.api.registries.item.ThematicFoodItem;
import bond.thematic.api.registries.item.ThematicIngredient;
import bond.thematic.api.registries.item.ThematicModeledItem;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_4174;

/**
 * Has no instance state; every member is static, so the class only serves as a holder for
 * registered items and is never instantiated.
 */
public class SuitIngredients {

    /**
     * KRYPTONITE uses the vanilla item settings builder, given 24 through method_7895, rather than
     * FabricItemSettings. It is typed as ThematicModeledItem and goes through registerItem rather
     * than registerIngredient, and init() adds it to ItemRegistry.ingredients explicitly. The name
     * "kryptonite" appears both as the constructor argument and as the identifier path, so a
     * rename has to change both.
     */
    public static final ThematicModeledItem KRYPTONITE = (ItemRegistry.registerItem(new ThematicModeledItem("kryptonite", new class_1792.class_1793().method_7895(24)), class_2960.method_43902("thematic", "kryptonite")));

    /**
     * LightningShard is built directly with a stack limit of 64 and registered through
     * registerItem, yet the field is typed ThematicIngredient, so callers can treat it like the
     * plain ingredients below.
     */
    public static final ThematicIngredient LIGHTNING_SHARD = (ItemRegistry.registerItem(new LightningShard(new FabricItemSettings().maxCount(64)), class_2960.method_43902("thematic", "lightning_shard")));

    /**
     * Each registerIngredient call yields a ThematicIngredient from the identifier alone, so these
     * entries differ only by path. Every path must stay unique within the namespace, because
     * Minecraft's registries reject a second entry under an id that is already taken.
     */
    public static final ThematicIngredient CARBON_FIBER = ItemRegistry.registerIngredient(class_2960.method_43902("thematic", "carbon_fiber"));
    public static final ThematicIngredient KEVLAR = ItemRegistry.registerIngredient(class_2960.method_43902("thematic", "kevlar"));
    public static final ThematicIngredient CONCENTRATED_CARBON = ItemRegistry.registerIngredient(class_2960.method_43902("thematic", "concentrated_carbon"));
    public static final ThematicIngredient GOLD_PLATE = ItemRegistry.registerIngredient(class_2960.method_43902("thematic", "gold_plate"));
    public static final ThematicIngredient IRON_PLATE = ItemRegistry.registerIngredient(class_2960.method_43902("thematic", "iron_plate"));
    public static final ThematicIngredient ATLANTEAN_PLATE = ItemRegistry.registerIngredient(class_2960.method_43902("thematic", "atlantean_plate"));
    public static final ThematicIngredient NTH_FEATHER = ItemRegistry.registerIngredient(class_2960.method_43902("thematic", "nth_feather"));
    public static final ThematicIngredient NTH_METAL = ItemRegistry.registerIngredient(class_2960.method_43902("thematic", "nth_metal"));
    public static final ThematicIngredient RAW_NTH = ItemRegistry.registerIngredient(class_2960.method_43902("thematic", "raw_nth"));
    /**
     * WAYNE_TECH, QUEEN_TECH and STARK_TECH sit beside the generic TECHNOLOGY and
     * ADVANCED_TECHNOLOGY entries; nothing in this class ranks or links them, they are separate
     * items distinguished only by identifier.
     */
    public static final ThematicIngredient WAYNE_TECH = ItemRegistry.registerIngredient(class_2960.method_43902("thematic", "wayne_tech"));
    public static final ThematicIngredient QUEEN_TECH = ItemRegistry.registerIngredient(class_2960.method_43902("thematic", "queen_tech"));
    public static final ThematicIngredient STARK_TECH = ItemRegistry.registerIngredient(class_2960.method_43902("thematic", "stark_tech"));
    public static final ThematicIngredient TECHNOLOGY = ItemRegistry.registerIngredient(class_2960.method_43902("thematic", "technology"));
    public static final ThematicIngredient ADVANCED_TECHNOLOGY = ItemRegistry.registerIngredient(class_2960.method_43902("thematic", "advanced_technology"));
    public static final ThematicIngredient ALIEN_TECH = ItemRegistry.registerIngredient(class_2960.method_43902("thematic", "alien_tech"));
    public static final ThematicIngredient TITANIUM_INGOT = ItemRegistry.registerIngredient(class_2960.method_43902("thematic", "titanium_ingot"));
    public static final ThematicIngredient RAW_TITANIUM = ItemRegistry.registerIngredient(class_2960.method_43902("thematic", "raw_titanium"));
    public static final ThematicIngredient STEEL_INGOT = ItemRegistry.registerIngredient(class_2960.method_43902("thematic", "steel_ingot"));
    public static final ThematicIngredient HARDENED_STEEL = ItemRegistry.registerIngredient(class_2960.method_43902("thematic", "hardened_steel"));
    public static final ThematicIngredient DIAMOND_CUBE = ItemRegistry.registerIngredient(class_2960.method_43902("thematic", "diamond_cube"));
    public static final ThematicIngredient REINFORCED_LEATHER = ItemRegistry.registerIngredient(class_2960.method_43902("thematic", "reinforced_leather"));
    public static final ThematicIngredient ROSE_QUARTZ = ItemRegistry.registerIngredient(class_2960.method_43902("thematic", "rose_quartz"));
    public static final ThematicIngredient DARK_QUARTZ = ItemRegistry.registerIngredient(class_2960.method_43902("thematic", "dark_quartz"));
    public static final ThematicIngredient SMOKY_QUARTZ = ItemRegistry.registerIngredient(class_2960.method_43902("thematic", "smoky_quartz"));
    public static final ThematicIngredient SOUL = ItemRegistry.registerIngredient(class_2960.method_43902("thematic", "soul"));
    public static final ThematicIngredient PLASMA_BALL = ItemRegistry.registerIngredient(class_2960.method_43902("thematic", "plasma_ball"));
    /**
     * FABRIC is the plain base, followed by fifteen coloured variants; each colour is an
     * independent ingredient with no code-level link to the base or to the others.
     */
    public static final ThematicIngredient FABRIC = ItemRegistry.registerIngredient(class_2960.method_43902("thematic", "fabric"));
    public static final ThematicIngredient LIGHT_GRAY_FABRIC = ItemRegistry.registerIngredient(class_2960.method_43902("thematic", "light_gray_fabric"));
    public static final ThematicIngredient GRAY_FABRIC = ItemRegistry.registerIngredient(class_2960.method_43902("thematic", "gray_fabric"));
    public static final ThematicIngredient BLACK_FABRIC = ItemRegistry.registerIngredient(class_2960.method_43902("thematic", "black_fabric"));
    public static final ThematicIngredient BROWN_FABRIC = ItemRegistry.registerIngredient(class_2960.method_43902("thematic", "brown_fabric"));
    public static final ThematicIngredient RED_FABRIC = ItemRegistry.registerIngredient(class_2960.method_43902("thematic", "red_fabric"));
    public static final ThematicIngredient ORANGE_FABRIC = ItemRegistry.registerIngredient(class_2960.method_43902("thematic", "orange_fabric"));
    public static final ThematicIngredient YELLOW_FABRIC = ItemRegistry.registerIngredient(class_2960.method_43902("thematic", "yellow_fabric"));
    public static final ThematicIngredient LIME_FABRIC = ItemRegistry.registerIngredient(class_2960.method_43902("thematic", "lime_fabric"));
    public static final ThematicIngredient GREEN_FABRIC = ItemRegistry.registerIngredient(class_2960.method_43902("thematic", "green_fabric"));
    public static final ThematicIngredient CYAN_FABRIC = ItemRegistry.registerIngredient(class_2960.method_43902("thematic", "cyan_fabric"));
    public static final ThematicIngredient LIGHT_BLUE_FABRIC = ItemRegistry.registerIngredient(class_2960.method_43902("thematic", "light_blue_fabric"));
    public static final ThematicIngredient BLUE_FABRIC = ItemRegistry.registerIngredient(class_2960.method_43902("thematic", "blue_fabric"));
    public static final ThematicIngredient PURPLE_FABRIC = ItemRegistry.registerIngredient(class_2960.method_43902("thematic", "purple_fabric"));
    public static final ThematicIngredient MAGENTA_FABRIC = ItemRegistry.registerIngredient(class_2960.method_43902("thematic", "magenta_fabric"));
    public static final ThematicIngredient PINK_FABRIC = ItemRegistry.registerIngredient(class_2960.method_43902("thematic", "pink_fabric"));
    /**
     * The two special fabrics come after the colours; their position only affects registration
     * order, not their identifiers.
     */
    public static final ThematicIngredient VELOCITY_RESISTANT_FABRIC = ItemRegistry.registerIngredient(class_2960.method_43902("thematic", "velocity_resistant_fabric"));
    public static final ThematicIngredient ELASTIC_FABRIC = ItemRegistry.registerIngredient(class_2960.method_43902("thematic", "elastic_fabric"));
    /**
     * Character-specific pieces start here. Like every registerIngredient entry they carry no
     * behaviour of their own in this class.
     */
    public static final ThematicIngredient BATMAN_COWL = ItemRegistry.registerIngredient(class_2960.method_43902("thematic", "batman_cowl"));
    public static final ThematicIngredient BATMAN_LOGO = ItemRegistry.registerIngredient(class_2960.method_43902("thematic", "batman_logo"));
    public static final ThematicIngredient BAT_BELT = ItemRegistry.registerIngredient(class_2960.method_43902("thematic", "bat_belt"));
    public static final ThematicIngredient MAGNIFYING_GLASS = ItemRegistry.registerIngredient(class_2960.method_43902("thematic", "magnifying_glass"));
    public static final ThematicIngredient KRYPT_STEEL = ItemRegistry.registerIngredient(class_2960.method_43902("thematic", "krypt_steel"));
    public static final ThematicIngredient SUPERMAN_LOGO = ItemRegistry.registerIngredient(class_2960.method_43902("thematic", "superman_logo"));
    public static final ThematicIngredient RUBY = ItemRegistry.registerIngredient(class_2960.method_43902("thematic", "ruby"));
    public static final ThematicIngredient WW_TIARA = ItemRegistry.registerIngredient(class_2960.method_43902("thematic", "ww_tiara"));
    public static final ThematicIngredient WW_BRACELET = ItemRegistry.registerIngredient(class_2960.method_43902("thematic", "ww_bracelet"));
    public static final ThematicIngredient BOOK_OF_CHAMPIONS = ItemRegistry.registerIngredient(class_2960.method_43902("thematic", "book_of_champions"));
    public static final ThematicIngredient LEATHER_JACKET = ItemRegistry.registerIngredient(class_2960.method_43902("thematic", "leather_jacket"));
    public static final ThematicIngredient DOG_TAGS = ItemRegistry.registerIngredient(class_2960.method_43902("thematic", "dog_tags"));
    public static final ThematicIngredient LOA_PENDANT = ItemRegistry.registerIngredient(class_2960.method_43902("thematic", "loa_pendant"));
    public static final ThematicIngredient JOKER_VENOM = ItemRegistry.registerIngredient(class_2960.method_43902("thematic", "joker_venom"));
    public static final ThematicIngredient COMPOUND_V = ItemRegistry.registerIngredient(class_2960.method_43902("thematic", "compound_v"));
    public static final ThematicIngredient BLOOD_VIAL = ItemRegistry.registerIngredient(class_2960.method_43902("thematic", "blood_vial"));
    public static final ThematicIngredient MYSTERIOUS_ACID_VIAL = ItemRegistry.registerIngredient(class_2960.method_43902("thematic", "mysterious_acid_vial"));
    public static final ThematicIngredient ELECTROLYTIC_SOLUTION = ItemRegistry.registerIngredient(class_2960.method_43902("thematic", "electrolytic_solution"));

    /**
     * Nine shard ingredients, one per ring colour declared in ThematicMiscItems; the pairing
     * exists only in the names, nothing here ties a shard to its ring.
     */
    public static final ThematicIngredient WILLPOWER_SHARD = ItemRegistry.registerIngredient(class_2960.method_43902("thematic", "willpower_shard"));
    public static final ThematicIngredient FEAR_SHARD = ItemRegistry.registerIngredient(class_2960.method_43902("thematic", "fear_shard"));
    public static final ThematicIngredient RAGE_SHARD = ItemRegistry.registerIngredient(class_2960.method_43902("thematic", "rage_shard"));
    public static final ThematicIngredient HOPE_SHARD = ItemRegistry.registerIngredient(class_2960.method_43902("thematic", "hope_shard"));
    public static final ThematicIngredient LOVE_SHARD = ItemRegistry.registerIngredient(class_2960.method_43902("thematic", "love_shard"));
    public static final ThematicIngredient GREED_SHARD = ItemRegistry.registerIngredient(class_2960.method_43902("thematic", "greed_shard"));
    public static final ThematicIngredient COMPASSION_SHARD = ItemRegistry.registerIngredient(class_2960.method_43902("thematic", "compassion_shard"));
    public static final ThematicIngredient DEATH_SHARD = ItemRegistry.registerIngredient(class_2960.method_43902("thematic", "death_shard"));
    public static final ThematicIngredient LIFE_SHARD = ItemRegistry.registerIngredient(class_2960.method_43902("thematic", "life_shard"));

    /**
     * VIBRANIUM, ADAMANTIUM and MUTANT_GENE are ordinary ingredients registered the same way as
     * the rest.
     */
    public static final ThematicIngredient VIBRANIUM = ItemRegistry.registerIngredient(class_2960.method_43902("thematic", "vibranium"));
    public static final ThematicIngredient ADAMANTIUM = ItemRegistry.registerIngredient(class_2960.method_43902("thematic", "adamantium"));
    public static final ThematicIngredient MUTANT_GENE = ItemRegistry.registerIngredient(class_2960.method_43902("thematic", "mutant_gene"));

    /**
     * Built with the vanilla food component builder: method_19240 is called with no arguments,
     * then each method_19239 call attaches one status effect with its chance of applying on eating
     * (0.8, 0.2 and 0.1). The first two effects last 10 * 13 = 130 ticks, the third 50 ticks, all
     * at amplifier 1. method_19238(4) and method_19237(0.3F) set hunger and saturation, and
     * method_19242 builds the component that FabricItemSettings.food stores. The second effect
     * comes from the mod's ThematicStatusEffects rather than the vanilla set.
     */
    public static final ThematicFoodItem CHIMICHANGA = ItemRegistry.registerItem(new ThematicFoodItem("chimichanga", new FabricItemSettings().food(new class_4174.class_4175()
            .method_19240()
            .method_19239(new class_1293(class_1294.field_5922,10 * 13, 1), 0.8F)
            .method_19239(new class_1293(ThematicStatusEffects.field_5899,10 * 13, 1), 0.2F)
            .method_19239(new class_1293(class_1294.field_5924,50, 1), 0.1F)
            .method_19238(4)
            .method_19237(0.3F)
            .method_19242())), class_2960.method_43902("thematic","chimichanga"));

    /**
     * Declared after the food item, so it is the last ingredient registered; moving fields changes
     * registration order but no identifier.
     */
    public static final ThematicIngredient COSMIC_DEBRIS = ItemRegistry.registerIngredient(class_2960.method_43902("thematic", "cosmic_debris"));

    /**
     * Call once during mod initialization, while the item registry still accepts entries. The
     * first call loads the class and so runs every registration above; the body itself only adds
     * KRYPTONITE to the shared ingredients list.
     */
    public static void init(){
        // KRYPTONITE is a ThematicModeledItem, so the ingredients collection has to accept that
        // type, not only ThematicIngredient.
        ItemRegistry.ingredients.add(KRYPTONITE);
    }
}
