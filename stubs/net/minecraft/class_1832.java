// Stand-in for Minecraft's ToolMaterial (class_1832): durability, speed, damage and repair item of a tool tier.
package net.minecraft;

public interface class_1832 {
    default int method_8025() {
        return 0;
    }

    default float method_8027() {
        return 1.0F;
    }

    default float method_8028() {
        return 0.0F;
    }

    default int method_8024() {
        return 0;
    }

    default int method_8026() {
        return 0;
    }

    default class_1856 method_8023() {
        return class_1856.field_9017;
    }
}
