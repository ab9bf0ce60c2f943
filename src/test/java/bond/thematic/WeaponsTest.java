package bond.thematic;

import static bond.thematic.GadgetsTest.client;
import static bond.thematic.GadgetsTest.count;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * Each test runs a client session from a script of commands and input steps, then checks the lines
 * it printed.
 */
class WeaponsTest {
    @Test
    void theLanternRingFiresBurstsAndTheConstructPanelGivesConstructs() throws Exception {
        // the panel's first construct sits at 70 73 (427x240 window, panel left of the inventory)
        String out = client("/thematic ability lookup thematic:willpower_charge", "select 2", "use", "tick 25",
                "key key.thematic.equip_item", "/summon minecraft:zombie 0 1 5", "use", "tick 5",
                "/thematic ring set 1", "use", "/thematic ring set 40", "use",
                "hold key.sneak", "use", "release key.sneak", "key key.inventory", "mouse 70 73", "select 3");
        assertTrue(out.contains("[spawn] thematic:burst_entity"), out);
        assertTrue(out.contains("[damage] entity.minecraft.zombie 4.00 indirect_magic"), out);
        // The text between the two charge messages keeps the checks apart: a charge of 1 must fire
        // no burst and a charge of 40 must fire one. If a marker is missing, indexOf gives -1 and
        // substring throws, so the test fails either way.
        assertFalse(out.substring(out.indexOf("Set ring charge to 1"), out.indexOf("Set ring charge to 40")).contains("burst_entity"), out);
        assertTrue(out.substring(out.indexOf("Set ring charge to 40"), out.indexOf("[screen] thematic.constructs")).contains("burst_entity"), out);
        assertTrue(out.contains("[screen] thematic.constructs"), out);
        // Only output after the class_490 screen opens is searched, so the attack damage change
        // must follow the click at 70 73.
        assertTrue(out.substring(out.indexOf("[screen] class_490")).contains("attack_damage 8.0 -> "), out);
    }

    @Test
    void theGrappleGunFiresAgainOnceItsHookIsGone() {
        String out = Host.client("/give Player thematic:grapplegun", "select 2", "use", "tick 2", "/kill @e[type=thematic:grapple_hook_entity]",
                "use", "tick 2", "use", "tick 2");
        // The second use, after the hook is killed, must spawn a hook. The third, with that hook
        // still out, must not, so the count is exactly 2.
        assertEquals(2, count(out, "[spawn] thematic:grapple_hook_entity"), out);
    }

    @Test
    void theJackhammerMinesAWallAndTheRaisedShieldBlocksOnlyWhatIsInFront() {
        String out = Host.client("/setblock -1 1 3 minecraft:stone", "/setblock 0 2 3 minecraft:stone", "/setblock 1 3 3 minecraft:stone",
                "/give Player thematic:construct_jackhammer", "/give Player thematic:construct_shield", "select 2", "use", "tick 10",
                "select 3", "use", "tick 10", "/summon thematic:manhunter 0 1 5", "tick 100");
        assertTrue(out.contains("[block] -1 1 3 minecraft:air") && out.contains("[block] 0 2 3 minecraft:air")
                && out.contains("[block] 1 3 3 minecraft:air"), out);
        // With the manhunter in front at z 5, the player must get confusion and take no damage.
        assertTrue(out.contains("[effect] Player +thematic:confusion") && !out.contains("[damage] Player"), out);
        // The same shield, with the manhunter summoned behind at z -3, must let damage through.
        String behind = Host.client("/give Player thematic:construct_shield", "select 2", "use", "tick 10",
                "/summon thematic:manhunter 0 1 -3", "tick 100");
        assertTrue(behind.contains("[damage] Player"), behind);
    }

    @Test
    void ringsNeedALanternSuitAndTaserAndCameraActOnceOnTargets() throws Exception {
        String out = client("/give Player thematic:greenlanternring", "select 2", "use", "tick 3",
                "/give Player thematic:taser", "select 3", "use", "/summon minecraft:zombie 0 1 3", "use", "use",
                "/give Player thematic:camera", "use", "use");
        // The ring is used without a lantern suit, so it must fire no burst.
        assertFalse(out.contains("burst_entity"), out);
        // The taser and the camera are each used twice on the zombie, but each effect must land
        // only once.
        assertEquals(1, count(out, "zombie +thematic:shock 0"), out);
        assertTrue(out.contains("zombie +thematic:stun 0") && out.contains("zombie 2.00 mob"), out);
        assertEquals(1, count(out, "zombie +thematic:flashed 1"), out);
        assertTrue(out.contains("zombie +minecraft:slowness 3"), out);
    }
}
