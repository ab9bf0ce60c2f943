// Stand-in for plasmid's GameConfigs: game configs read from data/<namespace>/games/<path>.json on the classpath.
package xyz.nucleoid.plasmid.game.config;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.class_2960;
import xyz.nucleoid.plasmid.game.GameType;

public final class GameConfigs {
    private static final Map<class_2960, GameConfig<?>> CONFIGS = new HashMap<>();

    private GameConfigs() {
    }

    /**
     * The config is read from the classpath on first request. A missing or unparsable config is
     * cached as null and never retried. Plasmid fills its registry from data packs on resource
     * reload.
     */
    public static synchronized GameConfig<?> get(class_2960 identifier) {
        if (!CONFIGS.containsKey(identifier)) {
            CONFIGS.put(identifier, load(identifier));
        }
        return CONFIGS.get(identifier);
    }

    private static GameConfig<?> load(class_2960 identifier) {
        String path = "/data/" + identifier.method_12836() + "/games/" + identifier.method_12832() + ".json";
        try (InputStream stream = GameConfigs.class.getResourceAsStream(path)) {
            if (stream == null)
                return null;
            JsonElement json = JsonParser.parseReader(new InputStreamReader(stream, StandardCharsets.UTF_8));
            GameType<?> type = GameType.get(new class_2960(json.getAsJsonObject().get("type").getAsString()));
            return type == null ? null : decode(identifier, type, json);
        } catch (Exception e) {
            return null;
        }
    }

    private static <C> GameConfig<C> decode(class_2960 identifier, GameType<C> type, JsonElement json) {
        return type.configCodec().parse(JsonOps.INSTANCE, json).result()
                .map(config -> new GameConfig<>(identifier, type, config)).orElse(null);
    }
}
