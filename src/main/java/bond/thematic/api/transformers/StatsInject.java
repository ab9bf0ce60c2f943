/*
 * Declares stat operations keyed by class_2960: reading the modified-stat map, modifying a stat,
 * and increasing or decreasing one with or without an explicit amount. Every default here throws
 * UnsupportedOperationException, so an implementing class must override each method it uses. The
 * messages name StatsMixin as that class.
 */
package bond.thematic.api.transformers;

import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_2960;

public interface StatsInject<T> {
    default ConcurrentHashMap<class_2960, Integer> modifiedStats() {
        throw new UnsupportedOperationException("Implemented by StatsMixin");
    }

    default void modifyStat(class_2960 stat, int modify) {
        throw new UnsupportedOperationException("Implemented by StatsMixin");
    }

    default void decreaseStat(class_2960 stat) {
        throw new UnsupportedOperationException("Implemented by StatsMixin");
    }

    default void decreaseStat(class_2960 stat, long amount) {
        throw new UnsupportedOperationException("Implemented by StatsMixin");
    }

    default void increaseStat(class_2960 stat) {
        throw new UnsupportedOperationException("Implemented by StatsMixin");
    }

    default void increaseStat(class_2960 stat, long amount) {
        throw new UnsupportedOperationException("Implemented by StatsMixin");
    }
}
