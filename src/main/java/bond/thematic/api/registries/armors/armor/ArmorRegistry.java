/*
 * Loads armor definitions from JSON data files on each server data reload and applies them to
 * armor objects already registered here in code. A reload listener lists every .json under armors
 * and sorts them by class_2960. It decodes each with ArmorCodec.CODEC, merges in any parent chain,
 * and passes the result to loadArmorCodec for the matching ThematicArmor or ThematicArmorAlt.
 * Parent lookups go through a resource manager that is held in a static field only while the
 * reload runs, and resolved parents are cached for that reload. Registering an armor also adds its
 * item to ItemRegistry and, in a development client, copies a template item model.
 */
package bond.thematic.api.registries.armors.armor;

import bond.thematic.api.ability.AbilityCodec;
import bond.thematic.api.registries.armors.stat.Stat;
import bond.thematic.api.registries.armors.stat.StatRegistry;
import bond.thematic.api.registries.item.ItemRegistry;
import bond.thematic.mod.Thematic;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.JsonOps;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.fabricmc.api.EnvType;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.api.resource.SimpleSynchronousResourceReloadListener;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1741;
import net.minecraft.class_2960;
import net.minecraft.class_3264;
import net.minecraft.class_3298;
import net.minecraft.class_3300;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ArmorRegistry {

    private ArmorRegistry() {
    }

    /**
     * Accepts a non-null class_2960 whose method_12832 string ends in .json; the reload listener
     * uses it to filter what it lists under armors.
     */
    public static final Predicate<class_2960> JSON_PREDICATE = path -> path != null && path.method_12832().endsWith(".json");
    public static final class_1741 THEMATIC_ARMOR_MATERIAL = new ThematicArmorMaterial();
    /**
     * Registered armors in insertion order. Lookups scan this list linearly, and getArmors hands
     * out shallow copies, so changing a copy leaves the registry as it is.
     */
    private static final ArrayList<ThematicArmor> ARMORS = new ArrayList<>();
    private static final ArrayList<ThematicArmorAlt> ALTS = new ArrayList<>();

    /**
     * Maps parent ids to their fully merged codec. It is cleared at the start of each reload, so a
     * parent that resolves is read from its file once per reload and is never carried over from an
     * older reload.
     */
    private static final Map<class_2960, ArmorCodec> CODEC_CACHE = new HashMap<>();
    /**
     * Non-null only while method_14491 runs; loadParentCodec returns null whenever this is null,
     * so parent inheritance works only during a reload.
     */
    private static class_3300 currentResourceManager;

    public static void init() {
        // Get the actual ResourceManagerHelper instance
        ResourceManagerHelper serverData = ResourceManagerHelper.get(class_3264.field_14190);

        // Without a helper no listener is registered, and armor JSON is never applied to any
        // armor.
        if (serverData == null) {
            Thematic.LOGGER.error("Failed to get SERVER_DATA ResourceManagerHelper");
            return;
        }

        serverData.registerReloadListener(new SimpleSynchronousResourceReloadListener() {
            @Override
            public @NotNull class_2960 getFabricId() {
                return Objects.requireNonNull(class_2960.method_43902("thematic", "armors"));
            }

            @Override
            public void method_14491(@NotNull class_3300 manager) {
                // Clearing first keeps parents merged in an earlier reload, whose files may since
                // have changed, out of this one.
                CODEC_CACHE.clear();
                ArmorRegistry.currentResourceManager = manager;

                // Collecting into a TreeMap processes the files in class_2960 order, so parent
                // caching and log output follow a fixed order. Entries with a null key or value
                // are dropped, and a repeated key keeps the first resource.
                Map<class_2960, class_3298> armors = manager.method_14488("armors", JSON_PREDICATE)
                        .entrySet().stream()
                        .filter(entry -> entry.getKey() != null && entry.getValue() != null)
                        .collect(Collectors.toMap(
                                Map.Entry::getKey,
                                Map.Entry::getValue,
                                (existing, duplicate) -> existing,
                                TreeMap::new
                        ));

                armors.forEach(ArmorRegistry::processArmorResource);
                // Reset afterwards so any later call to loadParentCodec logs and returns null
                // instead of reading through a stale manager.
                ArmorRegistry.currentResourceManager = null;
            }
        });

        if (FabricLoader.getInstance().isDevelopmentEnvironment()) {
        }
    }

    private static void processArmorResource(@NotNull class_2960 path, @NotNull class_3298 resource) {
        try (Reader reader = new BufferedReader(new InputStreamReader(resource.method_14482()))) {
            JsonElement json = JsonParser.parseReader(reader);
            // The identifier comes from the file path, not from the JSON content; for example,
            // armors/heroes/alt/foo.json gives foo.
            String identifier = armorIdentifierFromPath(path);

            if (identifier == null || identifier.isEmpty()) {
                Thematic.LOGGER.error("Invalid armor identifier from path: {}", path);
                return;
            }

            // On a decode failure only the path is logged; the DataResult error text is not
            // printed here, unlike in loadParentCodec.
            DataResult<ArmorCodec> result = ArmorCodec.CODEC.decode(JsonOps.INSTANCE, json)
                    .map(Pair::getFirst);

            result.result().ifPresentOrElse(
                    rawArmor -> {
                        // Process inheritance immediately
                        ArmorCodec resolvedArmor = resolveInheritance(rawArmor, path);
                        processArmorCodec(resolvedArmor, identifier, path);
                    },
                    () -> Thematic.LOGGER.error("Failed to load armor at {}", path)
            );
        } catch (JsonSyntaxException exception) {
            // Syntax errors, including ones thrown while reading a parent file during inheritance,
            // are caught here. The cause is logged at error level and the full message only at
            // debug level, then this file is skipped and the remaining files still load.
            Thematic.LOGGER.error("Found an invalid JSON Syntax in file: {}", path);
            Thematic.LOGGER.error("Caused by: {}", String.valueOf(exception.getCause()));
            Thematic.LOGGER.debug("Invalid JSON Syntax {}", exception.getMessage());
        } catch (JsonIOException | IOException exception) {
            // Read failures are logged with the stack trace, and only this file is skipped.
            Thematic.LOGGER.error("Failed to load armor at {}", path, exception);
        }
    }

    private static ArmorCodec resolveInheritance(@NotNull ArmorCodec codec, @NotNull class_2960 currentPath) {
        // A codec without a parent is returned as is, without allocating a visited set.
        if (!codec.hasParent()) {
            return codec;
        }
        return resolveInheritanceRecursive(codec, currentPath, new HashSet<>());
    }

    /**
     * Walks the parent chain depth first. It loads the parent, resolves the parent's own parents
     * with a copy of visited that now contains the parent id, caches that result, and then merges
     * the child on top with mergeWithParent. Each failure path returns the codec unmerged instead
     * of throwing. Example: A with parent B with parent C yields
     * A.mergeWithParent(B.mergeWithParent(C)), and the cache ends up holding C under C's id and B
     * merged with C under B's id.
     */
    private static ArmorCodec resolveInheritanceRecursive(@NotNull ArmorCodec codec, @NotNull class_2960 currentPath,
                                                          @NotNull Set<class_2960> visited) {
        if (!codec.hasParent()) {
            return codec;
        }

        class_2960 parentId = codec.parent();
        if (parentId == null) {
            return codec;
        }

        // visited holds the parent ids already followed on this chain; meeting one of them again
        // stops the walk and keeps this codec unmerged.
        if (visited.contains(parentId)) {
            Thematic.LOGGER.error("Circular inheritance detected for armor at {} -> {}", currentPath, parentId);
            return codec;
        }

        // A cached parent is already fully resolved, so it is merged directly without recursion or
        // a file read.
        ArmorCodec cachedParent = CODEC_CACHE.get(parentId);
        if (cachedParent != null) {
            return codec.mergeWithParent(cachedParent);
        }

        ArmorCodec parentCodec = loadParentCodec(parentId);
        if (parentCodec == null) {
            Thematic.LOGGER.error("Failed to load parent armor {} for {}", parentId, currentPath);
            return codec;
        }

        // Copied rather than added to in place, so the caller's set is left unchanged.
        Set<class_2960> newVisited = new HashSet<>(visited);
        newVisited.add(parentId);

        ArmorCodec resolvedParent = resolveInheritanceRecursive(parentCodec, parentId, newVisited);
        // Cached once resolved, so other armors that name the same parent later in this reload
        // skip the file read.
        CODEC_CACHE.put(parentId, resolvedParent);

        ArmorCodec merged = codec.mergeWithParent(resolvedParent);
        return merged;
    }

    @Nullable
    private static ArmorCodec loadParentCodec(@NotNull class_2960 parentId) {
        // Only a reload sets this field, so a call outside method_14491 logs and returns null.
        if (currentResourceManager == null) {
            Thematic.LOGGER.error("No resource manager available to load parent codec: {}", parentId);
            return null;
        }

        try {
            // A parent id names the file without its folder or extension. Example: namespace
            // thematic with path base/hero is read from armors/base/hero.json in the same
            // namespace.
            String resourcePathStr = "armors/" + parentId.method_12832() + ".json";
            class_2960 resourcePath = new class_2960(parentId.method_12836(), resourcePathStr);
            Optional<class_3298> resource = currentResourceManager.method_14486(resourcePath);

            if (resource.isEmpty()) {
                Thematic.LOGGER.error("Parent armor resource not found: {} (original ID: {})", resourcePath, parentId);
                return null;
            }

            try (Reader reader = new BufferedReader(new InputStreamReader(resource.get().method_14482()))) {
                JsonElement json = JsonParser.parseReader(reader);

                DataResult<ArmorCodec> result = ArmorCodec.CODEC.decode(JsonOps.INSTANCE, json)
                        .map(Pair::getFirst);

                // A decode failure logs the DataResult error and returns null, which the caller
                // handles the same way as a missing parent.
                return result.result().orElseGet(() -> {
                    Thematic.LOGGER.error("Failed to decode parent armor codec: {} - {}",
                            parentId, result.error().orElse(null));
                    return null;
                });
            }
        } catch (IOException e) {
            Thematic.LOGGER.error("Failed to load parent armor codec: {}", parentId, e);
            return null;
        }
    }

    private static void processArmorCodec(@NotNull ArmorCodec armor, @NotNull String identifier, @NotNull class_2960 path) {
        // Codecs flagged as template are never applied to an armor, though they can still serve as
        // parents through loadParentCodec.
        if (armor.template()) return;

        // An /alt/ segment anywhere in the path selects the alt list, because the identifier alone
        // does not tell an alt apart from a base armor with the same name.
        boolean isAlt = path.method_12832().contains("/alt/");
        ThematicArmor thematicArmor = isAlt ? getAlt(identifier) : getArmor(identifier);

        // JSON for an armor that was never registered in code is ignored without logging.
        if (thematicArmor == null) return;
        loadArmorCodec(armor, thematicArmor, isAlt);
    }

    /**
     * Copies every field of a resolved codec onto the armor, beginning with reset(), so that on
     * each reload the stats and abilities below are added to whatever state reset leaves behind.
     * It can also be called directly to apply a codec outside the reload path.
     */
    public static void loadArmorCodec(@NotNull ArmorCodec armor, @NotNull ThematicArmor thematicArmor, boolean isAlt) {
        thematicArmor.reset();

        thematicArmor.setArmorFlight(armor.flightType());

        // Handle stats safely
        for (Stat.StatCaps stat : armor.stats()) {
            // Entries are skipped without logging when the identifier is missing, when
            // method_12829 returns null for it, or when StatRegistry does not contain the stat.
            if (stat == null || stat.identifier() == null) continue;

            class_2960 statId = class_2960.method_12829(stat.identifier());
            if (statId != null && StatRegistry.getStats().containsKey(statId)) {
                Stat statObj = StatRegistry.getStat(statId);
                if (statObj != null) {
                    thematicArmor.addStat(statObj, stat.minimum(), stat.maximum());
                }
            }
        }

        // Handle abilities safely
        for (AbilityCodec ability : armor.abilities()) {
            if (ability != null) {
                thematicArmor.addAbility(ability);
            }
        }

		List<String> fightingTypesList = armor.fighting_types();
		// An empty list leaves the fighting type as reset() left it. Otherwise only names that
		// match a FIGHTING_TYPE constant exactly, case included, are kept; unknown names are
		// logged and dropped, which can leave an empty array.
		if (!fightingTypesList.isEmpty()) {
			List<ThematicArmor.FIGHTING_TYPE> validTypes = new ArrayList<>();
			for (String typeStr : fightingTypesList) {
				if (typeStr != null && !typeStr.isEmpty()) {
					try {
						validTypes.add(ThematicArmor.FIGHTING_TYPE.valueOf(typeStr));
					} catch (IllegalArgumentException e) {
						Thematic.LOGGER.warn("Invalid fighting type: {}", typeStr);
					}
				}
			}
			thematicArmor.setFightingType(validTypes.toArray(new ThematicArmor.FIGHTING_TYPE[0]));
		}

        thematicArmor.setTier(armor.tier());
        thematicArmor.setRecipe(armor.recipe());
        // The guns are copied into a new list, so the armor does not share the codec's list.
        thematicArmor.setGuns(new ArrayList<>(armor.guns()));
        thematicArmor.setWip(armor.isWip());
        thematicArmor.setCraftingConfig(armor.crafting());

        thematicArmor.setAttributes(armor.attributes());
    }

    /**
     * Removes the armors folder, the first subfolder under it, the first /alt/ segment and the
     * .json suffix. Example: armors/heroes/alt/foo.json becomes armors/foo.json after both
     * replacements, so startIndex 7 and endIndex 15 - 5 = 10 give foo. For
     * armors/group/sub/foo.json one folder remains and the result is sub/foo.
     */
    @Nullable
    public static String armorIdentifierFromPath(@Nullable class_2960 location) {
        if (location == null) return null;

        String path = location.method_12832();
        if (path == null || path.isEmpty()) return null;

        path = path.replaceFirst("armors/[^/]+/", "armors/");
        path = path.replaceFirst("/alt/", "/");

        int startIndex = path.indexOf("/") + 1;
        int endIndex = path.length() - ".json".length();

        // A path with no name before .json returns null; for example, armors/.json gives
        // startIndex 7 and endIndex 7.
        if (startIndex < 0 || endIndex <= startIndex || endIndex > path.length()) return null;
        return path.substring(startIndex, endIndex);
    }

    public static @NotNull ArrayList<ThematicArmor> getArmors() {
        return new ArrayList<>(ARMORS);
    }

    public static @NotNull ArrayList<ThematicArmorAlt> getAlts() {
        return new ArrayList<>(ALTS);
    }

    /**
     * Linear scan by getArmorId in which the first match wins; a null or empty id returns null
     * without scanning.
     */
    @Nullable
    public static ThematicArmor getArmor(@Nullable String id) {
        if (id == null || id.isEmpty()) {
            return null;
        }
        for (ThematicArmor armor : ARMORS) {
            if (armor != null && id.equals(armor.getArmorId())) {
                return armor;
            }
        }
        return null;
    }

    /**
     * Matches on getAltID, whereas registerAlt validates getArmorId, so lookups here go by the alt
     * id.
     */
    @Nullable
    public static ThematicArmorAlt getAlt(@Nullable String id) {
        if (id == null || id.isEmpty()) {
            return null;
        }
        for (ThematicArmorAlt armor : ALTS) {
            if (armor != null && id.equals(armor.getAltID())) {
                return armor;
            }
        }
        return null;
    }

    /**
     * Validates the armor, appends it to ARMORS, registers its item under getIdentifier when that
     * is non-null, runs the development tasks and returns the same object. The duplicate check
     * uses ArrayList.contains, and therefore the armor's equals, not a comparison of getArmorId.
     */
    public static @NotNull ThematicArmor registerArmor(@Nullable ThematicArmor armor) {
        if (armor == null) {
            throw new IllegalArgumentException("Cannot register null armor");
        }

        String armorId = armor.getArmorId();
        if (armorId == null || armorId.isEmpty()) {
            throw new IllegalArgumentException("Armor has invalid ID");
        }

        if (ARMORS.contains(armor)) {
            throw new IllegalArgumentException("Duplicate armor id tried to register: '" + armor.method_7848() + "'");
        }

        ARMORS.add(armor);

        class_2960 identifier = armor.getIdentifier();
        if (identifier != null) {
            ItemRegistry.registerItem(armor, identifier);
        }

        handleDevEnvironmentTasks(armor);
        return armor;
    }

    /**
     * Follows the same steps as registerArmor but adds to ALTS only; an alt is never placed in
     * ARMORS.
     */
    public static @NotNull ThematicArmorAlt registerAlt(@Nullable ThematicArmorAlt armor) {
        if (armor == null) {
            throw new IllegalArgumentException("Cannot register null alt armor");
        }

        String armorId = armor.getArmorId();
        if (armorId == null || armorId.isEmpty()) {
            throw new IllegalArgumentException("Alt armor has invalid ID");
        }

        if (ALTS.contains(armor)) {
            throw new IllegalArgumentException("Duplicate armor alt id tried to register: '" + armor.method_7848() + "'");
        }

        ALTS.add(armor);

        class_2960 identifier = armor.getIdentifier();
        if (identifier != null) {
            ItemRegistry.registerItem(armor, identifier);
        }

        handleDevEnvironmentTasks(armor);
        return armor;
    }

    /**
     * Runs only in a development environment that is not a dedicated server. Paths are built from
     * the parent of the game directory. An item model is created by copying base.json only when
     * the armor's model file is missing and the template exists, so an existing file is never
     * overwritten.
     */
    private static void handleDevEnvironmentTasks(@NotNull ThematicArmor armor) {
        if (!FabricLoader.getInstance().isDevelopmentEnvironment() || FabricLoader.getInstance().getEnvironmentType().equals(EnvType.SERVER)) {
            return;
        }

        String armorId = armor.getArmorId();
        if (armorId == null || armorId.isEmpty()) return;

        String baseDir = FabricLoader.getInstance().getGameDir().getParent().toString();
        String modelsDir = baseDir + "/src/main/resources/assets/thematic/models/item/";
        String geoDir = baseDir + "/src/main/resources/assets/thematic/geo/";

        File itemModelTemplate = new File(modelsDir + "base.json");
        File armorGeoModel = new File(geoDir + "armor/" + armorId + ".geo.json");
        File itemModelFile = new File(modelsDir + armorId + ".json");
        File handGeoModelFile = new File(geoDir + "hand/" + armorId + ".geo.json");

        if (!itemModelFile.exists() && itemModelTemplate.exists()) {
            try {
                // Parent folders are created first because Files.copy does not create them.
                Files.createDirectories(itemModelFile.getParentFile().toPath());
                Files.copy(itemModelTemplate.toPath(), itemModelFile.toPath());
            } catch (IOException e) {
                Thematic.LOGGER.error("Failed to copy item model file for {}: {}", armorId, e.getMessage());
            }
        }

        if (!handGeoModelFile.exists() && armorGeoModel.exists()) {
        }
    }

    /**
     * Works on a copy from getArmors and collects each armor's class_2960, skipping null armors
     * and null identifiers.
     */
    @NotNull
    public static List<class_2960> getArmorsStrings() {
        List<class_2960> result = new ArrayList<>();
        for (ThematicArmor armor : getArmors()) {
            if (armor != null) {
                class_2960 identifier = armor.getIdentifier();
                if (identifier != null) {
                    result.add(identifier);
                }
            }
        }
        return result;
    }

    /**
     * Walks every regular .json file under rootDir, at any depth, and rewrites each through
     * processJsonFile; a null or missing root does nothing.
     */
    private static void processJsonFiles(@Nullable Path rootDir) throws IOException {
        if (rootDir == null || !Files.exists(rootDir)) return;
        Files.walk(rootDir)
                .filter(Files::isRegularFile)
                .filter(path -> path.toString().endsWith(".json"))
                .forEach(ArmorRegistry::processJsonFile);
    }

    private static void processJsonFile(@NotNull Path inputFile) {
        // Reads the file, moves the ability asset fields, and writes the same object back to the
        // same path pretty-printed. The file is rewritten even when no field moved, and an I/O
        // error is only logged.
        try (JsonReader reader = new JsonReader(new FileReader(inputFile.toFile()))) {
            JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
            if (json == null) return;

            JsonObject modifiedJson = moveAssetFields(json);
            if (modifiedJson == null) return;

            // Opened only after parsing has finished, because FileWriter truncates the file.
            try (Writer writer = new FileWriter(inputFile.toFile())) {
                Gson gson = new GsonBuilder().setPrettyPrinting().create();
                gson.toJson(modifiedJson, writer);
            }
        } catch (IOException e) {
            Thematic.LOGGER.error("Failed to process JSON file {}: {}", inputFile, e.getMessage());
        }
    }

    /**
     * Mutates and returns the given object. In each ability object that has an options object, it
     * moves texture, model, anim, server_anim and sound into a new assets object. Example: options
     * {texture: x, range: 3} becomes options {range: 3}, alongside assets {texture: x}. A JSON
     * without an abilities array comes back unchanged.
     */
    @Nullable
    private static JsonObject moveAssetFields(@Nullable JsonObject json) {
        if (json == null) return null;

        JsonArray abilities = json.getAsJsonArray("abilities");
        if (abilities == null) return json;

        for (JsonElement abilityElement : abilities) {
            if (abilityElement == null || !abilityElement.isJsonObject()) continue;

            JsonObject ability = abilityElement.getAsJsonObject();
            if (!ability.has("options")) continue;

            JsonObject options = ability.getAsJsonObject("options");
            if (options == null) continue;

            JsonObject assets = new JsonObject();
            String[] assetFieldNames = {"texture", "model", "anim", "server_anim", "sound"};

            for (String fieldName : assetFieldNames) {
                if (options.has(fieldName)) {
                    assets.add(fieldName, options.remove(fieldName));
                }
            }

            // assets is added only when at least one field moved, and adding it replaces any
            // assets object the ability already had.
            if (!assets.isEmpty()) {
                ability.add("assets", assets);
            }
        }

        return json;
    }
}
