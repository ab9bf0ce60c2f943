/*
 * Registers an admin-only "/duels backup" command tree and gives each subcommand a static handler
 * that reads the command source and, where needed, a single-player argument named "player".
 * Handlers query PlayerDataManager for backup state, call its restore, load and clear operations,
 * and report the outcome to the sender as styled text. Restore and cleanup are split into a
 * request node that only prints warnings plus the exact confirm command, and a separate "confirm"
 * node that does the work; nothing is stored between the two calls. Two private helpers collect
 * players that have backups and check for a backup file on disk. Each handler returns an int: 0
 * when nothing was done or an error occurred, a positive value otherwise.
 */
package bond.thematic.duels.commands;

import bond.thematic.duels.data.PlayerDataManager;
import bond.thematic.mod.Thematic;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_5218;
import net.minecraft.class_7157;

/**
 * Admin commands for player data backup management and restoration.
 */
public class DuelsBackupCommand {

    /**
     * Builds one literal root "duels" guarded by permission level 3, so every subcommand below
     * inherits that check. Player nodes are declared with class_2186.method_9305() and read back
     * with class_2186.method_9315(context, "player"), so the argument name must match in both
     * places. "restore <player>" and "cleanup" each run on their own and also take a trailing
     * "confirm" literal: "/duels backup restore <name>" only prints a warning, while "/duels
     * backup restore <name> confirm" performs the restore.
     */
    public static void register(CommandDispatcher<class_2168> dispatcher, class_7157 registryAccess) {
        dispatcher.register(class_2170.method_9247("duels")
            .requires(source -> source.method_9259(3)) // Admin permission
            .then(class_2170.method_9247("backup")
                // List active backups
                .then(class_2170.method_9247("list")
                    .executes(DuelsBackupCommand::listBackups))
                
                // Check backup status for player
                .then(class_2170.method_9247("status")
                    .then(class_2170.method_9244("player", class_2186.method_9305())
                        .executes(DuelsBackupCommand::showPlayerBackupStatus)))
                
                // Get detailed backup info
                .then(class_2170.method_9247("info")
                    .then(class_2170.method_9244("player", class_2186.method_9305())
                        .executes(DuelsBackupCommand::showPlayerBackupInfo)))
                
                // Restore player data
                .then(class_2170.method_9247("restore")
                    .then(class_2170.method_9244("player", class_2186.method_9305())
                        .executes(DuelsBackupCommand::requestRestore)
                        .then(class_2170.method_9247("confirm")
                            .executes(DuelsBackupCommand::confirmRestore))))
                
                // Preview what will be restored
                .then(class_2170.method_9247("preview")
                    .then(class_2170.method_9244("player", class_2186.method_9305())
                        .executes(DuelsBackupCommand::previewRestore)))
                
                // Clear all backups (dangerous operation)
                .then(class_2170.method_9247("cleanup")
                    .executes(DuelsBackupCommand::requestCleanup)
                    .then(class_2170.method_9247("confirm")
                        .executes(DuelsBackupCommand::confirmCleanup)))
                
                // List backup files on disk
                .then(class_2170.method_9247("files")
                    .executes(DuelsBackupCommand::listBackupFiles))
                
                // Emergency restore from file
                .then(class_2170.method_9247("emergency")
                    .then(class_2170.method_9244("player", class_2186.method_9305())
                        .executes(DuelsBackupCommand::emergencyRestore)))));
    }

    /**
     * Lists players that currently hold a backup, one line each with name and method_5845 string,
     * followed by a usage hint. Returns how many players were listed, so an empty result gives 0
     * after a grey notice.
     */
    private static int listBackups(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        
        try {
            // Only players returned by the server's method_3760().method_14571() are checked, so
            // anyone outside that list is not shown here; with no server the helper returns an
            // empty list.
            Collection<class_3222> playersWithBackups = getPlayersWithBackups(source);
            
            if (playersWithBackups.isEmpty()) {
                source.method_45068(class_2561.method_43470("No active player data backups found")
                    .method_27692(class_124.field_1080));
                // Returning 0 follows the convention used throughout: zero means no result, a
                // positive value means something was shown or done.
                return 0;
            }
            
            source.method_45068(class_2561.method_43470("=== Active Player Data Backups ===")
                .method_27695(class_124.field_1076, class_124.field_1067));
            
            for (class_3222 player : playersWithBackups) {
                // Each entry is assembled from separately coloured pieces joined with
                // method_10852, giving "• name (id)" with grey bullet and brackets.
                class_2561 playerInfo = class_2561.method_43470("\u2022 ")
                    .method_27692(class_124.field_1080)
                    .method_10852(class_2561.method_43470(player.method_5477().getString())
                        .method_27692(class_124.field_1075))
                    .method_10852(class_2561.method_43470(" (")
                        .method_27692(class_124.field_1080))
                    .method_10852(class_2561.method_43470(player.method_5845())
                        .method_27692(class_124.field_1063))
                    .method_10852(class_2561.method_43470(")")
                        .method_27692(class_124.field_1080));
                
                source.method_45068(playerInfo);
            }
            
            source.method_45068(class_2561.method_43470("Use ")
                .method_27692(class_124.field_1080)
                .method_10852(class_2561.method_43470("/duels backup status <player>")
                    .method_27692(class_124.field_1054))
                .method_10852(class_2561.method_43470(" for detailed info")
                    .method_27692(class_124.field_1080)));
            
            // The player count doubles as the command's result value.
            return playersWithBackups.size();
            
        } catch (Exception e) {
            // Any exception is shown to the sender with method_9213 and logged with its stack
            // trace; returning 0 keeps it from reaching the dispatcher.
            source.method_9213(class_2561.method_43470("Error listing backups: " + e.getMessage()));
            Thematic.LOGGER.error("Error in backup list command", e);
            return 0;
        }
    }

    /**
     * Reports whether PlayerDataManager has a backup for the chosen player, then separately
     * whether a file exists at the emergency-file path. The result is 1 only when hasBackup is
     * true; a file alone still returns 0.
     */
    private static int showPlayerBackupStatus(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        
        try {
            // Resolving the argument may throw; any such exception goes to the catch below and is
            // reported as an error.
            class_3222 player = class_2186.method_9315(context, "player");
            
            source.method_45068(class_2561.method_43470("=== Backup Status: ")
                .method_27692(class_124.field_1076)
                .method_10852(class_2561.method_43470(player.method_5477().getString())
                    .method_27692(class_124.field_1075))
                .method_10852(class_2561.method_43470(" ===")
                    .method_27692(class_124.field_1076)));
            
            boolean hasBackup = PlayerDataManager.hasBackup(player);
            
            if (hasBackup) {
                source.method_45068(class_2561.method_43470("\u2713 Active backup found")
                    .method_27692(class_124.field_1060));
                
                // Show backup details
                source.method_45068(class_2561.method_43470("  Status: ")
                    .method_27692(class_124.field_1080)
                    .method_10852(class_2561.method_43470("Ready for restoration")
                        .method_27692(class_124.field_1054)));
                
                source.method_45068(class_2561.method_43470("  UUID: ")
                    .method_27692(class_124.field_1080)
                    .method_10852(class_2561.method_43470(player.method_5845())
                        .method_27692(class_124.field_1063)));
                
            } else {
                source.method_45068(class_2561.method_43470("\u2717 No active backup found")
                    .method_27692(class_124.field_1061));
                
                source.method_45068(class_2561.method_43470("  This player has no backup data to restore")
                    .method_27692(class_124.field_1080));
            }
            
            // Check for file backup
            boolean hasFileBackup = hasEmergencyFileBackup(player);
            // The file check runs independently of hasBackup, so "No active backup found" and the
            // emergency-file line can appear together.
            if (hasFileBackup) {
                source.method_45068(class_2561.method_43470("! Emergency file backup available")
                    .method_27692(class_124.field_1054));
            }
            
            // The hint embeds the resolved player name, so the admin can reuse the printed command
            // as is.
            source.method_45068(class_2561.method_43470("Use ")
                .method_27692(class_124.field_1080)
                .method_10852(class_2561.method_43470("/duels backup info " + player.method_5477().getString())
                    .method_27692(class_124.field_1054))
                .method_10852(class_2561.method_43470(" for detailed backup contents")
                    .method_27692(class_124.field_1080)));
            
            return hasBackup ? 1 : 0;
            
        } catch (Exception e) {
            source.method_9213(class_2561.method_43470("Error checking backup status: " + e.getMessage()));
            Thematic.LOGGER.error("Error in backup status command", e);
            return 0;
        }
    }

    /**
     * Shows a detail block for a player with a backup, or an error and 0 without one. Apart from
     * the player name, every line printed here is constant text, so the output is the same for
     * every player who has a backup.
     */
    private static int showPlayerBackupInfo(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        
        try {
            class_3222 player = class_2186.method_9315(context, "player");
            
            // Checking first keeps the detail block and the restore hint from appearing for a
            // player with nothing to restore.
            if (!PlayerDataManager.hasBackup(player)) {
                source.method_9213(class_2561.method_43470("No backup found for " + player.method_5477().getString()));
                return 0;
            }
            
            source.method_45068(class_2561.method_43470("=== Backup Details: ")
                .method_27692(class_124.field_1076)
                .method_10852(class_2561.method_43470(player.method_5477().getString())
                    .method_27692(class_124.field_1075))
                .method_10852(class_2561.method_43470(" ===")
                    .method_27692(class_124.field_1076)));
            
            // Show backup metadata
            source.method_45068(class_2561.method_43470("\u2022 Backup Type: ")
                .method_27692(class_124.field_1080)
                .method_10852(class_2561.method_43470("Complete NBT + File System")
                    .method_27692(class_124.field_1060)));
            
            source.method_45068(class_2561.method_43470("\u2022 Backup Status: ")
                .method_27692(class_124.field_1080)
                .method_10852(class_2561.method_43470("Ready for restoration")
                    .method_27692(class_124.field_1054)));
            
            source.method_45068(class_2561.method_43470("\u2022 Safety Level: ")
                .method_27692(class_124.field_1080)
                .method_10852(class_2561.method_43470("Triple-layer protection")
                    .method_27692(class_124.field_1060)));
            
            source.method_45068(class_2561.method_43470("\u26a0 Restoration will replace ALL current player data")
                .method_27692(class_124.field_1054));
            
            source.method_45068(class_2561.method_43470("Use ")
                .method_27692(class_124.field_1080)
                .method_10852(class_2561.method_43470("/duels backup restore " + player.method_5477().getString())
                    .method_27692(class_124.field_1054))
                .method_10852(class_2561.method_43470(" to begin restoration process")
                    .method_27692(class_124.field_1080)));
            
            return 1;
            
        } catch (Exception e) {
            source.method_9213(class_2561.method_43470("Error showing backup info: " + e.getMessage()));
            Thematic.LOGGER.error("Error in backup info command", e);
            return 0;
        }
    }

    /**
     * First step of the two-step restore: it confirms that a backup exists, then prints warnings
     * and the exact confirm command. It changes no data and records nothing, so the confirm step
     * does not depend on it having run.
     */
    private static int requestRestore(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        
        try {
            class_3222 player = class_2186.method_9315(context, "player");
            
            if (!PlayerDataManager.hasBackup(player)) {
                source.method_9213(class_2561.method_43470("No backup found for " + player.method_5477().getString()));
                return 0;
            }
            
            // Show warning and require confirmation
            source.method_45068(class_2561.method_43470("=== RESTORE CONFIRMATION REQUIRED ===")
                .method_27695(class_124.field_1061, class_124.field_1067));
            
            source.method_45068(class_2561.method_43470("Player: ")
                .method_27692(class_124.field_1080)
                .method_10852(class_2561.method_43470(player.method_5477().getString())
                    .method_27692(class_124.field_1075)));
            
            source.method_45068(class_2561.method_43470("\u26a0 This will REPLACE ALL current player data")
                .method_27692(class_124.field_1054));
            
            source.method_45068(class_2561.method_43470("\u26a0 Current inventory, position, health will be lost")
                .method_27692(class_124.field_1054));
            
            source.method_45068(class_2561.method_43470("\u26a0 This action cannot be undone")
                .method_27692(class_124.field_1061));
            
            // An empty literal sends a blank line that separates the warnings from the confirm
            // instructions.
            source.method_45068(class_2561.method_43470(""));
            source.method_45068(class_2561.method_43470("To confirm, run:")
                .method_27692(class_124.field_1068));
            
            // The printed command is built from the resolved player's name, so it matches the
            // shape the "confirm" node accepts.
            source.method_45068(class_2561.method_43470("/duels backup restore " + player.method_5477().getString() + " confirm")
                .method_27695(class_124.field_1054, class_124.field_1073));
            
            return 1;
            
        } catch (Exception e) {
            source.method_9213(class_2561.method_43470("Error preparing restore: " + e.getMessage()));
            Thematic.LOGGER.error("Error in backup restore request command", e);
            return 0;
        }
    }

    /**
     * Second step of the restore. It runs whether or not the request step ran, so it repeats the
     * hasBackup check itself before calling PlayerDataManager.restorePlayerData.
     */
    private static int confirmRestore(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        
        try {
            class_3222 player = class_2186.method_9315(context, "player");
            
            // Without this check, a confirm typed with no request, or after backups were cleared,
            // would call restorePlayerData for a player whom hasBackup reports as having none.
            if (!PlayerDataManager.hasBackup(player)) {
                source.method_9213(class_2561.method_43470("No backup found for " + player.method_5477().getString()));
                return 0;
            }
            
            source.method_45068(class_2561.method_43470("=== EXECUTING RESTORE ===")
                .method_27695(class_124.field_1060, class_124.field_1067));
            
            source.method_45068(class_2561.method_43470("Restoring data for: ")
                .method_27692(class_124.field_1080)
                .method_10852(class_2561.method_43470(player.method_5477().getString())
                    .method_27692(class_124.field_1075)));
            
            // Execute the restore
            PlayerDataManager.restorePlayerData(player);
            
            // These success lines are sent only after restorePlayerData returns normally; if it
            // throws, control jumps to the catch and the player is not notified.
            source.method_45068(class_2561.method_43470("\u2713 Player data restoration completed")
                .method_27692(class_124.field_1060));
            
            source.method_45068(class_2561.method_43470("\u2713 Backup has been cleaned up")
                .method_27692(class_124.field_1060));
            
            // Notify the player
            player.method_7353(class_2561.method_43470("Your player data has been restored by an administrator")
                .method_27692(class_124.field_1060), false);
            
            // Records the sender from method_9214 and the player name, so each completed restore
            // leaves one info line in the log.
            Thematic.LOGGER.info("Admin {} restored player data for {}", 
                source.method_9214(), player.method_5477().getString());
            
            return 1;
            
        } catch (Exception e) {
            source.method_9213(class_2561.method_43470("Error during restore: " + e.getMessage()));
            Thematic.LOGGER.error("Error in backup restore confirm command", e);
            return 0;
        }
    }

    /**
     * Prints the player's live health, game mode name and coordinates, then a fixed list of what a
     * restore covers. None of the backup's own values are read here.
     */
    private static int previewRestore(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        
        try {
            class_3222 player = class_2186.method_9315(context, "player");
            
            if (!PlayerDataManager.hasBackup(player)) {
                source.method_9213(class_2561.method_43470("No backup found for " + player.method_5477().getString()));
                return 0;
            }
            
            source.method_45068(class_2561.method_43470("=== Restore Preview: ")
                .method_27692(class_124.field_1076)
                .method_10852(class_2561.method_43470(player.method_5477().getString())
                    .method_27692(class_124.field_1075))
                .method_10852(class_2561.method_43470(" ===")
                    .method_27692(class_124.field_1076)));
            
            source.method_45068(class_2561.method_43470("Current State:")
                .method_27692(class_124.field_1080));
            
            // "%.1f" rounds half-up and uses the default locale, so a health of 17.25 prints as
            // "17.3", and in some locales a comma is used as the decimal separator.
            source.method_45068(class_2561.method_43470("\u2022 Health: ")
                .method_27692(class_124.field_1080)
                .method_10852(class_2561.method_43470(String.format("%.1f", player.method_6032()))
                    .method_27692(class_124.field_1061)));
            
            source.method_45068(class_2561.method_43470("\u2022 Game Mode: ")
                .method_27692(class_124.field_1080)
                .method_10852(class_2561.method_43470(player.field_13974.method_14257().method_8381())
                    .method_27692(class_124.field_1054)));
            
            // The three coordinates share one format string; x=100.04, y=64, z=-3.96 prints as
            // "100.0, 64.0, -4.0".
            source.method_45068(class_2561.method_43470("\u2022 Position: ")
                .method_27692(class_124.field_1080)
                .method_10852(class_2561.method_43470(String.format("%.1f, %.1f, %.1f", 
                    player.method_23317(), player.method_23318(), player.method_23321()))
                    .method_27692(class_124.field_1075)));
            
            source.method_45068(class_2561.method_43470(""));
            
            source.method_45068(class_2561.method_43470("Backup will restore:")
                .method_27692(class_124.field_1060));
            
            source.method_45068(class_2561.method_43470("\u2022 Complete inventory and armor")
                .method_27692(class_124.field_1060));
            
            source.method_45068(class_2561.method_43470("\u2022 Health, hunger, and experience")
                .method_27692(class_124.field_1060));
            
            source.method_45068(class_2561.method_43470("\u2022 Game mode and position")
                .method_27692(class_124.field_1060));
            
            source.method_45068(class_2561.method_43470("\u2022 All player NBT data")
                .method_27692(class_124.field_1060));
            
            return 1;
            
        } catch (Exception e) {
            source.method_9213(class_2561.method_43470("Error previewing restore: " + e.getMessage()));
            Thematic.LOGGER.error("Error in backup preview command", e);
            return 0;
        }
    }

    /**
     * Only prints the warning and the confirm command; nothing is deleted here. This handler has
     * no try/catch, so an exception from getPlayersWithBackups propagates to the dispatcher
     * instead of being reported as a message.
     */
    private static int requestCleanup(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        
        // With an empty list no confirm prompt is printed, but "cleanup confirm" can still be run
        // directly because that node does not check this step.
        var playersWithBackups = getPlayersWithBackups(source);
        
        if (playersWithBackups.isEmpty()) {
            source.method_45068(class_2561.method_43470("No backups to clean up")
                .method_27692(class_124.field_1080));
            return 0;
        }
        
        source.method_45068(class_2561.method_43470("=== CLEANUP CONFIRMATION REQUIRED ===")
            .method_27695(class_124.field_1061, class_124.field_1067));
        
        source.method_45068(class_2561.method_43470("This will delete ALL player data backups")
            .method_27692(class_124.field_1054));
        
        // "Affected players" counts only players found by the helper at this moment, not backup
        // entries in general.
        source.method_45068(class_2561.method_43470("Affected players: ")
            .method_27692(class_124.field_1080)
            .method_10852(class_2561.method_43470(String.valueOf(playersWithBackups.size()))
                .method_27692(class_124.field_1061)));
        
        source.method_45068(class_2561.method_43470("\u26a0 This action cannot be undone")
            .method_27692(class_124.field_1061));
        
        source.method_45068(class_2561.method_43470(""));
        source.method_45068(class_2561.method_43470("To confirm, run:")
            .method_27692(class_124.field_1068));
        
        source.method_45068(class_2561.method_43470("/duels backup cleanup confirm")
            .method_27695(class_124.field_1054, class_124.field_1073));
        
        return 1;
    }

    /**
     * Clears through PlayerDataManager.clearAllBackups with no check that a request ran and no
     * check for an empty list. The header is printed before anything is counted.
     */
    private static int confirmCleanup(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        
        try {
            source.method_45068(class_2561.method_43470("=== EXECUTING CLEANUP ===")
                .method_27695(class_124.field_1060, class_124.field_1067));
            
            // The count is taken before clearing, while hasBackup can still see the backups.
            // Because it comes from the same helper, it counts players the helper found, and that
            // number is both reported and returned.
            var playersWithBackups = getPlayersWithBackups(source);
            int backupCount = playersWithBackups.size();
            
            // Called even when the count above is 0.
            PlayerDataManager.clearAllBackups();
            
            source.method_45068(class_2561.method_43470("\u2713 Cleared ")
                .method_27692(class_124.field_1060)
                .method_10852(class_2561.method_43470(String.valueOf(backupCount))
                    .method_27692(class_124.field_1075))
                .method_10852(class_2561.method_43470(" player data backups")
                    .method_27692(class_124.field_1060)));
            
            Thematic.LOGGER.info("Admin {} cleared all player data backups ({} backups)", 
                source.method_9214(), backupCount);
            
            return backupCount;
            
        } catch (Exception e) {
            source.method_9213(class_2561.method_43470("Error during cleanup: " + e.getMessage()));
            Thematic.LOGGER.error("Error in backup cleanup command", e);
            return 0;
        }
    }

    /**
     * Lists ".dat" files in the "duels_playerdata_backups" folder under the world directory from
     * method_27050(class_5218.field_24188), decoding an id and a timestamp from each name. Returns
     * the file count, or 0 when there is no server, folder or matching file.
     */
    private static int listBackupFiles(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        
        try {
            // With no server there is no world directory to resolve, so this returns 0 without
            // printing anything, not even the header.
            if (source.method_9211() == null) return 0;
            
            File worldDir = source.method_9211().method_27050(class_5218.field_24188).toFile();
            File backupDir = new File(worldDir, "duels_playerdata_backups");
            
            source.method_45068(class_2561.method_43470("=== Backup Files on Disk ===")
                .method_27695(class_124.field_1076, class_124.field_1067));
            
            if (!backupDir.exists()) {
                source.method_45068(class_2561.method_43470("No backup directory found")
                    .method_27692(class_124.field_1080));
                return 0;
            }
            
            // The filter keeps names ending in ".dat". listFiles returns null when the path is not
            // a directory or cannot be read, and the next check treats that like an empty folder.
            File[] backupFiles = backupDir.listFiles((dir, name) -> name.endsWith(".dat"));
            
            if (backupFiles == null || backupFiles.length == 0) {
                source.method_45068(class_2561.method_43470("No backup files found")
                    .method_27692(class_124.field_1080));
                return 0;
            }
            
            source.method_45068(class_2561.method_43470("Found ")
                .method_27692(class_124.field_1080)
                .method_10852(class_2561.method_43470(String.valueOf(backupFiles.length))
                    .method_27692(class_124.field_1075))
                .method_10852(class_2561.method_43470(" backup files:")
                    .method_27692(class_124.field_1080)));
            
            for (File file : backupFiles) {
                // File names have the form <uuid>_..._<timestamp>.dat
                String fileName = file.getName();
                // For "abc_main_1700.dat" the id is "abc", the text before the first underscore,
                // and the timestamp is 1700, the text between the last underscore and the last
                // dot, read as milliseconds since the epoch. A name with no underscore or a
                // non-numeric tail throws here, which ends the listing in the catch after earlier
                // entries were already printed.
                String uuid = fileName.substring(0, fileName.indexOf('_'));
                long timestamp = Long.parseLong(fileName.substring(
                    fileName.lastIndexOf('_') + 1, fileName.lastIndexOf('.')));
                
                // Date.toString formats the timestamp in the JVM's default time zone.
                source.method_45068(class_2561.method_43470("\u2022 ")
                    .method_27692(class_124.field_1080)
                    .method_10852(class_2561.method_43470(uuid)
                        .method_27692(class_124.field_1063))
                    .method_10852(class_2561.method_43470(" - ")
                        .method_27692(class_124.field_1080))
                    .method_10852(class_2561.method_43470(new Date(timestamp).toString())
                        .method_27692(class_124.field_1054)));
            }
            
            return backupFiles.length;
            
        } catch (Exception e) {
            source.method_9213(class_2561.method_43470("Error listing backup files: " + e.getMessage()));
            Thematic.LOGGER.error("Error in backup files command", e);
            return 0;
        }
    }

    /**
     * Calls loadBackupFromFile, then judges success only by hasBackup: if it is true, the backup
     * is restored and the player is notified; otherwise a missing file is reported and 0 returned.
     */
    private static int emergencyRestore(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        
        try {
            class_3222 player = class_2186.method_9315(context, "player");
            
            source.method_45068(class_2561.method_43470("=== EMERGENCY RESTORE ===")
                .method_27695(class_124.field_1061, class_124.field_1067));
            
            source.method_45068(class_2561.method_43470("Attempting emergency restore for: ")
                .method_27692(class_124.field_1080)
                .method_10852(class_2561.method_43470(player.method_5477().getString())
                    .method_27692(class_124.field_1075)));
            
            // Try to load from file
            PlayerDataManager.loadBackupFromFile(player);
            
            // The load call's return value, if any, is not used; hasBackup after the load is the
            // only signal of whether something can be restored.
            if (PlayerDataManager.hasBackup(player)) {
                PlayerDataManager.restorePlayerData(player);
                
                source.method_45068(class_2561.method_43470("\u2713 Emergency restore completed")
                    .method_27692(class_124.field_1060));
                
                // The player is told only after restorePlayerData returns normally. No info log
                // entry is written on this path; only exceptions reach the logger.
                player.method_7353(class_2561.method_43470("Your player data has been emergency restored by an administrator")
                    .method_27692(class_124.field_1060), false);
                
                return 1;
            } else {
                // The same method_9213 call the catch blocks use, so a missing file is reported
                // like an error.
                source.method_9213(class_2561.method_43470("No emergency backup file found for " + 
                    player.method_5477().getString()));
                return 0;
            }
            
        } catch (Exception e) {
            source.method_9213(class_2561.method_43470("Error during emergency restore: " + e.getMessage()));
            Thematic.LOGGER.error("Error in emergency restore command", e);
            return 0;
        }
    }

    // Helper methods
    private static Collection<class_3222> getPlayersWithBackups(class_2168 source) {
        // Builds a new list each call; it stays empty when the source has no server, and its order
        // follows the server's player list.
        List<class_3222> result = new ArrayList<>();
        
        if (source.method_9211() != null) {
            // Each listed player costs one hasBackup call, and the result reflects only who is in
            // that list at call time.
            for (class_3222 player : source.method_9211().method_3760().method_14571()) {
                if (PlayerDataManager.hasBackup(player)) {
                    result.add(player);
                }
            }
        }
        
        return result;
    }

    /**
     * Looks for "<id>.dat" in a relative "duels_backups" path, which resolves against the process
     * working directory, not the world folder that listBackupFiles reads. The id is the player's
     * method_5667 value as a string. Any exception during the check is turned into false.
     */
    private static boolean hasEmergencyFileBackup(class_3222 player) {
        try {
            File backupFile = new File("duels_backups", player.method_5667().toString() + ".dat");
            return backupFile.exists();
        } catch (Exception e) {
            return false;
        }
    }
}
