// Stand-in for Minecraft's Fluids (class_3612): the empty fluid, water and lava.
package net.minecraft;

public class class_3612 {
    public static final class_3611 field_15906 = new class_3611() {
        @Override
        public boolean method_15794() {
            return true;
        }

        @Override
        public int method_15789(class_4538 world) {
            return 0;
        }
    };
    public static final class_3609 field_15910 = new class_3609() {
        @Override
        public int method_15789(class_4538 world) {
            return 5;
        }

        @Override
        public class_2680 method_15790(class_3610 state) {
            return class_2246.field_10382.method_9564();
        }
    };
    public static final class_3609 field_15908 = new class_3609() {
        @Override
        public int method_15789(class_4538 world) {
            return 30;
        }

        @Override
        public class_2680 method_15790(class_3610 state) {
            return class_2246.field_10164.method_9564();
        }
    };
}
