// Stand-in for Minecraft's EntityModelLoader (class_5599): model data by layer (vanilla ones plus those given to it), built into parts.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_5599 {
    private final Map<class_5601, class_5607> modelParts = new HashMap<>();

    public class_5599() {
        this.modelParts.put(class_5602.field_27577, class_591.method_32039(class_5605.field_27715, false));
        this.modelParts.put(class_5602.field_27669, class_615.method_32030(class_5605.field_27715));
    }

    public class_5599(Map<class_5601, class_5607> extra) {
        this();
        this.modelParts.putAll(extra);
    }

    public void put(class_5601 layer, class_5607 data) {
        this.modelParts.put(layer, data);
    }

    public class_630 method_32072(class_5601 layer) {
        class_5607 data = this.modelParts.get(layer);
        if (data == null) {
            throw new IllegalArgumentException("No model for layer " + layer);
        }
        return data.method_32109();
    }
}
