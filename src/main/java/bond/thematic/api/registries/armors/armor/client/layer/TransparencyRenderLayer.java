package bond.thematic.api.registries.armors.armor.client.layer;

import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.StatUtils;
import bond.thematic.mod.abilities.EntityVisionAbility;
import bond.thematic.mod.entity.living.TankEntityAbstract;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_310;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoRenderer;

/**
 * Слой рендеринга для прозрачности
 * Поддерживает эффекты invisibility и ghostly
 */
public class TransparencyRenderLayer<T extends GeoAnimatable> extends BaseThematicRenderLayer<T> {

    // Константы для настройки прозрачности
    private static final float DEFAULT_OPACITY = 1.0f;
    /**
     * These are the bounds passed to StatUtils.scale, and alpha is 1 minus the result. So 0.8 and
     * 0.5 correspond to alpha 0.2 and 0.5, and 0.999 corresponds to 0.001.
     */
    private static final float MIN_INVISIBILITY = 0.8f;
    private static final float MIN_INVISIBILITY_GHOSTLY = 0.5f;
    private static final float MAX_INVISIBILITY = 0.999f;

    // Кеш для оптимизации
    private final Map<class_1297, TransparencyInfo> transparencyCache = new HashMap<>();
    /**
     * The whole map is dropped once more than 50 ms have passed since the last clear. That also
     * releases the entity references it holds.
     */
    private long lastCacheUpdate = 0;
    private static final long CACHE_DURATION = 50; // 50мс кеш

    public TransparencyRenderLayer(@NotNull GeoRenderer<T> renderer) {
        super(renderer, "transparency");
    }

    /**
     * Получает прозрачность для текущей сущности
     */
    public float getCurrentTransparency() {
        class_1297 entity = armorRenderer.getCurrentEntity();
        return getTransparency(entity);
    }

    /**
     * Получает прозрачность для сущности с кешированием
     */
    public float getTransparency(@Nullable class_1297 entity) {
        if (entity == null) return DEFAULT_OPACITY;

        long currentTime = System.currentTimeMillis();
        
        // Сбрасываем устаревший кеш
        if (currentTime - lastCacheUpdate > CACHE_DURATION) {
            transparencyCache.clear();
            lastCacheUpdate = currentTime;
        }

        TransparencyInfo cached = transparencyCache.get(entity);
        // Entries also expire individually after 50 ms. Since the map is cleared on the same
        // period, a computed value is reused for at most 50 ms.
        if (cached != null && currentTime - cached.timestamp < CACHE_DURATION) {
            return cached.transparency;
        }

        // Вычисляем прозрачность
        float transparency = calculateTransparency(entity);
        transparencyCache.put(entity, new TransparencyInfo(transparency, currentTime));

        return transparency;
    }

    /**
     * Вычисляет прозрачность для сущности
     */
    private float calculateTransparency(@NotNull class_1297 entity) {
        // The result is an alpha: 1.0 is opaque and 0 is fully hidden. Non-living entities always
        // get 1.0.
        if (entity instanceof class_1309 livingEntity) {
            // Проверяем состояния невидимости
            if (isCompletelyInvisible(livingEntity)) {
                return 0f;
            }

            // Проверяем статус-эффект инвизибилити
            if (!livingEntity.method_6059(ThematicStatusEffects.field_5905)) {
                // The complete-invisibility checks above apply without the effect. Every rule
                // below requires the invisibility effect.
                return DEFAULT_OPACITY;
            }

            // Специальная логика для неподвижных сущностей
            if (isStationary(livingEntity) && !AbilityUtils.hasAbility(livingEntity, "ghostly") && 
                AbilityUtils.hasAbility(livingEntity, "invisibility")) {
                // Standing still with the invisibility ability and without ghostly hides the
                // entity fully.
                return 0f;
            }

            // Elastic Asphyxiation делает сущность полностью прозрачной
            if (AbilityUtils.isActive(livingEntity, "elastic_asphyxiation")) {
                return 0f;
            }

            // Обычная инвизибилити
            int amplifier = livingEntity.method_6112(ThematicStatusEffects.field_5905).method_5578();
            
            // The effect instance is read only after the has-effect check above succeeded. This
            // lookup depends on that check.
            if (AbilityUtils.hasAbility(livingEntity, "ghostly")) {
                return (float) (1.0f - StatUtils.scale(amplifier, 1, 10, MIN_INVISIBILITY_GHOSTLY, MAX_INVISIBILITY));
            }

            return (float) (1.0f - StatUtils.scale(amplifier, 1, 10, MIN_INVISIBILITY, MAX_INVISIBILITY));
        }
        return DEFAULT_OPACITY;
    }

    /**
     * Проверяет, является ли сущность полностью невидимой
     */
    private boolean isCompletelyInvisible(@NotNull class_1309 entity) {
        // Сущность внутри танка полностью невидима
        if (entity.method_5854() instanceof TankEntityAbstract) {
            return true;
        }
        
        // Проверяем активное entity_vision
        if (AbilityUtils.isActive(entity, "entity_vision")) {
            return true;
        }
        
        // Проверяем, наблюдаем ли мы за этой сущностью
        class_310 client = class_310.method_1551();
        if (client != null && AbilityUtils.isActive(client.field_1724, "entity_vision") &&
            entity == EntityVisionAbility.getSpectatedEntity(client.field_1724)) {
            return true;
        }

        return false;
    }

    /**
     * Проверяет, является ли сущность стационарной
     */
    private boolean isStationary(@NotNull class_1309 entity) {
        // The comparison with 0.0 is exact, so any tiny nonzero component counts as moving.
        return entity.method_18798().field_1352 == 0.0 && entity.method_18798().field_1350 == 0.0;
    }

    /**
     * Специальная логика для рендеринга с учетом прозрачности
     */
    public boolean shouldUseTranslucentRendering(@Nullable class_1297 entity) {
        // Also true without the effect when full invisibility gives alpha 0.
        if (!(entity instanceof class_1309 livingEntity)) return false;

        // Проверяем наличие эффектов, требующих прозрачного рендеринга
        return livingEntity.method_6059(ThematicStatusEffects.field_5905) || 
               getTransparency(entity) < DEFAULT_OPACITY;
    }

    /**
     * Получает оптимальный альфа-канал для рендеринга
     */
    public float getEffectiveAlpha(@Nullable class_1297 entity, float baseAlpha) {
        float transparency = getTransparency(entity);
        // Alpha can only go down. For example, base 0.6 with transparency 0.2 gives 0.2. A null
        // entity leaves the base capped at 1.0.
        return Math.min(baseAlpha, transparency);
    }

    /**
     * Очищает кеш
     */
    public void clearCache() {
        transparencyCache.clear();
    }

    /**
     * Получает размер кеша
     */
    public int getCacheSize() {
        return transparencyCache.size();
    }

    /**
     * Вспомогательный класс для кеширования
     */
    private record TransparencyInfo(float transparency, long timestamp) {}

    /**
     * Статический метод для получения прозрачности без создания экземпляра слоя
     */
    public static float calculateStaticTransparency(@NotNull class_1309 livingEntity) {
        // Проверяем состояния невидимости
        if (isCompletelyInvisibleStatic(livingEntity)) {
            return 0f;
        }

        // Проверяем статус-эффект инвизибилити
        if (!livingEntity.method_6059(ThematicStatusEffects.field_5905)) {
            return DEFAULT_OPACITY;
        }

        // Специальная логика для неподвижных сущностей
        if (isStationaryStatic(livingEntity) && !AbilityUtils.hasAbility(livingEntity, "ghostly") &&
            AbilityUtils.hasAbility(livingEntity, "invisibility")) {
            return 0f;
        }

        // Обычная инвизибилити
        int amplifier = livingEntity.method_6112(ThematicStatusEffects.field_5905).method_5578();

        // Unlike calculateTransparency, there is no elastic_asphyxiation check here and no cache,
        // so the two can return different values for the same entity.
        if (AbilityUtils.hasAbility(livingEntity, "ghostly")) {
            return (float) (1.0f - StatUtils.scale(amplifier, 1, 10, MIN_INVISIBILITY_GHOSTLY, MAX_INVISIBILITY));
        }

        return (float) (1.0f - StatUtils.scale(amplifier, 1, 10, MIN_INVISIBILITY, MAX_INVISIBILITY));
    }

    /**
     * Статическая версия проверки полной невидимости
     */
    private static boolean isCompletelyInvisibleStatic(@NotNull class_1309 entity) {
        // Сущность внутри танка полностью невидима
        if (entity.method_5854() instanceof TankEntityAbstract) {
            return true;
        }
        
        // Проверяем активное entity_vision
        if (AbilityUtils.isActive(entity, "entity_vision")) {
            return true;
        }

        // Проверяем, наблюдаем ли мы за этой сущностью
        class_310 client = class_310.method_1551();
        if (client != null && client.field_1724 != null && AbilityUtils.isActive(client.field_1724, "entity_vision") &&
            entity == EntityVisionAbility.getSpectatedEntity(client.field_1724)) {
            return true;
        }

        return false;
    }

    /**
     * Статическая версия проверки стационарности
     */
    private static boolean isStationaryStatic(@NotNull class_1309 entity) {
        return entity.method_18798().field_1352 == 0.0 && entity.method_18798().field_1350 == 0.0;
    }
}
