/*
 * Holds the mod's keybindings in static fields. init creates ten ThematicKeybinds and two
 * SpeedKeybinds, the ThematicKeybind constructors fill the keybinds list, and getKeybind searches
 * that list by translation key. zoomMultiplier is shared state that SpeedKeybind changes while the
 * player rides a vehicle.
 */
package bond.thematic.api.registries.keybind;

import java.util.ArrayList;

public class ThematicKeybinds {

    public static ArrayList<ThematicKeybind> keybinds = new ArrayList<>();

    /**
     * Linear search that returns the first binding whose translation key equals name, or null if
     * none does; SpeedKeybinds are never in this list.
     */
    public static ThematicKeybind getKeybind(String name) {
        for (ThematicKeybind thematicKeybind : keybinds) {
            if (thematicKeybind.getTranslationKey().equals(name)) return thematicKeybind;
        }

        return null;
    }

    /**
     * Starts at 1.5 and moves by 0.2 or 0.8 per speed key press while riding; e.g. one plain
     * raise_speed press takes it to 1.3.
     */
    public static float zoomMultiplier = 1.5f;

    private static ThematicKeybind abilityOne;
    private static ThematicKeybind abilityTwo;
    private static ThematicKeybind abilityThree;

    private static ThematicKeybind abilityFour;
    private static ThematicKeybind abilityFive;
    private static ThematicKeybind abilitySix;

    private static ThematicKeybind ultimate;

    private static ThematicKeybind equipItem;

    private static ThematicKeybind utility;

    private static ThematicKeybind debugSync;

    private static SpeedKeybind raise_speed;
    private static SpeedKeybind lower_speed;

    public static SpeedKeybind getLowerSpeed() {
        return lower_speed;
    }

    public static SpeedKeybind getRaiseSpeed() {
        return raise_speed;
    }

    public static ThematicKeybind getDebugSync() {
        return debugSync;
    }

    /**
     * Sets static fields from an instance method, and each call builds and registers a new set of
     * bindings and tick listeners. Calling it twice leaves duplicates in keybinds and among the
     * listeners.
     */
    public void init() {
        abilityOne = new ThematicKeybind("key.thematic.ability_0", 82);
        abilityTwo = new ThematicKeybind("key.thematic.ability_1", 70);
        abilityThree = new ThematicKeybind("key.thematic.ability_2", 71);
        abilityFour = new ThematicKeybind("key.thematic.ability_3", 86);
        abilityFive = new ThematicKeybind("key.thematic.ability_4", 67);
        abilitySix = new ThematicKeybind("key.thematic.ability_5", 90);
        ultimate = new ThematicKeybind("key.thematic.ultimate", 89);

        equipItem = new ThematicKeybind("key.thematic.equip_item", 72);
        utility = new ThematicKeybind("key.thematic.utility", 74);

        debugSync = new ThematicKeybind("key.thematic.debug_sync", 298);

        // raise_speed sends positive speed steps, and lower_speed, being inverse, sends negative
        // ones.
        raise_speed = new SpeedKeybind("key.thematic.raise_speed", 265, false);
        lower_speed = new SpeedKeybind("key.thematic.lower_speed", 264, true);
    }
}
