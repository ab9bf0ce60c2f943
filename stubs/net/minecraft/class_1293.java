// Stand-in for Minecraft's StatusEffectInstance (class_1293): an effect with duration, amplifier and flags, counted down for real.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.Optional;

public class class_1293 implements Comparable<class_1293> {
    public static final int field_40468 = -1;
    private final class_1291 type;
    private int duration;
    private int amplifier;
    private boolean ambient;
    private boolean showParticles;
    private boolean showIcon;
    private class_1293 hiddenEffect;
    private final Optional<class_1293.class_7247> factorCalculationData;

    public class_1293(class_1291 type) {
        this(type, 0, 0);
    }

    public class_1293(class_1291 type, int duration) {
        this(type, duration, 0);
    }

    public class_1293(class_1291 type, int duration, int amplifier) {
        this(type, duration, amplifier, false, true);
    }

    public class_1293(class_1291 type, int duration, int amplifier, boolean ambient, boolean visible) {
        this(type, duration, amplifier, ambient, visible, visible);
    }

    public class_1293(class_1291 type, int duration, int amplifier, boolean ambient, boolean showParticles, boolean showIcon) {
        // Every constructor except the full one passes no factor data, so darkness carries none
        // here. Minecraft takes the factor data from the effect's own supplier.
        this(type, duration, amplifier, ambient, showParticles, showIcon, null, Optional.empty());
    }

    public class_1293(class_1291 type, int duration, int amplifier, boolean ambient, boolean showParticles, boolean showIcon, class_1293 hiddenEffect, Optional<class_1293.class_7247> factorCalculationData) {
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
        this.showParticles = showParticles;
        this.showIcon = showIcon;
        this.hiddenEffect = hiddenEffect;
        this.factorCalculationData = factorCalculationData;
    }

    public class_1293(class_1293 instance) {
        this.type = instance.type;
        this.factorCalculationData = instance.factorCalculationData;
        this.copyFrom(instance);
    }

    private void copyFrom(class_1293 that) {
        this.duration = that.duration;
        this.amplifier = that.amplifier;
        this.ambient = that.ambient;
        this.showParticles = that.showParticles;
        this.showIcon = that.showIcon;
    }

    public Optional<class_1293.class_7247> method_42265() {
        return this.factorCalculationData;
    }

    public boolean method_5590(class_1293 that) {
        // A different effect type returns false and leaves this instance untouched. Minecraft logs
        // a warning and merges anyway.
        if (this.type != that.type) {
            return false;
        }
        boolean changed = false;
        if (that.amplifier > this.amplifier) {
            if (that.lastsShorterThan(this)) {
                class_1293 previous = this.hiddenEffect;
                this.hiddenEffect = new class_1293(this);
                this.hiddenEffect.hiddenEffect = previous;
            }
            this.amplifier = that.amplifier;
            this.duration = that.duration;
            changed = true;
        } else if (this.lastsShorterThan(that)) {
            if (that.amplifier == this.amplifier) {
                this.duration = that.duration;
                changed = true;
            } else if (this.hiddenEffect == null) {
                this.hiddenEffect = new class_1293(that);
            } else {
                this.hiddenEffect.method_5590(that);
            }
        }
        if ((!that.ambient && this.ambient) || changed) {
            this.ambient = that.ambient;
            changed = true;
        }
        if (that.showParticles != this.showParticles) {
            this.showParticles = that.showParticles;
            changed = true;
        }
        if (that.showIcon != this.showIcon) {
            this.showIcon = that.showIcon;
            changed = true;
        }
        return changed;
    }

    private boolean lastsShorterThan(class_1293 effect) {
        return !this.method_48559() && (this.duration < effect.duration || effect.method_48559());
    }

    public boolean method_48559() {
        return this.duration == -1;
    }

    public boolean method_48557(int duration) {
        return !this.method_48559() && this.duration <= duration;
    }

    public class_1291 method_5579() {
        return this.type;
    }

    public int method_5584() {
        return this.duration;
    }

    public int method_5578() {
        return this.amplifier;
    }

    public boolean method_5591() {
        return this.ambient;
    }

    public boolean method_5581() {
        return this.showParticles;
    }

    public boolean method_5592() {
        return this.showIcon;
    }

    public boolean method_5585(class_1309 entity, Runnable overwriteCallback) {
        if (this.duration > 0 || this.method_48559()) {
            // An infinite effect passes its duration of -1 here, and -1 is a multiple only of an
            // interval of one. So infinite regeneration, poison and wither tick only at amplifiers
            // that shift their interval down to one or zero. Minecraft passes the entity's age
            // instead, and it also updates the factor data on each call, which this stub never
            // does.
            if (this.type.method_5552(this.duration, this.amplifier)) {
                this.type.method_5572(entity, this.amplifier);
            }
            if (!this.method_48559()) {
                this.duration--;
            }
            if (this.duration == 0 && this.hiddenEffect != null) {
                this.copyFrom(this.hiddenEffect);
                this.hiddenEffect = this.hiddenEffect.hiddenEffect;
                overwriteCallback.run();
            }
        }
        return this.duration > 0 || this.method_48559();
    }

    public String method_5586() {
        return this.type.method_5567();
    }

    /**
     * No factor data is written here or read back in method_5583. Minecraft saves and loads it
     * along with the other fields.
     */
    public class_2487 method_5582(class_2487 nbt) {
        class_2960 id = class_7923.field_41174 == null ? null : class_7923.field_41174.method_10221(this.type);
        if (id != null) {
            nbt.method_10582("id", id.toString());
        }
        nbt.method_10567("Amplifier", (byte) this.amplifier);
        nbt.method_10569("Duration", this.duration);
        nbt.method_10556("Ambient", this.ambient);
        nbt.method_10556("ShowParticles", this.showParticles);
        nbt.method_10556("ShowIcon", this.showIcon);
        if (this.hiddenEffect != null) {
            nbt.method_10566("HiddenEffect", this.hiddenEffect.method_5582(new class_2487()));
        }
        return nbt;
    }

    public static class_1293 method_5583(class_2487 nbt) {
        class_2960 id = class_2960.method_12829(nbt.method_10558("id"));
        class_1291 type = id == null || class_7923.field_41174 == null ? null : class_7923.field_41174.method_10223(id);
        return type == null ? null : fromNbt(type, nbt);
    }

    private static class_1293 fromNbt(class_1291 type, class_2487 nbt) {
        int amplifier = nbt.method_10571("Amplifier");
        int duration = nbt.method_10550("Duration");
        boolean ambient = nbt.method_10577("Ambient");
        boolean showParticles = !nbt.method_10573("ShowParticles", 1) || nbt.method_10577("ShowParticles");
        boolean showIcon = nbt.method_10573("ShowIcon", 1) ? nbt.method_10577("ShowIcon") : showParticles;
        class_1293 hidden = nbt.method_10573("HiddenEffect", 10) ? fromNbt(type, nbt.method_10562("HiddenEffect")) : null;
        return new class_1293(type, duration, Math.max(amplifier, 0), ambient, showParticles, showIcon, hidden, Optional.empty());
    }

    @Override
    public int compareTo(class_1293 other) {
        // Here, ambient alone or duration alone decides the order. Minecraft also puts non-ambient
        // before ambient ahead of comparing durations, and it breaks ties in both branches by
        // effect colour.
        if ((this.duration > 32147 || this.method_48559()) && (other.duration > 32147 || other.method_48559()) || this.ambient && other.ambient) {
            return Boolean.compare(this.ambient, other.ambient);
        }
        return Integer.compare(this.duration, other.duration);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof class_1293 that)) {
            return false;
        }
        return this.duration == that.duration && this.amplifier == that.amplifier && this.ambient == that.ambient && this.type.equals(that.type);
    }

    @Override
    public int hashCode() {
        int result = this.type.hashCode();
        result = 31 * result + this.duration;
        result = 31 * result + this.amplifier;
        return 31 * result + (this.ambient ? 1 : 0);
    }

    /**
     * Only holds and encodes the values. Minecraft's class also moves the factor toward its target
     * each tick and interpolates it for rendering.
     */
    public static class class_7247 {
        public static final Codec<class_1293.class_7247> field_38085 = RecordCodecBuilder.create(instance -> instance.group(
                Codec.INT.fieldOf("padding_duration").forGetter(data -> data.paddingDuration),
                Codec.FLOAT.fieldOf("factor_start").forGetter(data -> data.factorStart),
                Codec.FLOAT.fieldOf("factor_target").forGetter(data -> data.factorTarget),
                Codec.FLOAT.fieldOf("factor_current").forGetter(data -> data.factorCurrent),
                Codec.INT.fieldOf("effect_changed_timestamp").forGetter(data -> data.effectChangedTimestamp),
                Codec.FLOAT.fieldOf("factor_previous_frame").forGetter(data -> data.factorPreviousFrame),
                Codec.BOOL.fieldOf("had_effect_last_tick").forGetter(data -> data.hadEffectLastTick)
        ).apply(instance, class_1293.class_7247::new));
        private final int paddingDuration;
        private float factorStart;
        private float factorTarget;
        private float factorCurrent;
        private int effectChangedTimestamp;
        private float factorPreviousFrame;
        private boolean hadEffectLastTick;

        public class_7247(int paddingDuration, float factorStart, float factorTarget, float factorCurrent, int effectChangedTimestamp, float factorPreviousFrame, boolean hadEffectLastTick) {
            this.paddingDuration = paddingDuration;
            this.factorStart = factorStart;
            this.factorTarget = factorTarget;
            this.factorCurrent = factorCurrent;
            this.effectChangedTimestamp = effectChangedTimestamp;
            this.factorPreviousFrame = factorPreviousFrame;
            this.hadEffectLastTick = hadEffectLastTick;
        }

        public class_7247(int paddingDuration) {
            this(paddingDuration, 0.0F, 0.0F, 0.0F, 0, 0.0F, false);
        }
    }
}
