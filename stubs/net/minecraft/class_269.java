// Stand-in for Minecraft's Scoreboard (class_269): teams and which player name belongs to which team.
package net.minecraft;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_269 {
    private final Map<String, class_268> teams = new LinkedHashMap<>();
    private final Map<String, class_268> teamsByPlayer = new HashMap<>();

    public class_268 method_1153(String name) {
        return teams.get(name);
    }

    public class_268 method_1171(String name) {
        if (teams.containsKey(name)) {
            throw new IllegalArgumentException("A team with the name '" + name + "' already exists!");
        }
        class_268 team = new class_268(name);
        teams.put(name, team);
        return team;
    }

    public Collection<class_268> method_1159() {
        return teams.values();
    }

    public boolean method_1172(String playerName, class_268 team) {
        class_268 previous = teamsByPlayer.get(playerName);
        if (previous != null) {
            previous.method_1204().remove(playerName);
        }
        teamsByPlayer.put(playerName, team);
        team.method_1204().add(playerName);
        return true;
    }

    public class_268 method_1164(String playerName) {
        return teamsByPlayer.get(playerName);
    }
}
