/*
 * Marker interface with no methods; types implementing it can be recognised by type alone.
 */
package bond.thematic.api.registries.item;

public interface DuelWield {
}
