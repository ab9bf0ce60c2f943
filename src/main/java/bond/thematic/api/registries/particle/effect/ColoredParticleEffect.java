/*
 * Carries one packed color int beside its particle type. FACTORY rebuilds the effect either from
 * command text or from a buffer, and the getters read the color back as four channel floats.
 */
package bond.thematic.api.registries.particle.effect;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.class_2394;
import net.minecraft.class_2396;
import net.minecraft.class_2540;
import net.minecraft.class_5253;

public class ColoredParticleEffect implements class_2394 {
    public static final class_2395<ColoredParticleEffect> FACTORY = new class_2395<>() {

        @Override
        public ColoredParticleEffect method_10296(class_2396<ColoredParticleEffect> type, StringReader reader) throws CommandSyntaxException {
            // Command syntax is a space followed by one integer, which is taken as the already
            // packed color.
            reader.expect(' ');
            int color = reader.readInt();
            return new ColoredParticleEffect(type, color);
        }

        @Override
        public ColoredParticleEffect method_10297(class_2396<ColoredParticleEffect> type, class_2540 buf) {
            // Reads exactly the single int that method_10294 writes, so the two must change
            // together.
            return new ColoredParticleEffect(type, buf.readInt());
        }
    };

    private final class_2396<ColoredParticleEffect> type;
    private final int color;

    public ColoredParticleEffect(class_2396<ColoredParticleEffect> type, int color) {
        this.type = type;
        this.color = color;
    }

    public static ColoredParticleEffect create(class_2396<ColoredParticleEffect> type, int color) {
        return new ColoredParticleEffect(type, color);
    }

    /**
     * Each float is multiplied by 255 and truncated before packing in alpha, red, green, blue
     * order. So 0.5 becomes 127 rather than 128, and values above 1 are not clamped.
     */
    public static ColoredParticleEffect create(class_2396<ColoredParticleEffect> type, float alpha, float r, float g, float b) {
        return create(type, class_5253.class_5254.method_27764((int)(alpha * 255.0F), (int)(r * 255.0F), (int)(g * 255.0F), (int)(b * 255.0F)));
    }

    public int color() {
        return this.color;
    }

    public class_2396<ColoredParticleEffect> method_10295() {
        return this.type;
    }

    public void method_10294(class_2540 buf) {
        buf.writeInt(this.color);
    }

    public String method_10293() {
        return "ColoredParticle[color=" + this.color + "]";
    }

    /**
     * Each getter divides a channel taken out by class_5253.class_5254 by 255, the same factor
     * create multiplies by.
     */
    public float getRed() {
        return (float) class_5253.class_5254.method_27765(this.color) / 255.0F;
    }

    public float getGreen() {
        return (float) class_5253.class_5254.method_27766(this.color) / 255.0F;
    }

    public float getBlue() {
        return (float) class_5253.class_5254.method_27767(this.color) / 255.0F;
    }

    public float getAlpha() {
        return (float) class_5253.class_5254.method_27762(this.color) / 255.0F;
    }
}
