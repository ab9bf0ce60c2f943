// Stand-in for Minecraft's Text (class_2561): chat text with content, style and siblings; no language is loaded.
package net.minecraft;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.mojang.brigadier.Message;
import java.util.List;

public interface class_2561 extends Message, class_5348 {
    static class_5250 method_43470(String string) {
        return class_5250.literal(string);
    }

    static class_2561 method_30163(String string) {
        return string != null ? method_43470(string) : method_43473();
    }

    static class_5250 method_43471(String key) {
        return class_5250.translatable(key, new Object[0]);
    }

    static class_5250 method_43469(String key, Object... args) {
        return class_5250.translatable(key, args);
    }

    static class_5250 method_43473() {
        return class_5250.literal("");
    }

    class_2583 method_10866();

    List<class_2561> method_10855();

    String contentString();

    @Override
    default String getString() {
        StringBuilder builder = new StringBuilder(contentString());
        for (class_2561 sibling : method_10855()) {
            builder.append(sibling.getString());
        }
        return builder.toString();
    }

    default class_5250 method_27661() {
        return class_5250.copyOf(this);
    }

    default class_5481 method_30937() {
        String string = getString();
        return () -> string;
    }

    public static class class_2562 {
        public static String method_10867(class_2561 text) {
            return toJsonTree(text).toString();
        }

        public static class_5250 method_10877(String json) {
            return json == null ? null : fromJsonTree(JsonParser.parseString(json));
        }

        private static JsonElement toJsonTree(class_2561 text) {
            JsonObject object = new JsonObject();
            class_5250 mutable = text instanceof class_5250 m ? m : text.method_27661();
            if (mutable.translationKey() != null) {
                object.addProperty("translate", mutable.translationKey());
                if (mutable.translationArgs().length > 0) {
                    JsonArray with = new JsonArray();
                    for (Object arg : mutable.translationArgs()) {
                        with.add(arg instanceof class_2561 t ? toJsonTree(t) : new JsonPrimitive(String.valueOf(arg)));
                    }
                    object.add("with", with);
                }
            } else {
                object.addProperty("text", mutable.contentString());
            }
            class_2583 style = text.method_10866();
            if (style.method_10973() != null) {
                object.addProperty("color", style.method_10973().method_27721());
            }
            String[] flags = {"bold", "italic", "underlined", "strikethrough", "obfuscated"};
            for (int i = 0; i < flags.length; i++) {
                if (style.flag(i) != null) {
                    object.addProperty(flags[i], style.flag(i));
                }
            }
            if (!text.method_10855().isEmpty()) {
                JsonArray extra = new JsonArray();
                for (class_2561 sibling : text.method_10855()) {
                    extra.add(toJsonTree(sibling));
                }
                object.add("extra", extra);
            }
            return object;
        }

        private static class_5250 fromJsonTree(JsonElement json) {
            if (json.isJsonPrimitive()) {
                return method_43470(json.getAsString());
            }
            if (json.isJsonArray()) {
                class_5250 result = null;
                for (JsonElement element : json.getAsJsonArray()) {
                    class_5250 part = fromJsonTree(element);
                    if (result == null) {
                        result = part;
                    } else {
                        result.method_10852(part);
                    }
                }
                // An empty JSON array gives an empty literal here, whereas Minecraft's text
                // deserializer rejects it with a JsonParseException.
                return result == null ? method_43473() : result;
            }
            JsonObject object = json.getAsJsonObject();
            class_5250 text;
            if (object.has("text")) {
                text = method_43470(object.get("text").getAsString());
            } else if (object.has("translate")) {
                Object[] args = new Object[0];
                if (object.has("with")) {
                    JsonArray with = object.getAsJsonArray("with");
                    args = new Object[with.size()];
                    for (int i = 0; i < args.length; i++) {
                        class_5250 arg = fromJsonTree(with.get(i));
                        args[i] = arg.method_10855().isEmpty() && arg.translationKey() == null && arg.method_10866().method_10967()
                                ? arg.contentString() : arg;
                    }
                }
                text = method_43469(object.get("translate").getAsString(), args);
            } else {
                // Minecraft's deserializer throws a JsonParseException with this message and also
                // reads keybind, score, selector and nbt content; this stub knows only text and
                // translate, and throws IllegalArgumentException instead.
                throw new IllegalArgumentException("Don't know how to turn " + json + " into a Component");
            }
            class_5251 color = object.has("color") ? class_5251.method_27719(object.get("color").getAsString()) : null;
            // Only the colour and the five flags are read, while Minecraft's style parsing also
            // takes click and hover events, insertion and font, which this stub drops.
            text.method_10862(class_2583.of(color, bool(object, "bold"), bool(object, "italic"), bool(object, "underlined"),
                    bool(object, "strikethrough"), bool(object, "obfuscated")));
            if (object.has("extra")) {
                for (JsonElement element : object.getAsJsonArray("extra")) {
                    text.method_10852(fromJsonTree(element));
                }
            }
            return text;
        }

        private static Boolean bool(JsonObject object, String key) {
            return object.has(key) ? object.get(key).getAsBoolean() : null;
        }
    }
}
