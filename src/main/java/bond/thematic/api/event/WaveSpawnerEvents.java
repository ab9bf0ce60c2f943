/*
 * Tells wave spawners that one of their mobs has died. Both listeners route to
 * handleWaveSpawnerMobDeath, which reads the spawner position from the entity's
 * WaveSpawnerEntityComponent, looks up the block entity there and calls markMobDead with the
 * entity's method_5667 value. The ALLOW_DEATH handler marks the mob when its current method_6032
 * minus the damage is zero or below, and the AFTER_DEATH handler marks it again, so markMobDead
 * can receive the same mob from both.
 */
package bond.thematic.api.event;

import bond.thematic.api.registries.data.EntityComponents;
import bond.thematic.api.registries.data.WaveSpawnerEntityComponent;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.block.entity.BlockEntityWaveSpawner;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_3218;

public class WaveSpawnerEvents {
    
    public static void registerEvents() {
        // Регистрируем событие смерти мобов
        ServerLivingEntityEvents.AFTER_DEATH.register(WaveSpawnerEvents::onEntityDeath);
        
        // Также регистрируем событие, срабатывающее перед смертью моба
        ServerLivingEntityEvents.ALLOW_DEATH.register(WaveSpawnerEvents::onEntityAllowDeath);
    }
    
    /**
     * Обработчик смерти мобов
     */
    private static void onEntityDeath(class_1309 entity, class_1282 damageSource) {
        if (entity.method_37908() instanceof class_3218 serverWorld) {
            handleWaveSpawnerMobDeath(serverWorld, entity, true);
        }
    }
    
    /**
     * Обработчик разрешения смерти мобов
     */
    private static boolean onEntityAllowDeath(class_1309 entity, class_1282 damageSource, float damageAmount) {
        // Only class_3218 worlds are handled; the listener still returns true below for any world.
        if (entity.method_37908() instanceof class_3218 serverWorld) {
            // Проверяем, погибнет ли моб от урона (здоровье <= 0)
            if (entity.method_6032() - damageAmount <= 0) {
                // Example: health 4 and damage 5 gives -1, so the mob is marked; health 6 and
                // damage 5 gives 1, and it is not.
                handleWaveSpawnerMobDeath(serverWorld, entity, false);
            }
        }
        // Всегда разрешаем смерть
        return true;
    }
    
    /**
     * Обрабатывает смерть моба из wave spawner
     */
    private static void handleWaveSpawnerMobDeath(class_3218 world, class_1309 entity, boolean isActualDeath) {
        WaveSpawnerEntityComponent spawnerComponent =
            EntityComponents.WAVE_SPAWNER_ENTITY.getNullable(entity);
        
        // Entities without the component stop here, so ordinary mobs cost one lookup.
        if (spawnerComponent == null) {
            return;
        }
        
        // Получаем позицию спавнера из компонента
        class_2338 spawnerPos = spawnerComponent.getSpawnerPos();
        if (spawnerPos == null) {
            return;
        }
        
        // Получаем block entity
        class_2586 blockEntity = world.method_8321(spawnerPos);
        // If the block at the stored position is no longer a BlockEntityWaveSpawner, nothing is
        // marked.
        if (blockEntity instanceof BlockEntityWaveSpawner spawner) {
            // Помечаем моба как мертвого
            spawner.getLogic().markMobDead(entity.method_5667());
            
            // isActualDeath is true only on the AFTER_DEATH path, so only that path logs.
            if (isActualDeath) {
                Thematic.LOGGER.debug("Wave spawner mob {} died at spawner {}", 
                    entity.method_5667(), spawnerPos);
            }
        }
    }
}
