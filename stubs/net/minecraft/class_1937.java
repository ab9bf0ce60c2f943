// Stand-in for Minecraft's World (class_1937): block states in a map (air by default, stone ground up to y 0), block entities and entities kept in memory, plain ticking.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;
import net.minecraft.server.MinecraftServer;

/**
 * Keeps blocks, light sources, block entities, entities and scheduled ticks in plain in-memory
 * maps and lists, with no chunks, light engine or networking. On the server side, block changes,
 * spawns, removals and sounds are printed to standard output. The world has a fixed height range
 * and ticks in its own tickWorld order: time, then scheduled ticks, then entities, then block
 * entities. Several notification and effect hooks have empty bodies.
 */
public abstract class class_1937 implements class_1936, AutoCloseable {
    private static final class_2350[] UPDATE_ORDER = {class_2350.field_11039, class_2350.field_11034, class_2350.field_11033, class_2350.field_11036, class_2350.field_11043, class_2350.field_11035};
    private static final float[] MOON_SIZES = {1.0F, 0.75F, 0.5F, 0.25F, 0.0F, 0.25F, 0.5F, 0.75F};
    public final class_5819 field_9229 = class_5819.method_43047();
    public final boolean field_9236;
    private final class_5321<class_1937> registryKey;
    private final class_5455 registryManager;
    private final class_1928 gameRules = new class_1928();
    private final Map<class_2338, class_2680> blockStates = new HashMap<>();
    private final Map<class_2338, Integer> lightSources = new HashMap<>();
    private final Map<class_2338, class_2586> blockEntityMap = new LinkedHashMap<>();
    protected final List<class_1297> entities = new ArrayList<>();
    private final TickQueue<class_2248> blockTicks = new TickQueue<>();
    private final TickQueue<class_3611> fluidTicks = new TickQueue<>();
    protected long time;
    protected long timeOfDay;
    private long tickOrder;
    private int lightningTicksLeft;
    private int neighborUpdateDepth;
    private class_8109 damageSources;

    protected class_1937(class_5321<class_1937> registryKey, class_5455 registryManager, boolean isClient) {
        this.registryKey = registryKey;
        this.registryManager = registryManager;
        this.field_9236 = isClient;
    }

    public class_5321<class_1937> method_27983() {
        return this.registryKey;
    }

    @Override
    public boolean method_8608() {
        return this.field_9236;
    }

    @Override
    public class_5455 method_30349() {
        return this.registryManager;
    }

    @Override
    public MinecraftServer method_8503() {
        return null;
    }

    public class_1928 method_8450() {
        MinecraftServer server = this.method_8503();
        return server != null ? server.method_3767() : this.gameRules;
    }

    public class_269 method_8428() {
        MinecraftServer server = this.method_8503();
        // In vanilla the world supplies its scoreboard and recipe manager itself. Here they come
        // only through a server, so both give null unless a subclass provides one.
        return server != null ? server.method_3845() : null;
    }

    public class_1863 method_8433() {
        MinecraftServer server = this.method_8503();
        return server != null ? server.method_3772() : null;
    }

    public class_8109 method_48963() {
        if (this.damageSources == null) {
            this.damageSources = new class_8109();
        }
        return this.damageSources;
    }

    public class_3695 method_16107() {
        return class_3695.field_16280;
    }

    @Override
    public int method_31605() {
        // Fixed at 384 blocks starting from y -64, where vanilla reads both values from the
        // dimension type.
        return 384;
    }

    @Override
    public int method_31607() {
        return -64;
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        class_2680 state = this.blockStates.get(pos);
        // Positions outside the height range give plain air here, not the void air vanilla
        // returns.
        return state != null ? state : this.isGround(pos) ? class_2246.field_10340.method_9564() : class_2246.field_10124.method_9564();
    }

    // Unset positions from the bottom of the world up to y 0 are stone, so the player (placed at y 1) and mobs stand on ground
    private boolean isGround(class_2338 pos) {
        return pos.method_10264() <= 0 && pos.method_10264() >= this.method_31607();
    }

    @Override
    public class_3610 method_8316(class_2338 pos) {
        return this.method_8320(pos).method_26227();
    }

    @Override
    public class_2586 method_8321(class_2338 pos) {
        class_2586 blockEntity = this.blockEntityMap.get(pos);
        return blockEntity != null && !blockEntity.method_11015() ? blockEntity : null;
    }

    public Map<class_2338, class_2586> blockEntities() {
        return Collections.unmodifiableMap(this.blockEntityMap);
    }

    // The client's copy takes the server's block states, as the chunk and block update packets bring them
    public void mirrorBlockStates(class_1937 from) {
        if (!this.blockStates.equals(from.blockStates)) {
            this.blockStates.clear();
            this.blockStates.putAll(from.blockStates);
            this.lightSources.clear();
            this.lightSources.putAll(from.lightSources);
        }
    }

    public void method_8438(class_2586 blockEntity) {
        blockEntity.method_31662(this);
        blockEntity.method_10996();
        class_2586 previous = this.blockEntityMap.put(blockEntity.method_11016(), blockEntity);
        if (previous != null && previous != blockEntity) {
            previous.method_11012();
        }
    }

    public void method_8544(class_2338 pos) {
        class_2586 blockEntity = this.blockEntityMap.remove(pos);
        if (blockEntity != null) {
            blockEntity.method_11012();
        }
    }

    /**
     * Builds a new chunk object on each call instead of returning a loaded chunk, so two calls
     * never give the same object.
     */
    public class_2818 method_8497(int chunkX, int chunkZ) {
        return new class_2818(this, chunkX, chunkZ);
    }

    public boolean method_8501(class_2338 pos, class_2680 state) {
        return this.method_8652(pos, state, 3);
    }

    @Override
    public boolean method_8652(class_2338 pos, class_2680 state, int flags, int maxUpdateDepth) {
        if (this.method_31606(pos)) {
            return false;
        }
        pos = pos.method_10062();
        class_2680 old = this.method_8320(pos);
        if (old == state) {
            return false;
        }
        if (state.method_26215() && !this.isGround(pos)) {
            this.blockStates.remove(pos);
        } else {
            this.blockStates.put(pos, state);
        }
        int luminance = state.method_26213();
        if (luminance > 0) {
            this.lightSources.put(pos, luminance);
        } else {
            this.lightSources.remove(pos);
        }
        if (!this.field_9236) {
            System.out.println("[block] " + pos.method_10263() + " " + pos.method_10264() + " " + pos.method_10260() + " " + class_7923.field_41175.method_10221(state.method_26204()) + changedProperties(state));
        }
        boolean moved = (flags & 64) != 0;
        if (!this.field_9236) {
            old.method_26204().method_9536(old, this, pos, state, moved);
        } else if (!old.method_27852(state.method_26204()) && old.method_31709()) {
            this.method_8544(pos);
        }
        // Unlike vanilla, the new block's added callback is never called, and no lighting or
        // listener updates follow. Flag 1 still notifies neighbors, and flag 16 still skips shape
        // updates.
        if (state.method_26204() instanceof class_2343 provider) {
            class_2586 blockEntity = this.method_8321(pos);
            if (blockEntity == null) {
                blockEntity = provider.method_10123(pos, state);
                if (blockEntity != null) {
                    this.method_8438(blockEntity);
                }
            } else {
                blockEntity.method_31664(state);
            }
        }
        if ((flags & 1) != 0) {
            this.method_8408(pos, old.method_26204());
        }
        if ((flags & 16) == 0 && maxUpdateDepth > 0) {
            this.updateNeighborStates(pos, state, flags & -34, maxUpdateDepth - 1);
        }
        return true;
    }

    // The properties that differ from the block's default state, as "[name=value,...]" (empty when none do)
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static String changedProperties(class_2680 state) {
        class_2680 defaults = state.method_26204().method_9564();
        StringBuilder changed = new StringBuilder();
        for (class_2769 property : state.method_28501()) {
            Comparable value = state.method_11654(property);
            if (!defaults.method_28498(property) || !value.equals(defaults.method_11654(property))) {
                changed.append(changed.length() == 0 ? "[" : ",").append(property.method_11899()).append('=').append(property.method_11901(value));
            }
        }
        return changed.length() == 0 ? "" : changed.append(']').toString();
    }

    private void updateNeighborStates(class_2338 pos, class_2680 state, int flags, int maxUpdateDepth) {
        for (class_2350 direction : UPDATE_ORDER) {
            class_2338 neighborPos = pos.method_10093(direction);
            class_2680 neighbor = this.method_8320(neighborPos);
            if (neighbor.method_26215()) {
                continue;
            }
            class_2680 updated = neighbor.method_26204().method_9559(neighbor, direction.method_10153(), state, this, neighborPos, pos);
            if (updated != neighbor && updated != null) {
                if (updated.method_26215()) {
                    this.method_30093(neighborPos, (flags & 32) == 0, null, maxUpdateDepth);
                } else {
                    this.method_8652(neighborPos, updated, flags & -33, maxUpdateDepth);
                }
            }
        }
    }

    public void method_8408(class_2338 pos, class_2248 sourceBlock) {
        // Neighbor updates run at once, by recursion. Past 512 nested levels any further updates
        // are dropped, where vanilla queues them in a neighbor updater.
        if (this.neighborUpdateDepth >= 512) {
            return;
        }
        this.neighborUpdateDepth++;
        try {
            for (class_2350 direction : UPDATE_ORDER) {
                class_2338 neighborPos = pos.method_10093(direction);
                class_2680 neighbor = this.method_8320(neighborPos);
                if (!neighbor.method_26215()) {
                    neighbor.method_26204().method_9612(neighbor, this, neighborPos, sourceBlock, pos, false);
                }
            }
        } finally {
            this.neighborUpdateDepth--;
        }
    }

    @Override
    public boolean method_8650(class_2338 pos, boolean move) {
        class_3610 fluid = this.method_8316(pos);
        return this.method_8652(pos, fluid.method_15759(), 3 | (move ? 64 : 0));
    }

    @Override
    public boolean method_30093(class_2338 pos, boolean drop, class_1297 breakingEntity, int maxUpdateDepth) {
        class_2680 state = this.method_8320(pos);
        if (state.method_26215()) {
            return false;
        }
        class_3610 fluid = this.method_8316(pos);
        if (drop) {
            class_2586 blockEntity = state.method_31709() ? this.method_8321(pos) : null;
            class_2248.method_9511(state, this, pos, blockEntity, breakingEntity, class_1799.field_8037);
        }
        return this.method_8652(pos, fluid.method_15759(), 3, maxUpdateDepth);
    }

    public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) {
    }

    public void method_8427(class_2338 pos, class_2248 block, int type, int data) {
        class_2680 state = this.method_8320(pos);
        if (state.method_27852(block)) {
            block.method_9592(state, this, pos, type, data);
        }
    }

    public void method_8455(class_2338 pos, class_2248 block) {
    }

    public void method_8517(int entityId, class_2338 pos, int progress) {
    }

    public void method_8525() {
    }

    @Override
    public boolean method_8649(class_1297 entity) {
        if (entity == null || this.entities.contains(entity)) {
            return false;
        }
        for (class_1297 other : this.entities) {
            if (other.method_5667().equals(entity.method_5667()) && !other.method_31481()) {
                return false;
            }
        }
        this.entities.add(entity);
        if (!this.field_9236) {
            System.out.println("[spawn] " + class_7923.field_41177.method_10221(entity.method_5864()) + " at " + position(entity) + " id " + entity.method_5628());
        }
        return true;
    }

    public List<class_1297> entities() {
        return Collections.unmodifiableList(this.entities);
    }

    public void removeRemovedEntities() {
        Iterator<class_1297> iterator = this.entities.iterator();
        while (iterator.hasNext()) {
            class_1297 entity = iterator.next();
            if (entity.method_31481()) {
                iterator.remove();
                if (!this.field_9236) {
                    System.out.println("[remove] " + class_7923.field_41177.method_10221(entity.method_5864()) + " at " + position(entity));
                }
            }
        }
    }

    private static String position(class_1297 entity) {
        return String.format(Locale.ROOT, "%.2f %.2f %.2f", entity.method_23317(), entity.method_23318(), entity.method_23321());
    }

    public class_1297 method_8469(int id) {
        for (class_1297 entity : this.entities) {
            if (entity.method_5628() == id && !entity.method_31481()) {
                return entity;
            }
        }
        return null;
    }

    @Override
    public List<class_1297> method_8333(class_1297 except, class_238 box, Predicate<? super class_1297> predicate) {
        List<class_1297> result = new ArrayList<>();
        for (class_1297 entity : new ArrayList<>(this.entities)) {
            if (entity != except && !entity.method_31481() && entity.method_5829().method_994(box) && predicate.test(entity)) {
                result.add(entity);
            }
        }
        return result;
    }

    @Override
    public <T extends class_1297> List<T> method_18023(class_5575<class_1297, T> filter, class_238 box, Predicate<? super T> predicate) {
        List<T> result = new ArrayList<>();
        for (class_1297 entity : new ArrayList<>(this.entities)) {
            T typed = filter.method_31796(entity);
            if (typed != null && !entity.method_31481() && entity.method_5829().method_994(box) && predicate.test(typed)) {
                result.add(typed);
            }
        }
        return result;
    }

    @Override
    public List<? extends class_1657> method_18456() {
        List<class_1657> players = new ArrayList<>();
        for (class_1297 entity : this.entities) {
            if (entity instanceof class_1657 player && !entity.method_31481()) {
                players.add(player);
            }
        }
        return players;
    }

    public class_1927 method_8437(class_1297 entity, double x, double y, double z, float power, class_1937.class_7867 sourceType) {
        return this.method_8537(entity, x, y, z, power, false, sourceType);
    }

    /**
     * The source type is ignored here, so no destruction mode is chosen.
     */
    public class_1927 method_8537(class_1297 entity, double x, double y, double z, float power, boolean createFire, class_1937.class_7867 sourceType) {
        class_1927 explosion = new class_1927(this, entity, x, y, z, power, createFire);
        explosion.method_8348();
        explosion.method_8350(true);
        return explosion;
    }

    @Override
    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        this.method_43128(except, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, sound, category, volume, pitch);
    }

    /**
     * Vanilla sends this sound to nearby players. Here it is only printed, and only on the server
     * side.
     */
    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
        if (!this.field_9236 && sound != null) {
            System.out.println("[sound] " + class_7923.field_41172.method_10221(sound));
        }
    }

    public void method_8465(class_1657 except, double x, double y, double z, class_6880<class_3414> sound, class_3419 category, float volume, float pitch, long seed) {
        this.method_43128(except, x, y, z, sound.comp_349(), category, volume, pitch);
    }

    public void method_8486(double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch, boolean useDistance) {
        if (this.field_9236 && sound != null) {
            System.out.println("[sound] " + class_7923.field_41172.method_10221(sound));
        }
    }

    @Override
    public void method_8406(class_2394 parameters, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
    }

    @Override
    public void method_8444(class_1657 player, int eventId, class_2338 pos, int data) {
    }

    @Override
    public void method_43276(class_5712 event, class_2338 pos, class_5712.class_7397 emitter) {
    }

    @Override
    public class_5819 method_8409() {
        return this.field_9229;
    }

    public long method_8510() {
        return this.time;
    }

    public long method_8532() {
        return this.timeOfDay;
    }

    @Override
    public long method_39224() {
        return this.tickOrder++;
    }

    public void method_8509(int lightningTicksLeft) {
        this.lightningTicksLeft = lightningTicksLeft;
    }

    public float method_30272() {
        return MOON_SIZES[(int) (this.timeOfDay / 24000L % 8L + 8L) % 8];
    }

    public float method_30274(float tickDelta) {
        double d = this.timeOfDay / 24000.0 - 0.25;
        d -= Math.floor(d);
        double e = 0.5 - Math.cos(d * Math.PI) / 2.0;
        return (float) (d * 2.0 + e) / 3.0F;
    }

    @Override
    public int method_8594() {
        // Ignores rain and thunder, which also darken the sky in vanilla.
        double e = 0.5 + 2.0 * Math.max(-0.25, Math.min(0.25, Math.cos(this.method_30274(1.0F) * (Math.PI * 2))));
        return (int) ((1.0 - e) * 11.0);
    }

    public boolean method_8530() {
        return this.method_8594() < 4;
    }

    @Override
    public int method_8314(class_1944 type, class_2338 pos) {
        // No light engine here. Sky light is 15 unless an opaque solid block set in the map lies
        // anywhere above. Block light is the brightest source's luminance minus its Manhattan
        // distance, and it passes through walls: a source of 14 three blocks away gives 11.
        if (type == class_1944.field_9284) {
            for (int y = pos.method_10264() + 1; y < this.method_31600(); y++) {
                class_2680 above = this.blockStates.get(new class_2338(pos.method_10263(), y, pos.method_10260()));
                if (above != null && above.method_26225() && above.method_51367()) {
                    return 0;
                }
            }
            return 15;
        }
        int light = 0;
        for (Map.Entry<class_2338, Integer> source : this.lightSources.entrySet()) {
            class_2338 at = source.getKey();
            int distance = Math.abs(at.method_10263() - pos.method_10263()) + Math.abs(at.method_10264() - pos.method_10264()) + Math.abs(at.method_10260() - pos.method_10260());
            light = Math.max(light, source.getValue() - distance);
        }
        return light;
    }

    @Override
    public class_1266 method_8404(class_2338 pos) {
        // Always gives normal difficulty (2) with no inhabited time, whatever the world's
        // settings.
        return new class_1266(2, this.timeOfDay, 0L, this.method_30272());
    }

    @Override
    public class_6756<class_2248> method_8397() {
        return this.blockTicks;
    }

    @Override
    public void method_39279(class_2338 pos, class_2248 block, int delay) {
        this.blockTicks.schedule(pos.method_10062(), block, this.time + delay, this.tickOrder++);
    }

    @Override
    public void method_39281(class_2338 pos, class_3611 fluid, int delay) {
        this.fluidTicks.schedule(pos.method_10062(), fluid, this.time + delay, this.tickOrder++);
    }

    public void tickWorld() {
        this.time++;
        this.timeOfDay++;
        if (this.lightningTicksLeft > 0) {
            this.lightningTicksLeft--;
        }
        this.tickScheduledTicks();
        this.tickEntities();
        this.method_18471();
    }

    public void tickScheduledTicks() {
        // Due fluid ticks are taken off the queue and thrown away, never run. Due block ticks run
        // only on a server world, and only if the block is still at that position.
        this.fluidTicks.takeDue(this.time);
        for (TickQueue.Entry<class_2248> tick : this.blockTicks.takeDue(this.time)) {
            class_2680 state = this.method_8320(tick.pos);
            if (state.method_27852(tick.type) && this instanceof class_3218 serverWorld) {
                tick.type.method_9588(state, serverWorld, tick.pos, this.field_9229);
            }
        }
    }

    public void tickEntities() {
        for (class_1297 entity : new ArrayList<>(this.entities)) {
            if (!entity.method_31481() && !entity.method_5765()) {
                entity.method_5773();
                this.tickPassengers(entity);
            }
        }
        this.removeRemovedEntities();
    }

    // As vanilla: a riding entity is ticked by its vehicle (tickRiding), which then places it on the vehicle
    private void tickPassengers(class_1297 vehicle) {
        for (class_1297 passenger : new ArrayList<>(vehicle.method_5685())) {
            if (!passenger.method_31481() && passenger.method_5854() == vehicle) {
                passenger.method_5842();
                this.tickPassengers(passenger);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public void method_18471() {
        for (class_2586 blockEntity : new ArrayList<>(this.blockEntityMap.values())) {
            if (blockEntity.method_11015()) {
                continue;
            }
            class_2338 pos = blockEntity.method_11016();
            class_2680 state = this.method_8320(pos);
            if (state.method_26204() instanceof class_2343 provider) {
                class_5558<class_2586> ticker = provider.method_31645(this, state, (class_2591<class_2586>) blockEntity.method_11017());
                if (ticker != null) {
                    ticker.method_31703(this, pos, state, blockEntity);
                }
            }
        }
    }

    @Override
    public void close() {
    }

    private static final class TickQueue<T> implements class_6756<T> {
        private final List<Entry<T>> ticks = new ArrayList<>();

        void schedule(class_2338 pos, T type, long triggerTime, long order) {
            if (!this.method_8674(pos, type)) {
                this.ticks.add(new Entry<>(pos, type, triggerTime, order));
            }
        }

        @Override
        public boolean method_8674(class_2338 pos, T type) {
            for (Entry<T> tick : this.ticks) {
                if (tick.type == type && tick.pos.equals(pos)) {
                    return true;
                }
            }
            return false;
        }

        List<Entry<T>> takeDue(long time) {
            List<Entry<T>> due = new ArrayList<>();
            Iterator<Entry<T>> iterator = this.ticks.iterator();
            while (iterator.hasNext()) {
                Entry<T> tick = iterator.next();
                if (tick.triggerTime <= time) {
                    due.add(tick);
                    iterator.remove();
                }
            }
            // Sorted by trigger time, then by scheduling order. Vanilla's tick priority is not
            // kept.
            due.sort(Comparator.<Entry<T>>comparingLong(tick -> tick.triggerTime).thenComparingLong(tick -> tick.order));
            return due;
        }

        static final class Entry<T> {
            final class_2338 pos;
            final T type;
            final long triggerTime;
            final long order;

            Entry(class_2338 pos, T type, long triggerTime, long order) {
                this.pos = pos;
                this.type = type;
                this.triggerTime = triggerTime;
                this.order = order;
            }
        }
    }

    public enum class_7867 {
        field_40888,
        field_40889,
        field_40890,
        field_40891;
    }
}
