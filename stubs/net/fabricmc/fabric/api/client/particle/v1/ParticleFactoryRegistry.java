// Stand-in for Fabric API's ParticleFactoryRegistry: hands particle factories to the client's particle manager.
package net.fabricmc.fabric.api.client.particle.v1;

import java.util.List;
import net.minecraft.class_1058;
import net.minecraft.class_2394;
import net.minecraft.class_2396;
import net.minecraft.class_310;
import net.minecraft.class_5819;
import net.minecraft.class_707;

public final class ParticleFactoryRegistry {
    private static final ParticleFactoryRegistry INSTANCE = new ParticleFactoryRegistry();

    private ParticleFactoryRegistry() {
    }

    public static ParticleFactoryRegistry getInstance() {
        return INSTANCE;
    }

    public <T extends class_2394> void register(class_2396<T> type, class_707<T> factory) {
        // Dropped if no client exists yet; Fabric API defers it until the particle manager exists.
        if (class_310.method_1551() != null) {
            class_310.method_1551().field_1713.method_3055(type, factory);
        }
    }

    public <T extends class_2394> void register(class_2396<T> type, PendingParticleFactory<T> factory) {
        // Empty provider giving null sprites; Fabric API loads the particle's textures.
        this.register(type, factory.create(new FabricSpriteProvider() {
            @Override
            public List<class_1058> getSprites() {
                return List.of();
            }

            @Override
            public class_1058 method_18138(int age, int maxAge) {
                return null;
            }

            @Override
            public class_1058 method_18139(class_5819 random) {
                return null;
            }
        }));
    }

    @FunctionalInterface
    public interface PendingParticleFactory<T extends class_2394> {
        class_707<T> create(FabricSpriteProvider provider);
    }
}
