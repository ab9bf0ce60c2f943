// Stand-in for Minecraft's Heightmap (class_2902): which blocks count for a column's top.
package net.minecraft;

import java.util.function.Predicate;

public class class_2902 {
    public enum class_2903 {
        field_13203(state -> (state.method_51366() || !state.method_26227().method_15769()));

        private final Predicate<class_2680> blockPredicate;

        class_2903(Predicate<class_2680> blockPredicate) {
            this.blockPredicate = blockPredicate;
        }

        public boolean method_16402(class_2680 state) {
            return this.blockPredicate.test(state);
        }
    }
}
