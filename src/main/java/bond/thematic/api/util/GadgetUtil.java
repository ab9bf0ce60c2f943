/*
 * Sphere helpers around a point. One returns live entities of class_1309 within a radius; the
 * other lists block positions within a radius of the point's block.
 */
package bond.thematic.api.util;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;

public class GadgetUtil {

    public static List<class_1309> effectCircle(class_1937 world, class_243 center, int radius) {
        // The box grown by radius on every side only narrows the search. The squared-distance test
        // then keeps entities inside the sphere, and the double cast avoids int overflow.
        return world.method_8390(class_1309.class, new class_238(center, center).method_1014(radius),
                entity -> entity.method_5805() && entity.method_19538().method_1025(center) <= (double) radius * radius);
    }

    public static List<class_2338> applyCircle(class_243 center, int radius) {
        List<class_2338> positions = new ArrayList<>();
        class_2338 origin = class_2338.method_49638(center);
        for (int x = -radius; x <= radius; x++) {
            for (int y = -radius; y <= radius; y++) {
                for (int z = -radius; z <= radius; z++) {
                    // Example: radius 1 keeps the origin and its six face neighbours, 7 positions.
                    // A negative radius yields an empty list.
                    if (x * x + y * y + z * z <= radius * radius) {
                        positions.add(origin.method_10069(x, y, z));
                    }
                }
            }
        }
        return positions;
    }
}
