// Stand-in for Minecraft's BlockStateParticleEffect (class_2388): a particle showing a block state.
package net.minecraft;

import com.mojang.brigadier.StringReader;

public class class_2388 implements class_2394 {
    /**
     * Both readers take only a block id and give that block's default state, and method_10294
     * writes only the id, so block state properties are lost; Minecraft keeps the full state.
     */
    public static final class_2394.class_2395<class_2388> field_11181 = new class_2394.class_2395<>() {
        @Override
        public class_2388 method_10296(class_2396<class_2388> type, StringReader reader) {
            reader.skipWhitespace();
            int start = reader.getCursor();
            while (reader.canRead() && reader.peek() != ' ') {
                reader.skip();
            }
            return new class_2388(type, blockOf(new class_2960(reader.getString().substring(start, reader.getCursor()))));
        }

        @Override
        public class_2388 method_10297(class_2396<class_2388> type, class_2540 buf) {
            return new class_2388(type, blockOf(buf.method_10810()));
        }
    };

    private final class_2396<class_2388> type;
    private final class_2680 blockState;

    public class_2388(class_2396<class_2388> type, class_2680 blockState) {
        this.type = type;
        this.blockState = blockState;
    }

    private static class_2680 blockOf(class_2960 id) {
        return ((class_2248) class_7923.field_41175.method_10223(id)).method_9564();
    }

    @Override
    public class_2396<class_2388> method_10295() {
        return this.type;
    }

    @Override
    public void method_10294(class_2540 buf) {
        buf.method_10812(class_7923.field_41175.method_10221(this.blockState.method_26204()));
    }

    @Override
    public String method_10293() {
        return class_7923.field_41180.method_10221(this.type) + " " + class_7923.field_41175.method_10221(this.blockState.method_26204());
    }

    public class_2680 method_10278() {
        return this.blockState;
    }
}
