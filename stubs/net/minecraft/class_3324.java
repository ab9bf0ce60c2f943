// Stand-in for Minecraft's PlayerManager (class_3324): the online players and operators; broadcasts are printed as chat.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import net.minecraft.server.MinecraftServer;

public class class_3324 {
    private final MinecraftServer server;
    private final List<class_3222> players = new CopyOnWriteArrayList<>();
    private final Set<UUID> operators = new HashSet<>();

    public class_3324(MinecraftServer server) {
        this.server = server;
    }

    public void method_14570(class_3222 player) {
        server.method_3793().method_14508(player.method_7334());
        players.add(player);
        player.method_51469().method_18207(player);
        // Minecraft broadcasts a translatable joined message; here it is a literal English string,
        // and the leave message below works the same way.
        method_43514(class_2561.method_43470(player.method_5477().getString() + " joined the game").method_27692(class_124.field_1054), false);
    }

    public void method_14611(class_3222 player) {
        players.remove(player);
        player.method_51469().method_18770(player);
        method_43514(class_2561.method_43470(player.method_5477().getString() + " left the game").method_27692(class_124.field_1054), false);
    }

    public List<class_3222> method_14571() {
        return players;
    }

    public String[] method_14580() {
        List<String> names = new ArrayList<>();
        for (class_3222 player : players) {
            names.add(player.method_7334().getName());
        }
        return names.toArray(new String[0]);
    }

    public class_3222 method_14566(String name) {
        for (class_3222 player : players) {
            if (player.method_7334().getName().equalsIgnoreCase(name)) {
                return player;
            }
        }
        return null;
    }

    public class_3222 method_14602(UUID uuid) {
        for (class_3222 player : players) {
            if (player.method_5667().equals(uuid)) {
                return player;
            }
        }
        return null;
    }

    public void method_14582(GameProfile profile) {
        operators.add(profile.getId());
    }

    public boolean method_14569(GameProfile profile) {
        return operators.contains(profile.getId());
    }

    public void method_14581(class_2596<?> packet) {
        for (class_3222 player : players) {
            player.field_13987.method_14364(packet);
        }
    }

    /**
     * Minecraft sends the message to every player and logs it; this stub only prints it, so no
     * network handler receives it.
     */
    public void method_43514(class_2561 message, boolean overlay) {
        System.out.println((overlay ? "[actionbar] " : "[chat] ") + message.getString());
    }
}
