/*
 * Runs scripted client sessions through Host.client and checks the returned log as text. Each test
 * feeds commands, key presses and tick counts in order, then asserts that tagged lines such as
 * "[spawn]", "[damage]" or "[effect]" are present, absent or counted. Several tests find a marker
 * line that a mid-script command prints, and then check only the log before or after that index.
 */
package bond.thematic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class AbilityKeysTest {
    /**
     * Counts literal, non-overlapping matches of line. Pattern.quote stops characters such as "["
     * or "." from acting as regex syntax. The -1 limit keeps trailing empty pieces: "xAyA" split
     * on "A" gives ["x","y",""], 3 - 1 = 2. Without -1 the trailing "" is dropped and the count
     * would be 1.
     */
    private static int count(String out, String line) {
        return out.split(java.util.regex.Pattern.quote(line), -1).length - 1;
    }

    @Test
    void abilityKeyThrowsAGrenadeThatHurtsAMob() {
        String out = Host.client("/summon minecraft:zombie 0 1 3", "/thematic ability lookup thematic:grenade", "select 2", "use",
                "key key.thematic.ability_2", "tick 10");
        assertTrue(out.contains("[spawn] thematic:grenade"), out);
        assertTrue(out.contains("[damage] entity.minecraft.zombie 24.00 explosion"), out);
    }

    @Test
    void helmetThrowLeavesTheHeldWalletInTheHand() {
        String out = Host.client("/thematic ability lookup thematic:helmet_throw", "select 2", "use", "select 1", "key key.thematic.ability_1",
                "tick 30", "use");
        // Exactly one balance line is expected, from the "use" run after the throw with slot 1
        // selected.
        assertEquals(1, count(out, "item.thematic.wallet.balance"), out);
    }

    @Test
    void cooldownBlocksASecondPressAndADisabledAbilitySaysSo() {
        String out = Host.client("/thematic ability set thematic:grenade cooldown 1", "/thematic ability lookup thematic:grenade", "select 2",
                "use", "key key.thematic.ability_2", "key key.thematic.ability_2", "tick 25", "key key.thematic.ability_2", "tick 25",
                "/thematic ability disable thematic:grenade", "key key.thematic.ability_2", "tick 5");
        // Two spawns are expected: the back-to-back second press is blocked, and the press after
        // 25 ticks succeeds. The press made after the disable command spawns nothing and should
        // produce the actionbar message.
        assertEquals(2, count(out, "[spawn] thematic:grenade"), out);
        assertTrue(out.contains("[actionbar Player] That ability is disabled by the server!"), out);
    }

    @Test
    void toggleStaysOnForItsDurationThenTurnsOff() {
        String out = Host.client("/thematic ability set thematic:detective_work duration 1", "/thematic ability lookup thematic:detective_work",
                "select 2", "use", "key key.thematic.ability_0", "tick 5", "key key.thematic.ability_0", "tick 30", "key key.thematic.ability_0",
                "tick 50");
        // off is the first removal of darkness. Requiring off > 0 also fails the test when no
        // removal appears, since indexOf returns -1.
        int off = out.indexOf("[effect] Player -minecraft:darkness");
        assertTrue(count(out, "[effect] Player +minecraft:darkness") > 30 && off > 0, out);
        // No darkness may be re-added after the first removal.
        assertFalse(out.substring(off).contains("+minecraft:darkness"), out);
    }

    @Test
    void kryptoniteWeakensSupermanFireImmunityStopsTheBurningAndFireBreathFires() {
        String out = Host.client("/thematic ability lookup thematic:weakness_kryptonite", "/thematic ability lookup thematic:immunity_fire",
                "select 2", "use", "/setblock 2 1 0 thematic:kryptonite_ore", "tick 160", "/setblock 0 1 0 minecraft:lava", "tick 30",
                "select 3", "use", "tick 2", "/thematic ability view thematic:immunity_fire", "tick 60", "key key.thematic.ability_1", "tick 2");
        assertTrue(out.contains("[actionbar Player] effect.kryptonite") && out.contains("[effect] Player +thematic:stun"), out);
        // The "Cooldown:" line from the view command splits the log. Fire damage is required
        // before it, and no player damage but a fire breath spawn after it.
        int swapped = out.indexOf("[feedback] Cooldown:");
        assertTrue(out.substring(0, swapped).contains("[damage] Player 1.00 on_fire"), out);
        assertFalse(out.substring(swapped).contains("[damage] Player"), out);
        assertTrue(out.substring(swapped).contains("[spawn] thematic:fire_breath"), out);
    }

    @Test
    void batmobileComesPicksThePlayerUpAndItsKeyEjects() {
        String out = Host.client("/thematic ability lookup thematic:bat_vehicles", "select 2", "use", "key key.thematic.ability_3", "tick 100",
                "key key.thematic.ability_0", "tick 5");
        assertTrue(out.contains("[ride] Player on entity.thematic.batmobile"), out);
        assertTrue(out.contains("[dismount] Player from entity.thematic.batmobile"), out);
    }

    @Test
    void aFeatherIsSpentOnTheFirstMobItHits() {
        String out = Host.client("/summon minecraft:zombie 0 1 4", "/summon minecraft:zombie 0 1 8", "/thematic ability lookup thematic:nth_feather",
                "select 2", "use", "key key.thematic.ability_2", "tick 20");
        // Zombies stand 4 and 8 blocks out on one line, so only the nearer one should be bled.
        assertEquals(1, count(out, "[effect] entity.minecraft.zombie +thematic:bleed"), out);
    }

    @Test
    void frostBreathFreezesOnlyAMobItHasAlreadySlowed() {
        String out = Host.client("/summon minecraft:zombie 0 1 3", "/thematic ability lookup thematic:frost_breath", "select 2", "use",
                "key key.thematic.ability_3", "tick 20", "/thematic ability view thematic:frost_breath", "hold key.thematic.ability_3", "tick 4");
        // The options line from the view command marks the boundary. Before it, the first hit only
        // slows. After it, held breath hits a slowed zombie and so freezes it.
        int held = out.indexOf("[feedback] Options for ability");
        assertTrue(out.substring(0, held).contains("[effect] entity.minecraft.zombie +minecraft:slowness"), out);
        assertFalse(out.substring(0, held).contains("+thematic:frozen"), out);
        assertTrue(out.substring(held).contains("[effect] entity.minecraft.zombie +thematic:frozen"), out);
    }

    @Test
    void mindReadShowsTheVictimsReadyAbilities() {
        String out = Host.client("join Bob", "as Bob /thematic ability lookup thematic:grenade", "as Bob select 2", "as Bob use",
                "/thematic ability lookup thematic:mind_read", "select 2", "use", "attack 3", "tick 2", "hud");
        // The HUD should list the grenade that Bob set up before being attacked.
        assertTrue(out.contains("[hud] grenade"), out);
    }
}
