// Stand-in for Minecraft's EntityModelLayer (class_5601): a model id and layer name, used as a map key.
package net.minecraft;

public final class class_5601 {
    private final class_2960 id;
    private final String name;

    public class_5601(class_2960 id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof class_5601 other && this.id.equals(other.id) && this.name.equals(other.name);
    }

    @Override
    public int hashCode() {
        return 31 * this.id.hashCode() + this.name.hashCode();
    }

    @Override
    public String toString() {
        return this.id + "#" + this.name;
    }
}
