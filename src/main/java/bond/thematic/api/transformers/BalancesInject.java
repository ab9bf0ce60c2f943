/*
 * Default playerBalances() returns ServerDataStorage.loadBalances() afresh on every call; nothing
 * is cached here.
 */
package bond.thematic.api.transformers;

import bond.thematic.api.registries.data.ServerDataStorage;

import java.util.SortedMap;

public interface BalancesInject {
    default SortedMap<String, Integer> playerBalances() {
        return ServerDataStorage.loadBalances();
    }
}
