// Stand-in for Minecraft's OxidizableStairsBlock (class_5814): copper stairs at an oxidation level; they do not age.
package net.minecraft;

public class class_5814 extends class_2510 implements class_5955 {
    private final class_5955.class_5811 oxidationLevel;

    public class_5814(class_5955.class_5811 oxidationLevel, class_2680 baseBlockState, class_4970.class_2251 settings) {
        super(baseBlockState, settings);
        this.oxidationLevel = oxidationLevel;
    }

    @Override
    public class_5955.class_5811 method_33622() {
        return this.oxidationLevel;
    }
}
