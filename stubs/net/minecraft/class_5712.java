// Stand-in for Minecraft's GameEvent (class_5712): a named world event with its listening range; nothing listens here.
package net.minecraft;

public class class_5712 {
    public static final class_5712 field_28733 = new class_5712("block_change", 16);
    public static final class_5712 field_28164 = new class_5712("block_place", 16);
    public static final class_5712 field_28168 = new class_5712("block_open", 16);
    public static final class_5712 field_28169 = new class_5712("block_close", 16);
    public static final class_5712 field_28162 = new class_5712("projectile_land", 16);
    public static final class_5712 field_28152 = new class_5712("lightning_strike", 16);
    private final String id;
    private final int range;

    public class_5712(String id, int range) {
        this.id = id;
        this.range = range;
    }

    public String method_33249() {
        return this.id;
    }

    public int method_33250() {
        return this.range;
    }

    @Override
    public String toString() {
        return "Game Event{ " + this.id + " , " + this.range + "}";
    }

    public static final class class_7397 {
        private final class_1297 sourceEntity;
        private final class_2680 affectedState;

        public class_7397(class_1297 sourceEntity, class_2680 affectedState) {
            this.sourceEntity = sourceEntity;
            this.affectedState = affectedState;
        }

        public static class_5712.class_7397 method_43286(class_1297 sourceEntity, class_2680 affectedState) {
            return new class_5712.class_7397(sourceEntity, affectedState);
        }

        public class_1297 comp_713() {
            return this.sourceEntity;
        }

        public class_2680 comp_714() {
            return this.affectedState;
        }
    }
}
