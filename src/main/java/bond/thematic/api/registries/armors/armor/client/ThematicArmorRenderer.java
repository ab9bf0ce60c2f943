/*
 * Renders ThematicArmor worn on entities through GeckoLib, adding Thematic-specific behaviour on
 * top of the base armor renderer. The constructor registers bone-visibility, status-effect and
 * transparency layers, each base ability's own layer, and cape/glider and freeze layers. The first
 * three are also kept as fields and called directly. prepForRender records the entity, stack and
 * slot, fires the prep callback and applies bone visibility. The transform hook fires the
 * transform callback and poses the right arm for beam abilities. actuallyRender tints for GAMBIT,
 * jitters, scales by player size and fires the render callbacks, with alpha taken from the
 * transparency layer throughout.
 */
package bond.thematic.api.registries.armors.armor.client;

import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.callbacks.ThematicActuallyRenderCallback;
import bond.thematic.api.callbacks.ThematicBoneVisibilityCallback;
import bond.thematic.api.callbacks.ThematicPrepRenderCallback;
import bond.thematic.api.callbacks.ThematicRenderCallback;
import bond.thematic.api.callbacks.ThematicTransformCallback;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.armor.client.layer.BoneVisibilityRenderLayer;
import bond.thematic.api.registries.armors.armor.client.layer.CapeAndGliderRenderLayer;
import bond.thematic.api.registries.armors.armor.client.layer.FreezeRenderLayer;
import bond.thematic.api.registries.armors.armor.client.layer.StatusEffectRenderLayer;
import bond.thematic.api.registries.armors.armor.client.layer.TransparencyRenderLayer;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.abilities.AbilityRegistry;
import bond.thematic.mod.abilities.FlamethrowerAbility;
import bond.thematic.mod.abilities.HandBeamAbility;
import bond.thematic.mod.abilities.PowerIBeamAbility;
import bond.thematic.mod.entity.living.MirageEntity;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_572;
import net.minecraft.class_746;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoArmorRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class ThematicArmorRenderer extends GeoArmorRenderer<ThematicArmor> {

    private static final String SHINY_SUFFIX = "_shiny.png";
    private static final String TEXTURE_BASE_PATH = "textures/armor/";
    /**
     * Static, so it is shared by every renderer instance. It is keyed by armor id, so each shiny
     * identifier is built once and then reused by getTextureLocation.
     */
    private static final Map<String, class_2960> SHINY_TEXTURE_CACHE = new HashMap<>();

    /**
     * These three layers are stored as well as registered because prepForRender, preRender,
     * actuallyRender, method_2828 and getRenderType query them directly.
     */
    private final BoneVisibilityRenderLayer<ThematicArmor> boneVisibilityLayer;
    private final StatusEffectRenderLayer<ThematicArmor> statusEffectLayer;
    private final TransparencyRenderLayer<ThematicArmor> transparencyLayer;

    public ThematicArmorRenderer(@NotNull class_2960 armor) {
        super(new ThematicArmorModel(armor));
        this.boneVisibilityLayer = new BoneVisibilityRenderLayer<>(this);
        this.statusEffectLayer = new StatusEffectRenderLayer<>(this);
        this.transparencyLayer = new TransparencyRenderLayer<>(this);

        // Layers are added in this order: these three first, then the ability layers, then
        // cape/glider and freeze last.
        addRenderLayer(boneVisibilityLayer);
        addRenderLayer(statusEffectLayer);
        addRenderLayer(transparencyLayer);

        // Each base ability may contribute a layer, and a null return means it adds none.
        // AbilityRegistry.baseAbilities is read only once, here in the constructor.
        for (ThematicAbility ability : AbilityRegistry.baseAbilities) {
            GeoRenderLayer<ThematicArmor> abilityRenderLayer = ability.abilityRenderLayer(this);
            if (abilityRenderLayer != null) {
                addRenderLayer(abilityRenderLayer);
            }
        }

        addRenderLayer(new CapeAndGliderRenderLayer<>(this));
        addRenderLayer(new FreezeRenderLayer<>(this));

    }

    /**
     * Static helper for callers without a renderer instance. Null and non-living entities are
     * fully opaque (1.0), while living ones use the transparency layer's static calculation.
     */
    public static float getTransparency(@Nullable class_1297 entity) {
        if (entity == null) return 1.0f;
        if (entity instanceof class_1309 livingEntity) {
            return TransparencyRenderLayer.calculateStaticTransparency(livingEntity);
        }
        return 1.0f;
    }

    @Override
    public @NotNull class_2960 getTextureLocation(@Nullable ThematicArmor animatable) {
        if (animatable == null) {
            return super.getTextureLocation(null);
        }

        String armorId = animatable.getArmorId();
        // An empty id falls back to the default texture instead of building a path with no armor
        // name in it.
        if (armorId.isEmpty()) {
            return super.getTextureLocation(animatable);
        }

        // Shininess comes from currentStack. For id "knight" the cached result is
        // "textures/armor/knight_shiny.png" under "thematic".
        if (ThematicArmor.isShiny(this.currentStack)) {
            return Objects.requireNonNull(SHINY_TEXTURE_CACHE.computeIfAbsent(armorId,
                    id -> class_2960.method_43902("thematic", TEXTURE_BASE_PATH + id + SHINY_SUFFIX)));
        }

        return super.getTextureLocation(animatable);
    }

    @Override
    public void applyBaseTransformations(@Nullable class_572<?> baseModel) {
        if (baseModel == null) return;
        // super runs first, so the callback and the beam pitch below are applied on top of the
        // base pose.
        super.applyBaseTransformations(baseModel);
        class_1297 currentEntity = getCurrentEntity();
        class_1799 currentStack = getCurrentStack();

        if (currentEntity != null && currentStack != null) {
            ThematicTransformCallback.THEMATIC_TRANSFORM_CALLBACK.invoker()
                    .applyArmorVisibilityBySlot(this, currentEntity, currentStack, currentSlot, baseModel, this);
        }

        // Beam posing is limited to players whose method_6047 stack reports method_7960.
        if (currentEntity instanceof class_1657 playerEntity && playerEntity.method_6047().method_7960()) {
            applyBeamTransformations(playerEntity, baseModel);
        }
    }

    /**
     * Points the right arm along the base model's field_3398 rotation while a hand beam, power
     * beam or flamethrower is held down, then tilts it further according to that ability's
     * cooldown.
     */
    private void applyBeamTransformations(@NotNull class_1657 player, @NotNull class_572<?> baseModel) {
        class_1297 currentEntity = getCurrentEntity();
        class_1799 currentStack = getCurrentStack();

        if (currentEntity != null && currentStack != null) {
            ThematicTransformCallback.THEMATIC_TRANSFORM_CALLBACK.invoker()
                    .applyArmorVisibilityBySlot(this, currentEntity, currentStack, currentSlot, baseModel, this);
        }

        //Hand beam animation
        if (currentEntity instanceof class_1657 playerEntity && playerEntity.method_6118(class_1304.field_6173).method_7960()) {
            boolean hasHandBeam = ThematicHelper.isHeldInstanceDown(playerEntity, HandBeamAbility.class);
            boolean hasPowerBeam = ThematicHelper.isHeldInstanceDown(playerEntity, PowerIBeamAbility.class);
            boolean hasFlamethrower = ThematicHelper.isHeldInstanceDown(playerEntity, FlamethrowerAbility.class);

            if ((hasHandBeam || hasPowerBeam || hasFlamethrower) && rightArm != null) {
                ThematicAbility ability = null;
                // When several abilities are held, hand beam takes priority over power beam, which
                // takes priority over flamethrower.
                if (hasHandBeam) {
                    ability = ThematicHelper.getInstanceOf(playerEntity, HandBeamAbility.class);
                } else if (hasPowerBeam) {
                    ability = ThematicHelper.getInstanceOf(playerEntity, PowerIBeamAbility.class);
                } else {
                    ability = ThematicHelper.getInstanceOf(playerEntity, FlamethrowerAbility.class);
                }

                // A missing ability instance counts as zero cooldown, which adds no extra pitch.
                final int cooldown = ability != null ? ability.getCooldown(playerEntity) : 0;
                // Cooldown saturates at 20. A cooldown of 10 gives fraction 0.5 and an extra pitch
                // of π/4, while 20 or more gives π/2.
                float cooldownFraction = Math.min((float)cooldown / 20.0f, 1.0f);
                float additionalPitch = (float)Math.PI * 0.5f * cooldownFraction;

                // The arm copies field_3398's rotation with the first two components negated, and
                // the extra pitch is added to the first.
                rightArm.updateRotation(
                        -baseModel.field_3398.field_3654 + additionalPitch,
                        -baseModel.field_3398.field_3675,
                        baseModel.field_3398.field_3674
                );
            }
        }
    }

    /**
     * Fires the bone-visibility callback and calls method_2805(false). For the field_6174 slot it
     * then forces every basic bone visible. A null slot does nothing.
     */
    protected void applyBoneVisibilityBySlot(@Nullable class_1304 currentSlot) {
        if (currentSlot == null) return;

        class_1297 currentEntity = getCurrentEntity();
        class_1799 currentStack = getCurrentStack();

        if (currentEntity != null && currentStack != null) {
            ThematicBoneVisibilityCallback.APPLY_BONE_VISIBILITY_BY_SLOT.invoker()
                    .applyArmorVisibilityBySlot(this, currentEntity, currentStack, currentSlot);
        }

        method_2805(false);

        // The local player is needed for the check below. Without a client or player, the forced
        // visibility is skipped.
        class_310 client = class_310.method_1551();
        if (client == null || client.field_1724 == null) return;

        class_746 player = client.field_1724;

        // If the rendered entity is a player with "glow" active and fails the local player's
        // method_6057 check, the method returns here, before any bones are forced visible.
        if (currentEntity instanceof class_1657 playerEntity) {
            if (AbilityUtils.isActive(playerEntity, "glow")) {
                if (!player.method_6057(currentEntity)) {
                    return;
                }
            }
        }

        // Only field_6174 re-enables the basic bones, overriding anything the callback hid on them
        // for that slot.
        if (currentSlot == class_1304.field_6174) {
            makeAllBasicBonesVisible();
        }
    }

    /**
     * Null bone fields are skipped, so only bones that are present get setBoneVisible(true).
     */
    private void makeAllBasicBonesVisible() {
        if (head != null)
            setBoneVisible(head, true);
        if (body != null)
            setBoneVisible(body, true);
        if (rightArm != null)
            setBoneVisible(rightArm, true);
        if (leftArm != null)
            setBoneVisible(leftArm, true);
        if (rightLeg != null)
            setBoneVisible(rightLeg, true);
        if (leftLeg != null)
            setBoneVisible(leftLeg, true);
        if (rightBoot != null)
            setBoneVisible(rightBoot, true);
        if (leftBoot != null)
            setBoneVisible(leftBoot, true);
    }

    @Override
    public void prepForRender(@Nullable class_1297 entity, @Nullable class_1799 stack, @Nullable class_1304 slot,
                              @Nullable class_572<?> baseModel) {
        // Any missing input resets state through super with all four arguments null, baseModel
        // included, and skips the callback and bone visibility.
        if (entity == null || stack == null || slot == null) {
            super.prepForRender(null, null, null, null);
            return;
        }

        // super runs first, so the entity, stack and slot are recorded before the callback and the
        // bone-visibility layer read them.
        super.prepForRender(entity, stack, slot, baseModel);

        ThematicPrepRenderCallback.PREP_RENDER_CALLBACK_EVENT.invoker().prepForRender(this, entity, stack, slot, baseModel);

        // Bone visibility needs the baked model, so this step is skipped while model is null.
        if (model != null) {
            boneVisibilityLayer.applyBoneVisibility(entity, stack, slot, model);
        }
    }

    @Override
    public void preRender(@NotNull class_4587 poseStack, @Nullable ThematicArmor animatable, @Nullable BakedGeoModel model,
                          @Nullable class_4597 bufferSource, @Nullable class_4588 buffer, boolean isReRender, float partialTick,
                          int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        if (model == null || animatable == null) {
            return;
        }

        // The incoming alpha is replaced by the transparency layer's current value, while red,
        // green and blue pass through unchanged. A null model or animatable skips super.preRender
        // entirely.
        float transparency = transparencyLayer.getCurrentTransparency();
        super.preRender(poseStack, animatable, model, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, transparency);
    }

    @Override
    public void actuallyRender(@NotNull class_4587 poseStack, @Nullable ThematicArmor animatable, @Nullable BakedGeoModel model, @Nullable class_1921 renderType, @Nullable class_4597 bufferSource, @Nullable class_4588 buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // All five inputs are forwarded to super or the layers, so any null aborts the whole draw,
        // callbacks included.
        if (animatable == null || model == null || renderType == null || bufferSource == null || buffer == null) {
            return;
        }

        float finalRed = red;
        float finalGreen = green;
        float finalBlue = blue;

        class_1309 entity = getCurrentLivingEntity();

        if (entity != null) {
            if (ThematicStatusEffects.GAMBIT != null) {
                class_1293 effect = entity.method_6112(ThematicStatusEffects.GAMBIT);
                if (effect != null) {
                    // Tint strength grows as GAMBIT runs out, measured against 200 ticks. 100
                    // ticks left gives 0.5 + 0.5 × 0.5 = 0.75, and 0 left gives 1.0.
                    float maxDuration = 200f;
                    float remainingDuration = effect.method_5584();
                    float gambitIntensity = 0.5f + 0.5f * (1.0f - (remainingDuration / maxDuration));

                    // A sine of the entity's field_6012 adds a ±0.1 pulse. The clamp keeps the
                    // result within 0.5–1.0, so a duration above 200 still tints at 0.5.
                    gambitIntensity += 0.1f * (float) Math.sin(entity.field_6012 * 0.1f);
                    gambitIntensity = Math.max(0.5f, Math.min(1.0f, gambitIntensity));

                    // Red is half the intensity, green is zero and blue is the full intensity. At
                    // 0.75 this gives (0.375, 0, 0.75).
                    finalRed = 0.5f * gambitIntensity;
                    finalGreen = 0.0f;
                    finalBlue = gambitIntensity;
                }
            }
        }

        // Jitter triggers when the local client player, not the rendered entity, has INVADED, or
        // when the rendered entity is a MirageEntity or has quantum_tunneling active.
        boolean shouldVibrate = false;
        class_1657 clientPlayer = class_310.method_1551().field_1724;
        if (clientPlayer != null && ThematicStatusEffects.INVADED != null) {
            if (clientPlayer.method_6059(ThematicStatusEffects.INVADED)) {
                shouldVibrate = true;
            }
        }

        if (entity instanceof MirageEntity) {
            shouldVibrate = true;
        }

        if (AbilityUtils.isActive(entity, "quantum_tunneling")) {
            shouldVibrate = true;
        }

        // Scaling is applied before and outside the jitter push, so it is not popped below. x and
        // z both use scaleWidth.
        float playerSize = ThematicHelper.getPlayerSize(this.currentStack);
        poseStack.method_22905(this.scaleWidth * playerSize, this.scaleHeight * playerSize, this.scaleWidth * playerSize);

        if (shouldVibrate) {
            // This is paired with method_22909 after super.actuallyRender. Both are guarded by
            // shouldVibrate, so pushes and pops stay balanced.
            poseStack.method_22903();

            // Offset amplitude is 0.015 by default and 0.75 under INVADED. quantum_tunneling sets
            // 0.25 and is checked last, so it wins over INVADED.
            float vibe = 0.015f;
            if (ThematicStatusEffects.INVADED != null && clientPlayer != null) {
                if (clientPlayer.method_6059(ThematicStatusEffects.INVADED)) {
                    vibe = 0.75f;
                }
            }

            if (AbilityUtils.isActive(entity, "quantum_tunneling")) {
                vibe = 0.25f;
            }

            // Each axis moves by a fresh random value in [-vibe/2, vibe/2), which is ±0.0075 at
            // the default amplitude.
            poseStack.method_46416(
                    (ThreadLocalRandom.current().nextFloat() - 0.5f) * vibe,
                    (ThreadLocalRandom.current().nextFloat() - 0.5f) * vibe,
                    (ThreadLocalRandom.current().nextFloat() - 0.5f) * vibe
            );
        }

        float transparency = transparencyLayer.getCurrentTransparency();

        // super receives the GAMBIT tint and the layer's transparency in place of the incoming
        // colour and alpha.
        super.actuallyRender(poseStack, animatable, model, renderType, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, finalRed, finalGreen, finalBlue, transparency);

        if (shouldVibrate) {
            poseStack.method_22909();
        }

        // The status-effect layer draws as a separate pass after the main model, and only for
        // living entities it selects.
        if (entity != null && statusEffectLayer.shouldApplySpecialRendering(entity)) {
            statusEffectLayer.render(poseStack, animatable, model, renderType, bufferSource, buffer, partialTick, packedLight, packedOverlay);
        }

        // The callback gets the original red, green and blue, not the GAMBIT tint, and alpha read
        // again from the transparency layer.
        if (getCurrentEntity() != null && getCurrentStack() != null) {
            ThematicActuallyRenderCallback.ACTUALLY_RENDER_CALLBACK_EVENT.invoker().actuallyRender(
                    this, getCurrentEntity(), getCurrentStack(), poseStack, animatable, model,
                    renderType, bufferSource, buffer, isReRender, partialTick,
                    packedLight, packedOverlay, red, green, blue, transparencyLayer.getCurrentTransparency()
            );
        }
    }

    @Override
    public void method_2828(@NotNull class_4587 poseStack, @Nullable class_4588 buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        if (buffer == null || animatable == null) {
            return;
        }

        // The transparency layer computes the alpha from the current entity and the incoming
        // alpha. Both super and the render callback receive this same value.
        float effectiveAlpha = transparencyLayer.getEffectiveAlpha(getCurrentEntity(), alpha);

        super.method_2828(poseStack, buffer, packedLight, packedOverlay, red, green, blue, effectiveAlpha);

        if (getCurrentEntity() != null && getCurrentStack() != null) {
            ThematicRenderCallback.RENDER_CALLBACK_EVENT.invoker().render(
                    this, getCurrentEntity(), getCurrentStack(), poseStack, buffer,
                    packedLight, packedOverlay, red, green, blue, effectiveAlpha
            );
        }
    }

    @Nullable
    private class_1309 getCurrentLivingEntity() {
        class_1297 entity = getCurrentEntity();
        // Null and non-living entities yield null, which disables the GAMBIT tint, the
        // status-effect pass and status-effect render types.
        return entity instanceof class_1309 ? (class_1309) entity : null;
    }

    @Override
    public @Nullable class_1921 getRenderType(@Nullable ThematicArmor animatable, @Nullable class_2960 texture, @Nullable class_4597 bufferSource, float partialTick) {
        if (animatable == null || texture == null) {
            return null;
        }

        class_1309 entity = getCurrentLivingEntity();

        if (entity != null) {
            // A status-effect render type takes precedence. Next, a stack the animatable reports
            // as unknown uses class_1921.method_34571(). Otherwise super's render type applies.
            class_1921 statusEffectLayer = this.statusEffectLayer.getStatusEffectRenderType(entity, texture);
            if (statusEffectLayer != null) {
                return statusEffectLayer;
            }
        }

        if (this.currentStack != null && animatable.isUnknown(this.currentStack)) {
            return class_1921.method_34571();
        }

        return super.getRenderType(animatable, texture, bufferSource, partialTick);
    }

    /**
     * Gets the transparency layer for external access.
     *
     * @return The transparency render layer
     */
    public @NotNull TransparencyRenderLayer<ThematicArmor> getTransparencyLayer() {
        return transparencyLayer;
    }

    /**
     * Applies only the base transformations, without the callbacks and beam handling.
     */
    public void applyFirstPersonTransformation(@Nullable class_572<?> baseModel) {
        if (baseModel == null) return;
        super.applyBaseTransformations(baseModel);
    }
}
