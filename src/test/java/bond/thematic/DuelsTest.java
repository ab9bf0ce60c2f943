package bond.thematic;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class DuelsTest {
    /**
     * The backup file below is named after this id, so it is expected to be the player's.
     */
    private static final String UUID = "636da1d3-5e80-3b00-aae0-fcd8333f9234";

    @Test
    void onePlayerQueuesOpensKitsAndReadsStatsAndBackups() throws Exception {
        Path dir = Files.createTempDirectory("thematic");
        Files.createDirectories(dir.resolve("world/duels_playerdata_backups"));
        // Backup files are named "<uuid>_<number>.dat". The files listing counts this one, while
        // status still reports no active backup.
        Files.createFile(dir.resolve("world/duels_playerdata_backups/" + UUID + "_1700000000000.dat"));
        String out = Host.run(dir, Host.SERVER, List.of("-Dthematic.mods=plasmid"), "/quickplay", "/queue status", "/quickplay",
                "/queue leave", "/queue leave", "/kit", "/duels stats", "/duels backup status Player",
                "/duels backup restore Player confirm", "/duels backup files");
        // A single player in the queue shows 1/4 and needs one more.
        assertTrue(out.contains("Joined DUELS queue! (1/4 players)") && out.contains("Need 1 more players"), out);
        assertTrue(out.contains("You are currently in: DUELS"), out);
        assertTrue(out.contains("You are already in a queue!"), out);
        assertTrue(out.contains("Left DUELS queue!") && out.contains("You are not in any queue!"), out);
        assertTrue(out.contains("[screen] Player: Kit Selector - Page 1"), out);
        assertTrue(out.contains("• Games Played: 0"), out);
        assertTrue(out.contains("✗ No active backup found") && out.contains("[error] No backup found for Player"), out);
        assertTrue(out.contains("Found 1 backup files:") && out.contains("• " + UUID + " - "), out);
    }

    @Test
    void twoPlayersVoteInTheMenuFightTheRoundsAndTheWinIsRecorded() {
        // Both players click slot 21 to vote for option 1, and the 320 ticks let the match start.
        List<String> lines = new ArrayList<>(List.of("join Bob", "/quickplay", "as Bob /queue join", "tick 5", "click 21", "as Bob click 21", "tick 320"));
        // 110 attacks spaced 10 ticks apart give the rounds enough time to finish.
        for (int i = 0; i < 110; i++) {
            lines.addAll(List.of("attack 3", "tick 10")); // Bob has id 3
        }
        lines.add("/duels stats");
        String out = Host.run(Host.CLIENT, List.of("-Dthematic.mods=plasmid"), lines.toArray(String[]::new));
        assertTrue(out.contains("[to Player] Voted for fight option 1!") && out.contains("[to Bob] Voted for fight option 1!"), out);
        assertTrue(out.contains("[to Player] Bob was eliminated by Player"), out);
        assertTrue(out.contains(" wins the game!"), out);
        assertTrue(out.contains("• Games Played: 1") && out.contains("• Wins: 1"), out);
    }

    @Test
    void withoutPlasmidThereAreNoDuelsCommands() {
        String out = Host.server("/queue", "/duels stats");
        // Without the plasmid flag, both commands fail. Three pieces means exactly two errors.
        assertTrue(out.split("\\[error\\] Unknown command at position 0", -1).length == 3, out);
    }
}
