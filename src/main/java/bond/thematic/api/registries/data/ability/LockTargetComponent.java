/*
 * Tracks the entity a living owner has locked onto, plus a requires-target flag and a display
 * colour. The target is kept twice, as a UUID for server worlds and as a numeric id for other
 * worlds, and getTarget picks one by the world's type. Setters sync only when method_8608 is false
 * for the owner's world, and NBT carries all four fields.
 */
package bond.thematic.api.registries.data.ability;

import bond.thematic.api.registries.data.EntityComponents;

import dev.onyxstudios.cca.api.v3.component.sync.AutoSyncedComponent;

import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_3218;

public class LockTargetComponent implements AutoSyncedComponent {
    private final class_1309 provider;
    private UUID targetUuid = null;
    /**
     * -1 means no target, since getTarget looks up the numeric id only when it is non-negative.
     */
    private int targetId = -1;
    private boolean requiresTarget = false;
    /**
     * 0xFFFFFF is also what readFromNbt restores when the tag has no TargetColor.
     */
    private int targetColor = 0xFFFFFF;

    public LockTargetComponent(class_1309 provider) {
        this.provider = provider;
    }

    public void lockTarget(class_1297 target) {
        // Null clears both identifiers together, so the UUID and the id always agree on whether a
        // target exists.
        this.targetUuid = target == null ? null : target.method_5667();
        this.targetId = target == null ? -1 : target.method_5628();
        sync();
    }

    public class_1297 getTarget(class_1937 world) {
        if (world == null) return null;
        // Server worlds resolve through method_14190 by UUID; any other world uses the numeric id,
        // which is why both are stored and synced.
        if (world instanceof class_3218 serverWorld) {
            return targetUuid == null ? null : serverWorld.method_14190(targetUuid);
        }
        return targetId < 0 ? null : world.method_8469(targetId);
    }

    public void setRequiresTarget(boolean requiresTarget) {
        this.requiresTarget = requiresTarget;
        sync();
    }

    public boolean requiresTarget() {
        return requiresTarget;
    }

    public void setTargetColor(int targetColor) {
        this.targetColor = targetColor;
        sync();
    }

    public int getTargetColor() {
        return targetColor;
    }

    private void sync() {
        // Calls made where method_8608 is true change local fields only and send nothing.
        if (!provider.method_37908().method_8608()) {
            EntityComponents.TARGET.sync(provider);
        }
    }

    @Override
    public void readFromNbt(class_2487 tag) {
        // Every key is checked before it is read, so a tag missing Target or TargetId clears that
        // part instead of keeping the old value.
        this.targetUuid = tag.method_25928("Target") ? tag.method_25926("Target") : null;
        this.targetId = tag.method_10545("TargetId") ? tag.method_10550("TargetId") : -1;
        this.requiresTarget = tag.method_10577("RequiresTarget");
        this.targetColor = tag.method_10545("TargetColor") ? tag.method_10550("TargetColor") : 0xFFFFFF;
    }

    @Override
    public void writeToNbt(class_2487 tag) {
        // The UUID is written only when present while TargetId is always written, so an empty lock
        // round-trips as null and -1.
        if (targetUuid != null) tag.method_25927("Target", targetUuid);
        tag.method_10569("TargetId", targetId);
        tag.method_10556("RequiresTarget", requiresTarget);
        tag.method_10569("TargetColor", targetColor);
    }
}
