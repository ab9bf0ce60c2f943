// Stand-in for Minecraft's Direction (class_2350): the six block faces with axis, offsets and rotation.
package net.minecraft;

public enum class_2350 implements class_3542 {
    field_11033(1, -1, new class_2382(0, -1, 0)),
    field_11036(0, -1, new class_2382(0, 1, 0)),
    field_11043(3, 2, new class_2382(0, 0, -1)),
    field_11035(2, 0, new class_2382(0, 0, 1)),
    field_11039(5, 1, new class_2382(-1, 0, 0)),
    field_11034(4, 3, new class_2382(1, 0, 0));

    private static final class_2350[] HORIZONTAL = {field_11035, field_11039, field_11043, field_11034};
    private static final String[] NAMES = {"down", "up", "north", "south", "west", "east"};
    private final int oppositeId;
    private final int horizontal;
    private final class_2382 vector;

    class_2350(int oppositeId, int horizontal, class_2382 vector) {
        this.oppositeId = oppositeId;
        this.horizontal = horizontal;
        this.vector = vector;
    }

    /**
     * Negative indices wrap by floor modulus here, so -1 gives east, unlike Minecraft, which takes
     * the absolute remainder and gives west.
     */
    public static class_2350 method_10139(int index) {
        return HORIZONTAL[Math.floorMod(index, 4)];
    }

    public static class_2350 method_50026(int x, int y, int z) {
        for (class_2350 direction : values()) {
            class_2382 v = direction.vector;
            if (v.method_10263() == x && v.method_10264() == y && v.method_10260() == z) {
                return direction;
            }
        }
        return null;
    }

    public float method_10144() {
        return (horizontal & 3) * 90.0F;
    }

    public class_2350 method_10153() {
        return values()[oppositeId];
    }

    public class_2382 method_10163() {
        return vector;
    }

    public int method_10148() {
        return vector.method_10263();
    }

    public int method_10164() {
        return vector.method_10264();
    }

    public int method_10165() {
        return vector.method_10260();
    }

    public class_2350.class_2351 method_10166() {
        return method_10148() != 0 ? class_2351.field_11048 : method_10164() != 0 ? class_2351.field_11052 : class_2351.field_11051;
    }

    public class_2350 method_10170() {
        return switch (this) {
            case field_11043 -> field_11034;
            case field_11034 -> field_11035;
            case field_11035 -> field_11039;
            case field_11039 -> field_11043;
            default -> throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
        };
    }

    @Override
    public String method_15434() {
        return NAMES[ordinal()];
    }

    @Override
    public String toString() {
        return NAMES[ordinal()];
    }

    public static enum class_2351 implements class_3542 {
        field_11048("x"),
        field_11052("y"),
        field_11051("z");

        private final String name;

        class_2351(String name) {
            this.name = name;
        }

        public boolean method_10179() {
            return this != field_11052;
        }

        @Override
        public String method_15434() {
            return name;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
