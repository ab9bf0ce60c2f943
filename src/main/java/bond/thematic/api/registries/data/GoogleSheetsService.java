/*
 * Keeps ability tuning values in a Google Sheets worksheet, loading them into a map of
 * DefaultOptions and writing them back either in bulk or one row at a time. A single lazily
 * created instance owns the Sheets client, the config and a two-thread executor, and every public
 * operation runs as a CompletableFuture on that executor. initialize() must succeed first, because
 * it builds the client, checks that the spreadsheet can be reached, sets the initialized flag and
 * writes the header row. Reads and writes are throttled by separate timestamps, and both write
 * paths share one write timestamp, so a bulk write also delays a single-row update.
 */
package bond.thematic.api.registries.data;

import bond.thematic.api.ability.DefaultOptions;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.abilities.AbilityRegistry;

import com.google.api.client.googleapis.auth.oauth2.GoogleCredential;
import com.google.api.client.googleapis.javanet.GoogleNetHttpTransport;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.sheets.v4.Sheets;
import com.google.api.services.sheets.v4.model.ClearValuesRequest;
import com.google.api.services.sheets.v4.model.Spreadsheet;
import com.google.api.services.sheets.v4.model.ValueRange;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import net.minecraft.class_2960;

/**
 * Handles communication with Google Sheets API to read and write ability configuration data
 */
public class GoogleSheetsService {
    private static final String APPLICATION_NAME = "Thematic Minecraft Mod";
    private static final JsonFactory JSON_FACTORY = GsonFactory.getDefaultInstance();
    
    /**
     * One scope, granting read and write access to spreadsheets, applied to the service account
     * credential in createCredential.
     */
    private static final List<String> SCOPES = Collections.singletonList("https://www.googleapis.com/auth/spreadsheets");
    
    /**
     * Zero-based column positions within a data row, in the same order as the header written by
     * initializeHeaders: index 0 is column A and index 7 (last_modified) is column H.
     */
    private static final int COL_ABILITY_ID = 0;
    private static final int COL_COOLDOWN = 1;
    private static final int COL_DURATION = 2;
    private static final int COL_RANGE = 3;
    private static final int COL_DAMAGE = 4;
    private static final int COL_AMPLIFIER = 5;
    private static final int COL_DISABLED = 6;

    private static final int COL_LAST_MODIFIED = 7;

    /**
     * Created on the first getInstance() call and reused after that.
     */
    private static GoogleSheetsService instance;
    
    private Sheets sheetsService;
    private GoogleSheetsConfig config;
    /**
     * Every async task in this class runs on these two threads rather than on the common fork-join
     * pool; shutdown() stops them.
     */
    private ExecutorService executorService;
    /**
     * Set to true only after the connection test passes and cleared by shutdown(); both write
     * paths refuse to run while it is false.
     */
    private volatile boolean initialized = false;
    /**
     * Both timestamps start at zero, so the first read and the first write always pass their
     * cooldown check.
     */
    private volatile long lastReadTimestamp = 0;
    private volatile long lastWriteTimestamp = 0;
    /**
     * Minimum gaps between calls: 30 000 ms for reads and 10 000 ms for writes, whether the write
     * is a bulk write or a single update.
     */
    private static final long READ_COOLDOWN_MS = TimeUnit.SECONDS.toMillis(30);
    private static final long WRITE_COOLDOWN_MS = TimeUnit.SECONDS.toMillis(10);

    private GoogleSheetsService() {
        this.config = GoogleSheetsConfig.getInstance();
        this.executorService = Executors.newFixedThreadPool(2);
    }

    /**
     * Returns the shared instance, building it (config lookup and thread pool) on first use.
     */
    public static GoogleSheetsService getInstance() {
        if (instance == null) {
            instance = new GoogleSheetsService();
        }
        return instance;
    }

    /**
     * Completes with true only when config is valid and enabled, the key file loads, the client
     * builds and the spreadsheet can be fetched; each failure, including any exception, completes
     * with false after logging.
     */
    public CompletableFuture<Boolean> initialize() {
        return CompletableFuture.supplyAsync(() -> {
            try {
                if (!config.isValid()) {
                    Thematic.LOGGER.warn("Google Sheets config is invalid, service not initialized");
                    return false;
                }
                
                if (!config.isEnabled()) {
                    Thematic.LOGGER.info("Google Sheets integration is disabled");
                    return false;
                }

                GoogleCredential credential = createCredential();
                if (credential == null) {
                    return false;
                }

                final NetHttpTransport HTTP_TRANSPORT = GoogleNetHttpTransport.newTrustedTransport();
                // The client talks to the root URL taken from the mod config, not a fixed
                // endpoint, and authenticates with the scoped service account credential.
                sheetsService = new Sheets.Builder(HTTP_TRANSPORT, JSON_FACTORY, credential)
                        .setApplicationName(APPLICATION_NAME)
                        .setRootUrl(Thematic.config.googleSheetsRootUrl())
                        .build();

                if (testConnection()) {
                    initialized = true;
                    Thematic.LOGGER.info("Google Sheets service initialized successfully");
                    // The header write happens after initialized is set, so a failure in
                    // initializeHeaders is only logged and the service still reports success.
                    initializeHeaders();
                    return true;
                } else {
                    Thematic.LOGGER.error("Google Sheets service connection test failed");
                    return false;
                }
            } catch (Exception e) {
                Thematic.LOGGER.error("Failed to initialize Google Sheets service", e);
                return false;
            }
        }, executorService);
    }

    /**
     * Loads the service account JSON key from the configured path; returns null when the file is
     * missing or cannot be parsed, which makes initialize() return false.
     */
    private GoogleCredential createCredential() {
        try {
            File serviceAccountFile = new File(config.getServiceAccountKeyPath());
            if (!serviceAccountFile.exists()) {
                Thematic.LOGGER.error("Service account key file not found: " + config.getServiceAccountKeyPath());
                return null;
            }

            FileInputStream serviceAccountStream = new FileInputStream(serviceAccountFile);
            GoogleCredential credential = GoogleCredential
                    .fromStream(serviceAccountStream)
                    .createScoped(SCOPES);
            
            serviceAccountStream.close();
            return credential;
        } catch (IOException e) {
            Thematic.LOGGER.error("Error creating Google Sheets credentials", e);
            return null;
        }
    }

    /**
     * Fetches the spreadsheet metadata by ID as a reachability and permission check; any exception
     * counts as failure.
     */
    private boolean testConnection() {
        try {
            Spreadsheet spreadsheet = sheetsService.spreadsheets()
                    .get(config.getSpreadsheetId())
                    .execute();
            
            Thematic.LOGGER.debug("Connected to spreadsheet: " + spreadsheet.getProperties().getTitle());
            return true;
        } catch (Exception e) {
            Thematic.LOGGER.error("Google Sheets connection test failed", e);
            return false;
        }
    }

    /**
     * Reads A1:H1 and writes the eight column names there only when the row is absent or its first
     * row is empty, so existing headers are never overwritten.
     */
    private void initializeHeaders() {
        try {
            String range = config.getWorksheetName() + "!A1:H1";
            ValueRange response = sheetsService.spreadsheets().values()
                    .get(config.getSpreadsheetId(), range)
                    .execute();

            List<List<Object>> values = response.getValues();
            // The API leaves values null when the range holds no data, so both null and empty
            // lists are treated as a missing header.
            if (values == null || values.isEmpty() || values.get(0).isEmpty()) {
                List<Object> headers = Arrays.asList(
                        "ability_id", "cooldown", "duration", "range", "damage", "amplifier", "disabled",
                        "last_modified"
                );
                
                ValueRange valueRange = new ValueRange().setValues(Collections.singletonList(headers));
                sheetsService.spreadsheets().values()
                        .update(config.getSpreadsheetId(), range, valueRange)
                        .setValueInputOption("RAW")
                        .execute();
                
                Thematic.LOGGER.info("Google Sheets headers initialized");
            } else {
                Thematic.LOGGER.debug("Google Sheets headers already exist");
            }
        } catch (Exception e) {
            Thematic.LOGGER.error("Error initializing Google Sheets headers", e);
        }
    }

    /**
     * Reads every data row from A2 to column H and builds a map from ability id to DefaultOptions;
     * it completes with an empty map when on cooldown, when the sheet has no rows or when the
     * request fails.
     */
    public CompletableFuture<Map<class_2960, DefaultOptions>> readAbilityOptions() {
        return CompletableFuture.supplyAsync(() -> {
            long currentTime = System.currentTimeMillis();
            
            // For example, if the last read started at 100 000 ms and this call arrives at 112 000
            // ms, the gap of 12 000 ms is under 30 000, so an empty map is returned and nothing is
            // fetched.
            if (currentTime - lastReadTimestamp < READ_COOLDOWN_MS) {
                long timeLeft = (READ_COOLDOWN_MS - (currentTime - lastReadTimestamp)) / 1000;
                return new HashMap<>();
            }
            
            // The timestamp is stored before the request, so a failed read still starts the 30 s
            // cooldown.
            lastReadTimestamp = System.currentTimeMillis();
            
            try {
                // "A2:H" has no end row, so it covers every filled row below the header.
                String range = config.getWorksheetName() + "!A2:H";
                ValueRange response = sheetsService.spreadsheets().values()
                        .get(config.getSpreadsheetId(), range)
                        .execute();

                List<List<Object>> values = response.getValues();
                if (values == null || values.isEmpty()) {
                    Thematic.LOGGER.info("No ability options found in Google Sheets");
                    return new HashMap<>();
                }

                Map<class_2960, DefaultOptions> options = new HashMap<>();
                
                for (List<Object> row : values) {
                    try {
                    	// Rows with fewer than two cells (an id and at least a cooldown) are
                    	// skipped.
                    	final boolean hasAllColumns = row.size() >= 2;
                        if (!hasAllColumns) continue;

                        String abilityIdStr = getStringValue(row, COL_ABILITY_ID);
                        if (abilityIdStr == null || abilityIdStr.trim().isEmpty()) continue;

                        // If building the id from the cell text throws, the catch below logs the
                        // row and moves on to the next one.
                        class_2960 abilityId = new class_2960(abilityIdStr);
                        DefaultOptions.Builder builder = new DefaultOptions.Builder();

                        // Blank, missing or unparsable numeric cells become -1, and a blank
                        // disabled cell becomes false, so a row with only an id and cooldown still
                        // yields options.
                        int cooldownVal = getIntValue(row, COL_COOLDOWN, -1);
                        int durationVal = getIntValue(row, COL_DURATION, -1);
                        double rangeVal = getDoubleValue(row, COL_RANGE, -1);
                        double damageVal = getDoubleValue(row, COL_DAMAGE, -1);
                        int amplifierVal = getIntValue(row, COL_AMPLIFIER, -1);
                        boolean disabledVal = getBooleanValue(row, COL_DISABLED, false);
                        
                        builder.cooldown(cooldownVal)
                               .duration(durationVal)
                               .range(rangeVal)
                               .damage(damageVal)
                               .amplifier(amplifierVal)
                               .disabled(disabledVal);

                        // When the same id appears in several rows, the last one read wins.
                        options.put(abilityId, builder.build());
                    } catch (Exception e) {
                        Thematic.LOGGER.warn("Error parsing ability option row", e);
                    }
                }

                Thematic.LOGGER.info("Loaded {} ability options from Google Sheets", options.size());
                return options;
            } catch (Exception e) {
                Thematic.LOGGER.error("Error reading ability options from Google Sheets", e);
                return new HashMap<>();
            }
        }, executorService);
    }

    /**
     * Replaces all data rows with the given map: it clears A2:J, then writes one row per entry
     * starting at A2; it completes with false when on cooldown, not initialized or on any request
     * error.
     */
    public CompletableFuture<Boolean> writeAbilityOptions(Map<class_2960, DefaultOptions> options) {
        return CompletableFuture.supplyAsync(() -> {
            long currentTime = System.currentTimeMillis();
            // The same lastWriteTimestamp as updateAbilityOption, so a bulk write within 10 s of
            // an update, or of another write, is refused.
            if (currentTime - lastWriteTimestamp < WRITE_COOLDOWN_MS) {
                long timeLeft = (WRITE_COOLDOWN_MS - (currentTime - lastWriteTimestamp)) / 1000; // Convert to seconds
                Thematic.LOGGER.info("Write operation is on cooldown. Try again in {} seconds.", timeLeft);
                return false;
            }

            if (!initialized) {
                Thematic.LOGGER.warn("Google Sheets service not initialized, cannot write data");
                return false;
            }

            lastWriteTimestamp = System.currentTimeMillis();

            try {
                // The clear runs before the empty check, so an empty map leaves only the header
                // row behind and still returns true.
                String clearRange = config.getWorksheetName() + "!A2:J";
                ClearValuesRequest clearRequest = new ClearValuesRequest();
                sheetsService.spreadsheets().values()
                        .clear(config.getSpreadsheetId(), clearRange, clearRequest)
                        .execute();
                if (options.isEmpty()) {
                    Thematic.LOGGER.info("No ability options to write to Google Sheets");
                    return true;
                }
                List<List<Object>> values = new ArrayList<>();
                // One timestamp string is used for every row written in this call.
                String updateTimestamp = new Date().toString();
                for (Map.Entry<class_2960, DefaultOptions> entry : options.entrySet()) {
                    class_2960 abilityId = entry.getKey();
                    DefaultOptions opts = entry.getValue();
                    ThematicAbility readAbility = AbilityRegistry.getAbility(abilityId.method_12832());
                    List<Object> row = new ArrayList<>(Arrays.asList(
                            abilityId.toString(),
                            opts.cooldown(),
                            opts.duration(),
                            opts.range(),
                            opts.damage(),
                            opts.amplifier(),
                            opts.disabled(),
                            updateTimestamp
                    ));
                    if (readAbility != null) {
                        row.add(readAbility.getType().toString());
                        row.add(readAbility.options.ignoreStun());
                    }
                    values.add(row);
                }
                String writeRange = config.getWorksheetName() + "!A2:J";
                ValueRange valueRange = new ValueRange().setValues(values);
                sheetsService.spreadsheets().values()
                        .update(config.getSpreadsheetId(), writeRange, valueRange)
                        .setValueInputOption("RAW")
                        .execute();
                Thematic.LOGGER.info("Wrote {} ability options to Google Sheets", options.size());
                return true;
            } catch (Exception e) {
                Thematic.LOGGER.error("Error writing ability options to Google Sheets", e);
                return false;
            }
        }, executorService);
    }

    /**
     * Rewrites the row whose column A equals abilityId, or appends a new row when no match exists;
     * it obeys the shared write cooldown and the initialized check.
     */
    public CompletableFuture<Boolean> updateAbilityOption(class_2960 abilityId, DefaultOptions options) {
        return CompletableFuture.supplyAsync(() -> {
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastWriteTimestamp < WRITE_COOLDOWN_MS) {
                long timeLeft = (WRITE_COOLDOWN_MS - (currentTime - lastWriteTimestamp)) / 1000;
                Thematic.LOGGER.info("Update operation is on cooldown. Try again in {} seconds.", timeLeft);
                return false;
            }
            
            if (!initialized) {
                Thematic.LOGGER.warn("Google Sheets service not initialized, cannot update data");
                return false;
            }

            lastWriteTimestamp = System.currentTimeMillis();
            
            try {
                // Only column A is fetched, to find the row that holds the id.
                String searchRange = config.getWorksheetName() + "!A2:A";
                ValueRange response = sheetsService.spreadsheets().values()
                        .get(config.getSpreadsheetId(), searchRange)
                        .execute();

                List<List<Object>> values = response.getValues();
                int targetRow = -1;
                
                if (values != null) {
                    for (int i = 0; i < values.size(); i++) {
                        if (!values.get(i).isEmpty()) {
                            String cellValue = values.get(i).get(0).toString();
                            if (abilityId.toString().equals(cellValue)) {
                                // For example, a match at list index 0 is sheet row 2, because the
                                // scan started below the header in row 1.
                                targetRow = i + 2; // +2 because we start from row 2 and arrays are 0-indexed
                                break;
                            }
                        }
                    }
                }

                String timestamp = new Date().toString();
                List<Object> row = Arrays.asList(
                        abilityId.toString(),
                        options.cooldown(),
                        options.duration(),
                        options.range(),
                        options.damage(),
                        options.amplifier(),
                        options.disabled(),
                        timestamp
                );

                String updateRange;
                // Without a match, the range covers the whole A:H table and the append call below
                // adds the row after the last filled one.
                if (targetRow != -1) {
                    updateRange = config.getWorksheetName() + "!A" + targetRow + ":H" + targetRow;
                } else {
                    updateRange = config.getWorksheetName() + "!A:H";
                }

                ValueRange valueRange = new ValueRange().setValues(Collections.singletonList(row));

                if (targetRow != -1) {
                    sheetsService.spreadsheets().values()
                            .update(config.getSpreadsheetId(), updateRange, valueRange)
                            .setValueInputOption("RAW")
                            .execute();
                } else {
                    sheetsService.spreadsheets().values()
                            .append(config.getSpreadsheetId(), updateRange, valueRange)
                            .setValueInputOption("RAW")
                            .setInsertDataOption("INSERT_ROWS")
                            .execute();
                }

                Thematic.LOGGER.debug("Updated ability option in Google Sheets: {}", abilityId);
                return true;
            } catch (Exception e) {
                Thematic.LOGGER.error("Error updating ability option in Google Sheets", e);
                return false;
            }
        }, executorService);
    }

    /**
     * Returns the trimmed text of the cell, or null when the row is shorter than the index or the
     * cell is null.
     */
    private String getStringValue(List<Object> row, int index) {
        if (index >= row.size()) return null;
        Object value = row.get(index);
        return value != null ? value.toString().trim() : null;
    }

    /**
     * Returns defaultValue for a missing, blank or non-integer cell; "20" gives 20, while "2.5"
     * fails parseInt and gives the default.
     */
    private int getIntValue(List<Object> row, int index, int defaultValue) {
        String strValue = getStringValue(row, index);
        if (strValue == null || strValue.isEmpty()) return defaultValue;
        
        try {
            return Integer.parseInt(strValue);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    private double getDoubleValue(List<Object> row, int index, double defaultValue) {
        String strValue = getStringValue(row, index);
        if (strValue == null || strValue.isEmpty()) return defaultValue;
        
        try {
            return Double.parseDouble(strValue);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * Case-insensitive "true" or "yes", or exactly "1", give true; any other non-blank text such
     * as "no" or "0" gives false, and only a missing or blank cell uses the default.
     */
    private boolean getBooleanValue(List<Object> row, int index, boolean defaultValue) {
        String strValue = getStringValue(row, index);
        if (strValue == null || strValue.isEmpty()) return defaultValue;
        
        return "true".equalsIgnoreCase(strValue) || "1".equals(strValue) || "yes".equalsIgnoreCase(strValue);
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Lets running tasks finish for up to 10 s before forcing the pool to stop; if interrupted it
     * forces the stop and restores the thread's interrupt flag, then clears initialized either
     * way.
     */
    public void shutdown() {
        if (executorService != null && !executorService.isShutdown()) {
            executorService.shutdown();
            try {
                if (!executorService.awaitTermination(10, TimeUnit.SECONDS)) {
                    executorService.shutdownNow();
                }
            } catch (InterruptedException e) {
                executorService.shutdownNow();
                Thread.currentThread().interrupt();
            }
        }
        initialized = false;
        Thematic.LOGGER.info("Google Sheets service shutdown");
    }
}
