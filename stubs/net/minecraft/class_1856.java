// Stand-in for Minecraft's Ingredient (class_1856): a set of item stacks a recipe slot accepts.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import org.jetbrains.annotations.Nullable;

public class class_1856 implements Predicate<class_1799> {
    public static final class_1856 field_9017 = new class_1856(new class_1799[0]);
    private final class_1799[] matchingStacks;

    protected class_1856(class_1799[] matchingStacks) {
        this.matchingStacks = matchingStacks;
    }

    public static class_1856 method_8091(class_1935... items) {
        return method_8101(Arrays.stream(items).map(class_1799::new).toArray(class_1799[]::new));
    }

    public static class_1856 method_8101(class_1799... stacks) {
        class_1799[] kept = Arrays.stream(stacks).filter(stack -> !stack.method_7960()).toArray(class_1799[]::new);
        return kept.length == 0 ? field_9017 : new class_1856(kept);
    }

    public static class_1856 method_8102(JsonElement json) {
        List<class_1799> stacks = new ArrayList<>();
        if (json.isJsonArray()) {
            for (JsonElement element : json.getAsJsonArray()) {
                addJsonEntry(element.getAsJsonObject(), stacks);
            }
        } else {
            addJsonEntry(json.getAsJsonObject(), stacks);
        }
        return method_8101(stacks.toArray(class_1799[]::new));
    }

    /**
     * Only "item" entries are read here; an entry with a "tag" key, or with neither key, is
     * skipped, while Minecraft's Ingredient reads tags and throws on an entry that has neither.
     */
    private static void addJsonEntry(JsonObject entry, List<class_1799> stacks) {
        if (entry.has("item")) {
            stacks.add(new class_1799(itemById(entry.get("item").getAsString())));
        }
    }

    static class_1792 itemById(String id) {
        class_2960 identifier = new class_2960(id);
        if (!class_7923.field_41178.method_10250(identifier)) {
            throw new IllegalArgumentException("Unknown item '" + id + "'");
        }
        return (class_1792) class_7923.field_41178.method_10223(identifier);
    }

    public class_1799[] method_8105() {
        return this.matchingStacks;
    }

    @Override
    public boolean test(@Nullable class_1799 stack) {
        if (stack == null) {
            return false;
        }
        if (this.matchingStacks.length == 0) {
            return stack.method_7960();
        }
        for (class_1799 candidate : this.matchingStacks) {
            if (candidate.method_31574(stack.method_7909())) {
                return true;
            }
        }
        return false;
    }

    public boolean method_8103() {
        return this.matchingStacks.length == 0;
    }
}
