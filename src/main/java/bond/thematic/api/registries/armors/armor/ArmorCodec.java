package bond.thematic.api.registries.armors.armor;

import bond.thematic.api.ability.AbilityCodec;
import bond.thematic.api.registries.armors.stat.Stat;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Collections;
import java.util.List;
import java.util.Optional;

import net.minecraft.class_1799;
import net.minecraft.class_2960;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Represents the data of a suit.
 * Can contain a parent reference for inheritance.
 */
public record ArmorCodec(
        @NotNull List<AbilityCodec> abilities,
        @NotNull List<Stat.StatCaps> stats,
        @NotNull List<String> fighting_types,
        @NotNull List<AttributeCodec> attributes,
        int tier,
        @NotNull class_2960 recipe,
        @NotNull List<class_1799> guns,
        boolean isWip,
        @NotNull ArmorFlight flightType,
        @NotNull CraftingCodec crafting,
        @Nullable class_2960 parent,
        boolean template
) {
    // Default values used when a field is absent
    private static final class_2960 DEFAULT_INVALID_RECIPE = new class_2960("thematic", "invalid");
    /**
     * These defaults double as "unset" markers in mergeWithParent, so a child that explicitly sets
     * a value equal to its default (tier 1, wip true, NO_HANDS) still takes the parent's value.
     */
    private static final int DEFAULT_TIER = 1;
    private static final boolean DEFAULT_WIP = true;
    private static final ArmorFlight DEFAULT_FLIGHT_TYPE = ArmorFlight.NO_HANDS;
    /**
     * mergeWithParent compares crafting to this instance with equals, so a child's crafting block
     * that decodes equal to it inherits the parent's crafting.
     */
    private static final CraftingCodec DEFAULT_CRAFTING = new CraftingCodec(null, Optional.empty(), Optional.empty(), null, false);
    private static final boolean DEFAULT_TEMPLATE = false;

    /**
     * Field order here must match the parameter order of createFromOptional. The JSON key is
     * "fighting_type" (singular), and a missing "parent" decodes to an empty Optional.
     */
    public static final Codec<ArmorCodec> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.list(AbilityCodec.CODEC).optionalFieldOf("abilities", Collections.emptyList()).forGetter(ArmorCodec::abilities),
            Codec.list(Stat.StatCaps.CODEC).optionalFieldOf("stats", Collections.emptyList()).forGetter(ArmorCodec::stats),
            Codec.list(Codec.STRING).optionalFieldOf("fighting_type", Collections.emptyList()).forGetter(ArmorCodec::fighting_types),
            Codec.list(AttributeCodec.CODEC).optionalFieldOf("attributes", Collections.emptyList()).forGetter(ArmorCodec::attributes),
            Codec.INT.optionalFieldOf("tier", DEFAULT_TIER).forGetter(ArmorCodec::tier),
            class_2960.field_25139.optionalFieldOf("suit-recipe", DEFAULT_INVALID_RECIPE).forGetter(ArmorCodec::recipe),
            Codec.list(class_1799.field_24671).optionalFieldOf("guns", Collections.emptyList()).forGetter(ArmorCodec::guns),
            Codec.BOOL.optionalFieldOf("wip", DEFAULT_WIP).forGetter(ArmorCodec::isWip),
            ArmorFlight.CODEC.optionalFieldOf("flight_type", DEFAULT_FLIGHT_TYPE).forGetter(ArmorCodec::flightType),
            CraftingCodec.CODEC.optionalFieldOf("crafting", DEFAULT_CRAFTING).forGetter(ArmorCodec::crafting),
            class_2960.field_25139.optionalFieldOf("parent").forGetter(armor -> Optional.ofNullable(armor.parent())),
            Codec.BOOL.optionalFieldOf("template", DEFAULT_TEMPLATE).forGetter(ArmorCodec::template)
    ).apply(instance, ArmorCodec::createFromOptional));

    /**
     * Compact constructor with defensive copies and null checks.
     */
    public ArmorCodec {
        // List.copyOf makes each list unmodifiable and throws NullPointerException on a null
        // element. A null list becomes empty, which mergeWithParent reads as "inherit". Tier and
        // the boolean flags are not checked or bounded.
        abilities = abilities != null ? List.copyOf(abilities) : Collections.emptyList();
        stats = stats != null ? List.copyOf(stats) : Collections.emptyList();
        fighting_types = fighting_types != null ? List.copyOf(fighting_types) : Collections.emptyList();
        attributes = attributes != null ? List.copyOf(attributes) : Collections.emptyList();
        // A null recipe becomes the invalid sentinel so that merging treats it as unset rather
        // than failing on equals.
        recipe = recipe != null ? recipe : DEFAULT_INVALID_RECIPE;
        guns = guns != null ? List.copyOf(guns) : Collections.emptyList();
        flightType = flightType != null ? flightType : DEFAULT_FLIGHT_TYPE;
        crafting = crafting != null ? crafting : DEFAULT_CRAFTING;
    }

    /**
     * Helper method to create ArmorCodec from optional parameters.
     */
    private static ArmorCodec createFromOptional(
            @NotNull List<AbilityCodec> abilities,
            @NotNull List<Stat.StatCaps> stats,
            @NotNull List<String> fighting_types,
            @NotNull List<AttributeCodec> attributes,
            int tier,
            @NotNull class_2960 recipe,
            @NotNull List<class_1799> guns,
            boolean isWip,
            @NotNull ArmorFlight flightType,
            @NotNull CraftingCodec crafting,
            @NotNull Optional<class_2960> parent,
            boolean template
    ) {
        // An empty Optional becomes a null parent, which is what hasParent tests.
        return new ArmorCodec(
                abilities, stats, fighting_types, attributes, tier,
                recipe, guns, isWip, flightType, crafting,
                parent.orElse(null), template
        );
    }

    /**
     * Merges this armor with a parent armor.
     * Child values override parent values (sparse inheritance).
     *
     * @param parent The parent armor to inherit from
     * @return A new ArmorCodec with merged values
     */
    public ArmorCodec mergeWithParent(@NotNull ArmorCodec parent) {
        // Merge lists: child overrides parent if non-empty
        List<AbilityCodec> mergedAbilities = abilities.isEmpty() ? parent.abilities : abilities;
        // An empty child list takes the parent's list whole; lists are never concatenated. For
        // example, a child with no stats but two abilities gets its own two abilities and all of
        // the parent's stats. A child cannot override a parent's non-empty list with an empty one.
        List<Stat.StatCaps> mergedStats = stats.isEmpty() ? parent.stats : stats;
        List<String> mergedFightingTypes = fighting_types.isEmpty() ? parent.fighting_types : fighting_types;
        List<AttributeCodec> mergedAttributes = attributes.isEmpty() ? parent.attributes : attributes;
        List<class_1799> mergedGuns = guns.isEmpty() ? parent.guns : guns;

        // Merge primitives: child overrides parent if it differs from the default
        int mergedTier = (tier != DEFAULT_TIER) ? tier : parent.tier;
        // Recipe and crafting are compared with equals because they are objects. Tier, wip and
        // flight type are compared directly.
        class_2960 mergedRecipe = !recipe.equals(DEFAULT_INVALID_RECIPE) ? recipe : parent.recipe;
        boolean mergedWip = isWip != DEFAULT_WIP ? isWip : parent.isWip;

        // Merge enums and objects
        ArmorFlight mergedFlightType = flightType != DEFAULT_FLIGHT_TYPE ? flightType : parent.flightType;
        // The template flag is never inherited. The result's parent is null, so each call resolves
        // only one level. In a chain, the parent must be merged with its own parent first.
        CraftingCodec mergedCrafting = !crafting.equals(DEFAULT_CRAFTING) ? crafting : parent.crafting;

        // Template flag is always kept from child
        boolean mergedTemplate = template;

        // Parent is no longer needed after merge, set to null
        return new ArmorCodec(
                mergedAbilities, mergedStats, mergedFightingTypes, mergedAttributes,
                mergedTier, mergedRecipe, mergedGuns, mergedWip,
                mergedFlightType, mergedCrafting, null, mergedTemplate
        );
    }

    /**
     * Checks if this armor has a parent reference.
     *
     * @return true if parent is present, false otherwise
     */
    public boolean hasParent() {
        // This is false for any result of mergeWithParent.
        return parent != null;
    }

    @Override
    public String toString() {
        return "ArmorCodec{" +
                "abilities=" + abilities +
                ", stats=" + stats +
                ", fighting_types=" + fighting_types +
                ", attributes=" + attributes +
                ", recipe=" + recipe +
                ", tier=" + tier +
                ", guns=" + guns +
                ", isWip=" + isWip +
                ", flightType=" + flightType +
                ", crafting=" + crafting +
                ", parent=" + parent +
                ", template=" + template +
                '}';
    }

    /**
     * Enum representing different flight types for armor suits.
     */
    public enum ArmorFlight {
        ONE_HAND_LEFT,
        ONE_HAND_RIGHT,
        BOTH_HANDS,
        NO_HANDS,
        JETPACK,
        WINGED;

        public static final Codec<ArmorFlight> CODEC = Codec.STRING.xmap(
                s -> {
                    try {
                        // Decoding ignores case, so "jetpack" and "JETPACK" both match. Encoding
                        // writes the upper-case name.
                        return ArmorFlight.valueOf(s.toUpperCase());
                    } catch (IllegalArgumentException e) {
                        // An unknown string silently decodes to NO_HANDS instead of failing.
                        // Because NO_HANDS is the default, such a child then inherits the parent's
                        // flight type.
                        return NO_HANDS;
                    }
                },
                e -> e.name()
        );

        @Override
        public String toString() {
            // The lower-case form is for display only; the codec uses name().
            return name().toLowerCase();
        }
    }

    /**
     * Gets the list of abilities for this armor.
     *
     * @return the abilities list
     */
    @NotNull
    public List<AbilityCodec> abilities() {
        return abilities;
    }

    /**
     * Gets the list of stats for this armor.
     *
     * @return the stats list
     */
    @NotNull
    public List<Stat.StatCaps> stats() {
        return stats;
    }

    /**
     * Gets the list of fighting types for this armor.
     *
     * @return the fighting types list
     */
    @NotNull
    public List<String> fighting_types() {
        return fighting_types;
    }

    /**
     * Gets the list of attributes for this armor.
     *
     * @return the attributes list
     */
    @NotNull
    public List<AttributeCodec> attributes() {
        return attributes;
    }

    /**
     * Gets the recipe identifier for this armor.
     *
     * @return the recipe identifier
     */
    @NotNull
    public class_2960 recipe() {
        return recipe;
    }

    /**
     * Gets the list of guns associated with this armor.
     *
     * @return the guns list
     */
    @NotNull
    public List<class_1799> guns() {
        return guns;
    }

    /**
     * Gets the flight type for this armor.
     *
     * @return the flight type
     */
    @NotNull
    public ArmorFlight flightType() {
        return flightType;
    }

    /**
     * Gets the crafting codec for this armor.
     *
     * @return the crafting codec
     */
    @NotNull
    public CraftingCodec crafting() {
        return crafting;
    }

    /**
     * Gets the parent reference for this armor.
     *
     * @return the parent identifier, or null if no parent
     */
    @Nullable
    public class_2960 parent() {
        return parent;
    }
}
