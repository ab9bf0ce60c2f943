/*
 * Pairs a scale type identifier with a float effect, and CODEC reads and writes them as the fields
 * scale_type and effect. getScaleType resolves the identifier through Pehkui's scale registry on
 * every call rather than caching it. Equality and hashing use only the scale type.
 */
package bond.thematic.api.registries.armors.armor;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_2960;

import virtuoel.pehkui.api.ScaleRegistries;
import virtuoel.pehkui.api.ScaleType;

public record AttributeCodec(class_2960 scaleType, float effect) {
    public static final Codec<AttributeCodec> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            class_2960.field_25139.fieldOf("scale_type").forGetter(AttributeCodec::scaleType),
            Codec.FLOAT.fieldOf("effect").forGetter(AttributeCodec::effect)
    ).apply(instance, AttributeCodec::new));

    public ScaleType getScaleType() {
        return ScaleRegistries.SCALE_TYPES.get(this.scaleType);
    }

    public float getEffect() {
        return this.effect;
    }

    // One entry per scale type, so a suit's own value wins over the default added beside it
    @Override
    public boolean equals(Object obj) {
        return obj instanceof AttributeCodec other && this.scaleType.equals(other.scaleType);
    }

    @Override
    public int hashCode() {
        // Hashes only scaleType to stay consistent with equals, so two entries that differ only in
        // effect land in the same bucket and count as equal.
        return this.scaleType.hashCode();
    }
}
