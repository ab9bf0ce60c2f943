// Stand-in for Minecraft's ConnectScreen (class_412): shows the connection attempt; no connection is opened.
package net.minecraft;

public class class_412 extends class_437 {
    private final class_437 parent;

    private class_412(class_437 parent) {
        super(class_2561.method_43471("connect.connecting"));
        this.parent = parent;
    }

    public static void method_36877(class_437 screen, class_310 client, class_639 address, class_642 info, boolean quickPlay) {
        class_412 connectScreen = new class_412(screen);
        client.method_1507(connectScreen);
        System.out.println("[connect] " + address.method_2952() + ":" + address.method_2954());
    }

    @Override
    public boolean method_25422() {
        return false;
    }

    @Override
    public void method_25419() {
        this.field_22787.method_1507(this.parent);
    }
}
