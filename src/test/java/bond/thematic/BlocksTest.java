package bond.thematic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class BlocksTest {
    @Test
    void aPlayerSitsOnAChairAndItGoesWhenTheyMoveToAnother() {
        String out = Host.client("/setblock 2 1 0 thematic:oak_chair", "/setblock 4 1 0 thematic:white_couch",
                "use 2 1 0", "use 2 1 0", "use 4 1 0");
        // Three uses produce only two seat entities.
        assertEquals(2, count(out, "[spawn] thematic:chair_entity"), out);
        assertTrue(out.contains("[ride] Player on entity.thematic.chair_entity"), out);
        // The seat sits one block above the chair, at y 2.00, and is removed once the player moves
        // to the couch.
        assertTrue(out.contains("[remove] thematic:chair_entity at 2.00 2.00 0.00"), out);
    }

    @Test
    void togglesAndSoundsFollowTheBlockUsed() {
        String out = Host.client("/give Player thematic:phone_booth", "select 2", "use 2 0 0", "use 2 1 0", "use 2 2 0",
                "/setblock 4 1 0 thematic:modern_piano", "use 4 1 0", "use 4.03 1.9 0.06",
                "/setblock 0 1 3 thematic:engraved_lodestone", "/setblock 0 2 3 thematic:shazam_throne", "use 0 2 3",
                "/give Player minecraft:music_disc_13", "/setblock 6 1 0 thematic:vintage_radio", "use 6 1 0", "use 6 1 0",
                "/setblock 2 30 0 thematic:trash_can", "use 2 30 0", "tick 2");
        // both halves of the booth open and close together
        assertTrue(out.contains("[block] 2 2 0 thematic:phone_booth[half=upper]\n[block] 2 1 0 thematic:phone_booth[open=false]\n"
                + "[block] 2 2 0 thematic:phone_booth[half=upper,open=false]"), out);
        // A second pattern, with the lower half in its bare default state, must also appear.
        assertTrue(out.contains("[block] 2 2 0 thematic:phone_booth[half=upper]\n[block] 2 1 0 thematic:phone_booth\n"), out);
        // only a key sounds a note, not the piano's body
        assertEquals(1, count(out, "[sound] minecraft:block.note_block.harp"), out);
        // The throne at 0 2 3 turns to air, and its drop spawns at the block centre, each
        // coordinate plus 0.5.
        assertTrue(out.contains("[block] 0 2 3 minecraft:air\n[spawn] minecraft:item at 0.50 2.50 3.50"), out);
        // The first use inserts the disc, and the second clears has_record and ejects it as an
        // item.
        assertTrue(out.contains("[block] 6 1 0 thematic:vintage_radio[has_record=true]\n[block] 6 1 0 thematic:vintage_radio\n[spawn] minecraft:item"), out);
        // a bin out of reach closes its lid again as its screen closes
        assertTrue(out.contains("[block] 2 30 0 thematic:trash_can[open=true]"), out);
        int screen = out.indexOf("[screen] block.thematic.trash_can\n");
        // The lid's closing state must be logged after the screen opened, not before.
        assertTrue(screen >= 0 && out.indexOf("[block] 2 30 0 thematic:trash_can\n", screen) > screen, out);
    }

    @Test
    void storageKeepsWhatIsPutInAndGivesBackWhatIsTakenOut() {
        String out = Host.client("/setblock 2 1 0 thematic:oak_crate", "use 2 1 0", "click 54", "click 0", "use 2 1 0",
                "/setblock 2 1 0 minecraft:air", "/setblock 4 1 0 thematic:cabinet", "use 4 1 0", "click 55", "click 0", "click 0",
                "use 4 1 0", "/setblock 4 1 0 minecraft:air");
        // Breaking the crate drops what was put into it at its block centre.
        assertTrue(out.contains("[block] 2 1 0 minecraft:air\n[spawn] minecraft:item at 2.50 1.50 0.50"), out);
        assertTrue(out.contains("[item] Player +1 thematic:wallet\n[screen] block.thematic.cabinet"), out);
        // The cabinet was emptied by the two clicks on slot 0, so breaking it drops nothing at its
        // centre.
        assertFalse(out.contains("[spawn] minecraft:item at 4.50"), out);
    }

    @Test
    void dyeRecoloursTheHologramNetworkAndTheDartboardScoresItsHit() {
        String out = Host.client("/give Player minecraft:red_dye 4", "select 2", "/setblock 2 1 0 thematic:hologram",
                "/setblock 2 1 1 thematic:hologram", "/setblock 2 1 3 thematic:hologram", "use 2 1 0",
                "/give Player thematic:kinetic_card 4", "select 3", "/setblock 0 2 4 thematic:dartboard", "use", "tick 5", "use", "tick 25");
        // Dyeing one hologram recolours the touching one at 2 1 1 to the same RGB.
        assertTrue(out.contains("[block entity] 2 1 0 {Red:215,Blue:146,LastPowered:0b,Green:150}"), out);
        assertTrue(out.contains("[block entity] 2 1 1 {Red:215,Blue:146,LastPowered:0b,Green:150}"), out);
        // 2 1 3 is not adjacent, because 2 1 2 is empty, so it is never recoloured.
        assertFalse(out.contains("[block entity] 2 1 3"), out);
        // Two uses throw two cards. The second hit lands before the board resets, so the score of
        // 50 appears only once.
        assertEquals(2, count(out, "[spawn] thematic:card_entity"), out);
        // the bull's-eye scores 50; a second hit before the reset changes nothing
        assertEquals(1, count(out, "[block] 0 2 4 thematic:dartboard[score=50]"), out);
        assertTrue(out.contains("[block] 0 2 4 thematic:dartboard\n"), out);
    }

    @Test
    void aBatteryRechargesOnlyItsOwnCorpsRingAndThenCoolsDown() {
        String out = Host.client("/thematic ability lookup thematic:willpower_charge", "select 2", "use", "tick 2",
                "/give Player thematic:greenlanternring", "use", "tick 2", "/setblock 4 1 0 thematic:fear_battery", "use 4 1 0",
                "/setblock 2 1 0 thematic:willpower_battery", "use 2 1 0", "use", "tick 2", "use 2 1 0");
        assertEquals(2, count(out, "[spawn] thematic:burst_entity"), out);
        // Exactly one action-bar line appears: the willpower charge message. The fear battery and
        // the repeated use print nothing.
        assertEquals(1, count(out, "[actionbar Player] "), out);
        assertTrue(out.contains("[actionbar Player] Ring fully charged with willpower!"), out);
    }

    @Test
    void theFlashExperimentBreaksDownAndSendsItsRiderIntoTheSpeedForce() {
        String out = Host.client("/setblock 2 1 0 thematic:the_flash_experiment", "use 2 1 0", "use 2 1 0", "tick 112",
                "/setblock 4 1 0 thematic:the_flash_experiment", "/setblock 4 3 0 minecraft:stone", "use 4 1 0");
        assertTrue(out.contains("[actionbar Player] Your experiment needs time to refresh."), out);
        String stage = "[block] 2 1 0 thematic:the_flash_experiment[repair=";
        int partial = out.indexOf(stage + "partially_damaged]"), damaged = out.indexOf(stage + "damaged]");
        int destroyed = out.indexOf(stage + "destroyed]"), speedForce = out.indexOf("[effect] Player +thematic:speed_force 0");
        // The damage stages must appear in this exact order, and all of them before speed force is
        // granted.
        assertTrue(0 < partial && partial < damaged && damaged < destroyed && destroyed < speedForce, out);
        assertEquals(3, count(out, "[spawn] minecraft:lightning_bolt"), out);
        // The second experiment has stone two blocks above it, so it refuses to start.
        assertTrue(out.contains("[actionbar Player] This experiment only works when exposed to the sky."), out);
    }

    @Test
    void theDampenerBlocksAListedAbilityOnlyWithinItsRange() {
        String out = Host.client("/thematic ability lookup thematic:flight", "select 2", "use",
                "/setblock 20 1 20 thematic:power_dampener", "use 20 1 20", "type frost_breath",
                "button screen.thematic.power_dampener.add", "tick 70", "key key.thematic.ability_3", "tick 2",
                "button +", "button +", "button +", "button +", "tick 70", "key key.thematic.ability_3", "tick 2");
        assertTrue(out.contains("[screen] PowerDampenerScreen"), out);
        // Of the two presses, exactly one spawns frost breath. The four "+" presses change the
        // dampener between them.
        assertEquals(1, count(out, "[spawn] thematic:frost_breath"), out);
        assertFalse(out.contains("[error]"), out);
    }

    /**
     * Literal match count, the same as AbilityKeysTest.count.
     */
    private static int count(String out, String text) {
        return out.split(java.util.regex.Pattern.quote(text), -1).length - 1;
    }
}
