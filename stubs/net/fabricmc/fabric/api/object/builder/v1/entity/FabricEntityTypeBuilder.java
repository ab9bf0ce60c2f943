// Stand-in for Fabric API's FabricEntityTypeBuilder: builds an EntityType through Minecraft's EntityType.Builder.
package net.fabricmc.fabric.api.object.builder.v1.entity;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_4048;

public class FabricEntityTypeBuilder<T extends class_1297> {
    private final class_1311 spawnGroup;
    private final class_1299.class_4049<T> factory;
    private class_4048 dimensions;
    private int trackRangeChunks = 5;
    private int trackedUpdateRate = 3;

    protected FabricEntityTypeBuilder(class_1311 spawnGroup, class_1299.class_4049<T> factory) {
        this.spawnGroup = spawnGroup;
        this.factory = factory;
    }

    public static <T extends class_1297> FabricEntityTypeBuilder<T> create(class_1311 spawnGroup, class_1299.class_4049<T> factory) {
        return new FabricEntityTypeBuilder<>(spawnGroup, factory);
    }

    public FabricEntityTypeBuilder<T> dimensions(class_4048 dimensions) {
        this.dimensions = dimensions;
        return this;
    }

    public FabricEntityTypeBuilder<T> trackRangeBlocks(int range) {
        this.trackRangeChunks = (range + 15) / 16;
        return this;
    }

    public FabricEntityTypeBuilder<T> trackRangeChunks(int range) {
        this.trackRangeChunks = range;
        return this;
    }

    /**
     * Ignored; Fabric API marks the type as spawnable far from players.
     */
    public FabricEntityTypeBuilder<T> spawnableFarFromPlayer() {
        return this;
    }

    public FabricEntityTypeBuilder<T> trackedUpdateRate(int rate) {
        this.trackedUpdateRate = rate;
        return this;
    }

    @SuppressWarnings("unchecked")
    public <E extends class_1297> class_1299<E> build() {
        // Track range and update rate are set but never applied here; Fabric API puts both into
        // the built type.
        class_1299.class_1300<T> builder = class_1299.class_1300.method_5903(factory, spawnGroup);
        if (dimensions != null) {
            builder = builder.method_17687(dimensions.field_18067, dimensions.field_18068);
        }
        return (class_1299<E>) builder.method_5905(null);
    }
}
