package bond.thematic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;
import org.junit.jupiter.api.Test;

class CurrencyTest {
    @Test
    void walletDepositsWithdrawsAndLootBoxesGiveCovers() throws Exception {
        Path dir = Host.withConfig("{\n  // start kit\n  \"startItems\": [\"thematic:wallet#1\", \"thematic:coin#70\", \"thematic:loot_box#2\"],\n  \"startersEnabled\": false\n}\n");
        // The first withdrawal runs before the wallet is used, so it finds a balance of 0.
        String out = Host.run(dir, Host.CLIENT, List.of(), "/withdrawal 5", "use", "/withdrawal 71", "/withdrawal -1",
                "/withdrawal 65", "use", "select 3", "use", "use", "use");
        assertTrue(out.contains("wallet.insufficient[0]"), out);
        assertTrue(out.contains("wallet.balance[70]"), out);
        // Two of the later withdrawals are refused against the 70 deposited coins.
        assertEquals(2, out.split("wallet.insufficient\\[70]", -1).length - 1, out);
        assertTrue(out.indexOf("wallet.balance[5]") < out.lastIndexOf("wallet.balance[70]"), out);
        // Two loot boxes yield exactly two covers across three uses.
        assertEquals(2, out.split("\\[to Player] You got \\[block\\.thematic\\.[a-z0-9_]+_cover]!", -1).length - 1, out);
    }
}
