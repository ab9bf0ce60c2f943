package bond.thematic.mod.block.entity;

import bond.thematic.api.registries.block.BlockRegistry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import net.minecraft.class_124;
import net.minecraft.class_1299;
import net.minecraft.class_1799;
import net.minecraft.class_1952;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import org.jetbrains.annotations.Nullable;

/**
 * Builder pattern helper class for creating Wave Spawners.
 * Makes it easy to configure waves with different loot tables and difficulties.
 * 
 * Example usage:
 * <pre>
 * WaveSpawnerBuilder builder = new WaveSpawnerBuilder(pos, state);
 * 
 * // Add wave with custom loot
 * builder.addWaveWithLoot(
 *     Arrays.asList(EntityType.ZOMBIE, EntityType.SKELETON),
 *     MinecraftLootTables.VILLAGE_WEAPONSMITH
 * );
 * 
 * // Add wave with rare loot
 * builder.addWaveWithLoot(
 *     Arrays.asList(EntityType.ENDERMAN),
 *     MinecraftLootTables.STRONGHOLD_LIBRARY
 * );
 * 
 * // Add boss wave with epic loot
 * builder.addBossWaveWithLoot(
 *     EntityType.WITHER,
 *     2.5f, // health multiplier
 *     2.0f, // damage multiplier
 *     MinecraftLootTables.END_CITY_TREASURE
 * );
 * 
 * builder.setCompletionLoot(MinecraftLootTables.ANCIENT_CITY);
 * 
 * BlockEntityWaveSpawner spawner = builder.build();
 * </pre>
 * 
 * Or create a predefined arena:
 * <pre>
 * ItemStack waveSpawner = WaveSpawnerBuilder.createSurvivalArena();
 * </pre>
 */
public class WaveSpawnerBuilder {
    private final class_2338 pos;
    private final class_2680 state;
    private final List<WaveSpawnerLogic.WaveData> waves = new ArrayList<>();
    private @Nullable class_2960 completionLootTable = null;
    /**
     * Used when setPlayerRange is never called, and when a loaded stack has no
     * RequiredPlayerRange.
     */
    private int playerRange = 16;
    
    public WaveSpawnerBuilder(class_2338 pos, class_2680 state) {
        this.pos = pos;
        this.state = state;
    }
    
    /**
     * Create a builder from an existing ItemStack (for cloning waves).
     * Reads the waves from the item's NBT and allows you to modify them.
     */
    public static WaveSpawnerBuilder fromItemStack(class_1799 stack, class_2338 pos, class_2680 state) {
        WaveSpawnerBuilder builder = new WaveSpawnerBuilder(pos, state);

        // A stack without this tag yields a builder with no waves, range 16 and no completion
        // loot.
        class_2487 blockEntityTag = stack.method_7941("BlockEntityTag");
        if (blockEntityTag == null) {
            return builder;
        }

        // Load required player range if present
        if (blockEntityTag.method_10545("RequiredPlayerRange")) {
            // This goes through setPlayerRange, so a stored 0 or negative range loads as 1.
            int range = blockEntityTag.method_10550("RequiredPlayerRange");
            builder.setPlayerRange(range);
        }

        // Load completion loot table if present (8 = string tag)
        if (blockEntityTag.method_10573("CompletionLootTable", 8)) {
            try {
                // If the stored string cannot be parsed and an exception is thrown, it is
                // swallowed and the builder keeps no completion loot table.
                class_2960 lootTableId = class_2960.method_12829(blockEntityTag.method_10558("CompletionLootTable"));
                builder.setCompletionLoot(lootTableId);
            } catch (Exception ignored) {
            }
        }

        // Load waves if present (9 = list tag, 10 = compound tag)
        if (blockEntityTag.method_10573("WavesData", 9)) {
            // The element type 10 has to match the compounds that createItemStack writes through
            // writeNbt. Waves are appended in list order, so wave indices after loading match the
            // saved order.
            class_2499 wavesList = blockEntityTag.method_10554("WavesData", 10);
            for (int i = 0; i < wavesList.size(); i++) {
                // addWave drops a null wave, so a null from fromNbt is skipped rather than stored
                // as an empty slot.
                WaveSpawnerLogic.WaveData wave = WaveSpawnerLogic.WaveData.fromNbt(wavesList.method_10602(i));
                builder.addWave(wave);
            }
        }

        return builder;
    }
    
    // ==================== Predefined Arenas ====================
    
    /**
     * Creates a balanced survival arena with progressive difficulty.
     * Features 5 waves with increasing loot quality.
     */
    public static class_1799 createSurvivalArena() {
        // The survival preset adds five waves, indices 0 to 4, with the boss wave last.
        WaveSpawnerBuilder builder = new WaveSpawnerBuilder(class_2338.field_10980, BlockRegistry.WAVE_SPAWNER.method_9564());
        
        // Waves 1-2: Common loot
        builder.addWaveWithCommonLoot(
            class_1299.field_6051, class_1299.field_6051, class_1299.field_6137
        );
        
        // This second wave sets its table directly rather than through a tier helper, so it gets
        // the toolsmith table.
        builder.addWaveWithLoot(
            Arrays.asList(class_1299.field_6079, class_1299.field_6046, class_1299.field_6137),
            MinecraftLootTables.VILLAGE_TOOLSMITH
        );
        
        // Wave 3: Dungeon loot
        builder.addWaveWithLoot(
            Arrays.asList(class_1299.field_6145, class_1299.field_6117, class_1299.field_6105),
            MinecraftLootTables.DUNGEON
        );
        
        // Wave 4: Rare loot
        builder.addWaveWithRareLoot(
            class_1299.field_6090, class_1299.field_6134, class_1299.field_6076
        );
        
        // Wave 5: Boss wave with epic loot
        builder.addBossWaveWithEpicLoot(class_1299.field_38095, 2.5f, 1.8f);
        
        // Completion reward
        builder.setEpicCompletionLoot();
        
        class_1799 spawner = builder.createItemStack();
        // Each preset renames the stack after createItemStack, replacing the default "Wave
        // Spawner" name it set.
        spawner.method_7977(class_2561.method_43470("Survival Arena")
            .method_27695(class_124.field_1065, class_124.field_1067));
        
        return spawner;
    }
    
    /**
     * Creates a challenging arena focused on combat.
     * Features 3 waves with high difficulty.
     */
    public static class_1799 createCombatArena() {
        // The combat preset adds three waves, with the boss wave last at index 2.
        WaveSpawnerBuilder builder = new WaveSpawnerBuilder(class_2338.field_10980, BlockRegistry.WAVE_SPAWNER.method_9564());
        
        // Wave 1: Warm-up with common loot
        builder.addWaveWithLoot(
            Arrays.asList(class_1299.field_6051, class_1299.field_6137, class_1299.field_6079),
            MinecraftLootTables.VILLAGE_WEAPONSMITH
        );
        
        // Wave 2: Shipwreck treasure loot
        builder.addWaveWithLoot(
            Arrays.asList(class_1299.field_6137, class_1299.field_6098, class_1299.field_6105),
            MinecraftLootTables.SHIPWRECK_TREASURE
        );
        
        // Wave 3: Boss with buried treasure loot
        builder.addBossWaveWithLoot(
            class_1299.field_6117, 2.0f, 1.5f,
            MinecraftLootTables.BURIED_TREASURE
        );
        
        // Completion: Rare loot
        builder.setRareCompletionLoot();
        
        class_1799 spawner = builder.createItemStack();
        // Replaces the default name createItemStack gave the stack.
        spawner.method_7977(class_2561.method_43470("Combat Arena")
            .method_27695(class_124.field_1061, class_124.field_1067));
        
        return spawner;
    }
    
    /**
     * Creates an arena with magical theme.
     * Loot is magical/rare.
     */
    public static class_1799 createMagicArena() {
        // The magic preset adds three waves, with the boss wave last at index 2.
        WaveSpawnerBuilder builder = new WaveSpawnerBuilder(class_2338.field_10980, BlockRegistry.WAVE_SPAWNER.method_9564());
        
        // Wave 1: Rare loot
        builder.addWaveWithLoot(
            Arrays.asList(class_1299.field_6145, class_1299.field_6090, class_1299.field_6059),
            MinecraftLootTables.STRONGHOLD_LIBRARY
        );
        
        // Wave 2: Nether loot
        builder.addWaveWithLoot(
            Arrays.asList(class_1299.field_6099, class_1299.field_6076, class_1299.field_6107),
            MinecraftLootTables.NETHER_BRIDGE
        );
        
        // Wave 3: Boss with mansion loot
        builder.addBossWaveWithLoot(
            class_1299.field_6090, 3.0f, 2.0f,
            MinecraftLootTables.WOODLAND_MANSION
        );
        
        // Completion: Epic loot
        builder.setEpicCompletionLoot();
        
        class_1799 spawner = builder.createItemStack();
        // Replaces the default name createItemStack gave the stack.
        spawner.method_7977(class_2561.method_43470("Arcane Arena")
            .method_27695(class_124.field_1064, class_124.field_1067));
        
        return spawner;
    }
    
    /**
     * Creates a beginner-friendly arena.
     * A single wave with common loot.
     */
    public static class_1799 createBeginnerArena() {
        // The beginner preset has one non-boss wave.
        WaveSpawnerBuilder builder = new WaveSpawnerBuilder(class_2338.field_10980, BlockRegistry.WAVE_SPAWNER.method_9564());
        
        // Wave 1: Common loot
        builder.addWaveWithCommonLoot(class_1299.field_6051, class_1299.field_6137);
        
        // Completion: Common loot
        builder.setCommonCompletionLoot();
        
        class_1799 spawner = builder.createItemStack();
        // Replaces the default name createItemStack gave the stack.
        spawner.method_7977(class_2561.method_43470("Training Arena")
            .method_27692(class_124.field_1060));
        
        return spawner;
    }
    
    // ==================== Custom Mob Examples ====================
    
    /**
     * Creates a wave spawner with fully configured custom mobs.
     * Demonstrates advanced configuration including names and equipment.
     * 
     * Example includes:
     * - Armored zombies with custom names
     * - Boss with custom name and enchanted equipment
     * - Different loot tables per wave
     */
    public static class_1799 createExampleCustomSpawner() {
        WaveSpawnerBuilder builder = new WaveSpawnerBuilder(class_2338.field_10980, BlockRegistry.WAVE_SPAWNER.method_9564());
        
        // Wave 1: Custom armored zombies with names and equipment
        List<class_1952> wave1 = new ArrayList<>();
        
        // Create customized zombie NBT
        class_2487 zombieNbt = new class_2487();
        // The "id" string alone selects what is spawned. Everything else in this compound is extra
        // data for that mob.
        zombieNbt.method_10582("id", "minecraft:zombie");
        
        // Add armor
        class_2499 armorItems = new class_2499();
        class_2487 helmet = new class_2487();
        helmet.method_10582("id", "minecraft:iron_helmet");
        helmet.method_10567("Count", (byte) 1);
        // ArmorItems is filled by position, so the helmet only lands in the right slot if it is
        // the fourth element. The empty compounds hold the other three slots open.
        armorItems.add(new class_2487()); // boots
        armorItems.add(new class_2487()); // leggings
        armorItems.add(new class_2487()); // chestplate
        armorItems.add(helmet);
        zombieNbt.method_10566("ArmorItems", armorItems);
        
        // Add custom name
        zombieNbt.method_10582("CustomName", "{\"text\":\"Armored Zombie\",\"color\":\"red\"}");
        
        // The entry's Optional is left empty; only the compound is configured.
        wave1.add(new class_1952(zombieNbt, Optional.empty()));
        builder.addCustomWave(wave1);
        // Index 0 means wave1 must be the first wave this builder holds. If addCustomWave skipped
        // an empty list, no wave 0 would exist and this call would do nothing.
        builder.setWaveLoot(0, MinecraftLootTables.DUNGEON); // Override with dungeon loot
        
        // Wave 2: Boss with full customization
        class_2487 bossNbt = new class_2487();
        bossNbt.method_10582("id", "minecraft:vindicator");
        // CustomName holds a JSON text component as a string, not plain text.
        bossNbt.method_10582("CustomName", "{\"text\":\"Wave Boss\",\"color\":\"dark_red\",\"bold\":true}");
        
        // Add weapon
        class_2499 handItems = new class_2499();
        class_2487 weapon = new class_2487();
        weapon.method_10582("id", "minecraft:diamond_axe");
        weapon.method_10567("Count", (byte) 1);
        
        // Enchant the weapon
        class_2499 enchantments = new class_2499();
        class_2487 sharpness = new class_2487();
        sharpness.method_10582("id", "minecraft:sharpness");
        // The enchantment level is stored as a short, not an int.
        sharpness.method_10575("lvl", (short) 5);
        enchantments.add(sharpness);
        
        class_2487 weaponTag = new class_2487();
        weaponTag.method_10566("Enchantments", enchantments);
        weapon.method_10566("tag", weaponTag);
        
        handItems.add(weapon);
        // HandItems is positional too: the weapon is first and the empty compound fills the second
        // slot.
        handItems.add(new class_2487()); // empty off-hand
        bossNbt.method_10566("HandItems", handItems);
        
        // The boss wave holds only this one entry.
        builder.addCustomBossWave(
            new class_1952(bossNbt, Optional.empty()),
            3.0f, // 3x health
            2.0f  // 2x damage
        );
        // Index 1 assumes exactly one wave was added before the boss wave. Adding or removing an
        // earlier wave here moves the loot to a different wave.
        builder.setWaveLoot(1, MinecraftLootTables.END_CITY_TREASURE);
        
        // Completion: Epic loot
        builder.setEpicCompletionLoot();
        
        class_1799 spawner = builder.createItemStack();
        // Replaces the default name createItemStack gave the stack.
        spawner.method_7977(class_2561.method_43470("Custom Boss Arena")
            .method_27695(class_124.field_1064, class_124.field_1067));
        
        return spawner;
    }
    
    // ==================== Builder Methods ====================
    
    /**
     * Add a wave with specific mob types and loot table.
     * This is the primary way to configure waves.
     * 
     * @param entityTypes List of mob types to spawn
     * @param waveLootTable Loot table for this wave (use Identifier or MinecraftLootTables)
     */
    public WaveSpawnerBuilder addWaveWithLoot(List<class_1299<?>> entityTypes, @Nullable class_2960 waveLootTable) {
        // A null or empty list adds no wave and returns the builder unchanged, so later wave
        // indices are not shifted.
        if (entityTypes == null || entityTypes.isEmpty()) {
            return this;
        }
        
        WaveSpawnerLogic.WaveData wave = new WaveSpawnerLogic.WaveData();
        
        // Add entities to wave
        for (class_1299<?> type : entityTypes) {
            class_2487 nbt = new class_2487();
            // One entry per listed type, so a repeated type gives repeated entries. The survival
            // arena's first wave has the same type twice and so gets two entries for it.
            nbt.method_10582("id", class_7923.field_41177.method_10221(type).toString());
            wave.addEntry(new class_1952(nbt, Optional.empty()));
        }
        
        // Set wave-specific loot
        wave.setWaveLootTable(waveLootTable);
        
        waves.add(wave);
        return this;
    }
    
    /**
     * Add a wave with common-tier loot.
     * Suitable for early game waves.
     */
    public WaveSpawnerBuilder addWaveWithCommonLoot(class_1299<?>... entityTypes) {
        // With no arguments the list is empty and no wave is added.
        return addWaveWithLoot(Arrays.asList(entityTypes), MinecraftLootTables.VILLAGE_WEAPONSMITH);
    }
    
    /**
     * Add a wave with rare-tier loot.
     * Suitable for mid-game waves or mini-bosses.
     */
    public WaveSpawnerBuilder addWaveWithRareLoot(class_1299<?>... entityTypes) {
        return addWaveWithLoot(Arrays.asList(entityTypes), MinecraftLootTables.STRONGHOLD_CORRIDOR);
    }
    
    /**
     * Add a wave with epic-tier loot.
     * Suitable for dangerous waves or boss battles.
     */
    public WaveSpawnerBuilder addWaveWithEpicLoot(class_1299<?>... entityTypes) {
        return addWaveWithLoot(Arrays.asList(entityTypes), MinecraftLootTables.END_CITY_TREASURE);
    }
    
    /**
     * Add a boss wave with specific mob type and loot table.
     * 
     * @param bossType The boss entity type
     * @param healthMult Health multiplier (2.0 = double HP)
     * @param damageMult Damage multiplier (1.5 = 50% more damage)
     * @param waveLootTable Loot table for defeating this boss
     */
    public WaveSpawnerBuilder addBossWaveWithLoot(class_1299<?> bossType, float healthMult, float damageMult, @Nullable class_2960 waveLootTable) {
        // A null boss type adds no wave, so later setWaveLoot indices are unaffected.
        if (bossType == null) {
            return this;
        }
        
        WaveSpawnerLogic.WaveData wave = new WaveSpawnerLogic.WaveData();
        // The multipliers are stored as passed, with no clamping. 2.5f and 1.8f, for example, go
        // in unchanged.
        wave.setBossWave(true, healthMult, damageMult);
        wave.setWaveLootTable(waveLootTable);
        
        class_2487 nbt = new class_2487();
        nbt.method_10582("id", class_7923.field_41177.method_10221(bossType).toString());
        wave.addEntry(new class_1952(nbt, Optional.empty()));
        
        waves.add(wave);
        return this;
    }
    
    /**
     * Add a boss wave with epic-tier loot.
     * Automatically uses the ancient city loot table.
     */
    public WaveSpawnerBuilder addBossWaveWithEpicLoot(class_1299<?> bossType, float healthMult, float damageMult) {
        // The boss wave's loot is ANCIENT_CITY, while setEpicCompletionLoot uses
        // ANCIENT_CITY_ICE_BOX. The two epic helpers give different tables.
        return addBossWaveWithLoot(bossType, healthMult, damageMult, MinecraftLootTables.ANCIENT_CITY);
    }
    
    /**
     * Add a pre-configured wave data object.
     * Useful when you need fine control over NBT data or equipment.
     */
    public WaveSpawnerBuilder addWave(WaveSpawnerLogic.WaveData waveData) {
        // A null argument adds nothing, so wave indices stay unchanged.
        if (waveData != null) {
            waves.add(waveData);
        }
        return this;
    }
    
    /**
     * Add a wave with specific mob types (no custom loot).
     */
    public WaveSpawnerBuilder addWave(List<class_1299<?>> entityTypes) {
        if (entityTypes == null || entityTypes.isEmpty()) {
            return this;
        }
        
        WaveSpawnerLogic.WaveData wave = new WaveSpawnerLogic.WaveData();
        
        for (class_1299<?> type : entityTypes) {
            class_2487 nbt = new class_2487();
            nbt.method_10582("id", class_7923.field_41177.method_10221(type).toString());
            wave.addEntry(new class_1952(nbt, Optional.empty()));
        }
        
        waves.add(wave);
        return this;
    }
    
    /**
     * Add a wave with specific mob types.
     * Quick method to add a wave without creating a WaveData object.
     */
    public WaveSpawnerBuilder addWave(class_1299<?>... entityTypes) {
        if (entityTypes == null || entityTypes.length == 0) {
            return this;
        }
        
        // Null types are filtered out here. If every argument was null, the list is empty and
        // addWave(List) adds nothing.
        List<class_1299<?>> entityTypesList = new ArrayList<>();
        for (class_1299<?> type : entityTypes) {
            if (type != null) {
                entityTypesList.add(type);
            }
        }
        
        return addWave(entityTypesList);
    }
    
    /**
     * Add a boss wave with a specific boss entity type.
     * 
     * @param bossType The boss entity type
     * @param healthMult Health multiplier (2.0 = double HP)
     * @param damageMult Damage multiplier (1.5 = 50% more damage)
     */
    public WaveSpawnerBuilder addBossWave(class_1299<?> bossType, float healthMult, float damageMult) {
        if (bossType == null) {
            return this;
        }
        
        WaveSpawnerLogic.WaveData wave = new WaveSpawnerLogic.WaveData();
        wave.setBossWave(true, healthMult, damageMult);
        
        class_2487 nbt = new class_2487();
        nbt.method_10582("id", class_7923.field_41177.method_10221(bossType).toString());
        wave.addEntry(new class_1952(nbt, Optional.empty()));
        
        waves.add(wave);
        return this;
    }
    
    /**
     * Add a fully custom wave with pre-configured NBT data.
     * Allows for custom names, equipment, and attributes.
     * 
     * @param mobEntries List of weighted spawn entries with custom NBT
     */
    public WaveSpawnerBuilder addCustomWave(List<class_1952> mobEntries) {
        // A null or empty list adds no wave. Otherwise the entries are added in the order given.
        if (mobEntries == null || mobEntries.isEmpty()) {
            return this;
        }
        
        WaveSpawnerLogic.WaveData wave = new WaveSpawnerLogic.WaveData();
        
        for (class_1952 entry : mobEntries) {
            wave.addEntry(entry);
        }
        
        waves.add(wave);
        return this;
    }
    
    /**
     * Add a custom boss wave with full NBT control.
     * 
     * Example:
     * <pre>
     * NbtCompound bossNbt = new NbtCompound();
     * bossNbt.putString("id", "minecraft:wither");
     * bossNbt.putString("CustomName", "{\"text\":\"Super Boss\",\"color\":\"dark_red\"}");
     * 
     * NbtList handItems = new NbtList();
     * NbtCompound sword = new NbtCompound();
     * sword.putString("id", "minecraft:netherite_sword");
     * handItems.add(sword);
     * bossNbt.put("HandItems", handItems);
     * 
     * WeightedSpawnerEntry bossEntry = new WeightedSpawnerEntry(bossNbt, Optional.empty());
     * builder.addCustomBossWave(bossEntry, 3.0f, 2.0f);
     * </pre>
     */
    public WaveSpawnerBuilder addCustomBossWave(class_1952 bossEntry, float healthMult, float damageMult) {
        // A null entry adds no wave.
        if (bossEntry == null) {
            return this;
        }
        
        WaveSpawnerLogic.WaveData wave = new WaveSpawnerLogic.WaveData();
        wave.setBossWave(true, healthMult, damageMult);
        wave.addEntry(bossEntry);
        
        waves.add(wave);
        return this;
    }
    
    /**
     * Set the loot table for a specific wave.
     * Waves are indexed starting from 0.
     * 
     * @param waveIndex Index of the wave (0 = first wave)
     * @param lootTable The loot table to use
     */
    public WaveSpawnerBuilder setWaveLoot(int waveIndex, @Nullable class_2960 lootTable) {
        // An index outside 0..size-1 is ignored without error. Indices count only waves that were
        // actually added; calls with empty or null input add nothing and do not shift them.
        if (waveIndex >= 0 && waveIndex < waves.size()) {
            waves.get(waveIndex).setWaveLootTable(lootTable);
        }
        // The builder is returned whether or not a wave was changed, so chained calls continue
        // after an ignored index.
        return this;
    }
    
    /**
     * Does nothing; the reward item is no longer used.
     * 
     * @deprecated Use setCompletionLoot() instead for dynamic loot
     */
    @Deprecated
    public WaveSpawnerBuilder setReward(class_1799 reward) {
        // No-op
        return this;
    }
    
    /**
     * Set the player detection range for starting waves.
     * 
     * @param range Range in blocks (at least 1)
     */
    public WaveSpawnerBuilder setPlayerRange(int range) {
        // Values below 1 are raised to 1, e.g. 0 or -5 both become 1. Larger values are kept as
        // given.
        this.playerRange = Math.max(1, range);
        return this;
    }
    
    /**
     * Set the loot table for completing the entire spawner.
     * This is the final reward after beating all waves.
     * 
     * @param lootTable Identifier like "minecraft:chests/ancient_city"
     */
    public WaveSpawnerBuilder setCompletionLoot(@Nullable class_2960 lootTable) {
        // Null clears any table set earlier, and nothing is written to the stack for it.
        this.completionLootTable = lootTable;
        return this;
    }
    
    /**
     * Set common tier completion loot (village chests).
     * Good for easy dungeons.
     */
    public WaveSpawnerBuilder setCommonCompletionLoot() {
        // Passes a fixed table; calling another completion setter afterwards replaces it, since
        // only one completion table is kept.
        return setCompletionLoot(MinecraftLootTables.VILLAGE_ARMORER);
    }
    
    /**
     * Set rare tier completion loot (stronghold).
     * Good for medium difficulty.
     */
    public WaveSpawnerBuilder setRareCompletionLoot() {
        return setCompletionLoot(MinecraftLootTables.STRONGHOLD_LIBRARY);
    }
    
    /**
     * Set epic tier completion loot (ancient city).
     * Good for hard dungeons and the best rewards.
     */
    public WaveSpawnerBuilder setEpicCompletionLoot() {
        return setCompletionLoot(MinecraftLootTables.ANCIENT_CITY_ICE_BOX);
    }
    
    /**
     * Build the block entity with configured waves.
     * 
     * @return Configured BlockEntityWaveSpawner
     */
    public BlockEntityWaveSpawner build() {
        // Waves are handed over in the order they were added, after range and completion loot are
        // set.
        BlockEntityWaveSpawner spawner = new BlockEntityWaveSpawner(pos, state);
        spawner.setRequiredPlayerRange(playerRange);
        spawner.setCompletionLootTable(completionLootTable);
        for (WaveSpawnerLogic.WaveData wave : waves) {
            // Waves are passed in insertion order, so the spawner sees the same indices that
            // setWaveLoot used.
            spawner.addWave(wave);
        }
        return spawner;
    }
    
    /**
     * Create an ItemStack of this wave spawner with all configured data.
     * 
     * @return ItemStack with BlockEntityTag containing all waves, player range, and completion loot
     */
    public class_1799 createItemStack() {
        // pos and state are never read here; they only matter to build(). That is why the presets
        // can pass any position and the default block state.
        class_1799 stack = new class_1799(BlockRegistry.WAVE_SPAWNER);
        
        // Build the NBT data manually
        class_2487 nbt = new class_2487();
        class_2499 wavesList = new class_2499();
        for (WaveSpawnerLogic.WaveData wave : waves) {
            wavesList.add(wave.writeNbt());
        }
        // The key names "WavesData", "RequiredPlayerRange" and "CompletionLootTable" must stay
        // identical to the ones fromItemStack reads, or saved stacks load with defaults.
        nbt.method_10566("WavesData", wavesList);
        // TotalWaves always equals the number of entries in WavesData. fromItemStack does not read
        // it back and counts the list instead.
        nbt.method_10569("TotalWaves", waves.size());
        nbt.method_10569("RequiredPlayerRange", playerRange);
        // The key is written only when a table is set. fromItemStack then reads a missing key back
        // as the builder's default of null, so the value round-trips.
        if (completionLootTable != null) {
            nbt.method_10582("CompletionLootTable", completionLootTable.toString());
        }
        
        // Set the BlockEntityTag directly
        stack.method_7959("BlockEntityTag", nbt);

        // Don't override custom name if it was already set
        if (!stack.method_7938()) {
            // A boss flag on any wave counts here, but it only changes the name together with the
            // single-wave check below.
            boolean hasBossWave = waves.stream().anyMatch(WaveSpawnerLogic.WaveData::isBossWave);
            // The boss title is used only when the single wave is a boss wave. Two waves with one
            // boss, or zero waves, both get the plain "Wave Spawner" name.
            if (hasBossWave && waves.size() == 1) {
                stack.method_7977(class_2561.method_43470("Boss Wave Spawner")
                    .method_27695(class_124.field_1079, class_124.field_1067));
            } else {
                stack.method_7977(class_2561.method_43470("Wave Spawner")
                    .method_27692(class_124.field_1065));
            }
        }
        
        return stack;
    }
    
    // ==================== Loot Table Constants ====================
    
    /**
     * Common Minecraft loot tables for easy reference.
     * Use these when setting loot on waves or completion rewards.
     */
    public static final class MinecraftLootTables {
        // Common loot (village houses)
        public static final class_2960 VILLAGE_WEAPONSMITH = class_2960.method_43902("minecraft", "chests/village/village_weaponsmith");
        /**
         * All tables here use the "minecraft" namespace with a "chests/" path. createItemStack
         * stores them as text, and fromItemStack parses that text back.
         */
        public static final class_2960 VILLAGE_TOOLSMITH = class_2960.method_43902("minecraft", "chests/village/village_toolsmith");
        public static final class_2960 VILLAGE_ARMORER = class_2960.method_43902("minecraft", "chests/village/village_armorer");
        
        // Common loot (exploration)
        public static final class_2960 SHIPWRECK_TREASURE = class_2960.method_43902("minecraft", "chests/shipwreck_treasure");
        public static final class_2960 BURIED_TREASURE = class_2960.method_43902("minecraft", "chests/buried_treasure");
        
        // Rare loot (dungeons)
        public static final class_2960 STRONGHOLD_CORRIDOR = class_2960.method_43902("minecraft", "chests/stronghold_corridor");
        public static final class_2960 STRONGHOLD_CROSSING = class_2960.method_43902("minecraft", "chests/stronghold_crossing");
        public static final class_2960 STRONGHOLD_LIBRARY = class_2960.method_43902("minecraft", "chests/stronghold_library");
        public static final class_2960 DUNGEON = class_2960.method_43902("minecraft", "chests/simple_dungeon");
        public static final class_2960 ABANDONED_MINESHAFT = class_2960.method_43902("minecraft", "chests/abandoned_mineshaft");
        
        // Epic loot (end dimension)
        public static final class_2960 END_CITY_TREASURE = class_2960.method_43902("minecraft", "chests/end_city_treasure");
        
        // Epic loot (bastion)
        public static final class_2960 BASTION_TREASURE = class_2960.method_43902("minecraft", "chests/bastion_treasure");
        
        // Epic loot (ancient city)
        public static final class_2960 ANCIENT_CITY = class_2960.method_43902("minecraft", "chests/ancient_city");
        public static final class_2960 ANCIENT_CITY_ICE_BOX = class_2960.method_43902("minecraft", "chests/ancient_city_ice_box");
        
        // Nether loot
        public static final class_2960 NETHER_BRIDGE = class_2960.method_43902("minecraft", "chests/nether_bridge");
        
        // Mansion loot (epic)
        public static final class_2960 WOODLAND_MANSION = class_2960.method_43902("minecraft", "chests/woodland_mansion");
        
        // Desert loot
        public static final class_2960 DESERT_PYRAMID = class_2960.method_43902("minecraft", "chests/desert_pyramid");
        
        // Jungle loot
        public static final class_2960 JUNGLE_TEMPLE = class_2960.method_43902("minecraft", "chests/jungle_temple");
        
        // Snow loot
        public static final class_2960 IGLOO_CHEST = class_2960.method_43902("minecraft", "chests/igloo_chest");
        
        // Outpost loot
        public static final class_2960 PILLAGER_OUTPOST = class_2960.method_43902("minecraft", "chests/pillager_outpost");
    }
}
