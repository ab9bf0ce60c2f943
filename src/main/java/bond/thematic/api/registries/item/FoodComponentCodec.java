/*
 * Converts food properties to and from data with a DataFixerUpper record codec. Every field is
 * optional and falls back to 0, false or an empty effect list, so an empty object decodes to a
 * food with each field at its default. Encoding reads the values through the food's getters and
 * converts each status effect to its codec form. Decoding replays the values into a fresh builder
 * and returns the built result.
 */
package bond.thematic.api.registries.item;

import bond.thematic.api.ability.StatusEffectCodec;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.class_4174;

public class FoodComponentCodec {
    /**
     * The order of fields in group must match the parameter order of the apply lambda, because
     * values are passed by position.
     */
    public static final Codec<class_4174> CODEC = RecordCodecBuilder.create(
            instance -> instance.group(
                    Codec.INT.optionalFieldOf("hunger", 0).forGetter(class_4174::method_19230),
                    Codec.FLOAT.optionalFieldOf("saturationModifier", 0F).forGetter(class_4174::method_19231),
                    Codec.BOOL.optionalFieldOf("meat", false).forGetter(class_4174::method_19232),
                    Codec.BOOL.optionalFieldOf("alwaysEdible", false).forGetter(class_4174::method_19233),
                    Codec.BOOL.optionalFieldOf("snack", false).forGetter(class_4174::method_19234),
                    Codec.list(FoodStatusEffectCodec.CODEC).optionalFieldOf("statusEffects", List.of()).forGetter(
                            foodComponent -> foodComponent.method_19235().stream().map(pair -> Pair.of(StatusEffectCodec.toCodec(pair.getFirst()), pair.getSecond())).collect(Collectors.toList())
                    )
            ).apply(instance, (hunger, saturationModifier, meat, alwaysEdible, snack, statusEffects) -> {
                // Hunger and saturation are always set; each of the three flags calls its builder
                // method only when true, and false makes no call.
                class_4174.class_4175 builder = new class_4174.class_4175()
                        .method_19238(hunger)
                        .method_19237(saturationModifier);
                if (meat) {
                    builder.method_19236();
                }
                if (alwaysEdible) {
                    builder.method_19240();
                }
                if (snack) {
                    builder.method_19241();
                }
                // Each decoded effect is turned back into a game effect by serialize() and added
                // with its paired second value, in list order.
                statusEffects.forEach(pair -> builder.method_19239(pair.getFirst().serialize(), pair.getSecond()));
                return builder.method_19242();
            })
    );
}
