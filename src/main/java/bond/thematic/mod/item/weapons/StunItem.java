/*
 * A subtype of BypassItem with no members of its own, which both lasso item classes implement.
 */
package bond.thematic.mod.item.weapons;

public interface StunItem extends BypassItem {
}
