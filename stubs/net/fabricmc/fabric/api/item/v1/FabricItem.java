// Stand-in for Fabric API's FabricItem: an interface items implement; the project overrides none of its hooks.
package net.fabricmc.fabric.api.item.v1;

public interface FabricItem {
}
