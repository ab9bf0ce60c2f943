// Stand-in for Minecraft's StackReference (class_5630): a gettable, settable pointer to one stack.
package net.minecraft;

public interface class_5630 {
    class_5630 field_27860 = new class_5630() {
        @Override
        public class_1799 method_32327() {
            return class_1799.field_8037;
        }

        @Override
        public boolean method_32332(class_1799 stack) {
            return false;
        }
    };

    class_1799 method_32327();

    boolean method_32332(class_1799 stack);

    static class_5630 method_32328(class_1263 inventory, int index) {
        return new class_5630() {
            @Override
            public class_1799 method_32327() {
                return inventory.method_5438(index);
            }

            @Override
            public boolean method_32332(class_1799 stack) {
                inventory.method_5447(index, stack);
                return true;
            }
        };
    }
}
