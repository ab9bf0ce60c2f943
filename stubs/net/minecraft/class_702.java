// Stand-in for Minecraft's ParticleManager (class_702): particle factories by type, and the live particles it ticks.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_702 {
    private final Map<class_2396<?>, class_707<?>> factories = new HashMap<>();
    private final List<class_703> particles = new ArrayList<>();
    protected class_638 field_3834;

    public class_702(class_638 world) {
        this.field_3834 = world;
    }

    public void method_3045(class_638 world) {
        this.field_3834 = world;
        this.particles.clear();
    }

    public <T extends class_2394> void method_3055(class_2396<T> type, class_707<T> factory) {
        this.factories.put(type, factory);
    }

    public class_703 method_3056(class_2394 parameters, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        class_703 particle = this.createParticle(parameters, x, y, z, velocityX, velocityY, velocityZ);
        if (particle != null) {
            this.method_3058(particle);
        }
        return particle;
    }

    @SuppressWarnings("unchecked")
    private <T extends class_2394> class_703 createParticle(T parameters, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        class_707<T> factory = (class_707<T>) this.factories.get(parameters.method_10295());
        return factory == null ? null : factory.method_3090(parameters, this.field_3834, x, y, z, velocityX, velocityY, velocityZ);
    }

    public void method_3058(class_703 particle) {
        // The particle joins the live list at once here, while Minecraft queues new particles,
        // adds them on the next tick and caps each render sheet at 16384.
        this.particles.add(particle);
    }

    public void method_3057() {
        this.particles.forEach(class_703::method_3070);
        this.particles.removeIf(particle -> !particle.method_3086());
    }

    public List<class_703> getParticles() {
        return this.particles;
    }
}
