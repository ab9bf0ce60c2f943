/*
 * Particle parameters for the trail: a colour, four vectors (rotation, previous rotation,
 * position, previous position), an index, and lifetime and gap multipliers. FACTORY builds them
 * from command text or a packet buffer, and method_10294 writes them in the order method_10297
 * reads them back. When drawing, TrailParticle reads the colour, both positions, the first
 * rotation component and the two multipliers.
 */
package bond.thematic.api.registries.particle.effect;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.class_2394;
import net.minecraft.class_2396;
import net.minecraft.class_243;
import net.minecraft.class_2540;

public class TrailParticleEffect implements class_2394 {
    public static final class_2394.class_2395<TrailParticleEffect> FACTORY = new class_2394.class_2395<>() {

        @Override
        public TrailParticleEffect method_10296(class_2396<TrailParticleEffect> type, StringReader reader) throws CommandSyntaxException {
            // Each value follows a single space: the colour, then x y z for rotation,
            // prevRotation, pos and prevPos in that order, then index, lifetime and gap. So " -1 0
            // 0 0 0 0 0 1 2 3 0 2 3 0 1.0 1.0" yields pos (1, 2, 3) and prevPos (0, 2, 3).
            reader.expect(' ');
            int color = reader.readInt();
            class_243[] vectors = new class_243[4];
            for (int i = 0; i < vectors.length; i++) {
                reader.expect(' ');
                double x = reader.readDouble();
                reader.expect(' ');
                double y = reader.readDouble();
                reader.expect(' ');
                double z = reader.readDouble();
                vectors[i] = new class_243(x, y, z);
            }
            reader.expect(' ');
            int index = reader.readInt();
            reader.expect(' ');
            float lifetime = reader.readFloat();
            reader.expect(' ');
            float gap = reader.readFloat();
            return new TrailParticleEffect(type, color, vectors[0], vectors[1], vectors[2], vectors[3], index, lifetime, gap);
        }

        @Override
        public TrailParticleEffect method_10297(class_2396<TrailParticleEffect> type, class_2540 buf) {
            // Java evaluates arguments left to right, so the four readVec3d calls consume the
            // buffer in the order method_10294 wrote the vectors. The payload is 112 bytes: one
            // int, twelve doubles, one int and two floats.
            return new TrailParticleEffect(type, buf.readInt(), readVec3d(buf), readVec3d(buf), readVec3d(buf), readVec3d(buf), buf.readInt(), buf.readFloat(), buf.readFloat());
        }

        private class_243 readVec3d(class_2540 buf) {
            return new class_243(buf.readDouble(), buf.readDouble(), buf.readDouble());
        }
    };

    private final class_2396<TrailParticleEffect> type;
    private final int color;
    private final class_243 rotation;
    private final class_243 prevRotation;
    private final class_243 pos;
    private final class_243 prevPos;
    private final int index;
    private final float lifetimeMultiplier;
    private final float gapMultiplier;

    public TrailParticleEffect(class_2396<TrailParticleEffect> type, int color, class_243 rotation, class_243 prevRotation, class_243 pos, class_243 prevPos, int index, float lifetimeMultiplier, float gapMultiplier) {
        this.type = type;
        this.color = color;
        this.rotation = rotation;
        this.prevRotation = prevRotation;
        this.pos = pos;
        this.prevPos = prevPos;
        this.index = index;
        this.lifetimeMultiplier = lifetimeMultiplier;
        this.gapMultiplier = gapMultiplier;
    }

    @Override
    public class_2396<TrailParticleEffect> method_10295() {
        return this.type;
    }

    @Override
    public void method_10294(class_2540 buf) {
        buf.writeInt(this.color);
        this.writeVec3d(buf, this.rotation);
        this.writeVec3d(buf, this.prevRotation);
        this.writeVec3d(buf, this.pos);
        this.writeVec3d(buf, this.prevPos);
        buf.writeInt(this.index);
        buf.writeFloat(this.lifetimeMultiplier);
        buf.writeFloat(this.gapMultiplier);
    }

    private void writeVec3d(class_2540 buf, class_243 vec) {
        buf.writeDouble(vec.field_1352);
        buf.writeDouble(vec.field_1351);
        buf.writeDouble(vec.field_1350);
    }

    @Override
    public String method_10293() {
        return "Trail[color=" + this.color + ",index=" + this.index + ",lifetime=" + this.lifetimeMultiplier + ",gap=" + this.gapMultiplier + "]";
    }

    public int getColor() {
        return this.color;
    }

    public class_243 getRotation() {
        return this.rotation;
    }

    public class_243 getPrevRotation() {
        return this.prevRotation;
    }

    public class_243 getPos() {
        return this.pos;
    }

    public class_243 getPrevPos() {
        return this.prevPos;
    }

    public int getIndex() {
        return this.index;
    }

    public float getLifetimeMultiplier() {
        return this.lifetimeMultiplier;
    }

    public float getGapMultiplier() {
        return this.gapMultiplier;
    }
}
