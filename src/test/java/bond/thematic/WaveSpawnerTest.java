package bond.thematic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.jupiter.api.Test;

class WaveSpawnerTest {
    // The completion table thematic:spawners/spaceship is a test fixture (src/test/resources) dropping diamonds.
    @Test
    void presetWavesSpawnPerPlayerEndDropTheCompletionLootAndBreakTheBlock() {
        String out = Host.server("join Alex", "/thematic wave create ~ ~ ~5 easy thematic:spawners/spaceship", "tick 200", "/thematic list",
                "/kill @e[type=minecraft:zombie]", "tick 200", "/kill @e[type=minecraft:zombie]", "/kill @e[type=minecraft:skeleton]",
                "tick 100", "/thematic list", "/thematic wave give @s nosuch", "/thematic wave give @s easy 20",
                "/thematic wave create ~ ~ ~9 easy 20", "/thematic wave boss @s minecraft:nosuch");
        assertTrue(out.contains("[block] 0 1 5 thematic:wave_spawner") && out.contains("Entered protected area"), out);
        int wave1 = out.indexOf("Wave 1 of 2 begins!"), done1 = out.indexOf("Wave 1 complete!");
        int wave2 = out.indexOf("Wave 2 of 2 begins!"), end = out.indexOf("All waves defeated! Rewards have been dropped.");
        assertTrue(0 < wave1 && wave1 < done1 && done1 < wave2 && wave2 < end, out);
        assertEquals(6, out.substring(wave1, done1).split("\\[spawn] minecraft:zombie", -1).length - 1, out); // 3 x 2 players
        assertTrue(out.contains("Found 6 tracked wave spawner entities"), out);
        assertEquals(4, out.substring(wave2, end).split("\\[spawn] minecraft:skeleton", -1).length - 1, out);
        assertTrue(out.substring(wave2, end).contains("[spawn] minecraft:item"), out);
        assertTrue(out.substring(end).contains("[block] 0 1 5 minecraft:air"), out);
        // listing while a dropped item (not a living entity) is in the world
        assertTrue(out.contains("Found 0 tracked wave spawner entities") && !out.contains("does not provide"), out);
        assertTrue(out.contains("[error] Unknown preset: nosuch"), out);
        assertTrue(out.contains("Gave easy wave spawner (range 20)") && out.contains("Created easy wave spawner (range 20)"), out);
        assertTrue(out.contains("[error] Unknown entity type: minecraft:nosuch"), out);
    }

    @Test
    void bossSpawnerItemIsPlacedScalesTheBossAndADoubleUseResetsItWithProtectionOff() {
        List<String> lines = new ArrayList<>(List.of("/thematic protection enable false", "/thematic wave boss @s thematic:sentinel", "select 2",
                "use 0 0 3", "tick 195"));
        for (int pass = 0; pass < 3; pass++) {
            for (int id = 2; id <= 12; id++) {
                lines.add("attack " + id);
            }
            lines.add("tick 4");
        }
        lines.addAll(List.of("use 0 1 3", "use 0 1 3", "tick 2", "/thematic cleanupnear"));
        String out = Host.client(lines.toArray(String[]::new));
        assertTrue(out.contains("Gave entity.thematic.sentinel boss spawner (range 64) to 1 player"), out);
        assertTrue(out.contains("[block] 0 1 3 thematic:wave_spawner") && out.contains("BOSS WAVE 1 begins!"), out);
        assertFalse(out.contains("Entered protected area"), out);
        Matcher hit = Pattern.compile("\\[damage] entity\\.thematic\\.sentinel \\S+ player health ([\\d.]+)").matcher(out);
        assertTrue(hit.find(), out);
        float health = Float.parseFloat(hit.group(1));
        assertTrue(health > 990 && health < 1000, out); // 500 x the default boss multiplier 2
        int prompt = out.indexOf("Right-click again quickly to reset the wave spawner");
        assertTrue(prompt > 0 && out.indexOf("Wave spawner has been reset.") > prompt, out);
        assertTrue(out.contains("[remove] thematic:sentinel"), out);
        assertTrue(out.contains("Cleaned up 0 entities from spawner at"), out);
    }
}
