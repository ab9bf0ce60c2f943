/*
 * Adds /thematic userdata subcommands that read UserDataStorage and print what they find as
 * feedback to the invoking source: a free-text user search, users having a given mod id, groups of
 * accounts that share hardware, and sorted mod or hardware statistics. The two user listings share
 * listUsers, which prints a header with a count and then one line per user. Each handler returns
 * the number of entries it printed, which becomes the command's result.
 */
package bond.thematic.api.registries.command;

import bond.thematic.api.registries.data.UserDataStorage;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.Comparator;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;

public class UserDataCommands {

    /**
     * The requires check sits on the userdata literal, so permission level 4 via method_9259 gates
     * all five leaves at once.
     */
    public static void registerCommands(CommandDispatcher<class_2168> dispatcher) {
        // greedyString lets a search query take the rest of the input, spaces included, while
        // StringArgumentType.string takes one word or a quoted string for modId.
        dispatcher.register(class_2170.method_9247("thematic")
                .then(class_2170.method_9247("userdata")
                        .requires(source -> source.method_9259(4))
                        .then(class_2170.method_9247("search")
                                .then(class_2170.method_9244("query", StringArgumentType.greedyString())
                                        .executes(context -> executeSearch(context.getSource(), StringArgumentType.getString(context, "query")))))
                        .then(class_2170.method_9247("alts")
                                .executes(context -> executeAlts(context.getSource())))
                        .then(class_2170.method_9247("mod")
                                .then(class_2170.method_9244("modId", StringArgumentType.string())
                                        .executes(context -> executeUsersWithMod(context.getSource(), StringArgumentType.getString(context, "modId")))))
                        .then(class_2170.method_9247("stats")
                                .then(class_2170.method_9247("mods")
                                        .executes(context -> executeStatistics(context.getSource(), "Mod statistics", UserDataStorage.getModStatistics())))
                                .then(class_2170.method_9247("hardware")
                                        .executes(context -> executeStatistics(context.getSource(), "Shared hardware profiles", UserDataStorage.getHardwareStatistics()))))));
    }

    private static int executeSearch(class_2168 source, String query) {
        // The query is echoed in quotes in the header; matching itself is left to searchUsers.
        return listUsers(source, "Users matching \"" + query + "\"", UserDataStorage.searchUsers(query));
    }

    private static int executeUsersWithMod(class_2168 source, String modId) {
        return listUsers(source, "Users with mod \"" + modId + "\"", UserDataStorage.getUsersWithMod(modId));
    }

    /**
     * Prints the count, then one line per entry in the map's iteration order with the key, the
     * known usernames and the latest session timestamp when there is one; an empty map prints only
     * a header ending in 0 and returns 0.
     */
    private static int listUsers(class_2168 source, String title, Map<String, UserDataStorage.UserData> users) {
        source.method_9226(() -> class_2561.method_43470(title + ": " + users.size()).method_27692(class_124.field_1065), false);
        for (Map.Entry<String, UserDataStorage.UserData> entry : users.entrySet()) {
            UserDataStorage.UserSession latest = entry.getValue().getLatestSession();
            // line is effectively final so the feedback supplier can capture it, and a null latest
            // session just leaves out the "last seen" suffix.
            String line = entry.getKey() + " " + entry.getValue().getKnownUsernames()
                    + (latest != null ? " last seen " + latest.getFormattedTimestamp() : "");
            source.method_9226(() -> class_2561.method_43470(line).method_27692(class_124.field_1080), false);
        }
        return users.size();
    }

    private static int executeAlts(class_2168 source) {
        // Both maps are loaded on every call; a uuid in a group that has no entry in the loaded
        // user data is printed without usernames.
        Map<String, Set<String>> alts = UserDataStorage.findPotentialAlts();
        Map<String, UserDataStorage.UserData> users = UserDataStorage.loadUserData();
        source.method_9226(() -> class_2561.method_43470("Accounts sharing hardware: " + alts.size() + " groups").method_27692(class_124.field_1065), false);
        for (Map.Entry<String, Set<String>> entry : alts.entrySet()) {
            // Each group becomes one line: key, colon, then every uuid followed by its usernames
            // when known, e.g. group h1 holding uuids a (known) and b (unknown) gives "h1: a
            // <names of a> b".
            StringBuilder line = new StringBuilder(entry.getKey()).append(":");
            for (String uuid : entry.getValue()) {
                UserDataStorage.UserData data = users.get(uuid);
                line.append(" ").append(uuid).append(data != null ? " " + data.getKnownUsernames() : "");
            }
            source.method_9226(() -> class_2561.method_43470(line.toString()).method_27692(class_124.field_1080), false);
        }
        // Returns the number of groups, not the number of accounts in them.
        return alts.size();
    }

    private static int executeStatistics(class_2168 source, String title, Map<String, Integer> statistics) {
        source.method_9226(() -> class_2561.method_43470(title + ": " + statistics.size()).method_27692(class_124.field_1065), false);
        // Reverse order on the value puts the biggest counts first, so {a=3, b=7} prints "b: 7"
        // and then "a: 3".
        statistics.entrySet().stream()
                .sorted(Map.Entry.<String, Integer>comparingByValue(Comparator.reverseOrder()))
                .forEach(entry -> source.method_9226(() -> class_2561.method_43470(entry.getKey() + ": " + entry.getValue())
                        .method_27692(class_124.field_1080), false));
        // Returns the number of distinct keys, whatever their counts are.
        return statistics.size();
    }
}
