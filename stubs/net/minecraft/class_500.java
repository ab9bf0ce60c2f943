// Stand-in for Minecraft's MultiplayerScreen (class_500): the server list screen, returning to its parent.
package net.minecraft;

public class class_500 extends class_437 {
    private final class_437 parent;

    public class_500(class_437 parent) {
        super(class_2561.method_43471("multiplayer.title"));
        this.parent = parent;
    }

    @Override
    public void method_25419() {
        this.field_22787.method_1507(this.parent);
    }
}
