package bond.thematic.api.ability;

/**
 * Marker interface for abilities that use a two-handed animation.
 */
public interface ITwoHandedAnimation {
}
