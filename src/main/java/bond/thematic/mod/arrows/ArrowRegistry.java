/*
 * Creates one instance of each arrow kind, pairing a string ID with a cooldown value, and passes
 * each one through WeaponRegistry.registerArrow, keeping the returned ThematicArrow in a public
 * constant. The fields are static initializers, so all nineteen registrations run together, in
 * declaration order, the first time the class is initialized.
 */
package bond.thematic.mod.arrows;

import bond.thematic.api.registries.armors.arrow.ThematicArrow;
import bond.thematic.api.registries.item.WeaponRegistry;

public class ArrowRegistry {


    /**
     * The second constructor argument is the cooldown handed to ThematicArrow; the values here run
     * from 0.5 for the plain arrow to 900 for the kryptonite arrow. Each constant holds the value
     * that registerArrow returns.
     */
    public static final ThematicArrow ARROW = WeaponRegistry.registerArrow(new DefaultArrow("arrow", 0.5f));
    public static final ThematicArrow BOLA_ARROW = WeaponRegistry.registerArrow(new BolaArrow("bola", 60.0f));
    public static final ThematicArrow BOXING_GLOVE_ARROW = WeaponRegistry.registerArrow(new BoxingGloveArrow("boxing_glove_arrow", 1.0f));
    public static final ThematicArrow CRYONIC_ARROW = WeaponRegistry.registerArrow(new CryonicArrow("cryonic", 15.0f));
    public static final ThematicArrow ELECTRIC_ARROW = WeaponRegistry.registerArrow(new ElectricArrow("electric", 15.0f));
    public static final ThematicArrow EMP_ARROW = WeaponRegistry.registerArrow(new EMPArrow("emp", 60.0f));
    public static final ThematicArrow EXPLOSIVE_ARROW = WeaponRegistry.registerArrow(new ExplosiveArrow("explosive", 1.0f));
    public static final ThematicArrow FIRE_ARROW = WeaponRegistry.registerArrow(new FireArrow("fire", 0.75f));
    public static final ThematicArrow FLASH_ARROW = WeaponRegistry.registerArrow(new FlashArrow("flash", 10.0f));
    public static final ThematicArrow SAW_ARROW = WeaponRegistry.registerArrow(new SawArrow("saw", 3.0f));
    public static final ThematicArrow GRAPPLE_ARROW = WeaponRegistry.registerArrow(new GrappleArrow("grapple", 1.0f));
    /**
     * At 900, this is by far the largest cooldown, 15 times the 60 used by the bola, EMP and Nth
     * arrows.
     */
    public static final ThematicArrow KRYPTONITE_ARROW = WeaponRegistry.registerArrow(new KryptoniteArrow("kryptonite_arrow", 900f));
    public static final ThematicArrow MORE_EXPLOSIVE_ARROW = WeaponRegistry.registerArrow(new MoreExplosiveArrow("more_explosive", 3.0f));
    public static final ThematicArrow NTH_ARROW = WeaponRegistry.registerArrow(new NthArrow("nth", 60.0f));
    public static final ThematicArrow RIOT_ARROW = WeaponRegistry.registerArrow(new RiotArrow("riot", 30.0f));
    public static final ThematicArrow SEEKER_ARROW = WeaponRegistry.registerArrow(new SeekerArrow("seeker", 15.0f));
    public static final ThematicArrow SMOKE_ARROW = WeaponRegistry.registerArrow(new SmokeArrow("smoke", 45.0f));
    public static final ThematicArrow TEAR_GAS_ARROW = WeaponRegistry.registerArrow(new TearGasArrow("tear_gas", 20.0f));
    public static final ThematicArrow TRANQ_ARROW = WeaponRegistry.registerArrow(new TranqArrow("tranq", 10.0f));

    /**
     * The body is empty; calling it triggers class initialization, which runs the static
     * registrations above, so it has to be called during startup for these arrows to be registered
     * at all.
     */
    public static void init() {}


}
