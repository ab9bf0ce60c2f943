/*
 * When the arrow hits a block or entity, each player inside a radius-2 circle around the impact
 * who passes the hit check gets cooldowns set on every gadget in their gadgets inventory and every
 * arrow in their quiver. Each cooldown is the item's own cooldown value scaled by that player's
 * utility value. The arrow runs on both sides and is not discarded here.
 */
package bond.thematic.mod.arrows;

import bond.thematic.api.registries.armors.arrow.ThematicArrow;
import bond.thematic.api.registries.armors.gadget.ThematicGadget;
import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.data.inventory.NBTInventory;
import bond.thematic.api.util.GadgetUtil;
import bond.thematic.api.util.ThematicHelper;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1676;
import net.minecraft.class_1799;
import net.minecraft.class_239;

public class EMPArrow extends ThematicArrow {
    public EMPArrow(String throwableID, float cooldown) {
        super(throwableID, cooldown);
    }

    @Override
    public void onCollision(class_1297 entity, class_239 hitResult) {
        if(hitResult.method_17783().equals(class_239.class_240.field_1332) || hitResult.method_17783().equals(class_239.class_240.field_1331)) {
            GadgetUtil.effectCircle(entity.method_37908(), hitResult.method_17784(), 2).forEach(victim -> {
                // The attacker is the projectile's owner when the entity is a projectile, and the
                // entity itself otherwise; a non-living attacker affects nobody.
                class_1297 attacker = entity instanceof class_1676 projectile ? projectile.method_24921() : entity;
                if(attacker instanceof class_1309 living && victim.thematic$canHit(living)) {
                    if(victim instanceof class_1657 playerEntity) {
                        // Both inventories come from the player's inventory component, looked up
                        // by the keys gadgets and quiver.
                        NBTInventory gadgets = EntityComponents.INVENTORIES.get(playerEntity).getInventory("gadgets");
                        NBTInventory quiver = EntityComponents.INVENTORIES.get(playerEntity).getInventory("quiver");
                        for(class_1799 itemStack : gadgets.getItems()) {
                            ThematicGadget thematicGadget = ThematicHelper.getGadget(itemStack);
                            // Stacks with no matching gadget are skipped.
                            if(thematicGadget == null) continue;
                            // The int cast truncates: a cooldown of 60 with utility 0.75 gives 45
                            // ticks, and a cooldown of 15 with utility 0.9 gives 13, because 13.5
                            // is truncated.
                            playerEntity.method_7357().method_7906(itemStack.method_7909(), (int) (thematicGadget.cooldown() * ThematicHelper.getUtility(playerEntity)));
                        }

                        for(class_1799 itemStack : quiver.getItems()) {
                            // Arrows are scaled the same way; a kryptonite arrow's 900 cooldown at
                            // utility 1 sets 900 ticks on that arrow item.
                            ThematicArrow thematicGadget = ThematicHelper.getArrow(itemStack);
                            if(thematicGadget == null) continue;
                            playerEntity.method_7357().method_7906(itemStack.method_7909(), (int) (thematicGadget.cooldown() * ThematicHelper.getUtility(playerEntity)));
                        }
                    }
                }
            });
        }
    }
}
