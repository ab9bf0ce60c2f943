// Stand-in for owo-lib's ParticleSystemExecutor: spawns a particle system's particles in a client world.
package io.wispforest.owo.particles.systems;

import net.minecraft.class_1937;
import net.minecraft.class_243;

@FunctionalInterface
public interface ParticleSystemExecutor<T> {
    void executeParticleSystem(class_1937 world, class_243 pos, T data);
}
