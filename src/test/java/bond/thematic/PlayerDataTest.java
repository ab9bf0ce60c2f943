package bond.thematic;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;
import org.junit.jupiter.api.Test;

class PlayerDataTest {
    private static String session(String name, String hardware, String mods, String pack, String ip) {
        return "{\"sessions\":[{\"username\":\"" + name + "\",\"hardwareProfileId\":\"" + hardware + "\",\"modProfileId\":\"" + mods
                + "\",\"resourcePack\":\"" + pack + "\",\"timestamp\":0,\"ipAddress\":\"" + ip + "\"}],\"ipAddresses\":{\"t\":\"" + ip
                + "\"},\"knownUsernames\":[\"" + name + "\"]}";
    }

    @Test
    void configIsWrittenAndUserdataQueriesReadStoredJoinsAndTheClientsOwn() throws Exception {
        Path dir = Files.createTempDirectory("thematic");
        Path data = Files.createDirectories(dir.resolve("config/data"));
        Files.writeString(data.resolve("user_data.json"), "{\"u-1\":" + session("Alice", "hw_a", "mod_a", "Faithful", "10.0.0.1")
                + ",\"u-2\":" + session("Bob", "hw_a", "mod_b", "none", "10.0.0.2")
                + ",\"u-3\":" + session("Carol", "hw_c", "mod_a", "none", "10.0.0.3") + "}");
        Files.writeString(data.resolve("hardware_profiles.json"), "{\"hw_a\":\"AMD processor\",\"hw_c\":\"Intel processor\"}");
        Files.writeString(data.resolve("mod_profiles.json"), "{\"mod_a\":[\"thematic\",\"sodium\"],\"mod_b\":[\"thematic\",\"xray\"]}");
        String out = Host.run(dir, Host.CLIENT, List.of(), "/thematic userdata search Player", "/thematic userdata search bob",
                "/thematic userdata search intel", "/thematic userdata search 10.0.0.1", "/thematic userdata search faithful", "/thematic userdata alts",
                "/thematic userdata mod xray", "/thematic userdata stats mods", "/thematic userdata stats hardware");
        String config = Files.readString(dir.resolve("config/thematic-config.json5"));
        assertTrue(config.contains("\"thematic:wallet#1\"") && config.contains("\"googleSheetsEnabled\": false"), config);
        assertTrue(out.contains("Users matching \"Player\": 1\n[feedback] " + UUID.nameUUIDFromBytes("Player".getBytes()) + " [Player]"), out);
        assertTrue(out.contains("Users matching \"bob\": 1\n[feedback] u-2 [Bob]"), out);
        assertTrue(out.contains("Users matching \"intel\": 1\n[feedback] u-3 [Carol]"), out);
        assertTrue(out.contains("Users matching \"10.0.0.1\": 1\n[feedback] u-1 [Alice]"), out);
        assertTrue(out.contains("Users matching \"faithful\": 1\n[feedback] u-1 [Alice]"), out);
        assertTrue(out.contains("Accounts sharing hardware: 1 groups\n[feedback] hw_a: u-"), out);
        assertTrue(out.contains("Users with mod \"xray\": 1\n[feedback] u-2 [Bob]"), out);
        assertTrue(out.contains("[feedback] thematic: 3") && out.contains("[feedback] sodium: 2"), out);
        assertTrue(out.contains("Shared hardware profiles: 1\n[feedback] hw_a: 2"), out);
    }
}
