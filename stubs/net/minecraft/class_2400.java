// Stand-in for Minecraft's DefaultParticleType (class_2400): a particle type without parameters, which is its own effect.
package net.minecraft;

import com.mojang.brigadier.StringReader;

public class class_2400 extends class_2396<class_2400> implements class_2394 {
    private static final class_2394.class_2395<class_2400> PARAMETER_FACTORY = new class_2394.class_2395<>() {
        @Override
        public class_2400 method_10296(class_2396<class_2400> type, StringReader reader) {
            return (class_2400) type;
        }

        @Override
        public class_2400 method_10297(class_2396<class_2400> type, class_2540 buf) {
            return (class_2400) type;
        }
    };

    public class_2400(boolean alwaysShow) {
        super(alwaysShow, PARAMETER_FACTORY);
    }

    @Override
    public class_2400 method_10295() {
        return this;
    }

    @Override
    public void method_10294(class_2540 buf) {
    }

    @Override
    public String method_10293() {
        // A null id gives "null" here, while Minecraft calls toString on the id and throws.
        return String.valueOf(class_7923.field_41180.method_10221(this));
    }
}
