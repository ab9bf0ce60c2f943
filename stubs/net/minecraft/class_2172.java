// Stand-in for Minecraft's CommandSource (class_2172): permission checks and suggestion helpers.
package net.minecraft;

import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.Collection;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;

public interface class_2172 {
    boolean method_9259(int level);

    Collection<String> method_9262();

    static boolean method_27136(String remaining, String candidate) {
        for (int i = 0; !candidate.startsWith(remaining, i); i++) {
            int next = -1;
            for (char separator : new char[] {'_', '/', '.', ':'}) {
                int index = candidate.indexOf(separator, i);
                if (index >= 0 && (next < 0 || index < next)) {
                    next = index;
                }
            }
            if (next < 0) {
                return false;
            }
            i = next;
        }
        return true;
    }

    static CompletableFuture<Suggestions> method_9265(Iterable<String> candidates, SuggestionsBuilder builder) {
        String remaining = builder.getRemaining().toLowerCase(Locale.ROOT);
        for (String candidate : candidates) {
            if (method_27136(remaining, candidate.toLowerCase(Locale.ROOT))) {
                builder.suggest(candidate);
            }
        }
        return builder.buildFuture();
    }

    static CompletableFuture<Suggestions> method_9257(Stream<class_2960> candidates, SuggestionsBuilder builder) {
        String remaining = builder.getRemaining().toLowerCase(Locale.ROOT);
        boolean hasNamespace = remaining.indexOf(':') > -1;
        candidates.forEach(id -> {
            if (hasNamespace) {
                if (method_27136(remaining, id.toString())) {
                    builder.suggest(id.toString());
                }
            } else if (method_27136(remaining, id.method_12836()) || id.method_12836().equals("minecraft")
                    && method_27136(remaining, id.method_12832())) {
                builder.suggest(id.toString());
            }
        });
        return builder.buildFuture();
    }
}
