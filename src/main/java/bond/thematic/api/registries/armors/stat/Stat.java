/*
 * Describes one armor stat whose lower and upper bounds are exposed as two double gamerules,
 * thematic.<path>.min and thematic.<path>.max, registered in the constructor along with the stat
 * itself in StatRegistry. Changing either gamerule sends an S2CStatGamerulePacket with the stat
 * identifier, the new value and a min/max flag to every player in the server's player list.
 * getModifier asks the ThematicModifier for a tier value using the public minimum and maximum
 * fields. StatCaps is a separate record of an identifier and integer bounds that round-trips
 * through a Codec or NBT.
 */
package bond.thematic.api.registries.armors.stat;

import bond.thematic.api.network.ThematicNetwork;
import bond.thematic.api.network.packet.S2CStatGamerulePacket;
import bond.thematic.api.registries.armors.attribute.ThematicModifier;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Objects;
import java.util.UUID;

import net.fabricmc.fabric.api.gamerule.v1.GameRuleFactory;
import net.fabricmc.fabric.api.gamerule.v1.GameRuleRegistry;
import net.fabricmc.fabric.api.gamerule.v1.rule.DoubleRule;
import net.minecraft.class_1928;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

/**
 * A stat.
 * Gamerule modifiable.
 */
public final class Stat {
    private final class_2960 identifier;
    private final UUID uuid;
    private final ThematicModifier value;
    private final class_1928.class_4313<DoubleRule> minRule;
    private final class_1928.class_4313<DoubleRule> maxRule;
    /**
     * Bounds passed to getModifier; they start at 0.0, and the constructor's minimum and maximum
     * arguments set only the gamerule defaults, not these fields.
     */
    public double minimum = 0.0;
    public double maximum = 0.0;

    /**
     * Constructs a new stat.
     *
     * @param identifier the stat's identifier
     * @param uuid       {@link UUID}
     * @param value      {@link ThematicModifier}
     * @param minimum    default of the lower bound gamerule
     * @param maximum    default of the upper bound gamerule
     */
    public Stat(class_2960 identifier, UUID uuid, ThematicModifier value, double minimum, double maximum) {
        this.identifier = identifier;
        this.uuid = uuid;
        this.value = value;

        // Only the path goes into the rule names, so thematic:base_generic_attack yields
        // thematic.base_generic_attack.min and .max.
        String statName = identifier.method_12832();

        this.minRule = GameRuleRegistry.register("thematic." + statName + ".min", class_1928.class_5198.field_24094, GameRuleFactory.createDoubleRule(minimum, (server, rule) -> {
            double ruleValue = rule.get();
            // Change callback: broadcasts the new value to each player in the list, with true
            // marking the lower bound.
            for (class_3222 serverPlayerEntity : server.method_3760().method_14571())
                ThematicNetwork.THEMATIC_NETWORK.serverHandle(serverPlayerEntity)
                        .send(new S2CStatGamerulePacket(identifier.toString(), ruleValue, true));
        }));
        this.maxRule = GameRuleRegistry.register("thematic." + statName + ".max", class_1928.class_5198.field_24094, GameRuleFactory.createDoubleRule(maximum, (server, rule) -> {
            double ruleValue = rule.get();
            // Same broadcast for the upper bound, flagged false.
            for (class_3222 serverPlayerEntity : server.method_3760().method_14571())
                ThematicNetwork.THEMATIC_NETWORK.serverHandle(serverPlayerEntity)
                        .send(new S2CStatGamerulePacket(identifier.toString(), ruleValue, false));
        }));
        // Registration happens last, after both gamerules exist.
        StatRegistry.addStat(identifier, this);
    }

    /**
     * Getter for value.
     *
     * @return {@link ThematicModifier}
     */
    public ThematicModifier value() {
        return value;
    }

    /**
     * Getter for the stat's name.
     *
     * @return {@link String}
     */
    public String getName() {
        // The name comes from the modifier's attribute, not from the identifier.
        return this.value.getEntityAttribute().method_26830();
    }

    /**
     * Getter for identifier.
     *
     * @return {@link class_2960}
     */
    public class_2960 identifier() {
        return identifier;
    }

    /**
     * Gets the base modifier of the stat.
     *
     * @param tier the tier to take modifier from.
     * @return modifier.
     */
    public double getModifier(int tier) {
        return value.getModifier(tier, minimum, maximum);
    }

    /**
     * Getter for minRule.
     *
     * @return {@link class_1928.class_4313}
     */
    public class_1928.class_4313<DoubleRule> getMinRule() {
        return minRule;
    }

    /**
     * Getter for maxRule.
     *
     * @return {@link class_1928.class_4313}
     */
    public class_1928.class_4313<DoubleRule> getMaxRule() {
        return maxRule;
    }

    /**
     * The stat's uuid.
     */
    public UUID getUUID() {
        return uuid;
    }

    /**
     * Serializable caps of a stat.
     */
    public static final class StatCaps {
        /**
         * Codec and NBT use the same three keys, identifier, minimum and maximum, with both bounds
         * stored as ints.
         */
        public static final Codec<Stat.StatCaps> CODEC = RecordCodecBuilder.create(instance ->
                instance.group(
                                Codec.STRING.fieldOf("identifier").forGetter(statCaps -> statCaps.identifier),
                                Codec.INT.fieldOf("minimum").forGetter(statCaps -> statCaps.minimum),
                                Codec.INT.fieldOf("maximum").forGetter(statCaps -> statCaps.maximum)
                        )
                        .apply(instance, (identifierValue, minimumValue, maximumValue) -> new StatCaps(identifierValue, minimumValue, maximumValue))
        );
        private String identifier;
        private int minimum;
        private int maximum;

        public StatCaps(String identifier, int minimum, int maximum) {
            this.identifier = identifier;
            this.minimum = minimum;
            this.maximum = maximum;
        }

        /**
         * Leaves identifier null and both bounds 0 until readNbt fills them.
         */
        public StatCaps() {

        }

        /**
         * Overwrites all three fields from the compound.
         */
        public void readNbt(class_2487 nbt) {
            this.identifier = nbt.method_10558("identifier");
            this.minimum = nbt.method_10550("minimum");
            this.maximum = nbt.method_10550("maximum");
        }

        public class_2487 writeNbt(class_2487 nbt) {
            nbt.method_10582("identifier", identifier);
            nbt.method_10569("minimum", minimum);
            nbt.method_10569("maximum", maximum);

            return nbt;
        }

        public String identifier() {
            return identifier;
        }

        public int minimum() {
            return minimum;
        }

        public int maximum() {
            return maximum;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) return true;
            if (obj == null || obj.getClass() != this.getClass()) return false;
            var that = (StatCaps) obj;
            // equals and hashCode both use all three fields, so equal caps produce equal hashes.
            return Objects.equals(this.identifier, that.identifier) &&
                    this.minimum == that.minimum &&
                    this.maximum == that.maximum;
        }

        @Override
        public int hashCode() {
            return Objects.hash(identifier, minimum, maximum);
        }

        @Override
        public String toString() {
            return "StatCaps[" +
                    "identifier=" + identifier + ", " +
                    "minimum=" + minimum + ", " +
                    "maximum=" + maximum + ']';
        }
    }
}
