// Stand-in for Minecraft's ProjectileUtil (class_1675): ray tests of projectiles against blocks and entities.
package net.minecraft;

import java.util.Optional;
import java.util.function.Predicate;

public final class class_1675 {
    public static class_239 method_49997(class_1297 entity, Predicate<class_1297> predicate) {
        class_243 velocity = entity.method_18798();
        class_1937 world = entity.method_37908();
        class_243 pos = entity.method_19538();
        class_243 next = pos.method_1019(velocity);
        class_239 hit = world.method_17742(new class_3959(pos, next, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, entity));
        if (hit.method_17783() != class_239.class_240.field_1333) {
            next = hit.method_17784();
        }
        class_239 entityHit = method_18077(world, entity, pos, next, entity.method_5829().method_18804(velocity).method_1014(1.0), predicate);
        return entityHit != null ? entityHit : hit;
    }

    public static class_3966 method_18077(class_1937 world, class_1297 entity, class_243 min, class_243 max, class_238 box, Predicate<class_1297> predicate) {
        double best = Double.MAX_VALUE;
        class_1297 found = null;
        for (class_1297 candidate : world.method_8333(entity, box, predicate)) {
            class_238 candidateBox = candidate.method_5829().method_1014(0.3F);
            Optional<class_243> point = raycastBox(candidateBox, min, max);
            if (point.isPresent()) {
                double distance = min.method_1025(point.get());
                if (distance < best) {
                    found = candidate;
                    best = distance;
                }
            }
        }
        return found == null ? null : new class_3966(found);
    }

    public static class_3966 method_18075(class_1297 entity, class_243 min, class_243 max, class_238 box, Predicate<class_1297> predicate, double maxDistance) {
        class_1937 world = entity.method_37908();
        double best = maxDistance;
        class_1297 found = null;
        class_243 foundPos = null;
        for (class_1297 candidate : world.method_8333(entity, box, predicate)) {
            // Candidate boxes are used as they are in this stub, unlike Minecraft, which first
            // expands each box by the candidate's targeting margin.
            class_238 candidateBox = candidate.method_5829();
            Optional<class_243> point = raycastBox(candidateBox, min, max);
            if (candidateBox.method_1006(min)) {
                if (best >= 0.0) {
                    found = candidate;
                    foundPos = point.orElse(min);
                    best = 0.0;
                }
            } else if (point.isPresent()) {
                double distance = min.method_1025(point.get());
                if (distance < best || best == 0.0) {
                    if (candidate.method_5854() == entity.method_5854() && candidate.method_5854() != null) {
                        if (best == 0.0) {
                            found = candidate;
                            foundPos = point.get();
                        }
                    } else {
                        found = candidate;
                        foundPos = point.get();
                        best = distance;
                    }
                }
            }
        }
        return found == null ? null : new class_3966(found, foundPos);
    }

    public static void method_7484(class_1297 entity, float delta) {
        class_243 velocity = entity.method_18798();
        if (velocity.method_1027() == 0.0) {
            return;
        }
        double horizontal = velocity.method_37267();
        entity.method_36456((float) (class_3532.method_15349(velocity.field_1350, velocity.field_1352) * 57.2957763671875) + 90.0F);
        entity.method_36457((float) (class_3532.method_15349(horizontal, velocity.field_1351) * 57.2957763671875) - 90.0F);
        while (entity.method_36455() - entity.field_6004 < -180.0F) {
            entity.field_6004 -= 360.0F;
        }
        while (entity.method_36455() - entity.field_6004 >= 180.0F) {
            entity.field_6004 += 360.0F;
        }
        while (entity.method_36454() - entity.field_5982 < -180.0F) {
            entity.field_5982 -= 360.0F;
        }
        while (entity.method_36454() - entity.field_5982 >= 180.0F) {
            entity.field_5982 += 360.0F;
        }
        entity.method_36457(class_3532.method_16439(delta, entity.field_6004, entity.method_36455()));
        entity.method_36456(class_3532.method_16439(delta, entity.field_5982, entity.method_36454()));
    }

    /**
     * A segment that starts inside the box yields its start point here, because tMin is clamped to
     * 0: from (0.5,0.5,0.5) to (2,0.5,0.5) through a 0..1 box gives t1 = -0.33 and t2 = 0.33, so
     * tMin stays 0. Minecraft's Box.raycast returns empty in that case, so method_18077 here can
     * match entities that Minecraft would not.
     */
    private static Optional<class_243> raycastBox(class_238 box, class_243 from, class_243 to) {
        double[] start = {from.field_1352, from.field_1351, from.field_1350};
        double[] delta = {to.field_1352 - from.field_1352, to.field_1351 - from.field_1351, to.field_1350 - from.field_1350};
        double[] lo = {box.field_1323, box.field_1322, box.field_1321};
        double[] hi = {box.field_1320, box.field_1325, box.field_1324};
        double tMin = 0.0;
        double tMax = 1.0;
        for (int axis = 0; axis < 3; axis++) {
            if (Math.abs(delta[axis]) < 1.0E-7) {
                if (start[axis] < lo[axis] || start[axis] > hi[axis]) {
                    return Optional.empty();
                }
            } else {
                double t1 = (lo[axis] - start[axis]) / delta[axis];
                double t2 = (hi[axis] - start[axis]) / delta[axis];
                tMin = Math.max(tMin, Math.min(t1, t2));
                tMax = Math.min(tMax, Math.max(t1, t2));
                if (tMin > tMax) {
                    return Optional.empty();
                }
            }
        }
        return Optional.of(new class_243(start[0] + delta[0] * tMin, start[1] + delta[1] * tMin, start[2] + delta[2] * tMin));
    }
}
