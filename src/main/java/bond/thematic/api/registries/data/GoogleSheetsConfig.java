package bond.thematic.api.registries.data;

import bond.thematic.mod.Thematic;

import java.io.File;

/**
 * Google Sheets configuration
 */
public class GoogleSheetsConfig {

    // Singleton instance
    private static GoogleSheetsConfig instance;

    /**
     * The constructor is private, so getInstance is the only way to obtain an instance.
     */
    private GoogleSheetsConfig() {
    }

    /**
     * The instance is created on the first call and reused afterwards. It holds no fields, and
     * every getter reads Thematic.config when called, so nothing is cached here.
     */
    public static GoogleSheetsConfig getInstance() {
        if (instance == null) {
            instance = new GoogleSheetsConfig();
        }
        return instance;
    }

    /**
     * Check if Google Sheets integration is enabled
     */
    public boolean isEnabled() {
        return Thematic.config.googleSheetsEnabled();
    }

    /**
     * Get the Google Sheets spreadsheet ID
     */
    public String getSpreadsheetId() {
        return Thematic.config.googleSheetsSpreadsheetId();
    }

    /**
     * Get the worksheet name
     */
    public String getWorksheetName() {
        return Thematic.config.googleSheetsWorksheetName();
    }

    /**
     * Get the path to the service account key file
     */
    public String getServiceAccountKeyPath() {
        return Thematic.config.googleSheetsServiceAccountKeyPath();
    }

    /**
     * Check if sync on server start is enabled
     */
    public boolean isSyncOnServerStart() {
        return Thematic.config.googleSheetsSyncOnServerStart();
    }

    /**
     * Check if sync on save is enabled
     */
    public boolean isSyncOnSave() {
        return Thematic.config.googleSheetsSyncOnSave();
    }

    /**
     * Check if batch updates are enabled
     */
    public boolean isBatchUpdates() {
        return Thematic.config.googleSheetsBatchUpdates();
    }

    /**
     * Get the sync interval in minutes
     */
    public int getSyncIntervalMinutes() {
        return Thematic.config.googleSheetsSyncIntervalMinutes();
    }

    /**
     * Check if fallback to scoreboard is enabled
     */
    public boolean isFallbackToScoreboard() {
        return Thematic.config.googleSheetsFallbackToScoreboard();
    }

    /**
     * Get the number of retry attempts for failed requests
     */
    public int getRetryAttempts() {
        return Thematic.config.googleSheetsRetryAttempts();
    }

    /**
     * Get the request timeout in seconds
     */
    public int getRequestTimeoutSeconds() {
        return Thematic.config.googleSheetsRequestTimeoutSeconds();
    }

    /**
     * Validate the configuration
     */
    public boolean isValid() {
        // When disabled, no other setting is checked, so missing or out-of-range values still
        // pass. When enabled, checks stop at the first failure, so only one error is logged per
        // call.
        if (!isEnabled()) {
            return true; // Disabled config is always valid
        }

        // Check required fields
        String spreadsheetId = getSpreadsheetId();
        // Because of trim, a value made only of whitespace counts as missing.
        if (spreadsheetId == null || spreadsheetId.trim().isEmpty()) {
            Thematic.LOGGER.error("Google Sheets: Spreadsheet ID is required when enabled");
            return false;
        }

        String worksheetName = getWorksheetName();
        if (worksheetName == null || worksheetName.trim().isEmpty()) {
            Thematic.LOGGER.error("Google Sheets: Worksheet name is required when enabled");
            return false;
        }

        // Check service account key file exists
        File serviceAccountFile = new File(getServiceAccountKeyPath());
        // The key path must be non-null when enabled, since new File throws NullPointerException
        // on null. Only existence is tested here.
        if (!serviceAccountFile.exists()) {
            Thematic.LOGGER.error("Google Sheets: Service account key file not found at: " + getServiceAccountKeyPath());
            return false;
        }

        // Validate numeric ranges
        if (getSyncIntervalMinutes() < 1) {
            Thematic.LOGGER.error("Google Sheets: Sync interval must be at least 1 minute");
            return false;
        }

        // Zero is accepted, so the smallest allowed count is 0. The interval above must be 1 or
        // more.
        if (getRetryAttempts() < 0) {
            Thematic.LOGGER.error("Google Sheets: Retry attempts must be non-negative");
            return false;
        }

        // The smallest accepted timeout is 5 seconds. A value of 4 fails.
        if (getRequestTimeoutSeconds() < 5) {
            Thematic.LOGGER.error("Google Sheets: Request timeout must be at least 5 seconds");
            return false;
        }

        return true;
    }

    /**
     * This reads every setting afresh. It prints the key path but not the contents of the key
     * file.
     */
    @Override
    public String toString() {
        return "GoogleSheetsConfig{" +
                "enabled=" + isEnabled() +
                ", spreadsheetId='" + getSpreadsheetId() + '\'' +
                ", worksheetName='" + getWorksheetName() + '\'' +
                ", serviceAccountKeyPath='" + getServiceAccountKeyPath() + '\'' +
                ", syncOnServerStart=" + isSyncOnServerStart() +
                ", syncOnSave=" + isSyncOnSave() +
                ", batchUpdates=" + isBatchUpdates() +
                ", syncIntervalMinutes=" + getSyncIntervalMinutes() +
                ", fallbackToScoreboard=" + isFallbackToScoreboard() +
                ", retryAttempts=" + getRetryAttempts() +
                ", requestTimeoutSeconds=" + getRequestTimeoutSeconds() +
                '}';
    }
}
