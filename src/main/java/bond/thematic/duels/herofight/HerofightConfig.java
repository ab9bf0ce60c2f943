/*
 * Holds one game's settings and decodes them with a Codec: player settings, the map config, round
 * timing, the win count and the FightSets offered for voting.
 */
package bond.thematic.duels.herofight;

import bond.thematic.duels.herofight.map.HerofightMapConfig;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import xyz.nucleoid.plasmid.game.common.config.PlayerConfig;

public record HerofightConfig(PlayerConfig players, HerofightMapConfig map,
        int roundTimeSeconds, int overtimeSeconds, int roundsToWin,
        List<FightSet> fightSets) {
    /**
     * round_time_seconds, overtime_seconds and rounds_to_win fall back to 40, 10 and 6 when
     * absent, while players, map and fight_sets are required; fight_sets may still be an empty
     * list, which leaves no options to vote on.
     */
    public static final Codec<HerofightConfig> CODEC = RecordCodecBuilder.create(instance -> instance.group(
        PlayerConfig.CODEC.fieldOf("players").forGetter(HerofightConfig::players),
        HerofightMapConfig.CODEC.fieldOf("map").forGetter(HerofightConfig::map),
        Codec.INT.fieldOf("round_time_seconds").orElse(40).forGetter(HerofightConfig::roundTimeSeconds),
        Codec.INT.fieldOf("overtime_seconds").orElse(10).forGetter(HerofightConfig::overtimeSeconds),
        Codec.INT.fieldOf("rounds_to_win").orElse(6).forGetter(HerofightConfig::roundsToWin),
        FightSet.CODEC.listOf().fieldOf("fight_sets").forGetter(HerofightConfig::fightSets)
    ).apply(instance, HerofightConfig::new));
  
}
