// Stand-in for Minecraft's ParentElement (class_4069): passes input to its children and tracks the focused one.
package net.minecraft;

import java.util.List;
import java.util.Optional;

public interface class_4069 extends class_364 {
    List<? extends class_364> method_25396();

    class_364 method_25399();

    void method_25395(class_364 focused);

    default Optional<class_364> method_19355(double mouseX, double mouseY) {
        for (class_364 child : this.method_25396()) {
            if (child.method_25405(mouseX, mouseY)) {
                return Optional.of(child);
            }
        }
        return Optional.empty();
    }

    @Override
    default boolean method_25402(double mouseX, double mouseY, int button) {
        for (class_364 child : this.method_25396()) {
            if (child.method_25402(mouseX, mouseY, button)) {
                // Unlike Minecraft, a left click here does not set dragging.
                this.method_25395(child);
                return true;
            }
        }
        return false;
    }

    @Override
    default boolean method_25406(double mouseX, double mouseY, int button) {
        return this.method_19355(mouseX, mouseY).filter(child -> child.method_25406(mouseX, mouseY, button)).isPresent();
    }

    @Override
    default boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        // Minecraft also requires dragging and button 0 here.
        class_364 focused = this.method_25399();
        return focused != null && focused.method_25403(mouseX, mouseY, button, deltaX, deltaY);
    }

    @Override
    default boolean method_25401(double mouseX, double mouseY, double amount) {
        return this.method_19355(mouseX, mouseY).filter(child -> child.method_25401(mouseX, mouseY, amount)).isPresent();
    }

    @Override
    default boolean method_25404(int keyCode, int scanCode, int modifiers) {
        class_364 focused = this.method_25399();
        return focused != null && focused.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    default boolean method_25400(char chr, int modifiers) {
        class_364 focused = this.method_25399();
        return focused != null && focused.method_25400(chr, modifiers);
    }
}
