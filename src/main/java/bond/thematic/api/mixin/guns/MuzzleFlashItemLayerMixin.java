/*
 * Tints the gun muzzle flash with the local player's corps color while their ring ability is
 * active. Three @ModifyVariable hooks replace the red, green and blue arguments at the head of
 * MuzzleFlashItemLayer.render. Each hook asks getCorpsColorIfActive, which finds the player's
 * PowerChargeAbility and checks that the ability id built from its corps prefix is active. It then
 * unpacks the corps color into 0–1 floats. When any step finds nothing, the hooks return the
 * original channel, so alpha and players without an active ring are untouched.
 */
package bond.thematic.api.mixin.guns;

import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.abilities.PowerChargeAbility;

import com.vicmatskiv.pointblank.client.render.RenderPass;
import com.vicmatskiv.pointblank.client.render.layer.FeaturePassLayer;
import com.vicmatskiv.pointblank.client.render.layer.MuzzleFlashItemLayer;
import com.vicmatskiv.pointblank.feature.Feature;
import com.vicmatskiv.pointblank.item.GunItem;

import java.util.Collection;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

import software.bernie.geckolib.renderer.GeoRenderer;

@Mixin(value = MuzzleFlashItemLayer.class, remap = false)
@Environment(EnvType.CLIENT)
public abstract class MuzzleFlashItemLayerMixin extends FeaturePassLayer<GunItem> {

    /**
     * Only satisfies the FeaturePassLayer constructor for compilation; it is not merged into the
     * target.
     */
    public MuzzleFlashItemLayerMixin(GeoRenderer<GunItem> entityRenderer, Class<? extends Feature> featureType, RenderPass renderPass, Collection<String> renderedParts, boolean skipRenderOnSwitch, Object modelIdProvider) {
        super(entityRenderer, featureType, renderPass, renderedParts, skipRenderOnSwitch, modelIdProvider);
    }

    /**
     * ordinal counts the float parameters of render: partialTick is ordinal 0, so red, green and
     * blue are 1, 2 and 3.
     */
    @ModifyVariable(
            method = "render(Lsoftware/bernie/geckolib/cache/object/BakedGeoModel;Lnet/minecraft/client/util/math/MatrixStack;Lnet/minecraft/client/render/VertexConsumerProvider;Lcom/vicmatskiv/pointblank/item/GunItem;Lnet/minecraft/client/render/RenderLayer;Lnet/minecraft/client/render/VertexConsumer;FIIFFFF)V",
            at = @At("HEAD"),
            ordinal = 1,
            name = "red"
    )
    private float thematic$modifyRedComponent(float originalRed) {
        // The full lookup is repeated in each channel hook, so it runs three times per render
        // call.
        float[] color = getCorpsColorIfActive();
        return color != null ? color[0] : originalRed;
    }

    @ModifyVariable(
            method = "render(Lsoftware/bernie/geckolib/cache/object/BakedGeoModel;Lnet/minecraft/client/util/math/MatrixStack;Lnet/minecraft/client/render/VertexConsumerProvider;Lcom/vicmatskiv/pointblank/item/GunItem;Lnet/minecraft/client/render/RenderLayer;Lnet/minecraft/client/render/VertexConsumer;FIIFFFF)V",
            at = @At("HEAD"),
            ordinal = 2,
            name = "green"
    )
    private float thematic$modifyGreenComponent(float originalGreen) {
        float[] color = getCorpsColorIfActive();
        return color != null ? color[1] : originalGreen;
    }

    @ModifyVariable(
            method = "render(Lsoftware/bernie/geckolib/cache/object/BakedGeoModel;Lnet/minecraft/client/util/math/MatrixStack;Lnet/minecraft/client/render/VertexConsumerProvider;Lcom/vicmatskiv/pointblank/item/GunItem;Lnet/minecraft/client/render/RenderLayer;Lnet/minecraft/client/render/VertexConsumer;FIIFFFF)V",
            at = @At("HEAD"),
            ordinal = 3,
            name = "blue"
    )
    private float thematic$modifyBlueComponent(float originalBlue) {
        float[] color = getCorpsColorIfActive();
        return color != null ? color[2] : originalBlue;
    }

    @Unique
    private float[] getCorpsColorIfActive() {
        // The player is read fresh on each call; when it is null there is no tint.
        class_1657 player = class_310.method_1551().field_1724;
        if (player == null) return null;
        if(isRingActive(player)) {
            return getCorpsColor(player);
        }
        return null;
    }

    @Unique
    private boolean isRingActive(class_1657 playerEntity){
        if(playerEntity == null)
            return false;
        // The ring counts as active when the ability id derived below is active for this player.
        return AbilityUtils.isActive(playerEntity, getConstructRingAbility(playerEntity));
    }
    @Unique

    private String getConstructRingAbility(class_1657 playerEntity) {
        if(playerEntity == null)
            return null;
        ThematicAbility abilityInstance = ThematicHelper.getInstanceOf(playerEntity, PowerChargeAbility.class);
        // Without a PowerChargeAbility there is no corps, so no ability id is built and null is
        // returned.
        if (abilityInstance instanceof PowerChargeAbility powerCharge) {
            // With corps prefix "green" the id becomes "equip_green_ring".
            return "equip_" + powerCharge.getCorpsType().getPrefix() + "_ring";
        }
        return null;
    }
    @Unique
    private float[] getCorpsColor(class_1657 playerEntity) {
        ThematicAbility abilityInstance = ThematicHelper.getInstanceOf(playerEntity, PowerChargeAbility.class);
        if (abilityInstance instanceof PowerChargeAbility powerCharge) {
            // The int is read as 0xRRGGBB with any higher byte masked off; 0x33CC66 gives 51/255,
            // 204/255 and 102/255, that is 0.2, 0.8 and 0.4.
            int colorValue = powerCharge.getCorpsType().getColor().getColor();
            float red = ((colorValue >> 16) & 0xFF) / 255f;
            float green = ((colorValue >> 8) & 0xFF) / 255f;
            float blue = (colorValue & 0xFF) / 255f;
            return new float[]{red, green, blue};
        }
        return null;
    }




}
