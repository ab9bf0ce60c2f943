/*
 * Mutable 2D vector: add, subtract, mul and normalize change this instance and return it for
 * chaining, so callers use copy() first when the original must be kept.
 */
package bond.thematic.api.registries.data.cape.simulation;

public class Vector2 {
    public float x;
    public float y;

    public Vector2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Vector2 copy() {
        return new Vector2(x, y);
    }

    public Vector2 add(Vector2 other) {
        this.x += other.x;
        this.y += other.y;
        return this;
    }

    public Vector2 subtract(Vector2 other) {
        this.x -= other.x;
        this.y -= other.y;
        return this;
    }

    public Vector2 mul(float factor) {
        this.x *= factor;
        this.y *= factor;
        return this;
    }

    public Vector2 normalize() {
        float length = (float) Math.sqrt(x * x + y * y);
        // A zero-length vector is returned unchanged rather than divided by zero.
        return length > 0 ? mul(1.0F / length) : this;
    }
}
