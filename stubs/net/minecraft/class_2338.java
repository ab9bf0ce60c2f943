// Stand-in for Minecraft's BlockPos (class_2338): an integer block position.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

public class class_2338 extends class_2382 {
    public static final class_2338 field_10980 = new class_2338(0, 0, 0);

    public class_2338(int x, int y, int z) {
        super(x, y, z);
    }

    public class_2338(class_2382 pos) {
        this(pos.method_10263(), pos.method_10264(), pos.method_10260());
    }

    public static class_2338 method_49638(class_2374 pos) {
        return new class_2338(class_3532.method_15357(pos.method_10216()), class_3532.method_15357(pos.method_10214()),
                class_3532.method_15357(pos.method_10215()));
    }

    /**
     * Builds every position up front as a new object, unlike Minecraft, which hands out one
     * mutable position that changes on each step.
     */
    public static Iterable<class_2338> method_10097(class_2338 start, class_2338 end) {
        List<class_2338> positions = new ArrayList<>();
        int minX = Math.min(start.method_10263(), end.method_10263());
        int minY = Math.min(start.method_10264(), end.method_10264());
        int minZ = Math.min(start.method_10260(), end.method_10260());
        int maxX = Math.max(start.method_10263(), end.method_10263());
        int maxY = Math.max(start.method_10264(), end.method_10264());
        int maxZ = Math.max(start.method_10260(), end.method_10260());
        for (int y = minY; y <= maxY; y++) {
            for (int z = minZ; z <= maxZ; z++) {
                for (int x = minX; x <= maxX; x++) {
                    positions.add(new class_2338(x, y, z));
                }
            }
        }
        return positions;
    }

    public static Stream<class_2338> method_29715(class_238 box) {
        class_2338 start = new class_2338(class_3532.method_15357(box.field_1323), class_3532.method_15357(box.field_1322),
                class_3532.method_15357(box.field_1321));
        class_2338 end = new class_2338(class_3532.method_15357(box.field_1320), class_3532.method_15357(box.field_1325),
                class_3532.method_15357(box.field_1324));
        List<class_2338> positions = new ArrayList<>();
        method_10097(start, end).forEach(positions::add);
        return positions.stream();
    }

    public class_2338 method_10069(int x, int y, int z) {
        return x == 0 && y == 0 && z == 0 ? this : new class_2338(method_10263() + x, method_10264() + y, method_10260() + z);
    }

    public class_2338 method_10059(class_2382 vec) {
        return method_10069(-vec.method_10263(), -vec.method_10264(), -vec.method_10260());
    }

    public class_2338 method_10079(class_2350 direction, int distance) {
        return method_10069(direction.method_10148() * distance, direction.method_10164() * distance,
                direction.method_10165() * distance);
    }

    public class_2338 method_10093(class_2350 direction) {
        return method_10079(direction, 1);
    }

    public class_2338 method_10084() {
        return method_10086(1);
    }

    public class_2338 method_10086(int distance) {
        return method_10079(class_2350.field_11036, distance);
    }

    public class_2338 method_10074() {
        return method_10087(1);
    }

    public class_2338 method_10087(int distance) {
        return method_10079(class_2350.field_11033, distance);
    }

    public class_2338 method_10095() {
        return method_10093(class_2350.field_11043);
    }

    public class_2338 method_10072() {
        return method_10093(class_2350.field_11035);
    }

    public class_2338 method_10067() {
        return method_10093(class_2350.field_11039);
    }

    public class_2338 method_10078() {
        return method_10093(class_2350.field_11034);
    }

    public class_2338 method_10062() {
        return this;
    }

    public class_243 method_46558() {
        return class_243.method_24953(this);
    }

    public static class class_2339 extends class_2338 {
        public class_2339() {
            super(0, 0, 0);
        }

        public class_2339(int x, int y, int z) {
            super(x, y, z);
        }

        public class_2338.class_2339 method_10103(int x, int y, int z) {
            setXYZ(x, y, z);
            return this;
        }

        @Override
        public class_2338 method_10069(int x, int y, int z) {
            return new class_2338(method_10263() + x, method_10264() + y, method_10260() + z);
        }

        @Override
        public class_2338 method_10062() {
            return new class_2338(this);
        }
    }
}
