package bond.thematic.api.registries.item;

import bond.thematic.api.ability.StatusEffectCodec;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public class FoodStatusEffectCodec {
    public static final Codec<Pair<StatusEffectCodec, Float>> CODEC = RecordCodecBuilder.create(
            instance -> instance.group(
                    StatusEffectCodec.CODEC.fieldOf("effect").forGetter(Pair::getFirst),
                    Codec.FLOAT.optionalFieldOf("chance", 1.0F).forGetter(Pair::getSecond)
            ).apply(instance, Pair::of)
    );
}
