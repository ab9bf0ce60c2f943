// Stand-in for Minecraft's HandledScreen (class_465): a screen over a screen handler; finds the slot under the mouse and clicks it.
package net.minecraft;

import java.util.List;

public abstract class class_465<T extends class_1703> extends class_437 implements class_3936<T> {
    protected int field_2792 = 176;
    protected int field_2779 = 166;
    protected int field_25267 = 8;
    protected int field_25268 = 6;
    protected int field_25269 = 8;
    protected int field_25270;
    protected final T field_2797;
    protected final class_2561 field_29347;
    protected class_1735 field_2787;
    protected int field_2776;
    protected int field_2800;

    public class_465(T handler, class_1661 inventory, class_2561 title) {
        super(title);
        this.field_2797 = handler;
        this.field_29347 = inventory.method_5476();
        this.field_25270 = this.field_2779 - 94;
    }

    @Override
    protected void method_25426() {
        this.field_2776 = (this.field_22789 - this.field_2792) / 2;
        this.field_2800 = (this.field_22790 - this.field_2779) / 2;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_2389(context, delta, mouseX, mouseY);
        super.method_25394(context, mouseX, mouseY, delta);
        this.field_2787 = this.method_2386(mouseX, mouseY);
        // Slot items, the hover highlight and the stack on the cursor are not drawn in this
        // translated block, unlike the game.
        context.method_51448().method_22903();
        context.method_51448().method_46416((float) this.field_2776, (float) this.field_2800, 0.0F);
        this.method_2388(context, mouseX, mouseY);
        context.method_51448().method_22909();
    }

    protected abstract void method_2389(class_332 context, float delta, int mouseX, int mouseY);

    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        context.method_51430(this.field_22793, this.field_22785.method_30937(), this.field_25267, this.field_25268, 0x404040, false);
        context.method_51430(this.field_22793, this.field_29347.method_30937(), this.field_25269, this.field_25270, 0x404040, false);
    }

    protected void method_2380(class_332 context, int x, int y) {
        if (this.field_2797.method_34255().method_7960() && this.field_2787 != null && this.field_2787.method_7681()) {
            class_1799 stack = this.field_2787.method_7677();
            context.method_51437(this.field_22793, this.method_51454(stack), stack.method_32347(), x, y);
        }
    }

    protected List<class_2561> method_51454(class_1799 stack) {
        return method_25408(this.field_22787, stack);
    }

    private class_1735 method_2386(double mouseX, double mouseY) {
        for (class_1735 slot : this.field_2797.field_7761) {
            // Disabled slots are not skipped, unlike the game's lookup, which also requires the
            // slot to be enabled.
            if (this.method_2387(slot, mouseX, mouseY)) {
                return slot;
            }
        }
        return null;
    }

    private boolean method_2387(class_1735 slot, double pointX, double pointY) {
        double x = pointX - this.field_2776;
        double y = pointY - this.field_2800;
        return x >= slot.field_7873 - 1 && x < slot.field_7873 + 17 && y >= slot.field_7872 - 1 && y < slot.field_7872 + 17;
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (super.method_25402(mouseX, mouseY, button)) {
            return true;
        }
        // Only a plain pickup click reaches the handler; the game also handles shift quick-moves,
        // double-click collecting, drag splitting and drops from clicks outside the window.
        class_1735 slot = this.method_2386(mouseX, mouseY);
        if (slot == null) {
            return false;
        }
        this.field_2787 = slot;
        this.method_2383(slot, slot.field_7874, button, class_1713.field_7790);
        return true;
    }

    protected void method_2383(class_1735 slot, int slotId, int button, class_1713 actionType) {
        if (slot != null) {
            slotId = slot.field_7874;
        }
        // The handler is clicked directly, where the game goes through its interaction manager,
        // which also sends the click to the server.
        this.field_2797.method_7593(slotId, button, actionType, this.field_22787.field_1724);
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (super.method_25404(keyCode, scanCode, modifiers)) {
            return true;
        }
        if (this.field_22787.field_1690.field_1822.method_1417(keyCode, scanCode)) {
            this.method_25419();
            return true;
        }
        return this.method_2384(keyCode, scanCode);
    }

    protected boolean method_2384(int keyCode, int scanCode) {
        // Fixed key codes are tested, unlike the game, which matches the player's hotbar bindings
        // and also handles the offhand swap key.
        if (this.field_2797.method_34255().method_7960() && this.field_2787 != null && keyCode >= 49 && keyCode <= 57) {
            this.method_2383(this.field_2787, this.field_2787.field_7874, keyCode - 49, class_1713.field_7791);
            return true;
        }
        return false;
    }

    @Override
    public void method_25393() {
        super.method_25393();
        // A dead or removed player leaves the screen open here, where the game closes it.
        if (this.field_22787.field_1724 != null && this.field_22787.field_1724.method_5805() && !this.field_22787.field_1724.method_31481()) {
            this.method_37432();
        }
    }

    protected void method_37432() {
    }

    @Override
    public void method_25432() {
        if (this.field_22787 != null && this.field_22787.field_1724 != null) {
            this.field_2797.method_7595(this.field_22787.field_1724);
            this.field_22787.field_1724.field_7512 = this.field_22787.field_1724.field_7498;
        }
    }

    @Override
    public T method_17577() {
        return this.field_2797;
    }
}
