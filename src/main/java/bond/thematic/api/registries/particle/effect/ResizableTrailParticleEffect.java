/*
 * Holds one point of a colored trail: packed color, age, size, current and previous positions, and
 * an index, all public and final. FACTORY rebuilds it from command text or a buffer, and
 * method_10294 writes the buffer form, so reading and writing share one fixed field order. The
 * getters return the stored values, and the color getters split the packed int into channels
 * divided by 255.
 */
package bond.thematic.api.registries.particle.effect;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.class_2394;
import net.minecraft.class_2396;
import net.minecraft.class_243;
import net.minecraft.class_2540;
import net.minecraft.class_5253;

public class ResizableTrailParticleEffect implements class_2394 {
    public static final class_2395<ResizableTrailParticleEffect> FACTORY = new class_2395<>() {

        @Override
        public ResizableTrailParticleEffect method_10296(class_2396<ResizableTrailParticleEffect> type, StringReader reader) throws CommandSyntaxException {
            // Command syntax is ten space-prefixed values: color, age and size, then three doubles
            // for the position, three for the previous position, and finally the index.
            reader.expect(' ');
            int color = reader.readInt();
            reader.expect(' ');
            int age = reader.readInt();
            reader.expect(' ');
            float size = reader.readFloat();
            reader.expect(' ');
            double posX = reader.readDouble();
            reader.expect(' ');
            double posY = reader.readDouble();
            reader.expect(' ');
            double posZ = reader.readDouble();
            class_243 pos = new class_243(posX, posY, posZ);
            reader.expect(' ');
            double prevPosX = reader.readDouble();
            reader.expect(' ');
            double prevPosY = reader.readDouble();
            reader.expect(' ');
            double prevPosZ = reader.readDouble();
            class_243 prevPos = new class_243(prevPosX, prevPosY, prevPosZ);
            reader.expect(' ');
            int index = reader.readInt();
            return new ResizableTrailParticleEffect(type, color, age, size, pos, prevPos, index);
        }

        @Override
        public ResizableTrailParticleEffect method_10297(class_2396<ResizableTrailParticleEffect> type, class_2540 buf) {
            // Java evaluates arguments left to right, so this reads color, age, size, pos,
            // prev_pos and index in the order method_10294 writes them. Swapping the two readVec3d
            // calls would silently swap the positions.
            return new ResizableTrailParticleEffect(type, buf.readInt(), buf.readInt(), buf.readFloat(), readVec3d(buf), readVec3d(buf), buf.readInt());
        }

        // Reads three doubles in the same order writeVec3d writes field_1352, field_1351 and
        // field_1350.
        private class_243 readVec3d(class_2540 buf) {
            return new class_243(buf.readDouble(), buf.readDouble(), buf.readDouble());
        }
    };

    public final class_2396<ResizableTrailParticleEffect> type;
    public final int color;
    public final int age;
    public final float size;
    public final class_243 pos;
    public final class_243 prev_pos;
    public final int index;

    public ResizableTrailParticleEffect(class_2396<ResizableTrailParticleEffect> type, int color, int age, float size, class_243 pos, class_243 prev_pos, int index) {
        this.type = type;
        this.color = color;
        this.age = age;
        this.size = size;
        this.pos = pos;
        this.prev_pos = prev_pos;
        this.index = index;
    }

    public static ResizableTrailParticleEffect create(class_2396<ResizableTrailParticleEffect> type, int color, int age, float size, class_243 pos, class_243 prev_pos, int index) {
        return new ResizableTrailParticleEffect(type, color, age, size, pos, prev_pos, index);
    }

    public static ResizableTrailParticleEffect create(class_2396<ResizableTrailParticleEffect> type, float r, float g, float b, int age, float size, class_243 pos, class_243 prev_pos, int index) {
        // Alpha is fixed at 255 here. Each channel float is scaled by 255 and truncated, so 0.5
        // becomes 127.
        return create(type, class_5253.class_5254.method_27764(255, (int)(r * 255.0F), (int)(g * 255.0F), (int)(b * 255.0F)), age, size, pos, prev_pos, index);
    }

    public class_2396<ResizableTrailParticleEffect> method_10295() {
        return this.type;
    }

    /**
     * The order of these writes is the buffer format and must stay in step with method_10297 in
     * FACTORY.
     */
    public void method_10294(class_2540 buf) {
        buf.writeInt(this.color);
        buf.writeInt(this.age);
        buf.writeFloat(this.size);
        this.writeVec3d(buf, this.pos);
        this.writeVec3d(buf, this.prev_pos);
        buf.writeInt(this.index);
    }

    private void writeVec3d(class_2540 buf, class_243 vec) {
        buf.writeDouble(vec.field_1352);
        buf.writeDouble(vec.field_1351);
        buf.writeDouble(vec.field_1350);
    }

    /**
     * The text form lists color, age, size and index only, leaving out both positions.
     */
    public String method_10293() {
        return "RecisableTrail[color=" + this.color + ",age=" + this.age + ",size=" + this.size + ",index=" + this.index + "]";
    }

    public int getIndex() {
        return this.index;
    }

    public class_243 getPos() {
        return this.pos;
    }

    public class_243 getPrevPos() {
        return this.prev_pos;
    }

    public int getAge() {
        return this.age;
    }

    public float getSize() {
        return this.size;
    }

    /**
     * The channel getters divide by 255, the factor create multiplies by.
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
