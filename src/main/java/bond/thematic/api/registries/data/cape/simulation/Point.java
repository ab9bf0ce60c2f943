/*
 * Chain node whose velocity is implied by position minus prevPosition; locked nodes are skipped by
 * integration and constraints.
 */
package bond.thematic.api.registries.data.cape.simulation;

public class Point {
    public Vector2 position = new Vector2(0, 0);
    public Vector2 prevPosition = new Vector2(0, 0);
    public boolean locked = false;
}
