/*
 * Renders a GeckoLib armor piece through a ThematicArmorModel built from the given identifier, but
 * draws it with one fixed texture, textures/armor/water_dome.png in the thematic namespace,
 * whatever texture the caller passes in.
 */
package bond.thematic.mod.abilities.client;

import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.armor.client.ThematicArmorModel;

import net.minecraft.class_1304;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4597;
import net.minecraft.class_572;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.renderer.GeoArmorRenderer;

public class WaterShieldRenderer extends GeoArmorRenderer<ThematicArmor> {
    public WaterShieldRenderer(class_2960 armor) {
        super(new ThematicArmorModel(armor));
    }

    @Override
    protected void applyBaseTransformations(class_572<?> baseModel) {
        super.applyBaseTransformations(baseModel);
    }

    @Override
    public class_1921 getRenderType(ThematicArmor animatable, class_2960 texture, @Nullable class_4597 bufferSource, float partialTick) {
        return class_1921.method_23592(class_2960.method_43902("thematic", "textures/armor/water_dome.png"), true);
    }

    /**
     * currentSlot is ignored: every call passes false to method_2805 and then makes the body bone
     * visible, so any slot shows the same bone.
     */
    public void applyBoneVisibilityBySlot(class_1304 currentSlot) {
        method_2805(false);
        setBoneVisible(body, true);
    }
}
