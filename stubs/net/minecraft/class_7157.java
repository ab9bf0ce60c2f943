// Stand-in for Minecraft's CommandRegistryAccess (class_7157): the registries commands may read.
package net.minecraft;

public class class_7157 {
    private final class_5455 registryManager;

    public class_7157(class_5455 registryManager) {
        this.registryManager = registryManager;
    }

    public class_5455 registryManager() {
        return registryManager;
    }
}
