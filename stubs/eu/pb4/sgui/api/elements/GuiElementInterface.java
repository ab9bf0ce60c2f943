// Stand-in for sgui's GuiElementInterface: an item in a gui slot with its click callback.
package eu.pb4.sgui.api.elements;

import eu.pb4.sgui.api.ClickType;
import net.minecraft.class_1713;
import net.minecraft.class_1799;

public interface GuiElementInterface {
    ClickCallback EMPTY_CALLBACK = (index, type, action) -> {};

    class_1799 getItemStack();

    default ClickCallback getGuiCallback() {
        return EMPTY_CALLBACK;
    }

    @FunctionalInterface
    interface ClickCallback {
        void click(int index, ClickType type, class_1713 action);
    }
}
