/*
 * Renders a thrown shield through GeckoLib using the default geo model in the thematic namespace,
 * choosing a texture per throw. method_3931 reads the stack from method_7445; if its item is a
 * ThematicShield with a weaponId, the path is rebuilt from that id, otherwise the inherited
 * texture is returned.
 */
package bond.thematic.mod.entity.renderer;

import bond.thematic.api.registries.item.ThematicShield;
import bond.thematic.mod.entity.living.ThrownShieldEntity;

import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5617;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.model.DefaultedEntityGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

/** Thrown-shield renderer. Picks the texture from the thrown
 *  ThematicShield's `weaponId` field, rendering it as
 *  `textures/entity/<weaponId>.png`.
 */
public class ShieldThrownRenderer extends GeoEntityRenderer<ThrownShieldEntity> {

    public ShieldThrownRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new DefaultedEntityGeoModel<>(class_2960.method_43902("thematic", "ww_shield")));
    }

    @Override
    public void preRender(class_4587 poseStack, ThrownShieldEntity animatable, BakedGeoModel model,
                          class_4597 bufferSource, class_4588 buffer,
                          boolean isReRender, float partialTick, int packedLight, int packedOverlay,
                          float red, float green, float blue, float alpha) {
        // Every argument passes straight through, so rendering matches the base class.
        super.preRender(poseStack, animatable, model, bufferSource, buffer, isReRender, partialTick,
                        packedLight, packedOverlay, red, green, blue, alpha);
    }

    @Override
    public class_2960 method_3931(ThrownShieldEntity animatable) {
        // The null check comes before method_7909, so an entity with no stack falls through to the
        // default texture; e.g. weaponId "shield_a" gives textures/entity/shield_a.png.
        if (animatable.method_7445() != null && animatable.method_7445().method_7909() instanceof ThematicShield thematicShield) {
            // no weaponId: fall back to the default texture
            if (thematicShield.weaponId == null) return super.method_3931(animatable);
            // Only the namespace of the default texture is kept; its path is replaced completely.
            return class_2960.method_43902(
                super.method_3931(animatable).method_12836(),
                "textures/entity/" + thematicShield.weaponId + ".png"
            );
        }
        return super.method_3931(animatable);
    }
}
