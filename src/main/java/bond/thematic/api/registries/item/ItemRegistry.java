/*
 * Registers the mod's items in the game's item registry under the "thematic" namespace and holds
 * shared category lists. init registers eleven bows directly and one sword through WeaponRegistry.
 * The lists are filled elsewhere; for example, ItemCamera adds itself to gadgets in its
 * constructor. The registerItem overloads return the item they are given, so a caller can register
 * an item and keep it in one expression.
 */
package bond.thematic.api.registries.item;

import bond.thematic.mod.item.KryptoniteSword;
import bond.thematic.mod.item.weapons.ThematicBowItem;

import java.util.ArrayList;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.minecraft.class_1792;
import net.minecraft.class_1832;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ItemRegistry {
    
    /**
     * One shared ThematicMaterial instance, created when this class loads.
     */
    public static final class_1832 THEMATIC_SWORD_MATERIAL = new bond.thematic.api.registries.item.ThematicMaterial();
    
    /**
     * Filled by item constructors rather than by init, so its contents depend on which items have
     * been built.
     */
    public static final ArrayList<class_1792> gadgets = new ArrayList<>();
    public static final ArrayList<class_1792> weapons = new ArrayList<>();
    public static final ArrayList<class_1792> ingredients = new ArrayList<>();
    
    public static void init() {
        // For every bow here, the name passed to the bow matches the registry path it is
        // registered under.
        registerItem(new ThematicBowItem("survivalist_bow", new FabricItemSettings()), class_2960.method_43902("thematic", "survivalist_bow"));
        
        // Each empty {} creates an anonymous subclass of ThematicBowItem with no added behaviour,
        // so this item's runtime class is not ThematicBowItem itself, unlike the first bow.
        registerItem(new ThematicBowItem("greenarrowbow", new FabricItemSettings()) {
        }, class_2960.method_43902("thematic", "greenarrowbow"));
        
        registerItem(new ThematicBowItem("roybow", new FabricItemSettings()) {
        }, class_2960.method_43902("thematic", "roybow"));
        
        registerItem(new ThematicBowItem("blackbow", new FabricItemSettings()) {
        }, class_2960.method_43902("thematic", "blackbow"));
        
        registerItem(new ThematicBowItem("shado_bow", new FabricItemSettings()) {
        }, class_2960.method_43902("thematic", "shado_bow"));
        
        registerItem(new ThematicBowItem("hawkeye_bow", new FabricItemSettings()) {
        }, class_2960.method_43902("thematic", "hawkeye_bow"));
        
        registerItem(new ThematicBowItem("mcu_bow", new FabricItemSettings()) {
        }, class_2960.method_43902("thematic", "mcu_bow"));
        
        registerItem(new ThematicBowItem("compound_bow", new FabricItemSettings()) {
        }, class_2960.method_43902("thematic", "compound_bow"));
        
        registerItem(new ThematicBowItem("red_compound_bow", new FabricItemSettings()) {
        }, class_2960.method_43902("thematic", "red_compound_bow"));
        
        registerItem(new ThematicBowItem("purple_compound_bow", new FabricItemSettings()) {
        }, class_2960.method_43902("thematic", "purple_compound_bow"));
        
        registerItem(new ThematicBowItem("netherite_greenarrowbow", new FabricItemSettings()) {
        }, class_2960.method_43902("thematic", "netherite_greenarrowbow"));
        
        // The sword goes through WeaponRegistry rather than through registerItem.
        WeaponRegistry.registerWeapon(new KryptoniteSword("wonderwomankryptsword", new FabricItemSettings()));
    }
    
    public static <I extends class_1792> I registerItem(I item, class_2960 name) {
        return class_2378.method_10230(class_7923.field_41178, name, item);
    }
    
    /**
     * Puts the given name under the "thematic" namespace; for example, "roybow" becomes
     * thematic:roybow.
     */
    public static <I extends class_1792> I registerItem(I item, String name) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_43902("thematic", name), item);
    }
    
    /**
     * Builds a new ThematicIngredient with default item settings, registers it under the given id
     * and returns it; this method does not add it to the ingredients list.
     */
    public static ThematicIngredient registerIngredient(class_2960 name) {
        return class_2378.method_10230(class_7923.field_41178, name, new ThematicIngredient(new class_1792.class_1793()));
    }
}
