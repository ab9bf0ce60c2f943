/*
 * Registers the starters collection: three weapons and then three armors, all during server init
 * after the parent's setup. None of the registration results are kept.
 */
package bond.thematic.mod.collections.starters;

import bond.thematic.api.registries.armors.Collection;
import bond.thematic.api.registries.armors.armor.ArmorRegistry;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.item.ThematicWeapon;
import bond.thematic.api.registries.item.ThematicWeaponAxe;
import bond.thematic.api.registries.item.WeaponRegistry;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;

public class Starters extends Collection {
    public Starters() {
        super("starters");
    }

    public void createArmors() {
        ArmorRegistry.registerArmor(new ThematicArmor(this, "steve"));
        ArmorRegistry.registerArmor(new ThematicArmor(this, "alex"));
        ArmorRegistry.registerArmor(new ThematicArmor(this, "herobrine"));
    }

    public void createWeapons() {
        WeaponRegistry.registerWeapon(new ThematicWeapon("steve_sword", new FabricItemSettings()));
        // The hatchet is built as a ThematicWeaponAxe, while the two swords use plain
        // ThematicWeapon.
        WeaponRegistry.registerWeapon(new ThematicWeaponAxe("steve_hatchet", new FabricItemSettings()));
        WeaponRegistry.registerWeapon(new ThematicWeapon("herobrinesword", new FabricItemSettings()));
    }

    @Override
    public void initServer() {
        // Weapons are registered before armors, in the same order the other collections use.
        super.initServer();
        createWeapons();
        createArmors();
    }
}
