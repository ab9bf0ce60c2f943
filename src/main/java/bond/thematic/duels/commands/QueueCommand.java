/*
 * Registers two chat commands: "queue", with join, leave and status subcommands and a bare form
 * that prints help, and "quickplay". Each handler that acts on a player first checks that the
 * sender's entity is a player. If it is not, the handler replies with a players-only error and
 * returns 0. The queue work itself goes to QueueManager, always with the fixed game id "duels".
 * Handlers return 1 when something was done and 0 when not, except quickplay, which returns -1
 * when QueueManager refuses the join.
 */
package bond.thematic.duels.commands;

import bond.thematic.duels.queue.QueueManager;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_7157;

/**
 * Commands for queue management.
 */
public class QueueCommand {
    
    /**
     * The bare "queue" literal has its own executes, so typing /queue with no subcommand runs
     * showHelp rather than failing to parse.
     */
    public static void register(CommandDispatcher<class_2168> dispatcher, class_7157 registryAccess) {
        // Queue management commands
        dispatcher.register(class_2170.method_9247("queue")
            .then(class_2170.method_9247("join")
                .executes(QueueCommand::joinQueue))
            .then(class_2170.method_9247("leave")
                .executes(QueueCommand::leaveQueue))
            .then(class_2170.method_9247("status")
                .executes(QueueCommand::showStatus))
            .executes(QueueCommand::showHelp));
        
        // Quick play command
        dispatcher.register(class_2170.method_9247("quickplay")
            .executes(QueueCommand::quickplayJoin));
    }
    
    /**
     * Join the duels queue.
     */
    private static int joinQueue(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        // A sender with no entity, such as the server console, fails the instanceof test below
        // because instanceof is false for null, so it falls to the players-only branch.
        class_1297 entity = source.method_9228();
        
        if (entity instanceof class_3222 player) {
            // The game id is hard-coded and the join subcommand takes no argument. The command
            // result simply mirrors QueueManager's boolean: 1 when the player was queued, 0 when
            // not.
            if (QueueManager.joinQueue(player, "duels")) {
                return 1;
            } else {
                return 0;
            }
        } else {
            source.method_9213(class_2561.method_43470("This command can only be used by players"));
            return 0;
        }
    }
    
    /**
     * Leave the queue.
     */
    private static int leaveQueue(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        class_1297 entity = source.method_9228();
        
        if (entity instanceof class_3222 player) {
            // Returns 1 only when QueueManager reports that the player was taken out of a queue,
            // and 0 otherwise.
            if (QueueManager.leaveQueue(player)) {
                return 1;
            } else {
                return 0;
            }
        } else {
            source.method_9213(class_2561.method_43470("This command can only be used by players"));
            return 0;
        }
    }
    
    /**
     * Show current queue status.
     */
    private static int showStatus(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        class_1297 entity = source.method_9228();
        
        if (entity instanceof class_3222 player) {
            // The status call returns nothing, so a player sender always gets result 1.
            QueueManager.showQueueStatus(player);
            return 1;
        } else {
            source.method_9213(class_2561.method_43470("This command can only be used by players"));
            return 0;
        }
    }
    
    /**
     * Show general help information.
     */
    private static int showHelp(CommandContext<class_2168> context) {
        // Help needs no player, so any sender, the console included, can run it.
        class_2168 source = context.getSource();
        
        source.method_9226(() -> class_2561.method_43470("=== QUEUE COMMANDS ===")
            .method_27692(class_124.field_1076), false);
        source.method_9226(() -> class_2561.method_43470("/queue join <game> - Join a game queue")
            .method_27692(class_124.field_1080), false);
        source.method_9226(() -> class_2561.method_43470("/queue leave - Leave your current queue")
            .method_27692(class_124.field_1080), false);
        source.method_9226(() -> class_2561.method_43470("/queue status - Show queue status")
            .method_27692(class_124.field_1080), false);
        source.method_9226(() -> class_2561.method_43470("/quickplay - Smart auto-match (prefers duels for 2 players)")
            .method_27692(class_124.field_1076), false);
        source.method_9226(() -> class_2561.method_43470("Available games: duels")
            .method_27692(class_124.field_1063), false);
        
        // Help always reports success.
        return 1;
    }
    
    /**
     * Quick play join.
     */
    private static int quickplayJoin(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        class_1297 entity = source.method_9228();
        
        if (entity instanceof class_3222 player) {
            // Quickplay joins the duels queue
            if (QueueManager.joinQueue(player, "duels")) {
                return 1;
            } else {
                // Using -1 rather than 0 lets a caller reading the command result tell a refused
                // quickplay join apart from the players-only rejection, which returns 0.
                return -1; // Signal that join was attempted but didn't happen
            }
        } else {
            source.method_9213(class_2561.method_43470("This command can only be used by players"));
            return 0;
        }
    }
}
