/*
 * GeckoLib armor renderer that draws LunarAbsorptionModel with the texture GeckoLib passes in,
 * which for that model is the fixed ice beam texture. It shows only the head bone.
 */
package bond.thematic.mod.abilities.client;

import bond.thematic.api.registries.armors.armor.ThematicArmor;

import net.minecraft.class_1304;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4597;
import net.minecraft.class_572;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.renderer.GeoArmorRenderer;

public class LunarAbsorptionRenderer extends GeoArmorRenderer<ThematicArmor> {
    public LunarAbsorptionRenderer(class_2960 armor) {
        super(new LunarAbsorptionModel(armor));
    }

    @Override
    protected void applyBaseTransformations(class_572<?> baseModel) {
        super.applyBaseTransformations(baseModel);
    }

    @Override
    public class_1921 getRenderType(ThematicArmor animatable, class_2960 texture,
                                     @Nullable class_4597 bufferSource, float partialTick) {
        return class_1921.method_23592(texture, true);
    }

    @Override
    public void applyBoneVisibilityBySlot(class_1304 currentSlot) {
        // method_2805(false) runs before the head is turned back on, so in every slot the head is
        // the only bone this method makes visible.
        this.method_2805(false);
        this.setBoneVisible(this.head, true);
    }
}
