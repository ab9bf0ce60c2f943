/*
 * Armor that gives Hawkman a glider driven by GliderSimulation, using a normal and a shiny
 * texture, and sets no cape.
 */
package bond.thematic.mod.collections.justice_society.armor;

import bond.thematic.api.registries.armors.Collection;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.data.cape.Cape;
import bond.thematic.api.registries.data.cape.simulation.GliderSimulation;

import net.minecraft.class_2960;

public class Hawkman extends ThematicArmor {

    public Hawkman(Collection collection, String guid) {
        super(collection, guid);
        // The fourth argument is 0.025 here, while every other cape and glider in this set uses
        // 0.001.
        setGlider(new Cape(4, 2F, 2F, 0.025F, class_2960.method_43902("thematic", "textures/glider/hawkman_glider.png"), class_2960.method_43902("thematic", "textures/glider/hawkman_glider_shiny.png"), new GliderSimulation()));
    }
}
