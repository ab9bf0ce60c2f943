/*
 * It declares no members, so it acts only as a marker type that can be tested with instanceof.
 */
package bond.thematic.mod.item.weapons;

public interface BypassItem {
}
