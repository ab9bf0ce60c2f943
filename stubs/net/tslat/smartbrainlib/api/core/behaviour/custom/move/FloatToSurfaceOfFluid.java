// Stand-in for SmartBrainLib's FloatToSurfaceOfFluid: pushes the mob upward while it is in water or lava.
package net.tslat.smartbrainlib.api.core.behaviour.custom.move;

import net.minecraft.class_1308;
import net.minecraft.class_3218;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;

public class FloatToSurfaceOfFluid<E extends class_1308> extends ExtendedBehaviour<E> {
    protected float riseChance = 0.8F;

    public FloatToSurfaceOfFluid<E> riseChance(float chance) {
        this.riseChance = chance;
        return this;
    }

    private static boolean inFluid(class_1308 entity) {
        return entity.method_5799() || entity.method_5771();
    }

    @Override
    protected boolean method_18919(class_3218 level, E entity) {
        return super.method_18919(level, entity) && inFluid(entity);
    }

    @Override
    protected boolean shouldKeepRunning(E entity) {
        return inFluid(entity);
    }

    @Override
    protected void start(E entity) {
        tick(entity);
    }

    @Override
    protected void tick(E entity) {
        // This stub pushes the mob upward by adding velocity itself, where SmartBrainLib makes the
        // mob's jump control jump.
        if (entity.method_6051().method_43057() < this.riseChance)
            entity.method_18799(entity.method_18798().method_1031(0, 0.04, 0));
    }
}
