/*
 * Draws ThematicBowItem with GeckoLib and decides, bone by bone, which arrow meshes appear. For
 * each bone, renderCubesOfBone finds the entity holding the rendered stack through the stack's
 * GeckoLib id. If that entity is a player, it reads the selected slot of the player's "quiver"
 * inventory to get an arrow id. Bones named "bow", or whose parent name contains "bow", are drawn
 * as normal. Other bones are drawn only when they sit under "arrows" and match that id, and they
 * are repeated lower down when double_arrow or survivalist is active for
 * class_310.method_1551().field_1724.
 */
package bond.thematic.mod.item.weapons.client;

import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.data.inventory.InventoryComponent;
import bond.thematic.api.registries.data.inventory.NBTInventory;
import bond.thematic.api.registries.item.ThematicArrowItem;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.item.weapons.ThematicBowItem;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.renderer.GeoItemRenderer;

public class ThematicBowRenderer extends GeoItemRenderer<ThematicBowItem> {


    public ThematicBowRenderer(class_2960 identifier) {
        super(new ThematicBowModel(identifier));
    }

    @Override
    public void renderCubesOfBone(class_4587 poseStack, GeoBone bone, class_4588 buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        String arrowName  = null;
        class_1799 heldStack = this.getCurrentItemStack();
        // The manager is found by the stack's id, so the ENTITY data is whatever was stored for
        // this stack's instance. If it is null or not a player, arrowName stays null.
        long id = GeoItem.getId(heldStack);
        AnimatableManager<ThematicBowItem> animatableManager = animatable.getAnimatableInstanceCache().getManagerForId(id);
        class_1297 entity = animatableManager.getData(DataTickets.ENTITY);
        // A player's selected quiver arrow decides which arrow bone is drawn
        if (entity instanceof class_1657 playerEntity) {
           NBTInventory nbtInventory = EntityComponents.INVENTORIES.get(playerEntity).getInventory("quiver");
           // The quiver's selectedSlot picks the arrow. An item there that is not a
           // ThematicArrowItem gives no arrow name.
           class_1799 itemStack = nbtInventory.method_5438(nbtInventory.selectedSlot);
            if(itemStack.method_7909() instanceof ThematicArrowItem arrowItem) {
                arrowName = arrowItem.getArrowId();
            } else  {
                arrowName = null;
            }
        }

        String boneName = bone.getName();
        GeoBone parentBone = bone.getParent();
        // A root bone has no parent. The empty string lets the name checks below run without a
        // null test.
        String parentBoneName = parentBone != null ? parentBone.getName() : "";
        // Bow bones skip all arrow logic and reach the normal draw at the end. Every other bone
        // returns from this branch and is drawn only if it is the matching arrow.
        if(!boneName.equals("bow") && !parentBoneName.contains("bow")) {
            boolean doubleArrow = AbilityUtils.isActive( class_310.method_1551().field_1724, "double_arrow");
            boolean tripleArrow = AbilityUtils.isActive(class_310.method_1551().field_1724, "survivalist");

            // survivalist implies double_arrow. With it active the arrow is drawn three times:
            // once in place, then at -0.125 and -0.25 on y, because both translations add up
            // inside the same push.
            if(tripleArrow) {
                doubleArrow = true;
            }
            // A bone that is not a direct child of "arrows" is hidden by returning without
            // drawing, and so is every such bone when no arrow is selected.
            if(parentBoneName.equals("arrows") && arrowName != null) {
                // These two ids are mapped to bone names in the model. Other ids must equal a bone
                // name as they are, ignoring case. Example: "kryptonite_arrow" becomes
                // "Kryptonite", which matches a bone named kryptonite.
                if(arrowName.equalsIgnoreCase("boxing_glove_arrow")) {
                    arrowName = "Boxing_Glove";
                }

                if(arrowName.equalsIgnoreCase("kryptonite_arrow")) {
                    arrowName = "Kryptonite";
                }

                if (boneName.equalsIgnoreCase(arrowName)) {
                    super.renderCubesOfBone(poseStack, bone, buffer, packedLight, packedOverlay, red, green, blue, alpha);

                    // Extra arrows are drawn stacked below the first one
                    poseStack.method_22903();
                    try {
                        if(doubleArrow) {
                            poseStack.method_22904(0.0, -0.125, 0.0);
                            super.renderCubesOfBone(poseStack, bone, buffer, packedLight, packedOverlay, red, green, blue, alpha);
                        }
                        if(tripleArrow) {
                            poseStack.method_22904(0.0, -0.125, 0.0);
                            super.renderCubesOfBone(poseStack, bone, buffer, packedLight, packedOverlay, red, green, blue, alpha);
                        }
                    } finally {
                        // The pop runs in finally, so the pose stack is restored even if a draw
                        // throws, and the offsets do not carry over to later bones.
                        poseStack.method_22909();
                    }
                }
            }
            return;
        }
        super.renderCubesOfBone(poseStack, bone, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }

    @Override
    public void actuallyRender(class_4587 poseStack, ThematicBowItem animatable, BakedGeoModel model, class_1921 renderType, class_4597 bufferSource, class_4588 buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
    // Adds nothing to the base render and only forwards its arguments.
    super.actuallyRender(poseStack, animatable, model, renderType, bufferSource, buffer, isReRender,partialTick, packedLight, packedOverlay, red, green, blue, alpha);
    }

}
