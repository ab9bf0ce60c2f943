/*
 * Declares an empty class with no fields or methods.
 */
package bond.thematic.api.ability.effect.client;

public class ArmorRenderEffect {
}
