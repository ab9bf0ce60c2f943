package bond.thematic;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class AbilityOptionsTest {
    @Test
    void viewShowsTheDefaultsFromTheCsv() {
        String out = Host.server("/thematic ability view flight");
        assertTrue(out.contains("[feedback] Cooldown: 3"), out);
        assertTrue(out.contains("[feedback] Enabled?: true"), out);
    }
}
