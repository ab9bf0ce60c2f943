/*
 * Registers the "jlinternational" collection, whose server init adds its armors to ArmorRegistry
 * while the weapon, entity and ability hooks stay empty. initServer runs the parent setup first,
 * then the four create methods in a fixed order. initClient only defers to the parent. Several
 * armor classes are imported from the jl collection's package and reused here under this
 * collection.
 */
package bond.thematic.mod.collections.jlinternational;

import bond.thematic.api.registries.armors.Collection;
import bond.thematic.api.registries.armors.armor.ArmorRegistry;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.mod.collections.jl.armor.Barda;
import bond.thematic.mod.collections.jl.armor.Huntress;
import bond.thematic.mod.collections.jl.armor.MrMiracle;
import bond.thematic.mod.collections.jl.armor.Question;
import bond.thematic.mod.collections.jl.armor.Steel;
import bond.thematic.mod.collections.jl.armor.Supergirl;

public class JLI extends Collection {
    public JLI() {
        super("jlinternational");
    }

    /**
     * Registers 17 armors in order, each built with this collection. Plain ThematicArmor entries
     * get only base behaviour, while the named subclasses add their own setup.
     */
    public void  createArmors() {
        ArmorRegistry.registerArmor(new Supergirl(this,"supergirl"));
        ArmorRegistry.registerArmor(new ThematicArmor(this,"plastic_man"));
        ArmorRegistry.registerArmor(new ThematicArmor(this,"ted_kord"));
        ArmorRegistry.registerArmor(new ThematicArmor(this,"booster_gold"));
        ArmorRegistry.registerArmor(new ThematicArmor(this,"captain_atom"));
        ArmorRegistry.registerArmor(new Huntress(this,"huntress"));
        ArmorRegistry.registerArmor(new Question(this,"question"));
        ArmorRegistry.registerArmor(new ThematicArmor(this,"metamorpho"));
        ArmorRegistry.registerArmor(new ThematicArmor(this,"black_lightning"));
        ArmorRegistry.registerArmor(new Steel(this,"steel"));
        ArmorRegistry.registerArmor(new MrMiracle(this,"mr_miracle"));
        ArmorRegistry.registerArmor(new Barda(this,"barda"));
        ArmorRegistry.registerArmor(new ThematicArmor(this,"fire_jl"));
        ArmorRegistry.registerArmor(new ThematicArmor(this,"ice_jl"));
        ArmorRegistry.registerArmor(new ThematicArmor(this,"vigilante"));
        ArmorRegistry.registerArmor(new ThematicArmor(this,"shining_knight"));
        ArmorRegistry.registerArmor(new ThematicArmor(this,"adam_strange"));
    }
    public void  createWeapons() {}
    public void  createEntities() {}
    public void  createAbilities() {}

    /**
     * Armors are registered last, after the three empty hooks have run.
     */
    @Override
    public void initServer() {
        super.initServer();
        createAbilities();
        createEntities();
        createWeapons();
        createArmors();
    }

    @Override
    public void initClient() {
        // Client setup adds nothing beyond the parent's.
        super.initClient();
    }
}
