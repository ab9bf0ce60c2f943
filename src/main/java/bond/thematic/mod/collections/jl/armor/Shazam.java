/*
 * Builds an armor type with a cape and eight alternate versions. One alt lives in a public field
 * so other code can reach it directly, and the other seven are created inline. Each alt passes
 * through ArmorRegistry.registerAlt and then addAlt.
 */
package bond.thematic.mod.collections.jl.armor;

import bond.thematic.api.registries.armors.Collection;
import bond.thematic.api.registries.armors.armor.ArmorRegistry;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.armor.ThematicArmorAlt;
import bond.thematic.api.registries.data.cape.Cape;
import bond.thematic.api.registries.data.cape.simulation.CapeSimulation;
import bond.thematic.mod.collections.jl.armor.alt.CptMarvel;
import bond.thematic.mod.collections.jl.armor.alt.KingShazam;
import bond.thematic.mod.collections.jl.armor.alt.Mazahs;
import bond.thematic.mod.collections.jl.armor.alt.ShazamApokolips;
import bond.thematic.mod.collections.jl.armor.alt.ShazamDCEU;
import bond.thematic.mod.collections.jl.armor.alt.ShazamInjustice;
import bond.thematic.mod.collections.jl.armor.alt.ShazamModern;

import net.minecraft.class_2960;

public class Shazam extends ThematicArmor {

    /**
     * Java runs this initializer after the ThematicArmor constructor returns but before the
     * constructor body below. The alt is therefore built with a fully constructed parent part and
     * already exists when it is registered first.
     */
    public ThematicArmorAlt batsonAlt = new ThematicArmorAlt(this, "batson");

    public Shazam(Collection collection, String guid) {
        super(collection, guid);

        setCape(new Cape(
                16, 1.3F,
                0.4F, 0.001F,
                class_2960.method_43902("thematic", "textures/cape/shazam_cape.png"),
                null,
                new CapeSimulation()
        ));

        // Registered ahead of the inline alts. The field holds the object given to registerAlt,
        // not necessarily the value registerAlt returns to addAlt.
        addAlt(ArmorRegistry.registerAlt(batsonAlt));

        addAlt(ArmorRegistry.registerAlt(new CptMarvel(this, "cpt_marvel")));
        addAlt(ArmorRegistry.registerAlt(new ShazamDCEU(this, "shazam_dceu")));
        addAlt(ArmorRegistry.registerAlt(new ShazamApokolips(this, "shazam_apokolips")));
        addAlt(ArmorRegistry.registerAlt(new ShazamInjustice(this, "shazam_injustice")));
        addAlt(ArmorRegistry.registerAlt(new ShazamModern(this, "shazam_modern")));
        addAlt(ArmorRegistry.registerAlt(new Mazahs(this, "mazahs")));
        addAlt(ArmorRegistry.registerAlt(new KingShazam(this, "king_shazam")));
    }
}
