/*
 * Client renderer that hands EntityGadgetRenderer its render manager and a new EntityGadgetModel
 * keyed "flash_grenade", adding no behaviour of its own.
 */
package bond.thematic.mod.gadgets.client;

import bond.thematic.api.registries.entity.client.EntityGadgetModel;
import bond.thematic.api.registries.entity.client.EntityGadgetRenderer;

import net.minecraft.class_5617;

public class FlashGrenadeRenderer extends EntityGadgetRenderer {
    public FlashGrenadeRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new EntityGadgetModel("flash_grenade"));
    }

}
