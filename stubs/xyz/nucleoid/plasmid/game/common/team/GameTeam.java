// Stand-in for plasmid's GameTeam: a team key with its config.
package xyz.nucleoid.plasmid.game.common.team;

public record GameTeam(GameTeamKey key, GameTeamConfig config) {
    public GameTeam withConfig(GameTeamConfig config) {
        return new GameTeam(this.key, config);
    }
}
