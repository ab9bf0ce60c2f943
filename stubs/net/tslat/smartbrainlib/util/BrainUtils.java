// Stand-in for SmartBrainLib's BrainUtils: reads and writes an entity's brain memories and attack target.
package net.tslat.smartbrainlib.util;

import java.util.Optional;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_4140;
import net.tslat.smartbrainlib.api.core.SmartBrain;

public final class BrainUtils {
    /**
     * Memory keys here are plain strings, whereas SmartBrainLib passes the game's memory module
     * types.
     */
    public static final String NEAREST_PLAYERS = "nearest_players";
    public static final String NEAREST_VISIBLE_PLAYER = "nearest_visible_player";
    public static final String NEAREST_VISIBLE_ATTACKABLE_PLAYER = "nearest_visible_attackable_player";
    public static final String NEAREST_LIVING_ENTITIES = "nearest_living_entities";
    public static final String NEAREST_VISIBLE_LIVING_ENTITIES = "nearest_visible_living_entities";
    public static final String HURT_BY_ENTITY = "hurt_by_entity";
    public static final String LOOK_TARGET = "look_target";
    public static final String WALK_TARGET = "walk_target";

    private BrainUtils() {
    }

    public static Object attackTargetKey() {
        return class_4140.field_22355;
    }

    public static <T> Optional<T> getMemory(class_1309 entity, Object memory) {
        SmartBrain<?> brain = SmartBrain.of(entity);
        return brain == null ? Optional.empty() : brain.getMemory(memory);
    }

    public static boolean hasMemory(class_1309 entity, Object memory) {
        SmartBrain<?> brain = SmartBrain.of(entity);
        return brain != null && brain.hasMemory(memory);
    }

    public static void setMemory(class_1309 entity, Object memory, Object value) {
        SmartBrain<?> brain = SmartBrain.of(entity);
        if (brain != null)
            brain.setMemory(memory, value);
    }

    public static void clearMemory(class_1309 entity, Object memory) {
        setMemory(entity, memory, null);
    }

    public static class_1309 getTargetOfEntity(class_1309 entity) {
        Optional<class_1309> target = getMemory(entity, attackTargetKey());
        if (target.isPresent())
            return target.get();
        return entity instanceof class_1308 mob ? mob.method_5968() : null;
    }

    public static void setTargetOfEntity(class_1309 entity, class_1309 target) {
        setMemory(entity, attackTargetKey(), target);
        if (entity instanceof class_1308 mob)
            mob.method_5980(target);
    }

    /**
     * SmartBrainLib uses the game's own walk target class; this record keeps the target as any
     * object.
     */
    public record WalkTarget(Object target, float speed, int closeEnoughDistance) {
    }
}
