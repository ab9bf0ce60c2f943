/*
 * Registers the batfamily collection with the shared registries during server init. It registers
 * six weapons first and then eight armors, each armor bound to this collection by passing this.
 * The value registerWeapon returns for the bo staff is kept in the public static BO_STAFF.
 */
package bond.thematic.mod.collections.batfamily;

import bond.thematic.api.registries.armors.Collection;
import bond.thematic.api.registries.armors.armor.ArmorRegistry;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.item.BoStaffWeapon;
import bond.thematic.api.registries.item.ThematicWeapon;
import bond.thematic.api.registries.item.WeaponRegistry;
import bond.thematic.mod.item.weapons.GrappleGun;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.minecraft.class_1792;

public class Batfamily extends Collection {
    /**
     * Holds what WeaponRegistry.registerWeapon returned for the bostaff weapon; it stays null
     * until createWeapons has run.
     */
    public static class_1792 BO_STAFF;

    public Batfamily() {
        super("batfamily");
    }

    public void createArmors() {
        ArmorRegistry.registerArmor(new ThematicArmor(this, "nightwing"));
        ArmorRegistry.registerArmor(new ThematicArmor(this, "robin"));
        ArmorRegistry.registerArmor(new ThematicArmor(this, "red_robin"));
        ArmorRegistry.registerArmor(new ThematicArmor(this, "red_hood"));
        ArmorRegistry.registerArmor(new ThematicArmor(this, "batgirl"));
        ArmorRegistry.registerArmor(new ThematicArmor(this, "batwoman"));
        ArmorRegistry.registerArmor(new ThematicArmor(this, "azrael"));
        ArmorRegistry.registerArmor(new ThematicArmor(this, "alfred"));
    }

    public void createWeapons() {
        // Only this registration keeps its result; the other five weapons are registered and their
        // return values dropped.
        BO_STAFF = WeaponRegistry.registerWeapon(new BoStaffWeapon("bostaff", new FabricItemSettings()));
        WeaponRegistry.registerWeapon(new GrappleGun("grapplegun", new FabricItemSettings()));
        WeaponRegistry.registerWeapon(new ThematicWeapon("knife", new FabricItemSettings()));
        WeaponRegistry.registerWeapon(new ThematicWeapon("damian_sword", new FabricItemSettings()));
        WeaponRegistry.registerWeapon(new ThematicWeapon("sword_azreal", new FabricItemSettings()));
        WeaponRegistry.registerWeapon(new ThematicWeapon("dinnerplate", new FabricItemSettings()));
    }

    @Override
    public void initServer() {
        // The parent's setup runs first, then weapons, then armors; within this class
        // createWeapons and createArmors are called only here, so BO_STAFF is set only once
        // initServer has run.
        super.initServer();
        createWeapons();
        createArmors();
    }
}
