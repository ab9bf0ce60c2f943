// Stand-in for Fabric API's SimpleSynchronousResourceReloadListener: reloads synchronously from a resource manager.
package net.fabricmc.fabric.api.resource;

import net.minecraft.class_3300;

public interface SimpleSynchronousResourceReloadListener extends IdentifiableResourceReloadListener {
    void method_14491(class_3300 manager);
}
