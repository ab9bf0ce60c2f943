// Stand-in for Minecraft's EntityAnchorArgumentType (class_2183): holds the feet/eyes anchor.
package net.minecraft;

public class class_2183 {
    public static enum class_2184 {
        field_9853("feet"),
        field_9851("eyes");

        private final String id;

        class_2184(String id) {
            this.id = id;
        }

        public class_243 method_9302(class_1297 entity) {
            return this == field_9851 ? entity.method_33571() : entity.method_19538();
        }

        public class_243 method_9299(class_243 pos, class_1297 entity) {
            if (this == field_9853) {
                return pos;
            }
            return new class_243(pos.field_1352, pos.field_1351 + entity.method_33571().field_1351 - entity.method_19538().field_1351,
                    pos.field_1350);
        }
    }
}
