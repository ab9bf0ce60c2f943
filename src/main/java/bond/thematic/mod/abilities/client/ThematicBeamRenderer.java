/*
 * GeckoLib armor renderer for a beam effect. It shows only the head and right arm, tilts the right
 * arm by the wearer's HandBeamAbility cooldown, and picks its texture from the armor's hand_beam
 * or heat_vision ability. The other render overrides pass straight through to GeckoLib.
 */
package bond.thematic.mod.abilities.client;

import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.armor.client.ThematicArmorModel;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.abilities.HandBeamAbility;

import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_572;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoArmorRenderer;

public class ThematicBeamRenderer extends GeoArmorRenderer<ThematicArmor> {
    public ThematicBeamRenderer(class_2960 armor) {
        super(new ThematicArmorModel(armor));
    }

    @Override
    protected void applyBaseTransformations(class_572<?> baseModel) {
        super.applyBaseTransformations(baseModel);
        // Applies only to player entities; others keep GeckoLib's base transformations. A missing
        // HandBeamAbility counts as cooldown 0, which gives no extra tilt.
        if (this.currentEntity instanceof class_1657 livingEntity) {
            ThematicAbility beam = ThematicHelper.getInstanceOf(livingEntity, HandBeamAbility.class);

            int cooldown = 0;
            if (beam != null) {
                cooldown = beam.getCooldown(livingEntity);
            }

            // The cooldown is scaled over 20 and capped at 1, then mapped to at most a quarter
            // turn. A cooldown of 10 gives 0.5 and about 0.785 radians; 20 or more gives the full
            // pi/2.
            float cooldownFraction = Math.min(cooldown / 20.0f, 1.0f);
            float additionalPitch = (float) Math.PI / 2f * cooldownFraction;

            // The right arm takes the base model's field_3398 rotation, with the first two angles
            // negated and the extra pitch added to the first; the third passes through unchanged.
            this.rightArm.updateRotation(-baseModel.field_3398.field_3654 + additionalPitch, -baseModel.field_3398.field_3675,
                    baseModel.field_3398.field_3674);
        }
    }

    @Override
    public void method_2828(class_4587 poseStack, class_4588 buffer, int packedLight, int packedOverlay, float red,
            float green, float blue, float alpha) {
        super.method_2828(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }

    @Override
    public void actuallyRender(class_4587 poseStack, ThematicArmor animatable, BakedGeoModel model,
            class_1921 renderType, class_4597 bufferSource, class_4588 buffer, boolean isReRender,
            float partialTick,
            int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        super.actuallyRender(poseStack, animatable, model, renderType, bufferSource, buffer, isReRender, partialTick,
                packedLight, packedOverlay, red, green, blue, alpha);
    }

    /**
     * Without a current stack, GeckoLib's texture is used as is.
     */
    @Override
    public class_1921 getRenderType(ThematicArmor animatable, class_2960 texture, @Nullable class_4597 bufferSource, float partialTick) {
        // Use the beam ability's own texture when it defines one.
        if (this.getCurrentStack() == null) {
            return class_1921.method_23592(texture, true);
        }

        // hand_beam takes priority; heat_vision is looked up only when hand_beam yields null.
        ThematicAbility ability = ThematicHelper.getArmor(this.getCurrentStack()).getAbility("hand_beam");

        if (ability == null) {
            ability = ThematicHelper.getArmor(this.getCurrentStack()).getAbility("heat_vision");
        }

        // This default is used when neither ability exists, or when the ability found has no
        // assets or no texture. Whichever path is chosen is resolved in the thematic namespace.
        String newTexture = "textures/armor/beam.png";

        if (ability != null && ability.assets() != null && ability.assets().texture() != null) {
            newTexture = ability.assets().texture();
        }

        return class_1921.method_23592(class_2960.method_43902("thematic", newTexture), true);
    }

    @Override
    public void applyBoneVisibilityBySlot(class_1304 currentSlot) {
        // Hides every bone through method_2805(false), then shows only the head and the right arm,
        // which applyBaseTransformations rotates.
        this.method_2805(false);
        this.setBoneVisible(this.head, true);
        this.setBoneVisible(this.rightArm, true);
    }
}
