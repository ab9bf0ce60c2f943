/*
 * Builds a main armor that sets its own cape, then creates two alternate variants tied to it. Each
 * alt is built with this armor as its main and passed through ArmorRegistry.registerAlt. The
 * returned value is then attached with addAlt.
 */
package bond.thematic.mod.collections.jldark.armor;

import bond.thematic.api.registries.armors.Collection;
import bond.thematic.api.registries.armors.armor.ArmorRegistry;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.armor.ThematicArmorAlt;
import bond.thematic.api.registries.data.cape.Cape;
import bond.thematic.api.registries.data.cape.simulation.CapeSimulation;
import bond.thematic.mod.collections.jldark.armor.alt.SpectreHJ;

import net.minecraft.class_2960;

public class Spectre extends ThematicArmor {

    public Spectre(Collection collection, String name) {
        super(collection, name);
        // The cape is set before the alts are built, so it is already in place when they receive
        // this armor.
        this.setCape(new Cape(16, 1.3f, 0.55f, 0.001f, class_2960.method_43902("thematic", "textures/cape/spectre_cape.png"), class_2960.method_43902("thematic", "textures/cape/spectre_cape_shiny.png"), new CapeSimulation()));
        addAlt(ArmorRegistry.registerAlt(new SpectreHJ(this,"spectre_hj")));
        // This is the base ThematicArmorAlt, so unlike spectre_hj it sets no cape of its own here.
        addAlt(ArmorRegistry.registerAlt(new ThematicArmorAlt(this,"spectre_cw")));
    }
}
