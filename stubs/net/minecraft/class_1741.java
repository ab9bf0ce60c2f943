// Stand-in for Minecraft's ArmorMaterial (class_1741): what an armor material gives each armor piece.
package net.minecraft;

public interface class_1741 {
    default int method_48402(class_1738.class_8051 type) {
        return 0;
    }

    default int method_48403(class_1738.class_8051 type) {
        return 0;
    }

    default int method_7699() {
        return 0;
    }

    default class_3414 method_7698() {
        return null;
    }

    default class_1856 method_7695() {
        return class_1856.field_9017;
    }

    default String method_7694() {
        return "";
    }

    default float method_7700() {
        return 0.0F;
    }

    default float method_24355() {
        return 0.0F;
    }
}
