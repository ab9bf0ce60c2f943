// Stand-in for Cardinal Components' internals: factories, components kept beside their providers, ticking, respawn copy, NBT and sync.
package dev.onyxstudios.cca.internal;

import dev.onyxstudios.cca.api.v3.component.Component;
import dev.onyxstudios.cca.api.v3.component.ComponentFactory;
import dev.onyxstudios.cca.api.v3.component.ComponentKey;
import dev.onyxstudios.cca.api.v3.component.sync.AutoSyncedComponent;
import dev.onyxstudios.cca.api.v3.component.tick.ServerTickingComponent;
import dev.onyxstudios.cca.api.v3.entity.EntityComponentFactoryRegistry;
import dev.onyxstudios.cca.api.v3.entity.EntityComponentInitializer;
import dev.onyxstudios.cca.api.v3.entity.RespawnCopyStrategy;
import dev.onyxstudios.cca.api.v3.scoreboard.ScoreboardComponentFactoryRegistry;
import dev.onyxstudios.cca.api.v3.scoreboard.ScoreboardComponentFactoryV2;
import dev.onyxstudios.cca.api.v3.scoreboard.ScoreboardComponentInitializer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.function.Function;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.impl.networking.InMemoryConnection;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_2487;
import net.minecraft.class_2540;
import net.minecraft.class_269;
import net.minecraft.class_2995;
import net.minecraft.class_3222;
import net.minecraft.class_638;
import net.minecraft.server.MinecraftServer;

public final class ComponentsHost implements EntityComponentFactoryRegistry, ScoreboardComponentFactoryRegistry {
    public static final String NBT_KEY = "cardinal_components";
    private static final ComponentsHost INSTANCE = new ComponentsHost();
    private static final Map<Class<?>, Map<ComponentKey<?>, ComponentFactory<?, ?>>> ENTITY_FACTORIES = new HashMap<>();
    private static final Map<ComponentKey<?>, RespawnCopyStrategy<?>> RESPAWN_STRATEGIES = new LinkedHashMap<>();
    private static final Map<ComponentKey<?>, ScoreboardComponentFactoryV2<?>> SCOREBOARD_FACTORIES = new LinkedHashMap<>();
    private static final Map<Object, Map<ComponentKey<?>, Component>> COMPONENTS = new WeakHashMap<>();
    private static MinecraftServer server;
    private static Function<Object, Object> clientCounterpart = ComponentsHost::defaultClientCounterpart;

    private ComponentsHost() {
    }

    public static void initialize(Object initializer) {
        if (initializer instanceof EntityComponentInitializer entityInitializer) {
            entityInitializer.registerEntityComponentFactories(INSTANCE);
        }
        if (initializer instanceof ScoreboardComponentInitializer scoreboardInitializer) {
            scoreboardInitializer.registerScoreboardComponentFactories(INSTANCE);
        }
    }

    public static void setServer(MinecraftServer minecraftServer) {
        server = minecraftServer;
    }

    public static void setClientCounterpart(Function<Object, Object> resolver) {
        clientCounterpart = resolver;
    }

    @Override
    public <C extends Component, E extends class_1297> void registerFor(Class<E> target, ComponentKey<C> type, ComponentFactory<E, ? extends C> factory) {
        Map<ComponentKey<?>, ComponentFactory<?, ?>> factories = ENTITY_FACTORIES.computeIfAbsent(target, t -> new LinkedHashMap<>());
        if (factories.containsKey(type)) {
            throw new IllegalStateException("Duplicate factory declarations for " + type.getId() + " on " + target.getName());
        }
        factories.put(type, factory);
    }

    @Override
    public <C extends Component> void registerForPlayers(ComponentKey<C> key, ComponentFactory<class_1657, ? extends C> factory, RespawnCopyStrategy<? super C> respawnStrategy) {
        registerFor(class_1657.class, key, factory);
        RESPAWN_STRATEGIES.put(key, respawnStrategy);
    }

    @Override
    public <C extends Component> void registerScoreboardComponent(ComponentKey<? super C> type, ScoreboardComponentFactoryV2<? extends C> factory) {
        if (SCOREBOARD_FACTORIES.containsKey(type)) {
            throw new IllegalStateException("Duplicate factory declarations for " + type.getId() + " on scoreboards");
        }
        SCOREBOARD_FACTORIES.put(type, factory);
    }

    /**
     * Components are made lazily here, on the first lookup for each key and provider, while
     * Cardinal Components creates them when the provider is built.
     */
    public static <C extends Component> C get(ComponentKey<C> key, Object provider) {
        if (provider == null) {
            return null;
        }
        Map<ComponentKey<?>, Component> attached;
        synchronized (COMPONENTS) {
            attached = COMPONENTS.get(provider);
            if (attached == null) {
                attached = new LinkedHashMap<>();
                COMPONENTS.put(provider, attached);
            }
        }
        Component existing = attached.get(key);
        if (existing != null) {
            return key.getComponentClass().cast(existing);
        }
        Component created = create(key, provider);
        if (created == null) {
            return null;
        }
        Component raced = attached.putIfAbsent(key, created);
        return key.getComponentClass().cast(raced != null ? raced : created);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Component create(ComponentKey<?> key, Object provider) {
        if (provider instanceof class_269 scoreboard) {
            ScoreboardComponentFactoryV2<?> factory = SCOREBOARD_FACTORIES.get(key);
            return factory == null ? null : factory.createForScoreboard(scoreboard, scoreboard instanceof class_2995 ? server : null);
        }
        ComponentFactory factory = findEntityFactory(key, provider.getClass());
        return factory == null ? null : factory.createComponent(provider);
    }

    private static ComponentFactory<?, ?> findEntityFactory(ComponentKey<?> key, Class<?> type) {
        for (Class<?> current = type; current != null; current = current.getSuperclass()) {
            Map<ComponentKey<?>, ComponentFactory<?, ?>> factories = ENTITY_FACTORIES.get(current);
            if (factories != null && factories.containsKey(key)) {
                return factories.get(key);
            }
        }
        return null;
    }

    private static Set<ComponentKey<?>> keysFor(Object provider) {
        Set<ComponentKey<?>> keys = new LinkedHashSet<>();
        if (provider instanceof class_269) {
            keys.addAll(SCOREBOARD_FACTORIES.keySet());
            return keys;
        }
        for (Class<?> current = provider.getClass(); current != null; current = current.getSuperclass()) {
            Map<ComponentKey<?>, ComponentFactory<?, ?>> factories = ENTITY_FACTORIES.get(current);
            if (factories != null) {
                keys.addAll(factories.keySet());
            }
        }
        return keys;
    }

    public static List<Component> componentsOf(Object provider) {
        List<Component> components = new ArrayList<>();
        for (ComponentKey<?> key : keysFor(provider)) {
            Component component = get(key, provider);
            if (component != null) {
                components.add(component);
            }
        }
        return components;
    }

    public static void serverTick(Object provider) {
        for (Component component : componentsOf(provider)) {
            if (component instanceof ServerTickingComponent ticking) {
                ticking.serverTick();
            }
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void copyForRespawn(class_3222 from, class_3222 to, boolean lossless, boolean keepInventory, boolean sameCharacter) {
        for (Map.Entry<ComponentKey<?>, RespawnCopyStrategy<?>> entry : RESPAWN_STRATEGIES.entrySet()) {
            Component oldComponent = get(entry.getKey(), from);
            Component newComponent = get(entry.getKey(), to);
            if (oldComponent != null && newComponent != null) {
                ((RespawnCopyStrategy) entry.getValue()).copyForRespawn(oldComponent, newComponent, lossless, keepInventory, sameCharacter);
            }
        }
    }

    public static void writeToNbt(Object provider, class_2487 tag) {
        class_2487 all = new class_2487();
        for (ComponentKey<?> key : keysFor(provider)) {
            Component component = get(key, provider);
            if (component != null) {
                class_2487 componentTag = new class_2487();
                component.writeToNbt(componentTag);
                all.method_10566(key.getId().toString(), componentTag);
            }
        }
        tag.method_10566(NBT_KEY, all);
    }

    public static void readFromNbt(Object provider, class_2487 tag) {
        if (!tag.method_10545(NBT_KEY)) {
            return;
        }
        class_2487 all = tag.method_10562(NBT_KEY);
        for (ComponentKey<?> key : keysFor(provider)) {
            String name = key.getId().toString();
            if (all.method_10545(name)) {
                Component component = get(key, provider);
                if (component != null) {
                    component.readFromNbt(all.method_10562(name));
                }
            }
        }
    }

    /**
     * Sync in this stub reaches only the single in-memory server player and writes straight into
     * the client counterpart's component. Cardinal Components instead sends a packet to every
     * player for whom shouldSyncWith holds.
     */
    public static void sync(ComponentKey<?> key, Object provider) {
        Component component = get(key, provider);
        if (!(component instanceof AutoSyncedComponent synced)) {
            return;
        }
        Object target = clientCounterpart.apply(provider);
        class_3222 recipient = InMemoryConnection.serverPlayer();
        if (target == null || target == provider || recipient == null || !synced.shouldSyncWith(recipient)) {
            return;
        }
        class_2540 buf = PacketByteBufs.create();
        synced.writeSyncPacket(buf, recipient);
        if (get(key, target) instanceof AutoSyncedComponent receiver) {
            receiver.applySyncPacket(buf);
        }
    }

    private static Object defaultClientCounterpart(Object provider) {
        if (!InMemoryConnection.isConnected() || InMemoryConnection.client().field_1687 == null) {
            return null;
        }
        class_638 clientWorld = InMemoryConnection.client().field_1687;
        if (provider instanceof class_1297 entity) {
            if (entity.method_37908() == null || entity.method_37908().field_9236) {
                return null;
            }
            return clientWorld.method_8469(entity.method_5628());
        }
        if (provider instanceof class_2995) {
            return clientWorld.method_8428();
        }
        return null;
    }
}
