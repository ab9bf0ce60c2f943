package bond.thematic.mod.abilities;

import bond.thematic.api.ability.ClientTimer;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1309;

/**
 * Client-side system to temporarily hide specific bones from rendering
 */
@Environment(EnvType.CLIENT)
public class BoneHidingSystem {
    
    public static final BoneHidingSystem INSTANCE = new BoneHidingSystem();
    
    /**
     * Keyed by method_5628, so the entry follows the numeric id, not the object. Concurrent map
     * and key sets let the timer callback and render checks use them without outside locking.
     */
    private final Map<Integer, Set<String>> hiddenBones = new ConcurrentHashMap<>();
    
    private BoneHidingSystem() {
    }
    
    /**
     * Hide specific bones temporarily for an entity
     * @param entity The entity to hide bones for
     * @param boneNames Array of bone names to hide
     * @param durationTicks Duration in ticks
     */
    public void hideBonesTemporary(class_1309 entity, String[] boneNames, int durationTicks) {
        // A null entity, a null array or an empty array changes nothing and schedules no timer.
        if (entity == null || boneNames == null || boneNames.length == 0) {
            return;
        }
        
        int entityId = entity.method_5628();
        
        // Add bones to hidden set
        Set<String> entityBones = hiddenBones.computeIfAbsent(entityId, k -> ConcurrentHashMap.newKeySet());
        for (String boneName : boneNames) {
            // Null and empty names are skipped, but the timer is scheduled even if all of them
            // were.
            if (boneName != null && !boneName.isEmpty()) {
                entityBones.add(boneName);
            }
        }
        
        // Schedule removal
        String timerKey = "bone_hiding_" + entityId + "_" + Arrays.hashCode(boneNames);
        ClientTimer.INSTANCE.cancel(timerKey); // Cancel if already exists
        ClientTimer.INSTANCE.schedule(timerKey, durationTicks, client -> {
            Set<String> bones = hiddenBones.get(entityId);
            if (bones != null) {
                for (String boneName : boneNames) {
                    bones.remove(boneName);
                }
                // Drops the entry once it is empty so the map doesn't keep empty sets for old ids.
                if (bones.isEmpty()) {
                    hiddenBones.remove(entityId);
                }
            }
        });
    }
    
    /**
     * Hide specific bones temporarily for an entity based on time in seconds
     * @param entity The entity to hide bones for
     * @param boneNames Array of bone names to hide
     * @param durationSeconds Duration in seconds
     */
    public void hideBonesTemporarySeconds(class_1309 entity, String[] boneNames, int durationSeconds) {
        // Seconds become ticks at 20 per second: 3 seconds hides for 60 ticks.
        hideBonesTemporary(entity, boneNames, durationSeconds * 20);
    }
    
    /**
     * Check if a bone is currently hidden for an entity
     * @param entity The entity to check
     * @param boneName The bone name to check
     * @return true if the bone should be hidden
     */
    public boolean isHiddenBone(class_1309 entity, String boneName) {
        // A null entity or a null or empty name is never hidden.
        if (entity == null || boneName == null || boneName.isEmpty()) {
            return false;
        }
        
        int entityId = entity.method_5628();
        Set<String> entityBones = hiddenBones.get(entityId);
        return entityBones != null && entityBones.contains(boneName);
    }
    
    /**
     * Manually clear all hidden bones for an entity
     * @param entity The entity to clear
     */
    public void clearHiddenBones(class_1309 entity) {
        if (entity != null) {
            // Pending timers are left alone; when they fire they find no entry and do nothing.
            hiddenBones.remove(entity.method_5628());
        }
    }
}
