package bond.thematic;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import org.junit.jupiter.api.Test;

class AbilityOptionsTest {
    @Test
    void viewShowsTheDefaultsFromTheCsv() {
        // The bare id "flight", with no namespace, is accepted here.
        String out = Host.server("/thematic ability view flight");
        assertTrue(out.contains("[feedback] Cooldown: 3"), out);
        assertTrue(out.contains("[feedback] Enabled?: true"), out);
    }

    @Test
    void overridesSurviveARestartAndLoadDropsThem() throws Exception {
        Path dir = Files.createTempDirectory("thematic");
        // The same directory is reused below, so the second run starts from the world this one
        // saved.
        String out = Host.run(dir, Host.SERVER, List.of(), "/thematic ability set thematic:flight cooldown 7",
                "/thematic ability set thematic:flight range 4.5", "/thematic ability set thematic:flight bogus 1",
                "/thematic ability disable thematic:flight", "/save");
        // The unknown option is reported, and the other sets in the run still take effect.
        assertTrue(out.contains("[error] Unknown option 'bogus'."), out);
        assertTrue(out.contains("data saved to scoreboard"), out);
        out = Host.run(dir, Host.SERVER, List.of(), "/thematic ability view thematic:flight",
                "/thematic ability view thematic:alfred_equip", "/thematic load", "/thematic ability view thematic:flight");
        // Text before "Reloaded" comes from the restarted server, so the overrides must have
        // survived the save.
        String restarted = out.substring(0, out.indexOf("Reloaded"));
        assertTrue(restarted.contains("Cooldown: 7") && restarted.contains("Range: 4.5") && restarted.contains("Enabled?: false"), out);
        // An untouched ability still shows its own default of 5, so overrides do not leak between
        // abilities.
        assertTrue(restarted.contains("'thematic:alfred_equip':\n[feedback] Cooldown: 5"), out);
        String reloaded = out.substring(out.indexOf("Reloaded"));
        // After /thematic load, the overrides are dropped and the CSV defaults 3 and true return.
        assertTrue(reloaded.contains("Cooldown: 3") && reloaded.contains("Enabled?: true"), out);
        assertFalse(out.contains("Exception"), out);
    }

    @Test
    void dumpsLookupAndMapReadTheSuits() throws Exception {
        Path dir = Files.createTempDirectory("thematic");
        String out = Host.run(dir, Host.SERVER, List.of(), "/thematic ability dump_abilities_csv", "/thematic dump",
                "/thematic ability lookup thematic:heat_vision", "/thematic ability lookup thematic:nope", "/thematic ability map x");
        assertTrue(out.contains("Found 'thematic:superman' with heat_vision."), out);
        assertTrue(out.contains("justice_league/superman.json"), out);
        assertTrue(out.contains("Could not find 'nope'"), out);
        assertTrue(out.contains("Covers 10 new abilities: flight"), out);
        // Both dumps are written under the run directory, the CSV at its root and the text dump
        // under config.
        assertTrue(Files.readString(dir.resolve("thematic_abilities_dump.csv")).contains("\nheat_vision,"), out);
        assertTrue(Files.readString(dir.resolve("config/abilities_dump.txt")).contains("// thematic:heat_vision"), out);
    }
}
