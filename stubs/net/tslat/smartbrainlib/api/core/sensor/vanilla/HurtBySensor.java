// Stand-in for SmartBrainLib's HurtBySensor: remembers the living entity that last hurt the mob while it is alive.
package net.tslat.smartbrainlib.api.core.sensor.vanilla;

import net.minecraft.class_1309;
import net.minecraft.class_3218;
import net.tslat.smartbrainlib.api.core.sensor.ExtendedSensor;
import net.tslat.smartbrainlib.util.BrainUtils;

public class HurtBySensor<E extends class_1309> extends ExtendedSensor<E> {
    public HurtBySensor() {
        setScanRate(entity -> 1);
    }

    @Override
    protected void doTick(class_3218 level, E entity) {
        class_1309 attacker = entity.method_6065();
        // SmartBrainLib also remembers the damage source; this stub does not.
        BrainUtils.setMemory(entity, BrainUtils.HURT_BY_ENTITY, attacker != null && attacker.method_5805() ? attacker : null);
    }
}
