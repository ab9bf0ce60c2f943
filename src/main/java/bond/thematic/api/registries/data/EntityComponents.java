/*
 * Declares the keys for the mod's per-entity data components and registers, for each key, the
 * factory that builds a fresh instance on the chosen entities. Each key is created once in a
 * static field, from the "thematic" namespace plus a path. The same fields are used here to attach
 * components and elsewhere to look them up. For players, the respawn copy strategy decides whether
 * the data survives death. Registrations by entity class give other entities the same storage with
 * no copy rule.
 */
package bond.thematic.api.registries.data;

import bond.thematic.api.registries.data.ability.AbilityDataComponent;
import bond.thematic.api.registries.data.ability.ArmorCaptureComponent;
import bond.thematic.api.registries.data.ability.ComboComponent;
import bond.thematic.api.registries.data.ability.LockTargetComponent;
import bond.thematic.api.registries.data.ability.PersistentDataComponent;
import bond.thematic.api.registries.data.ability.RayCastComponent;
import bond.thematic.api.registries.data.ability.ShapeShiftComponent;
import bond.thematic.api.registries.data.bars.BarComponent;
import bond.thematic.api.registries.data.bars.SpeedComponent;
import bond.thematic.api.registries.data.cape.simulation.SimulationComponent;
import bond.thematic.api.registries.data.construct.ConstructAvailabilityComponent;
import bond.thematic.api.registries.data.construct.ConstructFavoritesComponent;
import bond.thematic.api.registries.data.construct.ConstructHistoryComponent;
import bond.thematic.api.registries.data.inventory.InventoryComponent;
import bond.thematic.api.registries.data.lightning.LightningComponent;
import bond.thematic.api.registries.data.player.SpeedForceDimensionManager;
import bond.thematic.api.registries.data.player.StarterComponent;
import bond.thematic.api.registries.data.vehicle.VehicleDataComponent;
import bond.thematic.api.registries.entity.AbstractVehicleEntity;
import bond.thematic.mod.entity.living.MirageBombardEntity;
import bond.thematic.mod.entity.living.MirageEntity;
import bond.thematic.mod.entity.living.MirageWithAIEntity;

import dev.onyxstudios.cca.api.v3.component.ComponentKey;
import dev.onyxstudios.cca.api.v3.component.ComponentRegistry;
import dev.onyxstudios.cca.api.v3.entity.EntityComponentFactoryRegistry;
import dev.onyxstudios.cca.api.v3.entity.EntityComponentInitializer;
import dev.onyxstudios.cca.api.v3.entity.RespawnCopyStrategy;

import java.util.Objects;

import net.minecraft.class_1309;
import net.minecraft.class_1531;
import net.minecraft.class_2960;

/**
 * Implements the component library's entity initializer, so the library calls
 * registerEntityComponentFactories during startup; the keys below already exist as soon as the
 * class loads, before that call.
 */
public class EntityComponents implements EntityComponentInitializer {
    /**
     * getOrCreate returns the existing key when the id is already known for the same component
     * class, so these constants never create duplicates; the path strings also name the saved
     * data, so changing one leaves data saved under the old name unread.
     */
    public static final ComponentKey<InventoryComponent> INVENTORIES = ComponentRegistry.getOrCreate(new class_2960("thematic", "inventories"), InventoryComponent.class);
    public static final ComponentKey<StarterComponent> STARTERS = ComponentRegistry.getOrCreate(new class_2960("thematic", "starters"), StarterComponent.class);
    public static final ComponentKey<SpeedForceDimensionManager> SPEED_FORCE_MANAGER = ComponentRegistry.getOrCreate(new class_2960("thematic", "speed_force_manager"), SpeedForceDimensionManager.class);

    /**
     * Combo state is the only data copied on respawn under the INVENTORY strategy; see its
     * registration below.
     */
    public static final ComponentKey<ComboComponent> COMBO = ComponentRegistry.getOrCreate(new class_2960("thematic", "combo"), ComboComponent.class);

    public static final ComponentKey<SpeedComponent> SPEED = ComponentRegistry.getOrCreate(new class_2960("thematic", "speed"), SpeedComponent.class);
    public static final ComponentKey<BarComponent> BAR = ComponentRegistry.getOrCreate(new class_2960("thematic", "bar"), BarComponent.class);
    public static final ComponentKey<AbilityDataComponent> ABILITY_DATA = ComponentRegistry.getOrCreate(new class_2960("thematic", "ability_data"), AbilityDataComponent.class);
    public static final ComponentKey<ArmorCaptureComponent> ARMOR_CAPTURE = ComponentRegistry.getOrCreate(new class_2960("thematic", "armor_capture"), ArmorCaptureComponent.class);

    /**
     * SIMULATION, TARGET and RAYCAST are reset on player respawn, because their player
     * registrations use NEVER_COPY.
     */
    public static final ComponentKey<SimulationComponent> SIMULATION = ComponentRegistry.getOrCreate(new class_2960("thematic", "simulation"), SimulationComponent.class);

    public static final ComponentKey<LockTargetComponent> TARGET = ComponentRegistry.getOrCreate(new class_2960("thematic", "lock_target"), LockTargetComponent.class);
    public static final ComponentKey<RayCastComponent> RAYCAST = ComponentRegistry.getOrCreate(new class_2960("thematic", "raycast"), RayCastComponent.class);

    /**
     * The path is "persistent_ability_data", which differs from the field name; this key and
     * SHAPE_SHIFT are attached to players with ALWAYS_COPY and to every class_1309 with no copy
     * rule.
     */
    public static final ComponentKey<PersistentDataComponent> PERSISTENT_DATA_COMPONENT = ComponentRegistry.getOrCreate(new class_2960("thematic", "persistent_ability_data"), PersistentDataComponent.class);
    public static final ComponentKey<ShapeShiftComponent> SHAPE_SHIFT = ComponentRegistry.getOrCreate(new class_2960("thematic", "shape_shift"), ShapeShiftComponent.class);

    /**
     * SuitBenchComponent has no import, so it is resolved from this same package; its data is
     * saved under the path "selected_suit".
     */
    public static final ComponentKey<SuitBenchComponent> SUIT_COMPONENT_COMPONENT_KEY = ComponentRegistry.getOrCreate(
            new class_2960("thematic", "selected_suit"),
            SuitBenchComponent.class
    );

    // Construct components
    public static final ComponentKey<ConstructFavoritesComponent> CONSTRUCT_FAVORITES = ComponentRegistry.getOrCreate(
            new class_2960("thematic", "favorites"),
            ConstructFavoritesComponent.class
    );

    public static final ComponentKey<ConstructHistoryComponent> CONSTRUCT_HISTORY = ComponentRegistry.getOrCreate(
            new class_2960("thematic", "construct_history"),
            ConstructHistoryComponent.class
    );

    /**
     * The path "construct_filters" does not echo the field name; keep it unchanged so existing
     * saved data still loads.
     */
    public static final ComponentKey<ConstructAvailabilityComponent> CONSTRUCT_AVAILABILITY = ComponentRegistry.getOrCreate(
            new class_2960("thematic", "construct_filters"),
            ConstructAvailabilityComponent.class
    );

    /**
     * Unlike the other keys, this id comes from class_2960.method_43902 and is wrapped in
     * Objects.requireNonNull, so a null result fails class initialization with a
     * NullPointerException instead of creating a key.
     */
    public static final ComponentKey<VehicleDataComponent> VEHICLE_DATA = ComponentRegistry.getOrCreate(Objects.requireNonNull(class_2960.method_43902("thematic", "vehicle_data")), VehicleDataComponent.class);

    /// SPAWNER COMPONENTS
    public static final ComponentKey<WaveSpawnerEntityComponent> WAVE_SPAWNER_ENTITY = ComponentRegistry.getOrCreate(
            new class_2960("thematic", "wave_spawner_entity"),
            WaveSpawnerEntityComponent.class
    );
    /**
     * The adventure spawner component lives only on players and keeps its state across death; the
     * entity spawner key above is attached to class_1309 instead.
     */
    public static final ComponentKey<WaveSpawnerAdventureComponent> WAVE_SPAWNER_ADVENTURE = ComponentRegistry.getOrCreate(
            new class_2960("thematic", "wave_spawner_adventure"),
            WaveSpawnerAdventureComponent.class
    );

    /**
     * Lightning data is stored under the path "trail", not "lightning".
     */
    public static final ComponentKey<LightningComponent> LIGHTNING = ComponentRegistry.getOrCreate(new class_2960("thematic", "trail"), LightningComponent.class);


    /**
     * Each call pairs one key with a factory for one target: player-only registrations first, then
     * class-based ones. A factory written as a constructor reference receives the entity it is
     * built for.
     */
    @Override
    public void registerEntityComponentFactories(EntityComponentFactoryRegistry registry) {

        // ALWAYS_COPY moves the component's data from the old player object to the new one on
        // every respawn, so lightning state outlives death.
        registry.registerForPlayers(LIGHTNING, LightningComponent::new, RespawnCopyStrategy.ALWAYS_COPY);


        registry.registerForPlayers(STARTERS, StarterComponent::new, RespawnCopyStrategy.ALWAYS_COPY);
        registry.registerForPlayers(SPEED_FORCE_MANAGER, SpeedForceDimensionManager::new, RespawnCopyStrategy.ALWAYS_COPY);

        registry.registerForPlayers(INVENTORIES, InventoryComponent::new, RespawnCopyStrategy.ALWAYS_COPY);

        registry.registerForPlayers(SPEED, SpeedComponent::new, RespawnCopyStrategy.ALWAYS_COPY);
        registry.registerForPlayers(BAR, BarComponent::new, RespawnCopyStrategy.ALWAYS_COPY);
        registry.registerForPlayers(ABILITY_DATA, AbilityDataComponent::new, RespawnCopyStrategy.ALWAYS_COPY);
        registry.registerForPlayers(ARMOR_CAPTURE, ArmorCaptureComponent::new, RespawnCopyStrategy.ALWAYS_COPY);

        registry.registerForPlayers(SHAPE_SHIFT, ShapeShiftComponent::new, RespawnCopyStrategy.ALWAYS_COPY);
        // INVENTORY copies combo data only when the player's inventory would itself be kept, so an
        // ordinary death resets combos while keep-inventory rules preserve them.
        registry.registerForPlayers(COMBO, ComboComponent::new, RespawnCopyStrategy.INVENTORY);

        // NEVER_COPY gives the respawned player a freshly constructed component, so simulation,
        // lock target and raycast state start over.
        registry.registerForPlayers(SIMULATION, SimulationComponent::new, RespawnCopyStrategy.NEVER_COPY);
        registry.registerForPlayers(TARGET, LockTargetComponent::new, RespawnCopyStrategy.NEVER_COPY);

        registry.registerForPlayers(SUIT_COMPONENT_COMPONENT_KEY, SuitBenchComponent::new, RespawnCopyStrategy.ALWAYS_COPY);

        registry.registerForPlayers(RAYCAST, RayCastComponent::new, RespawnCopyStrategy.NEVER_COPY);

        registry.registerForPlayers(PERSISTENT_DATA_COMPONENT, PersistentDataComponent::new, RespawnCopyStrategy.ALWAYS_COPY);

        // Construct components - persist across death
        registry.registerForPlayers(CONSTRUCT_FAVORITES, ConstructFavoritesComponent::new, RespawnCopyStrategy.ALWAYS_COPY);
        registry.registerForPlayers(CONSTRUCT_HISTORY, ConstructHistoryComponent::new, RespawnCopyStrategy.ALWAYS_COPY);
        registry.registerForPlayers(CONSTRUCT_AVAILABILITY, ConstructAvailabilityComponent::new, RespawnCopyStrategy.ALWAYS_COPY);

        // Spawner Components
        registry.registerForPlayers(WAVE_SPAWNER_ADVENTURE, WaveSpawnerAdventureComponent::new, RespawnCopyStrategy.ALWAYS_COPY);
        // The factory ignores the entity and calls the no-argument constructor, so this component
        // holds no reference to its holder.
        registry.registerFor(class_1309.class, WAVE_SPAWNER_ENTITY, entity -> new WaveSpawnerEntityComponent());

        // Entity Components
        registry.registerFor(class_1309.class, CONSTRUCT_AVAILABILITY, ConstructAvailabilityComponent::new);
        // The construct, persistent data and shape shift keys, already registered for players with
        // copy rules above, are also attached here to every class_1309, with no respawn copy
        // strategy.
        registry.registerFor(class_1309.class, CONSTRUCT_FAVORITES, ConstructFavoritesComponent::new);
        registry.registerFor(class_1309.class, CONSTRUCT_HISTORY, ConstructHistoryComponent::new);
        registry.registerFor(class_1309.class, PERSISTENT_DATA_COMPONENT, PersistentDataComponent::new);
        registry.registerFor(class_1309.class, SHAPE_SHIFT, ShapeShiftComponent::new);


        // ABILITY_DATA is registered separately for class_1531, for three mirage entity classes,
        // and for every class_1309 below.
        registry.registerFor(class_1531.class, ABILITY_DATA, AbilityDataComponent::new);

        registry.registerFor(MirageEntity.class, ABILITY_DATA, AbilityDataComponent::new);
        registry.registerFor(MirageWithAIEntity.class, ABILITY_DATA, AbilityDataComponent::new);
        registry.registerFor(MirageBombardEntity.class, ABILITY_DATA, AbilityDataComponent::new);

        registry.registerFor(class_1309.class, ABILITY_DATA, AbilityDataComponent::new);

        registry.registerFor(class_1309.class, TARGET, LockTargetComponent::new);
        registry.registerFor(class_1309.class, SIMULATION, SimulationComponent::new);

        // SPEED is registered for class_1309 here and again for MirageWithAIEntity at the end of
        // this method.
        registry.registerFor(class_1309.class, SPEED, SpeedComponent::new);
        // Vehicle data attaches only to AbstractVehicleEntity and its subclasses and has no player
        // registration.
        registry.registerFor(AbstractVehicleEntity.class,VEHICLE_DATA, VehicleDataComponent::new);

        // Apart from players, only MirageWithAIEntity receives a lightning component.
        registry.registerFor(MirageWithAIEntity.class, LIGHTNING, LightningComponent::new);
        registry.registerFor(MirageWithAIEntity.class, SPEED, SpeedComponent::new);
    }
}
