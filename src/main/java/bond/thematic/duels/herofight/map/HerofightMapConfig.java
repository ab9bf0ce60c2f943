/*
 * Holds a map config with one required id field, decoded by class_2960.field_25139;
 * HerofightMap.load hands that id to the map loader.
 */
package bond.thematic.duels.herofight.map;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_2960;

public record HerofightMapConfig(class_2960 id) {
    public static final Codec<HerofightMapConfig> CODEC = RecordCodecBuilder.create(instance -> instance.group(
        class_2960.field_25139.fieldOf("id").forGetter(HerofightMapConfig::id)
    ).apply(instance, HerofightMapConfig::new));
}
