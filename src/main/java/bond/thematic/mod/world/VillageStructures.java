/*
 * Offers a static init() entry point that holds no state; calling it has no effect.
 */
package bond.thematic.mod.world;

public class VillageStructures {
    public static void init() {
    }
}
