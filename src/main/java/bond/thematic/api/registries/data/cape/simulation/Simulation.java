/*
 * Holds the state of a two-dimensional cape simulation (points, the sticks joining them, gravity
 * direction and strength, iteration count and a sneaking flag) and converts it to and from NBT.
 * writeSimulation packs everything into one compound stored under the caller's key, while
 * readSimulation expects that inner compound itself, so a caller reading back must first fetch the
 * compound by the same key. Only the x and y of each position are saved.
 */
package bond.thematic.api.registries.data.cape.simulation;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2487;
import net.minecraft.class_2499;

public class Simulation {

    public List<Point> points;
    public List<Stick> sticks;

    /**
     * Starts pointing down the negative y axis; readSimulation overwrites its x and y in place
     * rather than replacing the object.
     */
    public Vector2 gravityDirection = new Vector2(0, -1);
    public float gravity = 25.0f;

    public int numIterations = 30;
    public boolean sneaking = false;

    public Simulation() {
        this.points = new ArrayList<>();
        this.sticks = new ArrayList<>();
    }

    public List<Point> getPoints() {
        return points;
    }

    public void applyMovement(Vector3 displacement) {

    }

    public boolean init(int numPoints) {
        return false;
    }

    public boolean empty() {
        return true;
    }

    public void setGravity(float v) {

    }


    public boolean isSneaking() {
        return sneaking;
    }

    public void setSneaking(boolean inSneakingPose) {
    }

    public void setGravityDirection(Vector3 gravityDirection) {
    }

    public void simulate() {
    }

    /**
     * Points are written before sticks because each stick saves its endpoints as indexes into
     * points, found with indexOf; a stick joining the first and third points is saved as a=0 and
     * b=2.
     */
    public void writeSimulation(class_2487 nbtCompound, String key) {
        class_2487 element = new class_2487();
        class_2499 pointsList = new class_2499();

        for (Point point : points) {
            class_2487 pointCompound = new class_2487();
            pointCompound.method_10548("x", point.position.x);
            pointCompound.method_10548("y", point.position.y);
            pointCompound.method_10548("pX", point.prevPosition.x);
            pointCompound.method_10548("pY", point.prevPosition.y);
            pointCompound.method_10556("l", point.locked);
            pointsList.add(pointCompound);
        }
        element.method_10566("p", pointsList);

        class_2499 sticksList = new class_2499();
        for (Stick stick : sticks) {
            class_2487 stickCompound = new class_2487();
            stickCompound.method_10569("a", points.indexOf(stick.pointA));
            stickCompound.method_10569("b", points.indexOf(stick.pointB));
            stickCompound.method_10548("l", stick.length);
            sticksList.add(stickCompound);
        }
        element.method_10566("s", sticksList);

        class_2487 gravityDirCompound = new class_2487();
        gravityDirCompound.method_10548("dX", gravityDirection.x);
        gravityDirCompound.method_10548("dY", gravityDirection.y);
        element.method_10566("gd", gravityDirCompound);

        element.method_10548("g", gravity);
        element.method_10569("i", numIterations);
        element.method_10556("sn", sneaking);

        nbtCompound.method_10566(key, element);

    }


    public void readSimulation(class_2487 compound) {
        points.clear();
        // Type 10 asks for a list of compounds; a missing or differently typed entry yields an
        // empty list, leaving points empty.
        class_2499 pointsList = compound.method_10554("p", 10);
        for (int i = 0; i < pointsList.size(); i++) {
            class_2487 pointCompound = pointsList.method_10602(i);
            Point point = new Point();
            point.position.x = pointCompound.method_10583("x");
            point.position.y = pointCompound.method_10583("y");
            point.prevPosition.x = pointCompound.method_10583("pX");
            point.prevPosition.y = pointCompound.method_10583("pY");
            point.locked = pointCompound.method_10577("l");
            points.add(point);
        }

        // Sticks must be rebuilt after points, since their stored indexes are looked up in the
        // freshly read points list and the previous Point objects are gone.
        sticks.clear();
        class_2499 sticksList = compound.method_10554("s", 10);
        for (int i = 0; i < sticksList.size(); i++) {
            class_2487 stickCompound = sticksList.method_10602(i);
            // Sticks reference points by their index in the points list
            Stick stick = new Stick(points.get(stickCompound.method_10550("a")), points.get(stickCompound.method_10550("b")), stickCompound.method_10583("l"));
            sticks.add(stick);
        }

        // If "gd" is absent, an empty compound comes back and both direction components read as 0.
        class_2487 gravityDirCompound = compound.method_10562("gd");
        gravityDirection.x = gravityDirCompound.method_10583("dX");
        gravityDirection.y = gravityDirCompound.method_10583("dY");

        gravity = compound.method_10583("g");
        numIterations = compound.method_10550("i");
        sneaking = compound.method_10577("sn");
    }

}
