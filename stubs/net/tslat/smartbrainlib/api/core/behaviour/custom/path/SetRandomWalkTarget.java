// Stand-in for SmartBrainLib's SetRandomWalkTarget: remembers a random nearby position as the walk target.
package net.tslat.smartbrainlib.api.core.behaviour.custom.path;

import net.minecraft.class_1308;
import net.minecraft.class_243;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;
import net.tslat.smartbrainlib.util.BrainUtils;

public class SetRandomWalkTarget<E extends class_1308> extends ExtendedBehaviour<E> {
    protected double radiusXZ = 10;
    protected double radiusY = 7;
    protected float speedModifier = 1;

    public SetRandomWalkTarget<E> setRadius(double radius) {
        return setRadius(radius, radius);
    }

    public SetRandomWalkTarget<E> setRadius(double radiusXZ, double radiusY) {
        this.radiusXZ = radiusXZ;
        this.radiusY = radiusY;
        return this;
    }

    public SetRandomWalkTarget<E> speedModifier(float speedModifier) {
        this.speedModifier = speedModifier;
        return this;
    }

    @Override
    protected void start(E entity) {
        // Picks any point in the box without checking that it can be reached, unlike
        // SmartBrainLib, which searches for a random reachable land position.
        double x = entity.method_23317() + (entity.method_6051().method_43057() * 2 - 1) * this.radiusXZ;
        double y = entity.method_23318() + (entity.method_6051().method_43057() * 2 - 1) * this.radiusY;
        double z = entity.method_23321() + (entity.method_6051().method_43057() * 2 - 1) * this.radiusXZ;
        BrainUtils.setMemory(entity, BrainUtils.WALK_TARGET, new BrainUtils.WalkTarget(new class_243(x, y, z), this.speedModifier, 0));
    }
}
