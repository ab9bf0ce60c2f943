// Stand-in for Minecraft's DustParticleEffect (class_2390): the redstone-dust style particle.
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import org.joml.Vector3f;

public class class_2390 extends class_5744 {
    public static final class_2394.class_2395<class_2390> field_11180 = new class_2394.class_2395<>() {
        @Override
        public class_2390 method_10296(class_2396<class_2390> type, StringReader reader) throws CommandSyntaxException {
            reader.expect(' ');
            float red = reader.readFloat();
            reader.expect(' ');
            float green = reader.readFloat();
            reader.expect(' ');
            float blue = reader.readFloat();
            reader.expect(' ');
            return new class_2390(new Vector3f(red, green, blue), reader.readFloat());
        }

        @Override
        public class_2390 method_10297(class_2396<class_2390> type, class_2540 buf) {
            return new class_2390(new Vector3f(buf.readFloat(), buf.readFloat(), buf.readFloat()), buf.readFloat());
        }
    };

    public class_2390(Vector3f color, float scale) {
        super(color, scale);
    }

    @Override
    public class_2396<class_2390> method_10295() {
        return class_2398.field_11212;
    }
}
