/*
 * Describes one ability entry as decoded from data. Only identifier is required. When absent,
 * options and assets fall back to fresh empty instances and keybind falls back to
 * "key.thematic.passive".
 */
package bond.thematic.api.ability;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public record AbilityCodec(String identifier, AbilityOptions options, AbilityAssets assets, String keybind) {
    public static final Codec<AbilityCodec> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.STRING.fieldOf("identifier").forGetter(AbilityCodec::identifier),
            AbilityOptions.CODEC.optionalFieldOf("options", new AbilityOptions()).forGetter(AbilityCodec::options),
            AbilityAssets.CODEC.optionalFieldOf("assets", new AbilityAssets()).forGetter(AbilityCodec::assets),
            Codec.STRING.optionalFieldOf("keybind", "key.thematic.passive").forGetter(AbilityCodec::keybind)
    ).apply(instance, AbilityCodec::new));
}
