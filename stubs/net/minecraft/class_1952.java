// Stand-in for Minecraft's MobSpawnerEntry (class_1952): the NBT of the entity a spawner makes, with optional light rules.
package net.minecraft;

import java.util.Optional;

public class class_1952 {
    private final class_2487 entity;
    private final Optional<class_1952.class_6542> customSpawnRules;

    public class_1952() {
        // In this stub the default entry holds an empty compound, while Minecraft's default entry
        // names a pig.
        this(new class_2487(), Optional.empty());
    }

    public class_1952(class_2487 entity, Optional<class_1952.class_6542> customSpawnRules) {
        this.entity = entity;
        this.customSpawnRules = customSpawnRules;
    }

    public class_2487 method_38093() {
        return this.entity;
    }

    public Optional<class_1952.class_6542> method_38097() {
        return this.customSpawnRules;
    }

    public static final class class_6542 {
        private final int minBlockLight;
        private final int maxBlockLight;
        private final int minSkyLight;
        private final int maxSkyLight;

        public class_6542(int minBlockLight, int maxBlockLight, int minSkyLight, int maxSkyLight) {
            this.minBlockLight = minBlockLight;
            this.maxBlockLight = maxBlockLight;
            this.minSkyLight = minSkyLight;
            this.maxSkyLight = maxSkyLight;
        }
    }
}
