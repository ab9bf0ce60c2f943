// Stand-in for SmartBrainLib's PredicateSensor: a sensor that filters what it finds with a predicate.
package net.tslat.smartbrainlib.api.core.sensor;

import java.util.function.BiPredicate;
import net.minecraft.class_1309;

public abstract class PredicateSensor<P, E extends class_1309> extends ExtendedSensor<E> {
    private BiPredicate<P, E> predicate;

    public PredicateSensor() {
        this((obj, entity) -> true);
    }

    public PredicateSensor(BiPredicate<P, E> defaultPredicate) {
        this.predicate = defaultPredicate;
    }

    public PredicateSensor<P, E> setPredicate(BiPredicate<P, E> predicate) {
        this.predicate = predicate;
        return this;
    }

    protected BiPredicate<P, E> predicate() {
        return this.predicate;
    }
}
