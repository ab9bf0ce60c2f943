// Stand-in for Minecraft's ControlsListWidget (class_459): one entry per key binding, showing its name.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_459 {
    private final List<class_462> entries = new ArrayList<>();

    public class_459(class_310 client) {
        // No category heading entries are added between the bindings, unlike the game's list, so
        // every entry here is a key binding.
        class_304.all().stream().sorted().forEach(binding -> this.entries.add(new class_462(binding, class_2561.method_43471(binding.method_1431()))));
    }

    public List<class_462> method_25396() {
        return this.entries;
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (int i = 0; i < this.entries.size(); i++) {
            this.entries.get(i).method_25343(context, i, 20 + i * 20, 0, 340, 20, mouseX, mouseY, false, delta);
        }
    }

    public static class class_462 {
        private final class_304 field_2740;
        private final class_2561 field_2741;

        public class_462(class_304 binding, class_2561 bindingName) {
            this.field_2740 = binding;
            this.field_2741 = bindingName;
        }

        /**
         * Draws nothing, where the game draws the binding's name with its edit and reset buttons.
         */
        public void method_25343(class_332 context, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean hovered, float tickDelta) {
        }

        public class_304 binding() {
            return this.field_2740;
        }

        public class_2561 bindingName() {
            return this.field_2741;
        }
    }
}
