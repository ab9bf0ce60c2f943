// Stand-in for Fabric API's FabricBlockSettings: AbstractBlock.Settings (class_4970.class_2251) with chainable Fabric names.
package net.fabricmc.fabric.api.object.builder.v1.block;

import net.minecraft.class_4970;

public class FabricBlockSettings extends class_4970.class_2251 {
    protected FabricBlockSettings() {
        super();
    }

    public static FabricBlockSettings create() {
        return new FabricBlockSettings();
    }

    public FabricBlockSettings hardness(float hardness) {
        super.method_36557(hardness);
        return this;
    }

    public FabricBlockSettings requiresTool() {
        super.method_29292();
        return this;
    }

    public FabricBlockSettings nonOpaque() {
        super.method_22488();
        return this;
    }
}
