/*
 * Glider variant of the cape chain, with gravity 5, a horizontal layout along negative x and a 0.5
 * gap behind the anchor.
 */
package bond.thematic.api.registries.data.cape.simulation;

public class GliderSimulation extends CapeSimulation {
    public GliderSimulation() {
        this.gravity = 5.0f;
    }

    @Override
    protected void layout(Point point, int index) {
        point.position.x = -index;
        point.prevPosition.x = -index;
    }

    @Override
    protected float minDistanceBehind() {
        return 0.5F;
    }
}
