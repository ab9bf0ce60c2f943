// Stand-in for sgui's ClickType: which mouse or key action clicked a slot.
package eu.pb4.sgui.api;

/**
 * Has fewer constants than sgui's ClickType, which also covers number keys and drags.
 */
public enum ClickType {
    MOUSE_LEFT(true, false, false, false),
    MOUSE_RIGHT(false, true, false, false),
    MOUSE_MIDDLE(false, false, true, false),
    MOUSE_LEFT_SHIFT(true, false, false, true),
    MOUSE_RIGHT_SHIFT(false, true, false, true),
    DROP(false, false, false, false),
    CTRL_DROP(false, false, false, false),
    MOUSE_DOUBLE_CLICK(true, false, false, false);

    public final boolean isLeft;
    public final boolean isRight;
    public final boolean isMiddle;
    public final boolean shift;

    ClickType(boolean isLeft, boolean isRight, boolean isMiddle, boolean shift) {
        this.isLeft = isLeft;
        this.isRight = isRight;
        this.isMiddle = isMiddle;
        this.shift = shift;
    }
}
