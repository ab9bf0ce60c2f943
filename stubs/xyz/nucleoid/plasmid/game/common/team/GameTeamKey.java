// Stand-in for plasmid's GameTeamKey: a team's id.
package xyz.nucleoid.plasmid.game.common.team;

public record GameTeamKey(String id) {
}
