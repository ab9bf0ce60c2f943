/*
 * Sets up two fixed teams and maps players and text ids onto them. allocate shuffles the given
 * players and alternates them between ATTACKERS and DEFENDERS, so team sizes differ by at most
 * one. byKey and byId turn a stored key or a map-metadata string back into one of the two team
 * objects.
 */
package bond.thematic.duels.herofight.active;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

import org.jetbrains.annotations.Nullable;

import xyz.nucleoid.plasmid.game.common.team.GameTeam;
import xyz.nucleoid.plasmid.game.common.team.GameTeamConfig;
import xyz.nucleoid.plasmid.game.common.team.GameTeamKey;

public final class HerofightTeams {
    /**
     * Display names are Team A and Team B, while the keys are attackers and defenders; byId
     * accepts both forms, so map data can use either.
     */
    public static final GameTeam ATTACKERS = new GameTeam(new GameTeamKey("attackers"), GameTeamConfig.builder()
            .setName(class_2561.method_43470("Team A"))
            .setChatFormatting(class_124.field_1061)
            .setFriendlyFire(false)
            .build());
    public static final GameTeam DEFENDERS = new GameTeam(new GameTeamKey("defenders"), GameTeamConfig.builder()
            .setName(class_2561.method_43470("Team B"))
            .setChatFormatting(class_124.field_1078)
            .setFriendlyFire(false)
            .build());

    private HerofightTeams() {
    }

    public static Map<class_3222, GameTeamKey> allocate(Collection<class_3222> players) {
        List<class_3222> shuffled = new ArrayList<>(players);
        // Shuffling first makes team membership differ between calls. With five players, shuffled
        // indices 0, 2 and 4 go to ATTACKERS and 1 and 3 go to DEFENDERS.
        Collections.shuffle(shuffled);
        Map<class_3222, GameTeamKey> assignments = new HashMap<>();
        for (int i = 0; i < shuffled.size(); i++) {
            assignments.put(shuffled.get(i), (i % 2 == 0 ? ATTACKERS : DEFENDERS).key());
        }
        return assignments;
    }

    public static GameTeam byKey(GameTeamKey key) {
        // Any key not equal to the DEFENDERS key, including an unknown one, yields ATTACKERS.
        return DEFENDERS.key().equals(key) ? DEFENDERS : ATTACKERS;
    }

    @Nullable
    public static GameTeam byId(String id) {
        return switch (id) {
            case "attackers", "attacker", "team_a" -> ATTACKERS;
            case "defenders", "defender", "team_b" -> DEFENDERS;
            // Unknown ids give null, and HerofightMap stores that null as the flag's team.
            default -> null;
        };
    }
}
