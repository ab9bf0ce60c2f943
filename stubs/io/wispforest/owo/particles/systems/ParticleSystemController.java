// Stand-in for owo-lib's ParticleSystemController: registers particle systems on one channel id.
package io.wispforest.owo.particles.systems;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_2960;

public final class ParticleSystemController {
    public final class_2960 channelId;
    private final List<ParticleSystem<?>> systems = new ArrayList<>();

    /**
     * No network receiver is registered for channelId, unlike owo-lib.
     */
    public ParticleSystemController(class_2960 channelId) {
        this.channelId = channelId;
    }

    public <T> ParticleSystem<T> register(Class<T> dataClass, ParticleSystemExecutor<T> executor) {
        ParticleSystem<T> system = new ParticleSystem<>(dataClass, executor);
        systems.add(system);
        return system;
    }
}
