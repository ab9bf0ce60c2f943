// Stand-in for SmartBrainLib's SetRandomLookTarget: remembers a random point around the mob's eyes as the look target.
package net.tslat.smartbrainlib.api.core.behaviour.custom.target;

import net.minecraft.class_1308;
import net.minecraft.class_243;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;
import net.tslat.smartbrainlib.util.BrainUtils;

public class SetRandomLookTarget<E extends class_1308> extends ExtendedBehaviour<E> {
    @Override
    protected void start(E entity) {
        double angle = entity.method_6051().method_43057() * Math.PI * 2;
        class_243 target = new class_243(entity.method_23317() + Math.cos(angle) * 4, entity.method_23320(), entity.method_23321() + Math.sin(angle) * 4);
        BrainUtils.setMemory(entity, BrainUtils.LOOK_TARGET, target);
    }
}
