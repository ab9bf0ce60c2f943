// Stand-in for Minecraft's ItemCriterion (class_4711): an advancement trigger; advancements are not simulated, so triggering does nothing.
package net.minecraft;

public class class_4711 {
    private final class_2960 id;

    public class_4711(class_2960 id) {
        this.id = id;
    }

    public void method_23889(class_3222 player, class_2338 pos, class_1799 stack) {
    }
}
