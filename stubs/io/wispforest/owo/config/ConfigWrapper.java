// Stand-in for owo-lib's ConfigWrapper: reads and writes config/<name>.json5 with Jankson over the model's fields.
package io.wispforest.owo.config;

import blue.endless.jankson.Jankson;
import blue.endless.jankson.JsonElement;
import blue.endless.jankson.JsonObject;
import blue.endless.jankson.api.SyntaxError;
import io.wispforest.owo.config.annotation.Config;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;
import net.fabricmc.loader.api.FabricLoader;

public abstract class ConfigWrapper<C> {
    protected final String name;
    protected final C instance;
    protected final Jankson jankson;
    private final Map<Option.Key, Option<?>> options = new LinkedHashMap<>();

    protected ConfigWrapper(Class<C> clazz) {
        this(clazz, builder -> {
        });
    }

    protected ConfigWrapper(Class<C> clazz, Consumer<Jankson.Builder> janksonBuilder) {
        Config config = clazz.getAnnotation(Config.class);
        if (config == null) {
            throw new IllegalArgumentException("Config model " + clazz.getName() + " is missing @Config");
        }
        this.name = config.name();
        Jankson.Builder builder = Jankson.builder();
        janksonBuilder.accept(builder);
        this.jankson = builder.build();
        try {
            this.instance = clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create config model " + clazz.getName(), e);
        }
        // Only top-level public fields become options here. owo-lib also walks nested sections and
        // keeps the comments in the file.
        for (Field field : clazz.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || !Modifier.isPublic(modifiers)) {
                continue;
            }
            Option.Key key = new Option.Key(field.getName());
            options.put(key, new Option<>(this, key, field, instance));
        }
    }

    public String name() {
        return name;
    }

    public Path fileLocation() {
        return FabricLoader.getInstance().getConfigDir().resolve(name + ".json5");
    }

    public void save() {
        JsonObject json = new JsonObject();
        for (Option<?> option : options.values()) {
            Object value = option.value();
            json.put(option.key().path(), jankson.toJson(value instanceof Float f ? Double.valueOf(f.toString()) : value));
        }
        try {
            Path file = fileLocation();
            Files.createDirectories(file.getParent());
            Files.writeString(file, json.toJson(false, true), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("Could not save config " + name, e);
        }
    }

    public void load() {
        Path file = fileLocation();
        if (!Files.exists(file)) {
            save();
            return;
        }
        JsonObject json;
        try {
            json = jankson.load(file.toFile());
        } catch (IOException | SyntaxError e) {
            throw new IllegalStateException("Could not load config " + name + " from " + file, e);
        }
        for (Option<?> option : options.values()) {
            JsonElement element = json.get(option.key().path());
            if (element == null) {
                continue;
            }
            Field field = option.field();
            // No range or predicate constraint is checked before the value is set, unlike owo-lib.
            Object value = jankson.getMarshaller().marshall(field.getGenericType(), element);
            if (value == null) {
                continue;
            }
            try {
                field.set(instance, value);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException("Cannot write option " + option.key().path(), e);
            }
        }
    }

    @SuppressWarnings("unchecked")
    protected <T> Option<T> optionForKey(Option.Key key) {
        return (Option<T>) options.get(key);
    }
}
