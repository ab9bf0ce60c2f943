/*
 * Distance constraint between two chain points; length is the spacing that the relaxation pass
 * restores.
 */
package bond.thematic.api.registries.data.cape.simulation;

public class Stick {
    public Point pointA;
    public Point pointB;
    public float length;

    public Stick(Point pointA, Point pointB, float length) {
        this.pointA = pointA;
        this.pointB = pointB;
        this.length = length;
    }
}
