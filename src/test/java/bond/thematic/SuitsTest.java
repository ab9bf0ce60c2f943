package bond.thematic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;
import org.junit.jupiter.api.Test;

class SuitsTest {
    private static final String SPEED = "[attribute] Player minecraft:generic.movement_speed ";

    @Test
    void wearingASuitAppliesItsStatsAndTakingItOffResetsItsAbilities() {
        String out = Host.run(Host.SERVER, List.of("-Dorg.slf4j.simpleLogger.log.thematic=debug"),
                "/thematic capture suit Player batman 20 5", "tick 8");
        assertTrue(out.contains("[feedback] Gave batman suit to Player"), out);
        assertTrue(out.contains(SPEED + "0.10000000149011612 -> 0.13500000201165677"), out);
        assertTrue(out.contains(SPEED + "0.13500000201165677 -> 0.10000000149011612"), out);
        assertEquals(1, out.split("RESET \\(FULL\\): Cleared 52 entries. Reset 13 abilities for Player", -1).length - 1, out);
    }

    @Test
    void eachSuitTakesItsStatsFromItsOwnFile() {
        String out = Host.server("/thematic capture suit Player flash 20 2", "tick 4", "/thematic capture suit Player steve 20 2", "tick 4",
                "/thematic capture suit Player spectre 20 2", "tick 4");
        assertTrue(out.contains(SPEED + "0.10000000149011612 -> 0.21150000315159562"), out);
        assertEquals(2, out.split(java.util.regex.Pattern.quote(SPEED + "0.10000000149011612 -> 0.11800000175833704"), -1).length - 1, out);
    }

    @Test
    void adminCommandsEditTheWornSuit() throws Exception {
        Path dir = Host.withConfig("{\n  \"shinyChance\": 0.0\n}\n");
        String out = Host.run(dir, Host.SERVER, List.of(), "/thematic capture suit Player batman 20 1000", "tick 1", "/thematic shiny", "/thematic rarity 5",
                "/thematic viewer", "/thematic unknown", "/thematic viewer", "/thematic reset", "tick 1", "/thematic viewer",
                "/thematic shapeshift suit Player superman 5", "/thematic give recipe thematic:superman Player",
                "/thematic animation play wave", "/thematic animation stop", "/thematic ring set 40", "/thematic starter");
        String[] views = out.split("Thematic Armor Details:");
        assertEquals(4, views.length, out);
        assertTrue(views[1].contains("Shiny: true") && views[1].contains("Level (IV): 5"), out);
        assertTrue(views[2].contains("Level (IV): 6"), out);
        assertTrue(views[3].contains("Shiny: false") && !views[3].contains(uuid(views[1])), out);
        assertTrue(out.contains("[feedback] Rendered superman on Player"), out);
        assertTrue(out.contains("[item] Player +4 thematic:krypt_steel"), out);
        assertTrue(out.contains("[feedback] Gave items for thematic:superman to Player"), out);
        assertTrue(out.contains("[feedback] Playing animation: wave") && out.contains("[feedback] Stopping all animations"), out);
        assertFalse(out.contains("[error]"), out);
    }

    @Test
    void adminCommandsRefuseWhatTheyCannotDoAndSearchLooksInChests() {
        String out = Host.client("/thematic viewer", "/thematic capture suit Player nope 20 5", "/thematic capture suit Player batman 25 5",
                "/thematic give recipe thematic:batman Player", "/thematic search", "/thematic search 0",
                "/thematic search item thematic:nope", "/thematic search item minecraft:stone", "/setblock 2 1 0 minecraft:chest",
                "/give Player minecraft:stone 3", "use 2 1 0", "click 56", "click 0", "/thematic search item minecraft:stone 1",
                "/thematic search item minecraft:stone 2");
        assertTrue(out.contains("[feedback] No Thematic Armor found."), out);
        assertTrue(out.contains("[feedback] Suit nope not found"), out);
        assertTrue(out.contains("[error] Integer must not be more than 20, found 25"), out);
        assertTrue(out.contains("[feedback] Suit thematic:batman not found"), out);
        assertTrue(out.contains("[feedback] No linked chests with Thematic Armor found within 128 blocks"), out);
        assertTrue(out.contains("[error] Integer must not be less than 1, found 0"), out);
        assertTrue(out.contains("[feedback] Unknown item ID: thematic:nope"), out);
        assertTrue(out.contains("[feedback] No minecraft:stone found within 128 blocks."), out);
        assertTrue(out.contains("[feedback] No minecraft:stone found within 1 blocks."), out);
        assertTrue(out.contains("[feedback] Found 3 minecraft:stone in 1 containers (Search Radius: 2 blocks)"), out);
    }

    private static String uuid(String view) {
        return view.substring(view.indexOf("Armor UUID: ") + 12, view.indexOf("Armor UUID: ") + 48);
    }
}
