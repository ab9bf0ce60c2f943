// Stand-in for Minecraft's OxidizableBlock (class_5812): a copper block at an oxidation level; it does not age.
package net.minecraft;

public class class_5812 extends class_2248 implements class_5955 {
    private final class_5955.class_5811 oxidationLevel;

    public class_5812(class_5955.class_5811 oxidationLevel, class_4970.class_2251 settings) {
        super(settings);
        this.oxidationLevel = oxidationLevel;
    }

    @Override
    public class_5955.class_5811 method_33622() {
        return this.oxidationLevel;
    }
}
