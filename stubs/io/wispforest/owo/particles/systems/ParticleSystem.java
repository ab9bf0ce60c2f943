// Stand-in for owo-lib's ParticleSystem: runs its executor on the client, sent there in memory when spawned on the server.
package io.wispforest.owo.particles.systems;

import net.fabricmc.fabric.impl.networking.InMemoryConnection;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_310;

public final class ParticleSystem<T> {
    private final Class<T> dataClass;
    private final ParticleSystemExecutor<T> executor;

    ParticleSystem(Class<T> dataClass, ParticleSystemExecutor<T> executor) {
        this.dataClass = dataClass;
        this.executor = executor;
    }

    public void spawn(class_1937 world, class_243 pos, T data) {
        if (world.field_9236) {
            executor.executeParticleSystem(world, pos, data);
            return;
        }
        // owo-lib sends to every player tracking pos; here only the in-memory client runs it, and
        // only when its player shares this world.
        if (!InMemoryConnection.isConnected()) {
            return;
        }
        if (InMemoryConnection.serverPlayer().method_37908() != world) {
            return;
        }
        class_310 client = InMemoryConnection.client();
        if (client.field_1687 != null) {
            executor.executeParticleSystem(client.field_1687, pos, dataClass.cast(data));
        }
    }
}
