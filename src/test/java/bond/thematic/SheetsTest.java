package bond.thematic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.api.services.sheets.v4.local.LocalSheetsServer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.List;
import org.junit.jupiter.api.Test;

class SheetsTest {
    private static Path configured(String rootUrl, boolean withKey) throws Exception {
        Path dir = Host.withConfig("{\n  \"googleSheetsEnabled\": true,\n  \"googleSheetsSpreadsheetId\": \"thematic-local\",\n"
                + "  \"googleSheetsServiceAccountKeyPath\": \"./config/key.json\",\n  \"googleSheetsRootUrl\": \"" + rootUrl + "\"\n}\n");
        if (withKey) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            String pem = "-----BEGIN PRIVATE KEY-----\\n" + Base64.getEncoder().encodeToString(generator.generateKeyPair().getPrivate().getEncoded())
                    + "\\n-----END PRIVATE KEY-----\\n";
            Files.writeString(dir.resolve("config/key.json"), "{\"type\": \"service_account\", \"client_id\": \"1\", \"client_email\": \"thematic@local.iam.gserviceaccount.com\","
                    + " \"private_key_id\": \"1\", \"private_key\": \"" + pem + "\", \"token_uri\": \"" + rootUrl + "token\"}");
        }
        return dir;
    }

    @Test
    void savedOptionsGoToTheSheetAndALaterStartAndLoadReadThemBack() throws Exception {
        LocalSheetsServer sheets = LocalSheetsServer.start(0);
        try {
            // The set comes before the service has connected, so /thematic save is the first (unthrottled) write.
            String saved = Host.run(configured(sheets.url(), true), Host.SERVER, List.of(), "/thematic ability set thematic:flight cooldown 5", "tick 60",
                    "/thematic save", "tick 20");
            assertTrue(saved.contains("Primary persistence: Google Sheets") && saved.contains("[feedback]   → Saved to: Google Sheets"), saved);
            assertTrue(saved.contains("Wrote ") && !saved.contains("on cooldown"), saved);
            // A fresh world: the start reads the sheet (first read), /thematic load again once the 30 s read cooldown is over.
            String read = Host.run(configured(sheets.url(), true), Host.SERVER, List.of(), "tick 60", "/thematic ability view thematic:flight",
                    "tick 640", "/thematic load", "tick 20", "/thematic ability view thematic:flight");
            assertEquals(2, read.split("ability options from Google Sheets", -1).length - 1, read);
            assertEquals(2, read.split("\\[feedback] Cooldown: 5", -1).length - 1, read);
        } finally {
            sheets.stop();
        }
    }

    @Test
    void withoutItsKeyFileTheSheetsBackendStepsAsideForTheScoreboard() throws Exception {
        String out = Host.run(configured("http://127.0.0.1:9/", false), Host.SERVER, List.of(), "/thematic ability set thematic:flight cooldown 5",
                "tick 20", "/thematic save", "/thematic ability view thematic:flight");
        assertTrue(out.contains("Service account key file not found") && out.contains("Primary persistence: Scoreboard (NBT)"), out);
        assertTrue(out.contains("[feedback]   → Saved to: Scoreboard (NBT)") && out.contains("[feedback] Cooldown: 5"), out);
    }
}
