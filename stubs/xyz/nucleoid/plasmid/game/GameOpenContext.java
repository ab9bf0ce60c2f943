// Stand-in for plasmid's GameOpenContext: the server and config a game is opened with; games open on the server's overworld.
package xyz.nucleoid.plasmid.game;

import java.util.function.Consumer;
import net.minecraft.server.MinecraftServer;

public record GameOpenContext<C>(MinecraftServer server, C config) {
    public GameOpenProcedure open(Consumer<GameActivity> setup) {
        return new GameOpenProcedure(setup);
    }
}
