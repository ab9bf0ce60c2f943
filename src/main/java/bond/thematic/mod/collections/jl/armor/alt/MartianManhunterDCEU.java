/*
 * Alternate martian manhunter look that adds only a cape driven by CapeSimulation, with a normal
 * and a shiny texture; unlike BatmanRedson, it sets no glider.
 */
package bond.thematic.mod.collections.jl.armor.alt;

import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.armor.ThematicArmorAlt;
import bond.thematic.api.registries.data.cape.Cape;
import bond.thematic.api.registries.data.cape.simulation.CapeSimulation;

import net.minecraft.class_2960;

public class MartianManhunterDCEU extends ThematicArmorAlt {
    public MartianManhunterDCEU(ThematicArmor main, String name) {
        super(main, name);
        // Uses the same four numbers as the BatmanRedson cape: 16, 1.3, 0.5 and 0.001.
        setCape(new Cape(16,1.3f,0.5f,0.001f, class_2960.method_43902("thematic","textures/cape/martian_manhunterdceu_cape.png"), class_2960.method_43902("thematic","textures/cape/martian_manhunterdceu_cape_shiny.png"), new CapeSimulation()));
    }
}
