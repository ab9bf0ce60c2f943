package bond.thematic;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class StarterTest {
    @Test
    void theWelcomeScreenGivesOneStarterSuit() {
        String out = Host.client("/thematic starter", "button item.thematic.steve", "/thematic starter", "button item.thematic.alex",
                "/thematic viewer");
        assertTrue(out.contains("[screen] WelcomeScreen"), out);
        assertTrue(out.contains("[to Player] Player has selected item.thematic.steve as their starter!"), out);
        assertTrue(out.contains("[to Player] You've already selected a starter!"), out);
        assertTrue(out.contains("Item: item.thematic.steve") && out.contains("Level (IV): 0"), out);
        assertFalse(out.contains("item.thematic.alex as"), out);
    }

    @Test
    void aStarterChosenInASuitGoesToTheInventory() {
        String out = Host.client("/give Player thematic:batman", "select 2", "use", "/thematic starter", "button item.thematic.alex",
                "/thematic viewer");
        assertTrue(out.contains("[to Player] Player has selected item.thematic.alex as their starter!"), out);
        assertTrue(out.contains("Item: item.thematic.alex") && out.contains("Item: item.thematic.batman"), out);
    }
}
