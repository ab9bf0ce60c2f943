/*
 * Builds an armor type that attaches a cape and then registers twelve alternate versions. Each alt
 * is created with this armor as its parent and an id, then passed through
 * ArmorRegistry.registerAlt and addAlt in the order written. The cape is set before the first alt
 * is constructed.
 */
package bond.thematic.mod.collections.jl.armor;

import bond.thematic.api.registries.armors.Collection;
import bond.thematic.api.registries.armors.armor.ArmorRegistry;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.armor.ThematicArmorAlt;
import bond.thematic.api.registries.data.cape.Cape;
import bond.thematic.api.registries.data.cape.simulation.CapeSimulation;
import bond.thematic.mod.collections.jl.armor.alt.MartianManhunter1;
import bond.thematic.mod.collections.jl.armor.alt.MartianManhunter52;
import bond.thematic.mod.collections.jl.armor.alt.MartianManhunterBD;
import bond.thematic.mod.collections.jl.armor.alt.MartianManhunterBN;
import bond.thematic.mod.collections.jl.armor.alt.MartianManhunterCW;
import bond.thematic.mod.collections.jl.armor.alt.MartianManhunterDCEU;
import bond.thematic.mod.collections.jl.armor.alt.MartianManhunterJL;
import bond.thematic.mod.collections.jl.armor.alt.MartianManhunterJLU;
import bond.thematic.mod.collections.jl.armor.alt.MartianManhunterTomorrowverse;
import bond.thematic.mod.collections.jl.armor.alt.MartianManhunterYJ;

import net.minecraft.class_2960;

public class MartianManhunter extends ThematicArmor {

    public MartianManhunter(Collection collection, String guid) {
        super(collection, guid);

        // Uses the same four numbers as the Batman cape and a new CapeSimulation, but passes null
        // where Batman passes a _shiny texture. Only one texture is supplied; a second texture
        // would go in that null slot.
        setCape(new Cape(
                16, 1.3F,
                0.5F, 0.001F,
                class_2960.method_43902("thematic", "textures/cape/mmh_cape.png"),
                null,
                new CapeSimulation()
        ));

        // The first two alts are plain ThematicArmorAlt instances with no subclass, while the rest
        // use their own classes. Several ids, such as mmh52 and mmh_yj, are not derived from their
        // class names.
        addAlt(ArmorRegistry.registerAlt(new ThematicArmorAlt(this, "mmh_natural")));
        addAlt(ArmorRegistry.registerAlt(new ThematicArmorAlt(this, "john_jones")));
        addAlt(ArmorRegistry.registerAlt(new MartianManhunter1(this, "martianmanhunter1")));
        addAlt(ArmorRegistry.registerAlt(new MartianManhunterBD(this, "martian_manhunter_bd")));
        addAlt(ArmorRegistry.registerAlt(new MartianManhunter52(this, "mmh52")));
        addAlt(ArmorRegistry.registerAlt(new MartianManhunterJLU(this, "martian_manhunter_jlu")));
        addAlt(ArmorRegistry.registerAlt(new MartianManhunterJL(this, "martianmanhunter_jl")));
        addAlt(ArmorRegistry.registerAlt(new MartianManhunterYJ(this, "mmh_yj")));
        addAlt(ArmorRegistry.registerAlt(new MartianManhunterTomorrowverse(this, "mmh_tomorrowverse")));
        addAlt(ArmorRegistry.registerAlt(new MartianManhunterCW(this, "mmh_cw")));
        addAlt(ArmorRegistry.registerAlt(new MartianManhunterDCEU(this, "martian_manhunterdceu")));
        addAlt(ArmorRegistry.registerAlt(new MartianManhunterBN(this, "mmh_bn")));
    }
}
