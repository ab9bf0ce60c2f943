// Stand-in for Cardinal Components' ScoreboardComponentInitializer: the cardinal-components entrypoint for scoreboards.
package dev.onyxstudios.cca.api.v3.scoreboard;

public interface ScoreboardComponentInitializer {
    void registerScoreboardComponentFactories(ScoreboardComponentFactoryRegistry registry);
}
