/*
 * Registers the justice_society collection, adding eleven armors and two weapons during server
 * init. initServer runs the parent setup, then the empty ability and entity hooks, then weapons,
 * and armors last. initClient only calls the parent. Some armors use dedicated subclasses and the
 * rest are plain ThematicArmor.
 */
package bond.thematic.mod.collections.justice_society;

import bond.thematic.api.registries.armors.Collection;
import bond.thematic.api.registries.armors.armor.ArmorRegistry;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.item.ThematicWeapon;
import bond.thematic.api.registries.item.WeaponRegistry;
import bond.thematic.mod.collections.justice_society.armor.AlanScott;
import bond.thematic.mod.collections.justice_society.armor.DrMidnite;
import bond.thematic.mod.collections.justice_society.armor.Hawkman;
import bond.thematic.mod.collections.justice_society.armor.Hourman;
import bond.thematic.mod.collections.justice_society.armor.Powergirl;
import bond.thematic.mod.collections.justice_society.armor.Sandman;
import bond.thematic.mod.collections.justice_society.armor.Wildcat;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;

public class JSA extends Collection {
    public JSA() {
        super("justice_society");
    }

    /**
     * Seven entries use dedicated subclasses. jay_garrick, atom_smasher, stargirl and stripe are
     * plain ThematicArmor with only base behaviour.
     */
    public void  createArmors() {
        ArmorRegistry.registerArmor(new ThematicArmor(this,"jay_garrick"));
        ArmorRegistry.registerArmor(new AlanScott(this,"alan_scott"));
        ArmorRegistry.registerArmor(new Hawkman(this,"hawkman"));
        ArmorRegistry.registerArmor(new Wildcat(this,"wildcat"));
        ArmorRegistry.registerArmor(new DrMidnite(this,"dr_midnite"));
        ArmorRegistry.registerArmor(new Hourman(this,"hourman"));
        ArmorRegistry.registerArmor(new ThematicArmor(this,"atom_smasher"));
        ArmorRegistry.registerArmor(new Sandman(this,"sandman"));
        ArmorRegistry.registerArmor(new ThematicArmor(this,"stargirl"));
        ArmorRegistry.registerArmor(new ThematicArmor(this,"stripe"));
        ArmorRegistry.registerArmor(new Powergirl(this,"powergirl"));
    }
    /**
     * Each weapon is a plain ThematicWeapon given its own new FabricItemSettings with no options
     * set, so both start from default item settings.
     */
    public void  createWeapons() {
        WeaponRegistry.registerWeapon(new ThematicWeapon("cosmic_staff",new FabricItemSettings()));
        WeaponRegistry.registerWeapon(new ThematicWeapon("gas_gun",new FabricItemSettings()));
    }
    /**
     * These are empty hooks that initServer still calls, in the same order the other collections
     * use.
     */
    public void  createEntities() {}
    public void  createAbilities() {}

    /**
     * Weapons are registered before armors, so reordering these calls changes the order in which
     * entries reach WeaponRegistry and ArmorRegistry.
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
