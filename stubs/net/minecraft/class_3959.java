// Stand-in for Minecraft's RaycastContext (class_3959): the segment, which block shapes count, and for whom.
package net.minecraft;

/**
 * Offers only two shape types and one fluid mode, and gives no fluid shape query, unlike
 * Minecraft's raycast context.
 */
public class class_3959 {
    private final class_243 start;
    private final class_243 end;
    private final class_3959.class_3960 shapeType;
    private final class_3959.class_242 fluid;
    private final class_3726 shapeContext;

    public class_3959(class_243 start, class_243 end, class_3959.class_3960 shapeType, class_3959.class_242 fluidHandling, class_1297 entity) {
        this.start = start;
        this.end = end;
        this.shapeType = shapeType;
        this.fluid = fluidHandling;
        this.shapeContext = entity == null ? class_3726.method_16194() : class_3726.method_16195(entity);
    }

    public class_243 method_17750() {
        return this.start;
    }

    public class_243 method_17747() {
        return this.end;
    }

    public class_265 method_17748(class_2680 state, class_1922 world, class_2338 pos) {
        return this.shapeType == class_3959.class_3960.field_17558
                ? state.method_26194(world, pos, this.shapeContext)
                : state.method_26172(world, pos, this.shapeContext);
    }

    public enum class_3960 {
        field_17558,
        field_17559;
    }

    public enum class_242 {
        field_1348;
    }
}
