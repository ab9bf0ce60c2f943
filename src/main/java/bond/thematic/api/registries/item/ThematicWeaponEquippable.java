/*
 * ThematicWeapon whose method_7873 and method_7879 hooks return true without calling super, so
 * whatever class_1829 does in those two hooks never happens for these weapons.
 */
package bond.thematic.api.registries.item;

import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

public class ThematicWeaponEquippable extends ThematicWeapon {
    public ThematicWeaponEquippable(String weaponId, class_1792.class_1793 settings) {
        super(weaponId, settings);
    }

    @Override
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        return true;
    }

    @Override
    public boolean method_7879(class_1799 stack, class_1937 world, class_2680 state, class_2338 pos, class_1309 miner) {
        return true;
    }
}
