// Stand-in for plasmid's PlayerConfig: how many players a game needs and takes.
package xyz.nucleoid.plasmid.game.common.config;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public record PlayerConfig(int minPlayers, int maxPlayers, int thresholdPlayers) {
    public static final Codec<PlayerConfig> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.INT.fieldOf("min").forGetter(PlayerConfig::minPlayers),
            Codec.INT.optionalFieldOf("max", 100).forGetter(PlayerConfig::maxPlayers),
            Codec.INT.optionalFieldOf("threshold", 0).forGetter(PlayerConfig::thresholdPlayers)
    ).apply(instance, PlayerConfig::new));

    public PlayerConfig(int minPlayers, int maxPlayers) {
        this(minPlayers, maxPlayers, minPlayers);
    }
}
