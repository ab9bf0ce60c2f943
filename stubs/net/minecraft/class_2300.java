// Stand-in for Minecraft's EntitySelector (class_2300): a parsed player name, UUID or @-selector, resolved against a command source.
package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

public class class_2300 {
    /**
     * These messages are literal English text, unlike Minecraft, whose selector and argument
     * errors use translation keys.
     */
    private static final SimpleCommandExceptionType NOT_ALLOWED =
            new SimpleCommandExceptionType(class_2561.method_43470("Selector not allowed"));
    static final SimpleCommandExceptionType PLAYER_NOT_FOUND =
            new SimpleCommandExceptionType(class_2561.method_43470("No player was found"));
    static final SimpleCommandExceptionType ENTITY_NOT_FOUND =
            new SimpleCommandExceptionType(class_2561.method_43470("No entity was found"));
    static final SimpleCommandExceptionType TOO_MANY_PLAYERS = new SimpleCommandExceptionType(
            class_2561.method_43470("Only one player is allowed, but the provided selector allows more than one"));
    static final SimpleCommandExceptionType TOO_MANY_ENTITIES = new SimpleCommandExceptionType(
            class_2561.method_43470("Only one entity is allowed, but the provided selector allows more than one"));

    private final int limit;
    private final boolean includesNonPlayers;
    private final boolean senderOnly;
    private final String playerName;
    private final UUID uuid;
    private final String sort;
    private final Predicate<class_1297> predicate;
    private final double[] distance;
    private final boolean usesAt;

    public class_2300(int limit, boolean includesNonPlayers, boolean senderOnly, String playerName, UUID uuid, String sort,
            Predicate<class_1297> predicate, double[] distance, boolean usesAt) {
        this.limit = limit;
        this.includesNonPlayers = includesNonPlayers;
        this.senderOnly = senderOnly;
        this.playerName = playerName;
        this.uuid = uuid;
        this.sort = sort;
        this.predicate = predicate;
        this.distance = distance;
        this.usesAt = usesAt;
    }

    public int method_9815() {
        return limit;
    }

    public boolean method_9821() {
        return includesNonPlayers;
    }

    public boolean method_35857() {
        return senderOnly;
    }

    private void checkSourcePermission(class_2168 source) throws CommandSyntaxException {
        if (usesAt && !source.method_9259(2)) {
            throw NOT_ALLOWED.create();
        }
    }

    private List<class_1297> candidates(class_2168 source) {
        List<class_1297> result = new ArrayList<>();
        if (senderOnly) {
            if (source.method_9228() != null) {
                result.add(source.method_9228());
            }
            return result;
        }
        if (source.method_9211() == null) {
            return result;
        }
        if (!includesNonPlayers) {
            result.addAll(source.method_9211().method_3760().method_14571());
            return result;
        }
        // Every world is searched even when a distance is set, unlike Minecraft, which then
        // searches only the source's world; distances here are measured from the source position
        // whatever world the entity is in.
        for (class_3218 world : source.method_9211().method_3738()) {
            for (class_1297 entity : world.method_27909()) {
                result.add(entity);
            }
        }
        return result;
    }

    public List<? extends class_1297> method_9816(class_2168 source) throws CommandSyntaxException {
        checkSourcePermission(source);
        if (playerName != null) {
            class_3222 player = source.method_9211() == null ? null : source.method_9211().method_3760().method_14566(playerName);
            return player == null ? List.of() : List.of(player);
        }
        if (uuid != null) {
            if (source.method_9211() != null) {
                for (class_3218 world : source.method_9211().method_3738()) {
                    class_1297 entity = world.method_14190(uuid);
                    if (entity != null) {
                        return List.of(entity);
                    }
                }
            }
            return List.of();
        }
        List<class_1297> result = new ArrayList<>();
        class_243 origin = source.method_9222();
        for (class_1297 entity : candidates(source)) {
            if (entity.method_5805() && (includesNonPlayers || entity instanceof class_3222) && predicate.test(entity)
                    && inDistance(entity.method_19538().method_1022(origin))) {
                result.add(entity);
            }
        }
        switch (sort) {
            case "nearest" -> result.sort(Comparator.comparingDouble(e -> e.method_19538().method_1025(origin)));
            case "furthest" -> result.sort(Comparator.comparingDouble(e -> -e.method_19538().method_1025(origin)));
            case "random" -> Collections.shuffle(result);
            default -> {
            }
        }
        return result.size() > limit ? new ArrayList<>(result.subList(0, limit)) : result;
    }

    private boolean inDistance(double value) {
        return distance == null || value >= distance[0] && value <= distance[1];
    }

    public List<class_3222> method_9813(class_2168 source) throws CommandSyntaxException {
        List<class_3222> players = new ArrayList<>();
        for (class_1297 entity : method_9816(source)) {
            if (entity instanceof class_3222 player) {
                players.add(player);
            }
        }
        return players;
    }

    public class_1297 method_9809(class_2168 source) throws CommandSyntaxException {
        List<? extends class_1297> entities = method_9816(source);
        if (entities.isEmpty()) {
            throw ENTITY_NOT_FOUND.create();
        }
        if (entities.size() > 1) {
            throw TOO_MANY_ENTITIES.create();
        }
        return entities.get(0);
    }

    public class_3222 method_9811(class_2168 source) throws CommandSyntaxException {
        List<class_3222> players = method_9813(source);
        if (players.size() != 1) {
            throw PLAYER_NOT_FOUND.create();
        }
        return players.get(0);
    }
}
