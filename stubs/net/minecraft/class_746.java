// Stand-in for Minecraft's ClientPlayerEntity (class_746): the local player; movement input comes from the key bindings.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_746 extends class_742 {
    protected final class_310 field_3937;
    public final class_634 field_3944;
    public class_744 field_3913;
    public int clientPermissionLevel; // set from the server's operator level, as the entity status packet does

    public class_746(class_310 client, class_638 world, class_634 networkHandler, GameProfile profile) {
        super(world, profile);
        this.field_3937 = client;
        this.field_3944 = networkHandler;
        this.field_3913 = new class_744(client.field_1690);
    }

    @Override
    public void method_6007() {
        this.field_3913.method_225(this.field_3913.field_3903, 0.3F);
        this.field_6212 = this.field_3913.field_3907;
        this.field_6250 = this.field_3913.field_3905;
        this.field_6282 = this.field_3913.field_3904;
        super.method_6007();
    }

    @Override
    public void method_6104(class_1268 hand) {
        super.method_6104(hand);
    }

    @Override
    public float method_5705(float tickDelta) {
        return this.method_5765() ? super.method_5705(tickDelta) : this.method_36454();
    }

    @Override
    public boolean method_5687(int level) {
        return this.clientPermissionLevel >= level;
    }

    public boolean method_3144() {
        return this.method_5765();
    }
}
