/*
 * Simulates a hanging chain of points joined by sticks of length 1, using Verlet integration in a
 * 2D plane. init builds the chain and locks the first point as the anchor. applyMovement shifts
 * the free points against the wearer's motion. simulate then adds gravity and repeatedly relaxes
 * each stick toward its length. Subclasses change only the starting layout and how far points must
 * stay behind the anchor on x.
 */
package bond.thematic.api.registries.data.cape.simulation;

public class CapeSimulation extends Simulation {
    /**
     * Fixed step for each simulate call; acceleration along gravityDirection is gravity times 0.05
     * squared, so a gravity of 5 gives 0.0125 per step.
     */
    private static final float DELTA_TIME = 0.05F;

    /**
     * Places point i at y = -i, one stick length apart, so the chain starts at rest; setting
     * prevPosition too gives it zero starting velocity.
     */
    protected void layout(Point point, int index) {
        point.position.y = -index;
        point.prevPosition.y = -index;
    }

    protected float minDistanceBehind() {
        return 0.1F;
    }

    @Override
    public boolean init(int numPoints) {
        // Rebuilds only when the count changes, which keeps motion across ticks; the return value
        // says whether a rebuild happened, and 0 leaves an empty chain.
        if (points.size() == numPoints) {
            return false;
        }
        points.clear();
        sticks.clear();
        for (int i = 0; i < numPoints; i++) {
            Point point = new Point();
            layout(point, i);
            // Only the first point is locked, so it stays fixed as the anchor for the sticks and
            // the behind clamp.
            point.locked = i == 0;
            points.add(point);
            if (i > 0) {
                sticks.add(new Stick(points.get(i - 1), point, 1.0F));
            }
        }
        return true;
    }

    @Override
    public boolean empty() {
        return points.isEmpty();
    }

    @Override
    public void applyMovement(Vector3 displacement) {
        // World z maps to plane x and world y to plane y, both negated so the cape trails behind;
        // shifting prevPosition by the same amount moves points without adding velocity.
        Vector2 shift = new Vector2(-displacement.z, -displacement.y);
        for (Point point : points) {
            if (!point.locked) {
                point.position.add(shift);
                point.prevPosition.add(shift);
            }
        }
    }

    @Override
    public void simulate() {
        if (points.isEmpty()) return;
        Vector2 acceleration = gravityDirection.copy().mul(gravity * DELTA_TIME * DELTA_TIME);
        for (Point point : points) {
            if (!point.locked) {
                Vector2 before = point.position.copy();
                // New position is position + (position - prevPosition) + acceleration; for y
                // values of -1 and -0.9 with acceleration -0.01, the new y is -1.11.
                point.position.add(point.position.copy().subtract(point.prevPosition)).add(acceleration);
                point.prevPosition = before;
            }
        }

        Point base = points.get(0);
        for (int iteration = 0; iteration < numIterations; iteration++) {
            for (Stick stick : sticks) {
                Vector2 centre = stick.pointA.position.copy().add(stick.pointB.position).mul(0.5F);
                // If both ends coincide, normalize leaves a zero vector and each free end is set
                // to the shared centre.
                Vector2 direction = stick.pointA.position.copy().subtract(stick.pointB.position).normalize().mul(stick.length / 2.0F);
                if (!stick.pointA.locked) stick.pointA.position = centre.copy().add(direction);
                if (!stick.pointB.locked) stick.pointB.position = centre.copy().subtract(direction);
            }
            for (Point point : points) {
                // Keeps every non-anchor point at least minDistanceBehind on x behind the anchor:
                // with the anchor at x 0, a point at 0.05 is moved to -0.1.
                if (point != base && point.position.x > base.position.x - minDistanceBehind()) {
                    point.position.x = base.position.x - minDistanceBehind();
                }
            }
        }
    }
}
