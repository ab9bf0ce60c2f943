/*
 * Defines the mod's non-ingredient items: spawn eggs for custom entities, a helmet-shield,
 * single-stack gadgets, armor-based weapon items, nine rings and a kinetic card. Most are
 * registered in their field initializers when the class first loads. The five spawn eggs and the
 * Garrick shield are only constructed there and are registered when init() runs. init() must
 * therefore run exactly once at startup: skipping it leaves those six items unregistered, and a
 * second call would register the same identifiers again. The spawn-egg fields read entity types
 * from ThematicEntities, so loading this class initializes that class first.
 */
package bond.thematic.mod.item;

import bond.thematic.api.registries.armors.armor.ArmorRegistry;
import bond.thematic.api.registries.item.GarrickShieldItem;
import bond.thematic.api.registries.item.ItemBoxingGlove;
import bond.thematic.api.registries.item.ItemCamera;
import bond.thematic.api.registries.item.ItemRegistry;
import bond.thematic.api.registries.item.ItemTaser;
import bond.thematic.api.registries.item.WeaponRegistry;
import bond.thematic.mod.abilities.KineticCard;
import bond.thematic.mod.entity.ThematicEntities;
import bond.thematic.mod.item.weapons.ArmWrapItem;
import bond.thematic.mod.item.weapons.BolaItem;
import bond.thematic.mod.item.weapons.ConstructGrabItem;
import bond.thematic.mod.item.weapons.EmbraceFearItem;
import bond.thematic.mod.item.weapons.LanternRing;
import bond.thematic.mod.item.weapons.LassoItem;
import bond.thematic.mod.item.weapons.SilverLassoItem;
import bond.thematic.mod.item.weapons.UltBlockItem;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.minecraft.class_1738;
import net.minecraft.class_1792;
import net.minecraft.class_1826;
import net.minecraft.class_2960;

public class ThematicMiscItems {

    /**
     * Spawn eggs take the entity type plus a primary and secondary colour as packed RGB ints, so
     * decimal and hex literals are interchangeable in these constructors. This one is not
     * registered here; init() registers it as sentinel_spawn_egg.
     */
    public static final class_1792 SENTINEL_SPAWN_EGG = new class_1826(ThematicEntities.SENTINEL_ENTITY_TYPE, 4655650, 2495042, new FabricItemSettings());

    public static final class_1792 SCIENTIST_ENTITY_SPAWN_EGG = new class_1826(ThematicEntities.SCIENTIST_ENTITY_ENTITY_TYPE, 0xFAF9F6, 0xF0E68C, new FabricItemSettings());

    public static final class_1792 MANHUNTER_SPAWN_EGG = new class_1826(ThematicEntities.MANHUNTER_ENTITY_TYPE, 0x3F0D07, 5395042, new FabricItemSettings());

    /**
     * A secondary colour of 0 gives a black second layer.
     */
    public static final class_1792 ARKILLO_SPAWN_EGG = new class_1826(ThematicEntities.ARKILLO_ENTITY_TYPE, 0xFFFF00, 0, new FabricItemSettings());

    public static final class_1792 OLD_MAN_FLASH_SPAWN_EGG = new class_1826(ThematicEntities.OLD_FLASH_ENTITY_TYPE, 0xFF0000, 0xFFD700, new FabricItemSettings());

    /**
     * Constructed with the name "garrick_helmet", the same string init() uses as its identifier
     * path, and capped at a stack size of 1.
     */
    public static final class_1792 JAY_GARRICK_SHIELD_ITEM = new GarrickShieldItem("garrick_helmet", new FabricItemSettings().maxCount(1));


    /**
     * The gadgets are registered immediately, each limited to one per stack; the lowercase field
     * names behave the same as the constants around them.
     */
    public static final class_1792 boxingGlove = ItemRegistry.registerItem(new ItemBoxingGlove(new FabricItemSettings().maxCount(1)),class_2960.method_43902("thematic","boxing_glove"));
    public static final class_1792 taser = ItemRegistry.registerItem(new ItemTaser(new FabricItemSettings().maxCount(1)),class_2960.method_43902("thematic","taser"));
    public static final class_1792 camera = ItemRegistry.registerItem(new ItemCamera(new FabricItemSettings().maxCount(1)),class_2960.method_43902("thematic","camera"));

    //SECTION LASSO

    public static final class_1792 LASSO_ITEM = ItemRegistry.registerItem((class_1792)new LassoItem(ArmorRegistry.THEMATIC_ARMOR_MATERIAL, class_1738.class_8051.field_41934, new FabricItemSettings()), class_2960.method_43902("thematic","gold_lasso"));

    /**
     * Each of these weapon items is built as an armor item from
     * ArmorRegistry.THEMATIC_ARMOR_MATERIAL and the same armor type constant, then cast to
     * class_1792 so the field holds the plain item type.
     */
    public static final class_1792 EMBRACE_FEAR_ITEM = ItemRegistry.registerItem((class_1792)new EmbraceFearItem(ArmorRegistry.THEMATIC_ARMOR_MATERIAL, class_1738.class_8051.field_41934, new FabricItemSettings()), class_2960.method_43902("thematic","embrace_fear"));

    public static final class_1792 SILVER_LASSO_ITEM = ItemRegistry.registerItem((class_1792)new SilverLassoItem(ArmorRegistry.THEMATIC_ARMOR_MATERIAL, class_1738.class_8051.field_41934, new FabricItemSettings()), class_2960.method_43902("thematic","silver_lasso"));

    /**
     * Registered under bola_armor, so the path does not simply follow the field name; the same
     * holds for grab_construct below.
     */
    public static final class_1792 BOLA_ITEM = ItemRegistry.registerItem((class_1792)new BolaItem(ArmorRegistry.THEMATIC_ARMOR_MATERIAL, class_1738.class_8051.field_41934, new FabricItemSettings()), class_2960.method_43902("thematic","bola_armor"));

    //SECTION ARM WRAP
    public static final class_1792 ARM_WRAP_ITEM = ItemRegistry.registerItem((class_1792)new ArmWrapItem(ArmorRegistry.THEMATIC_ARMOR_MATERIAL, class_1738.class_8051.field_41934, new FabricItemSettings()), class_2960.method_43902("thematic","arm_wrap"));

    //SECTION CONSTRUCT GRAB
    public static final class_1792 CONSTRUCT_GRAB_ITEM = ItemRegistry.registerItem((class_1792)new ConstructGrabItem(ArmorRegistry.THEMATIC_ARMOR_MATERIAL, class_1738.class_8051.field_41934, new FabricItemSettings()), class_2960.method_43902("thematic","grab_construct"));

    /**
     * FANTASTIC_ULT reuses the same armor material and type as the lasso items, under the path
     * fantastic_ult.
     */
    public static final class_1792 FANTASTIC_ULT = ItemRegistry.registerItem((class_1792)new UltBlockItem(ArmorRegistry.THEMATIC_ARMOR_MATERIAL, class_1738.class_8051.field_41934, new FabricItemSettings()), class_2960.method_43902("thematic","fantastic_ult"));

    //SECTION RINGS
    public static final LanternRing WILLPOWER_RING = ItemRegistry.registerItem(new LanternRing("greenlanternring",new FabricItemSettings()),class_2960.method_43902("thematic","greenlanternring"));
    /**
     * Each LanternRing receives a name equal to its identifier path, as WILLPOWER_RING does with
     * greenlanternring, so renaming one needs the other changed too.
     */
    public static final LanternRing FEAR_RING = ItemRegistry.registerItem(new LanternRing("yellow_ring",new FabricItemSettings()),class_2960.method_43902("thematic","yellow_ring"));
    public static final LanternRing RAGE_RING = ItemRegistry.registerItem(new LanternRing("red_ring",new FabricItemSettings()),class_2960.method_43902("thematic","red_ring"));
    public static final LanternRing HOPE_RING = ItemRegistry.registerItem(new LanternRing("blue_ring",new FabricItemSettings()),class_2960.method_43902("thematic","blue_ring"));
    public static final LanternRing COMPASSION_RING = ItemRegistry.registerItem(new LanternRing("indigo_ring",new FabricItemSettings()),class_2960.method_43902("thematic","indigo_ring"));
    public static final LanternRing LOVE_RING = ItemRegistry.registerItem(new LanternRing("violet_ring",new FabricItemSettings()),class_2960.method_43902("thematic","violet_ring"));
    /**
     * AVARICE_RING is registered as orange_ring; its matching shard in SuitIngredients is named
     * GREED_SHARD, so searches by name alone miss the pair.
     */
    public static final LanternRing AVARICE_RING = ItemRegistry.registerItem(new LanternRing("orange_ring",new FabricItemSettings()),class_2960.method_43902("thematic","orange_ring"));
    public static final LanternRing DEATH_RING = ItemRegistry.registerItem(new LanternRing("black_ring",new FabricItemSettings()),class_2960.method_43902("thematic","black_ring"));
    public static final LanternRing LIFE_RING = ItemRegistry.registerItem(new LanternRing("white_ring",new FabricItemSettings()),class_2960.method_43902("thematic","white_ring"));



    /**
     * The only non-final field, and the only item registered through
     * WeaponRegistry.registerWeapon, which gets no identifier at this call site.
     */
    public static class_1792 KINETIC_CARD = WeaponRegistry.registerWeapon(new KineticCard("kinetic_card",new FabricItemSettings()));

    /**
     * Registers the six items that the field initializers only constructed, in an order that
     * differs from their declaration order.
     */
    public static void init(){
        ItemRegistry.registerItem(SENTINEL_SPAWN_EGG,class_2960.method_43902("thematic","sentinel_spawn_egg"));
        ItemRegistry.registerItem(MANHUNTER_SPAWN_EGG,class_2960.method_43902("thematic","manhunter_spawn_egg"));
        ItemRegistry.registerItem(ARKILLO_SPAWN_EGG,class_2960.method_43902("thematic","arkillo_spawn_egg"));
        // The scientist egg registers as scientist_spawn_egg, a shorter path than its field name
        // suggests.
        ItemRegistry.registerItem(SCIENTIST_ENTITY_SPAWN_EGG,class_2960.method_43902("thematic","scientist_spawn_egg"));
        ItemRegistry.registerItem(OLD_MAN_FLASH_SPAWN_EGG,class_2960.method_43902("thematic","old_man_flash_spawn_egg"));
        // The identifier path here equals the name passed to the GarrickShieldItem constructor
        // above.
        ItemRegistry.registerItem(JAY_GARRICK_SHIELD_ITEM,class_2960.method_43902("thematic","garrick_helmet"));
    }
}
