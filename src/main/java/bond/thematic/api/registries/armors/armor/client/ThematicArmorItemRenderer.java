/*
 * Renders a ThematicArmor as an item through GeckoLib, with a ThematicArmorModel whose identifier
 * is built from "thematic" and the armor id. The texture lookup returns a shiny texture path when
 * the current item stack is shiny. Drawing is skipped when the stack, the display type or the
 * needed render inputs are missing. The vertex buffer is swapped for one made by
 * class_918.method_27952, and the named vanity bones are hidden on every pre-render.
 */
package bond.thematic.api.registries.armors.armor.client;

import bond.thematic.api.registries.armors.armor.ThematicArmor;

import java.util.List;
import java.util.Optional;

import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_811;
import net.minecraft.class_918;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoItemRenderer;

public class ThematicArmorItemRenderer extends GeoItemRenderer<ThematicArmor> {

    /**
     * Bone names hidden by preRender on every item render. A name the baked model lacks yields an
     * empty Optional and is skipped, so the list can include bones that only some armors have.
     */
    protected static final List<String> VANITY_BONES = List.of(
            "glider",
            "extensionRight",
            "extensionLeft",
            "hammerLeft",
            "hammerRight",
            "brood"
    );

    private static final String SHINY_SUFFIX = "_shiny.png";
    private static final String TEXTURE_BASE_PATH = "textures/armor/";

    /**
     * The armor id becomes the path that goes with "thematic" in the identifier handed to
     * ThematicArmorModel.
     */
    public ThematicArmorItemRenderer(@NotNull String armorId) {
        super(new ThematicArmorModel(class_2960.method_43902("thematic", armorId)));
    }

    /**
     * Returns the texture to use for rendering.
     * Supports shiny variants for the armor.
     *
     * @param animatable The animatable instance (may be null for items)
     * @return The texture identifier
     */
    @Override
    public @NotNull class_2960 getTextureLocation(@Nullable ThematicArmor animatable) {
        if (animatable == null) {
            return super.getTextureLocation(null);
        }

        //Check for shiny variant
        String armorId = animatable.getArmorId();
        // A null or empty id cannot form a shiny path, so the default texture from super is used.
        if (armorId == null || armorId.isEmpty()) {
            return super.getTextureLocation(animatable);
        }

        // Shininess is read from currentItemStack, not from the animatable. For an id such as
        // "knight" the result is "textures/armor/knight_shiny.png" under "thematic".
        if (ThematicArmor.isShiny(this.currentItemStack)) {
            return class_2960.method_43902("thematic", TEXTURE_BASE_PATH + armorId + SHINY_SUFFIX);
        }

        return super.getTextureLocation(animatable);
    }

    /**
     * Renders the item only when both the stack and the transform type are present.
     */
    @Override
    public void method_3166(@Nullable class_1799 stack, @Nullable class_811 type, @NotNull class_4587 matrices, @NotNull class_4597 bufferSource, int combinedLight, int overlayTexture) {
        // Ensure stack is not null
        if (stack == null) {
            return;
        }

        // Ensure context is not null
        if (type == null) {
            return;
        }

        super.method_3166(stack, type, matrices, bufferSource, combinedLight, overlayTexture);
    }

    @Override
    public void actuallyRender(@NotNull class_4587 poseStack, @Nullable ThematicArmor animatable, @Nullable BakedGeoModel model, @Nullable class_1921 renderType, @Nullable class_4597 bufferSource, @Nullable class_4588 buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        if (animatable == null || model == null || renderType == null || bufferSource == null) {
            return;
        }

        // The buffer argument is ignored. super receives the consumer that class_918.method_27952
        // builds from bufferSource and renderType, with both boolean flags false. That is why
        // those two are null-checked above while buffer is not.
        class_4588 armorGlintConsumer = class_918.method_27952(
                bufferSource,
                renderType,
                false,
                false
        );

        super.actuallyRender(poseStack, animatable, model, renderType, bufferSource, armorGlintConsumer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
    }

    @Override
    public void preRender(@NotNull class_4587 poseStack, @Nullable ThematicArmor animatable, @Nullable BakedGeoModel model,
                          @Nullable class_4597 bufferSource, @Nullable class_4588 buffer, boolean isReRender, float partialTick,
                          int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        if (model == null) {
            return;
        }

        super.preRender(poseStack, animatable, model, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);

        // Runs after super.preRender, so the hidden flags are set on the model about to be drawn.
        // They are reapplied every frame and never cleared here.
        for (String vanityBoneName : VANITY_BONES) {
            Optional<GeoBone> vanityBone = model.getBone(vanityBoneName);
            vanityBone.ifPresent(geoBone -> geoBone.setHidden(true));
        }

        // Hide all vanity bones in the preRender method for the model to ensure they're never rendered
    }
}
