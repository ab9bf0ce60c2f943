/*
 * A power battery fixed to CorpsType.GREEN.
 */
package bond.thematic.mod.block.decoration;

import bond.thematic.api.ability.corp.CorpsType;

import net.minecraft.class_4970;

public class BlockWillpowerBattery extends BlockPowerBattery {

    public BlockWillpowerBattery(class_4970.class_2251 settings) {
        super(settings, CorpsType.GREEN);
    }
}
