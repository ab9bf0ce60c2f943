// Stand-in for Minecraft's PosArgument (class_2267): three world (~) or local (^) coordinates resolved against a command source.
package net.minecraft;

public class class_2267 {
    private final double[] values;
    private final boolean[] relative;
    private final boolean local;

    public class_2267(double[] values, boolean[] relative, boolean local) {
        this.values = values;
        this.relative = relative;
        this.local = local;
    }

    public class_243 method_9302(class_2168 source) {
        class_243 origin = source.method_9222();
        if (!local) {
            return new class_243(resolve(0, origin.field_1352), resolve(1, origin.field_1351), resolve(2, origin.field_1350));
        }
        class_1297 entity = source.method_9228();
        // Rotation and anchor come from the source's entity, zero without one, unlike Minecraft,
        // which reads the command source's own rotation.
        float pitch = entity == null ? 0.0F : entity.method_36455();
        float yaw = entity == null ? 0.0F : entity.method_36454();
        class_243 anchor = entity == null ? origin : source.method_9219().method_9299(origin, entity);
        class_243 forward = class_243.method_1030(pitch, yaw);
        class_243 up = class_243.method_1030(pitch - 90.0F, yaw);
        class_243 left = up.method_1036(forward);
        return anchor.method_1019(left.method_1021(values[0])).method_1019(up.method_1021(values[1]))
                .method_1019(forward.method_1021(values[2]));
    }

    public class_2338 method_9704(class_2168 source) {
        return class_2338.method_49638(method_9302(source));
    }

    private double resolve(int axis, double origin) {
        return relative[axis] ? origin + values[axis] : values[axis];
    }
}
