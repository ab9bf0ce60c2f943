// Stand-in for Minecraft's ServerPlayerEntity (class_3222): a player on the server; messages to the player are printed.
package net.minecraft;

import java.util.OptionalInt;

import com.mojang.authlib.GameProfile;
import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 implements class_2165 {
    private final MinecraftServer server;
    public final class_3225 field_13974;
    public class_3244 field_13987;

    private int screenHandlerSyncId;

    /**
     * Unlike Minecraft, this sends no spectator message when the factory gives no handler, and it
     * does not attach the player's sync listener to the new handler.
     */
    @Override
    public OptionalInt method_17355(class_3908 factory) {
        if (factory == null) {
            return OptionalInt.empty();
        }
        if (this.field_7512 != this.field_7498) {
            this.method_7346();
        }
        this.screenHandlerSyncId = this.screenHandlerSyncId % 100 + 1;
        class_1703 handler = factory.method_17357(this.screenHandlerSyncId, this.method_31548(), this);
        if (handler == null) {
            return OptionalInt.empty();
        }
        this.field_7512 = handler;
        System.out.println("[screen] " + factory.method_5476().getString());
        this.field_13987.method_14364(new class_3944(handler.field_7763, handler.method_17358(), factory.method_5476()));
        return OptionalInt.of(handler.field_7763);
    }

    /**
     * Minecraft also sends a close-screen packet to the client here; this stub sends none.
     */
    @Override
    public void method_7346() {
        if (this.field_7512 != this.field_7498) {
            this.field_7512.method_7595(this);
        }
        super.method_7346();
    }

    /**
     * Minecraft places a new player at the world spawn and spawn angle; this stub uses the origin
     * and yaw 0.
     */
    public class_3222(MinecraftServer server, class_3218 world, GameProfile profile) {
        super(world, class_2338.field_10980, 0.0F, profile);
        this.server = server;
        this.field_13974 = new class_3225(this);
    }

    private final java.util.Map<class_1320, Double> sentAttributes = new java.util.HashMap<>();

    @Override
    public void method_5773() {
        super.method_5773();
        for (class_1324 instance : this.method_6127().instances()) {
            double value = instance.method_6194();
            Double sent = this.sentAttributes.put(instance.method_6198(), value);
            double before = sent != null ? sent : instance.method_6201();
            if (value != before) {
                System.out.println("[attribute] " + method_5477().getString() + " " + class_7923.field_41190.method_10221(instance.method_6198()) + " " + before + " -> " + value);
            }
        }
    }

    @Override
    public MinecraftServer method_5682() {
        return server;
    }

    public class_3218 method_51469() {
        return (class_3218) method_37908();
    }

    /**
     * The target world is ignored: the player only moves within its current world, where Minecraft
     * would move it across worlds.
     */
    public void method_14251(class_3218 targetWorld, double x, double y, double z, float yaw, float pitch) {
        method_5808(x, y, z, yaw, pitch);
    }

    public boolean method_7336(class_1934 gameMode) {
        return field_13974.method_30118(gameMode);
    }

    @Override
    public boolean method_7325() {
        return field_13974.method_14257() == class_1934.field_9219;
    }

    @Override
    public boolean method_7337() {
        return field_13974.method_14257() == class_1934.field_9220;
    }

    public void method_14228(int points) {
        float next = method_7349();
        this.field_7510 = class_3532.method_15363(points / next, 0.0F, (next - 1.0F) / next);
    }

    @Override
    public boolean method_5687(int level) {
        return server.method_3835(method_7334()) >= level;
    }

    @Override
    public class_2168 method_5671() {
        return new class_2168(this, method_19538(), method_51469(), server.method_3835(method_7334()), method_5477().getString(),
                method_5477(), server, this);
    }

    /**
     * Both overloads only print; no chat packet reaches the network handler, unlike Minecraft.
     */
    @Override
    public void method_43496(class_2561 message) {
        System.out.println("[to " + method_5477().getString() + "] " + message.getString());
    }

    @Override
    public void method_7353(class_2561 message, boolean overlay) {
        System.out.println((overlay ? "[actionbar " : "[to ") + method_5477().getString() + "] " + message.getString());
    }
}
