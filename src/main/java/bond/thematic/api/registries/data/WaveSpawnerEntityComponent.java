/*
 * Remembers which spawner position produced an entity and when it spawned, with a null position
 * meaning the entity came from no spawner. Both values go to tag keys, the position as three ints
 * written only when it is set.
 */
package bond.thematic.api.registries.data;

import dev.onyxstudios.cca.api.v3.component.Component;

import net.minecraft.class_2338;
import net.minecraft.class_2487;

public class WaveSpawnerEntityComponent implements Component {
    private class_2338 spawnerPos = null;
    /**
     * Stays 0 until setSpawnerData runs or a tag is read.
     */
    private long spawnTime = 0L;

    public void setSpawnerData(class_2338 spawnerPos, long spawnTime) {
        this.spawnerPos = spawnerPos;
        this.spawnTime = spawnTime;
    }

    public boolean isWaveSpawnerEntity() {
        return spawnerPos != null;
    }

    public boolean belongsToSpawner(class_2338 pos) {
        // Gives false both when no position is stored and when pos is null.
        return spawnerPos != null && spawnerPos.equals(pos);
    }

    public class_2338 getSpawnerPos() {
        return spawnerPos;
    }

    public long getSpawnTime() {
        return spawnTime;
    }

    @Override
    public void readFromNbt(class_2487 tag) {
        // Only SpawnerX is checked, because writeToNbt writes all three coordinates together or
        // none.
        this.spawnerPos = tag.method_10545("SpawnerX") ? new class_2338(tag.method_10550("SpawnerX"), tag.method_10550("SpawnerY"), tag.method_10550("SpawnerZ")) : null;
        // SpawnTime is read without a presence check, matching writeToNbt, which always writes it.
        this.spawnTime = tag.method_10537("SpawnTime");
    }

    @Override
    public void writeToNbt(class_2487 tag) {
        if (spawnerPos != null) {
            tag.method_10569("SpawnerX", spawnerPos.method_10263());
            tag.method_10569("SpawnerY", spawnerPos.method_10264());
            tag.method_10569("SpawnerZ", spawnerPos.method_10260());
        }
        tag.method_10544("SpawnTime", spawnTime);
    }
}
