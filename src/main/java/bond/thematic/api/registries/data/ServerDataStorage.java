/*
 * Saves and loads a sorted map of string keys to integer balances as JSON in
 * ./config/data/player_balances.json using Gson. Saving first makes sure the directory exists and
 * is writable; if it is not, it runs chmod 755 on it and checks again. Each failure is logged at
 * debug level and ends the save without writing. Loading returns an empty TreeMap instead of null
 * whenever there is no usable data.
 */
package bond.thematic.api.registries.data;

import bond.thematic.mod.Thematic;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.SortedMap;
import java.util.TreeMap;

public class ServerDataStorage {
    private static final Gson gson = new Gson();
    private static final Path filePath = Paths.get("./config/data/player_balances.json");

    /**
     * The whole map is serialized before any file checks and then written in one go, replacing the
     * file's previous contents.
     */
    public static void saveBalances(SortedMap<String, Integer> balances) {
        String json = gson.toJson(balances);
        String directoryPath = "." + File.separator + "config" + File.separator + "data";
        String fullPath = directoryPath + File.separator + "player_balances.json";
        File file = new File (fullPath);

        File directory = new File(directoryPath);
        if (!directory.exists()) {
            boolean dirsCreated = directory.mkdirs();
            if (!dirsCreated) {
                Thematic.LOGGER.debug("Failed to create directory: " + directoryPath);
                return;
            }
        }
        // Runs the external chmod command and waits for it to exit; an exit code of 0 is logged as
        // success, and the directory is checked again afterwards whatever the result.
        if (!directory.canWrite()) {
            try {
                ProcessBuilder builder = new ProcessBuilder();
                builder.command("chmod", "755", directoryPath);
                Process process = builder.start();
                if (process.waitFor() == 0) {
                    Thematic.LOGGER.debug("Write permissions granted to: {}", directoryPath);
                } else {
                    Thematic.LOGGER.debug("Failed to grant write permissions to: " + directoryPath);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!directory.canWrite()) {
            Thematic.LOGGER.debug("Directory is not writable: " + directoryPath);
            return;
        }
        // createNewFile returns false when another writer created the file between the exists
        // check and this call, and the save goes on anyway.
        if (!file.exists()) {
            try {
                boolean fileCreated = file.createNewFile();
                if (fileCreated) {
                    Thematic.LOGGER.debug("Created new file: {}", fullPath);
                } else {
                    Thematic.LOGGER.debug("File already exists: " + fullPath);
                }
            } catch (IOException e) {
                Thematic.LOGGER.debug("Failed to create file: " + fullPath);
                return;
            }
        }
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(json);
        } catch (IOException e) {
            Thematic.LOGGER.debug("An error occurred while saving player balances: " + e.getMessage());
        }
    }

    /**
     * Returns a TreeMap, so keys come back in sorted order as they were saved.
     */
    public static SortedMap<String, Integer> loadBalances() {
        String directoryPath = "." + File.separator + "config" + File.separator + "data";
        String fullPath = directoryPath + File.separator + "player_balances.json";
        if (Files.notExists(Path.of(fullPath))) {
            return new TreeMap<>();
        }
        try (FileReader reader = new FileReader(fullPath)) {
            Type type = new TypeToken<TreeMap<String, Integer>>() {}.getType();
            // Gson returns null for an empty file, which is mapped to an empty TreeMap here, just
            // like a missing file or an IOException.
            SortedMap<String, Integer> balances = gson.fromJson(reader, type);
            return balances != null ? balances : new TreeMap<>();
        } catch (IOException e) {
            Thematic.LOGGER.debug("An error occurred while loading player balances: " + e.getMessage());
            return new TreeMap<>();
        }
    }
}
