// Stand-in for Minecraft's ServerCommandSource (class_2168): who runs a command, where, with what permission; feedback is printed.
package net.minecraft;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.server.MinecraftServer;

public class class_2168 implements class_2172 {
    private final class_2165 output;
    private final class_243 position;
    private final class_3218 world;
    private final int level;
    private final String name;
    private final class_2561 displayName;
    private final MinecraftServer server;
    private final class_1297 entity;

    public class_2168(class_2165 output, class_243 position, class_3218 world, int level, String name, class_2561 displayName,
            MinecraftServer server, class_1297 entity) {
        this.output = output;
        this.position = position;
        this.world = world;
        this.level = level;
        this.name = name;
        this.displayName = displayName;
        this.server = server;
        this.entity = entity;
    }

    public String method_9214() {
        return name;
    }

    public MinecraftServer method_9211() {
        return server;
    }

    public class_3218 method_9225() {
        return world;
    }

    public class_243 method_9222() {
        return position;
    }

    public class_1297 method_9228() {
        return entity;
    }

    public class_2183.class_2184 method_9219() {
        // This stub always returns the same anchor constant, while Minecraft's source returns the
        // anchor it holds.
        return class_2183.class_2184.field_9853;
    }

    public class_3222 method_44023() {
        return entity instanceof class_3222 player ? player : null;
    }

    public boolean method_43737() {
        return entity instanceof class_3222;
    }

    @Override
    public boolean method_9259(int level) {
        return this.level >= level;
    }

    @Override
    public Collection<String> method_9262() {
        return server == null ? List.of() : Arrays.asList(server.method_3760().method_14580());
    }

    public void method_45068(class_2561 message) {
        System.out.println("[feedback] " + message.getString());
    }

    /**
     * This stub prints the feedback whatever broadcastToOps is and never uses output, while
     * Minecraft sends feedback to the output and, when asked, to operators.
     */
    public void method_9226(Supplier<class_2561> feedbackSupplier, boolean broadcastToOps) {
        class_2561 feedback = feedbackSupplier.get();
        System.out.println("[feedback] " + feedback.getString());
    }

    public void method_9213(class_2561 message) {
        System.out.println("[error] " + message.getString());
    }
}
