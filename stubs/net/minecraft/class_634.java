// Stand-in for Minecraft's ClientPlayNetworkHandler (class_634): hands the client's packets to an in-memory sink and shares the recipes.
package net.minecraft;

import java.util.function.Consumer;

public class class_634 {
    private final class_310 client;
    private final Consumer<class_2596<?>> sink;

    public class_634(class_310 client, Consumer<class_2596<?>> sink) {
        this.client = client;
        this.sink = sink;
    }

    public void method_2883(class_2596<?> packet) {
        this.sink.accept(packet);
    }

    public class_1863 method_2877() {
        class_1132 server = this.client.method_1576();
        return server == null ? null : server.method_3772();
    }
}
