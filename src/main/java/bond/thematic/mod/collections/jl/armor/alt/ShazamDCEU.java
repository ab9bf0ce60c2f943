/*
 * Alternate shazam look that adds only a cape driven by CapeSimulation, with a normal and a shiny
 * texture.
 */
package bond.thematic.mod.collections.jl.armor.alt;

import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.armor.ThematicArmorAlt;
import bond.thematic.api.registries.data.cape.Cape;
import bond.thematic.api.registries.data.cape.simulation.CapeSimulation;

import net.minecraft.class_2960;

public class ShazamDCEU extends ThematicArmorAlt {
    public ShazamDCEU(ThematicArmor main, String name) {
        super(main, name);
        // Apart from the textures, this cape differs from the other CapeSimulation capes here only
        // in its third argument, 0.4 instead of 0.5.
        setCape(new Cape(16,1.3f,0.4f,0.001f, class_2960.method_43902("thematic","textures/cape/shazam_dceu_cape.png"), class_2960.method_43902("thematic","textures/cape/shazam_dceu_cape_shiny.png"), new CapeSimulation()));
    }
}
