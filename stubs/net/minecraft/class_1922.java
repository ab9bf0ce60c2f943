// Stand-in for Minecraft's BlockView (class_1922): reads block states, block entities and fluids; raycasts through blocks.
package net.minecraft;

import java.util.stream.Stream;

/**
 * Reads block states and walks a ray through the grid cell by cell, testing each non-air block's
 * shape from the context against the segment. Unlike Minecraft's BlockView, the walk never asks
 * the context for fluid shapes, so a ray in this stub never hits a fluid.
 */
public interface class_1922 extends class_5539 {
    class_2586 method_8321(class_2338 pos);

    class_2680 method_8320(class_2338 pos);

    class_3610 method_8316(class_2338 pos);

    default int method_8317(class_2338 pos) {
        return this.method_8320(pos).method_26213();
    }

    default Stream<class_2680> method_29546(class_238 box) {
        return class_2338.method_29715(box).map(this::method_8320);
    }

    /**
     * Cells are visited in order along the segment, with the number of steps capped at the
     * Manhattan distance between the start cell and the end cell. A ray that hits nothing gives a
     * missed result at the end point, facing back toward the start, as vanilla does.
     */
    default class_3965 method_17742(class_3959 context) {
        class_243 start = context.method_17750();
        class_243 end = context.method_17747();
        double dx = end.field_1352 - start.field_1352;
        double dy = end.field_1351 - start.field_1351;
        double dz = end.field_1350 - start.field_1350;
        int x = (int) Math.floor(start.field_1352);
        int y = (int) Math.floor(start.field_1351);
        int z = (int) Math.floor(start.field_1350);
        int endX = (int) Math.floor(end.field_1352);
        int endY = (int) Math.floor(end.field_1351);
        int endZ = (int) Math.floor(end.field_1350);
        int stepX = dx > 0 ? 1 : dx < 0 ? -1 : 0;
        int stepY = dy > 0 ? 1 : dy < 0 ? -1 : 0;
        int stepZ = dz > 0 ? 1 : dz < 0 ? -1 : 0;
        double deltaX = stepX == 0 ? Double.MAX_VALUE : stepX / dx;
        double deltaY = stepY == 0 ? Double.MAX_VALUE : stepY / dy;
        double deltaZ = stepZ == 0 ? Double.MAX_VALUE : stepZ / dz;
        double maxX = stepX == 0 ? Double.MAX_VALUE : deltaX * (stepX > 0 ? 1.0 - (start.field_1352 - x) : start.field_1352 - x);
        double maxY = stepY == 0 ? Double.MAX_VALUE : deltaY * (stepY > 0 ? 1.0 - (start.field_1351 - y) : start.field_1351 - y);
        double maxZ = stepZ == 0 ? Double.MAX_VALUE : deltaZ * (stepZ > 0 ? 1.0 - (start.field_1350 - z) : start.field_1350 - z);
        int steps = Math.abs(endX - x) + Math.abs(endY - y) + Math.abs(endZ - z);
        for (int i = 0; i <= steps; i++) {
            class_2338 pos = new class_2338(x, y, z);
            class_3965 hit = raycastBlock(context, pos, this.method_8320(pos), start, end);
            if (hit != null) {
                return hit;
            }
            if (maxX < maxY && maxX < maxZ) {
                x += stepX;
                maxX += deltaX;
            } else if (maxY < maxZ) {
                y += stepY;
                maxY += deltaY;
            } else {
                z += stepZ;
                maxZ += deltaZ;
            }
        }
        class_2350 side = facing(start.field_1352 - end.field_1352, start.field_1351 - end.field_1351, start.field_1350 - end.field_1350);
        return class_3965.method_17778(end, side, class_2338.method_49638(end));
    }

    private class_3965 raycastBlock(class_3959 context, class_2338 pos, class_2680 state, class_243 start, class_243 end) {
        if (state.method_26215()) {
            return null;
        }
        class_265 shape = context.method_17748(state, this, pos);
        if (shape.method_1110()) {
            return null;
        }
        double best = Double.MAX_VALUE;
        class_2350 bestSide = null;
        double dx = end.field_1352 - start.field_1352;
        double dy = end.field_1351 - start.field_1351;
        double dz = end.field_1350 - start.field_1350;
        for (class_238 local : shape.method_1090()) {
            double minX = local.field_1323 + pos.method_10263(), maxX = local.field_1320 + pos.method_10263();
            double minY = local.field_1322 + pos.method_10264(), maxY = local.field_1325 + pos.method_10264();
            double minZ = local.field_1321 + pos.method_10260(), maxZ = local.field_1324 + pos.method_10260();
            if (start.field_1352 >= minX && start.field_1352 <= maxX && start.field_1351 >= minY && start.field_1351 <= maxY
                    && start.field_1350 >= minZ && start.field_1350 <= maxZ) {
                return new class_3965(start, facing(-dx, -dy, -dz), pos, true);
            }
            double tEnter = 0.0;
            double tExit = 1.0;
            class_2350 side = null;
            double[][] slabs = {{start.field_1352, dx, minX, maxX}, {start.field_1351, dy, minY, maxY}, {start.field_1350, dz, minZ, maxZ}};
            boolean miss = false;
            for (int axis = 0; axis < 3 && !miss; axis++) {
                double origin = slabs[axis][0], dir = slabs[axis][1], lo = slabs[axis][2], hi = slabs[axis][3];
                if (dir == 0.0) {
                    if (origin < lo || origin > hi) {
                        miss = true;
                    }
                    continue;
                }
                double t1 = (lo - origin) / dir;
                double t2 = (hi - origin) / dir;
                class_2350 face = faceOf(axis, dir > 0);
                if (t1 > t2) {
                    double tmp = t1;
                    t1 = t2;
                    t2 = tmp;
                }
                if (t1 > tEnter) {
                    tEnter = t1;
                    side = face;
                }
                tExit = Math.min(tExit, t2);
                if (tEnter > tExit) {
                    miss = true;
                }
            }
            if (!miss && side != null && tEnter < best) {
                best = tEnter;
                bestSide = side;
            }
        }
        if (bestSide == null) {
            return null;
        }
        class_243 hitPos = new class_243(start.field_1352 + dx * best, start.field_1351 + dy * best, start.field_1350 + dz * best);
        return new class_3965(hitPos, bestSide, pos, false);
    }

    private static class_2350 faceOf(int axis, boolean positiveDirection) {
        return switch (axis) {
            case 0 -> positiveDirection ? class_2350.field_11039 : class_2350.field_11034;
            case 1 -> positiveDirection ? class_2350.field_11033 : class_2350.field_11036;
            default -> positiveDirection ? class_2350.field_11043 : class_2350.field_11035;
        };
    }

    private static class_2350 facing(double x, double y, double z) {
        double ax = Math.abs(x), ay = Math.abs(y), az = Math.abs(z);
        if (ax >= ay && ax >= az) {
            return x >= 0 ? class_2350.field_11034 : class_2350.field_11039;
        }
        if (ay >= az) {
            return y >= 0 ? class_2350.field_11036 : class_2350.field_11033;
        }
        return z >= 0 ? class_2350.field_11035 : class_2350.field_11043;
    }
}
