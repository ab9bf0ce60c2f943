/*
 * Static registry that registers weapons with ItemRegistry and keeps in-memory lists of gadgets
 * and arrows. The lists are plain ArrayLists with no duplicate check or locking. The getters
 * return the lists themselves, so callers see and can change the live state.
 */
package bond.thematic.api.registries.item;

import bond.thematic.api.registries.armors.arrow.ThematicArrow;
import bond.thematic.api.registries.armors.gadget.ThematicGadget;
import bond.thematic.mod.gadgets.GadgetRegistry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2960;

public class WeaponRegistry {
    private static final List<ThematicGadget> gadgets = new ArrayList<>();
    private static final List<ThematicArrow> arrows = new ArrayList<>();

    public static <T extends ThematicWeapon> T registerWeapon(T weapon) {
        // Registers the weapon under modId:weaponId and adds whatever ItemRegistry.registerItem
        // returns to ItemRegistry.weapons. It then hands back the original argument, so the result
        // can be assigned to a static field in one expression.
        ItemRegistry.weapons.add(ItemRegistry.registerItem(weapon, class_2960.method_43902(weapon.modId, weapon.weaponId)));
        return weapon;
    }

    public static ThematicGadget registerGadget(ThematicGadget gadget) {
        gadgets.add(gadget);
        return gadget;
    }

    public static ThematicArrow registerArrow(ThematicArrow arrow) {
        arrows.add(arrow);
        return arrow;
    }

    public static List<ThematicGadget> getGadgets() {
        return gadgets;
    }

    public static List<ThematicArrow> getArrows() {
        return arrows;
    }

    public static void init() {
        GadgetRegistry.init();
    }
}
