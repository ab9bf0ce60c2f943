// Stand-in for plasmid's GameType: registered game types, each with a config codec and how to open it.
package xyz.nucleoid.plasmid.game;

import com.mojang.serialization.Codec;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.class_2960;
import xyz.nucleoid.plasmid.game.manager.GameSpaceManager;

public final class GameType<C> {
    private static final Map<class_2960, GameType<?>> REGISTRY = new LinkedHashMap<>();

    private final class_2960 id;
    private final Codec<C> configCodec;
    private final Open<C> open;

    private GameType(class_2960 id, Codec<C> configCodec, Open<C> open) {
        this.id = id;
        this.configCodec = configCodec;
        this.open = open;
    }

    public static <C> GameType<C> register(class_2960 identifier, Codec<C> configCodec, Open<C> open) {
        GameType<C> type = new GameType<>(identifier, configCodec, open);
        REGISTRY.put(identifier, type);
        GameSpaceManager.get();
        return type;
    }

    public static GameType<?> get(class_2960 identifier) {
        return REGISTRY.get(identifier);
    }

    public class_2960 id() {
        return this.id;
    }

    public Codec<C> configCodec() {
        return this.configCodec;
    }

    public GameOpenProcedure open(GameOpenContext<C> context) {
        return this.open.open(context);
    }

    public interface Open<C> {
        GameOpenProcedure open(GameOpenContext<C> context);
    }
}
