package bond.thematic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;
import org.junit.jupiter.api.Test;

class ClientTest {
    @Test
    void keyNamesFollowTheWornSuitAndTheInventoryOpensWithTheConstructPanelWhileHudFramesRunAndAnimationsPlay() throws Exception {
        // Starters are disabled, so the key names change only because of the captured suit.
        Path dir = Host.withConfig("{\n  \"startersEnabled\": false\n}\n");
        String out = Host.run(dir, Host.CLIENT, List.of(), "controls", "/thematic capture suit Player hal_jordan 20 100", "tick 3",
                "controls", "hud", "key key.thematic.equip_item", "key key.inventory", "tick 5", "key key.thematic.ability_2", "tick 20",
                "/thematic animation play toggle_hood", "tick 2", "/thematic animation stop toggle_hood", "key key.thematic.ultimate", "tick 2");
        // The capture feedback splits the log: before it, keys show their own translation keys.
        String before = out.substring(0, out.indexOf("Gave hal_jordan suit"));
        String after = out.substring(out.indexOf("Gave hal_jordan suit"));
        assertTrue(before.contains("[keybind] key.thematic.ability_0 key.thematic.ability_0"), out);
        assertTrue(after.contains("[keybind] key.thematic.ability_0 flight") && after.contains("[keybind] key.thematic.ability_1 willpower_beam")
                && after.contains("[keybind] key.thematic.equip_item equip_willpower_ring"), out);
        assertTrue(after.contains("[keybind] key.thematic.utility key.thematic.utility"), out);
        // The HUD lists only abilities bound to keys. willpower_armor and any construct entry must
        // not appear.
        assertTrue(after.contains("[hud] R - flight\n[hud] F - willpower_beam") && !after.contains(" - willpower_armor") && !after.contains("- construct"), out);
        assertTrue(after.contains("[screen] class_490"), out);
        // Exactly these three animation lines, in this order. Stopping toggle_hood logs its
        // removal, and the ultimate key plays unleash.
        assertEquals(List.of("[animation] Player thematic:toggle_hood", "[animation] Player thematic:toggle_hood removed", "[animation] Player thematic:unleash"),
                out.lines().filter(line -> line.startsWith("[animation]")).toList(), out);
        assertTrue(out.contains("[feedback] Stopping animation: toggle_hood\n[animation] Player thematic:toggle_hood removed"), out);
        assertFalse(out.contains("Exception") || out.contains("[error]"), out);
    }

    @Test
    void theHudListsTheWornSuitsAbilitiesF9TogglesTheSyncOverlayAndSummonedEntitiesHaveRenderers() {
        String out = Host.client("/thematic capture suit Player wonder_woman 20 100", "tick 3", "hud", "key key.thematic.debug_sync", "hud",
                "key key.thematic.debug_sync", "hud", "/summon thematic:sea_creature 0 1 0", "tick 2");
        // "hud" runs three times and the ability line shows each time. The SELF block shows only
        // once, between the two F9 toggles.
        assertEquals(3, GadgetsTest.count(out, "[hud] Y - gift_of_the_gods"), out);
        assertEquals(1, GadgetsTest.count(out, "[hud] SELF\n[hud] Armor: item.thematic.wonder_woman"), out);
        assertFalse(out.contains("Exception"), out);
    }

    @Test
    void theServerPlayersEffectsReachHisClientSoAStunnedRiderCannotSneakOff() {
        String out = Host.client("join Bob", "/give Bob thematic:construct_frying_pan", "as Bob select 2", "as Bob attack 1",
                "/summon thematic:tank 10 1 10", "/ride Player mount @e[type=thematic:tank,limit=1]", "hold key.sneak", "tick 3",
                "release key.sneak", "tick 100");
        // The slice runs from stun added to stun removed. Holding sneak in that window must not
        // dismount the player.
        String stunned = out.substring(out.indexOf("[effect] Player +thematic:stun"), out.indexOf("[effect] Player -thematic:stun"));
        assertTrue(stunned.contains("[animation] Player thematic:stunned") && !stunned.contains("[dismount]"), out);
        assertTrue(out.contains("[effect] Player -thematic:stun\n[animation] Player thematic:stunned removed"), out);
    }
}
