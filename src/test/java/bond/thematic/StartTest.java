package bond.thematic;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class StartTest {
    private static void assertClean(String out) {
        assertFalse(out.contains("Exception") || out.contains("WARN") || out.contains("ERROR") || out.contains("[error]"), out);
    }

    @Test
    void serverLoadsTheModAppliesEveryCommonMixinAndRegistersItsContent() {
        String out = Host.server("/give Player thematic:suit_bench", "/setblock 0 1 2 thematic:suit_bench", "/summon thematic:grenade 0 5 0");
        assertTrue(out.contains("[host] Player joined; mixins applied: 13"), out);
        assertTrue(out.contains("[item] Player +1 patchouli:guide_book") && out.contains("[item] Player +1 thematic:suit_bench"), out);
        assertTrue(out.contains("[block] 0 1 2 thematic:suit_bench") && out.contains("[spawn] thematic:grenade"), out);
        assertTrue(out.contains("Primary persistence: Scoreboard (NBT)"), out);
        assertClean(out);
    }

    @Test
    void clientAlsoAppliesTheClientAndGunMixins() {
        String out = Host.client("tick 1");
        assertTrue(out.contains("[host] Player joined; mixins applied: 28") && out.contains("[host] client joined; mixins applied: 28"), out);
        assertClean(out);
    }
}
