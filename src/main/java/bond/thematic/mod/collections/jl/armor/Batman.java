/*
 * Builds one armor type by running the parent constructor, attaching a cape and a glider, then
 * creating and registering a long series of alternate versions of itself. All of this happens
 * inside the constructor, so the cape, glider and alts exist as soon as an instance exists. Each
 * alt is built with this armor as its parent and a string id, and is handed to
 * ArmorRegistry.registerAlt; whatever that call returns is passed to addAlt. The cape and glider
 * are set before any alt is constructed.
 */
package bond.thematic.mod.collections.jl.armor;

import bond.thematic.api.registries.armors.Collection;
import bond.thematic.api.registries.armors.armor.ArmorRegistry;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.armor.ThematicArmorAlt;
import bond.thematic.api.registries.data.cape.Cape;
import bond.thematic.api.registries.data.cape.simulation.CapeSimulation;
import bond.thematic.api.registries.data.cape.simulation.GliderSimulation;
import bond.thematic.mod.collections.jl.armor.alt.ArcticBatman;
import bond.thematic.mod.collections.jl.armor.alt.Batman1;
import bond.thematic.mod.collections.jl.armor.alt.Batman3000;
import bond.thematic.mod.collections.jl.armor.alt.Batman40;
import bond.thematic.mod.collections.jl.armor.alt.Batman52;
import bond.thematic.mod.collections.jl.armor.alt.Batman60;
import bond.thematic.mod.collections.jl.armor.alt.Batman70s;
import bond.thematic.mod.collections.jl.armor.alt.Batman89;
import bond.thematic.mod.collections.jl.armor.alt.BatmanAbsolute;
import bond.thematic.mod.collections.jl.armor.alt.BatmanArkham;
import bond.thematic.mod.collections.jl.armor.alt.BatmanBN;
import bond.thematic.mod.collections.jl.armor.alt.BatmanBTAS;
import bond.thematic.mod.collections.jl.armor.alt.BatmanDCAMU;
import bond.thematic.mod.collections.jl.armor.alt.BatmanDCEU;
import bond.thematic.mod.collections.jl.armor.alt.BatmanDKOS;
import bond.thematic.mod.collections.jl.armor.alt.BatmanFlashpoint;
import bond.thematic.mod.collections.jl.armor.alt.BatmanGBG;
import bond.thematic.mod.collections.jl.armor.alt.BatmanHalloween;
import bond.thematic.mod.collections.jl.armor.alt.BatmanHush;
import bond.thematic.mod.collections.jl.armor.alt.BatmanInc;
import bond.thematic.mod.collections.jl.armor.alt.BatmanInjustice;
import bond.thematic.mod.collections.jl.armor.alt.BatmanJLU;
import bond.thematic.mod.collections.jl.armor.alt.BatmanKnights;
import bond.thematic.mod.collections.jl.armor.alt.BatmanLords;
import bond.thematic.mod.collections.jl.armor.alt.BatmanModern;
import bond.thematic.mod.collections.jl.armor.alt.BatmanNew52;
import bond.thematic.mod.collections.jl.armor.alt.BatmanRebirth;
import bond.thematic.mod.collections.jl.armor.alt.BatmanRedson;
import bond.thematic.mod.collections.jl.armor.alt.BatmanSSKTJL;
import bond.thematic.mod.collections.jl.armor.alt.BatmanSinestro;
import bond.thematic.mod.collections.jl.armor.alt.BatmanTelltale;
import bond.thematic.mod.collections.jl.armor.alt.BatmanWorldsFinest;
import bond.thematic.mod.collections.jl.armor.alt.BatmanZur;
import bond.thematic.mod.collections.jl.armor.alt.DarkKnight;
import bond.thematic.mod.collections.jl.armor.alt.Owlman;
import bond.thematic.mod.collections.jl.armor.alt.TheBatman;
import bond.thematic.mod.collections.jl.armor.alt.ZombieBatman;

import net.minecraft.class_2960;

/**
 * Adds no fields or methods of its own, so it differs from other ThematicArmor types only in the
 * cape, glider and alt list chosen in its constructor.
 */
public class Batman extends ThematicArmor {

    /** Initializes the Batman Themed Armor.
     * Also Sets up the Cape and the Glider.
     * **/
    public Batman(Collection collection, String guid) {
        // Java requires this call to come first, so every later step, including passing this to
        // each alt, runs on an instance whose ThematicArmor part is already constructed.
        super(collection, guid);
        // The cape takes four numbers, a primary texture, a _shiny texture and a simulation
        // object. Both textures are resource identifiers in the thematic namespace, each built by
        // class_2960.method_43902 from a namespace and a path. A fresh CapeSimulation is created
        // here, so no other armor built in these files shares this simulation instance.
        setCape(new Cape(
                16, 1.3F,
                0.5F, 0.001F,
                class_2960.method_43902("thematic", "textures/cape/batman_cape.png"),
                class_2960.method_43902("thematic", "textures/cape/batman_cape_shiny.png"),
                new CapeSimulation()
        ));

        // The glider is the same Cape type as the cape, written out in full here although it is
        // also imported. It follows the same four-number, two-texture shape, but with its own
        // values and glider textures, and it uses a GliderSimulation in place of a CapeSimulation.
        setGlider(new bond.thematic.api.registries.data.cape.Cape(
                4, 2F,
                2F, 0.025F,
                class_2960.method_43902("thematic", "textures/glider/batman_glider.png"),
                class_2960.method_43902("thematic", "textures/glider/batman_glider_shiny.png"),
                new GliderSimulation()
        ));

        // This first alt is a plain ThematicArmorAlt with no subclass, as are several later
        // entries that need nothing beyond the base type. The calls run top to bottom, so whatever
        // order addAlt keeps follows this sequence.
        addAlt(ArmorRegistry.registerAlt(new ThematicArmorAlt(this, "bruce_wayne")));
        addAlt(ArmorRegistry.registerAlt(new Batman40(this, "batman40")));
        addAlt(ArmorRegistry.registerAlt(new Batman1(this, "batman1")));
        addAlt(ArmorRegistry.registerAlt(new Batman70s(this, "batman70s")));
        addAlt(ArmorRegistry.registerAlt(new BatmanInc(this, "batman_inc")));
        addAlt(ArmorRegistry.registerAlt(new BatmanHush(this, "batman_hush")));
        addAlt(ArmorRegistry.registerAlt(new BatmanHalloween(this, "batman_halloween")));
        addAlt(ArmorRegistry.registerAlt(new BatmanNew52(this, "batman_new52")));
        addAlt(ArmorRegistry.registerAlt(new BatmanRebirth(this, "batman_rebirth")));
        addAlt(ArmorRegistry.registerAlt(new BatmanWorldsFinest(this, "batman_worldsfinest")));
        addAlt(ArmorRegistry.registerAlt(new BatmanAbsolute(this, "batman_absolute")));
        addAlt(ArmorRegistry.registerAlt(new BatmanBTAS(this, "batman_btas")));
        addAlt(ArmorRegistry.registerAlt(new BatmanJLU(this, "batman_jlu")));
        addAlt(ArmorRegistry.registerAlt(new BatmanLords(this, "batman_lords")));
        addAlt(ArmorRegistry.registerAlt(new Batman52(this, "batman52")));
        addAlt(ArmorRegistry.registerAlt(new BatmanDCAMU(this, "batman_dcamu")));
        // The id here does not follow the class name, and neither does BatmanGBG's id below, so
        // ids cannot be derived from class names. Keep each class and its id in step by hand when
        // renaming either.
        addAlt(ArmorRegistry.registerAlt(new Batman60(this, "adam_west")));
        addAlt(ArmorRegistry.registerAlt(new Batman89(this, "batman89")));
        addAlt(ArmorRegistry.registerAlt(new DarkKnight(this, "dark_knight")));
        addAlt(ArmorRegistry.registerAlt(new BatmanDCEU(this, "batman_dceu")));
        addAlt(ArmorRegistry.registerAlt(new TheBatman(this, "the_batman")));
        addAlt(ArmorRegistry.registerAlt(new BatmanModern(this, "batman_modern")));
        addAlt(ArmorRegistry.registerAlt(new BatmanArkham(this, "batman_arkham")));
        addAlt(ArmorRegistry.registerAlt(new BatmanSSKTJL(this, "batman_ssktjl")));
        addAlt(ArmorRegistry.registerAlt(new BatmanInjustice(this, "batman_injustice")));
        addAlt(ArmorRegistry.registerAlt(new BatmanTelltale(this, "batman_telltale")));
        addAlt(ArmorRegistry.registerAlt(new BatmanKnights(this, "batman_knights")));
        addAlt(ArmorRegistry.registerAlt(new Batman3000(this, "batman3000")));
        addAlt(ArmorRegistry.registerAlt(new BatmanFlashpoint(this, "batman_flashpoint")));
        addAlt(ArmorRegistry.registerAlt(new ThematicArmorAlt(this, "batman_lkoe")));
        addAlt(ArmorRegistry.registerAlt(new BatmanGBG(this, "batman_gotham")));
        addAlt(ArmorRegistry.registerAlt(new Owlman(this, "owlman")));
        addAlt(ArmorRegistry.registerAlt(new ThematicArmorAlt(this, "batman_gam")));
        addAlt(ArmorRegistry.registerAlt(new BatmanRedson(this, "batman_redson")));
        addAlt(ArmorRegistry.registerAlt(new BatmanDKOS(this, "batman_dkos")));
        addAlt(ArmorRegistry.registerAlt(new ZombieBatman(this, "zombie_batman")));
        addAlt(ArmorRegistry.registerAlt(new BatmanBN(this, "batman_bn")));
        addAlt(ArmorRegistry.registerAlt(new BatmanZur(this, "batman_zur")));
        addAlt(ArmorRegistry.registerAlt(new BatmanSinestro(this, "sinestro_batman")));
        addAlt(ArmorRegistry.registerAlt(new ThematicArmorAlt(this, "aqua_batman")));
        addAlt(ArmorRegistry.registerAlt(new ArcticBatman(this, "arcticbatman")));
    }
}
