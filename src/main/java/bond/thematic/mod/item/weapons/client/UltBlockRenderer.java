/*
 * Renders UltBlockItem as worn GeckoLib armor whose model and texture can be swapped at run time.
 * setModel and setTextureOverride store optional overrides in this renderer. getGeoModel and
 * getRenderType read them on each call and fall back to the constructor's UltBlockModel and the
 * base render type while they are null. owner resolves the player whose UUID is stored on the
 * current stack.
 */
package bond.thematic.mod.item.weapons.client;

import bond.thematic.mod.item.weapons.UltBlockItem;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4597;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoArmorRenderer;

public class UltBlockRenderer extends GeoArmorRenderer<UltBlockItem> {
    /**
     * Null means the constructor's model is used.
     */
    private class_2960 modelOverride;
    /**
     * Null means the base render type, with its texture argument, is used.
     */
    private class_2960 textureOverride;
    public UltBlockRenderer(class_2960 armor) {
        super(new UltBlockModel(armor));
    }

    @Override
    public class_1921 getRenderType(UltBlockItem animatable, class_2960 texture, @Nullable class_4597 bufferSource, float partialTick) {

        if (this.textureOverride != null) {
            // With an override the texture argument is ignored, and the layer is built by
            // class_1921.method_25448 from the override.
            return class_1921.method_25448(this.textureOverride);
        } else {
            return super.getRenderType(animatable, texture, bufferSource, partialTick);
        }
    }

    @Override
    public GeoModel<UltBlockItem> getGeoModel() {
        if (this.modelOverride != null) {
            // While an override is set, each call builds a new UltBlockModel instead of reusing
            // one.
            return new UltBlockModel(this.modelOverride);
        } else {
            return this.model;
        }
    }


    // The whole model is shown when equipped in this slot
    protected void applyBoneVisibilityBySlot(class_1304 currentSlot) {
        // For any other slot this method sets nothing and does not call the base version.
        if (currentSlot == class_1304.field_6169) {
            this.setBoneVisible(this.head, true);
            this.setBoneVisible(this.body, true);
            this.setBoneVisible(this.rightArm, true);
            this.setBoneVisible(this.leftArm, true);
            this.setBoneVisible(this.rightLeg, true);
            this.setBoneVisible(this.leftLeg, true);
            this.setBoneVisible(this.rightBoot, true);
            this.setBoneVisible(this.leftBoot, true);
        }
    }

    // Looks up the player whose UUID is stored on the current stack
    public class_1309 owner() {
        // The lookup needs a stack, its tag, and a current entity whose world is searched. If any
        // of these is null, or the tag has no "uuid" key, null is returned.
        class_1799 stack = this.getCurrentStack();
        if (stack == null) {
            return null;
        } else if (stack.method_7969() == null) {
            return null;
        } else if (this.getCurrentEntity() == null) {
            return null;
        } else {
            return stack.method_7969().method_10545("uuid") ? this.getCurrentEntity().method_37908().method_18470(stack.method_7969().method_25926("uuid")) : null;
        }
    }

    public void setModel(class_2960 model) {
        // Passing null clears the override, and getGeoModel goes back to the constructor's model.
        this.modelOverride = model;
    }

    public void setTextureOverride(class_2960 textureOverride) {
        // Passing null clears the override, and getRenderType goes back to the base behaviour.
        this.textureOverride = textureOverride;
    }

}
