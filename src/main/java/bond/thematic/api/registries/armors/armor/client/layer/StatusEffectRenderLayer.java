/*
 * Distorts the base layer's rendering through the pose stack, based on the current living entity's
 * state. render picks one mode per call: vibration (quantum_tunneling, either ability's
 * isVibrating, or a speed mirage) draws two or three jittered copies of the whole model; otherwise
 * the INVADED effect draws three swinging copies; otherwise one plain pass. With no current living
 * entity, render always uses the plain pass. renderForBone separately rotates, shifts and scales
 * bones while INVADED is active, whatever the vibration state. Every transform sits between a push
 * and a pop, with the pop in finally, so the caller's pose stack is left unchanged.
 */
package bond.thematic.api.registries.armors.armor.client.layer;

import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.abilities.SpeedMiragesAbility;
import bond.thematic.mod.abilities.ThoraticInvasionAbility;
import bond.thematic.mod.entity.living.MirageEntity;

import java.util.Random;

import net.minecraft.class_1309;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_7833;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoRenderer;

/**
 * Слой рендеринга для специальных эффектов статуса
 * Поддерживает вибрацию, инвазию и рендеринг на отдельных костях
 */
public class StatusEffectRenderLayer<T extends GeoAnimatable> extends BaseThematicRenderLayer<T> {
    
    /**
     * One generator is shared by every call on this layer. It supplies the per-frame noise in
     * applyVibrationTransform and the chance rolls in getStatusEffectRenderType.
     */
    private final Random random = new Random();

    public StatusEffectRenderLayer(@NotNull GeoRenderer<T> renderer) {
        // The fixed string "status_effects" takes the place of an ability ID in the base layer.
        super(renderer, "status_effects");
    }

    @Override
    public void render(@NotNull class_4587 poseStack, @NotNull T animatable, @NotNull BakedGeoModel bakedModel,
                      @Nullable class_1921 renderType, @NotNull class_4597 bufferSource, @Nullable class_4588 buffer,
                      float partialTick, int packedLight, int packedOverlay) {
        
        class_1309 entity = getCurrentLivingEntity();
        if (entity == null) {
            super.render(poseStack, animatable, bakedModel, renderType, bufferSource, buffer, partialTick, packedLight, packedOverlay);
            return;
        }

        // Проверяем специальные эффекты и применяем соответствующий рендеринг
        if (shouldApplyVibrationEffect(entity)) {
            // Получаем интенсивность вибрации для адаптивного эффекта
            float intensity = getVibrationIntensity(entity);
            renderWithModelVibration(poseStack, animatable, bakedModel, renderType, bufferSource, buffer, partialTick, packedLight, packedOverlay, intensity);
        } else if (shouldApplyInvasionEffect(entity)) {
            renderWithModelInvasionEffect(poseStack, animatable, bakedModel, renderType, bufferSource, buffer, partialTick, packedLight, packedOverlay);
        } else {
            super.render(poseStack, animatable, bakedModel, renderType, bufferSource, buffer, partialTick, packedLight, packedOverlay);
        }
    }

    @Override
    public void renderForBone(@NotNull class_4587 poseStack, @Nullable T animatable, @Nullable GeoBone bone,
                             @Nullable class_1921 renderType, @Nullable class_4597 bufferSource, @Nullable class_4588 buffer,
                             float partialTick, int packedLight, int packedOverlay) {
        
        class_1309 entity = getCurrentLivingEntity();
        if (entity == null) {
            super.renderForBone(poseStack, animatable, bone, renderType, bufferSource, buffer, partialTick, packedLight, packedOverlay);
            return;
        }

        // Проверяем, есть ли специальный эффект для этой кости
        if (entity.method_6059(ThematicStatusEffects.INVADED) && shouldApplyInvasionEffect(entity)) {
            // Применяем эффект на специфичную кость
            poseStack.method_22903();
            try {
                // Эффект вращения для специальных костей
                float time = System.currentTimeMillis() * 0.005f;
                float rotation = (float) Math.sin(time) * 180.0f;
                
                poseStack.method_22907(class_7833.field_40716.rotationDegrees(rotation));
                
                // Небольшое смещение
                float translation = (float) Math.sin(time * 2.0f) * 0.5f;
                poseStack.method_46416(translation, translation * 0.5f, 0);
                
                // Масштабирование для дополнительного эффекта
                float scale = 1.0f + (float) Math.sin(time * 1.5f) * 0.3f;
                poseStack.method_22905(scale, scale, scale);
                
                super.renderForBone(poseStack, animatable, bone, renderType, bufferSource, buffer, partialTick, packedLight, packedOverlay);
                
            } finally {
                // Popping in finally keeps the stack balanced even if the base rendering throws.
                poseStack.method_22909();
            }
        } else {
            super.renderForBone(poseStack, animatable, bone, renderType, bufferSource, buffer, partialTick, packedLight, packedOverlay);
        }
    }

    /**
     * Проверяет, нужно ли применить эффект вибрации
     */
    private boolean shouldApplyVibrationEffect(@NotNull class_1309 entity) {
        // The four sources here must match those in getVibrationIntensity. Each one gives a
        // non-zero value there, so render never reaches the 0.0f fallback.
        return SpeedMiragesAbility.isVibrating(entity) || 
               ThoraticInvasionAbility.isVibrating(entity) ||
               AbilityUtils.isActive(entity, "quantum_tunneling") ||
               EntityComponents.SPEED.get(entity).hasMirage();
    }

    /**
     * Получает адаптивную интенсивность вибрации
     */
    private float getVibrationIntensity(@NotNull class_1309 entity) {
        // Quantum Tunneling - самая сильная вибрация
        if (AbilityUtils.isActive(entity, "quantum_tunneling")) {
            // The check order decides ties. An entity that is quantum tunneling and also has a
            // mirage gets 0.05, not 0.012.
            return 0.05f; // Максимальная интенсивность
        }
        
        // Mirage - средняя вибрация
        if (SpeedMiragesAbility.isVibrating(entity)) {
            return 0.02f; // Средняя интенсивность
        }
        
        // ThoraticInvasion - слабая вибрация
        if (ThoraticInvasionAbility.isVibrating(entity)) {
            return 0.01f; // Слабая интенсивность
        }
        
        // Speed Mirage - слабая вибрация
        if (EntityComponents.SPEED.get(entity).hasMirage()) {
            // This applies only when none of the three checks above matched.
            return 0.012f;
        }
        
        return 0.0f; // Нет вибрации
    }

    /**
     * Проверяет, нужно ли применить эффект инвазии
     */
    private boolean shouldApplyInvasionEffect(@NotNull class_1309 entity) {
        return entity.method_6059(ThematicStatusEffects.INVADED);
    }

    /**
     * Рендерит модель с эффектом вибрации
     */
    private void renderWithModelVibration(@NotNull class_4587 poseStack, @NotNull T animatable, @NotNull BakedGeoModel bakedModel,
                                         @Nullable class_1921 renderType, @NotNull class_4597 bufferSource, @Nullable class_4588 buffer,
                                         float partialTick, int packedLight, int packedOverlay, float intensity) {
        
        // При сильной вибрации рендерим больше копий
        int vibrationCopies = intensity > 0.03f ? 3 : 2;
        
        for (int i = 0; i < vibrationCopies; i++) {
            poseStack.method_22903();
            try {
                // copyIndex gives each copy its own frequency and phase, so the copies separate
                // instead of overlapping.
                applyVibrationTransform(poseStack, partialTick, intensity, i);
                super.render(poseStack, animatable, bakedModel, renderType, bufferSource, buffer, partialTick, packedLight, packedOverlay);
            } finally {
                poseStack.method_22909();
            }
        }
    }

    /**
     * Применяет трансформации вибрации для одной копии модели
     */
    private void applyVibrationTransform(@NotNull class_4587 poseStack, float partialTick, float intensity, int copyIndex) {
        // Получаем время игры, общее для всей модели
        class_310 client = class_310.method_1551();
        float gameTime;
        
        // With a client world present, the clock is method_8510() plus partialTick, which smooths
        // the motion between values. Without one, the system-time fallback advances 20 units per
        // second.
        if (client != null && client.field_1687 != null) {
            // Используем игровое время + partialTick для плавности
            gameTime = client.field_1687.method_8510() + partialTick;
        } else {
            // Fallback на системное время
            gameTime = System.currentTimeMillis() * 0.02f;
        }
        
        // Амплитуды вибрации
        float baseScale = intensity * 20f;
        // Worked example at intensity 0.05: baseScale is 1.0, translationScale 0.08, rotationScale
        // 1.75 degrees, and vibrationFreq is 35 multiplied by 1.0, 1.5 or 2.0 for copies 0, 1 and
        // 2. At 0.02 the values are 0.032, 0.7 and 32.
        float translationScale = baseScale * 0.08f;
        float rotationScale = intensity * 35f;
        
        // Для каждой копии разные частоты
        float frequencyMultiplier = 1.0f + copyIndex * 0.5f;
        float vibrationFreq = (30f + intensity * 100f) * frequencyMultiplier; // Очень высокая частота
        
        // Базовый сдвиг для разнообразия между копиями
        float randomOffset = copyIndex * 1.5f;
        
        // Основной паттерн движения (одинаковый для всей модели) + случайные модификации
        float xOffset = (float) (Math.sin((gameTime + randomOffset) * vibrationFreq) * translationScale + 
                                Math.sin((gameTime + randomOffset) * vibrationFreq * 3.7f) * translationScale * 0.3f +
                                (random.nextFloat() - 0.5f) * intensity * 0.02f); // Интегрированный рандом
        
        float yOffset = (float) (Math.cos((gameTime + randomOffset) * vibrationFreq * 1.3f) * translationScale * 0.8f +
                                Math.sin((gameTime + randomOffset) * vibrationFreq * 2.9f) * translationScale * 0.4f +
                                (random.nextFloat() - 0.5f) * intensity * 0.015f); // Интегрированный рандом
        
        float zOffset = (float) (Math.cos((gameTime + randomOffset) * vibrationFreq * 0.7f) * translationScale +
                                Math.sin((gameTime + randomOffset) * vibrationFreq * 4.1f) * translationScale * 0.25f +
                                (random.nextFloat() - 0.5f) * intensity * 0.018f); // Интегрированный рандом
        
        // Вращение также одинаковое для всех частей модели
        float yRotation = (float) (Math.sin((gameTime + randomOffset) * vibrationFreq * 1.8f) * rotationScale + 
                                  (random.nextFloat() - 0.5f) * intensity * 15f); // Интегрированный рандом
        
        float xRotation = (float) (Math.cos((gameTime + randomOffset) * vibrationFreq * 2.1f) * rotationScale * 0.6f +
                                  (random.nextFloat() - 0.5f) * intensity * 12f); // Интегрированный рандом
        
        float zRotation = (float) (Math.sin((gameTime + randomOffset) * vibrationFreq * 2.5f) * rotationScale * 0.4f +
                                  (random.nextFloat() - 0.5f) * intensity * 10f); // Интегрированный рандом
        
        // Применяем все трансформации к poseStack
        poseStack.method_46416(xOffset, yOffset, zOffset);
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(yRotation));
        poseStack.method_22907(class_7833.field_40714.rotationDegrees(xRotation));
        poseStack.method_22907(class_7833.field_40718.rotationDegrees(zRotation));
    }

    /**
     * Рендерит модель с эффектом инвазии
     */
    private void renderWithModelInvasionEffect(@NotNull class_4587 poseStack, @NotNull T animatable, @NotNull BakedGeoModel bakedModel,
                                               @Nullable class_1921 renderType, @NotNull class_4597 bufferSource, @Nullable class_4588 buffer,
                                               float partialTick, int packedLight, int packedOverlay) {
        
        // Always three copies, whatever the effect's strength.
        for (int i = 0; i < 3; i++) {
            poseStack.method_22903();
            try {
                applyInvasionTransform(poseStack, i);
                super.render(poseStack, animatable, bakedModel, renderType, bufferSource, buffer, partialTick, packedLight, packedOverlay);
            } finally {
                poseStack.method_22909();
            }
        }
    }

    /**
     * Применяет трансформации для эффекта инвазии
     */
    private void applyInvasionTransform(@NotNull class_4587 poseStack, int copyIndex) {
        class_310 client = class_310.method_1551();
        // Unlike applyVibrationTransform, this clock does not add partialTick.
        float gameTime = (client != null && client.field_1687 != null) ? client.field_1687.method_8510() : System.currentTimeMillis() * 0.02f;
        
        // Каждая копия имеет уникальные фазы и интенсивность
        float timeOffset = copyIndex * 2.5f; // Смещение между копиями
        // For copies 0, 1 and 2 the multipliers are 0.5, 0.8 and 1.1. That gives rotation
        // amplitudes of 30, 48 and 66 degrees, shift amplitudes of 0.15, 0.24 and 0.33, and phase
        // offsets of 0, 2.5 and 5.
        float intensityMultiplier = 0.5f + copyIndex * 0.3f; // Разная интенсивность для каждой копии
        
        // Амплитуды вращения и смещения
        float rotationIntensity = 60.0f * intensityMultiplier;
        float translationIntensity = 0.3f * intensityMultiplier;
        
        // Основной паттерн движения
        float yRotation = (float) Math.sin((gameTime + timeOffset) * 2.0f) * rotationIntensity;
        float xRotation = (float) Math.cos((gameTime + timeOffset) * 2.5f) * rotationIntensity * 0.8f;
        float zRotation = (float) Math.sin((gameTime + timeOffset) * 3.0f) * rotationIntensity * 0.6f;
        
        float xTranslation = (float) Math.sin((gameTime + timeOffset) * 3.5f) * translationIntensity;
        float yTranslation = (float) Math.cos((gameTime + timeOffset) * 4.0f) * translationIntensity * 0.8f;
        float zTranslation = (float) Math.sin((gameTime + timeOffset) * 2.2f) * translationIntensity;
        
        // Применяем все трансформации
        poseStack.method_46416(xTranslation, yTranslation, zTranslation);
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(yRotation));
        poseStack.method_22907(class_7833.field_40714.rotationDegrees(xRotation));
        poseStack.method_22907(class_7833.field_40718.rotationDegrees(zRotation));
    }


    /**
     * Получает специальный RenderType для эффектов статуса
     */
    @Nullable
    public class_1921 getStatusEffectRenderType(@NotNull class_1309 entity, @Nullable class_2960 texture) {
        // A null return means no special type, so the caller keeps its own.
        if (texture == null) return null;
        
        // This test uses the renderer's current entity, not the entity parameter, and wins over
        // every effect check.
        if (armorRenderer.getCurrentEntity() instanceof MirageEntity) {
            return class_1921.method_24294(texture, true);
        }
        
        // Шок - цветной глитч
        if (entity.method_6059(ThematicStatusEffects.SHOCK) && random.nextInt(20) > 17) {
            return class_1921.method_23593();
        }
        
        // Инвизибилити - полупрозрачный
        if (entity.method_6059(ThematicStatusEffects.field_5905)) {
            // Invisibility is checked after the first shock roll, so a shocked, invisible entity
            // still gets the glitch on about 10% of calls.
            return class_1921.method_24294(texture, true);
        }
        
        // Шок - электрический эффект
        if (entity.method_6059(ThematicStatusEffects.SHOCK) && random.nextInt(9) == 1) {
            return class_1921.method_23018(texture, 45.0f, 45.0f);
        }
        
        return null;
    }

    /**
     * Специальная функция для проверки, нужно ли применить любой из эффектов
     */
    public boolean shouldApplySpecialRendering(@NotNull class_1309 entity) {
        // Mirrors the branch choice in render: true exactly when render would use the vibration or
        // invasion copies instead of the plain pass, given a current living entity.
        return shouldApplyVibrationEffect(entity) || shouldApplyInvasionEffect(entity);
    }
}
