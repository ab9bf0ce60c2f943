package bond.thematic.duels.herofight;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.class_2960;

/**
 * Represents a fight matchup: team 1 heroes vs team 2 heroes.
 */
public record FightSet(
    List<class_2960> team1Heroes,  // team 1 hero identifiers
    List<class_2960> team2Heroes   // team 2 hero identifiers
) {
    /**
     * Both keys are required. An empty list still decodes but leaves that team with no kits.
     */
    public static final Codec<FightSet> CODEC = RecordCodecBuilder.create(instance -> instance.group(
        class_2960.field_25139.listOf().fieldOf("team1_heroes").forGetter(FightSet::team1Heroes),
        class_2960.field_25139.listOf().fieldOf("team2_heroes").forGetter(FightSet::team2Heroes)
    ).apply(instance, FightSet::new));
}
