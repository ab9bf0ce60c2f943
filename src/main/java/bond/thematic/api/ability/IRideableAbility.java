package bond.thematic.api.ability;

/**
 * Marker interface for rideable abilities.
 */
public interface IRideableAbility {
}
