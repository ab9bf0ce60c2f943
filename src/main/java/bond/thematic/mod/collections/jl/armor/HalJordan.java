/*
 * Builds an armor type with no cape or glider: its constructor calls the parent constructor and
 * then registers twenty alternate versions. Each alt takes this armor as its parent and an id, and
 * goes through ArmorRegistry.registerAlt; the result is handed to addAlt in the order written.
 * Unlike the Batman and Martian Manhunter armors, it never calls setCape.
 */
package bond.thematic.mod.collections.jl.armor;

import bond.thematic.api.registries.armors.Collection;
import bond.thematic.api.registries.armors.armor.ArmorRegistry;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.armor.ThematicArmorAlt;
import bond.thematic.mod.collections.jl.armor.alt.GreenLantern2011;
import bond.thematic.mod.collections.jl.armor.alt.GreenLantern3000;
import bond.thematic.mod.collections.jl.armor.alt.GreenLanternArcane;
import bond.thematic.mod.collections.jl.armor.alt.GreenLanternINJ2;
import bond.thematic.mod.collections.jl.armor.alt.GreenLanternRedson;
import bond.thematic.mod.collections.jl.armor.alt.HalJordan1;
import bond.thematic.mod.collections.jl.armor.alt.HalJordan52;
import bond.thematic.mod.collections.jl.armor.alt.HalJordanAtomic;
import bond.thematic.mod.collections.jl.armor.alt.HalJordanBN;
import bond.thematic.mod.collections.jl.armor.alt.HalJordanCasual;
import bond.thematic.mod.collections.jl.armor.alt.HalJordanE1;
import bond.thematic.mod.collections.jl.armor.alt.HalJordanINJ;
import bond.thematic.mod.collections.jl.armor.alt.HalJordanRed;
import bond.thematic.mod.collections.jl.armor.alt.HalJordanRenegade;
import bond.thematic.mod.collections.jl.armor.alt.HalJordanTomorrowverse;
import bond.thematic.mod.collections.jl.armor.alt.Parallax;
import bond.thematic.mod.collections.jl.armor.alt.PowerRing;
import bond.thematic.mod.collections.jl.armor.alt.WhiteLanternJordan;

/**
 * Declares no members beyond its constructor, so everything it adds to ThematicArmor comes from
 * the alt list alone.
 */
public class HalJordan extends ThematicArmor {

    public HalJordan(Collection collection, String guid) {
        super(collection, guid);

        addAlt(ArmorRegistry.registerAlt(new HalJordanCasual(this, "hal_jordan_casual")));
        addAlt(ArmorRegistry.registerAlt(new HalJordan1(this, "hal_jordan1")));
        addAlt(ArmorRegistry.registerAlt(new HalJordan52(this, "hal_jordan52")));
        // Two plain ThematicArmorAlt entries sit among the subclass alts. They rely only on the
        // base type, so an alt like this needs just a new id and no new class.
        addAlt(ArmorRegistry.registerAlt(new ThematicArmorAlt(this, "hal_jordan_1stflight")));
        addAlt(ArmorRegistry.registerAlt(new ThematicArmorAlt(this, "hal_jordan_dcamu")));
        addAlt(ArmorRegistry.registerAlt(new GreenLantern2011(this, "green_lantern2011")));
        addAlt(ArmorRegistry.registerAlt(new HalJordanINJ(this, "hal_jordan_inj")));
        addAlt(ArmorRegistry.registerAlt(new GreenLanternINJ2(this, "green_lantern_inj2")));
        addAlt(ArmorRegistry.registerAlt(new HalJordanE1(this, "hal_jordan_e1")));
        addAlt(ArmorRegistry.registerAlt(new HalJordanAtomic(this, "atomic_green_lantern")));
        addAlt(ArmorRegistry.registerAlt(new GreenLanternArcane(this, "green_lantern_arcane")));
        addAlt(ArmorRegistry.registerAlt(new HalJordanRenegade(this, "hal_jordan_renegade")));
        addAlt(ArmorRegistry.registerAlt(new GreenLantern3000(this, "green_lantern3000")));
        // PowerRing, GreenLanternRedson and Parallax are built the same way as the HalJordan-named
        // classes, taking this armor and an id. Nothing in this list requires an alt's class name
        // to contain the armor's name.
        addAlt(ArmorRegistry.registerAlt(new PowerRing(this, "power_ring")));
        addAlt(ArmorRegistry.registerAlt(new GreenLanternRedson(this, "green_lantern_redson")));
        addAlt(ArmorRegistry.registerAlt(new HalJordanRed(this, "hal_jordan_red")));
        addAlt(ArmorRegistry.registerAlt(new HalJordanBN(this, "hal_jordan_bn")));
        addAlt(ArmorRegistry.registerAlt(new WhiteLanternJordan(this, "white_lantern_jordan")));
        addAlt(ArmorRegistry.registerAlt(new Parallax(this, "parallax")));
        addAlt(ArmorRegistry.registerAlt(new HalJordanTomorrowverse(this, "hal_jordan_tomorrowverse")));
    }
}
