// Stand-in for SmartBrainLib's StrafeTarget: keeps the mob facing its attack target; no movement is simulated.
package net.tslat.smartbrainlib.api.core.behaviour.custom.move;

import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_3218;
import net.minecraft.class_4215;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;
import net.tslat.smartbrainlib.util.BrainUtils;

public class StrafeTarget<E extends class_1308> extends ExtendedBehaviour<E> {
    protected float strafeDistanceSqr = 244;
    protected float speedMod = 1;

    public StrafeTarget<E> strafeDistance(float distance) {
        this.strafeDistanceSqr = distance * distance;
        return this;
    }

    public StrafeTarget<E> speedMod(float modifier) {
        this.speedMod = modifier;
        return this;
    }

    @Override
    protected boolean method_18919(class_3218 level, E entity) {
        if (!super.method_18919(level, entity))
            return false;
        class_1309 target = BrainUtils.getTargetOfEntity(entity);
        return target != null && entity.method_5858(target) <= this.strafeDistanceSqr;
    }

    @Override
    protected void start(E entity) {
        // Only turns the mob; SmartBrainLib also strafes it, scaled by speedMod.
        class_4215.method_19554(entity, BrainUtils.getTargetOfEntity(entity));
    }
}
