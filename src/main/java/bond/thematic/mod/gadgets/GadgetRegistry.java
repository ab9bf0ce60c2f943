/*
 * Creates each gadget with its ID, type and cooldown, registers it through
 * WeaponRegistry.registerGadget, and keeps what that call returns in a public constant. All
 * registrations run in the static block in the order written.
 */
package bond.thematic.mod.gadgets;

import bond.thematic.api.registries.armors.gadget.ThematicGadget;
import bond.thematic.api.registries.item.WeaponRegistry;

public class GadgetRegistry {
   /**
    * Each constant holds the value returned by registerGadget, not the constructed instance
    * directly.
    */
   public static final ThematicGadget SMOKE_PELLET_GADGET;
   public static final ThematicGadget EXPLOSIVE_BATARANG_GADGET;
   public static final ThematicGadget BATARANG;
   public static final ThematicGadget NTH_BATARANG;
   public static final ThematicGadget NETHERITE_BATARANG;
   public static final ThematicGadget HEATED_BATARANG;
   public static final ThematicGadget ELECTRIC_BATARANG;
   public static final ThematicGadget ICE_GRENADE;
   public static final ThematicGadget ANTIDOTE;
   public static final ThematicGadget FLASH_GRENADE;
   public static final ThematicGadget EMP_GRENADE;
   public static final ThematicGadget BOLA_GADGET;
   public static final ThematicGadget OWLRANG;
   public static final ThematicGadget WING_DING;

   /**
    * Empty on purpose: calling it forces this class to initialize, which runs the static block
    * below once, on first use of the class.
    */
   public static void init() {
   }

   static {
      // The third constructor argument is the cooldown, which ranges here from 0.35 for BATARANG
      // to 90.0 for ANTIDOTE.
      SMOKE_PELLET_GADGET = WeaponRegistry.registerGadget(new SmokePelletGadget("smoke_pellet", ThematicGadget.Type.THROW, 50.0F));
      EXPLOSIVE_BATARANG_GADGET = WeaponRegistry.registerGadget(new ExplosiveBatarangGadget("explosive_batarang", ThematicGadget.Type.THROW, 3.75F));
      BATARANG = WeaponRegistry.registerGadget(new BatarangGadget("batarang", ThematicGadget.Type.THROW, 0.35F));
      NTH_BATARANG = WeaponRegistry.registerGadget(new NthBatarangGadget("nth_batarang", ThematicGadget.Type.THROW, 4.0F));
      NETHERITE_BATARANG = WeaponRegistry.registerGadget(new NetheriteBatarangGadget("netherite_batarang", ThematicGadget.Type.THROW, 10.0F));
      HEATED_BATARANG = WeaponRegistry.registerGadget(new HeatedBatarangGadget("heated_batarang", ThematicGadget.Type.THROW, 6.0F));
      ELECTRIC_BATARANG = WeaponRegistry.registerGadget(new ElectricBatarang("electric_batarang", ThematicGadget.Type.THROW, 14.0F));
      ICE_GRENADE = WeaponRegistry.registerGadget(new IceGrenade("ice_grenade", ThematicGadget.Type.THROW, 42.5F));
      // ANTIDOTE is the only USE-type gadget registered here, and the rest are THROW.
      ANTIDOTE = WeaponRegistry.registerGadget(new Antidote("antidote", ThematicGadget.Type.USE, 90.0F));
      FLASH_GRENADE = WeaponRegistry.registerGadget(new FlashGrenadeGadget("flash_grenade", ThematicGadget.Type.THROW, 50.0F));
      EMP_GRENADE = WeaponRegistry.registerGadget(new EMPGrenadeGadget("emp_grenade", ThematicGadget.Type.THROW, 50.0F));
      BOLA_GADGET = WeaponRegistry.registerGadget(new BolaGadget("bola_gadget", ThematicGadget.Type.THROW, 55.0F));
      // OWLRANG and WING_DING are both WingDingGadget instances with the same type and cooldown,
      // differing only in ID.
      OWLRANG = WeaponRegistry.registerGadget(new WingDingGadget("owlrang", ThematicGadget.Type.THROW, 1.0F));
      WING_DING = WeaponRegistry.registerGadget(new WingDingGadget("wing_ding", ThematicGadget.Type.THROW, 1.0F));
   }
}
