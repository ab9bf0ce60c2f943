package bond.thematic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class GadgetsTest {
    static String client(String... lines) throws Exception {
        Path dir = Host.withConfig("{\n  \"startersEnabled\": false\n}\n");
        return Host.run(dir, Host.CLIENT, List.of(), lines);
    }

    static int count(String out, String text) {
        return out.split(java.util.regex.Pattern.quote(text), -1).length - 1;
    }

    // Green Arrow with the bow in hand (slot 2) and an arrow bench at 3 0 0
    static final String[] ARCHER = {"/thematic ability lookup thematic:quiver", "select 2", "use", "tick 25",
            "key key.thematic.equip_item", "/setblock 3 0 0 thematic:arrow_bench"};

    // puts the arrow given into hotbar slot `slot` into quiver slot 0, then shoots a zombie 8 blocks ahead
    static List<String> shoot(String arrow, int slot, String... before) {
        List<String> lines = new ArrayList<>(List.of("/give Player thematic:arrow_" + arrow, "use 3 0 0",
                "click 0", "click " + (63 + slot), "click 0", "/summon minecraft:zombie 0 1 8"));
        lines.addAll(List.of(before));
        lines.addAll(List.of("select 2", "use", "tick 10", "select 0", "tick 20", "/kill @e[type=minecraft:zombie]", "tick 25"));
        return lines;
    }

    @Test
    void theArrowBenchFillsTheQuiverAndTheBowFiresItsArrow() throws Exception {
        List<String> lines = new ArrayList<>(List.of(ARCHER));
        lines.addAll(List.of("/give Player thematic:arrow_explosive", "use 3 0 0", "click 66", "click 0",
                "/summon minecraft:zombie 0 1 8", "use", "tick 10", "select 0", "select 2", "use", "tick 10", "select 0"));
        String out = client(lines.toArray(String[]::new));
        assertTrue(out.contains("[screen] container.arrow_bench"), out);
        assertEquals(1, count(out, "[spawn] thematic:explosive at"), out);
        assertTrue(out.contains("explosion health 0.00"), out);
    }

    @Test
    void benchesNeedTheirAbilityAndFreeSpaceAndTakeOnlyGadgets() throws Exception {
        String out = client("/setblock 0 0 3 thematic:gadget_bench", "/setblock 3 0 0 thematic:arrow_bench", "use 0 0 3",
                "/thematic ability lookup thematic:utility_belt", "select 2", "use", "tick 25",
                "/setblock 0 1 3 minecraft:stone", "use 0 0 3", "use 3 0 0", "/setblock 0 1 3 minecraft:air", "use 0 0 3",
                "click 64", "click 0", "click 64", "key key.thematic.utility", "tick 6",
                "/give Player thematic:explosive_batarang", "click 65", "click 0", "/give Player thematic:batarang", "click 65", "click 1",
                "key key.thematic.utility", "/summon minecraft:zombie 0 1 8", "key key.thematic.debug_sync", "tick 20",
                "hold key.sneak", "key key.thematic.utility");
        assertEquals(1, count(out, "[screen] "), out);
        assertTrue(out.contains("[screen] container.gadget_bench"), out);
        assertEquals(2, count(out, "Selected "), out);
        assertTrue(out.contains("Selected item.thematic.batarang\n") && out.endsWith("Selected item.thematic.explosive_batarang\n[host] stopped\n"), out);
        assertEquals(1, count(out, "[spawn] thematic:batarang at"), out);
        assertTrue(out.contains("[damage] entity.minecraft.zombie") && out.contains(" thrown health "), out);
    }

    @Test
    void arrowsActOnHit() throws Exception {
        List<String> lines = new ArrayList<>(List.of(ARCHER));
        lines.addAll(shoot("cryonic", 3));
        lines.addAll(shoot("tranq", 3));
        lines.addAll(shoot("boxing_glove_arrow", 4));
        lines.addAll(shoot("smoke", 5));
        lines.addAll(shoot("arrow", 6, "key key.thematic.ability_3"));
        List<String> instant = shoot("bola", 7);
        instant.remove("tick 10");
        lines.addAll(instant);
        String out = client(lines.toArray(String[]::new));
        String cryonic = out.substring(out.indexOf("+1 thematic:arrow_cryonic"), out.indexOf("+1 thematic:arrow_tranq"));
        assertTrue(cryonic.contains("zombie +thematic:frozen 4"), out);
        String tranq = out.substring(out.indexOf("+1 thematic:arrow_tranq"), out.indexOf("+1 thematic:arrow_boxing"));
        assertTrue(tranq.contains("zombie +minecraft:slowness 0") && tranq.contains("zombie +thematic:stagger 0"), out);
        String glove = out.substring(out.indexOf("+1 thematic:arrow_boxing"), out.indexOf("+1 thematic:arrow_smoke"));
        assertTrue(glove.contains("zombie +thematic:stun 1") && !glove.contains("+thematic:stagger"), out); // the landed tranq arrow stays put
        String smoke = out.substring(out.indexOf("+1 thematic:arrow_smoke"), out.indexOf("+1 thematic:arrow_arrow"));
        assertTrue(smoke.contains("zombie +minecraft:blindness 2"), out);
        assertEquals(2, count(out.substring(out.indexOf("+1 thematic:arrow_arrow")), "[spawn] thematic:arrow at"), out);
        String released = out.substring(out.indexOf("+1 thematic:arrow_bola"));
        assertTrue(released.contains("[spawn] thematic:bola") && !released.contains(" thrown "), out);
        assertFalse(out.contains("Exception"), out);
    }
}
