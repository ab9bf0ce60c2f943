/*
 * Holds per-ability settings read from data: a name, level, visibility, color, stun flag and
 * amplifier; optional animation, particle and sound values; an entity type; stat bonuses; and two
 * construct sets. The codec is split into two map codecs, LOOKS and EXTRAS, whose fields sit side
 * by side in the same object. When encoding, CODEC rebuilds both halves from an instance. When
 * decoding, it joins them into one constructor call. Registry-backed fields are written as ids and
 * checked against their registry on decode. Defaults come from the no-argument constructor through
 * EMPTY, and isEmpty compares against those same defaults.
 */
package bond.thematic.api.ability;

import bond.thematic.api.registries.armors.stat.Stat;
import bond.thematic.api.registries.armors.stat.StatRegistry;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.class_1299;
import net.minecraft.class_2378;
import net.minecraft.class_2400;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

import org.jetbrains.annotations.Nullable;

public class AbilityOptions {
    /**
     * Shared default instance. The optional-field defaults and isEmpty read from it, so both stay
     * in line with the no-argument constructor.
     */
    private static final AbilityOptions EMPTY = new AbilityOptions();

    /**
     * A set is encoded as a list. On decode, duplicates in the list collapse and element order is
     * not kept.
     */
    private static final Codec<Set<String>> STRING_SET = Codec.STRING.listOf().xmap(HashSet::new, ArrayList::new);

    /**
     * Stat ids that StatRegistry.getStat does not resolve are dropped on decode. A mistyped stat
     * id therefore loses only that entry instead of failing the whole options object.
     */
    private static final Codec<HashMap<Stat, Integer>> STATS = Codec.unboundedMap(class_2960.field_25139, Codec.INT).xmap(map -> {
        HashMap<Stat, Integer> stats = new HashMap<>();
        map.forEach((id, value) -> {
            Stat stat = StatRegistry.getStat(id);
            if (stat != null) stats.put(stat, value);
        });
        return stats;
    }, stats -> {
        Map<class_2960, Integer> map = new HashMap<>();
        // Encoding writes each stat under its identifier().
        stats.forEach((stat, value) -> map.put(stat.identifier(), value));
        return map;
    });

    /**
     * The level, is_visible, color, ignore_stun and amplifier defaults are read from EMPTY.
     * particle_type must name a class_2400; a registered entry of any other type decodes to the
     * error "Particle type has parameters".
     */
    private static final MapCodec<Looks> LOOKS = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Codec.STRING.optionalFieldOf("name").forGetter(Looks::name),
            Codec.INT.optionalFieldOf("level", EMPTY.level).forGetter(Looks::level),
            Codec.BOOL.optionalFieldOf("is_visible", EMPTY.isVisible).forGetter(Looks::isVisible),
            Codec.INT.optionalFieldOf("color", EMPTY.color).forGetter(Looks::color),
            Codec.BOOL.optionalFieldOf("ignore_stun", EMPTY.ignoreStun).forGetter(Looks::ignoreStun),
            Codec.INT.optionalFieldOf("amplifier", EMPTY.amplifier).forGetter(Looks::amplifier),
            Codec.STRING.optionalFieldOf("animation").forGetter(Looks::animation),
            registryCodec(class_7923.field_41180).flatXmap(
                    type -> type instanceof class_2400 particle ? DataResult.success(particle) : DataResult.<class_2400>error(() -> "Particle type has parameters"),
                    particle -> DataResult.success(particle)).optionalFieldOf("particle_type").forGetter(Looks::particleType)
    ).apply(instance, Looks::new));

    /**
     * The entity defaults to EMPTY.entity. The stat map and both construct sets default to empty
     * collections. Sound and entity ids go through registryCodec, so they must name registered
     * entries.
     */
    private static final MapCodec<Extras> EXTRAS = RecordCodecBuilder.mapCodec(instance -> instance.group(
            registryCodec(class_7923.field_41172).optionalFieldOf("sound").forGetter(Extras::sound),
            Codec.INT.optionalFieldOf("sound_offset").forGetter(Extras::soundOffset),
            Codec.FLOAT.optionalFieldOf("volume").forGetter(Extras::volume),
            Codec.FLOAT.optionalFieldOf("pitch").forGetter(Extras::pitch),
            registryCodec(class_7923.field_41177).optionalFieldOf("entity", EMPTY.entity).forGetter(Extras::entity),
            STATS.optionalFieldOf("applied_stats", new HashMap<>()).forGetter(Extras::appliedStats),
            STRING_SET.optionalFieldOf("available_constructs", new HashSet<>()).forGetter(Extras::availableConstructs),
            STRING_SET.optionalFieldOf("excluded_constructs", new HashSet<>()).forGetter(Extras::excludedConstructs)
    ).apply(instance, Extras::new));

    /**
     * Encoding wraps name back into an Optional because it is the only Looks value held as a
     * nullable field. Decoding unwraps it again with orElse(null).
     */
    public static final Codec<AbilityOptions> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            LOOKS.forGetter(options -> new Looks(Optional.ofNullable(options.name), options.level, options.isVisible, options.color,
                    options.ignoreStun, options.amplifier, options.animation, options.particleType)),
            EXTRAS.forGetter(options -> new Extras(options.sound, options.soundOffset, options.volume, options.pitch,
                    options.entity, options.appliedStats, options.availableConstructs, options.excludedConstructs))
    ).apply(instance, (looks, extras) -> new AbilityOptions(looks.name.orElse(null), looks.level, looks.isVisible, looks.color,
            looks.ignoreStun, looks.amplifier, looks.animation, looks.particleType, extras.sound, extras.soundOffset, extras.volume,
            extras.pitch, extras.entity, extras.appliedStats, extras.availableConstructs, extras.excludedConstructs)));

    @Nullable
    private final String name;
    private final int level;
    private final boolean isVisible;
    private final int color;
    private final boolean ignoreStun;
    private final int amplifier;
    private final Optional<String> animation;
    private final Optional<class_2400> particleType;
    private final Optional<class_3414> sound;
    private final Optional<Integer> soundOffset;
    private final Optional<Float> volume;
    private final Optional<Float> pitch;
    /**
     * The only non-final field; it is replaced through setEntity.
     */
    private class_1299<?> entity;
    private final HashMap<Stat, Integer> appliedStats;
    private final Set<String> availableConstructs;
    private final Set<String> excludedConstructs;

    public AbilityOptions() {
        // Defaults: no name, level 1, visible, color 0xFFFFFF, stun not ignored, amplifier 0,
        // every Optional empty, entity class_1299.field_6093, and an empty stat map and empty
        // construct sets.
        this(null, 1, true, 0xFFFFFF, false, 0, Optional.empty(), Optional.empty(), Optional.empty(), Optional.empty(),
                Optional.empty(), Optional.empty(), class_1299.field_6093, new HashMap<>(), new HashSet<>(), new HashSet<>());
    }

    private AbilityOptions(@Nullable String name, int level, boolean isVisible, int color, boolean ignoreStun, int amplifier,
                           Optional<String> animation, Optional<class_2400> particleType, Optional<class_3414> sound,
                           Optional<Integer> soundOffset, Optional<Float> volume, Optional<Float> pitch, class_1299<?> entity,
                           HashMap<Stat, Integer> appliedStats, Set<String> availableConstructs, Set<String> excludedConstructs) {
        this.name = name;
        this.level = level;
        this.isVisible = isVisible;
        this.color = color;
        this.ignoreStun = ignoreStun;
        this.amplifier = amplifier;
        this.animation = animation;
        this.particleType = particleType;
        this.sound = sound;
        this.soundOffset = soundOffset;
        this.volume = volume;
        this.pitch = pitch;
        this.entity = entity;
        this.appliedStats = appliedStats;
        this.availableConstructs = availableConstructs;
        this.excludedConstructs = excludedConstructs;
    }

    @Nullable
    public String name() {
        return this.name;
    }

    public int level() {
        return this.level;
    }

    public boolean isVisible() {
        return this.isVisible;
    }

    public int color() {
        return this.color;
    }

    public boolean ignoreStun() {
        return this.ignoreStun;
    }

    public int amplifier() {
        return this.amplifier;
    }

    public Optional<String> animation() {
        return this.animation;
    }

    public Optional<class_2400> particleType() {
        return this.particleType;
    }

    public Optional<class_3414> sound() {
        return this.sound;
    }

    public Optional<Integer> soundOffset() {
        return this.soundOffset;
    }

    public Optional<Float> volume() {
        return this.volume;
    }

    public Optional<Float> pitch() {
        return this.pitch;
    }

    public class_1299<?> entity() {
        return this.entity;
    }

    public void setEntity(class_1299<?> entity) {
        this.entity = entity;
    }

    /**
     * Returns the field itself, so changes a caller makes to the map show up in these options.
     */
    public HashMap<Stat, Integer> appliedStats() {
        return this.appliedStats;
    }

    public Set<String> availableConstructs() {
        return this.availableConstructs;
    }

    public Set<String> excludedConstructs() {
        return this.excludedConstructs;
    }

    public boolean isEmpty() {
        // True only when every field equals its EMPTY default. entity is compared by reference,
        // and the map and sets count as default only when they have no elements.
        return this.name == null && this.level == EMPTY.level && this.isVisible == EMPTY.isVisible && this.color == EMPTY.color
                && this.ignoreStun == EMPTY.ignoreStun && this.amplifier == EMPTY.amplifier && this.animation.isEmpty()
                && this.particleType.isEmpty() && this.sound.isEmpty() && this.soundOffset.isEmpty() && this.volume.isEmpty()
                && this.pitch.isEmpty() && this.entity == EMPTY.entity && this.appliedStats.isEmpty()
                && this.availableConstructs.isEmpty() && this.excludedConstructs.isEmpty();
    }

    /**
     * Builds a codec that stores a registry value as its id. Decoding looks the id up with
     * method_17966 and fails with "Unknown registry entry" when nothing is found. Encoding writes
     * method_10221 of the value.
     */
    private static <T> Codec<T> registryCodec(class_2378<T> registry) {
        return class_2960.field_25139.flatXmap(
                id -> registry.method_17966(id).map(DataResult::success).orElseGet(() -> DataResult.error(() -> "Unknown registry entry " + id)),
                value -> DataResult.success(registry.method_10221(value)));
    }

    /**
     * Looks and Extras only carry the two halves of the fields between the codec and the
     * constructor.
     */
    private record Looks(Optional<String> name, int level, boolean isVisible, int color, boolean ignoreStun, int amplifier,
                         Optional<String> animation, Optional<class_2400> particleType) {
    }

    private record Extras(Optional<class_3414> sound, Optional<Integer> soundOffset, Optional<Float> volume, Optional<Float> pitch,
                          class_1299<?> entity, HashMap<Stat, Integer> appliedStats, Set<String> availableConstructs, Set<String> excludedConstructs) {
    }
}
