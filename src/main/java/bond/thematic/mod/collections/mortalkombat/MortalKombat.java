/*
 * Registers the mortal_kombat collection, the largest here, with thirty armors and seventeen
 * weapons added when the server initializes. initServer runs the parent setup, then the empty
 * ability and entity hooks, then weapons, then armors. As a result, every weapon is registered
 * before any armor. initClient adds nothing beyond the parent. Armors mix dedicated subclasses
 * with plain ThematicArmor entries, and all weapons are plain ThematicWeapon except one
 * HookSwords.
 */
package bond.thematic.mod.collections.mortalkombat;

import bond.thematic.api.registries.armors.Collection;
import bond.thematic.api.registries.armors.armor.ArmorRegistry;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.item.ThematicWeapon;
import bond.thematic.api.registries.item.WeaponRegistry;
import bond.thematic.mod.collections.mortalkombat.armor.Ermac;
import bond.thematic.mod.collections.mortalkombat.armor.ErronBlack;
import bond.thematic.mod.collections.mortalkombat.armor.Jade;
import bond.thematic.mod.collections.mortalkombat.armor.JohnnyCage;
import bond.thematic.mod.collections.mortalkombat.armor.Kenshi;
import bond.thematic.mod.collections.mortalkombat.armor.LiuKang;
import bond.thematic.mod.collections.mortalkombat.armor.Noob;
import bond.thematic.mod.collections.mortalkombat.armor.QuanChi;
import bond.thematic.mod.collections.mortalkombat.armor.Reptile;
import bond.thematic.mod.collections.mortalkombat.armor.Scorpion;
import bond.thematic.mod.collections.mortalkombat.armor.ShaoKahn;
import bond.thematic.mod.collections.mortalkombat.armor.Smoke;
import bond.thematic.mod.collections.mortalkombat.armor.SubZero;
import bond.thematic.mod.item.weapons.HookSwords;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;

public class MortalKombat extends Collection {
    public MortalKombat() {
        super("mortal_kombat");
    }

    /**
     * Registers thirty armors in order. Thirteen use dedicated subclasses and seventeen are plain
     * ThematicArmor with only base behaviour. Each is constructed with this collection.
     */
    public void  createArmors() {
        ArmorRegistry.registerArmor(new Scorpion(this,"scorpion"));
        ArmorRegistry.registerArmor(new SubZero(this,"sub_zero"));
        ArmorRegistry.registerArmor(new LiuKang(this,"liu_kang"));
        ArmorRegistry.registerArmor(new ThematicArmor(this,"kung_lao"));
        ArmorRegistry.registerArmor(new ThematicArmor(this,"raiden"));
        ArmorRegistry.registerArmor(new JohnnyCage(this,"johnny_cage"));
        ArmorRegistry.registerArmor(new ThematicArmor(this,"sonya"));
        ArmorRegistry.registerArmor(new ThematicArmor(this,"jax"));
        ArmorRegistry.registerArmor(new Kenshi(this,"kenshi"));
        ArmorRegistry.registerArmor(new ThematicArmor(this,"kitana"));
        ArmorRegistry.registerArmor(new ThematicArmor(this,"mileena"));
        ArmorRegistry.registerArmor(new Jade(this,"jade"));
        ArmorRegistry.registerArmor(new Ermac(this,"ermac"));
        ArmorRegistry.registerArmor(new Reptile(this,"reptile"));
        ArmorRegistry.registerArmor(new Noob(this,"noob"));
        // The Smoke class is registered under "smoke_mk", so here the name string does not simply
        // mirror the class name as it does for the other subclass entries.
        ArmorRegistry.registerArmor(new Smoke(this,"smoke_mk"));
        ArmorRegistry.registerArmor(new ThematicArmor(this,"rain"));
        ArmorRegistry.registerArmor(new ThematicArmor(this,"sektor"));
        ArmorRegistry.registerArmor(new ThematicArmor(this,"cyrax"));
        ArmorRegistry.registerArmor(new ThematicArmor(this,"kano"));
        ArmorRegistry.registerArmor(new ThematicArmor(this,"kabal"));
        ArmorRegistry.registerArmor(new ErronBlack(this,"erron_black"));
        ArmorRegistry.registerArmor(new ThematicArmor(this,"kotal"));
        ArmorRegistry.registerArmor(new ThematicArmor(this,"baraka"));
        ArmorRegistry.registerArmor(new ThematicArmor(this,"geras"));
        ArmorRegistry.registerArmor(new ThematicArmor(this,"havik"));
        ArmorRegistry.registerArmor(new ThematicArmor(this,"goro"));
        ArmorRegistry.registerArmor(new QuanChi(this,"quan_chi"));
        ArmorRegistry.registerArmor(new ThematicArmor(this,"shang_tsung"));
        ArmorRegistry.registerArmor(new ShaoKahn(this,"shao_kahn"));
    }
    /**
     * Registers seventeen weapons, each given its own new FabricItemSettings with nothing
     * configured, so all start from default item settings.
     */
    public void  createWeapons() {
        WeaponRegistry.registerWeapon(new ThematicWeapon("jax_gun",new FabricItemSettings()));
        WeaponRegistry.registerWeapon(new ThematicWeapon("kano_knife",new FabricItemSettings()));
        WeaponRegistry.registerWeapon(new ThematicWeapon("kitana_fan",new FabricItemSettings()));
        // Weapon names are strings independent of the armor names; these use "shaokhan", while the
        // armor entry is "shao_kahn".
        WeaponRegistry.registerWeapon(new ThematicWeapon("shaokhan_spear",new FabricItemSettings()));
        WeaponRegistry.registerWeapon(new ThematicWeapon("shaokhan_hammer",new FabricItemSettings()));
        WeaponRegistry.registerWeapon(new ThematicWeapon("liu_kang_nunchucks",new FabricItemSettings()));
        WeaponRegistry.registerWeapon(new ThematicWeapon("ice_sword",new FabricItemSettings()));
        WeaponRegistry.registerWeapon(new ThematicWeapon("ice_axe",new FabricItemSettings()));
        WeaponRegistry.registerWeapon(new ThematicWeapon("ice_hammer",new FabricItemSettings()));
        WeaponRegistry.registerWeapon(new ThematicWeapon("jade_staff",new FabricItemSettings()));
        WeaponRegistry.registerWeapon(new ThematicWeapon("sento",new FabricItemSettings()));
        // HookSwords is the only weapon built from a subclass, and it takes the same name and
        // settings arguments as ThematicWeapon.
        WeaponRegistry.registerWeapon(new HookSwords("hook_sword",new FabricItemSettings()));
        WeaponRegistry.registerWeapon(new ThematicWeapon("mileena_sai",new FabricItemSettings()));
        WeaponRegistry.registerWeapon(new ThematicWeapon("erron_rifle",new FabricItemSettings()));
        WeaponRegistry.registerWeapon(new ThematicWeapon("noob_sickle",new FabricItemSettings()));
        WeaponRegistry.registerWeapon(new ThematicWeapon("smoke_knife",new FabricItemSettings()));
        WeaponRegistry.registerWeapon(new ThematicWeapon("kk_sword",new FabricItemSettings()));
    }
    /**
     * These are empty hooks that initServer still calls, in the same order JLI and JSA use.
     */
    public void  createEntities() {}
    public void  createAbilities() {}

    /**
     * Weapons are registered before armors, so moving these calls changes the order in which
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
