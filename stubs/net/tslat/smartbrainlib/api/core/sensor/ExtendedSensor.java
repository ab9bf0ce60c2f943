// Stand-in for SmartBrainLib's ExtendedSensor: a sensor that scans at its own rate and fills brain memories.
package net.tslat.smartbrainlib.api.core.sensor;

import java.util.function.Function;
import net.minecraft.class_1309;
import net.minecraft.class_3218;

public abstract class ExtendedSensor<E extends class_1309> {
    protected Function<E, Integer> scanRate = entity -> 20;
    protected long nextTickTime = 0;

    public ExtendedSensor<E> setScanRate(Function<E, Integer> function) {
        this.scanRate = function;
        return this;
    }

    public final void tick(class_3218 level, E entity) {
        long gameTime = level.method_8510();
        if (gameTime < this.nextTickTime)
            return;
        this.nextTickTime = gameTime + this.scanRate.apply(entity);
        doTick(level, entity);
    }

    protected abstract void doTick(class_3218 level, E entity);
}
