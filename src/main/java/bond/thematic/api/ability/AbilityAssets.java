/*
 * Holds five optional asset strings for an ability (texture, model, anim, sound, particle)
 * together with a codec that reads and writes them. A key that is absent becomes a null field. The
 * sound and particle strings are resolved to registry entries only when asked. Each resolution
 * yields null if the string is missing, cannot be parsed or is not registered.
 */
package bond.thematic.api.ability;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import net.minecraft.class_2394;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

import org.jetbrains.annotations.Nullable;

public class AbilityAssets {
    /**
     * Absent keys decode to null fields, and null fields are written back as absent keys, so a
     * round trip keeps which assets were set. The no-argument constructor gives all nulls, which
     * matches decoding an empty object.
     */
    public static final Codec<AbilityAssets> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.STRING.optionalFieldOf("texture").forGetter(assets -> Optional.ofNullable(assets.texture)),
            Codec.STRING.optionalFieldOf("model").forGetter(assets -> Optional.ofNullable(assets.model)),
            Codec.STRING.optionalFieldOf("anim").forGetter(assets -> Optional.ofNullable(assets.anim)),
            Codec.STRING.optionalFieldOf("sound").forGetter(assets -> Optional.ofNullable(assets.sound)),
            Codec.STRING.optionalFieldOf("particle").forGetter(assets -> Optional.ofNullable(assets.particle))
    ).apply(instance, (texture, model, anim, sound, particle) -> new AbilityAssets(
            texture.orElse(null), model.orElse(null), anim.orElse(null), sound.orElse(null), particle.orElse(null))));

    private String texture;
    private String model;
    private String anim;
    private String sound;
    private String particle;

    public AbilityAssets() {
    }

    public AbilityAssets(@Nullable String texture, @Nullable String model, @Nullable String anim, @Nullable String sound, @Nullable String particle) {
        this.texture = texture;
        this.model = model;
        this.anim = anim;
        this.sound = sound;
        this.particle = particle;
    }

    @Nullable
    public String texture() {
        return this.texture;
    }

    @Nullable
    public String model() {
        return this.model;
    }

    @Nullable
    public String anim() {
        return this.anim;
    }

    @Nullable
    public String sound() {
        return this.sound;
    }

    @Nullable
    public String particle() {
        return this.particle;
    }

    public void setTexture(String texture) {
        this.texture = texture;
    }

    public void setModel(String model) {
        this.model = model;
    }

    @Nullable
    public class_3414 convertedSound() {
        // method_12829 may return null for a string it cannot parse, so both a missing sound and a
        // malformed one end in null instead of an exception.
        class_2960 id = this.sound != null ? class_2960.method_12829(this.sound) : null;
        return id != null ? class_7923.field_41172.method_10223(id) : null;
    }

    @Nullable
    public class_2394 particleEffect() {
        class_2960 id = this.particle != null ? class_2960.method_12829(this.particle) : null;
        if (id == null) return null;
        // The registry value is returned only when it is also a class_2394; any other object
        // registered under the id gives null.
        return class_7923.field_41180.method_10223(id) instanceof class_2394 effect ? effect : null;
    }
}
