package bond.thematic.duels.spawn;

import net.minecraft.class_124;
import net.minecraft.class_1767;
import net.minecraft.class_2561;
import net.minecraft.class_5250;

/**
 * Spawn point types used by map templates, with a dye color and text formatting for each.
 */
public enum SpawnPointType {

    // TEAM SPAWNS
    TEAM_A("team_a", "Team A Spawn", class_1767.field_7964, class_124.field_1061),
    TEAM_B("team_b", "Team B Spawn", class_1767.field_7966, class_124.field_1078),
    TEAM_C("team_c", "Team C Spawn", class_1767.field_7942, class_124.field_1060),
    TEAM_D("team_d", "Team D Spawn", class_1767.field_7947, class_124.field_1054),
    FFA_SPAWN("ffa", "FFA Spawn", class_1767.field_7945, class_124.field_1076),

    // UTILITY SPAWNS
    SPECTATOR("spectator", "Spectator Spawn", class_1767.field_7944, class_124.field_1080),
    LOBBY("lobby", "Lobby Spawn", class_1767.field_7952, class_124.field_1068),
    WAITING("waiting", "Waiting Spawn", class_1767.field_7967, class_124.field_1080);

    private final String id;
    private final String displayName;
    private final class_1767 dyeColor;
    private final class_124 textFormatting;

    SpawnPointType(String id, String displayName, class_1767 dyeColor, class_124 formatting) {
        this.id = id;
        this.displayName = displayName;
        this.dyeColor = dyeColor;
        this.textFormatting = formatting;
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public class_1767 getDyeColor() {
        return dyeColor;
    }

    public class_124 getTextFormatting() {
        return textFormatting;
    }

    public class_5250 getFormattedName() {
        return class_2561.method_43470(displayName).method_27692(textFormatting);
    }

    /**
     * Gets a spawn type by ID, also accepting legacy aliases; unknown IDs map to LOBBY
     */
    public static SpawnPointType fromId(String id) {
        for (SpawnPointType type : values()) {
            if (type.id.equals(id)) {
                return type;
            }
        }

        // Legacy ID mappings
        return switch (id) {
            case "attacker", "attackers" -> TEAM_A;
            case "defender", "defenders" -> TEAM_B;
            case "duels_spawn_1", "spawn_1" -> TEAM_A;
            case "duels_spawn_2", "spawn_2" -> TEAM_B;
            default -> LOBBY; // Fallback
        };
    }

    /**
     * Gets all team spawn types
     */
    public static SpawnPointType[] getTeamSpawns() {
        return new SpawnPointType[]{TEAM_A, TEAM_B, TEAM_C, TEAM_D};
    }

    /**
     * Gets utility spawn types
     */
    public static SpawnPointType[] getUtilitySpawns() {
        return new SpawnPointType[]{FFA_SPAWN, SPECTATOR, LOBBY, WAITING};
    }

    /**
     * Whether this is the attacker spawn type (Team A)
     */
    public boolean isAttacker() {
        return this == TEAM_A;
    }

    /**
     * Whether this is the defender spawn type (Team B)
     */
    public boolean isDefender() {
        return this == TEAM_B;
    }

    /**
     * Gets the spawn type used for attackers
     */
    public static SpawnPointType forAttackers() {
        return TEAM_A;
    }

    /**
     * Gets the spawn type used for defenders
     */
    public static SpawnPointType forDefenders() {
        return TEAM_B;
    }
}
