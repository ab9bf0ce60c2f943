/*
 * Registers the mod's entity types in class_7923.field_41177 under the "thematic" namespace and
 * keeps lookup maps beside that registry. Gadget and arrow types are built with
 * FabricEntityTypeBuilder and recorded in their own maps keyed by the type, so an entity can be
 * traced back to its gadget or arrow definition through its method_5864() type. Other types go
 * into the entities map keyed by identifier. Every map is a LinkedHashMap, so iteration follows
 * the order of registration.
 */
package bond.thematic.api.registries.entity;

import bond.thematic.api.registries.armors.arrow.ThematicArrow;
import bond.thematic.api.registries.armors.gadget.ThematicGadget;

import java.util.LinkedHashMap;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4048;
import net.minecraft.class_7923;

public class EntityRegistry {
    /**
     * Filled only by registerEntity and the two register overloads; gadget and arrow types are not
     * added here, so getEntity and getEntities do not see them.
     */
    private static final LinkedHashMap<class_2960, class_1299<?>> entities = new LinkedHashMap<>();
    private static final LinkedHashMap<class_1299<?>, ThematicGadget> thematicGadgets = new LinkedHashMap<>();
    private static final LinkedHashMap<class_1299<?>, ThematicArrow> thematicArrows = new LinkedHashMap<>();

    /**
     * Has no body; calling it only makes the JVM load and initialize this class.
     */
    public static void init() {}
    /**
     * The identifier path comes from gadget.toString(). The type uses a 0.3 by 0.3 box, a tracking
     * range of 4 chunks and an update rate of 10.
     */
    public static class_1299<ThrowableEntity> registerGadget(ThematicGadget gadget) {
        class_1299<ThrowableEntity> type = class_2378.method_10230(
                class_7923.field_41177,
                class_2960.method_43902("thematic", gadget.toString()),
                FabricEntityTypeBuilder.<ThrowableEntity>create(class_1311.field_17715, (entityType, world) -> new ThrowableEntity(entityType, world))
                        .dimensions(class_4048.method_18385(0.3f, 0.3f))
                        .trackRangeChunks(4)
                        .trackedUpdateRate(10)
                        .build()
        );

        thematicGadgets.put(type, gadget);
        return type;
    }

    /**
     * Follows the same scheme as registerGadget, with a 0.45 by 0.375 box, a tracking range of 256
     * blocks and an update rate of 256, and records the type in the arrow map.
     */
    public static class_1299<ThematicArrowEntity> registerArrow(ThematicArrow arrow) {
        class_1299<ThematicArrowEntity> type = class_2378.method_10230(
                class_7923.field_41177,
                class_2960.method_43902("thematic", arrow.toString()),
                FabricEntityTypeBuilder.<ThematicArrowEntity>create(class_1311.field_17715, (entityType, world) -> new ThematicArrowEntity(entityType, world))
                        .dimensions(class_4048.method_18385(0.45f, 0.375f))
                        .trackRangeBlocks(256)
                        .trackedUpdateRate(256)
                        .build()
        );

        thematicArrows.put(type, arrow);
        return type;
    }

    /**
     * Uses the entity's method_5864() type as the key; an entity whose type was not made by
     * registerGadget yields null.
     */
    public static ThematicGadget getGadgetEntity(ThrowableEntity type) {
        return thematicGadgets.get(type.method_5864());
    }

    /**
     * Looks up the arrow map by the given entity's method_5864() type and returns null when no
     * arrow was registered for it.
     */
    public static ThematicArrow getArrowEntity(ThrowableEntity type){
        return thematicArrows.get(type.method_5864());
    }

    public static class_1299<?> getEntity(class_2960 identifier){
        return entities.get(identifier);
    }

    /**
     * Records the prebuilt type under the identifier before registering it; a repeated identifier
     * replaces the map value but keeps its original place in iteration order.
     */
    public static <T extends class_1297> class_1299<T> registerEntity(class_1299<T> type, class_2960 identifier) {
        entities.put(identifier, type);
        class_2378.method_10230(class_7923.field_41177, identifier, type);
        return type;
    }

    /**
     * Returns the live map rather than a copy, so changes made by callers affect later lookups.
     */
    public static LinkedHashMap<class_2960, class_1299<?>> getEntities() {
        return entities;
    }

    /**
     * Builds the type from the factory and category with class_1300.method_5903, sizes it with
     * method_17687 and finishes it with method_5905(name), then stores and registers it as
     * thematic:name. The second overload does the same with a builder supplied by the caller.
     */
    public static <T extends class_1297> class_1299<T> register(String name, class_1311 mobCategory, float sizeW, float sizeH, class_1299.class_4049<T> entity) {
        class_2960 id = class_2960.method_43902("thematic", name);
        class_1299<T> type = class_1299.class_1300.method_5903(entity, mobCategory).method_17687(sizeW, sizeH).method_5905(name);
        entities.put(id, type);
        return class_2378.method_10230(class_7923.field_41177, id, type);
    }

    public static <T extends class_1297> class_1299<T> register(class_1299.class_1300<T> builder, String name, float sizeW, float sizeH) {
        class_2960 identifier = class_2960.method_43902("thematic", name);
        class_1299<T> type = builder.method_17687(sizeW, sizeH).method_5905(name);
        entities.put(identifier, type);
        return class_2378.method_10230(class_7923.field_41177, identifier, type);
    }
}
