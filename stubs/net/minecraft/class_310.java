// Stand-in for Minecraft's MinecraftClient (class_310): the client's options, player, world, screen and renderers; no window opens.
package net.minecraft;

public class class_310 extends class_1255<Runnable> {
    private static class_310 instance;
    public final class_315 field_1690;
    public final class_327 field_1772;
    public final class_702 field_1713;
    public final class_757 field_1773;
    private final class_918 itemRenderer;
    private final class_1041 window;
    private final class_4599 bufferBuilders;
    public class_638 field_1687;
    public class_746 field_1724;
    public class_437 field_1755;
    public class_239 field_1765;
    private class_1132 server;
    private float tickDelta;

    public class_310() {
        super("Client");
        instance = this;
        this.field_1690 = new class_315();
        this.field_1772 = new class_327();
        this.field_1713 = new class_702(null);
        this.field_1773 = new class_757();
        this.itemRenderer = new class_918();
        this.window = new class_1041(427, 240);
        this.bufferBuilders = new class_4599();
    }

    public static class_310 method_1551() {
        return instance;
    }

    /**
     * Minecraft swaps a null screen for the title screen when no world is loaded, and grabs or
     * frees the mouse; this stub keeps null as given and sizes screens from a fixed 427 by 240
     * window.
     */
    public void method_1507(class_437 screen) {
        if (this.field_1755 != null) {
            this.field_1755.method_25432();
        }
        this.field_1755 = screen;
        System.out.println("[screen] " + (screen == null ? "none" : screen.getClass().getSimpleName()));
        if (screen != null) {
            screen.method_25423(this, this.window.method_4486(), this.window.method_4502());
        }
    }

    public void method_1481(class_638 world) {
        this.field_1687 = world;
        this.field_1713.method_3045(world);
    }

    public void method_18099() {
        this.field_1687 = null;
        this.field_1724 = null;
        this.field_1765 = null;
        this.field_1713.method_3045(null);
    }

    /**
     * Minecraft's tick does far more; this one runs only queued tasks, inventory-key presses, the
     * screen tick and the particle tick.
     */
    public void method_1574() {
        this.method_5383();
        while (this.field_1755 == null && this.field_1724 != null && this.field_1690.field_1822.method_1436()) {
            this.method_1507(new class_490(this.field_1724)); // handleInputEvents: the inventory key opens the inventory screen
        }
        if (this.field_1755 != null) {
            this.field_1755.method_25393();
        }
        if (this.field_1687 != null) {
            this.field_1713.method_3057();
        }
    }

    public void setServer(class_1132 server) {
        this.server = server;
    }

    public class_1132 method_1576() {
        return this.server;
    }

    public class_634 method_1562() {
        return this.field_1724 == null ? null : this.field_1724.field_3944;
    }

    public float method_1488() {
        return this.tickDelta;
    }

    public class_918 method_1480() {
        return this.itemRenderer;
    }

    public class_1041 method_22683() {
        return this.window;
    }

    public class_4599 method_22940() {
        return this.bufferBuilders;
    }
}
