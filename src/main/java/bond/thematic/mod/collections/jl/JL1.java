/*
 * Sets up the justice_league collection on both sides. On the server it registers seven weapons
 * and then eleven armors, some through dedicated armor subclasses, and keeps the Shazam armor and
 * both shields in static fields. On the client it listens on the thematic:particle channel. Each
 * packet carries a block position and then a particle name; the handler looks the name up in
 * field_41180 and spawns that particle just above the block's center. The lookup and spawn are
 * deferred through client.method_20493 rather than run in the receiver itself.
 */
package bond.thematic.mod.collections.jl;

import bond.thematic.api.registries.armors.Collection;
import bond.thematic.api.registries.armors.armor.ArmorRegistry;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.item.WeaponRegistry;
import bond.thematic.mod.collections.jl.armor.Batman;
import bond.thematic.mod.collections.jl.armor.HalJordan;
import bond.thematic.mod.collections.jl.armor.MartianManhunter;
import bond.thematic.mod.collections.jl.armor.Shazam;
import bond.thematic.mod.item.weapons.AquamanTrident;
import bond.thematic.mod.item.weapons.NthMace;
import bond.thematic.mod.item.weapons.WWBnAxe;
import bond.thematic.mod.item.weapons.WWShield;
import bond.thematic.mod.item.weapons.WWSword;

import java.util.Locale;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.minecraft.class_1792;
import net.minecraft.class_2338;
import net.minecraft.class_2394;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class JL1 extends Collection {
    /**
     * Channel id the client receiver is bound to; a sender must write a block position and then a
     * string, in that order, to match the reads below.
     */
    public static final class_2960 PARTICLE = class_2960.method_43902("thematic", "particle");
    public static Shazam SHAZAM;
    public static class_1792 wonderWomanShield;
    public static class_1792 bnShield;

    public JL1() {
        super("justice_league");
    }

    public void createArmors() {
        ArmorRegistry.registerArmor(new ThematicArmor(this, "superman"));
        ArmorRegistry.registerArmor(new Batman(this, "batman"));
        ArmorRegistry.registerArmor(new ThematicArmor(this, "wonder_woman"));
        ArmorRegistry.registerArmor(new ThematicArmor(this, "flash"));
        ArmorRegistry.registerArmor(new HalJordan(this, "hal_jordan"));
        ArmorRegistry.registerArmor(new ThematicArmor(this, "aquaman"));
        ArmorRegistry.registerArmor(new MartianManhunter(this, "martian_manhunter"));
        ArmorRegistry.registerArmor(new ThematicArmor(this, "cyborg"));
        // The registered result is cast back to Shazam, so the cast succeeds only if registerArmor
        // hands back a Shazam instance.
        SHAZAM = (Shazam) ArmorRegistry.registerArmor(new Shazam(this, "shazam"));
        ArmorRegistry.registerArmor(new ThematicArmor(this, "green_arrow"));
        ArmorRegistry.registerArmor(new ThematicArmor(this, "black_canary"));
    }

    public void createWeapons() {
        WeaponRegistry.registerWeapon(new WWSword("wonderwomansword", new FabricItemSettings()));
        WeaponRegistry.registerWeapon(new WWSword("wwswordgam", new FabricItemSettings()));
        WeaponRegistry.registerWeapon(new WWBnAxe("ww_axe", new FabricItemSettings()));
        WeaponRegistry.registerWeapon(new NthMace("nthmace", new FabricItemSettings()));
        WeaponRegistry.registerWeapon(new AquamanTrident("aquamantrident", new FabricItemSettings()));
        // Both shields use WWShield under different ids, and each registered result is kept in its
        // own static field.
        wonderWomanShield = WeaponRegistry.registerWeapon(new WWShield("ww_shield", new FabricItemSettings()));
        bnShield = WeaponRegistry.registerWeapon(new WWShield("bn_shield", new FabricItemSettings()));
    }

    @Override
    public void initServer() {
        super.initServer();
        // Same order as the other collections: parent setup, then weapons, then armors.
        createWeapons();
        createArmors();
    }

    @Override
    public void initClient() {
        super.initClient();
        ClientPlayNetworking.registerGlobalReceiver(PARTICLE, (client, handler, buf, responseSender) -> {
            // Both values are read from buf right away, before deferring, in the sender's write
            // order: position first, then name.
            class_2338 pos = buf.method_10811();
            String name = buf.method_19772();
            client.method_20493(() -> {
                // The name is lowercased with Locale.ROOT before the identifier is built, so
                // "Flame" and "flame" resolve alike; nothing spawns if field_1687 is null or the
                // registry entry is not a class_2394, and the packet is then dropped silently.
                if (client.field_1687 != null && class_7923.field_41180.method_10223(new class_2960(name.toLowerCase(Locale.ROOT))) instanceof class_2394 particle) {
                    // Adds 0.5 to x and z but not to y, with motion (0, 0.1, 0); for example pos
                    // (10, 64, -3) spawns at (10.5, 64, -2.5).
                    client.field_1687.method_8406(particle, pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, 0.0, 0.1, 0.0);
                }
            });
        });
    }
}
