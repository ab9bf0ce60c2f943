// Stand-in for Minecraft's TrackedData (class_2940): an id and handler for one tracked value.
package net.minecraft;

public class class_2940<T> {
    private final int id;
    private final class_2941<T> dataType;

    public class_2940(int id, class_2941<T> dataType) {
        this.id = id;
        this.dataType = dataType;
    }

    public int method_12713() {
        return this.id;
    }

    public class_2941<T> method_12712() {
        return this.dataType;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof class_2940<?> other && this.id == other.id);
    }

    @Override
    public int hashCode() {
        return this.id;
    }
}
