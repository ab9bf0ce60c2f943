/*
 * Wraps a WaveSpawnerLogic that does the wave work and adds the block entity's duties around it.
 * serverTick records three values from the logic, runs one logic tick, and marks and notifies only
 * if one of them changed. The configuration setters forward to the logic and then call
 * method_5431. forceReset and manualCleanup do nothing unless the world is a class_3218. Saving
 * and loading are handed wholly to the logic's writeNbt and readNbt.
 */
package bond.thematic.mod.block.entity;

import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.data.WaveSpawnerEntityComponent;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;

public class BlockEntityWaveSpawner extends class_2586 {
    private static final double ORPHAN_DISTANCE = 80.0;
    private final WaveSpawnerLogic logic;

    public BlockEntityWaveSpawner(class_2338 pos, class_2680 state) {
        super(ThematicBlockEntities.WAVE_SPAWNER_ENTITY, pos, state);
        // Built once from the position, so the logic is bound to this block for its lifetime.
        this.logic = new WaveSpawnerLogic(pos);
    }

    public static void serverTick(class_1937 world, class_2338 pos, class_2680 state, BlockEntityWaveSpawner spawner) {
        boolean wasActivated = spawner.logic.isActivated();
        boolean wasInProgress = spawner.logic.isWaveInProgress();
        int wave = spawner.logic.getCurrentWave();
        spawner.logic.serverTick((class_3218) world, pos);
        // Any of the three changing triggers method_5431 and method_8413; for example, the wave
        // moving from 2 to 3 does, while a tick that changes none of them does nothing extra.
        if (wasActivated != spawner.logic.isActivated() || wasInProgress != spawner.logic.isWaveInProgress() || wave != spawner.logic.getCurrentWave()) {
            spawner.method_5431();
            world.method_8413(pos, state, state, 3);
        }
    }

    /**
     * Client ticks go straight to the logic, with no change detection.
     */
    public static void clientTick(class_1937 world, class_2338 pos, class_2680 state, BlockEntityWaveSpawner spawner) {
        spawner.logic.clientTick(world, pos);
    }

    public WaveSpawnerLogic getLogic() {
        return logic;
    }

    public boolean isActivated() {
        return logic.isActivated();
    }

    public boolean isWaveInProgress() {
        return logic.isWaveInProgress();
    }

    public boolean isResetting() {
        // Any positive countdown counts as resetting; zero or below does not.
        return logic.getResetCountdown() > 0;
    }

    public int getCurrentWave() {
        return logic.getCurrentWave();
    }

    public int getTotalWaves() {
        return logic.getTotalWaves();
    }

    public void forceReset() {
        if (this.field_11863 instanceof class_3218 world) {
            logic.forceReset(world, this.field_11867);
            this.method_5431();
            world.method_8413(this.field_11867, this.method_11010(), this.method_11010(), 3);
        }
    }

    public void setRequiredPlayerRange(int range) {
        logic.setSpawnerRange(range);
        this.method_5431();
    }

    public void setCompletionLootTable(class_2960 lootTable) {
        logic.setCompletionLootTable(lootTable);
        this.method_5431();
    }

    public void addWave(WaveSpawnerLogic.WaveData wave) {
        logic.addWave(wave);
        this.method_5431();
    }

    // Removes this spawner's mobs that no longer belong to a running fight: all of them when idle, strays beyond 80 blocks otherwise
    public int manualCleanup() {
        if (!(this.field_11863 instanceof class_3218 world)) return 0;
        // Idle means neither activated nor mid-wave; in that case every matched mob is removed,
        // whatever its distance.
        boolean idle = !logic.isActivated() && !logic.isWaveInProgress();
        int cleaned = 0;
        // Searches 96 blocks out (80 plus 16) and excludes players, so mobs just past the 80-block
        // limit are still found.
        for (class_1309 entity : world.method_8390(class_1309.class, new class_238(this.field_11867).method_1014(ORPHAN_DISTANCE + 16), e -> !(e instanceof class_1657))) {
            WaveSpawnerEntityComponent component = EntityComponents.WAVE_SPAWNER_ENTITY.getNullable(entity);
            // Skips entities that have no component or whose component belongs to another
            // spawner's position.
            if (component == null || !component.belongsToSpawner(this.field_11867)) continue;
            // Compares squared distance from the block centre with 80 squared, 6400; a mob 90
            // blocks away gives 8100 and is removed.
            if (idle || entity.method_5649(this.field_11867.method_10263() + 0.5, this.field_11867.method_10264() + 0.5, this.field_11867.method_10260() + 0.5) > ORPHAN_DISTANCE * ORPHAN_DISTANCE) {
                // The logic records the death before the entity is removed, and validateState runs
                // once after the loop.
                logic.markMobDead(entity.method_5667());
                entity.method_31472();
                cleaned++;
            }
        }
        logic.validateState(world, this.field_11867);
        this.method_5431();
        return cleaned;
    }

    @Override
    public boolean method_11004(int type, int data) {
        // The logic sees the event first; if there is no world or the logic returns false, the
        // super call decides.
        return this.field_11863 != null && logic.handleStatus(this.field_11863, type) || super.method_11004(type, data);
    }

    @Override
    public void method_11014(class_2487 nbt) {
        super.method_11014(nbt);
        logic.readNbt(this.field_11863, this.field_11867, nbt);
    }

    @Override
    protected void method_11007(class_2487 nbt) {
        super.method_11007(nbt);
        logic.writeNbt(nbt);
    }

    @Override
    public class_2596<class_2602> method_38235() {
        return class_2622.method_38585(this);
    }

    @Override
    public class_2487 method_16887() {
        return this.method_38244();
    }
}
