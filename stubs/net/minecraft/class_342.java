// Stand-in for Minecraft's TextFieldWidget (class_342): editable text with a cursor, selection and length limit.
package net.minecraft;

/**
 * Keeps the text, the cursor and the length limit of a text field, but the cursor and the
 * selection are only ever set to the same point, so no range of text is ever selected, and drawing
 * and narration do nothing, unlike Minecraft's text field.
 */
public class class_342 extends class_339 {
    private final class_327 textRenderer;
    private String text = "";
    private int maxLength = 32;
    private boolean drawsBackground = true;
    private boolean focusUnlocked = true;
    private boolean editable = true;
    private int selectionStart;
    private int selectionEnd;
    private int editableColor = 0xE0E0E0;
    private class_2561 placeholder;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 text) {
        super(x, y, width, height, text);
        this.textRenderer = textRenderer;
    }

    public void method_1852(String text) {
        this.text = text.length() > this.maxLength ? text.substring(0, this.maxLength) : text;
        this.method_1872();
    }

    public String method_1882() {
        return this.text;
    }

    public void method_1867(String insert) {
        int start = Math.min(this.selectionStart, this.selectionEnd);
        int end = Math.max(this.selectionStart, this.selectionEnd);
        int room = this.maxLength - this.text.length() + (end - start);
        String filtered = stripInvalidChars(insert);
        if (room < filtered.length()) {
            filtered = filtered.substring(0, Math.max(0, room));
        }
        this.text = new StringBuilder(this.text).replace(start, end, filtered).toString();
        this.method_1883(start + filtered.length());
    }

    private static String stripInvalidChars(String string) {
        StringBuilder builder = new StringBuilder();
        for (char c : string.toCharArray()) {
            if (c >= ' ' && c != 127 && c != '\u00a7') {
                builder.append(c);
            }
        }
        return builder.toString();
    }

    private void erase(int offset) {
        if (this.selectionStart != this.selectionEnd) {
            this.method_1867("");
            return;
        }
        int cursor = this.selectionStart;
        int target = Math.max(0, Math.min(this.text.length(), cursor + offset));
        int start = Math.min(cursor, target);
        int end = Math.max(cursor, target);
        if (start != end) {
            this.text = new StringBuilder(this.text).delete(start, end).toString();
            this.method_1883(start);
        }
    }

    public void method_1883(int cursor) {
        this.selectionStart = Math.max(0, Math.min(this.text.length(), cursor));
        this.selectionEnd = this.selectionStart;
    }

    public void method_1872() {
        this.method_1883(this.text.length());
    }

    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
        if (this.text.length() > maxLength) {
            this.text = this.text.substring(0, maxLength);
            this.method_1883(Math.min(this.selectionStart, maxLength));
        }
    }

    public void method_1858(boolean drawsBackground) {
        this.drawsBackground = drawsBackground;
    }

    public void method_1868(int color) {
        this.editableColor = color;
    }

    public void method_1856(boolean focusUnlocked) {
        this.focusUnlocked = focusUnlocked;
    }

    public void method_1862(boolean visible) {
        this.field_22764 = visible;
    }

    public boolean method_1885() {
        return this.field_22764;
    }

    public void method_47404(class_2561 placeholder) {
        this.placeholder = placeholder;
    }

    public boolean method_20315() {
        return this.method_1885() && this.method_25370() && this.editable;
    }

    /**
     * Handles only backspace, delete, the arrows, home and end, and ignores modifiers, so it
     * offers none of Minecraft's shift selection, word erasing or clipboard copy, cut and paste.
     */
    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (!this.method_20315()) {
            return false;
        }
        switch (keyCode) {
            case 259 -> this.erase(-1);
            case 261 -> this.erase(1);
            case 262 -> this.method_1883(this.selectionStart + 1);
            case 263 -> this.method_1883(this.selectionStart - 1);
            case 268 -> this.method_1883(0);
            case 269 -> this.method_1872();
            default -> {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean method_25400(char chr, int modifiers) {
        if (!this.method_20315() || chr < ' ' || chr == 127 || chr == '\u00a7') {
            return false;
        }
        this.method_1867(Character.toString(chr));
        return true;
    }

    /**
     * Places the cursor at a fixed six pixels per character from the left edge, plus four when a
     * background is drawn, where Minecraft measures the text with the renderer.
     */
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (!this.method_1885()) {
            return false;
        }
        boolean inside = mouseX >= this.method_46426() && mouseX < this.method_46426() + this.field_22758 && mouseY >= this.method_46427() && mouseY < this.method_46427() + this.field_22759;
        if (this.focusUnlocked) {
            this.method_25365(inside);
        }
        if (this.method_25370() && inside && button == 0) {
            int chars = (int) ((mouseX - this.method_46426() - (this.drawsBackground ? 4 : 0)) / 6);
            this.method_1883(chars);
            return true;
        }
        return false;
    }

    /**
     * Draws nothing, where Minecraft renders the box, the text, the cursor and the placeholder.
     */
    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
    }

    @Override
    protected void method_47399(class_6382 builder) {
    }
}
