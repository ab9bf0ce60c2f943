// Stand-in for Fabric API's FabricElytraItem: a marker for items that let their wearer glide.
package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.item.v1.FabricItem;

public interface FabricElytraItem extends FabricItem {
}
