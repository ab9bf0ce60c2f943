/*
 * Alternate batman_redson look for a main ThematicArmor that sets both a cape and a glider. Each
 * one pairs a normal and a shiny texture under the thematic namespace with its own simulation
 * class.
 */
package bond.thematic.mod.collections.jl.armor.alt;

import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.armor.ThematicArmorAlt;
import bond.thematic.api.registries.data.cape.Cape;
import bond.thematic.api.registries.data.cape.simulation.CapeSimulation;
import bond.thematic.api.registries.data.cape.simulation.GliderSimulation;

import net.minecraft.class_2960;

public class BatmanRedson extends ThematicArmorAlt {
    public BatmanRedson(ThematicArmor main, String name) {
        super(main, name);
        setCape(new Cape(16,1.3f,0.5f,0.001f, class_2960.method_43902("thematic","textures/cape/batman_redson_cape.png"), class_2960.method_43902("thematic","textures/cape/batman_redson_cape_shiny.png"), new CapeSimulation()));
        // The glider differs from the cape in its first three numbers (4, 2, 2 instead of 16, 1.3,
        // 0.5) and uses GliderSimulation instead of CapeSimulation.
        setGlider(new Cape(4,2f,2f,0.001F, class_2960.method_43902("thematic","textures/glider/batman_redson_glider.png"),class_2960.method_43902("thematic","textures/glider/batman_redson_glider_shiny.png"), new GliderSimulation()));
    }
}
