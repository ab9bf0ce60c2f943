/*
 * Makes a BlockPowerBattery fixed to CorpsType.YELLOW, handing the settings straight to super.
 */
package bond.thematic.mod.block.decoration;

import bond.thematic.api.ability.corp.CorpsType;

import net.minecraft.class_4970;

public class BlockFearBattery extends BlockPowerBattery {

    public BlockFearBattery(class_4970.class_2251 settings) {
        super(settings, CorpsType.YELLOW);
    }
}
