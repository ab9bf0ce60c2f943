/*
 * Attaches one GameStatsComponent to the scoreboard under the thematic:game_stats id, which makes
 * the statistics table world-level data rather than per-player data.
 */
package bond.thematic.duels.data;

import dev.onyxstudios.cca.api.v3.component.ComponentKey;
import dev.onyxstudios.cca.api.v3.component.ComponentRegistry;
import dev.onyxstudios.cca.api.v3.scoreboard.ScoreboardComponentFactoryRegistry;
import dev.onyxstudios.cca.api.v3.scoreboard.ScoreboardComponentInitializer;

import net.minecraft.class_2960;

public class ScoreboardComponents implements ScoreboardComponentInitializer {

    // Components
    public static final ComponentKey<GameStatsComponent> GAME_STATS = ComponentRegistry.getOrCreate(
            new class_2960("thematic", "game_stats"),
            GameStatsComponent.class);

    /**
     * The constructor reference matches GameStatsComponent's (scoreboard, server) constructor,
     * whose server argument is marked nullable.
     */
    @Override
    public void registerScoreboardComponentFactories(ScoreboardComponentFactoryRegistry registry) {
        // register the game stats component for scoreboards
        registry.registerScoreboardComponent(GAME_STATS, GameStatsComponent::new);
    }
}
