// Stand-in for Minecraft's VoxelShapes (class_259): builds and unions box-list shapes.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_259 {
    private static final class_265 EMPTY = new class_265(List.of());
    private static final class_265 FULL_CUBE = new class_265(List.of(new class_238(0, 0, 0, 1, 1, 1)));

    public static class_265 method_1073() {
        return EMPTY;
    }

    public static class_265 method_1077() {
        return FULL_CUBE;
    }

    public static class_265 method_1081(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        if (minX > maxX || minY > maxY || minZ > maxZ) {
            throw new IllegalArgumentException("The min values need to be smaller or equals to the max values");
        }
        if (minX == maxX || minY == maxY || minZ == maxZ) {
            return EMPTY;
        }
        return new class_265(List.of(new class_238(minX, minY, minZ, maxX, maxY, maxZ)));
    }

    public static class_265 method_1084(class_265 first, class_265 second) {
        return method_1072(first, second, class_247.field_1366);
    }

    /**
     * Only appends the whole box lists of either side, chosen by the function's (true, false) and
     * (false, true) results; Minecraft computes the real overlap of the shapes.
     */
    public static class_265 method_1072(class_265 first, class_265 second, class_247 function) {
        List<class_238> boxes = new ArrayList<>();
        if (function.apply(true, false)) {
            boxes.addAll(first.method_1090());
        }
        if (function.apply(false, true)) {
            boxes.addAll(second.method_1090());
        }
        return new class_265(boxes);
    }
}
