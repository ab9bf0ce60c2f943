package bond.thematic.api.event;

import bond.thematic.api.registries.block.BlockRegistry;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.entity.living.ScientistEntity;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1299;
import net.minecraft.class_1646;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;

public class VillagerConversionHandler {
    
    // Кэш для отслеживания уже обработанных жителей
    private static final Set<UUID> processedVillagers = new HashSet<>();
    
    // Кэш для отслеживания уже захваченных блоков космических тренажеров
    private static final ConcurrentHashMap<String, Long> claimedTreadmills = new ConcurrentHashMap<>();
    
    public static void init() {
        // Регистрируем событие окончания тика сервера
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Проверяем каждые 20 тиков (1 секунда)
            if (server.method_3780() % 20 == 0) {
                for (class_3218 world : server.method_3738()) {
                    processVillagersInWorld(world);
                }
            }
            
            // Очищаем кэш каждые 5 минут
            if (server.method_3780() % 6000 == 0) {
                cleanupProcessedVillagers();
                cleanupOldTreadmillClaims();
            }
        });
    }
    
    private static void processVillagersInWorld(class_3218 world) {
        // Получаем всех жителей в мире
        List<? extends class_1646> villagers = world.method_18198(class_1299.field_6077, villager -> true);
        
        for (class_1646 villager : villagers) {
            checkVillagerProximity(villager, world);
        }
    }
    
    private static void checkVillagerProximity(class_1646 villager, class_3218 world) {
        try {
            // Проверяем, не обрабатывали ли мы уже этого жителя
            if (processedVillagers.contains(villager.method_5667())) {
                return;
            }
            
            class_2338 villagerPos = villager.method_24515();
            class_2338 foundTreadmillPos = null;
            
            // Проверяем блоки в радиусе 8 блоков
            for (int x = -8; x <= 8; x++) {
                for (int y = -8; y <= 8; y++) {
                    for (int z = -8; z <= 8; z++) {
                        class_2338 checkPos = villagerPos.method_10069(x, y, z);
                        if (world.method_8320(checkPos).method_26204() == BlockRegistry.COSMIC_TREADMILL) {
                            // Проверяем, не захвачен ли этот блок уже
                            String posKey = checkPos.method_23854();
                            if (!claimedTreadmills.containsKey(posKey)) {
                                foundTreadmillPos = checkPos;
                                break; // Найден первый доступный блок, выходим
                            } else {
                                Thematic.LOGGER.debug("Cosmic Treadmill at {} already claimed, skipping", checkPos);
                            }
                        }
                    }
                    // Each loop level breaks separately, so all three exits are needed to stop at
                    // the first free block.
                    if (foundTreadmillPos != null) break;
                }
                if (foundTreadmillPos != null) break;
            }
            
            // Если нашли свободный блок, помечаем его как захваченный и конвертируем
            if (foundTreadmillPos != null) {
                String posKey = foundTreadmillPos.method_23854();
                // The claim is recorded before converting, so another villager cannot pick this
                // block in the same pass.
                claimedTreadmills.put(posKey, System.currentTimeMillis());
                
                convertVillagerToScientist(villager);
                // Добавляем в кэш обработанных
                processedVillagers.add(villager.method_5667());
            }
        } catch (Exception e) {
            // Ошибки молча игнорируются
        }
    }
    
    private static void convertVillagerToScientist(class_1646 villager) {
        try {
            // Получаем мир
            class_1937 world = villager.method_37908();
            // Conversion only spawns entities on the server side.
            if (world.field_9236) return; // Не работаем на клиенте
            
            // Получаем позицию жителя
            class_243 position = villager.method_19538();
            float yaw = villager.method_36454();
            float pitch = villager.method_36455();
            
            // Создаем ученого
            ScientistEntity scientist = new ScientistEntity(world);
            scientist.method_24203(position.field_1352, position.field_1351, position.field_1350);
            scientist.method_36456(yaw);
            scientist.method_36457(pitch);
            
            // Назначаем тип ученого (5% шанс черного, остальные обычные)
            int scientistType = (Thematic.random().nextFloat() < 0.05f) ? 1 : 0;
            scientist.method_5841().method_12778(ScientistEntity.TYPE, scientistType);
            
            // Переносим имя жителя
            scientist.method_5665(villager.method_5797());
            scientist.method_5880(villager.method_5807()); // Видимость имени
            
            // Удаляем жителя
            villager.method_31472();
            
            // Добавляем ученого в мир
            world.method_8649(scientist);
        } catch (Exception e) {
            Thematic.LOGGER.error("Failed to convert villager to ScientistEntity: {}", e.getMessage(), e);
        }
    }
    
    // Метод для очистки кэша обработанных жителей
    public static void cleanupProcessedVillagers() {
        // The set is cleared only above 1000 entries, and then all at once.
        if (processedVillagers.size() > 1000) {
            processedVillagers.clear();
            Thematic.LOGGER.debug("Cleaned up processed villagers cache");
        }
    }
    
    // Метод для очистки старых захватов блоков (старше 10 минут)
    public static void cleanupOldTreadmillClaims() {
        long currentTime = System.currentTimeMillis();
        long maxAge = 10 * 60 * 1000; // 10 минут в миллисекундах
        
        int removedCount = 0;
        var iterator = claimedTreadmills.entrySet().iterator();
        while (iterator.hasNext()) {
            var entry = iterator.next();
            // A claim is dropped once it is strictly older than 600000 ms.
            if (currentTime - entry.getValue() > maxAge) {
                iterator.remove();
                removedCount++;
            }
        }
        
        if (removedCount > 0) {
            Thematic.LOGGER.info("Released {} old treadmill claims (older than 10 minutes)", removedCount);
        }
    }
    
    // Метод для принудительного освобождения конкретного блока
    public static void releaseTreadmillClaim(class_2338 pos) {
        String posKey = pos.method_23854();
        // Logs only if a claim actually existed at that position.
        if (claimedTreadmills.remove(posKey) != null) {
            Thematic.LOGGER.info("Manually released treadmill claim at {}", pos);
        }
    }
    
    // Метод для проверки, захвачен ли блок
    public static boolean isTreadmillClaimed(class_2338 pos) {
        return claimedTreadmills.containsKey(pos.method_23854());
    }
    
    // Метод для получения количества захваченных блоков
    public static int getClaimedTreadmillCount() {
        return claimedTreadmills.size();
    }
}
