// Stand-in for plasmid's GameConfig: a game type with a decoded config.
package xyz.nucleoid.plasmid.game.config;

import net.minecraft.class_2960;
import net.minecraft.server.MinecraftServer;
import xyz.nucleoid.plasmid.game.GameOpenContext;
import xyz.nucleoid.plasmid.game.GameOpenProcedure;
import xyz.nucleoid.plasmid.game.GameType;

public record GameConfig<C>(class_2960 source, GameType<C> type, C config) {
    public GameOpenProcedure openProcedure(MinecraftServer server) {
        return this.type.open(new GameOpenContext<>(server, this.config));
    }
}
