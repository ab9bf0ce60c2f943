/*
 * Spawns a trail of `MirageEntity` copies of the entity on the server while its `SpeedComponent`
 * has mirage enabled and speed above 12. Each server tick advances a counter, picks spacing and
 * maximum length from the current speed tier, and spawns a mirage every `trailSpacing` ticks,
 * discarding the oldest when the trail is too long. Every 20 ticks, removed or dead mirages are
 * pruned from the tracked list. Trail state is not persisted: `writeToNbt` writes nothing, and
 * `readFromNbt` only forgets tracked mirages and resets the counters. `createMirage` spawns a
 * single mirage that is not tracked.
 */
package bond.thematic.api.registries.data.lightning;

import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.data.bars.SpeedComponent;
import bond.thematic.mod.entity.living.MirageEntity;

import dev.onyxstudios.cca.api.v3.component.sync.AutoSyncedComponent;
import dev.onyxstudios.cca.api.v3.component.tick.ServerTickingComponent;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_2487;
import net.minecraft.class_3218;

public class LightningComponent implements AutoSyncedComponent, ServerTickingComponent {
    private final class_1309 livingEntity;
    /**
     * Ordered oldest first, so index 0 is the one evicted when the trail grows past its maximum.
     */
    private final List<MirageEntity> trailMirages = new ArrayList<>();

    /**
     * These defaults match the 15–20 speed tier and are overwritten on every tick that trails are
     * active.
     */
    private int trailSpacing = 3;
    private int maxTrailLength = 8;
    /**
     * Keeps counting when trails stop, so the first spawn after a restart depends on where the
     * count stands. With spacing 3, spawns happen on ticks divisible by 3.
     */
    private int tickCounter = 0;
    private boolean wasCreatingTrails = false;

    public LightningComponent(class_1309 livingEntity) {
        this.livingEntity = livingEntity;
    }

    private void createTrailMirage() {
        if (!(livingEntity.method_37908() instanceof class_3218 serverWorld)) return;

        MirageEntity mirage = new MirageEntity(serverWorld, trailMirages.size());
        mirage.setOwner(livingEntity);

        // Copies the owner's pose, several fields, position, rotation and velocity onto the mirage
        // before spawning it.
        mirage.method_18380(livingEntity.method_18376());

        mirage.field_6252 = livingEntity.field_6252;
        mirage.field_6251 = livingEntity.field_6251;
        mirage.field_6279 = livingEntity.field_6279;
        mirage.field_6229 = livingEntity.field_6229;

        mirage.method_5641(
                livingEntity.method_23317(),
                livingEntity.method_23318(),
                livingEntity.method_23321(),
                livingEntity.method_36454(),
                livingEntity.method_36455()
        );

        mirage.field_6241 = livingEntity.field_6241;
        mirage.field_6283 = livingEntity.field_6283;

        mirage.method_18799(livingEntity.method_18798());

        serverWorld.method_8649(mirage);

        mirage.captureOwnerState();

        trailMirages.add(mirage);

        // Drop the oldest mirage once the trail exceeds its maximum length
        if (trailMirages.size() > maxTrailLength) {
            MirageEntity oldest = trailMirages.remove(0);
            // Only one mirage is removed per spawn, so if the maximum drops from 12 to 6, the
            // trail stays above 6 for several spawns.
            if (oldest != null && !oldest.method_31481()) {
                oldest.method_31472();
            }
        }
    }

    /**
     * Only forgets mirages and does not discard them. It removes null entries, removed entities
     * and entities that are no longer alive.
     */
    private void cleanupTrail() {
        trailMirages.removeIf(mirage ->
                mirage == null || mirage.method_31481() || !mirage.method_5805()
        );
    }

    /**
     * Discards every mirage still present, then empties the list. It is reached only through
     * `clearTrails`.
     */
    private void clearAllTrails() {
        for (MirageEntity mirage : trailMirages) {
            if (mirage != null && !mirage.method_31481()) {
                mirage.method_31472();
            }
        }
        trailMirages.clear();
    }

    /**
     * Both conditions are required. A missing component type or instance means no trail is made.
     */
    private boolean shouldCreateTrails() {
        if (EntityComponents.SPEED == null) return false;

        SpeedComponent speedComponent = EntityComponents.SPEED.get(livingEntity);
        if (speedComponent == null) return false;

        return speedComponent.hasMirage() &&
                speedComponent.getCurrentSpeed() > 12.0;
    }

    /**
     * For example, speed 22 gives spacing 2 and a maximum of 10. Speed 13, which passes the gate
     * above 12, gives spacing 4 and a maximum of 6.
     */
    private void updateTrailConfig() {
        if (EntityComponents.SPEED == null) return;

        SpeedComponent speedComponent = EntityComponents.SPEED.get(livingEntity);
        if (speedComponent == null) return;

        double speed = speedComponent.getCurrentSpeed();

        // Faster movement gives denser and longer trails
        if (speed > 25.0) {
            trailSpacing = 1;
            maxTrailLength = 12;
        } else if (speed > 20.0) {
            trailSpacing = 2;
            maxTrailLength = 10;
        } else if (speed > 15.0) {
            trailSpacing = 3;
            maxTrailLength = 8;
        } else {
            trailSpacing = 4;
            maxTrailLength = 6;
        }
    }

    /**
     * Positioned from the owner's fields plus the given offsets. The mirage is not added to
     * `trailMirages`, so neither the length cap nor `clearTrails` affects it.
     */
    public void createMirage(double offsetX, double offsetY, double offsetZ) {
        if (!(livingEntity.method_37908() instanceof class_3218 serverWorld)) return;

        MirageEntity mirage = new MirageEntity(serverWorld, 0);
        mirage.setOwner(livingEntity);

        mirage.method_18380(livingEntity.method_18376());
        mirage.field_6252 = livingEntity.field_6252;
        mirage.field_6251 = livingEntity.field_6251;
        mirage.field_6279 = livingEntity.field_6279;
        mirage.field_6229 = livingEntity.field_6229;

        mirage.method_5641(
                livingEntity.field_6014 + offsetX,
                livingEntity.field_6036 + offsetY,
                livingEntity.field_5969 + offsetZ,
                livingEntity.field_6283,
                livingEntity.field_6004
        );
        mirage.field_6241 = livingEntity.field_6241;

        serverWorld.method_8649(mirage);
    }

    @Override
    public void readFromNbt(class_2487 tag) {
        // Forgets tracked mirages without discarding them, so mirages spawned before the load are
        // no longer managed here.
        trailMirages.clear();
        tickCounter = 0;
        wasCreatingTrails = false;
    }

    @Override
    public void writeToNbt(class_2487 tag) {
    }

    @Override
    public void tick() {
    }

    @Override
    public void serverTick() {
        // Returns early on the client, so spawning and pruning happen only in a server world.
        if (livingEntity == null || !(livingEntity.method_37908() instanceof class_3218)) {
            return;
        }

        tickCounter++;

        boolean shouldCreateTrails = shouldCreateTrails();

        if (shouldCreateTrails) {
            updateTrailConfig();

            if (tickCounter % trailSpacing == 0) {
                createTrailMirage();
            }

            wasCreatingTrails = true;
        } else if (wasCreatingTrails) {
            wasCreatingTrails = false;
        }

        // Pruning runs once every 20 ticks, whether or not trails are active.
        if (tickCounter % 20 == 0) {
            cleanupTrail();
        }
    }

    public String getTrailInfo() {
        if (EntityComponents.SPEED == null) return "No speed component";

        SpeedComponent speedComponent = EntityComponents.SPEED.get(livingEntity);
        // Reports speed 0 when the entity has no speed component.
        double speed = speedComponent != null ? speedComponent.getCurrentSpeed() : 0;

        return String.format(
                "Speed: %.2f | Mirages: %d | Spacing: %d | Max: %d",
                speed,
                trailMirages.size(),
                trailSpacing,
                maxTrailLength
        );
    }

    public void clearTrails() {
        clearAllTrails();
    }

    public int getActiveTrailCount() {
        // Pruning first keeps removed or dead mirages out of the count.
        cleanupTrail();
        return trailMirages.size();
    }
}
