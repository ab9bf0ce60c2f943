/*
 * Sets up duels at startup. It registers the herofight game type with Plasmid, and registers the
 * queue, kit, stats and backup commands whenever the command event fires. It then initialises the
 * queue manager.
 */
package bond.thematic.duels;

import bond.thematic.duels.commands.DuelsBackupCommand;
import bond.thematic.duels.commands.KitCommands;
import bond.thematic.duels.commands.QueueCommand;
import bond.thematic.duels.commands.StatsCommand;
import bond.thematic.duels.duels.DuelsGameWaiting;
import bond.thematic.duels.herofight.HerofightConfig;
import bond.thematic.duels.queue.QueueManager;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.tree.CommandNode;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2960;
import net.minecraft.class_7157;

import xyz.nucleoid.plasmid.game.GameType;

public class Duels {

    public static void init() {
        GameType.register(class_2960.method_43902("thematic", "herofight"), HerofightConfig.CODEC, DuelsGameWaiting::open);

        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            QueueCommand.register(dispatcher, registryAccess);
            KitCommands.register(dispatcher);
            StatsCommand.register(dispatcher, registryAccess);
            registerKeepingRootRequirement(dispatcher, registryAccess);
        });

        QueueManager.initialize();
    }

    /**
     * Backup commands are built in a scratch dispatcher, then copied across with the root
     * literal's requirement moved onto each second-level node. If the target already holds a
     * literal of that name, Brigadier merges into the existing node and keeps that node's
     * requirement. The combined check on each child still gates the subcommands.
     */
    private static void registerKeepingRootRequirement(CommandDispatcher<class_2168> dispatcher, class_7157 registryAccess) {
        CommandDispatcher<class_2168> backup = new CommandDispatcher<>();
        DuelsBackupCommand.register(backup, registryAccess);

        for (CommandNode<class_2168> root : backup.getRoot().getChildren()) {
            LiteralArgumentBuilder<class_2168> merged = class_2170.method_9247(root.getName());
            for (CommandNode<class_2168> child : root.getChildren()) {
                LiteralArgumentBuilder<class_2168> node = class_2170.method_9247(child.getName())
                        .requires(root.getRequirement().and(child.getRequirement()));
                if (child.getCommand() != null) {
                    node.executes(child.getCommand());
                }
                // Deeper nodes are attached as built and keep their own requirements; they are
                // reachable only through the gated child.
                child.getChildren().forEach(node::then);
                merged.then(node);
            }
            dispatcher.register(merged);
        }
    }
}
