// Stand-in for sgui's SimpleGui: a server-side chest gui with slots, a title and click callbacks; the player sees its title and its clicks reach the callbacks.
package eu.pb4.sgui.api.gui;

import eu.pb4.sgui.api.ClickType;
import eu.pb4.sgui.api.elements.GuiElementInterface;
import java.util.Map;
import java.util.WeakHashMap;
import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3917;

public class SimpleGui {
    private static final Map<class_3222, SimpleGui> OPEN_GUIS = new WeakHashMap<>();

    protected final class_3222 player;
    protected final class_3917 type;
    protected final boolean includePlayer;
    protected final GuiElementInterface[] elements;
    protected class_2561 title = null;
    protected boolean open = false;
    private final class_1703 screenHandler;

    public SimpleGui(class_3917 type, class_3222 player, boolean manipulatePlayerSlots) {
        this.type = type;
        this.player = player;
        this.includePlayer = manipulatePlayerSlots;
        // The size here ignores the player slots. Only two handler types get their own size and
        // every other type gets 27, unlike sgui, which sizes each type by its grid and adds the
        // player's slots when they are included.
        this.elements = new GuiElementInterface[sizeOf(type)];
        this.screenHandler = new class_1703(type, 0) {
            @Override
            public class_1799 method_7601(class_1657 clicker, int slot) {
                return class_1799.field_8037;
            }

            @Override
            public boolean method_7597(class_1657 clicker) {
                return SimpleGui.this.open;
            }

            @Override
            public void method_7593(int slotIndex, int button, class_1713 actionType, class_1657 clicker) {
                // Button 0 maps to a left click and any other button to a right click, with shift,
                // drop and drag lost. sgui decodes the full click type.
                SimpleGui.this.click(slotIndex, button == 0 ? ClickType.MOUSE_LEFT : ClickType.MOUSE_RIGHT, actionType);
            }
        };
    }

    private static int sizeOf(class_3917 type) {
        if (type != null && type == class_3917.field_17327)
            return 54;
        if (type != null && type == class_3917.field_17326)
            return 45;
        return 27;
    }

    public static SimpleGui getCurrentGui(class_3222 player) {
        synchronized (OPEN_GUIS) {
            return OPEN_GUIS.get(player);
        }
    }

    public class_3222 getPlayer() {
        return this.player;
    }

    public class_3917 getType() {
        return this.type;
    }

    public int getSize() {
        return this.elements.length;
    }

    public void setTitle(class_2561 title) {
        this.title = title;
    }

    public class_2561 getTitle() {
        return this.title;
    }

    public void setSlot(int index, GuiElementInterface element) {
        if (index >= 0 && index < this.elements.length)
            this.elements[index] = element;
    }

    public void clearSlot(int index) {
        setSlot(index, null);
    }

    public GuiElementInterface getSlot(int index) {
        return index >= 0 && index < this.elements.length ? this.elements[index] : null;
    }

    public boolean isOpen() {
        return this.open;
    }

    public boolean open() {
        synchronized (OPEN_GUIS) {
            SimpleGui previous = OPEN_GUIS.get(this.player);
            if (previous != null && previous != this)
                previous.open = false;
            OPEN_GUIS.put(this.player, this);
        }
        this.open = true;
        // No packet goes to the client in this stub: the handler is set and the title printed.
        // sgui sends an open-screen packet instead.
        this.player.field_7512 = this.screenHandler;
        System.out.println("[screen] " + this.player.method_5477().getString() + ": " + (this.title == null ? "" : this.title.getString()));
        onOpen();
        return true;
    }

    public void close() {
        if (!this.open)
            return;
        this.open = false;
        synchronized (OPEN_GUIS) {
            if (OPEN_GUIS.get(this.player) == this)
                OPEN_GUIS.remove(this.player);
        }
        onClose();
    }

    public boolean click(int index, ClickType type, class_1713 action) {
        GuiElementInterface element = getSlot(index);
        if (!this.open || element == null)
            return false;
        element.getGuiCallback().click(index, type, action);
        return true;
    }

    public void onOpen() {
    }

    public void onClose() {
    }
}
