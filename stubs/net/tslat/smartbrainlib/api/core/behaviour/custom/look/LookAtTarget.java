// Stand-in for SmartBrainLib's LookAtTarget: turns the mob's head toward its look target while one is remembered.
package net.tslat.smartbrainlib.api.core.behaviour.custom.look;

import java.util.Optional;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;
import net.tslat.smartbrainlib.util.BrainUtils;

public class LookAtTarget<E extends class_1308> extends ExtendedBehaviour<E> {
    public LookAtTarget() {
        runFor(entity -> 45 + entity.method_6051().method_43048(46));
    }

    @Override
    protected boolean method_18919(class_3218 level, E entity) {
        return super.method_18919(level, entity) && BrainUtils.hasMemory(entity, BrainUtils.LOOK_TARGET);
    }

    @Override
    protected boolean shouldKeepRunning(E entity) {
        Optional<Object> target = BrainUtils.getMemory(entity, BrainUtils.LOOK_TARGET);
        return target.isPresent() && (!(target.get() instanceof class_1297 lookEntity) || lookEntity.method_5805());
    }

    @Override
    protected void tick(E entity) {
        Optional<Object> target = BrainUtils.getMemory(entity, BrainUtils.LOOK_TARGET);
        if (target.isEmpty() || entity.method_5988() == null)
            return;
        if (target.get() instanceof class_1297 lookEntity)
            entity.method_5988().method_6226(lookEntity, 30.0F, 30.0F);
        else if (target.get() instanceof class_243 pos)
            entity.method_5988().method_20248(pos.field_1352, pos.field_1351, pos.field_1350);
    }

    @Override
    protected void stop(E entity) {
        BrainUtils.clearMemory(entity, BrainUtils.LOOK_TARGET);
    }
}
