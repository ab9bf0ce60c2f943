/*
 * Converts between a class_1293 and a form that CODEC can read and write, with every field
 * optional. Decoding fills the constructor, which turns each absent value into null. serialize
 * then rebuilds a class_1293 from the effect ID and fills each null with a default. toCodec goes
 * the other way from a live class_1293, so encoding one means calling toCodec and then passing the
 * result to CODEC.
 */
package bond.thematic.api.ability;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class StatusEffectCodec {
    /**
     * Each getter result is wrapped with Optional.ofNullable, so a null field is left out when
     * encoding, and a missing key decodes to Optional.empty. The seven fields must stay in the
     * same order as the constructor parameters, or StatusEffectCodec::new will not bind them.
     */
    public static final Codec<StatusEffectCodec> CODEC = RecordCodecBuilder.create(instance ->
            instance.group(
                    class_2960.field_25139.optionalFieldOf("effectId").forGetter(codec -> Optional.ofNullable(codec.getEffectId())),
                    Codec.INT.optionalFieldOf("duration").forGetter(codec -> Optional.ofNullable(codec.getDuration())),
                    Codec.INT.optionalFieldOf("amplifier").forGetter(codec -> Optional.ofNullable(codec.getAmplifier())),
                    Codec.BOOL.optionalFieldOf("ambient").forGetter(codec -> Optional.ofNullable(codec.isAmbient())),
                    Codec.BOOL.optionalFieldOf("showParticles").forGetter(codec -> Optional.ofNullable(codec.showParticles())),
                    Codec.BOOL.optionalFieldOf("showIcon").forGetter(codec -> Optional.ofNullable(codec.showIcon())),
                    class_1293.class_7247.field_38085.optionalFieldOf("factorCalculationData").forGetter(codec -> Optional.ofNullable(codec.getFactorCalculationData()))
            ).apply(instance, StatusEffectCodec::new)
    );

    private final class_2960 effectId;
    private final Integer duration;
    private final Integer amplifier;
    private final Boolean ambient;
    private final Boolean showParticles;
    private final Boolean showIcon;
    private final class_1293.class_7247 factorCalculationData;

    public StatusEffectCodec(
            Optional<class_2960> effectId,
            Optional<Integer> duration,
            Optional<Integer> amplifier,
            Optional<Boolean> ambient,
            Optional<Boolean> showParticles,
            Optional<Boolean> showIcon,
            Optional<class_1293.class_7247> factorCalculationData) {
        // Null marks a value that was not given, and serialize relies on that to pick its
        // defaults.
        this.effectId = effectId.orElse(null);
        this.duration = duration.orElse(null);
        this.amplifier = amplifier.orElse(null);
        this.ambient = ambient.orElse(null);
        this.showParticles = showParticles.orElse(null);
        this.showIcon = showIcon.orElse(null);
        this.factorCalculationData = factorCalculationData.orElse(null);
    }

    /**
     * Returns null for a null input. The effect ID comes from a reverse lookup in field_41174 and
     * is wrapped with ofNullable in case that lookup gives null. The other five values are always
     * filled in. Factor calculation data is always left empty, so it does not survive a trip
     * through this method.
     */
    public static StatusEffectCodec toCodec(class_1293 instance) {
        if (instance == null) return null;
        return new StatusEffectCodec(
                Optional.ofNullable(class_7923.field_41174.method_10221(instance.method_5579())),
                Optional.of(instance.method_5584()),
                Optional.of(instance.method_5578()),
                Optional.of(instance.method_5591()),
                Optional.of(instance.method_5581()),
                Optional.of(instance.method_5592()),
                Optional.empty() // factor calculation data is not copied
        );
    }

    public class_2960 getEffectId() {
        return effectId;
    }

    public Integer getDuration() {
        return duration;
    }

    public Integer getAmplifier() {
        return amplifier;
    }

    public Boolean isAmbient() {
        return ambient;
    }

    public Boolean showParticles() {
        return showParticles;
    }

    public Boolean showIcon() {
        return showIcon;
    }

    public class_1293.class_7247 getFactorCalculationData() {
        return factorCalculationData;
    }

    /**
     * Throws IllegalStateException when looking up effectId in field_41174 gives null. Each
     * missing value is then replaced by a default: duration 1, amplifier 0, ambient false,
     * particles shown and icon shown. For example, data with only effectId and amplifier 2 gives
     * duration 1, amplifier 2, not ambient, with particles and icon shown. factorCalculationData
     * is not passed to the class_1293 constructor.
     */
    public class_1293 serialize() {
        class_1291 effect = class_7923.field_41174.method_10223(effectId);
        if (effect == null) {
            throw new IllegalStateException("Effect ID is not registered: " + effectId);
        }

        int safeDuration = duration != null ? duration : 1;
        int safeAmplifier = amplifier != null ? amplifier : 0;
        boolean safeAmbient = ambient != null ? ambient : false;
        boolean safeShowParticles = showParticles != null ? showParticles : true;
        boolean safeShowIcon = showIcon != null ? showIcon : true;

        return new class_1293(effect, safeDuration, safeAmplifier, safeAmbient, safeShowParticles, safeShowIcon);
    }
}
