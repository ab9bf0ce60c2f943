// Stand-in for Minecraft's Team (class_268): a named scoreboard team with its member names.
package net.minecraft;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public class class_268 extends class_270 {
    private final String name;
    private final Set<String> playerList = new LinkedHashSet<>();
    private boolean friendlyFire = true;

    public class_268(String name) {
        this.name = name;
    }

    @Override
    public String method_1197() {
        return name;
    }

    @Override
    public boolean method_1205() {
        return friendlyFire;
    }

    public void method_1135(boolean friendlyFire) {
        this.friendlyFire = friendlyFire;
    }

    public Collection<String> method_1204() {
        return playerList;
    }
}
