// Stand-in for Fabric Loader's ModMetadata: a loaded mod's id.
package net.fabricmc.loader.api.metadata;

public interface ModMetadata {
    String getId();
}
