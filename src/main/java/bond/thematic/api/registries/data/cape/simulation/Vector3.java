package bond.thematic.api.registries.data.cape.simulation;

/**
 * Mutable public fields with no copying. A change to a shared instance shows for every holder.
 */
public class Vector3 {
    public float x;
    public float y;
    public float z;

    public Vector3(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
