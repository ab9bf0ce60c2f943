// Stand-in for Minecraft's OxidizableSlabBlock (class_5813): a copper slab at an oxidation level; it does not age.
package net.minecraft;

public class class_5813 extends class_2482 implements class_5955 {
    private final class_5955.class_5811 oxidationLevel;

    public class_5813(class_5955.class_5811 oxidationLevel, class_4970.class_2251 settings) {
        super(settings);
        this.oxidationLevel = oxidationLevel;
    }

    @Override
    public class_5955.class_5811 method_33622() {
        return this.oxidationLevel;
    }
}
