/*
 * Snapshots a player's state into an in-memory map keyed by UUID before a duel, clears them into a
 * duel loadout, and later writes the snapshot back. backupPlayerData records individual fields
 * plus a full compound from method_5647, and also copies the player's .dat file from the world's
 * playerdata folder into a timestamped file under duels_playerdata_backups. restorePlayerData
 * tries the full compound first, falls back to the individual fields, and if the whole restore
 * throws it reloads the newest timestamped file. A second, untimestamped per-player file under the
 * working-directory folder duels_backups lets a map entry be written out and read back later. The
 * cleanup methods remove the map entry and these files, either for one player or by file age.
 */
package bond.thematic.duels.data;

import bond.thematic.mod.Thematic;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1799;
import net.minecraft.class_1934;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2507;
import net.minecraft.class_3222;
import net.minecraft.class_5218;
import net.minecraft.server.MinecraftServer;

/**
 * Manages player inventory and stats during duels
 */
public class PlayerDataManager {
    /**
     * Shared by every static method and has no locking of its own. An entry exists from a
     * successful backupPlayerData or loadBackupFromFile until restorePlayerData succeeds or a
     * cleanup method removes it.
     */
    private static final Map<UUID, PlayerBackup> playerBackups = new HashMap<>();
    
    /**
     * Backup complete player data when they join a duel
     */
    public static void backupPlayerData(class_3222 player) {
        // Any exception in the steps below is logged and swallowed, so callers cannot tell failure
        // from the return; createSecureBackup detects it by checking hasBackup afterwards. A
        // successful capture replaces any earlier entry for the same UUID, while a failure before
        // the put leaves the earlier entry in place.
        try {
            PlayerBackup backup = new PlayerBackup();
            
            // Backup inventory (main, armor, offhand)
            backup.inventory = class_2371.method_10213(41, class_1799.field_8037);
            
            // Inventory slots - use proper size check
            for (int i = 0; i < player.method_31548().method_5439(); i++) {
                // The target list has 41 entries prefilled with class_1799.field_8037, and slots
                // are filled from index 0 upward, so any index the loop does not reach keeps that
                // default.
                backup.inventory.set(i, player.method_31548().method_5438(i).method_7972());
            }
            
            // Armor slots 0-3
            backup.helmet = player.method_31548().method_7372(3).method_7972();
            // Index 3 goes to helmet, counting down to index 0 for boots; manualPlayerRestore
            // writes them back to the same indices of field_7548, so the two mappings must change
            // together.
            backup.chestplate = player.method_31548().method_7372(2).method_7972();
            backup.leggings = player.method_31548().method_7372(1).method_7972();
            backup.boots = player.method_31548().method_7372(0).method_7972();
            
            // Offhand
            backup.offhand = player.method_6079().method_7972();
            
            // Player stats
            backup.health = player.method_6032();
            backup.hunger = player.method_7344().method_7586();
            backup.saturation = player.method_7344().method_7589();
            backup.experience = player.field_7495;
            backup.gameMode = player.field_13974.method_14257();
            
            // Position
            backup.posX = player.method_23317();
            backup.posY = player.method_23318();
            backup.posZ = player.method_23321();
            backup.yaw = player.method_36454();
            backup.pitch = player.method_36455();
            // Stored as the identifier's string form. Like posX through pitch it is kept in the
            // snapshot and serialized by writeToNbt, while the restore paths here leave the player
            // at their current coordinates.
            backup.dimension = player.method_37908().method_27983().method_29177().toString();
            
            // Save complete NBT data for full restoration
            class_2487 fullPlayerNbt = new class_2487();
            // This compound is what restorePlayerData applies first; the separate fields above are
            // used only if it is null or applying it throws.
            player.method_5647(fullPlayerNbt);
            backup.fullPlayerNbt = fullPlayerNbt;
            
            // The entry must be in the map before backupPlayerDataFile runs, because that method
            // looks the backup up by UUID to record the copied file's path; swapping the two calls
            // would leave backupFilePath null.
            playerBackups.put(player.method_5667(), backup);
            
            // Create complete file backup of player data
            backupPlayerDataFile(player);
            
            Thematic.LOGGER.info("Backed up complete player data (NBT + file) for {} before duel", 
                player.method_5477().getString());
            
        } catch (Exception e) {
            Thematic.LOGGER.error("Failed to backup player data for {}: {}", 
                player.method_5477().getString(), e.getMessage(), e);
        }
    }
    
    /**
     * Create a file backup of the player's complete data
     */
    private static void backupPlayerDataFile(class_3222 player) {
        // Copies the file on disk rather than the live player, so the copy holds whatever the
        // server last saved to that file. Failures are only logged, and the in-memory backup stays
        // usable with a null backupFilePath.
        try {
            // Get the world save directory
            File worldDir = player.method_5682().method_27050(class_5218.field_24188).toFile();
            File playerDataDir = new File(worldDir, "playerdata");
            // The source is <world>/playerdata/<uuid>.dat under the directory method_27050 returns
            // for class_5218.field_24188; canCreateBackup builds the same path to validate it, so
            // the two must stay in step.
            File originalPlayerFile = new File(playerDataDir, player.method_5667().toString() + ".dat");
            
            if (originalPlayerFile.exists()) {
                // Create backup directory
                File backupDir = new File(worldDir, "duels_playerdata_backups");
                if (!backupDir.exists()) {
                    // The result of mkdirs is not checked; if the folder still does not exist,
                    // Files.copy below throws and the outer handler logs it.
                    backupDir.mkdirs();
                }
                
                // Create timestamped backup file
                long timestamp = System.currentTimeMillis();
                // The millisecond suffix keeps files from successive duels apart, giving names
                // like <uuid>_5000.dat; emergencyRestoreFromFile later parses the text between the
                // last underscore and the last dot to pick the newest one.
                File backupFile = new File(backupDir, player.method_5667().toString() + "_" + timestamp + ".dat");
                
                // Copy the original player data file
                Path source = originalPlayerFile.toPath();
                Path target = backupFile.toPath();
                // REPLACE_EXISTING only comes into play if two copies for the same player are made
                // in the same millisecond.
                Files.copy(source, target, StandardCopyOption.REPLACE_EXISTING);
                
                Thematic.LOGGER.info("Created complete file backup for player {} at {}", 
                    player.method_5477().getString(), backupFile.getAbsolutePath());
                
                // Store backup file path in the PlayerBackup object for later use
                PlayerBackup backup = playerBackups.get(player.method_5667());
                if (backup != null) {
                    // Recording the absolute path lets cleanupPlayerBackup and createSecureBackup
                    // find this exact file later without rescanning the folder.
                    backup.backupFilePath = backupFile.getAbsolutePath();
                }
            } else {
                Thematic.LOGGER.warn("Original player data file not found for {}: {}", 
                    player.method_5477().getString(), originalPlayerFile.getAbsolutePath());
            }
            
        } catch (Exception e) {
            Thematic.LOGGER.error("Failed to backup player data file for {}: {}", 
                player.method_5477().getString(), e.getMessage(), e);
        }
    }
    
    /**
     * Restore complete player data when they leave or duel ends
     */
    public static void restorePlayerData(class_3222 player) {
        // Restores in three tiers: the full compound, then the individual fields, then, if
        // anything in this block throws, the newest timestamped file on disk.
        try {
            PlayerBackup backup = playerBackups.get(player.method_5667());
            if (backup == null) {
                Thematic.LOGGER.warn("No backup found for player {}", player.method_5477().getString());
                // With no entry the player is left untouched, so a second call after a successful
                // restore does nothing, because that success removed the entry.
                return;
            }
            
            // Try to restore complete NBT data first
            if (backup.fullPlayerNbt != null) {
                // An exception from applying the compound is caught here so the field-based
                // restore can still run; only failures outside this inner block reach the
                // emergency file path.
                try {
                    // Save current position to restore it after NBT restore
                    double currentX = player.method_23317();
                    double currentY = player.method_23318();
                    // Coordinates are read before method_5651 so that method_24203 afterwards can
                    // put the player back where they stood when the restore began, whatever
                    // position the compound carries.
                    double currentZ = player.method_23321();
                    
                    // Restore from NBT
                    player.method_5651(backup.fullPlayerNbt);
                    
                    // Restore position to current location (not the backed up location)
                    player.method_24203(currentX, currentY, currentZ);
                    
                    Thematic.LOGGER.info("Restored complete NBT data for {} after duel", player.method_5477().getString());
                } catch (Exception nbtError) {
                    Thematic.LOGGER.warn("NBT restoration failed for {}, falling back to manual restoration: {}", 
                        player.method_5477().getString(), nbtError.getMessage());
                    // Fall back to manual restoration
                    manualPlayerRestore(player, backup);
                }
            } else {
                // No NBT data, use manual restoration
                manualPlayerRestore(player, backup);
            }
            
            // Delete the backup file after restoration
            cleanupPlayerBackup(player.method_5667(), backup);
            
            // Clean up backup
            playerBackups.remove(player.method_5667());
            
            Thematic.LOGGER.info("Successfully restored complete player data for {} after duel", 
                player.method_5477().getString());
            
        } catch (Exception e) {
            // When the exception comes from a restore step, the map entry has not been removed
            // yet, so hasBackup still reports true and the in-memory snapshot remains for a later
            // attempt.
            Thematic.LOGGER.error("Failed to restore player data for {}: {}", 
                player.method_5477().getString(), e.getMessage(), e);
            
            // Emergency restoration from file if everything else fails
            emergencyRestoreFromFile(player);
        }
    }
    
    /**
     * Manual player restoration from backup data
     */
    private static void manualPlayerRestore(class_3222 player, PlayerBackup backup) {
        // Clear current inventory
        player.method_31548().method_5448();
        
        // Restore inventory
        for (int i = 0; i < backup.inventory.size() && i < player.method_31548().method_5439(); i++) {
            // The bound checks both lengths, so a 41-entry snapshot and a live inventory of
            // another size never index past either list. Because method_5448 runs before the loop,
            // any live slot the loop does not reach keeps whatever that call left in it.
            player.method_31548().method_5447(i, backup.inventory.get(i));
        }
        
        // Restore armor
        player.method_31548().field_7548.set(3, backup.helmet);
        player.method_31548().field_7548.set(2, backup.chestplate);
        player.method_31548().field_7548.set(1, backup.leggings);
        player.method_31548().field_7548.set(0, backup.boots);
        
        // Restore offhand
        player.method_31548().field_7544.set(0, backup.offhand);
        
        // Restore stats
        player.method_6033(backup.health);
        player.method_7344().method_7580(backup.hunger);
        player.method_7344().method_7581(backup.saturation);
        // Health, hunger, saturation and experience are written back in the order they were
        // captured. The game mode follows, and method_7623 and method_5431 run last, after every
        // slot has been written.
        player.method_14228(backup.experience);
        
        // Restore game mode
        player.method_7336(backup.gameMode);
        
        // Force inventory sync
        player.field_7498.method_7623();
        player.method_31548().method_5431();
        
        Thematic.LOGGER.info("Manual restoration completed for {}", player.method_5477().getString());
    }
    
    /**
     * Delete the backup file belonging to a backup
     */
    private static void cleanupPlayerBackup(UUID playerUuid, PlayerBackup backup) {
        // Only the file recorded in backupFilePath is removed. Other timestamped files for the
        // same UUID stay until forceCleanup, guaranteedCleanup or performMaintenanceCleanup
        // deletes them.
        if (backup.backupFilePath != null) {
            try {
                File backupFile = new File(backup.backupFilePath);
                // A false result from delete is not logged, so a file that could not be removed
                // stays for age-based maintenance.
                if (backupFile.exists() && backupFile.delete()) {
                    Thematic.LOGGER.info("Cleaned up backup file: {}", backup.backupFilePath);
                }
            } catch (Exception e) {
                Thematic.LOGGER.warn("Failed to cleanup backup file {}: {}", backup.backupFilePath, e.getMessage());
            }
        }
    }
    
    /**
     * Emergency restoration from the most recent file backup
     */
    private static void emergencyRestoreFromFile(class_3222 player) {
        // Reads only the timestamped copies in the world folder, not the duels_backups file, and
        // applies the newest one directly to the live player. When the folder, a matching file or
        // a parseable timestamp is missing, it does nothing and logs nothing.
        try {
            File worldDir = player.method_5682().method_27050(class_5218.field_24188).toFile();
            File backupDir = new File(worldDir, "duels_playerdata_backups");
            
            if (backupDir.exists()) {
                // Find the backup files for this player
                File[] backupFiles = backupDir.listFiles((dir, name) -> 
                    name.startsWith(player.method_5667().toString() + "_") && name.endsWith(".dat"));
                
                if (backupFiles != null && backupFiles.length > 0) {
                    // Pick the file with the newest timestamp in its name
                    File latestBackup = null;
                    // Starting at 0 means any parsed timestamp above zero can win. Because the
                    // comparison is strict, a tie keeps whichever file was listed first.
                    long latestTimestamp = 0;
                    
                    for (File file : backupFiles) {
                        // Extract timestamp from filename
                        String fileName = file.getName();
                        // For <uuid>_5000.dat, lastIndexOf('_') + 1 points at the 5 and
                        // lastIndexOf('.') at the dot, so the substring is 5000. A UUID string
                        // contains hyphens, not underscores, so the last underscore is the one
                        // added by backupPlayerDataFile.
                        String timestampStr = fileName.substring(fileName.lastIndexOf('_') + 1, fileName.lastIndexOf('.'));
                        try {
                            // A name whose middle part is not a number throws
                            // NumberFormatException here and is skipped without changing the
                            // current best.
                            long timestamp = Long.parseLong(timestampStr);
                            if (timestamp > latestTimestamp) {
                                latestTimestamp = timestamp;
                                latestBackup = file;
                            }
                        } catch (NumberFormatException e) {
                            // Skip files with invalid timestamp
                        }
                    }
                    
                    if (latestBackup != null) {
                        // Load the backup file into the live player
                        double currentX = player.method_23317();
                        double currentY = player.method_23318();
                        double currentZ = player.method_23321();
                        // method_30613 reads the chosen file into a compound, which method_5651
                        // applies; position is then put back as in restorePlayerData. Neither the
                        // file nor the map entry is removed here.
                        player.method_5651(class_2507.method_30613(latestBackup));
                        player.method_24203(currentX, currentY, currentZ);
                        
                        Thematic.LOGGER.info("Emergency restoration from backup file completed for {}", 
                            player.method_5477().getString());
                    }
                }
            }
            
        } catch (Exception e) {
            // Nothing is rethrown, so the caller of restorePlayerData gets no sign that all three
            // tiers failed.
            Thematic.LOGGER.error("Emergency restoration failed for {}: {}", 
                player.method_5477().getString(), e.getMessage());
        }
    }
    
    /**
     * Prepare fresh inventory for duels
     */
    public static void prepareDuelsInventory(class_3222 player) {
        // Clear main inventory slots
        for (int i = 0; i < 36; i++) {
            // Call this only after a backup exists, because nothing here records the slots it
            // overwrites. Only indices 0 to 35 and the first entry of field_7544 are written;
            // field_7548 is not touched, unlike in manualPlayerRestore. The game mode is then set
            // to class_1934.field_9215, the same value fromNbt passes as its fallback.
            player.method_31548().method_5447(i, class_1799.field_8037);
        }
        
        // Clear offhand
        player.method_31548().field_7544.set(0, class_1799.field_8037);
        
        // Set game mode
        player.method_7336(class_1934.field_9215);
        
        // Force inventory sync
        player.field_7498.method_7623();
        player.method_31548().method_5431();
        
        Thematic.LOGGER.info("Prepared clean inventory for duels player {}", 
            player.method_5477().getString());
    }
    
    /**
     * Save player backup to file
     */
    public static void saveBackupToFile(class_3222 player) {
        // Writes the current map entry through writeToNbt into duels_backups/<uuid>.dat. The
        // folder path is relative, so it resolves against the process working directory rather
        // than the world folder. There is one file per player with no timestamp, so each save
        // overwrites the last. Only IOException is caught; other exceptions reach the caller.
        try {
            PlayerBackup backup = playerBackups.get(player.method_5667());
            if (backup == null) {
                // Without an entry nothing is written, and any older file keeps its previous
                // contents.
                return;
            }
            
            class_2487 nbt = new class_2487();
            backup.writeToNbt(nbt);
            
            // Create backup directory if it doesn't exist
            File backupDir = new File("duels_backups");
            if (!backupDir.exists()) {
                backupDir.mkdirs();
            }
            
            File backupFile = new File(backupDir, player.method_5667().toString() + ".dat");
            class_2507.method_30614(nbt, backupFile);
            
            Thematic.LOGGER.info("Saved emergency backup to file for {}", player.method_5477().getString());
        } catch (IOException e) {
            Thematic.LOGGER.error("Failed to save emergency backup for {}: {}", 
                player.method_5477().getString(), e.getMessage(), e);
        }
    }
    
    /**
     * Load player backup from file
     */
    public static void loadBackupFromFile(class_3222 player) {
        // Replaces any existing map entry for the UUID and then deletes the file, so a second call
        // finds nothing and returns. If reading or parsing throws, the delete is never reached and
        // the file stays for a later attempt or for maintenance cleanup.
        try {
            File backupFile = new File("duels_backups", player.method_5667().toString() + ".dat");
            if (!backupFile.exists()) {
                return;
            }
            
            class_2487 nbt = class_2507.method_30613(backupFile);
            PlayerBackup backup = PlayerBackup.fromNbt(nbt);
            playerBackups.put(player.method_5667(), backup);
            
            // Delete the file after loading
            backupFile.delete();
            
            Thematic.LOGGER.info("Loaded emergency backup from file for {}", player.method_5477().getString());
        } catch (IOException e) {
            Thematic.LOGGER.error("Failed to load emergency backup for {}: {}", 
                player.method_5477().getString(), e.getMessage(), e);
        }
    }
    
    /**
     * Check if player has backup
     */
    public static boolean hasBackup(class_3222 player) {
        // True as soon as any entry exists for the UUID, including one loaded by
        // loadBackupFromFile or left over after a failed restore.
        return playerBackups.containsKey(player.method_5667());
    }
    
    /**
     * Validate if backup can be safely created for a player
     */
    public static boolean canCreateBackup(class_3222 player) {
        // Besides checking, this may create the duels_playerdata_backups and duels_backups
        // folders, and it creates and then deletes a test file. It returns false at the first
        // failed step, logging which one, and returns true only when the source file exists and is
        // readable and the backup folder accepts a new file. Failing to create duels_backups logs
        // a warning without changing the result.
        try {
            // Check if we can access the player's world save directory
            File worldDir = player.method_5682().method_27050(class_5218.field_24188).toFile();
            File playerDataDir = new File(worldDir, "playerdata");
            File originalPlayerFile = new File(playerDataDir, player.method_5667().toString() + ".dat");
            
            if (!originalPlayerFile.exists()) {
                Thematic.LOGGER.error("BACKUP VALIDATION FAILED: Player data file does not exist for {}: {}", 
                    player.method_5477().getString(), originalPlayerFile.getAbsolutePath());
                return false;
            }
            
            // Check if we can read the player data file
            if (!originalPlayerFile.canRead()) {
                Thematic.LOGGER.error("BACKUP VALIDATION FAILED: Cannot read player data file for {}: {}", 
                    player.method_5477().getString(), originalPlayerFile.getAbsolutePath());
                return false;
            }
            
            // Check if backup directory can be created/written to
            File backupDir = new File(worldDir, "duels_playerdata_backups");
            if (!backupDir.exists()) {
                if (!backupDir.mkdirs()) {
                    Thematic.LOGGER.error("BACKUP VALIDATION FAILED: Cannot create backup directory for {}: {}", 
                        player.method_5477().getString(), backupDir.getAbsolutePath());
                    return false;
                }
            }
            
            if (!backupDir.canWrite()) {
                Thematic.LOGGER.error("BACKUP VALIDATION FAILED: Cannot write to backup directory for {}: {}", 
                    player.method_5477().getString(), backupDir.getAbsolutePath());
                return false;
            }
            
            // Test if we can create a test file
            String testFileName = player.method_5667().toString() + "_test_" + System.currentTimeMillis() + ".dat";
            // The name <uuid>_test_<millis>.dat starts with the same <uuid>_ prefix as real
            // copies, so if it is left behind, the prefix match in forceCleanup and the substring
            // match in guaranteedCleanup both pick it up.
            File testBackupFile = new File(backupDir, testFileName);
            try {
                // createNewFile returns false when a file with that name already exists, and that
                // counts as a failed validation here.
                if (!testBackupFile.createNewFile()) {
                    Thematic.LOGGER.error("BACKUP VALIDATION FAILED: Cannot create test backup file for {}: {}", 
                        player.method_5477().getString(), testBackupFile.getAbsolutePath());
                    return false;
                }
                
                // Test if we can write to the test file
                if (!testBackupFile.canWrite()) {
                    Thematic.LOGGER.error("BACKUP VALIDATION FAILED: Cannot write to test backup file for {}: {}", 
                        player.method_5477().getString(), testBackupFile.getAbsolutePath());
                    return false;
                }
                
                // Clean up test file
                testBackupFile.delete();
                
            } catch (Exception e) {
                Thematic.LOGGER.error("BACKUP VALIDATION FAILED: Exception during test file creation for {}: {}", 
                    player.method_5477().getString(), e.getMessage(), e);
                try {
                    testBackupFile.delete();
                } catch (Exception ignored) {
                    // Ignore cleanup errors
                }
                return false;
            }
            
            // Check if we can create emergency backup directory
            File emergencyBackupDir = new File("duels_backups");
            if (!emergencyBackupDir.exists()) {
                if (!emergencyBackupDir.mkdirs()) {
                    Thematic.LOGGER.warn("BACKUP VALIDATION WARNING: Cannot create emergency backup directory: {}", 
                        emergencyBackupDir.getAbsolutePath());
                    // This is not critical, continue with validation
                }
            }
            
            Thematic.LOGGER.info("BACKUP VALIDATION PASSED: All backup systems ready for player {}", 
                player.method_5477().getString());
            return true;
            
        } catch (Exception e) {
            Thematic.LOGGER.error("BACKUP VALIDATION FAILED: Exception during validation for {}: {}", 
                player.method_5477().getString(), e.getMessage(), e);
            return false;
        }
    }
    
    /**
     * Create backup with validation and fallback mechanisms
     */
    public static boolean createSecureBackup(class_3222 player) {
        // Validation must pass before anything is captured; on a false result this call adds no
        // map entry.
        if (!canCreateBackup(player)) {
            Thematic.LOGGER.error("SECURE BACKUP FAILED: Validation failed for player {}", player.method_5477().getString());
            return false;
        }
        
        try {
            // Create the backup
            backupPlayerData(player);
            
            // Verify the backup was created
            if (!hasBackup(player)) {
                // backupPlayerData swallows its own exceptions, so looking in the map is how this
                // method detects a failed capture.
                Thematic.LOGGER.error("SECURE BACKUP FAILED: Backup creation failed for player {}", player.method_5477().getString());
                return false;
            }
            
            // Verify backup file exists
            PlayerBackup backup = playerBackups.get(player.method_5667());
            // The file check is skipped when backupFilePath is null and fails only when a path was
            // recorded but the file is gone. Returning false here leaves the map entry in place,
            // unlike the exception path below.
            if (backup != null && backup.backupFilePath != null) {
                File backupFile = new File(backup.backupFilePath);
                if (!backupFile.exists()) {
                    Thematic.LOGGER.error("SECURE BACKUP FAILED: Backup file not found for player {}: {}", 
                        player.method_5477().getString(), backup.backupFilePath);
                    return false;
                }
            }
            
            Thematic.LOGGER.info("SECURE BACKUP SUCCESS: Complete backup created for player {}", player.method_5477().getString());
            return true;
            
        } catch (Exception e) {
            Thematic.LOGGER.error("SECURE BACKUP FAILED: Exception during backup creation for {}: {}", 
                player.method_5477().getString(), e.getMessage(), e);
            
            // Clean up any partial backup data
            try {
                // Removing the entry on an exception makes hasBackup report false for this player
                // afterwards.
                playerBackups.remove(player.method_5667());
            } catch (Exception cleanupException) {
                // Ignore cleanup errors
            }
            
            return false;
        }
    }
    
    /**
     * Force cleanup all backup data for a player
     */
    public static void forceCleanup(class_3222 player) {
        // Works in three independent stages, each in its own try so one failure does not stop the
        // next: the map entry with its recorded file, then the duels_backups file, then every
        // <uuid>_*.dat in the world backup folder. The player is never restored here, so any
        // snapshot still held is discarded.
        try {
            UUID playerUuid = player.method_5667();
            
            // Remove from memory
            PlayerBackup backup = playerBackups.remove(playerUuid);
            if (backup != null) {
                cleanupPlayerBackup(playerUuid, backup);
            }
            
            // Remove emergency backup file if it exists
            try {
                File emergencyBackupFile = new File("duels_backups", playerUuid.toString() + ".dat");
                if (emergencyBackupFile.exists()) {
                    emergencyBackupFile.delete();
                    Thematic.LOGGER.info("Cleaned up emergency backup file for {}", player.method_5477().getString());
                }
            } catch (Exception e) {
                Thematic.LOGGER.warn("Failed to cleanup emergency backup for {}: {}", 
                    player.method_5477().getString(), e.getMessage());
            }
            
            // Clean up any orphaned backup files
            try {
                File worldDir = player.method_5682().method_27050(class_5218.field_24188).toFile();
                File backupDir = new File(worldDir, "duels_playerdata_backups");
                if (backupDir.exists()) {
                    // The <uuid>_ prefix with a .dat suffix matches both timestamped copies and
                    // test files left by canCreateBackup.
                    File[] playerBackupFiles = backupDir.listFiles((dir, name) -> 
                        name.startsWith(playerUuid.toString() + "_") && name.endsWith(".dat"));
                    
                    if (playerBackupFiles != null) {
                        for (File file : playerBackupFiles) {
                            try {
                                // The result of delete is ignored, so the log line below is
                                // written even when the file remains.
                                file.delete();
                                Thematic.LOGGER.info("Cleaned up orphaned backup file: {}", file.getName());
                            } catch (Exception e) {
                                Thematic.LOGGER.warn("Failed to delete orphaned backup file {}: {}", 
                                    file.getName(), e.getMessage());
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Thematic.LOGGER.warn("Failed to cleanup orphaned backup files for {}: {}", 
                    player.method_5477().getString(), e.getMessage());
            }
            
            Thematic.LOGGER.info("FORCE CLEANUP completed for player {}", player.method_5477().getString());
            
        } catch (Exception e) {
            Thematic.LOGGER.error("FORCE CLEANUP failed for {}: {}", 
                player.method_5477().getString(), e.getMessage(), e);
        }
    }
    
    /**
     * Clear all backups (cleanup)
     */
    public static void clearAllBackups() {
        playerBackups.clear();
        Thematic.LOGGER.info("Cleared all player data backups");
    }
    
    /**
     * Delete old backup files
     */
    public static void performMaintenanceCleanup(MinecraftServer server) {
        // Deletes by last-modified time across all players rather than per UUID, so it needs only
        // the server, not a player. Files in the world folder expire after 24 hours and those in
        // duels_backups after 6.
        try {
            long currentTime = System.currentTimeMillis();
            // 24 * 60 * 60 * 1000 = 86,400,000 ms, computed in int arithmetic well below
            // Integer.MAX_VALUE (2,147,483,647), so it widens to long without overflow.
            long maxAge = 24 * 60 * 60 * 1000; // 24 hours
            
            Thematic.LOGGER.info("Starting backup maintenance cleanup...");
            
            // Clean up old backup files
            File worldDir = server.method_27050(class_5218.field_24188).toFile();
            File backupDir = new File(worldDir, "duels_playerdata_backups");
            if (backupDir.exists()) {
                // Matches every .dat file in the folder, including other players' copies and
                // leftover test files.
                File[] backupFiles = backupDir.listFiles((dir, name) -> name.endsWith(".dat"));
                if (backupFiles != null) {
                    int cleaned = 0;
                    for (File file : backupFiles) {
                        try {
                            // Check if file is older than maxAge
                            if (currentTime - file.lastModified() > maxAge) {
                                if (file.delete()) {
                                    cleaned++;
                                    Thematic.LOGGER.debug("Cleaned up old backup file: {}", file.getName());
                                }
                            }
                        } catch (Exception e) {
                            Thematic.LOGGER.warn("Failed to cleanup backup file {}: {}", file.getName(), e.getMessage());
                        }
                    }
                    if (cleaned > 0) {
                        Thematic.LOGGER.info("Cleaned up {} old backup files from main directory", cleaned);
                    }
                }
            }
            
            // Clean up old emergency backup files
            File emergencyBackupDir = new File("duels_backups");
            if (emergencyBackupDir.exists()) {
                File[] emergencyFiles = emergencyBackupDir.listFiles((dir, name) -> name.endsWith(".dat"));
                if (emergencyFiles != null) {
                    int cleaned = 0;
                    for (File file : emergencyFiles) {
                        try {
                            // Check if file is older than 6 hours
                            if (currentTime - file.lastModified() > 6 * 60 * 60 * 1000) {
                                if (file.delete()) {
                                    cleaned++;
                                    Thematic.LOGGER.debug("Cleaned up old emergency backup file: {}", file.getName());
                                }
                            }
                        } catch (Exception e) {
                            Thematic.LOGGER.warn("Failed to cleanup emergency backup file {}: {}", file.getName(), e.getMessage());
                        }
                    }
                    if (cleaned > 0) {
                        Thematic.LOGGER.info("Cleaned up {} old emergency backup files", cleaned);
                    }
                }
            }
            
            Thematic.LOGGER.info("Backup maintenance cleanup completed");
            
        } catch (Exception e) {
            Thematic.LOGGER.error("Error during backup maintenance cleanup: {}", e.getMessage(), e);
        }
    }
    
    /**
     * Cleanup of all backup data for a player, continuing past individual failures
     */
    public static void guaranteedCleanup(class_3222 player) {
        // Runs forceCleanup first, then removes the map entry again and deletes files by a looser
        // name match, each stage in its own try so a failure in one still lets the rest run.
        try {
            Thematic.LOGGER.info("GUARANTEED CLEANUP: Starting comprehensive cleanup for player {}", player.method_5477().getString());
            
            UUID playerUuid = player.method_5667();
            
            // 1. Clean up memory backup (with error tolerance)
            try {
                forceCleanup(player);
            } catch (Exception e) {
                Thematic.LOGGER.warn("Normal cleanup failed for {}, continuing with guaranteed cleanup: {}", 
                    player.method_5477().getString(), e.getMessage());
            }
            
            // 2. Force remove from memory
            playerBackups.remove(playerUuid);
            
            // 3. Remove every file containing the player's UUID
            try {
                // Clean up main backup directory
                File worldDir = player.method_5682().method_27050(class_5218.field_24188).toFile();
                File backupDir = new File(worldDir, "duels_playerdata_backups");
                if (backupDir.exists()) {
                    File[] allFiles = backupDir.listFiles();
                    if (allFiles != null) {
                        for (File file : allFiles) {
                            // Uses contains rather than startsWith and no .dat filter, so any file
                            // whose name includes the UUID string anywhere is deleted, including
                            // test files from canCreateBackup.
                            if (file.getName().contains(playerUuid.toString())) {
                                try {
                                    file.delete();
                                    Thematic.LOGGER.info("GUARANTEED CLEANUP: Removed file {}", file.getName());
                                } catch (Exception e) {
                                    Thematic.LOGGER.warn("GUARANTEED CLEANUP: Failed to remove file {}: {}", 
                                        file.getName(), e.getMessage());
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Thematic.LOGGER.error("GUARANTEED CLEANUP: Error scanning backup directory for {}: {}", 
                    player.method_5477().getString(), e.getMessage());
            }
            
            // 4. Clean up emergency backup directory
            try {
                // Resolved against the working directory, matching saveBackupToFile, not against
                // the world folder used in the stage above.
                File emergencyBackupDir = new File("duels_backups");
                if (emergencyBackupDir.exists()) {
                    File[] allFiles = emergencyBackupDir.listFiles();
                    if (allFiles != null) {
                        for (File file : allFiles) {
                            if (file.getName().contains(playerUuid.toString())) {
                                try {
                                    file.delete();
                                    Thematic.LOGGER.info("GUARANTEED CLEANUP: Removed emergency file {}", file.getName());
                                } catch (Exception e) {
                                    Thematic.LOGGER.warn("GUARANTEED CLEANUP: Failed to remove emergency file {}: {}", 
                                        file.getName(), e.getMessage());
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Thematic.LOGGER.error("GUARANTEED CLEANUP: Error scanning emergency backup directory for {}: {}", 
                    player.method_5477().getString(), e.getMessage());
            }
            
            Thematic.LOGGER.info("GUARANTEED CLEANUP: Completed for player {}", player.method_5477().getString());
            
        } catch (Exception e) {
            Thematic.LOGGER.error("GUARANTEED CLEANUP: Critical error for {}: {}", 
                player.method_5477().getString(), e.getMessage(), e);
        }
    }
    
    /**
     * Player backup data structure
     */
    private static class PlayerBackup {
        /**
         * Always 41 entries, whether filled by backupPlayerData or by fromNbt; manualPlayerRestore
         * copies only as many as the live inventory holds.
         */
        public class_2371<class_1799> inventory;
        public class_1799 helmet, chestplate, leggings, boots;
        public class_1799 offhand;
        public float health, saturation;
        public int hunger, experience;
        public class_1934 gameMode;
        public double posX, posY, posZ;
        public float yaw, pitch;
        public String dimension;
        public class_2487 fullPlayerNbt; // Complete NBT backup for full restoration
        /**
         * Null when the file copy failed or the source file was missing; cleanupPlayerBackup and
         * createSecureBackup then skip their file steps.
         */
        public String backupFilePath; // Path to the backup file
        
        /**
         * Slots for which method_7960 is true are left out, so the inventory compound holds only
         * keys such as slot_0 or slot_17 for the other positions; fromNbt fills the missing ones
         * back with class_1799.field_8037.
         */
        public void writeToNbt(class_2487 nbt) {
            // Save inventory
            class_2487 invNbt = new class_2487();
            for (int i = 0; i < inventory.size(); i++) {
                if (!inventory.get(i).method_7960()) {
                    class_2487 stackNbt = new class_2487();
                    inventory.get(i).method_7953(stackNbt);
                    invNbt.method_10566("slot_" + i, stackNbt);
                }
            }
            nbt.method_10566("inventory", invNbt);
            
            // Save armor and offhand
            nbt.method_10566("helmet", helmet.method_7953(new class_2487()));
            // Armor and offhand are written unconditionally, unlike inventory slots, so these keys
            // are present in every saved snapshot.
            nbt.method_10566("chestplate", chestplate.method_7953(new class_2487()));
            nbt.method_10566("leggings", leggings.method_7953(new class_2487()));
            nbt.method_10566("boots", boots.method_7953(new class_2487()));
            nbt.method_10566("offhand", offhand.method_7953(new class_2487()));
            
            // Save stats
            nbt.method_10548("health", health);
            nbt.method_10548("saturation", saturation);
            nbt.method_10569("hunger", hunger);
            nbt.method_10569("experience", experience);
            // The game mode is stored as its method_8381 string and read back by method_8378, with
            // class_1934.field_9215 passed as the second argument.
            nbt.method_10582("gameMode", gameMode.method_8381());
            
            // Save position
            nbt.method_10549("posX", posX);
            nbt.method_10549("posY", posY);
            nbt.method_10549("posZ", posZ);
            nbt.method_10548("yaw", yaw);
            nbt.method_10548("pitch", pitch);
            nbt.method_10582("dimension", dimension);
            
            // Save complete NBT backup
            if (fullPlayerNbt != null) {
                // Optional values are written only when non-null, and fromNbt checks method_10545
                // before reading them, so a snapshot without a compound or path comes back with
                // those fields still null.
                nbt.method_10566("fullPlayerNbt", fullPlayerNbt);
            }
            
            // Save backup file path
            if (backupFilePath != null) {
                nbt.method_10582("backupFilePath", backupFilePath);
            }
        }
        
        /**
         * Builds the same 41-slot layout as backupPlayerData, so manualPlayerRestore handles
         * loaded and freshly captured backups the same way.
         */
        public static PlayerBackup fromNbt(class_2487 nbt) {
            PlayerBackup backup = new PlayerBackup();
            
            // Load inventory
            backup.inventory = class_2371.method_10213(41, class_1799.field_8037);
            class_2487 invNbt = nbt.method_10562("inventory");
            for (String key : invNbt.method_10541()) {
                if (key.startsWith("slot_")) {
                    // For the key slot_17, substring(5) drops the five characters of slot_ and
                    // yields 17; an index of 41 or more is skipped rather than written past the
                    // end of the list.
                    int slot = Integer.parseInt(key.substring(5));
                    if (slot < backup.inventory.size()) {
                        backup.inventory.set(slot, class_1799.method_7915(invNbt.method_10562(key)));
                    }
                }
            }
            
            // Load armor and offhand
            backup.helmet = class_1799.method_7915(nbt.method_10562("helmet"));
            backup.chestplate = class_1799.method_7915(nbt.method_10562("chestplate"));
            backup.leggings = class_1799.method_7915(nbt.method_10562("leggings"));
            backup.boots = class_1799.method_7915(nbt.method_10562("boots"));
            backup.offhand = class_1799.method_7915(nbt.method_10562("offhand"));
            
            // Load stats
            backup.health = nbt.method_10583("health");
            backup.saturation = nbt.method_10583("saturation");
            backup.hunger = nbt.method_10550("hunger");
            backup.experience = nbt.method_10550("experience");
            backup.gameMode = class_1934.method_8378(nbt.method_10558("gameMode"), class_1934.field_9215);
            
            // Load position
            backup.posX = nbt.method_10574("posX");
            backup.posY = nbt.method_10574("posY");
            backup.posZ = nbt.method_10574("posZ");
            backup.yaw = nbt.method_10583("yaw");
            backup.pitch = nbt.method_10583("pitch");
            backup.dimension = nbt.method_10558("dimension");
            
            // Load complete NBT backup
            if (nbt.method_10545("fullPlayerNbt")) {
                backup.fullPlayerNbt = nbt.method_10562("fullPlayerNbt");
            }
            
            // Load backup file path
            if (nbt.method_10545("backupFilePath")) {
                backup.backupFilePath = nbt.method_10558("backupFilePath");
            }
            
            return backup;
        }
    }
}
