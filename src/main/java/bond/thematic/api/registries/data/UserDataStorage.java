/*
 * Stores each player's session history as JSON under ./config/data and answers lookups over it.
 * Hardware description strings and mod lists go into two profile tables, each in its own file, and
 * sessions refer to them only by profile ID. addUserSession loads the user map, which first loads
 * both profile tables. It then builds a UserSession, whose constructor finds or creates both
 * profile IDs and writes the profile files, and finally rewrites the user file. The static profile
 * maps are shared with the UserSession getters, so session details resolve only once those maps
 * are loaded. The three load-failure flags stop a save after a failed read, so a file that could
 * not be read is not overwritten.
 */
package bond.thematic.api.registries.data;

import bond.thematic.mod.Thematic;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class UserDataStorage {
    /**
     * serializeNulls makes null fields appear as JSON null instead of being dropped, and pretty
     * printing keeps the files readable by hand.
     */
    private static final Gson gson = new GsonBuilder().setPrettyPrinting().serializeNulls().create();
    /**
     * All paths are relative to the process working directory, not to any game or mod folder.
     */
    private static final String USER_DATA_PATH = "." + File.separator + "config" + File.separator + "data" + File.separator + "user_data.json";
    private static final String HARDWARE_PROFILES_PATH = "." + File.separator + "config" + File.separator + "data" + File.separator + "hardware_profiles.json";
    private static final String MOD_PROFILES_PATH = "." + File.separator + "config" + File.separator + "data" + File.separator + "mod_profiles.json";
    private static final String DIRECTORY_PATH = "." + File.separator + "config" + File.separator + "data";

    /**
     * Shared by the loaders, the get-or-create methods and the UserSession getters, which read
     * details through these maps.
     */
    private static Map<String, String> hardwareProfiles = new HashMap<>(); // Maps profileId -> systemDetails
    private static Map<String, List<String>> modProfiles = new HashMap<>(); // Maps profileId -> list of mods
    /**
     * Set when a read throws IOException and cleared after a successful read; while set, the
     * matching save returns without writing.
     */
    private static boolean hardwareProfilesLoadFailed = false;
    private static boolean modProfilesLoadFailed = false;
    private static boolean userDataLoadFailed = false;

    /**
     * Requires a non-null systemDetails, because hashCode is called on it when no stored profile
     * matches.
     */
    private static String getOrCreateHardwareProfile(String systemDetails) {
        loadHardwareProfiles();

        // Check if we already have this hardware profile
        for (Map.Entry<String, String> entry : hardwareProfiles.entrySet()) {
            // Profiles are matched by exact string equality, so any difference at all in the
            // details text produces a separate profile.
            if (entry.getValue().equals(systemDetails)) {
                return entry.getKey();
            }
        }

        // Create new profile
        String profileId = "hw_" + Integer.toHexString(systemDetails.hashCode());
        hardwareProfiles.put(profileId, systemDetails);
        // The whole table is rewritten at once, so a single new profile costs a full file write.
        saveHardwareProfiles();
        return profileId;
    }

    private static String getOrCreateModProfile(List<String> mods) {
        loadModProfiles();

        // Sort a copy of mods for consistent comparison
        List<String> sortedMods = new ArrayList<>(mods);
        Collections.sort(sortedMods);

        // Check if we already have this mod profile
        for (Map.Entry<String, List<String>> entry : modProfiles.entrySet()) {
            // Two lists match when they have the same size and every sorted entry appears in the
            // stored list's set, so [b, a] finds a stored [a, b].
            if (entry.getValue().size() == sortedMods.size() &&
                    new HashSet<>(entry.getValue()).containsAll(sortedMods)) {
                return entry.getKey();
            }
        }

        // Create new profile
        String profileId = "mod_" + Integer.toHexString(sortedMods.toString().hashCode());
        modProfiles.put(profileId, sortedMods);
        saveModProfiles();
        return profileId;
    }

    private static void loadHardwareProfiles() {
        File file = new File(HARDWARE_PROFILES_PATH);
        // The table is read from disk only while the in-memory map is empty, so later changes to
        // the file are not seen. A file holding an empty object is re-read on every call.
        if (!file.exists() || hardwareProfiles.size() > 0) return;

        try (FileReader reader = new FileReader(file)) {
            Type type = new TypeToken<HashMap<String, String>>() {}.getType();
            Map<String, String> loadedProfiles = gson.fromJson(reader, type);
            // Gson returns null for an empty file, and that case falls back to a fresh map.
            hardwareProfiles = loadedProfiles != null ? loadedProfiles : new HashMap<>();
            hardwareProfilesLoadFailed = false;
        } catch (IOException e) {
            Thematic.LOGGER.error("An error occurred while loading hardware profiles: " + e.getMessage());
            hardwareProfiles = new HashMap<>();
            hardwareProfilesLoadFailed = true;
        }
    }

    private static void loadModProfiles() {
        File file = new File(MOD_PROFILES_PATH);
        // Same once-only rule as the hardware table: the file is skipped whenever modProfiles
        // already has entries.
        if (!file.exists() || modProfiles.size() > 0) return;

        try (FileReader reader = new FileReader(file)) {
            Type type = new TypeToken<HashMap<String, List<String>>>() {}.getType();
            Map<String, List<String>> loadedProfiles = gson.fromJson(reader, type);
            modProfiles = loadedProfiles != null ? loadedProfiles : new HashMap<>();
            modProfilesLoadFailed = false;
        } catch (IOException e) {
            Thematic.LOGGER.error("An error occurred while loading mod profiles: " + e.getMessage());
            modProfiles = new HashMap<>();
            modProfilesLoadFailed = true;
        }
    }

    private static void saveHardwareProfiles() {
        // Skipping the save after a failed load keeps the unreadable file in place instead of
        // replacing it with the partial in-memory table.
        if (hardwareProfilesLoadFailed) return;
        String json = gson.toJson(hardwareProfiles);
        File directory = new File(DIRECTORY_PATH);
        File file = new File(HARDWARE_PROFILES_PATH);

        // The directory is created on first save; if mkdirs fails, nothing is written and the
        // error is only logged.
        if (!directory.exists()) {
            boolean dirsCreated = directory.mkdirs();
            if (!dirsCreated) {
                Thematic.LOGGER.error("Failed to create directory: " + DIRECTORY_PATH);
                return;
            }
        }

        // FileWriter truncates the file, so each save replaces the whole table rather than
        // appending to it.
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(json);
        } catch (IOException e) {
            Thematic.LOGGER.error("An error occurred while saving hardware profiles: " + e.getMessage());
        }
    }

    private static void saveModProfiles() {
        if (modProfilesLoadFailed) return;
        String json = gson.toJson(modProfiles);
        File directory = new File(DIRECTORY_PATH);
        File file = new File(MOD_PROFILES_PATH);

        if (!directory.exists()) {
            boolean dirsCreated = directory.mkdirs();
            if (!dirsCreated) {
                Thematic.LOGGER.error("Failed to create directory: " + DIRECTORY_PATH);
                return;
            }
        }

        try (FileWriter writer = new FileWriter(file)) {
            writer.write(json);
        } catch (IOException e) {
            Thematic.LOGGER.error("An error occurred while saving mod profiles: " + e.getMessage());
        }
    }
    /**
     * This method has no load-failure check of its own; addUserSession checks userDataLoadFailed
     * before calling it.
     */
    public static void saveUserData(Map<String, UserData> userDataMap) {
        String json = gson.toJson(userDataMap);
        File directory = new File(DIRECTORY_PATH);
        File file = new File(USER_DATA_PATH);
        
        if (!directory.exists()) {
            boolean dirsCreated = directory.mkdirs();
            if (!dirsCreated) {
                Thematic.LOGGER.error("Failed to create directory: " + DIRECTORY_PATH);
                return;
            }
        }
        
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(json);
        } catch (IOException e) {
            Thematic.LOGGER.error("An error occurred while saving user data: " + e.getMessage());
        }
    }

    public static Map<String, UserData> loadUserData() {
        // Load profiles from disk if not loaded yet
        loadHardwareProfiles();
        loadModProfiles();

        // Then load user data
        userDataLoadFailed = false;
        File file = new File(USER_DATA_PATH);
        // A missing file is not treated as a failure: the flag stays false, so addUserSession goes
        // on and creates the file.
        if (!file.exists()) {
            return new HashMap<>();
        }

        try (FileReader reader = new FileReader(file)) {
            Type type = new TypeToken<HashMap<String, UserData>>() {}.getType();
            Map<String, UserData> userData = gson.fromJson(reader, type);
            // Returns a mutable HashMap in every branch, which addUserSession relies on when it
            // puts the updated record back.
            return userData != null ? userData : new HashMap<>();
        } catch (IOException e) {
            Thematic.LOGGER.error("An error occurred while loading user data: " + e.getMessage());
            userDataLoadFailed = true;
            return new HashMap<>();
        }
    }

    public static void addUserSession(String uuid, String username, String systemDetails,
                                      String resourcePack, List<String> mods, String ipAddress) {
        Map<String, UserData> userDataMap = loadUserData();
        // If the user file exists but could not be read, nothing is recorded, so the existing file
        // is not overwritten with just this one user.
        if (userDataLoadFailed) return;
        // A first-time uuid gets a fresh, empty UserData that is saved under that uuid below.
        UserData userData = userDataMap.getOrDefault(uuid, new UserData(uuid));

        // Create session (profiles will be created automatically)
        UserSession session = new UserSession(username, systemDetails, resourcePack, mods, ipAddress);
        userData.addSession(session);
        userData.addUsername(username);
        // The IP is keyed by the current second, so a second call within the same second replaces
        // the earlier entry.
        userData.addIpAddress(ipAddress);

        userDataMap.put(uuid, userData);
        // The whole map, including every other user, is serialized and written again.
        saveUserData(userDataMap);
    }

    public static Map<String, Set<String>> findPotentialAlts() {
        Map<String, UserData> userDataMap = loadUserData();
        Map<String, Set<String>> hardwareMap = new HashMap<>();

        for (Map.Entry<String, UserData> entry : userDataMap.entrySet()) {
            String uuid = entry.getKey();
            UserData userData = entry.getValue();
            // Only each user's most recent session is grouped; hardware seen in earlier sessions
            // is ignored.
            UserSession latestSession = userData.getLatestSession();

            if (latestSession != null) {
                String profileId = latestSession.getHardwareProfileId();
                hardwareMap.computeIfAbsent(profileId, k -> new HashSet<>()).add(uuid);
            }
        }

        // Remove entries with only one UUID
        hardwareMap.entrySet().removeIf(entry -> entry.getValue().size() <= 1);

        return hardwareMap;
    }

    /**
     * Works like findPotentialAlts but keeps every group, including those with a single uuid.
     */
    public static Map<String, Set<String>> findUsersByModProfile() {
        Map<String, UserData> userDataMap = loadUserData();
        Map<String, Set<String>> modMap = new HashMap<>();

        for (Map.Entry<String, UserData> entry : userDataMap.entrySet()) {
            String uuid = entry.getKey();
            UserData userData = entry.getValue();
            UserSession latestSession = userData.getLatestSession();

            if (latestSession != null) {
                String profileId = latestSession.getModProfileId();
                modMap.computeIfAbsent(profileId, k -> new HashSet<>()).add(uuid);
            }
        }

        return modMap;
    }

    public static Map<String, UserData> searchUsers(String query) {
        Map<String, UserData> userDataMap = loadUserData();
        Map<String, UserData> results = new HashMap<>();
        // Matching is a case-insensitive substring test, so an empty query matches every user
        // because contains("") is always true.
        String lowercaseQuery = query.toLowerCase();

        for (Map.Entry<String, UserData> entry : userDataMap.entrySet()) {
            String uuid = entry.getKey();
            UserData userData = entry.getValue();

            // Check current UUID
            if (uuid.toLowerCase().contains(lowercaseQuery)) {
                results.put(uuid, userData);
                continue;
            }

            // Check current usernames
            for (String username : userData.getKnownUsernames()) {
                if (username.toLowerCase().contains(lowercaseQuery)) {
                    results.put(uuid, userData);
                    break;
                }
            }

            // Check IP addresses
            if (!results.containsKey(uuid)) {
                for (String ip : userData.getIpAddresses().values()) {
                    // IPs are compared against the lowercased query without lowercasing the IP
                    // itself.
                    if (ip.contains(lowercaseQuery)) {
                        results.put(uuid, userData);
                        break;
                    }
                }
            }

            // Check hardware details and mods
            if (!results.containsKey(uuid)) {
                UserSession latestSession = userData.getLatestSession();
                if (latestSession != null) {
                    // Check expanded system details
                    String systemDetails = latestSession.getSystemDetails();
                    if (systemDetails != null && systemDetails.toLowerCase().contains(lowercaseQuery)) {
                        results.put(uuid, userData);
                        continue;
                    }

                    // Check resource pack
                    if (latestSession.getResourcePack().toLowerCase().contains(lowercaseQuery)) {
                        results.put(uuid, userData);
                        continue;
                    }

                    // Check mods
                    List<String> mods = latestSession.getMods();
                    if (mods.stream().anyMatch(mod -> mod.toLowerCase().contains(lowercaseQuery))) {
                        results.put(uuid, userData);
                    }
                }
            }
        }

        return results;
    }

    // Get users with a specific mod
    public static Map<String, UserData> getUsersWithMod(String modId) {
        Map<String, UserData> userDataMap = loadUserData();
        Map<String, UserData> results = new HashMap<>();
        // A substring match, so a query of "fab" matches a mod named "fabric-api".
        String lowercaseMod = modId.toLowerCase();

        // Mods are stored in profiles, so find the profiles containing this mod
        Set<String> matchingProfiles = new HashSet<>();
        // This reads the static table directly and depends on loadUserData above having loaded it
        // from disk.
        for (Map.Entry<String, List<String>> entry : modProfiles.entrySet()) {
            if (entry.getValue().stream().anyMatch(mod -> mod.toLowerCase().contains(lowercaseMod))) {
                matchingProfiles.add(entry.getKey());
            }
        }

        // Find users with sessions matching these profiles
        for (Map.Entry<String, UserData> entry : userDataMap.entrySet()) {
            String uuid = entry.getKey();
            UserData userData = entry.getValue();
            UserSession latestSession = userData.getLatestSession();

            // Only users whose latest session uses a matching mod profile are returned.
            if (latestSession != null && matchingProfiles.contains(latestSession.getModProfileId())) {
                results.put(uuid, userData);
            }
        }

        return results;
    }

    // Get mod statistics
    public static Map<String, Integer> getModStatistics() {
        Map<String, Integer> modStats = new HashMap<>();
        // This call reloads user data and, through loadUserData, makes sure modProfiles is loaded
        // before the loop below reads it.
        Map<String, Set<String>> modProfileUsers = findUsersByModProfile();

        // Calculate statistics based on mod profiles
        for (Map.Entry<String, List<String>> entry : modProfiles.entrySet()) {
            String profileId = entry.getKey();
            List<String> mods = entry.getValue();
            int userCount = modProfileUsers.getOrDefault(profileId, Collections.emptySet()).size();

            for (String mod : mods) {
                // Each profile adds its user count to every mod it lists. For example, P1 [a, b]
                // with 2 users and P2 [a] with 1 user give a=3 and b=2. Profiles with no users
                // still add their mods with a count of 0.
                modStats.put(mod, modStats.getOrDefault(mod, 0) + userCount);
            }
        }

        return modStats;
    }

    // Get hardware statistics
    public static Map<String, Integer> getHardwareStatistics() {
        Map<String, Integer> hardwareStats = new HashMap<>();
        // Built on findPotentialAlts, so only hardware profiles shared by at least two users
        // appear in the result.
        Map<String, Set<String>> hardwareProfileUsers = findPotentialAlts();

        for (Map.Entry<String, Set<String>> entry : hardwareProfileUsers.entrySet()) {
            hardwareStats.put(entry.getKey(), entry.getValue().size());
        }

        return hardwareStats;
    }


    // Class to store user data with multiple sessions
    public static class UserData {
        private final String uuid;
        private final List<UserSession> sessions;
        /**
         * Keys are "yyyy-MM-dd HH:mm:ss" strings from addIpAddress, so entries are unique per
         * second, not per address.
         */
        private final Map<String, String> ipAddresses; // timestamp -> IP
        private final Set<String> knownUsernames;

        public UserData(String uuid) {
            this.uuid = uuid;
            this.sessions = new ArrayList<>();
            this.ipAddresses = new HashMap<>();
            this.knownUsernames = new HashSet<>();
        }

        public String getUuid() {
            return uuid;
        }

        /**
         * The getters return the live collections, so callers that change them change this record
         * directly.
         */
        public List<UserSession> getSessions() {
            return sessions;
        }

        public Map<String, String> getIpAddresses() {
            return ipAddresses;
        }

        public Set<String> getKnownUsernames() {
            return knownUsernames;
        }

        public void addSession(UserSession session) {
            sessions.add(session);
        }

        public void addIpAddress(String ipAddress) {
            // The time is formatted in the JVM's default time zone.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            ipAddresses.put(sdf.format(new Date()), ipAddress);
        }

        public void addUsername(String username) {
            knownUsernames.add(username);
        }

        public UserSession getLatestSession() {
            if (sessions.isEmpty()) return null;
            // Sessions are appended in call order, so the last element is the most recently added
            // one.
            return sessions.get(sessions.size() - 1);
        }

        // Helper method to get expanded session info
        public UserSession getExpandedSession(UserSession session) {
            // Both lookups return null when the session's profile IDs are missing from the loaded
            // tables.
            String systemDetails = hardwareProfiles.get(session.getHardwareProfileId());
            List<String> mods = modProfiles.get(session.getModProfileId());

            // The copy keeps the original profile IDs and timestamp; the eight-argument
            // constructor stores only the IDs, so details are still looked up on demand.
            return new UserSession(
                    session.getUsername(),
                    systemDetails,
                    session.getHardwareProfileId(),
                    mods,
                    session.getModProfileId(),
                    session.getResourcePack(),
                    session.getTimestamp(),
                    session.getIpAddress()
            );
        }
    }

    // Individual session data
    public static class UserSession {
        private final String username; // Store username with each session
        private final String hardwareProfileId; // Reference to hardware profile instead of full details
        private final String modProfileId;      // Reference to mod profile instead of full mod list
        private final String resourcePack;
        private final long timestamp;
        private final String ipAddress;

        /**
         * Resolving the profiles here can create new profile entries and write the profile files;
         * the timestamp is the current time in milliseconds.
         */
        public UserSession(String username, String systemDetails, String resourcePack, List<String> mods, String ipAddress) {
            this.username = username;
            this.hardwareProfileId = getOrCreateHardwareProfile(systemDetails);
            this.modProfileId = getOrCreateModProfile(mods);
            this.resourcePack = resourcePack;
            this.timestamp = System.currentTimeMillis();
            this.ipAddress = ipAddress;
        }

        /**
         * This constructor keeps the given IDs and timestamp as they are, and does not store the
         * systemDetails or mods arguments.
         */
        public UserSession(String username, String systemDetails, String hardwareProfileId, List<String> mods, String modProfileId,
                           String resourcePack, long timestamp, String ipAddress) {
            this.username = username;
            this.hardwareProfileId = hardwareProfileId;
            this.modProfileId = modProfileId;
            this.resourcePack = resourcePack;
            this.timestamp = timestamp;
            this.ipAddress = ipAddress;
        }

        public String getUsername() {
            return username;
        }
        public String getHardwareProfileId() {
            return hardwareProfileId;
        }

        public String getModProfileId() {
            return modProfileId;
        }

        // Details are looked up from the stored profiles
        public String getSystemDetails() {
            // Returns null when the profile ID is absent from the loaded hardware table.
            return hardwareProfiles.get(hardwareProfileId);
        }

        public List<String> getMods() {
            return modProfiles.getOrDefault(modProfileId, Collections.emptyList());
        }

        public String getResourcePack() {
            return resourcePack;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public String getIpAddress() {
            return ipAddress;
        }

        public String getFormattedTimestamp() {
            // Formats the stored milliseconds in the JVM's default time zone.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            return sdf.format(new Date(timestamp));
        }

        // Helper method to extract key hardware identifiers
        public String getHardwareSignature() {
            String details = getSystemDetails();
            // With no resolvable details the signature is an empty string, not null.
            if (details == null) return "";

            String[] lines = details.split("\n");
            StringBuilder signature = new StringBuilder();

            for (String line : lines) {
                // The keyword test is case-sensitive because lowercasing happens only at the end.
                // For example, "processor: X\nram: 8\nserial: 12" gives "processor: x;serial:
                // 12;".
                if (line.contains("processor") || line.contains("baseboard") ||
                        line.contains("model") || line.contains("manufacturer") ||
                        line.contains("serial")) {
                    signature.append(line.trim()).append(";");
                }
            }
            return signature.toString().toLowerCase();
        }
    }
}
